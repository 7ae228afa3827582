/*
 * RecyclerView adapter that inflates one item layout per icon and sets its image from the
 * ResultIcon at the same position. The list is kept as given rather than copied here, so later
 * changes to it show only after the adapter is notified.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.List;

/**
 * The icons of a result row, side by side.
 */
public class ResultIconAdapter extends RecyclerView.Adapter<ResultIconAdapter.IconViewHolder> {

    public final List<ResultIcon> items;

    public ResultIconAdapter(List<ResultIcon> items) {
        this.items = items;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches each item view itself.
        return new IconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_result_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        holder.icon.setImageResource(items.get(position).drawableResId);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class IconViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public IconViewHolder(View itemView) {
            super(itemView);
            // Looked up once for each holder, so binding never searches the view tree again.
            icon = itemView.findViewById(R.id.iv_result_icon);
        }
    }
}
