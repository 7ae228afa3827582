/*
 * Shows RouteObstacle items as expandable rows: each row prints the train name and title, and
 * obstacles other than type 7 can be tapped to reveal their description. The expanded flag lives
 * on the RouteObstacle objects themselves. The click handler flips it and asks the adapter to
 * rebind that row, and bind then redraws the arrow and detail text from the flag.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.List;

public class TrainObstaclesAdapter
    extends RecyclerView.Adapter<TrainObstaclesAdapter.ObstacleViewHolder> {

    /**
     * Shared with the caller and possibly null, which getItemCount treats as an empty list; bind
     * and the click handler both read items by position.
     */
    public final List<RouteObstacle> items;

    public TrainObstaclesAdapter(List<RouteObstacle> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ObstacleViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public ObstacleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the layout params from the XML apply.
        return new ObstacleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rv_obstacles_and_delays, parent, false));
    }


    public class ObstacleViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final TextView moreView;
        public final ImageView iconView;
        public final ImageView arrowView;

        public ObstacleViewHolder(View convertView) {
            super(convertView);
            titleView = convertView.findViewById(R.id.tv_delays);
            moreView = convertView.findViewById(R.id.tv_delays_more);
            iconView = convertView.findViewById(R.id.iv_delays);
            arrowView = convertView.findViewById(R.id.iv_arrow);
            // Set once per holder rather than on each bind, so the handler looks up the row's
            // current position at click time instead of capturing one.
            titleView.setOnClickListener(new ClickListener() {
                @Override
                public void onClicked(View view) {
                    int position = ObstacleViewHolder.this.getBindingAdapterPosition();
                    RouteObstacle obstacle2 = items.get(position);
                    obstacle2.setExpanded(!obstacle2.isExpanded());
                    // Rebinding the row is what updates the arrow icon and the detail visibility;
                    // changing the flag alone does not touch the views.
                    TrainObstaclesAdapter.this.notifyItemChanged(ObstacleViewHolder.this.getBindingAdapterPosition());
                }
            });
        }

        public void bind(int position) {

            RouteObstacle item = items.get(position);

            titleView.setText(String.format("%s: %s", item.getTrainName(), item.getTitle()));

            // Type 7 rows are drawn as delays, with the delay icon, a disabled title and no arrow.
            // Because holders are recycled, each branch sets the icon, enabled state, colour and
            // arrow visibility explicitly.
            if (item.getIdTypeObstacle() == 7) {
                iconView.setImageResource(R.drawable.ic_delay);
                titleView.setEnabled(false);
                titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.blackTitle));
                arrowView.setVisibility(View.GONE);
            } else {
                iconView.setImageResource(R.drawable.ic_obstacle_new);
                titleView.setEnabled(true);
                titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.blue_text_selector));
                arrowView.setVisibility(View.VISIBLE);
                TextFormatter.setText(itemView.getContext(), moreView, item.getObstacle_description());
            }

            // Runs for both branches: expanded gives an up arrow and a visible detail view,
            // collapsed gives a down arrow and hides the detail.
            int drawableResId = item.isExpanded() ? R.drawable.arrow_up : R.drawable.arrow_down;
            arrowView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), drawableResId));
            moreView.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);

        }
    }
}
