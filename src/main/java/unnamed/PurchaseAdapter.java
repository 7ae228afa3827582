/*
 * Shows one of two sorted ticket lists in a RecyclerView and lets the user set how many of each
 * item to buy. The mode field picks the list, 2 for primaryItems and 1 for secondaryItems. Row
 * binding and button clicks read mode and the lists directly, so setMode, toggleMode and
 * setPrimaryItems refresh the adapter after each change. Each count is stored on the item itself
 * through setActive, and every bind or count change recomputes totals across both lists and pushes
 * them to the TotalsListener. The constructor checks the given type codes once; if any is unknown,
 * rows show a price and an info button instead of counters.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.PurchaseViewHolder> {

    public List<TrainObstacle> secondaryItems;
    public List<TrainObstacle> primaryItems;
    /**
     * 2 selects primaryItems and any other value selects secondaryItems in getItemCount and in the
     * row code.
     */
    public int mode;
    public TotalsListener listener;
    /**
     * Fixed at construction; it decides for every row whether counters or the
     * purchase-not-possible state is shown.
     */
    public boolean validCodes;

    public PurchaseAdapter(List<TrainObstacle> primaryItems, List<TrainObstacle> secondaryItems, TotalsListener listener, List<String> types) {
        super();
        mode = 2;
        // Null lists become empty ones so the sorts below and the loops in updateTotals and the
        // reset methods have a list to work on.
        if (primaryItems == null)
            primaryItems = new ArrayList<>();

        if (secondaryItems == null)
            secondaryItems = new ArrayList<>();

        // Collections.sort reorders the lists passed in, so the caller's own lists end up in
        // TicketComparator order too.
        Collections.sort(primaryItems, new TicketComparator());
        Collections.sort(secondaryItems, new TicketComparator());
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
        this.listener = listener;
        // types must be non-null with no null entries, since allCodesKnown iterates it and calls
        // equals on each code.
        this.validCodes = allCodesKnown(types);
    }

    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new PurchaseViewHolder(inflater.inflate(R.layout.item_rv_purchase, parent, false));
    }

    @Override
    public void onBindViewHolder(PurchaseViewHolder holder, int position) {
        holder.bindItem(position);
    }

    public List<TrainObstacle> getSecondaryItems() {
        return secondaryItems;
    }

    /**
     * Kept as given, without the constructor's sorting or null check; it must be non-null whenever
     * updateTotals or resetSelectionsSecondaryFirst runs.
     */
    public void setPrimaryItems(List<TrainObstacle> primaryItems) {
        this.primaryItems = primaryItems;
        notifyDataSetChanged();
    }

    public List<TrainObstacle> getPrimaryItems() {
        return primaryItems;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        // Values other than 1 and 2 are ignored, and setting the current mode again skips the
        // refresh.
        if (this.mode != mode && (mode == 1 || mode == 2)) {
            this.mode = mode;
            notifyDataSetChanged();
        }
    }

    public void toggleMode() {

        // Any mode other than 2, not only 1, switches to 2.
        if (mode == 2)
            mode = 1;
        else
            mode = 2;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mode == 2) {
            return primaryItems != null ? primaryItems.size() : 0;
        } else {
            return secondaryItems != null ? secondaryItems.size() : 0;
        }
    }

    /**
     * Returns false at the first code outside the fixed set, compared case-sensitively; for ["IC",
     * "ic"] it returns false at "ic". An empty list returns true.
     */
    public final boolean allCodesKnown(List<String> codes) {
        for (String code : codes) {
            if (!code.equals("EC") && !code.equals("EN") && !code.equals("IC") && !code.equals("ICS")
                    && !code.equals("LP") && !code.equals("MV") && !code.equals("RG") && !code.equals("BUS")
                    && !code.equals("AVT")) {
                return false;
            }
        }

        return true;
    }

    /**
     * Sums over both lists, not just the visible one, so counts left in the hidden list still
     * count. getDuration() serves as the unit price, as in priceView. Example: a primary item with
     * getDuration() 2.5 and count 2 plus a secondary item with 1.0 and count 1 give totalPrice 6.0
     * and 3 tickets.
     */
    public final void updateTotals() {
        double totalPrice = 0;
        int tickets = 0;
        for (TrainObstacle obstacle : secondaryItems) {
            totalPrice += obstacle.getDuration() * obstacle.getActive();
            tickets += obstacle.getActive();
        }
        for (TrainObstacle obstacle : primaryItems) {
            totalPrice += obstacle.getDuration() * obstacle.getActive();
            tickets += obstacle.getActive();
        }
        // listener must be non-null; this runs on every row bind and every count change.
        listener.onTotalsChanged(totalPrice, tickets);
    }

    public void resetSelectionsPrimaryFirst() {

        // Only the first primary item is set to 1; counts on other primary items stay as they
        // were. No refresh or totals update follows here.
        for (TrainObstacle obstacle : secondaryItems) {
            obstacle.setActive(0);
        }

        if (primaryItems != null && primaryItems.size() > 0)
            primaryItems.get(0).setActive(1);
    }

    public void resetSelectionsSecondaryFirst() {

        // Mirror of resetSelectionsPrimaryFirst with the lists swapped.
        for (TrainObstacle obstacle : primaryItems) {
            obstacle.setActive(0);
        }

        if (secondaryItems != null && secondaryItems.size() > 0)
            secondaryItems.get(0).setActive(1);
    }

    /**
     * Holds one row's views; the click handlers are set once here and look up their item at click
     * time, so they follow whatever row the holder is bound to.
     */
    public class PurchaseViewHolder extends RecyclerView.ViewHolder {

        public final TextView descriptionView;
        public final TextView nameView;
        public final TextView priceView;
        public final TextView ticketNumberLabelView;
        public final TextView ticketNumberView;
        public final ImageView plusButton;
        public final ImageView minusButton;
        public final ImageView infoButton;

        public PurchaseViewHolder(View itemView) {
            super(itemView);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_description);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            ticketNumberLabelView = (TextView) itemView.findViewById(R.id.tv_ticket_number_label);
            ticketNumberView = (TextView) itemView.findViewById(R.id.tv_ticket_number);
            plusButton = (ImageView) itemView.findViewById(R.id.iv_plus);
            minusButton = (ImageView) itemView.findViewById(R.id.iv_minus);
            infoButton = (ImageView) itemView.findViewById(R.id.iv_info);

            plusButton.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    incrementCount();
                }
            });

            minusButton.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    decrementCount();
                }
            });

            infoButton.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    notifyPurchase();
                }
            });
        }

        /**
         * Picks the item from the list that mode selects, matching getItemCount, then calls
         * updateTotals, so binding a row also reports fresh totals.
         */
        public final void bindItem(int position) {
            TrainObstacle to;
            if (mode == 2) {
                to = primaryItems.get(position);
            } else {
                to = secondaryItems.get(position);
            }

            Context context = descriptionView.getContext();

            bindTypeName(to);
            String description = to.getTrainNumber();
            // getTrainNumber() must be non-null; an empty number hides the description line.
            if (description.isEmpty()) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(description);
            }
            if (validCodes) {
                showTicketControls(context, to);
            } else {
                showPurchaseUnavailable(context);
                // showPurchaseUnavailable leaves the price untouched, so it is set here.
                // Locale.GERMAN formats decimals with a comma.
                priceView.setText(String.format(Locale.GERMAN, context.getString(R.string.price_eur), to.getDuration()));
            }

            updateTotals();
        }

        public final void incrementCount() {
            TrainObstacle obstacle = null;
            if (mode == 2) {
                obstacle = primaryItems.get(getBindingAdapterPosition());
            } else {
                obstacle = secondaryItems.get(getBindingAdapterPosition());
            }

            // No upper limit is applied to the count.
            int newCount = obstacle.getActive() + 1;
            obstacle.setActive(newCount);
            ticketNumberView.setText(String.valueOf(newCount));
            updateTotals();
        }

        public final void decrementCount() {

            TrainObstacle obstacle = null;
            if (mode == 2) {
                obstacle = primaryItems.get(getBindingAdapterPosition());
            } else {
                obstacle = secondaryItems.get(getBindingAdapterPosition());
            }

            int newCount = obstacle.getActive();
            // At zero the tap is ignored, so this button never makes a count negative and sends no
            // totals.
            if (newCount <= 0)
                return;

            newCount--;
            obstacle.setActive(newCount);
            ticketNumberView.setText(String.valueOf(newCount));
            updateTotals();
        }

        public final void notifyPurchase() {
            // The info button is visible only when validCodes is false.
            listener.onPurchase();
        }

        public final void bindTypeName(TrainObstacle obstacle) {
            // Types 1, 2 and 4 get fixed labels; any other type, 3 included, shows the item's own
            // train name.
            switch (obstacle.getObstacleType()) {
                case 1:
                    nameView.setText(R.string.ticket_regular_price);
                    break;
                case 2:
                    nameView.setText(R.string.ticket_child_12_price);
                    break;
                case 4:
                    nameView.setText(R.string.ticket_child_6_price);
                    break;
                default:
                    nameView.setText(obstacle.getTrainName());
                    break;
            }

        }

        public final void showTicketControls(Context context, TrainObstacle obstacle) {
            // This method and showPurchaseUnavailable set the same views to opposite states, so a
            // reused holder never keeps the other state's layout.
            infoButton.setVisibility(View.GONE);
            minusButton.setVisibility(View.VISIBLE);
            plusButton.setVisibility(View.VISIBLE);
            ticketNumberView.setVisibility(View.VISIBLE);
            ticketNumberView.setText(String.valueOf(obstacle.getActive()));
            ticketNumberLabelView.setText(R.string.ticket_number);
            priceView.setText(String.format(Locale.GERMAN, context.getString(R.string.price_eur), obstacle.getDuration()));
        }

        public final void showPurchaseUnavailable(Context context) {
            infoButton.setVisibility(View.VISIBLE);
            minusButton.setVisibility(View.GONE);
            plusButton.setVisibility(View.GONE);
            ticketNumberView.setVisibility(View.GONE);
            ticketNumberLabelView.setText(R.string.purchase_not_possible);
        }

    }

    /**
     * Receives the totals summed over both lists and the info-button tap from rows whose purchase
     * is not possible.
     */
    public interface TotalsListener {
        void onTotalsChanged(double totalPrice, int numTickets);

        void onPurchase();
    }
}
