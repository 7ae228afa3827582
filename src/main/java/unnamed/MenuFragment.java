/*
 * Menu screen fragment. initViews binds a non-scrolling RecyclerView of the view model's menu
 * items and a settings row that opens SettingsActivity. A tap on a menu item starts the activity
 * matching the entry's section. getViewModelFactory returns the public viewModelFactory field,
 * which stays null until something assigns it. releaseViews drops both view references, and
 * initViews looks them up again.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.slovenskezeleznice.ui.aboutapp.AboutAppActivity;
import com.velnefen.slovenskezeleznice.ui.aboutus.AboutUsActivity;
import com.velnefen.slovenskezeleznice.ui.custom.CustomLinearLayoutManager;
import com.velnefen.slovenskezeleznice.ui.guide.GuideActivity;
import com.velnefen.slovenskezeleznice.ui.settings.SettingsActivity;
import com.velnefen.slovenskezeleznice.ui.support.SupportActivity;
import com.velnefen.sz.slovenskezeleznice.R;

public class MenuFragment extends BaseFragment<MenuViewModel, Coordinator.MainHost> implements MenuAdapter.Listener {

    public ConstraintLayout extraMenuSettings;
    public RecyclerView menuList;
    public MenuViewModelFactory viewModelFactory;

    /**
     * The fragment gets an empty Bundle as its arguments; it reads nothing from it.
     */
    public static MenuFragment newInstance() {

        final Bundle                  paramBundle = new Bundle();
        final MenuFragment menuFragment = new MenuFragment();
        menuFragment.setArguments(paramBundle);

        return menuFragment;
    }

    @Override
    public void onMenuItemClick(final MenuEntry menuItem) {
        // Only GUIDE, SUPPORT, ABOUT and ABOUT_APP start an activity; any other section falls to
        // default and does nothing.
        switch (menuItem.getSection()) {
            case GUIDE:
                GuideActivity.start(activity);
                break;
            case SUPPORT:
                SupportActivity.start(activity);
                break;
            case ABOUT:
                AboutUsActivity.start(activity);
                break;
            case ABOUT_APP:
                AboutAppActivity.start(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void releaseViews() {

        // Clears the view references so they are not kept after the view is released; initViews
        // finds both again by id.
        menuList = null;
        extraMenuSettings = null;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public void initViews(final View view, final Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        menuList = view.findViewById(R.id.rv_menu);
        extraMenuSettings = view.findViewById(R.id.cl_extra_menu_settings);

        // The row's click goes through openSettings, which launches SettingsActivity from the host
        // activity.
        extraMenuSettings.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(final View view) {
                openSettings();
            }
        });

        // Back navigation is turned off on this screen, which is shown as a top-level menu.
        setBackEnabled(false);
        // Passing this as the listener routes every item tap to onMenuItemClick.
        final MenuAdapter adapter = new MenuAdapter(viewModel.getMenuItems(), this);
        // This anonymous layout manager returns false from canScrollVertically, so the list never
        // scrolls vertically.
        final CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        menuList.setLayoutManager(layoutManager);
        menuList.setAdapter(adapter);
    }

    public final void openSettings() {

        SettingsActivity.start(activity);
    }

    @Override
    public int getTitleResId() {
        return R.string.title_support;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_menu;
    }
}
