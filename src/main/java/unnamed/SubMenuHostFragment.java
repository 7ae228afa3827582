package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of the main screen that holds a horizontal sub-menu (rvSubmenu); each entry shows its child
 * screen below it through addChildFragment. A child screen that is not in the build yet has no entry.
 */
public abstract class SubMenuHostFragment extends BaseCoordinatorFragment<PaymentPresenter.TimeTableParams> implements SubMenusAdapter.SubMenuOnClickCallback {

    public RecyclerView subMenuRecyclerView;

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
