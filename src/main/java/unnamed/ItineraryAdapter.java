/*
 * Binds a list of Route segments to rows of item_rv_itinerary. onCreateViewHolder inflates a row
 * and keeps its three TextViews in an ItineraryViewHolder, and onBindViewHolder fills them from
 * the segment at the row's position.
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
 * A route's itinerary, one row per train: its times, its first and last station and the train.
 */
public class ItineraryAdapter extends RecyclerView.Adapter<ItineraryAdapter.ItineraryViewHolder> {

    /**
     * Kept by reference, so later changes to the list appear only after the adapter is notified of
     * them.
     */
    public final List<Route> items;

    public ItineraryAdapter(List<Route> items) {
        this.items = items;
    }

    @Override
    public ItineraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItineraryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_itinerary, parent, false));
    }

    @Override
    public void onBindViewHolder(ItineraryViewHolder holder, int position) {
        Route segment = items.get(position);
        // Joins start and end with a spaced dash: 08:15 and 09:40 give "08:15 - 09:40". A null
        // value prints as "null".
        holder.time.setText(segment.getStartTravelingTime() + " - " + segment.getEndTravelingTime());
        holder.station.setText(segment.getStartStationName() + " - " + segment.getEndStationName());
        // A segment without train data shows an empty train field instead of throwing.
        holder.train.setText(segment.getTrainData() == null ? "" : segment.getTrainData().getSTrainName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItineraryViewHolder extends RecyclerView.ViewHolder {
        public final TextView time;
        public final TextView station;
        public final TextView train;

        /**
         * Each view is looked up once per holder, so binding a row calls no findViewById.
         */
        public ItineraryViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_itinerary_time);
            station = itemView.findViewById(R.id.tv_itinerary_station);
            train = itemView.findViewById(R.id.tv_itinerary_train);
        }
    }
}
