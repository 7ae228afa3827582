/*
 * Lets the user search for and pick a station, with the screen title set by the position the pick
 * is for. The launching intent carries a search text, a secondary tag and a position code. A
 * non-empty search text is searched and shown at once, while an empty one makes the screen load
 * the stations for the secondary tag instead. Every later edit of the field searches again, and
 * the stations live data refreshes the adapter. Loaded lists switch between the results and an
 * empty view, and an empty list with the loader's loaded flag false brings up a retry dialog that
 * reruns the stations job service.
 */
package com.velnefen.slovenskezeleznice.ui.searchstations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.slovenskezeleznice.service.stations.StationsJobIntentService;
import com.velnefen.slovenskezeleznice.ui.elements.SearchEditText;
import com.velnefen.sz.slovenskezeleznice.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionDialog;
import unnamed.StationsAdapter;
import unnamed.PreferencesViewModelFactory;
import unnamed.StationsViewModel;
import unnamed.StationEntry;
import unnamed.BaseViewModelActivity;

/**
 * Station picker. A clicked station is stored on loader before finishing; going back
 * stores null, so the caller can tell a pick from a cancel.
 */
public class SearchStationActivity extends BaseViewModelActivity<StationsViewModel> implements
        StationsAdapter.Listener, SearchEditText.CancelClickListener {

    /**
     * Extra keys shared by start and initViews; both must use the same strings.
     */
    private static final String SEARCH_STATION_TAG = "SEARCH_STATION_TAG";
    private static final String SEARCH_STATION_TAG_SEC = "SEARCH_STATION_TAG_SEC";
    private static final String SEARCH_STATION_FROM_TAG = "SEARCH_STATION_FROM_TAG";
    public PreferencesViewModelFactory viewModelFactory;
    public SearchEditText searchEditText;
    public RecyclerView resultsList;
    public List<StationEntry> stations = new ArrayList<>();
    public StationsAdapter adapter;
    public TextView emptyView;
    public String searchTag = "";
    public String searchTagSecondary = "";
    /**
     * Set from the view model's loading live data; decides whether an empty station list shows the
     * loader.
     */
    public boolean loadingEnabled = false;
    /**
     * Position code from the intent: 1 and 2 get their own titles, and any other value gets the
     * exit station title.
     */
    public int searchFrom;

    public static void start(Context context, String tag, String tagSecondary, int from) {
        Intent starter = new Intent(context, SearchStationActivity.class);
        starter.putExtra(SEARCH_STATION_TAG, tag);
        starter.putExtra(SEARCH_STATION_FROM_TAG, from);
        starter.putExtra(SEARCH_STATION_TAG_SEC, tagSecondary);
        context.startActivity(starter);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        resultsList = findViewById(R.id.rv_search_stations_result);
        searchEditText = findViewById(R.id.et_search_station);
        emptyView = findViewById(R.id.tv_search_station_empty);
        searchEditText.setCancelImgClicked(this);

        if (getIntent() != null) {
            searchTag = getIntent().getStringExtra(SEARCH_STATION_TAG);
            searchTagSecondary = getIntent().getStringExtra(SEARCH_STATION_TAG_SEC);
            searchFrom = getIntent().getIntExtra(SEARCH_STATION_FROM_TAG, 0);

            // With a starting text, the search runs at once without the secondary tag, the field
            // is filled and the cursor is put at its end. The text watcher is attached further
            // down, so filling the field here does not trigger a second search.
            if (!searchTag.equals("")) {
                viewModel.search(searchTag.trim(), "");
                searchEditText.setTextValue(searchTag, true);
                searchEditText.getEditText().setSelection(searchEditText.getText().length());
            }
            if (searchFrom == 1) {
                setTitle(R.string.enter_station);
            }
            else if (searchFrom == 2) {
                setTitle(R.string.intermediate_station);
            }
            else {
                setTitle(R.string.exit_station);
            }
        }

        setupToolbar();
        setupResultsList();
        styleSearchHint();

        viewModel.init();

        viewModel.getLoadingLiveData().observe(this, this::setLoadingEnabled);

        // Observed only when no starting text was given; otherwise the list comes from the search
        // results alone.
        if (searchTag.equals("")) {
            viewModel.getStationsByTagLiveData(searchTagSecondary)
                    .observe(this, this::onStationsLoaded);
        }

        viewModel.getStationsLiveData().observe(this, this::updateStations);

        searchEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // Each change searches with the trimmed text and the secondary tag, so an
                    // emptied field still searches, with an empty string.
                    viewModel.search(editable.toString().trim(), searchTagSecondary);
                }
            }
        });
    }

    private void setLoadingEnabled(Boolean enabled) {
        // A null value counts as loading.
        loadingEnabled = enabled == null || enabled;
    }

    private void showEmptyError(List<StationEntry> stations, Boolean loadingEnabled) {
        // The retry dialog appears only for an explicit false from the loader together with an
        // empty list; a null flag shows nothing.
        if (loadingEnabled != null && !loadingEnabled && stations.size() == 0) {
            showRetryDialog(3
                    , getString(R.string.text_unknown_error)
                    , getString(R.string.text_no_stations_loaded)
                    , getString(R.string.text_refresh)
            );
        }
    }

    private void onStationsLoaded(List<StationEntry> stations) {
        if (stations != null) {
            // A non-empty list shows the results, hides the loader and allows typing. An empty one
            // locks the field and shows the empty view, and shows the loader only while loading is
            // enabled.
            if (stations.size() > 0) {
                resultsList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                showLoader(false);
                searchEditText.enableEditing();

                if (adapter != null) {
                    adapter.setItems(stations);
                }
            } else {
                searchEditText.disableEditing();
                resultsList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                if (loadingEnabled)
                {
                    showLoader(true);
                }
            }
            // The retry check uses the list from this emission, not the adapter's current items;
            // its observer replaces the one of the emission before.
            loader.getStationsLoaded().removeObservers(this);
            loader.getStationsLoaded().observe(this, loaded -> showEmptyError(stations,
                    loaded));
        }
    }

    private void updateStations(List<StationEntry> loadedStations) {
        if (loadedStations != null) {
            // Search results replace the adapter's items; a null list leaves them unchanged.
            if (adapter != null) {
                adapter.setItems(loadedStations);
            }
        }
    }

    public final void setupResultsList() {
        // The adapter starts on the empty stations list; loaded lists later replace its items
        // through setItems.
        adapter = new StationsAdapter(stations);
        resultsList.setLayoutManager(new LinearLayoutManager(this));
        resultsList.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    public void onStationClick(StationEntry clickedStation) {
        loader.setStationEntry(clickedStation);
        finish();
    }

    public final void showRetryDialog(int dialogType
            , String title, String info, String action) {
        // The loader is hidden before the dialog appears; the dialog's action calls
        // refreshStations, which shows it again.
        showLoader(false);
        ActionDialog dialog
                = ActionDialog.newInstance(this::refreshStations, null, dialogType, title, info, action, false);
        dialog.show(getSupportFragmentManager(), tag);
    }

    public final void styleSearchHint() {
        searchEditText.getEditText().setHint(R.string.text_time_table_exit_station_hint);
        searchEditText.getEditText().setHintTextColor(getResources().getColor(R.color.grey_item_divider));
        searchEditText.getEditText().setTextColor(getResources().getColor(R.color.blackTitle));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activiy_search_stations;
    }

    @Override
    public int getTitleResId() {
        return R.string.enter_station;
    }

    public final void refreshStations() {
        // The job is enqueued with the application context, not the activity.
        showLoader(true);
        Intent jobStationsIntent = new Intent(getApplicationContext(), StationsJobIntentService.class);
        StationsJobIntentService.enqueue(getApplicationContext(), jobStationsIntent);
    }

    @Override
    public void onBackClicked() {
        loader.setStationEntry(null);
        onBackPressed();
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public void onClearRequested() {
        // Clears the field and also forgets the starting text from the intent.
        searchEditText.setTextValue("", true);
        searchTag = "";
    }

    @Override
    public void releaseViews() {

    }
}
