package unnamed;

import android.os.Bundle;

import com.velnefen.sz.slovenskezeleznice.R;

/**
 * The timetable tab: its sub-menu is for the route search and the card screen.
 */
public class TimetableFragment extends SubMenuHostFragment {

    public static TimetableFragment newInstance() {
        TimetableFragment fragment = new TimetableFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void addEntries() {
        addEntry(R.string.menu_title_timetable, () -> RouteSearchFragment.newInstance(1));
        addEntry(R.string.menu_item_card, PhysicalCardFragment::newInstance);
    }

    /**
     * True while the card screen is shown under the sub-menu.
     */
    public boolean isNfcReadingEnabled() {
        return getShownScreen() instanceof PhysicalCardFragment;
    }

    /**
     * A card number read over NFC goes to the card screen, if it is shown.
     */
    public void onCardRead(String cuid) {
        if (isNfcReadingEnabled()) {
            ((PhysicalCardFragment) getShownScreen()).onCuidReceived(cuid);
        }
    }
}
