package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The timetable tab: a horizontal sub-menu whose entries show the route search and the card screen
 * below it through addChildFragment. A screen that is not in the build yet has no entry.
 */
public class TimetableFragment extends BaseCoordinatorFragment<PaymentPresenter.TimeTableParams> implements SubMenusAdapter.SubMenuOnClickCallback {

    public RecyclerView subMenuRecyclerView;

    public static TimetableFragment newInstance() {
        TimetableFragment fragment = new TimetableFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_submenu_host;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        subMenuRecyclerView = view.findViewById(R.id.rvSubmenu);
        List<NameCountEntry> items = new ArrayList<>();
        subMenuRecyclerView.setAdapter(new SubMenusAdapter(items, this));
        subMenuRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onSubMenuVhClick(NameCountEntry nameCount) {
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

    @Override
    public void releaseViews() {
        subMenuRecyclerView = null;
    }
}
