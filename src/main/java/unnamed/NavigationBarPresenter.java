/*
 * Keeps a menu and a NavigationBarMenuView in step, and saves or restores the view's selection and
 * badges. e stores the menu and initializes the view with it. i refreshes or rebuilds the view on
 * change notices unless updatingMenu is set. k packs the view's selected item id and badge states
 * into a SavedState, and f applies one back to the view. setMenuView must run before e, i, k or f,
 * since each of them uses menuView without a null check.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * Connects a menu to a NavigationBarMenuView. It keeps the selected id and can suspend view updates.
 */
public class NavigationBarPresenter implements androidx.appcompat.view.menu.i {

    public androidx.appcompat.view.menu.e menu;

    public NavigationBarMenuView menuView;

    /**
     * Starts false, so change notices reach the view until setUpdatingMenu(true) is called.
     */
    public boolean updatingMenu = false;

    /**
     * Used only as the value c returns. Nothing in this class compares it with menuView's
     * selection or writes it into SavedState.
     */
    public int selectedId;



    public void setSelectedId(int id) {
        this.selectedId = id;
    }

    public void setMenuView(NavigationBarMenuView menuView) {
        this.menuView = menuView;
    }

    public void setUpdatingMenu(boolean updatingMenu) {
        this.updatingMenu = updatingMenu;
    }

    @Override
    public void e(Context context, androidx.appcompat.view.menu.e menuBuilder) {
        this.menu = menuBuilder;
        // menuView must be set before this call, because the menu is passed straight to it.
        menuView.initialize(menu);
    }

    /**
     * b, g, j, l and m keep no state here, and those that return a result all return false.
     */
    @Override
    public void b(androidx.appcompat.view.menu.e menuBuilder, boolean allMenusAreClosing) {

    }

    @Override
    public boolean g(androidx.appcompat.view.menu.l subMenu) {
        return false;
    }

    @Override
    public boolean j() {
        return false;
    }

    // Rebuilds or refreshes the menu view unless updates are currently suspended.
    @Override
    public void i(boolean cleared) {
        // While updatingMenu is true, change notices are dropped rather than queued.
        if (updatingMenu) {
            return;
        }

        if (cleared) {
            // A cleared menu forces a full rebuild. Otherwise only the existing views are
            // refreshed.
            menuView.rebuild();
        } else {
            menuView.refresh();
        }
    }

    @Override
    public boolean l(androidx.appcompat.view.menu.e menuBuilder, androidx.appcompat.view.menu.g item) {
        return false;
    }

    @Override
    public boolean m(androidx.appcompat.view.menu.e menuBuilder, androidx.appcompat.view.menu.g item) {
        return false;
    }

    @Override
    public int c() {
        // Returns the id set through setSelectedId, not the view's current selection.
        return selectedId;
    }

    @Override
    public Parcelable k() {
        SavedState state = new SavedState();
        // Taken from menuView and not from selectedId, so the saved id is the view's own
        // selection.
        state.selectedItemId = menuView.getSelectedItemId();
        // Badges are saved through BadgeUtils.save into a ParcelableSparseArray, and f hands that
        // array back to BadgeUtils.restore.
        state.badgeStates = BadgeUtils.save(menuView.getBadgeDrawables());
        return state;
    }

    /**
     * Carries the selected item id and the badge states across a save and restore. CREATOR
     * rebuilds it by calling the Parcel constructor.
     */
    public static class SavedState implements Parcelable {

        public int selectedItemId;

        public ParcelableSparseArray badgeStates;

        public SavedState() {
        }

        public SavedState(final Parcel in) {
            this.selectedItemId = in.readInt();
            // Uses this class's class loader so the nested ParcelableSparseArray can be
            // re-created.
            this.badgeStates = in.readParcelable(this.getClass().getClassLoader());
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Reads in the constructor must keep this write order: the int first, then the
            // parcelable.
            dest.writeInt(this.selectedItemId);
            dest.writeParcelable(this.badgeStates, 0);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

    }

    @Override
    public void f(Parcelable input) {
        // Other Parcelable types are ignored, so nothing is restored from them.
        if (input instanceof SavedState) {
            SavedState state = (SavedState) input;
            // The id is restored before the badges, and the badges are rebuilt with the view's
            // Context.
            menuView.restoreSelectedItemId(state.selectedItemId);
            SparseArray<BadgeDrawable> badges = BadgeUtils.restore(menuView.getContext(), state.badgeStates);
            menuView.restoreBadges(badges);
        }
    }
}
