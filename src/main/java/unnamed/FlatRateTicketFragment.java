/*
 * Runs a screen for a flat-rate ticket, where the user picks entry, optional intermediate and exit
 * stations and a travel date, and a sub-menu switches it to a city-ticket view. initViews binds
 * the views, wires the listeners and restores the route. onResume reloads the date, the route kept
 * in the app state and any station the search screen returned, placing that station in the field
 * recorded in selectedEditField. Each change goes through saveRoute, which writes one
 * CustomEditRoute to both the app state and the view model. Search either saves the route as a
 * favorite and opens train connections through the coordinator, or loads a city product preview.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.velnefen.sz.slovenskezeleznice.R;
import com.velnefen.slovenskezeleznice.ui.elements.SearchEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The fragment implements the text, favorite-route and sub-menu callbacks itself, and registers
 * itself as the listener for the search fields and both adapters.
 */
public class FlatRateTicketFragment extends AppBarFragment<TicketsViewModel, Coordinator.FlatRateHost> implements TextChangeListener,
        FavoriteRouteAdapter.Listener, SubMenusAdapter.SubMenuOnClickCallback {

    public SearchEditText entryStationEditText;
    public SearchEditText intermediateStationEditText;
    public SearchEditText exitStationEditText;
    public SearchEditText chooseDateEditText;
    public TextView intermediateStationTextView;
    public ConstraintLayout intermediateStationLayout;
    public ImageView switchIntermediateStationButton;
    public Button searchConnectionButton;
    public TextView emptyFavListTextView;
    public TextView favoriteJourneyTitleTextView;
    public RecyclerView favoriteJourneyRecyclerView;
    public ImageView switchStationsButton;
    public ScrollView mainContentScrollView;
    public ConstraintLayout timetableMainContentLayout;
    public SwitchButton showRelationSwitch;
    public ConstraintLayout relationViewLayout;
    public TextView fragDescriptionTextView;
    public TextView readMoreText;
    public FavoriteRouteAdapter mAdapter;
    public TextView dateTextView;
    public TextView relationViewAdditionalText;
    public RecyclerView subMenuRecyclerView;
    public DatePickerDialog datePickerDialog;
    public Calendar selectedDate;
    /**
     * Kept equal to the date field's displayed text by setDateText, and stored with the date in
     * each saved route.
     */
    public String selectedDateString = "";
    // 1 - entry, 2 - intermediate, 3 - exit station field being edited; 0 - none
    public int selectedEditField = 0;
    /**
     * Set by the date listener to Calendar.DAY_OF_WEEK minus 1, so Sunday gives 0 and Saturday
     * gives 6.
     */
    public int dow = 0;
    /**
     * Read and flipped only by toggleIntermediateViewVisibility: true means the next toggle hides
     * the row, false means it shows it. onResume sets the opposite of the state it wants and then
     * toggles.
     */
    public boolean isIntermediateStationLayoutDeployed = false;
    public FavoriteRoute favoriteRoute;
    public DatePickerDialog.OnDateSetListener onDateSetListener;
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * The app state, under the name this screen gives it.
     */
    public AppState model;

    /**
     * The ids and names mirror what the station fields show and are what saveRoute stores. The
     * text fields are read only for the empty checks and the swap.
     */
    public int stationEntryId;
    public String stationExitName;
    public String stationEntryName;
    public int stationExitId;
    /**
     * -1 stands for "no intermediate station"; hiding the intermediate row resets it to -1.
     */
    public int intermediateStationId = -1;
    public String intermediateStationName;

    /**
     * One listener shared by the search button, the intermediate-station label and both switch
     * buttons; onMyClick tells them apart by view id.
     */
    public final ClickListener mClickListener = new ClickListener() {
        @Override
        public void onClicked(View v) {
            onMyClick(v);
        }
    };

    /**
     * The arguments bundle is empty, so the fragment's state comes from the app state and the view
     * model.
     */
    public static FlatRateTicketFragment newInstance() {
        final Bundle args = new Bundle();
        FlatRateTicketFragment fragment = new FlatRateTicketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_timetable_flat_rate;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public void onBackClicked() {
        getCoordinator().close();
    }

    @Override
    public int getTitleResId() {
        return R.string.title_timetable_flat_rate;
    }

    @Override
    public void onTextChanged(String text) {
    }

    /**
     * Picked means the field text is not empty; the text isn't trimmed, so a name of only spaces
     * still counts as picked.
     */
    public final boolean isEntryStationPicked() {
        return !entryStationEditText.getText().equals("");
    }

    public final boolean isExitStationPicked() {
        return !exitStationEditText.getText().equals("");
    }

    /**
     * Hides the intermediate row, turns the label back into "add", shows the entry/exit switch
     * again and applies the constraints cloned from fragment_timetable. The favorites list is
     * excluded from the transition, so its children don't animate.
     */
    public final void showAddIntermediateStationLayout() {
        intermediateStationLayout.setVisibility(View.GONE);
        intermediateStationTextView.setText(R.string.add_intermediate_station);
        //change constraints back

        switchStationsButton.setVisibility(View.VISIBLE);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(context, R.layout.fragment_timetable);
        Transition transition = new AutoTransition();
        transition.excludeChildren(favoriteJourneyRecyclerView, true);
        constraintSet.applyTo(timetableMainContentLayout);
        TransitionManager.beginDelayedTransition(timetableMainContentLayout, transition);
    }

    /**
     * The adapter starts with an empty list; showFavoriteOnScreen fills it once the favorites
     * LiveData emits. Nested scrolling is turned off so the list scrolls with the outer
     * ScrollView, and it is made unfocusable so it doesn't take focus from the fields.
     */
    public final void initFavoriteJourneyRecyclerView() {
        mAdapter = new FavoriteRouteAdapter(new ArrayList<>());
        favoriteJourneyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        favoriteJourneyRecyclerView.setAdapter(mAdapter);
        mAdapter.setListener(this);
        favoriteJourneyRecyclerView.setNestedScrollingEnabled(false);
        favoriteJourneyRecyclerView.setFocusable(false);
    }


    @Override
    public void onEditTextClick(View editText) {
        if (editText.getId() == entryStationEditText.getId()) {
            selectedEditField = 1;
            getCoordinator().showSearchStations(entryStationEditText.getText().trim(), exitStationEditText.getText().trim(), selectedEditField);
        } else if (editText.getId() == intermediateStationEditText.getId()) {
            selectedEditField = 2;
            getCoordinator().showSearchStations(intermediateStationEditText.getText().trim(), entryStationEditText.getText().trim(), selectedEditField);
        } else if (editText.getId() == exitStationEditText.getId()) {
            selectedEditField = 3;
            getCoordinator().showSearchStations(exitStationEditText.getText().trim(), entryStationEditText.getText().trim(), selectedEditField);
        } else if (editText.getId() == chooseDateEditText.getId()) {
            openDatePickerDialog();
        }
    }

    /**
     * Two entries whose counts, 1 for flat-rate and 2 for city month, are the keys
     * onSubMenuVhClick switches on. A new adapter is built on each call, replacing the previous
     * one.
     */
    public final void initSubMenu() {
        List<NameCountEntry> lista = new ArrayList<>();
        lista.add(new NameCountEntry(this.getString(R.string.menu_item_flatrate), 1, true));
        lista.add(new NameCountEntry(this.getString(R.string.menu_item_city_month), 2, false));
        SubMenusAdapter subMenusAdapter = new SubMenusAdapter(lista, this);
        subMenuRecyclerView.setAdapter(subMenusAdapter);
        subMenuRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onStationSet(FavoriteRoute favoriteRoute) {
        if (favoriteRoute != null) {
            viewModel.updateFavoriteRoute(favoriteRoute);
        }
    }

    @Override
    public void onSubMenuVhClick(NameCountEntry nameCount) {
        switch (nameCount.getCount()) {
            case 1:
                setupDescriptionLink();
                chooseDateEditText.setVisibility(View.VISIBLE);
                relationViewLayout.setVisibility(View.VISIBLE);
                favoriteJourneyRecyclerView.setVisibility(View.VISIBLE);
                favoriteJourneyTitleTextView.setVisibility(View.VISIBLE);
                dateTextView.setVisibility(View.VISIBLE);
                break;
            case 2:
                SpannableStringBuilder builderName = TextFormatter.withBoldWords(this.getString(R.string.city_ticket_description), getResources().getStringArray(R.array.city_ticket_avt_bold_words));
                fragDescriptionTextView.setText(builderName);
                chooseDateEditText.setVisibility(View.GONE);
                relationViewLayout.setVisibility(View.GONE);
                favoriteJourneyRecyclerView.setVisibility(View.GONE);
                favoriteJourneyTitleTextView.setVisibility(View.GONE);
                dateTextView.setVisibility(View.GONE);
                emptyFavListTextView.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Clicks from views other than these three kinds do nothing.
     */
    public final void onMyClick(View v) {
        if (v.getId() == searchConnectionButton.getId()) {
            onSearchConnectionClick();
        } else if (v.getId() == intermediateStationTextView.getId()) {
            onAddIntermediateStationClicked();
        } else if (v.getId() == switchStationsButton.getId()
                || v.getId() == switchIntermediateStationButton.getId()) {
            switchStations(v);
        }
    }

    /**
     * Posted by switchStations to re-enable the entry/exit switch once its rotation ends.
     */
    private void enableEnterButton() {
        switchStationsButton.setEnabled(true);
    }

    private void enableSwitchButton() {
        switchIntermediateStationButton.setEnabled(true);
    }

    @Override
    public void onStationChosen(FavoriteRoute route) {
        if (route != null) {
            model.setStationEntry(null);
            stationEntryId = route.getEntryStationId();
            stationEntryName = route.getEntryStationName();
            stationExitId = route.getExitStationId();
            stationExitName = route.getExitStationName();
            intermediateStationId = route.getIntermediateStationId();
            intermediateStationName = route.getIntermediateStationName();
            showRelationSwitch.setChecked(true);
            saveRoute();
            getCoordinator().findConnectionOnTrain();
        }
    }

    /**
     * An open picker is dismissed first, so only one dialog shows at a time. The dialog opens on
     * selectedDate, which must already be set by initializeDateLogic. Selection runs from now to
     * two months ahead.
     */
    public final void openDatePickerDialog() {
        Calendar maxDate = Calendar.getInstance(Locale.GERMAN);
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }
        datePickerDialog = new DatePickerDialog(
                context,
                onDateSetListener,
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH));

        datePickerDialog
                .getDatePicker()
                .setMinDate(Calendar.getInstance(Locale.GERMAN).getTimeInMillis());
        // Calendar.add clamps the day of month, so 31 December plus two months gives the last day
        // of February.
        maxDate.add(Calendar.MONTH, 2);
        datePickerDialog
                .getDatePicker()
                .setMaxDate(maxDate.getTimeInMillis());
        datePickerDialog.show();
    }


    public final void onAddIntermediateStationClicked() {
        toggleIntermediateViewVisibility();
    }

    /**
     * The time offset is reset to 0 before every search. With the switch on and a station missing,
     * a hidden relation layout (city tab) loads the card's city product and opens its preview.
     * Otherwise the empty fields are marked.
     */
    public final void onSearchConnectionClick() {
        model.setCurrentTimeExtraFiveMin(0);
        // The first branch needs the switch on and either a missing station or a hidden relation
        // layout. For example, on the flat-rate tab with both stations set, the relation layout is
        // visible and both checks pass, so the route is saved and searched. On the city tab the
        // layout is GONE, so the city product loads whatever the stations are.
        if (showRelationSwitch.isChecked() && (!isEntryStationPicked() || !isExitStationPicked() || relationViewLayout.getVisibility() != View.VISIBLE)) {
            if (relationViewLayout.getVisibility() == View.GONE) {
                // The city product is loaded for the selected day's millis, and showCityPreview is
                // passed as the callback that receives the result.
                viewModel.loadCityProduct(model, selectedDate.getTimeInMillis(), getCoordinator()::showCityPreview);
            } else {
                if (!isEntryStationPicked()) {
                    markStationNotPicked(entryStationEditText);
                }
                if (!isExitStationPicked()) {
                    markStationNotPicked(exitStationEditText);
                }
            }
        } else {
            // saveRoute must run first: fillFavoriteRoute reads every value back from the route
            // stored in the app state, not from the fields.
            saveRoute();
            fillFavoriteRoute();
            getCoordinator().findConnectionOnTrain();

        }
    }

    /**
     * selectedDate ends up as the date kept in model (today when none) at 00:00:00.000 in the
     * default time zone. It must be non-null before the picker, saveRoute or onPause use it.
     */
    public final void initializeDateLogic() {
        // Zero or a negative value means no date was stored, so the current moment is used
        // instead.
        if (model.getFlatRateSelectedDate() > 0) {
            selectedDate = Calendar.getInstance(Locale.GERMAN);
            selectedDate.setTimeInMillis(model.getFlatRateSelectedDate());
        } else {
            selectedDate = Calendar.getInstance(Locale.GERMAN);
        }
        // Truncates to midnight of the same day, so a stored 14:35:12.250 on a given date becomes
        // 00:00:00.000 of that date.
        Calendar tempDate = (Calendar) selectedDate.clone();
        tempDate.set(Calendar.HOUR_OF_DAY, 00);
        tempDate.set(Calendar.MINUTE, 00);
        tempDate.set(Calendar.SECOND, 00);
        tempDate.set(Calendar.MILLISECOND, 00);

        selectedDate.setTime(tempDate.getTime());
        // setDateText also refreshes selectedDateString, so the text and the Calendar agree.
        setDateText(selectedDate.getTimeInMillis());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the picked day so that initializeDateLogic in the next onResume restores it.
        model.setFlatRateSelectedDate(selectedDate.getTimeInMillis());

    }

    @Override
    public void onResume() {
        super.onResume();
        // The date is restored before anything else so that saveRoute at the end stores it.
        initializeDateLogic();
        if (model.getFlatRateCustomEditRoute() != null) {
            if (model.getFlatRateCustomEditRoute().getEntryStationName() != null) {
                stationEntryName = model.getFlatRateCustomEditRoute().getEntryStationName();
                entryStationEditText.setTextValue(model.getFlatRateCustomEditRoute().getEntryStationName(), false);
                stationEntryId = model.getFlatRateCustomEditRoute().getEntryStationId();
            }
            if (model.getFlatRateCustomEditRoute().getExitStationName() != null) {
                stationExitName = model.getFlatRateCustomEditRoute().getExitStationName();
                exitStationEditText.setTextValue(model.getFlatRateCustomEditRoute().getExitStationName(), false);
                stationExitId = model.getFlatRateCustomEditRoute().getExitStationId();
            }
            // The flag is set to the opposite of the wanted state because
            // toggleIntermediateViewVisibility flips it. With a stored intermediate name, false
            // becomes true and the row is shown. Without one, true becomes false, and the row is
            // hidden, cleared and saved.
            if (model.getFlatRateCustomEditRoute().getIntermediateStationName() != null) {
                intermediateStationName = model.getFlatRateCustomEditRoute().getIntermediateStationName();
                intermediateStationEditText.setTextValue(model.getFlatRateCustomEditRoute().getIntermediateStationName(), false);
                intermediateStationId = model.getFlatRateCustomEditRoute().getIntermediateStationId();
                isIntermediateStationLayoutDeployed = false;
            } else {
                isIntermediateStationLayoutDeployed = true;
            }

            toggleIntermediateViewVisibility();
        }


        // A station returned from search is applied after the stored route, so it overrides the
        // field selected in onEditTextClick. Both field backgrounds are reset from the error
        // style.
        if (model.getStationEntry() != null && !model.getStationEntry().getStationName().equals("")) // choose station
        {
            entryStationEditText.getParentLayout().setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_background_edit_text));
            exitStationEditText.getParentLayout().setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_background_edit_text));
            if (selectedEditField == 1) {
                entryStationEditText.setTextValue(model.getStationEntry().getStationName(), false);
                stationEntryId = model.getStationEntry().getStationId();
                stationEntryName = model.getStationEntry().getStationName();
            } else if (selectedEditField == 2) {
                intermediateStationEditText.setTextValue(model.getStationEntry().getStationName(), false);
                intermediateStationId = model.getStationEntry().getStationId();
                intermediateStationName = model.getStationEntry().getStationName();
                // The same flag trick forces the intermediate row to be shown after an
                // intermediate station is chosen.
                isIntermediateStationLayoutDeployed = false;
                toggleIntermediateViewVisibility();
            } else if (selectedEditField == 3) {
                exitStationEditText.setTextValue(model.getStationEntry().getStationName(), false);
                stationExitId = model.getStationEntry().getStationId();
                stationExitName = model.getStationEntry().getStationName();
            }
            // Cleared so the search result is applied once, not on every resume.
            model.setStationEntry(null);
        }
        // Each resume ends by writing the route rebuilt from the backing fields back to the app
        // state and the view model.
        saveRoute();
    }

    @Override
    public void releaseViews() {
        searchConnectionButton.setOnClickListener(null);
        intermediateStationTextView.setOnClickListener(null);
        switchStationsButton.setOnClickListener(null);
        switchIntermediateStationButton.setOnClickListener(null);
        entryStationEditText = null;
        intermediateStationEditText = null;
        exitStationEditText = null;
        chooseDateEditText = null;
        intermediateStationTextView = null;
        intermediateStationLayout = null;
        switchIntermediateStationButton = null;
        searchConnectionButton = null;
        emptyFavListTextView = null;
        favoriteJourneyTitleTextView = null;
        favoriteJourneyRecyclerView = null;
        switchStationsButton = null;
        mainContentScrollView = null;
        timetableMainContentLayout = null;
        fragDescriptionTextView = null;
        readMoreText = null;
        showRelationSwitch = null;
        relationViewLayout = null;
        subMenuRecyclerView = null;
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }
    }

    /**
     * Builds the route from the backing ids and names, the selected date and its text, and the
     * switch state. The values true, false and 1 and the card id from the app state are passed as
     * they are. It needs selectedDate and showRelationSwitch to be set, so it can only run between
     * initViews and releaseViews.
     */
    public final void saveRoute() {
        boolean showRelation = showRelationSwitch.isChecked();
        CustomEditRoute customEditRoute = new CustomEditRoute(
                stationEntryId,
                stationExitId,
                intermediateStationId,
                stationEntryName,
                intermediateStationName,
                stationExitName,
                selectedDate.getTimeInMillis(),
                selectedDateString,
                true,
                false,
                1,
                model.getSelectedCuid(),
                showRelation
        );
        model.setFlatRateCustomEditRoute(customEditRoute);
        // The view model keeps the same route object that restoreState reads back when the view is
        // created again.
        viewModel.setCustomEditRoute(customEditRoute);
    }

    /**
     * The link text inside the description opens the seasonal-ticket URL. LinkMovementMethod is
     * needed for the ClickableSpan to receive taps.
     */
    public final void setupDescriptionLink() {
        SpannableString spannableString = new SpannableString(getString(R.string.flatrate_ticket_description));
        spannableString = TextFormatter.withLink(spannableString, getString(R.string.flatrate_ticket_description_link), ContextCompat.getColor(context, R.color.blue_link),
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        ExternalIntents.openUrl(context, getString(R.string.seasonal_ticket_url));

                    }
                });
        fragDescriptionTextView.setText(spannableString);
        fragDescriptionTextView.setClickable(true);
        fragDescriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows a red "not picked" hint and an error background. onResume and switchStations put the
     * normal background back once a name is present.
     */
    public final void markStationNotPicked(SearchEditText editText) {
        editText.getEditText().setHint(getResources().getString(R.string.text_time_table_station_not_picked));
        editText.getEditText().setHintTextColor(getResources().getColor(R.color.red_no_text_station_selected));
        editText.getParentLayout().setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_background_error_edit_text));
    }

    /**
     * Every value comes from the route saved in the app state, so saveRoute must run just before
     * this. The last argument stamps the favorite with the current time before it is inserted
     * through the view model.
     */
    public final void fillFavoriteRoute() {
        favoriteRoute = new FavoriteRoute(model.getFlatRateCustomEditRoute().getEntryStationId()
                , model.getFlatRateCustomEditRoute().getExitStationId(),
                model.getFlatRateCustomEditRoute().getIntermediateStationId(),
                model.getFlatRateCustomEditRoute().getTicketReturnType(),
                model.getFlatRateCustomEditRoute().getEntryStationName(),
                model.getFlatRateCustomEditRoute().getIntermediateStationName(),
                model.getFlatRateCustomEditRoute().getExitStationName(),
                model.getFlatRateCustomEditRoute().getChosenDateToRoute(),
                model.getFlatRateCustomEditRoute().isSbReturnTicketChecked(),
                model.getFlatRateCustomEditRoute().isRelationWithOtherTrainsTypeChosen(),
                model.getFlatRateCustomEditRoute().isSbReturnTicketChecked(),
                Calendar.getInstance(Locale.GERMAN).getTimeInMillis());
        viewModel.insertFavoriteRoute(favoriteRoute);

    }

    /**
     * Hiding the row also clears the intermediate text, name and id (-1) and saves the route, so a
     * removed intermediate station is not searched. Showing it saves nothing. The sub-menu is
     * rebuilt on both paths.
     */
    public final void toggleIntermediateViewVisibility() {
        if (isIntermediateStationLayoutDeployed) {
            isIntermediateStationLayoutDeployed = false;
            showAddIntermediateStationLayout();
            intermediateStationEditText.setTextValue("", false);
            intermediateStationName = null;
            intermediateStationId = -1;
            saveRoute();

        } else {
            isIntermediateStationLayoutDeployed = true;
            showIntermediateStationLayout();
        }
        initSubMenu();
    }

    /**
     * Applies the constraints cloned from fragment_timetable_animated and turns the label into
     * "remove". The entry/exit switch is hidden, leaving the intermediate row's own switch button.
     */
    public final void showIntermediateStationLayout() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(context, R.layout.fragment_timetable_animated);
        Transition transition = new AutoTransition();
        transition.excludeChildren(favoriteJourneyRecyclerView, true);
        constraintSet.applyTo(timetableMainContentLayout);
        TransitionManager.beginDelayedTransition(timetableMainContentLayout, transition);
        intermediateStationLayout.setVisibility(View.VISIBLE);
        intermediateStationTextView.setText(R.string.remove_intermediate_station);
        switchStationsButton.setVisibility(View.GONE);
    }

    /**
     * Both buttons perform the same entry/exit swap; the intermediate station is untouched. For
     * example, entry "A" with id 5 and an empty exit with id 0 become an empty entry with id 0 and
     * exit "A" with id 5, and the entry field is then marked red.
     */
    public final void switchStations(View view) {
        String stationNameA = entryStationEditText.getText();
        String stationNameB = exitStationEditText.getText();
        int stationAId = stationEntryId;
        int stationBId = stationExitId;
        entryStationEditText.setTextValue(stationNameB, false);
        exitStationEditText.setTextValue(stationNameA, false);
        stationEntryName = stationNameB;
        stationExitName = stationNameA;
        stationEntryId = stationBId;
        stationExitId = stationAId;

        // The tapped button stays disabled for the animator's duration while it rotates 180°, so
        // repeated taps during the spin are ignored.
        if (view.getId() == switchStationsButton.getId()) {
            switchStationsButton.setEnabled(false);
            switchStationsButton.animate().rotationBy(180f).start();
            switchStationsButton.postDelayed(this::enableEnterButton, switchStationsButton.animate().getDuration());
        } else if (view.getId() == switchIntermediateStationButton.getId()) {
            switchIntermediateStationButton.setEnabled(false);
            switchIntermediateStationButton.animate().rotationBy(180f).start();
            switchIntermediateStationButton.postDelayed(this::enableSwitchButton, switchIntermediateStationButton.animate().getDuration());
        }

        saveRoute();
        if (stationEntryName.equals("")) {
            markStationNotPicked(entryStationEditText);
        } else {
            entryStationEditText.getParentLayout().setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_background_edit_text));
        }
        if (stationExitName.equals("")) {
            markStationNotPicked(exitStationEditText);
        } else {
            exitStationEditText.getParentLayout().setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_background_edit_text));
        }

    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        entryStationEditText = rootView.findViewById(R.id.et_search_enter_station_search_flatrate);
        intermediateStationEditText = rootView.findViewById(R.id.et_search_intermediate_station);
        exitStationEditText = rootView.findViewById(R.id.et_search_exit_station_search_flatrate);
        chooseDateEditText = rootView.findViewById(R.id.et_search_pick_up_date_traveling_station);
        intermediateStationTextView = rootView.findViewById(R.id.tv_intermediate_station_search_flatrate);
        intermediateStationLayout = rootView.findViewById(R.id.cl_intermediate_layout);
        switchIntermediateStationButton = rootView.findViewById(R.id.iv_switch_intermediate_stations);
        searchConnectionButton = rootView.findViewById(R.id.btn_find_connection_search_flatrate);
        emptyFavListTextView = rootView.findViewById(R.id.tv_favorite_journey_empty);
        favoriteJourneyTitleTextView = rootView.findViewById(R.id.tv_favorite_journey_tt);
        favoriteJourneyRecyclerView = rootView.findViewById(R.id.rv_favorite_journey_search_flatrate);
        switchStationsButton = rootView.findViewById(R.id.iv_switch_enter_exit_stations);
        mainContentScrollView = rootView.findViewById(R.id.nsv_search_flatrate_ticket);
        timetableMainContentLayout = rootView.findViewById(R.id.cl_timetable_main);
        fragDescriptionTextView = rootView.findViewById(R.id.tv_description_flatrate);
        readMoreText = rootView.findViewById(R.id.tv_description_flatrate_label);
        showRelationSwitch = rootView.findViewById(R.id.sb_show_relation_view);
        relationViewLayout = rootView.findViewById(R.id.cl_relation_view);
        dateTextView = rootView.findViewById(R.id.tv_date_traveling_station_search_flatrate);
        relationViewAdditionalText = rootView.findViewById(R.id.tv_show_relation_view);
        subMenuRecyclerView = rootView.findViewById(R.id.rvSubmenu);


        searchConnectionButton.setOnClickListener(mClickListener);
        intermediateStationTextView.setOnClickListener(mClickListener);
        switchStationsButton.setOnClickListener(mClickListener);
        switchIntermediateStationButton.setOnClickListener(mClickListener);
        initializeDateLogic();
        hideActionButtons();


        showRelationSwitch.setOnCheckedChangeListener((clickedView, isChecked) -> {
            if (isChecked) {
                AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
                relationViewLayout.setVisibility(View.VISIBLE);
                favoriteJourneyTitleTextView.setVisibility(View.VISIBLE);
                favoriteJourneyRecyclerView.setVisibility(View.VISIBLE);
                // The observer is bound to the view's lifecycle, so it stops receiving updates
                // when the view is destroyed.
                Observer<List> observer = list -> showFavoriteOnScreen(list);
                viewModel.getFavoriteRoutes().observe(getViewLifecycleOwner(), observer);
            } else {
                AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
                relationViewLayout.setVisibility(View.GONE);
                favoriteJourneyTitleTextView.setVisibility(View.GONE);
                favoriteJourneyRecyclerView.setVisibility(View.GONE);
                emptyFavListTextView.setVisibility(View.GONE);
            }
        });

        // The switch is forced on and then hidden. The favorites views are hidden again right
        // after and only reappear when showFavoriteOnScreen receives a non-empty list.
        showRelationSwitch.setChecked(true);
        showRelationSwitch.setVisibility(View.GONE);
        setupDescriptionLink();
        favoriteJourneyRecyclerView.setVisibility(View.GONE);
        favoriteJourneyTitleTextView.setVisibility(View.GONE);
        initFavoriteJourneyRecyclerView();

        chooseDateEditText.setListener(this);
        entryStationEditText.setListener(this);
        intermediateStationEditText.setListener(this);
        exitStationEditText.setListener(this);
        // Sets the picked day at 0:00:00; milliseconds are left as they were. The route is not
        // saved here; the new date is stored by the next saveRoute.
        onDateSetListener = (view, year, month, dayOfMonth) -> {
            if (selectedDate == null) {
                selectedDate = Calendar.getInstance(Locale.GERMAN);
            }
            selectedDate.set(Calendar.YEAR, year);
            selectedDate.set(Calendar.MONTH, month);
            selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            selectedDate.set(Calendar.HOUR_OF_DAY, 0);
            selectedDate.set(Calendar.MINUTE, 0);
            selectedDate.set(Calendar.SECOND, 0);
            dow = selectedDate.get(Calendar.DAY_OF_WEEK) - 1;
            setDateText(selectedDate.getTime().getTime());
        };


        // restoreState runs after the field listeners are set and the date is initialised, and the
        // sub-menu is built last.
        restoreState();
        initSubMenu();
    }

    /**
     * With a non-empty list and an adapter, the list is shown and its items replace the app
     * state's favorites. With a null or empty list, the app state's list is cleared and the empty
     * label is shown. A non-empty list with no adapter changes nothing.
     */
    private void showFavoriteOnScreen(List list) {
        if (list != null && list.size() > 0) {
            if (mAdapter != null) {
                favoriteJourneyTitleTextView.setVisibility(View.VISIBLE);
                favoriteJourneyRecyclerView.setVisibility(View.VISIBLE);
                emptyFavListTextView.setVisibility(View.GONE);
                mAdapter.setItems(list);
                model.getFavoriteRouteList().clear();
                model.setFavoriteRouteList(list);

            }
        } else {
            model.getFavoriteRouteList().clear();
            favoriteJourneyTitleTextView.setVisibility(View.GONE);
            favoriteJourneyRecyclerView.setVisibility(View.GONE);
            emptyFavListTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * selectedDateString is read back from the field, so it always matches exactly what is shown.
     */
    public final void setDateText(long selectedDate) {
        chooseDateEditText.setTextValue(DateFormatter.formatWeekdayDate(context, selectedDate), false);
        selectedDateString = chooseDateEditText.getText();
    }

    /**
     * The four fields are made non-editable, so they act only as buttons that go through
     * onEditTextClick. A route still held by the view model is moved to the current selectedDate
     * and its text, then copied into the app state.
     */
    public final void restoreState() {
        entryStationEditText.getEditText().setHint(R.string.text_time_table_entry_station_hint);
        entryStationEditText.disableEditing();
        intermediateStationEditText.getEditText().setHint(R.string.text_time_table_intermediate_station_hint);
        intermediateStationEditText.disableEditing();
        exitStationEditText.getEditText().setHint(R.string.text_time_table_exit_station_hint);
        exitStationEditText.disableEditing();
        chooseDateEditText.disableEditing();

        if (viewModel.getCustomEditRoute() != null) {
            CustomEditRoute customEditRoute = viewModel.getCustomEditRoute();
            customEditRoute.setChosenDateToRoute(selectedDate.getTimeInMillis());
            customEditRoute.setSelectedDate(selectedDateString);
            model.setFlatRateCustomEditRoute(viewModel.getCustomEditRoute());
        }
    }
}
