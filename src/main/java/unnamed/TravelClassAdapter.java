/*
 * Binds each TravelClassItem to one text row made from the item's count and text. The list is held
 * by reference, so a change to it shows only after the adapter is notified.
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
 * The chosen tickets of the purchase preview: each one's count and its ticket text.
 */
public class TravelClassAdapter extends RecyclerView.Adapter<TravelClassAdapter.TravelClassViewHolder> {

    public final List<TravelClassItem> items;

    public TravelClassAdapter(List<TravelClassItem> items) {
        this.items = items;
    }

    @Override
    public TravelClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TravelClassViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_travel_class, parent, false));
    }

    @Override
    public void onBindViewHolder(TravelClassViewHolder holder, int position) {
        TravelClassItem item = items.get(position);
        // Count 2 and text "1st class" give "2 x 1st class"; a null text prints as "null".
        holder.label.setText(item.getActive() + " x " + item.getObstacleText());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return items.size();
    }

    /**
     * Static, because it holds only the label and all binding happens in the adapter.
     */
    public static class TravelClassViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public TravelClassViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_travel_class);
        }
    }
}
