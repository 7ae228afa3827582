/*
 * Adapter for the sub-menu chips. Each chip is the inflated TextView itself, and its selected
 * state mirrors the entry's active flag. A tap updates the active flags across the shared list,
 * redraws every chip and then tells the callback. The list belongs to the host, which refills it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.List;

/**
 * The horizontal sub-menu of a screen: one chip per entry, the active one selected. Tapping a chip
 * makes it the only active one and reports it to the callback.
 */
public class SubMenusAdapter extends RecyclerView.Adapter<SubMenusAdapter.SubMenuViewHolder> {

    public final List<NameCountEntry> items;
    public final SubMenuOnClickCallback callback;

    public SubMenusAdapter(List<NameCountEntry> items, SubMenuOnClickCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public SubMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_submenu, parent, false);
        return new SubMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubMenuViewHolder holder, int position) {
        NameCountEntry item = items.get(position);
        holder.name.setText(item.getName());
        holder.name.setSelected(item.isActive());
        // The captured item is the entry bound now, so a recycled chip reports the entry it
        // currently shows.
        holder.name.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                for (NameCountEntry entry : items) {
                    // Compared by identity, so two entries with equal names still count as
                    // different chips.
                    entry.setActive(entry == item);
                }
                // Every chip is rebound so that the one that lost its active flag is deselected
                // too. This runs before the callback so the chips are already updated while the
                // callback changes the screen.
                notifyDataSetChanged();
                callback.onSubMenuVhClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SubMenuViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public SubMenuViewHolder(TextView itemView) {
            super(itemView);
            // The layout root must be a TextView; onCreateViewHolder casts it without a check.
            name = itemView;
        }
    }

    public interface SubMenuOnClickCallback {
        void onSubMenuVhClick(NameCountEntry nameCount);
    }
}
