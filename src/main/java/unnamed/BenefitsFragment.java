package unnamed;

import android.os.Bundle;

/**
 * The benefits tab: its sub-menu is for the weekend tourist routes, the city tickets and the
 * excursion tickets, none of which is in the build yet.
 */
public class BenefitsFragment extends SubMenuHostFragment {

    public static BenefitsFragment newInstance() {
        BenefitsFragment fragment = new BenefitsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
