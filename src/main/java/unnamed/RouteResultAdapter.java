/*
 * Shows Route results in a RecyclerView, one row per route, with times, stations, transfer count,
 * price, feature icons and train tags. onCreateViewHolder inflates a row and builds a
 * ResultViewHolder, which finds its views and wires its clicks once. onBindViewHolder then calls
 * bindData to fill the row from items at that position. A row click reports the Route to the
 * Listener, and a tag click reports the tag's text as a station. The returnTrip flag, set at
 * construction, picks the ticket icon for every row, and setItems swaps the list and redraws.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.ArrayList;
import java.util.List;

public class RouteResultAdapter extends RecyclerView.Adapter<RouteResultAdapter.ResultViewHolder> {

    /**
     * Both callbacks are invoked from the view holders' click handlers without a null check, so
     * the listener given to the constructor must be non-null once rows can be clicked.
     */
    public interface Listener {
        void onResultClick(Route r);
        void onStationClick(String station);
    }

    /**
     * Read directly by bindData, getItemCount and the row click handler; a null list gives zero
     * rows.
     */
    public List<Route> items;
    public Listener listener;
    /**
     * Applies to every row: true puts the return-ticket icon first among the speciality icons,
     * false the one-way icon.
     */
    public boolean returnTrip;

    public class ResultViewHolder extends RecyclerView.ViewHolder {

        public final TextView departureTime;
        public final TextView departureStation;
        public final TextView arrivalStation;
        public final TextView arrivalTime;
        public final TextView price;
        public final TextView transferCount;
        public final TextView noSpecialityLabel;

        public final TextView tag1;
        public final TextView tag2;
        public final TextView tag3;
        public final TextView tag4;
        public final TextView tag5;
        public final TextView tag6;

        public final ImageView emptyEllipse;
        public final ImageView blueEllipse;

        public final RecyclerView specialityList;

        /**
         * One instance is shared by all six tags; the cast in handleTagClick holds because only
         * those TextViews get this listener.
         */
        public ClickListener clickListener = new ClickListener() {
            @Override
            public void onClicked(View v) {
                handleTagClick(v);
            }
        };

        /**
         * The text sent as the station is whatever the tag shows, which is a train short name or
         * "ICS" as set by bindTags.
         */
        public final void handleTagClick(View v) {
            listener.onStationClick(((TextView) v).getText().toString());
        }

        /**
         * Views are looked up once per holder so that rebinding does not search the layout again.
         * The click handlers set here outlive rebinding, so they read items and the position at
         * click time.
         */
        public ResultViewHolder(@NonNull View itemView) {
            super(itemView);
            departureTime = itemView.findViewById(R.id.tv_departure_time);
            departureStation = itemView.findViewById(R.id.tv_departure_station);
            arrivalStation = itemView.findViewById(R.id.tv_arrival_station);
            arrivalTime = itemView.findViewById(R.id.tv_arrival_time);
            price = itemView.findViewById(R.id.tv_price);
            transferCount = itemView.findViewById(R.id.tv_transfer_count);
            noSpecialityLabel = itemView.findViewById(R.id.tv_no_speciality);

            tag1 = itemView.findViewById(R.id.tv_tag_1);
            tag2 = itemView.findViewById(R.id.tv_tag_2);
            tag3 = itemView.findViewById(R.id.tv_tag_3);
            tag4 = itemView.findViewById(R.id.tv_tag_4);
            tag5 = itemView.findViewById(R.id.tv_tag_5);
            tag6 = itemView.findViewById(R.id.tv_tag_6);

            emptyEllipse = itemView.findViewById(R.id.iv_empty_ellipse_my_tickets);
            blueEllipse = itemView.findViewById(R.id.iv_blue_ellipse_my_tickets);
            specialityList = itemView.findViewById(R.id.rv_speciality);

            tag1.setOnClickListener(clickListener);
            tag2.setOnClickListener(clickListener);
            tag3.setOnClickListener(clickListener);
            tag4.setOnClickListener(clickListener);
            tag5.setOnClickListener(clickListener);
            tag6.setOnClickListener(clickListener);

            itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View v) {
                    // The position is read at click time, so the Route reported matches the row's
                    // current place in items, not the place it had when the handler was set.
                    listener.onResultClick(items.get(getAdapterPosition()));
                }
            });
        }

        /**
         * Tags are made visible before their text is set because bindTags hides unused tags and
         * holders are reused; a tag hidden for one route must show again for the next.
         */
        public final void setTagText(TextView tag, String text) {
            tag.setVisibility(View.VISIBLE);
            tag.setText(text);
        }

        // Shows the short train names as tags; more than five trains fall back to "ICS" labels.
        public final void bindTags(int trainCount, List<String> trains) {
            // Each case sets all six tags to shown or GONE, so nothing from an earlier bind
            // remains. With four trains tag3 is skipped: trains 0 and 1 fill tag1 and tag2, trains
            // 2 and 3 fill tag4 and tag5. With five trains tag4 is skipped and trains 3 and 4 go
            // to tag5 and tag6. Six or more show "ICS" on all six tags and read no names.
            // trainCount must not exceed trains.size(), or get throws.
            switch(trainCount) {
                case 0:
                    tag1.setVisibility(View.GONE);
                    tag2.setVisibility(View.GONE);
                    tag3.setVisibility(View.GONE);
                    tag4.setVisibility(View.GONE);
                    tag5.setVisibility(View.GONE);
                    tag6.setVisibility(View.GONE);
                    break;
                case 1:
                    setTagText(tag1, trains.get(0));
                    tag2.setVisibility(View.GONE);
                    tag3.setVisibility(View.GONE);
                    tag4.setVisibility(View.GONE);
                    tag5.setVisibility(View.GONE);
                    tag6.setVisibility(View.GONE);
                    break;
                case 2:
                    setTagText(tag1, trains.get(0));
                    setTagText(tag2, trains.get(1));
                    tag3.setVisibility(View.GONE);
                    tag4.setVisibility(View.GONE);
                    tag5.setVisibility(View.GONE);
                    tag6.setVisibility(View.GONE);
                    break;
                case 3:
                    setTagText(tag1, trains.get(0));
                    setTagText(tag2, trains.get(1));
                    setTagText(tag3, trains.get(2));
                    tag4.setVisibility(View.GONE);
                    tag5.setVisibility(View.GONE);
                    tag6.setVisibility(View.GONE);
                    break;
                case 4:
                    setTagText(tag1, trains.get(0));
                    setTagText(tag2, trains.get(1));
                    tag3.setVisibility(View.GONE);
                    setTagText(tag4, trains.get(2));
                    setTagText(tag5, trains.get(3));
                    tag6.setVisibility(View.GONE);
                    break;
                case 5:
                    setTagText(tag1, trains.get(0));
                    setTagText(tag2, trains.get(1));
                    setTagText(tag3, trains.get(2));
                    tag4.setVisibility(View.GONE);
                    setTagText(tag5, trains.get(3));
                    setTagText(tag6, trains.get(4));
                    break;
                default:
                    setTagText(tag1, "ICS");
                    setTagText(tag2, "ICS");
                    setTagText(tag3, "ICS");
                    setTagText(tag4, "ICS");
                    setTagText(tag5, "ICS");
                    setTagText(tag6, "ICS");
                    break;
            }
        }

        /**
         * Sets every view of the row from items at position, so a reused holder keeps nothing from
         * its last route. A null items list leaves the row as it was.
         */
        public final void bindData(int position) {

            if(items != null) {

                Context context = itemView.getContext();
                Route route = items.get(position);

                departureTime.setText(route.getStartTravelingTime());
                departureStation.setText(route.getStartStationName());
                arrivalTime.setText(route.getEndTravelingTime());
                arrivalStation.setText(route.getEndStationName());

                // A null or empty transfer list is shown as no transfers; sizes 1 to 4 have their
                // own text and larger ones show the count.
                if(route.getTransferPoints() == null || route.getTransferPoints().isEmpty()) {
                    transferCount.setText(R.string.item_result_no_transfers);
                } else {
                    if(route.getTransferPoints().size() == 1) {
                        transferCount.setText(R.string.item_result_one_transfers);
                    } else if (route.getTransferPoints().size() == 2) {
                        transferCount.setText(R.string.item_result_two_transfers);
                    } else if (route.getTransferPoints().size() == 3) {
                        transferCount.setText(R.string.item_result_three_transfers);
                    } else if (route.getTransferPoints().size() == 4) {
                        transferCount.setText(R.string.item_result_four_transfers);
                    } else {
                        // For example, five transfer points show the more-transfers string
                        // formatted with 5.
                        transferCount.setText(context.getString(R.string.item_result_more_transfers, route.getTransferPoints().size()));
                    }
                }

                // The second-class base price wins. If it is null or empty, the first-class price
                // is used and set without a further check.
                String priceValue = route.getBasePriceSecClass();

                if(priceValue == null || priceValue.isEmpty()) {
                    priceValue = route.getBasePriceFirstClass();
                }

                price.setText(priceValue);

                // The ticket-type icon is added first. One icon per feature follows in this order,
                // with obstacles and messages sharing a single icon.
                List<ResultIcon> icons = new ArrayList<>();

                if(returnTrip) {
                    icons.add(new ResultIcon(R.drawable.ic_return_ticket));
                } else {
                    icons.add(new ResultIcon(R.drawable.ic_oneway_ticket));
                }

                if(route.isBicycleAllowed()) {
                    icons.add(new ResultIcon(R.drawable.ic_bicycle));
                }
                if(route.isWiFiAvailable()) {
                    icons.add(new ResultIcon(R.drawable.ic_wifi));
                }
                if(route.hasDelays()) {
                    icons.add(new ResultIcon(R.drawable.ic_delay));
                }
                if(route.hasObstacles() || route.hasMessage()) {
                    icons.add(new ResultIcon(R.drawable.ic_obstacle_new));
                }

                if (icons.size() > 0) {
                    noSpecialityLabel.setVisibility(View.GONE);
                    specialityList.setVisibility(View.VISIBLE);
                    // A new horizontal layout manager and a new icon adapter are created on each
                    // bind, replacing whatever a reused holder had.
                    specialityList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    specialityList.setAdapter(new ResultIconAdapter(icons));

                } else {
                    noSpecialityLabel.setVisibility(View.VISIBLE);
                    specialityList.setVisibility(View.GONE);
                }
                // Passing the list's own size keeps every index bindTags reads inside the list for
                // up to five trains.
                bindTags(route.getAllTrainsCutName().size(), route.getAllTrainsCutName());
                // Active routes get blue ellipses and blue tag backgrounds. Inactive ones get grey
                // drawables, and the color filter is cleared because a reused holder may still
                // carry the blue tint.
                if(route.isActive()) {
                    emptyEllipse.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ellipse));
                    emptyEllipse.setColorFilter(ContextCompat.getColor(context, R.color.blueLight));

                    blueEllipse.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_blue_ellipse));
                    blueEllipse.setColorFilter(ContextCompat.getColor(context, R.color.blueLight));

                    tag1.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_button));
                    tag2.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_button));
                    tag3.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_button));
                    tag4.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_button));
                    tag5.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_button));
                    tag6.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_button));
                } else {
                    emptyEllipse.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grey_ellipse_empty));
                    emptyEllipse.setColorFilter(null);

                    blueEllipse.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grey_ellipse_full));
                    blueEllipse.setColorFilter(null);

                    tag1.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_rounded_button));
                    tag2.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_rounded_button));
                    tag3.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_rounded_button));
                    tag4.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_rounded_button));
                    tag5.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_rounded_button));
                    tag6.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_rounded_button));
                }
            }
        }
    }

    /**
     * Stores the list reference as given; later edits to it show only after a notify call or
     * setItems.
     */
    public RouteResultAdapter(Listener listener, List<Route> items, boolean returnTrip) {
        this.listener = listener;
        this.items = items;
        this.returnTrip = returnTrip;
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_result,
                parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound then.
        return items == null ? 0 : items.size();
    }

    /**
     * notifyDataSetChanged redraws every row, since old and new lists are not compared.
     */
    public void setItems(List<Route> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
