package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The benefits tab: a horizontal sub-menu whose entries show the weekend tourist routes, the city
 * tickets and the excursion tickets below it through addChildFragment. A screen that is not in the
 * build yet has no entry.
 */
public class BenefitsFragment extends BaseCoordinatorFragment<PaymentPresenter.TimeTableParams> implements SubMenusAdapter.SubMenuOnClickCallback {

    public RecyclerView subMenuRecyclerView;

    public static BenefitsFragment newInstance() {
        BenefitsFragment fragment = new BenefitsFragment();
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

    @Override
    public void releaseViews() {
        subMenuRecyclerView = null;
    }
}
