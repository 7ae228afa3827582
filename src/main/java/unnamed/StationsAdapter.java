package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.List;

/**
 * One row per station, its name; a tapped row goes to the listener.
 */
public class StationsAdapter extends RecyclerView.Adapter<StationsAdapter.StationViewHolder> {

    public final List<StationEntry> stations;
    public Listener listener;

    public StationsAdapter(List<StationEntry> stations) {
        this.stations = stations;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setItems(List<StationEntry> items) {
        stations.clear();
        stations.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public StationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_station, parent, false));
    }

    @Override
    public void onBindViewHolder(StationViewHolder holder, int position) {
        StationEntry station = stations.get(position);
        holder.name.setText(station.getStationName());
        holder.itemView.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                if (listener != null) {
                    listener.onStationClick(station);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    public static class StationViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public StationViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_station_name);
        }
    }

    public interface Listener {
        void onStationClick(StationEntry station);
    }
}
