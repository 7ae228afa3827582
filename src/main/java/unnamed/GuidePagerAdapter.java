/*
 * Feeds the guide pager a fixed number of pages and creates a fresh GuidePageFragment for each
 * position when it is asked for.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The guide's eight pages (0 to 7). What each page shows is not in the program, so each page shows
 * a placeholder image in its own colour.
 */
public class GuidePagerAdapter extends FragmentStatePagerAdapter {

    public static final int PAGE_COUNT = 8;

    public GuidePagerAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the visible page reaches the resumed state; the other pages
        // stay at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return GuidePageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
