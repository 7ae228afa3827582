/*
 * Shows a list of TicketData in a RecyclerView, one item_rv_my_tickets row per ticket, and passes
 * row taps to a TicketClickListener. onCreateViewHolder inflates the row and keeps its six text
 * views in a TicketViewHolder. onBindViewHolder hands the position to bindTicket, which reads the
 * ticket from the shared list. From the ticket's tariff product id, type class and tariff status
 * it picks the labels and which views are visible. replaceTickets swaps the list contents in place
 * and redraws every row. weekendTripShown lives on the adapter, so all holders share it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {

    /**
     * Read by position in bindTicket; replaceTickets edits it in place, so it must be non-null and
     * modifiable there, while getItemCount reports 0 for null.
     */
    public final List<TicketData> tickets;

    /**
     * Shared by every holder. Cleared at the start of each bind and set when a weekend product is
     * bound.
     */
    public Boolean weekendTripShown = false;

    public final TicketClickListener listener;

    public TicketAdapter(List<TicketData> tickets,TicketClickListener listener) {
        this.tickets = tickets;

        this.listener = listener;
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params apply.
        View view = inflater.inflate(R.layout.item_rv_my_tickets,parent,false);

        return new TicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        holder.bindTicket(position);
    }

    @Override
    public int getItemCount() {
        return tickets != null ? tickets.size() : 0;
    }

    /**
     * Copies the items into the existing list rather than swapping the reference, then redraws all
     * rows; passing this adapter's own list leaves it empty, since it is cleared before the copy.
     */
    public void replaceTickets(List<TicketData> myTicketData) {
        tickets.clear();
        tickets.addAll(myTicketData);
        notifyDataSetChanged();
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {

        public final TextView enterCityName, arrivalCityName, typeText, dateText, typeUnderText, middleText;



        public TicketViewHolder(View itemView) {
            super(itemView);

            enterCityName = itemView.findViewById(R.id.tv_enter_city_name_my_tickets);
            arrivalCityName = itemView.findViewById(R.id.tv_arrival_city_name_my_tickets);
            middleText = itemView.findViewById(R.id.tv_middle_text);
            typeText = itemView.findViewById(R.id.tv_type_my_tickets);
            dateText = itemView.findViewById(R.id.tv_date_my_tickets);
            typeUnderText = itemView.findViewById(R.id.tv_type_my_tickets_under);
        }

        /**
         * Every branch sets the visibility of the station and middle views, because a recycled
         * holder still shows whatever the previous ticket left there.
         */
        public final void bindTicket(int position) {
            TicketData ticket = tickets.get(position);
            weekendTripShown = false;

            if (Ticket.isProductIdMestna(ticket.getTicketTariffProductId())){
                typeText.setText(itemView.getContext().getString(R.string.text_ticket_daily));
                middleText.setText(itemView.getContext().getString(R.string.city_ticket));
                showMiddleText();
            }else if( ticket.getTicketTariffProductId() == 40){
                typeText.setText(itemView.getContext().getString(R.string.text_ticket_izletka));
                middleText.setText(itemView.getContext().getString(R.string.izletka));
                showMiddleText();
            }
            else if( ticket.getTicketTariffProductId() == 147 || ticket.getTicketTariffProductId() == 131 || ticket.getTicketTariffProductId() == 148 || ticket.getTicketTariffProductId() == 145){
                typeText.setText(itemView.getContext().getString(R.string.turist_vikend_label));
                enterCityName.setText(ticket.getEntryStationName());
                arrivalCityName.setText(ticket.getExitStationName());
                showStationNames();
                weekendTripShown = true;
            }else {
                if (ticket.getTypeClass() == 0) {
                    String typeText1 = itemView.getContext().getResources().getString(R.string.text_ticket_type_two_way);
                    enterCityName.setText(ticket.getEntryStationName());
                    arrivalCityName.setText(ticket.getExitStationName());
                    showStationNames();

                    // A general ticket first shows the stations, then hides them again and shows
                    // the all-relations text in the middle; its label replaces the two-way one.
                    if (ticket.isGeneral()) {
                        typeText1 = itemView.getContext().getResources().getString(R.string.text_general_ticket);
                        enterCityName.setVisibility(View.INVISIBLE);
                        arrivalCityName.setVisibility(View.INVISIBLE);
                        middleText.setText(R.string.all_relations_label);
                        middleText.setVisibility(View.VISIBLE);
                    }
                    typeText.setText(typeText1);
                } else {
                    typeText.setText(itemView.getContext().getResources().getString(R.string.text_ticket_type_one_way));
                    enterCityName.setText(ticket.getEntryStationName());
                    arrivalCityName.setText(ticket.getExitStationName());
                    showStationNames();

                }
            }
            // Made visible again first, because a weekend product bound earlier into this holder
            // may have left it GONE.
            typeUnderText.setVisibility(View.VISIBLE);

            // Statuses 4 and 2 are checked before the weekend flag, so a weekend product with
            // either status still shows its status text; for example, product 147 with status 2
            // shows the one-kid text.
            if (ticket.getTariffStatusId() == 4){
                typeUnderText.setText(itemView.getContext().getResources().getString(R.string.text_ticket_type_two_kids_to_six_item));
            }
            else if (ticket.getTariffStatusId() == 2){
                typeUnderText.setText(itemView.getContext().getResources().getString(R.string.text_ticket_type_one_kids_to_six_item));
            }else if(weekendTripShown){
                typeUnderText.setVisibility(View.GONE);
                weekendTripShown = false;
            }
            else {
                typeUnderText.setText(itemView.getContext().getResources().getString(R.string.text_ticket_type_regular_price));
            }

            dateText.setText(ticket.getDateTraveling());

            enterCityName.requestLayout();
            typeText.requestLayout();

            // Replaced on each bind so that a tap reports the ticket now shown, not one bound
            // earlier to this recycled holder.
            itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View view) {
                    listener.onTicketClick(ticket);
                }
            });
        }

        /**
         * INVISIBLE rather than GONE keeps the hidden views' space, so the row layout does not
         * shift between ticket kinds.
         */
        public final void showMiddleText(){
            enterCityName.setVisibility(View.INVISIBLE);
            arrivalCityName.setVisibility(View.INVISIBLE);
            middleText.setVisibility(View.VISIBLE);
        }

        public final void showStationNames(){
            enterCityName.setVisibility(View.VISIBLE);
            arrivalCityName.setVisibility(View.VISIBLE);
            middleText.setVisibility(View.INVISIBLE);
        }
    }

    public interface TicketClickListener{
        void onTicketClick(TicketData ticket);
    }
}
