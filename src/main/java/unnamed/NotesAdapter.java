/*
 * Shows a list of MenuItemData rows in a RecyclerView. Each row is inflated from item_rv_note. The
 * view holder looks up its three views once, and onBindViewHolder copies the item's icon, title
 * and subtitle into them by position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.List;

/**
 * The notes of a ticket: an icon, a title and a subtitle each.
 */
public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteViewHolder> {

    /**
     * The list is held by reference and read on every bind and count. Changes to it show only
     * after the adapter is notified.
     */
    public final List<MenuItemData> items;

    public NotesAdapter(List<MenuItemData> items) {
        this.items = items;
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to parent itself.
        return new NoteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_note, parent, false));
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        MenuItemData item = items.get(position);
        holder.icon.setImageDrawable(item.getIcon());
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubtitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class NoteViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView subtitle;

        public NoteViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_note_icon);
            title = itemView.findViewById(R.id.tv_note_title);
            subtitle = itemView.findViewById(R.id.tv_note_subtitle);
        }
    }
}
