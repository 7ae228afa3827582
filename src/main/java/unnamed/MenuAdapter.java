/*
 * Binds the given MenuEntry list to a RecyclerView, inflating one item_rv_menu row per entry and
 * setting its text from titleOf. The list is kept as passed, and getItemCount reads its size on
 * each call. Each bind installs a fresh click listener that hands the bound entry to the Listener.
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
 * One row per menu entry, titled by its section. A tapped row goes to the listener.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    public final List<MenuEntry> items;
    public final Listener listener;

    public MenuAdapter(List<MenuEntry> items, Listener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_menu, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        // The entry is captured at bind time, so a tap reports the entry this row was last bound
        // to.
        MenuEntry item = items.get(position);
        // A section with no case in titleOf throws here during binding. Only GUIDE, SUPPORT,
        // ABOUT, ABOUT_APP and FAQ may appear in the list.
        holder.title.setText(titleOf(item.getSection()));
        holder.itemView.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                listener.onMenuItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Maps a section to a string resource id. SURVEY, TRAIN_LOCATION and RATE reach the default
     * and throw, and a null section makes the switch throw a NullPointerException.
     */
    public static int titleOf(MenuEntry.MenuSection section) {
        switch (section) {
            case GUIDE:
                return R.string.title_guide;
            case SUPPORT:
                return R.string.title_support;
            case ABOUT:
                return R.string.about_us_title;
            case ABOUT_APP:
                return R.string.menu_item_title_about_app;
            case FAQ:
                return R.string.menu_item_title_faq;
            default:
                throw new IllegalArgumentException("No title for " + section);
        }
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public MenuViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so later binds reuse the view instead of searching for it
            // again.
            title = itemView.findViewById(R.id.tv_menu_item_title);
        }
    }

    public interface Listener {
        void onMenuItemClick(MenuEntry menuItem);
    }
}
