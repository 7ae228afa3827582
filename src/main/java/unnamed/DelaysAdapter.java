/*
 * Binds a list of Obstacle items to rows inflated from item_rv_delay. Each row shows three text
 * views. The adapter keeps one list for its whole life, and setDelays refills that list in place
 * and then redraws every row. onCreateViewHolder inflates through the stored context, so setDelays
 * also swaps that context for rows created later.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.List;

/**
 * One row per delay: its type (or delayInfo when it has none), title and description.
 */
public class DelaysAdapter extends RecyclerView.Adapter<DelaysAdapter.DelayViewHolder> {

    public Context context;
    /**
     * Final: setDelays replaces the contents, never the list object, so the list given to the
     * constructor is the one that gets cleared and refilled.
     */
    public final List<Obstacle> delays;
    public final String delayInfo;

    public DelaysAdapter(Context context, List<Obstacle> delays, String delayInfo) {
        this.context = context;
        this.delays = delays;
        this.delayInfo = delayInfo;
    }

    public void setDelays(Context context, List<Obstacle> delays) {
        this.context = context;
        this.delays.clear();
        this.delays.addAll(delays);
        // notifyDataSetChanged rebinds every visible row, because no finer-grained change is
        // tracked here.
        notifyDataSetChanged();
    }

    @Override
    public DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row gets the right layout params.
        return new DelayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_delay, parent, false));
    }

    @Override
    public void onBindViewHolder(DelayViewHolder holder, int position) {
        Obstacle delay = delays.get(position);
        // A null type text falls back to the adapter-wide delayInfo, so an obstacle without a type
        // shows that shared string in the type view.
        holder.type.setText(delay.getObstacle_type_text() != null ? delay.getObstacle_type_text() : delayInfo);
        holder.title.setText(delay.getObstacle_title());
        holder.description.setText(delay.getObstacle_description());
    }

    @Override
    public int getItemCount() {
        return delays.size();
    }

    public static class DelayViewHolder extends RecyclerView.ViewHolder {
        public final TextView type;
        public final TextView title;
        public final TextView description;

        public DelayViewHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.tv_delay_type);
            title = itemView.findViewById(R.id.tv_delay_title);
            description = itemView.findViewById(R.id.tv_delay_description);
        }
    }
}
