package unnamed;

import android.os.Bundle;

/**
 * The timetable tab: its sub-menu is for the route search and the card screen, neither of which is
 * in the build yet.
 */
public class TimetableFragment extends SubMenuHostFragment {

    public static TimetableFragment newInstance() {
        TimetableFragment fragment = new TimetableFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * True while the card screen is shown under the sub-menu; that screen is not in the build yet.
     */
    public boolean isNfcReadingEnabled() {
        return false;
    }

    /**
     * A card number read over NFC goes to the card screen, which is not in the build yet.
     */
    public void onCardRead(String cuid) {
    }
}
