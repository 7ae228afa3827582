/*
 * Shows the results of a route search for the stations and date held in the presenter's custom
 * edit route. initViews binds the views and creates either a tourist-weekend adapter or a route
 * adapter. It then subscribes to the view model's routes, relations, route count and saved routes,
 * builds the search parameters and asks for the route count. Each count result runs onLoadResult,
 * which either starts a search or restores the list cached on the presenter. Swapping stations or
 * picking a date schedules a reload of the count 500 ms later, so the same cycle runs again. The
 * custom edit route is state shared with the presenter: the date picker and station swap write
 * into it, and the reset and formatting methods read it back.
 */
package unnamed;

import androidx.lifecycle.Observer;

import androidx.lifecycle.ViewModelProvider;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RouteResultsFragment extends AppBarFragment<RouteSearchViewModel, Coordinator.PurchaseHost> implements RouteResultAdapter.Listener {

    /**
     * One static interpolator is shared by every instance for the swap-button rotation.
     */
    public static final AccelerateInterpolator interpolator = new AccelerateInterpolator();
    /**
     * Zero-based weekday derived from Calendar.DAY_OF_WEEK, so Sunday is 0 and Saturday is 6.
     */
    public int chosenWeekDay = 0;
    public boolean favorite = true;
    /**
     * True when the searched date formats to the same weekday string as minDate, meaning travel on
     * the day the view was created.
     */
    public boolean sameDayTravel = false;
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public RouteResultAdapter resultsAdapter;
    public TuristVikendAdapter turistVikendAdapter;
    /**
     * The same list instance is handed to the adapter and to the presenter, so it is cleared and
     * refilled in place.
     */
    public List<Route> routes = new ArrayList<>();
    public List<TravelTicket> turistVikendRoutes = new ArrayList<>();
    /**
     * The time at which the view was created; it is the earliest date the picker allows and the
     * time passed to searches started from onLoadResult.
     */
    public Date minDate;
    /**
     * Holds the chosen travel date; the date picker opens at it and searchRoutes sends its time.
     */
    public Calendar calendar;
    public RecyclerView resultsList;
    public TextView errorView;
    public TextView startStationView;
    public TextView viaStationView;
    public TextView endStationView;
    public ImageView changeStationsButton;
    public TextView travelDateView;
    public LinearLayoutManager layoutManager;
    public FavoriteRoute searchParams;
    public DatePickerDialog datePickerDialog;
    public Calendar maxCalendar;
    /**
     * Date string for the server, rebuilt from the chosen date in initViews and onDateSet.
     */
    public String dateKey;
    public String formattedDate;
    public AppStateViewModelFactory viewModelFactory;

    /**
     * The argument bundle stays empty, so all state comes from the presenter and view model.
     */
    public static RouteResultsFragment newInstance() {
        Bundle args = new Bundle();
        RouteResultsFragment fragment = new RouteResultsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_result;
    }

    @Override
    public int getTitleResId() {
        return R.string.menu_title_result;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return this.viewModelFactory;
    }

    @Override
    public void initViews(final View view, final Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        resultsList = view.findViewById(R.id.rv_results);
        errorView = view.findViewById(R.id.tv_error);
        startStationView = view.findViewById(R.id.tv_start_station);
        viaStationView = view.findViewById(R.id.tv_via_city_result_rv_item);
        endStationView = view.findViewById(R.id.tv_end_station);
        changeStationsButton = view.findViewById(R.id.iv_change_stations);
        travelDateView = view.findViewById(R.id.tv_travel_date);
        changeStationsButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                swapStations();
            }
        });
        travelDateView.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                openDatePicker();
            }
        });
        // minDate and calendar must be set before resetRoutes and buildSearchParams below, because
        // both read them.
        minDate = Calendar.getInstance(Locale.GERMAN).getTime();
        calendar = Calendar.getInstance(Locale.GERMAN);
        // A previously chosen weekday string is kept when present; otherwise the chosen date is
        // formatted again.
        if (presenter.getCustomEditRoute().getSelectedDate() != null && !presenter.getCustomEditRoute().getSelectedDate().equals("")) {
            formattedDate = presenter.getCustomEditRoute().getSelectedDate();
        } else {
            formattedDate = getFormattedDate();
        }

        // The DatePicker reports a zero-based month, which onDateSet passes straight to
        // Calendar.MONTH.
        dateSetListener = (view1, year, month, dayOfMonth) -> onDateSet(view1, year, month, dayOfMonth);

        // resetRoutes needs the station views bound and calendar created, which is why it runs
        // only after both.
        resetRoutes();
        setHeartActive(true);
        dateKey = DateFormatter.toServerDateString(presenter.getCustomEditRoute().getChosenDateToRoute());
        layoutManager = new LinearLayoutManager(context);
        resultsList.setLayoutManager(layoutManager);
        // Exactly one of the two adapters is created; the other field stays null for the life of
        // the view.
        if (presenter.getCustomEditRoute().isTuristVikend()) {
            turistVikendAdapter = new TuristVikendAdapter(new TuristVikendAdapter.Listener() {
                @Override
                public void onTuristVikendSelected(TravelTicket selectedTuristVikend) {
                    presenter.setTuristVikendRoute(selectedTuristVikend);
                    getCoordinator().openRelationDetail();
                }
            }, turistVikendRoutes, presenter.getCustomEditRoute().isSbReturnTicketChecked());
            resultsList.setAdapter(turistVikendAdapter);
        } else {
            resultsAdapter = new RouteResultAdapter(this, routes, presenter.getCustomEditRoute().isSbReturnTicketChecked());
            resultsList.setAdapter(resultsAdapter);
        }

        Observer<List<Route>> routesObserver = list -> showRoutes(list);
        // Observers are tied to the view lifecycle, so they stop receiving updates once the view
        // is destroyed.
        viewModel.getRoutes().observe(getViewLifecycleOwner(), routesObserver);
        Observer<List<TravelTicket>> relationsObserver = list -> showTuristVikendRoutes(list);
        viewModel.getRelations().observe(getViewLifecycleOwner(), relationsObserver);
        // searchParams must exist before the route count arrives, because onLoadResult passes it
        // to updateFavorite.
        buildSearchParams();
        Observer<Integer> routeCountObserver = integer -> onLoadResult(integer);
        viewModel.getRouteCount().observe(getViewLifecycleOwner(), routeCountObserver);
        // Starts the first load; its count reaches onLoadResult through the observer registered
        // just above.
        viewModel.loadRouteCount();

        Observer<List<?>> savedRoutesObserver = list -> onSavedRoutesChanged(list);
        viewModel.getSavedRoutes().observe(getViewLifecycleOwner(), savedRoutesObserver);
    }

    @Override
    public void handleResource(Resource resource) {
        Logger.log(tag, "ResultFragment Error: " + resource.status);
        // Every error status opens the same retry dialog, whose action reruns searchRoutes. Only
        // the no-internet case uses its own text, and ERROR first reports either its code or its
        // throwable.
        switch (resource.status) {
            case LOADING:
                setProgressVisible(resource.isLoading);
                break;
            case ERROR:
                if (resource.error == null) {
                    onErrorCode(resource.errorCode);
                } else {
                    onThrowableError(resource.error);
                }
                showErrorState(getString(R.string.text_unknown_error),
                        getString(R.string.text_unknown_error_try_again),
                        getString(R.string.text_refresh));
                break;
            case NOSERVER:
                showErrorState(getString(R.string.text_unknown_error),
                        getString(R.string.text_unknown_error_try_again),
                        getString(R.string.text_refresh));
                break;
            case NOINTERNET:
                showErrorState(getString(R.string.text_no_internet),
                        getString(R.string.text_you_have_to_have_internet),
                        getString(R.string.text_refresh));
                break;
            case UNKNOWNERROR:
                showErrorState(getString(R.string.text_unknown_error),
                        getString(R.string.text_unknown_error_try_again),
                        getString(R.string.text_refresh));
                break;
        }
    }

    @Override
    public void onBackClicked() {
        // Clears the station entry on the presenter before this screen closes.
        presenter.setStationEntry(null);
        getCoordinator().close();
    }

    @Override
    public void onHeartClicked() {
        viewModel.loadRecentRoutes();
    }

    private void searchRoutes() {
        // Searches at the chosen date's time from calendar, whereas onLoadResult searches at
        // minDate's time.
        viewModel.searchRoutes(dateKey, calendar.getTimeInMillis(), getFormattedDate(), sameDayTravel);
    }

    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The time of day is reset to midnight so the chosen date stands for the whole day.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // For example, a Sunday gives DAY_OF_WEEK 1 and so chosenWeekDay 0, and a Saturday gives 7
        // and so 6.
        chosenWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        formattedDate = DateFormatter.formatWeekdayDate(context, calendar.getTimeInMillis());
        // setTravelDateText also schedules the refresh that reloads results for the new date.
        setTravelDateText(formattedDate);
        dateKey = DateFormatter.toServerDateString(calendar.getTimeInMillis());
        // Writing the date back to the presenter lets getFormattedDate and resetRoutes read it
        // later.
        presenter.getCustomEditRoute().setChosenDateToRoute(calendar.getTimeInMillis());
        presenter.getCustomEditRoute().setSelectedDate(DateFormatter.formatWeekdayDate(context, calendar.getTimeInMillis()));
        presenter.getCustomEditRoute().setChoosenWeekToRoute(chosenWeekDay);
    }

    private void showRoutes(List<Route> routeList) {
        // Scrolling defaults to the top; otherwise it goes to the first active route. For example,
        // flags [false, false, true, true] give position 2.
        int position = 0;
        if (routeList != null && routeList.size() > 0) {
            int routesCount = routeList.size();
            resetRoutes();
            routes.addAll(routeList);
            for (int index = 0; index < routesCount; index++) {
                if (routeList.get(index).isActive()) {
                    position = index;
                    break;
                }
            }
            errorView.setVisibility(View.GONE);
        } else {
            // resetRoutes also refreshes the header texts, so headers are updated even when the
            // list is empty.
            resetRoutes();
            errorView.setVisibility(View.VISIBLE);
        }
        resultsAdapter.setItems(routes);
        layoutManager.scrollToPositionWithOffset(position, 30);
        // Caches the shown list on the presenter so a later onLoadResult can restore it without
        // searching.
        presenter.setRouteList(routes);
    }

    private void showTuristVikendRoutes(List<TravelTicket> turistVikendList) {
        if (turistVikendList != null && turistVikendList.size() > 0) {
            resetTuristVikendRoutes();
            turistVikendRoutes.addAll(turistVikendList);
            errorView.setVisibility(View.GONE);
        } else {
            resetTuristVikendRoutes();
            errorView.setVisibility(View.VISIBLE);
        }
        turistVikendAdapter.setItems(turistVikendRoutes);
        // Tourist-weekend results always scroll to the top, with the same 30-pixel offset.
        layoutManager.scrollToPositionWithOffset(0, 30);
        presenter.setTuristVikendRouteList(turistVikendRoutes);
    }

    private void onLoadResult(Integer resultCount) {
        // No results, null or zero, marks the current search as a favorite, and favorite says so
        // for onSavedRoutesChanged.
        if (resultCount == null || resultCount <= 0) {
            viewModel.updateFavorite(true, searchParams);
            setFavorite(true);
            favorite = true;
        }
        // A search starts when minDate is later than the presenter's extra-five-minute time, or
        // always in tourist-weekend mode. Otherwise the cached route list or tourist-weekend list
        // is restored.
        if (minDate.getTime() > presenter.getCurrentTimeExtraFiveMin() || presenter.getCustomEditRoute().isTuristVikend()) {
            // Example: if the chosen date and minDate both format as the same weekday string, this
            // is same-day travel.
            sameDayTravel = getFormattedDate().equals(DateFormatter.formatWeekdayDate(context, minDate.getTime()));
            viewModel.searchRoutes(dateKey, minDate.getTime(), getFormattedDate(), sameDayTravel);
        } else if (presenter != null && presenter.getRouteList() != null) {
            int position = 0;
            // The cached routes are appended to the current list, and the first active one is
            // scrolled to, as in showRoutes.
            routes.addAll(presenter.getRouteList());
            int routesCount = presenter.getRouteList().size();
            for (int index = 0; index < routesCount; index++) {
                if (presenter.getRouteList().get(index).isActive()) {
                    position = index;
                    break;
                }
            }
            errorView.setVisibility(View.GONE);
            if (resultsAdapter != null) {
                resultsAdapter.setItems(routes);
            }
            layoutManager.scrollToPositionWithOffset(position, 30);
            presenter.setRouteList(routes);
        } else if (presenter != null && turistVikendAdapter != null && presenter.getTuristVikendRouteList() != null && presenter.getTuristVikendRouteList().size() > 0) {
            turistVikendRoutes = presenter.getTuristVikendRouteList();
            turistVikendAdapter.setItems(presenter.getTuristVikendRouteList());
        } else {
            // With nothing to search for or restore, the list is hidden and the error text is
            // shown.
            resultsList.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
        // Zeroes the presenter's extra-five-minute time. If the getter then returns 0, later
        // counts always take the search branch, because minDate is a positive epoch time.
        presenter.setCurrentTimeExtraFiveMin(0L);
    }

    /**
     * Each non-null saved routes update flips the favorite state. favorite holds which way the
     * next flip goes. Null updates are ignored.
     */
    private void onSavedRoutesChanged(List<?> favorites) {
        if (favorites != null) {
            if (favorite) {
                setFavorite(false);
                favorite = false;
                viewModel.updateFavorite(false, searchParams);
            } else {
                viewModel.updateFavorite(true, searchParams);
                setFavorite(true);
                favorite = true;
            }
        }
    }

    @Override
    public void onResultClick(Route route) {
        // The route is stored on the presenter before navigation so the detail screen can read it.
        presenter.setRoute(route);
        getCoordinator().openRelationDetail();
    }

    @Override
    public void onStationClick(String stationId) {
        InfoDialog.newInstance(null, stationId).show(getParentFragmentManager(), tag);
    }

    private void scheduleRefresh() {
        // The 500 ms delay matches the swap-button rotation, and the refresh reloads the count,
        // which drives onLoadResult.
        new Handler(Looper.getMainLooper()).postDelayed(() -> requestRoutes(), 500L);
    }

    private String getFormattedDate() {
        // Always recomputes from the presenter's chosen date and overwrites the formattedDate
        // field as a side effect.
        formattedDate = DateFormatter.formatWeekdayDate(context, presenter.getCustomEditRoute().getChosenDateToRoute());
        return formattedDate;
    }

    private void openDatePicker() {
        showDatePickerDialog();
    }

    private void requestRoutes() {
        viewModel.loadRouteCount();
    }

    private void swapStations() {
        rotateView(changeStationsButton);
        // Stations are switched first, then the search parameters are rebuilt, so that favorite
        // updates and the refresh use the new direction.
        presenter.getCustomEditRoute().switchStations();
        buildSearchParams();
        scheduleRefresh();
    }

    @Override
    public void releaseViews() {
        // Listeners are removed before the views are nulled, and an open date picker is dismissed
        // so it cannot outlive the view.
        changeStationsButton.setOnClickListener(null);
        travelDateView.setOnClickListener(null);
        resultsList = null;
        errorView = null;
        startStationView = null;
        viaStationView = null;
        endStationView = null;
        changeStationsButton = null;
        travelDateView = null;
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }
    }

    private void showDatePickerDialog() {
        maxCalendar = Calendar.getInstance(Locale.GERMAN);
        // Dismissing the earlier dialog keeps at most one picker on screen.
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }
        datePickerDialog = new DatePickerDialog(
                context,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        // Dates run from view creation up to two months ahead. Calendar.add clamps the day, so the
        // 31st moves to the 30th when the target month has 30 days.
        datePickerDialog.getDatePicker().setMinDate(minDate.getTime());
        maxCalendar.add(Calendar.MONTH, 2);
        datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    private void showErrorState(String title, String message, String retry) {
        // The dialog's action reruns searchRoutes with the current calendar date.
        ActionDialog.newInstance(() ->
                        searchRoutes(),
                null,
                3,
                title,
                message,
                retry,
                false
        ).show(getParentFragmentManager(), tag);
    }

    private void buildSearchParams() {
        // Takes a snapshot of the presenter's route, so it must be rebuilt after any change there.
        // Its last argument needs minDate to be set already.
        searchParams = new FavoriteRoute(
                presenter.getCustomEditRoute().getEntryStationId(),
                presenter.getCustomEditRoute().getExitStationId(),
                presenter.getCustomEditRoute().getIntermediateStationId(),
                presenter.getCustomEditRoute().getTicketReturnType(),
                presenter.getCustomEditRoute().getEntryStationName(),
                presenter.getCustomEditRoute().getIntermediateStationName(),
                presenter.getCustomEditRoute().getExitStationName(),
                presenter.getCustomEditRoute().getChosenDateToRoute(),
                presenter.getCustomEditRoute().isSbReturnTicketChecked(),
                presenter.getCustomEditRoute().isRelationWithOtherTrainsTypeChosen(),
                presenter.getCustomEditRoute().isSbReturnTicketChecked(),
                minDate.getTime()
        );
    }

    private void setTravelDateText(String format) {
        // Once the fragment is detached, neither the text nor a refresh is applied.
        if (!isAdded()) {
            return;
        }
        travelDateView.setText(format);
        scheduleRefresh();
    }

    private void rotateView(ImageView view) {
        // One full turn around the icon's centre, accelerating, over 500 ms.
        RotateAnimation anim = new RotateAnimation(0f, 360f
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(500L);
        anim.setInterpolator(interpolator);
        view.startAnimation(anim);
    }

    private void resetRoutes() {
        // Besides clearing, this reloads calendar and the header texts from the presenter, so it
        // relies on the views still being bound.
        if (routes != null) {
            routes.clear();
            calendar.setTimeInMillis(presenter.getCustomEditRoute().getChosenDateToRoute());
            startStationView.setText(presenter.getCustomEditRoute().getEntryStationName());
            viaStationView.setText(presenter.getCustomEditRoute().getIntermediateStationName());
            endStationView.setText(presenter.getCustomEditRoute().getExitStationName());
            travelDateView.setText(getFormattedDate());
        }
    }

    private void resetTuristVikendRoutes() {
        // Does the same as resetRoutes, but for the tourist-weekend list.
        if (turistVikendRoutes != null) {
            turistVikendRoutes.clear();
            calendar.setTimeInMillis(presenter.getCustomEditRoute().getChosenDateToRoute());
            startStationView.setText(presenter.getCustomEditRoute().getEntryStationName());
            viaStationView.setText(presenter.getCustomEditRoute().getIntermediateStationName());
            endStationView.setText(presenter.getCustomEditRoute().getExitStationName());
            travelDateView.setText(getFormattedDate());
        }
    }
}
