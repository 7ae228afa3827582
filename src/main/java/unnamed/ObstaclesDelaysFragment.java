/*
 * Shows obstacles and delays from a view model in two RecyclerViews, each with a placeholder text
 * for the empty case. initViews binds the views, builds the adapters, hooks swipe-to-refresh,
 * starts one refresh after the first layout pass and observes the obstacles and delays LiveData,
 * whose updates switch between list and placeholder. Status updates arriving in handleResource
 * become loader changes or an error dialog whose button refreshes again. releaseViews drops the
 * view references, and initViews binds them again.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Coordinator.MainHost;

public class ObstaclesDelaysFragment extends AppBarFragment<ObstaclesDelaysViewModel, MainHost> {

    /**
     * Nothing in this class assigns it, so it has to be set from outside before
     * getViewModelFactory is called.
     */
    public ObstaclesDelaysViewModelFactory viewModelFactory;

    /**
     * These final list instances are handed to the adapters at construction and are never
     * replaced.
     */
    public final List<Obstacle> obstacles = new ArrayList<>();
    public final List<Obstacle> delays = new ArrayList<>();

    public ObstaclesAdapter obstaclesAdapter;
    public DelaysAdapter delaysAdapter;

    public RecyclerView obstaclesRecycler;
    public TextView noObstaclesView;
    public RecyclerView delaysRecycler;
    public TextView noDelaysView;
    public TextView labelObstaclesView;
    public TextView labelDelayInfoView;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * The arguments Bundle is empty; the fragment takes no parameters.
     */
    public static ObstaclesDelaysFragment newInstance() {
        Bundle args = new Bundle();
        ObstaclesDelaysFragment fragment = new ObstaclesDelaysFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_delays_obstacles;
    }

    @Override
    public int getTitleResId() {
        return R.string.menu_title_obstacles_and_delays;
    }

    /**
     * Bound as the swipe listener; the spinner is stopped later in showObstacles or
     * showErrorDialog, not here.
     */
    private void onRefresh() {
        this.viewModel.refresh();

    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return this.viewModelFactory;
    }

    @Override
    public void handleResource(Resource res) {
        Logger.log(tag, "ResultFragment Error: " + res.status);

        // LOADING forwards res.isLoading to the host's loader. ERROR first gives the throwable to
        // onThrowableError or, when it is null, the code to onErrorCode, then shows the generic
        // unknown-error dialog.
        switch (res.status) {
            case LOADING:
                parent.showLoader(res.isLoading);
                break;
            case ERROR:
                if (res.error == null) {
                    onErrorCode(res.errorCode);
                } else {
                    onThrowableError(res.error);
                }

                showErrorDialog(getString(R.string.text_unknown_error),
                        getString(R.string.text_unknown_error_try_again),
                        getString(R.string.text_refresh));

                break;
            case UNKNOWNERROR:
                showErrorDialog(getString(R.string.text_unknown_error),
                        getString(R.string.text_unknown_error_try_again),
                        getString(R.string.text_refresh));
                break;
            case NOSERVER:
                showErrorDialog(getString(R.string.text_unknown_error),
                        getString(R.string.text_unknown_error_try_again),
                        getString(R.string.text_refresh));
                break;
            // Only NOINTERNET gets its own title and message; ERROR, UNKNOWNERROR and NOSERVER
            // share the unknown-error text.
            case NOINTERNET:
                showErrorDialog(getString(R.string.text_no_internet),
                        getString(R.string.text_you_have_to_have_internet),
                        getString(R.string.text_refresh));
                break;
            // Any other status is ignored here; list content arrives through the LiveData
            // observers instead.
            default:
                break;
        }
    }

    @Override
    public void onBackClicked() {
        // Back finishes the hosting activity rather than popping this fragment; getActivity is
        // null once the fragment is detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void releaseViews() {
        // Only view references are cleared; the data lists survive, and the adapters are rebuilt
        // by setUpAdapters on the next initViews.
        obstaclesRecycler = null;
        noObstaclesView = null;
        delaysRecycler = null;
        noDelaysView = null;
        labelObstaclesView = null;
        labelDelayInfoView = null;
        swipeRefresh = null;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        obstaclesRecycler = view.findViewById(R.id.rv_obstacles);
        noObstaclesView = view.findViewById(R.id.tv_no_obstacles);
        delaysRecycler = view.findViewById(R.id.rv_delays);
        noDelaysView = view.findViewById(R.id.tv_no_delays);

        labelObstaclesView = view.findViewById(R.id.tv_label_obstacles);
        labelDelayInfoView = view.findViewById(R.id.tv_label_delay_info);

        swipeRefresh = view.findViewById(R.id.swipe_view_obstacles);

        // setUpAdapters has to run after the findViewById calls above, since it dereferences both
        // recyclers.
        hideActionButtons();
        setUpAdapters();
        hideBackButton();
        this.swipeRefresh.setOnRefreshListener(this::onRefresh);
        // load the data once, after the first layout pass
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so later layout passes don't start more
                // refreshes.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                viewModel.refresh();
            }
        });

        // The Observer uses the raw List type, so the show methods receive unchecked lists; tying
        // it to getViewLifecycleOwner stops updates once the view is destroyed.
        Observer<List> relayObserver = this::showObstacles;

        this.viewModel.getObstacles().observe(getViewLifecycleOwner(), relayObserver);

        // The same variable is reused for the delays observer; each observe call has already
        // received its own method reference.
        relayObserver = this::showDelays;
        this.viewModel.getDelays().observe(getViewLifecycleOwner(), relayObserver);
    }

    public final void setUpAdapters() {
        // Change animations are turned off for the obstacles list only; the cast relies on the
        // recycler using a SimpleItemAnimator.
        if (this.obstaclesRecycler.getItemAnimator() != null) {
            ((SimpleItemAnimator) this.obstaclesRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        this.obstaclesAdapter = new ObstaclesAdapter(this.obstacles);
        this.obstaclesRecycler.setLayoutManager(new LinearLayoutManager(context));
        this.obstaclesRecycler.setAdapter(this.obstaclesAdapter);
        this.obstaclesRecycler.setNestedScrollingEnabled(false);

        // getDelayInfo is read once, when this adapter is built.
        this.delaysAdapter = new DelaysAdapter(context, this.delays, viewModel.getDelayInfo());
        this.delaysRecycler.setLayoutManager(new LinearLayoutManager(context));
        this.delaysRecycler.setAdapter(this.delaysAdapter);
        this.delaysRecycler.setNestedScrollingEnabled(false);
    }

    private void showObstacles(List obstacles) {
        // A null or empty list shows the placeholder; any non-empty list replaces the adapter's
        // content.
        if (obstacles != null && obstacles.size() > 0) {
            this.noObstaclesView.setVisibility(View.GONE);
            this.obstaclesAdapter.setObstacles(obstacles);
            this.obstaclesRecycler.setVisibility(View.VISIBLE);
        } else {
            this.obstaclesRecycler.setVisibility(View.GONE);
            this.noObstaclesView.setVisibility(View.VISIBLE);
        }
        // Only obstacle updates end a swipe refresh; delay updates leave the spinner alone, so it
        // stops when obstacles arrive or an error dialog opens.
        if(swipeRefresh.isRefreshing()){
            swipeRefresh.setRefreshing(false);
        }
    }

    private void showDelays(List delays) {
        if (delays != null && delays.size() > 0) {
            this.noDelaysView.setVisibility(View.GONE);
            this.delaysAdapter.setDelays(context, delays);
            this.delaysRecycler.setVisibility(View.VISIBLE);
            // The delay info label is visible only alongside a non-empty delays list.
            this.labelDelayInfoView.setVisibility(View.VISIBLE);
        } else {
            this.delaysRecycler.setVisibility(View.GONE);
            this.noDelaysView.setVisibility(View.VISIBLE);
            this.labelDelayInfoView.setVisibility(View.GONE);

            // With the delays list gone, the obstacles label is anchored below the no-delays text
            // instead.
            this.positionObstacleLabel();
        }
    }

    public final void reload() {
        viewModel.refresh();
    }

    public final void showErrorDialog(String title, String message, String buttonMessage) {
        // reload is the dialog's action, so pressing its button starts another view model refresh.
        ActionDialog dialog = ActionDialog.newInstance(this::reload, null, 3,
                title, message, buttonMessage, false);
        dialog.show(getParentFragmentManager(), tag);
        // Ends a running swipe spinner, so it does not keep turning behind the dialog.
        if( swipeRefresh.isRefreshing()){
            swipeRefresh.setRefreshing(false);
        }

    }

    /**
     * Builds new WRAP_CONTENT params that replace all of the label's existing constraints: top
     * below tv_no_delays, start at cl_main_delay_obstacle, with 36 and 16 dp margins turned into
     * pixels by DimensionUtils.dpToPx. showDelays calls this only on the empty path, and nothing
     * resets the params when delays appear later.
     */
    public final void positionObstacleLabel() {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);

        params.topToBottom = R.id.tv_no_delays;
        params.startToStart = R.id.cl_main_delay_obstacle;
        params.topMargin = DimensionUtils.dpToPx(36f, context);
        params.leftMargin = DimensionUtils.dpToPx(16f, context);
        this.labelObstaclesView.setLayoutParams(params);
    }
}
