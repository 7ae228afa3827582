/*
 * RecyclerView adapter for the station search results. It inflates one row layout per entry and
 * puts the station name in its text view. It wires a click on the whole row to the optional
 * listener. The list is replaced wholesale through setItems, which redraws every row.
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
 * The station search's results: one row per station name; a tap hands the station to the listener.
 */
public class StationsAdapter extends RecyclerView.Adapter<StationsAdapter.ViewHolder> {

    /**
     * Must not be null: getItemCount reads its size as soon as the adapter is attached.
     */
    public List<StationEntry> items;
    public Listener listener;

    public StationsAdapter(List<StationEntry> items) {
        this.items = items;
    }

    public void setItems(List<StationEntry> items) {
        this.items = items;
        // A full refresh, because the new list is not compared with the old one.
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_station, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StationEntry station = items.get(position);
        holder.name.setText(station.getStationName());
        // The lambda captures the entry bound at this moment, so a recycled row reports the
        // station it shows now.
        holder.itemView.setOnClickListener(v -> {
            // The listener is read when the row is tapped, not when it is bound, so a listener set
            // after binding still receives taps and a null one makes taps do nothing.
            if (listener != null) {
                listener.onStationClick(station);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and kept, so binding never searches the view tree.
            name = itemView.findViewById(R.id.tv_station_name);
        }
    }

    public interface Listener {
        void onStationClick(StationEntry station);
    }
}
