/*
 * Base of main-screen tabs that pair a horizontal sub-menu with a child-fragment area. On every
 * view creation initViews clears the entry list and the screen list, lets the subclass refill both
 * through addEntries, and binds the entries to a SubMenusAdapter that shares the same list. A chip
 * tap arrives in onSubMenuVhClick, which uses the entry's count as an index into screens. The
 * first screen is added only when the content area holds no child yet.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * A tab of the main screen that holds a horizontal sub-menu (rvSubmenu); each entry shows its child
 * screen below it through addChildFragment.
 */
public abstract class SubMenuHostFragment extends BaseCoordinatorFragment<Coordinator.MainHost> implements SubMenusAdapter.SubMenuOnClickCallback {

    public RecyclerView subMenuRecyclerView;
    /**
     * Shared by reference with the SubMenusAdapter, which changes each entry's active flag on
     * taps.
     */
    public final List<NameCountEntry> items = new ArrayList<>();
    /** The entries' screens; an entry's count is its index here. */
    public final List<Supplier<Fragment>> screens = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_submenu_host;
    }

    /**
     * The host's entries, each added with addEntry; the first one shows when the tab opens.
     */
    public void addEntries() {
    }

    public void addEntry(int nameResId, Supplier<Fragment> screen) {
        // The count is the index the screen is about to take, and only the first entry starts
        // active. Example: the third addEntry call gets count 2 and active false.
        items.add(new NameCountEntry(getString(nameResId), screens.size(), screens.isEmpty()));
        screens.add(screen);
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        subMenuRecyclerView = view.findViewById(R.id.rvSubmenu);
        // Both lists are rebuilt from scratch, so recreating the view never duplicates entries.
        items.clear();
        screens.clear();
        // Subclasses must call addEntry only from here; entries added elsewhere are lost at the
        // next initViews.
        addEntries();
        subMenuRecyclerView.setAdapter(new SubMenusAdapter(items, this));
        subMenuRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A child already in the content area, such as one the fragment manager restored, is left
        // as it is, so only a first start shows entry 0.
        if (!items.isEmpty() && getChildFragmentManager().findFragmentById(R.id.fl_submenu_content) == null) {
            onSubMenuVhClick(items.get(0));
        }
    }

    @Override
    public void onSubMenuVhClick(NameCountEntry nameCount) {
        // The Supplier builds a new fragment on every tap, so tapping the same chip again replaces
        // its screen with a fresh instance.
        addChildFragment(screens.get(nameCount.getCount()).get(), R.id.fl_submenu_content, 0);
    }

    /**
     * The screen the sub-menu shows now, or null before the first one has been added.
     */
    public Fragment getShownScreen() {
        // The isAdded check is needed because getChildFragmentManager throws while the fragment is
        // not attached.
        return isAdded() ? getChildFragmentManager().findFragmentById(R.id.fl_submenu_content) : null;
    }

    @Override
    public void releaseViews() {
        // Drops only the view reference; the entry and screen lists live until the next initViews
        // clears them.
        subMenuRecyclerView = null;
    }
}
