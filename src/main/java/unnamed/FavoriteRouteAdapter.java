/*
 * Shows each FavoriteRoute as one row with its entry and exit station names joined by a dash. The
 * row and its heart icon each forward clicks to a single Listener, with the route at the row's
 * current position. setItems swaps the list reference and redraws every row.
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
 * The favourite routes: a tap on a row searches it again, a tap on its heart picks it.
 */
public class FavoriteRouteAdapter extends RecyclerView.Adapter<FavoriteRouteAdapter.ViewHolder> {

    public interface Listener {
        void onStationSet(FavoriteRoute item);

        void onStationChosen(FavoriteRoute item);
    }

    public List<FavoriteRoute> items;
    /**
     * Must be set before any click, because the click handlers call it without a null check.
     */
    public Listener listener;

    public FavoriteRouteAdapter(List<FavoriteRoute> items) {
        this.items = items;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later changes to that list
     * appear on the next bind.
     */
    public void setItems(List<FavoriteRoute> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_favorite_route, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FavoriteRoute item = items.get(position);
        // Entry A and exit B give the text "A - B".
        holder.name.setText(item.getEntryStationName() + " - " + item.getExitStationName());
    }

    /**
     * Inner rather than static, so the click handlers can reach the adapter's current items and
     * listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_favorite_route_name);
            itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    // The position is read at click time, so a recycled row reports the route it
                    // currently shows, not the one it was created for.
                    listener.onStationChosen(items.get(getBindingAdapterPosition()));
                }
            });
            // The heart is a separate click target: it calls onStationSet, while a click anywhere
            // else on the row calls onStationChosen.
            itemView.findViewById(R.id.iv_favorite_route_heart).setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    listener.onStationSet(items.get(getBindingAdapterPosition()));
                }
            });
        }
    }
}
