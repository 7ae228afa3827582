/*
 * Shows a list of Obstacle items in a RecyclerView, one inflated item_rv_obstacle row per item.
 * The text views are looked up once per holder and filled on every bind. The adapter keeps the
 * list object it was given and edits it in place, so the caller and the adapter share one list.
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
 * One row per obstacle: its title and description.
 */
public class ObstaclesAdapter extends RecyclerView.Adapter<ObstaclesAdapter.ObstacleViewHolder> {

    public final List<Obstacle> obstacles;

    public ObstaclesAdapter(List<Obstacle> obstacles) {
        this.obstacles = obstacles;
    }

    /**
     * The field is final, so new items are copied into the existing list rather than replacing it;
     * notifyDataSetChanged then makes every visible row rebind.
     */
    public void setObstacles(List<Obstacle> obstacles) {
        this.obstacles.clear();
        this.obstacles.addAll(obstacles);
        notifyDataSetChanged();
    }

    @Override
    public ObstacleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row's layout params are built for it.
        return new ObstacleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_obstacle, parent, false));
    }

    @Override
    public void onBindViewHolder(ObstacleViewHolder holder, int position) {
        Obstacle obstacle = obstacles.get(position);
        holder.title.setText(obstacle.getObstacle_title());
        holder.description.setText(obstacle.getObstacle_description());
    }

    @Override
    public int getItemCount() {
        return obstacles.size();
    }

    public static class ObstacleViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView description;

        /**
         * The lookups run once per holder, so a bind only has to set text.
         */
        public ObstacleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_obstacle_title);
            description = itemView.findViewById(R.id.tv_obstacle_description);
        }
    }
}
