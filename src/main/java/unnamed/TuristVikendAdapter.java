/*
 * Binds each TravelTicket to a stations line and a euro price. Each bind sets a click listener
 * that hands that row's ticket to the Listener. setItems swaps the whole list and redraws every
 * row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.List;
import java.util.Locale;

/**
 * The weekend tourist relations: the stations and the price of each; a tap picks one.
 */
public class TuristVikendAdapter extends RecyclerView.Adapter<TuristVikendAdapter.TuristVikendViewHolder> {

    /**
     * Receives the ticket of the tapped row.
     */
    public interface Listener {
        void onTuristVikendSelected(TravelTicket selectedTuristVikend);
    }

    public final Listener listener;
    public List<TravelTicket> items;
    public final boolean returnTrip;

    public TuristVikendAdapter(Listener listener, List<TravelTicket> items, boolean returnTrip) {
        this.listener = listener;
        this.items = items;
        this.returnTrip = returnTrip;
    }

    /**
     * Replaces the reference and calls notifyDataSetChanged, so every row rebinds. The new list
     * must not be null, because getItemCount reads its size.
     */
    public void setItems(List<TravelTicket> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public TuristVikendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TuristVikendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_turist_vikend, parent, false));
    }

    @Override
    public void onBindViewHolder(TuristVikendViewHolder holder, int position) {
        TravelTicket ticket = items.get(position);
        // Start and end names are joined with " - "; a null name prints as "null".
        holder.stations.setText(ticket.getsStartStationName() + " - " + ticket.getsEndStationName());
        // Locale.GERMAN gives a decimal comma: with a %.2f format in price_eur, 12.5 would show as
        // 12,50.
        holder.price.setText(String.format(Locale.GERMAN, holder.itemView.getContext().getString(R.string.price_eur), ticket.getfPriceValue()));
        // A new listener on each bind holds this row's ticket, so a recycled holder reports the
        // item it now shows.
        holder.itemView.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                listener.onTuristVikendSelected(ticket);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TuristVikendViewHolder extends RecyclerView.ViewHolder {
        public final TextView stations;
        public final TextView price;

        public TuristVikendViewHolder(View itemView) {
            super(itemView);
            stations = itemView.findViewById(R.id.tv_turist_vikend_stations);
            price = itemView.findViewById(R.id.tv_turist_vikend_price);
        }
    }
}
