/*
 * Benefits tab built on the sub-menu host. Each entry pairs a label with a factory lambda, so the
 * target screen is created when the host calls the lambda rather than here. Each factory passes a
 * fixed mode number to its screen.
 */
package unnamed;

import android.os.Bundle;

import com.velnefen.sz.slovenskezeleznice.R;

/**
 * The benefits tab: its sub-menu is for the weekend tourist routes, the city tickets and the
 * excursion tickets.
 */
public class BenefitsFragment extends SubMenuHostFragment {

    public static BenefitsFragment newInstance() {
        BenefitsFragment fragment = new BenefitsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void addEntries() {
        addEntry(R.string.turist_vikend_label, () -> RouteSearchFragment.newInstance(2));
        addEntry(R.string.city_ticket, () -> TermTicketsFragment.newInstance(1));
        addEntry(R.string.izletka, () -> TermTicketsFragment.newInstance(2));
    }
}
