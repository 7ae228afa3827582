/*
 * Shows filter options in a RecyclerView as selectable text rows and picks a left, right or middle
 * row layout from each option's background type. Tapping a row toggles its checked flag, and
 * checking one option clears any other checked option in the same category, so at most one per
 * category stays checked. After each toggle the listener is notified and every row is rebound.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * toggleSelection changes these options in place; a null list shows no rows.
     */
    public List<FilterOption> items;
    public OnSelectionListener listener;

    public FilterAdapter(List<FilterOption> items, OnSelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        }

        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FilterViewHolder) holder).bind(this.items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // The view type is getFilterBackgroundType from getItemViewType: 355 gives the left
        // layout, 917 the right, and any other value the middle one.
        switch (viewType) {
            case 355: {
                viewHolder = new FilterViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_rv_filter_item_left, parent, false));
                break;
            }
            case 917: {
                viewHolder = new FilterViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_rv_filter_item_right, parent, false));
                break;
            }
            default:
                viewHolder = new FilterViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_rv_filter_item_middle, parent, false));
                break;
        }

        return viewHolder;
    }


    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getFilterBackgroundType();
    }

    public void setItems(List<FilterOption> items) {
        // Keeps the given list reference instead of copying it, then rebinds all rows.
        this.items = items;
        notifyDataSetChanged();
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            // The inflated row root has to be a TextView, or this cast throws.
            textView = (TextView) itemView;

            itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    toggleSelection();
                }
            });

        }

        public void bind(FilterOption item) {
            textView.setSelected(item.isChecked());
            textView.setText(item.getFilterName());
        }

        public final void toggleSelection() {
            FilterOption selectedItem = items.get(getBindingAdapterPosition());

            if (selectedItem.isChecked()) {
                // deselect
                items.get(getBindingAdapterPosition()).setChecked(false);
            } else {
                // deselect if some other is selected before
                for (FilterOption item : items) {
                    // Example: with A and B in one category and A checked, tapping B unchecks A
                    // here, and B is checked just below.
                    if (item.isChecked() && item.getFilterCategory() == selectedItem.getFilterCategory()) {
                        item.setChecked(false);
                    }
                }

                // select
                items.get(getBindingAdapterPosition()).setChecked(true);
            }

            // The listener runs before the rebind, when the options already hold their new checked
            // states.
            listener.onSelectionChanged();
            notifyDataSetChanged();
        }
    }

    public interface OnSelectionListener {
        void onSelectionChanged();
    }
}
