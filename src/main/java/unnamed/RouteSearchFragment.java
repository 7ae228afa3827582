/*
 * Collects a journey query and hands it to the process screen. initViews binds the views, reads
 * the menu id, wires the listeners and the favorites list, creates the calendar and then calls
 * initFields. onResume restores the date and the saved route, applies a station just chosen in the
 * search (delivered through routeData.getStationEntry and routed by clickedField), syncs the
 * return ticket and saves. Every edit ends in saveCustomRoute, which writes one CustomEditRoute to
 * both routeData and the view model. releaseViews nulls every view field, so view-touching methods
 * belong between initViews and releaseViews.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import androidx.lifecycle.ViewModelProvider;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.velnefen.slovenskezeleznice.ui.elements.SearchEditText;
import com.velnefen.slovenskezeleznice.ui.process.ProcessActivity;
import com.velnefen.sz.slovenskezeleznice.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Screen for planning a journey: entry, optional intermediate and exit stations, a travel date and
 * a return-ticket switch. The choices are kept as a CustomEditRoute in routeData and the view
 * model, and the process screen is started from them.
 */
public class RouteSearchFragment extends BaseViewModelFragment<TicketsViewModel, Coordinator.MainHost>
    implements TextChangeListener, FavoriteRouteAdapter.Listener {

    /**
     * Argument key written by newInstance and read back in initViews.
     */
    public static final String EXTRA_MENU_ID = "extra.menu-id";

    public SearchEditText enterStationField;

    public SearchEditText intermediateStationField;

    public SearchEditText exitStationField;

    public SearchEditText dateField;

    public TextView intermediateToggleText;

    public ConstraintLayout intermediateLayout;

    public ImageView switchIntermediateButton;

    public ConstraintLayout extraParametersLayout;

    public SwitchButton returnTicketSwitch;

    public TextView extraParametersText;

    public Button findConnectionButton;

    public TextView favoriteEmptyText;

    public TextView favoriteText;

    public RecyclerView favoriteList;

    public ImageView switchEnterExitButton;

    public NestedScrollView scrollView;

    public ConstraintLayout mainLayout;

    public TextView description;

    public TextView descriptionLabel;

    /**
     * These names, not the field texts, are what saveCustomRoute stores, so every path that
     * changes a field also sets the matching name.
     */
    public String entryStationName;
    public String exitStationName;

    /**
     * intermediateVisible tracks whether the intermediate row is shown and is flipped only by
     * toggleIntermediateStation. extraParamsVisible does the same for the extra-parameters block.
     */
    public boolean intermediateVisible = false;
    public boolean extraParamsVisible = false;

    public FavoriteRouteAdapter adapter;

    /**
     * returnTicket follows the switch through onReturnTicketChanged or a restored route.
     * returnTicketIndex is derived from it wherever the route is restored.
     */
    public boolean returnTicket = false;
    public int returnTicketIndex;
    /**
     * The formatted date text. updateDateField copies it from the date field, and saveCustomRoute
     * stores it in the route.
     */
    public String selectedDate = "";

    /**
     * calendar holds the chosen travel date. It is created in initViews, rebuilt by
     * restoreSelectedDate and changed by onDateSet. The dialog is kept so a showing picker can be
     * dismissed before a new one opens or the views go away.
     */
    public Calendar calendar;
    public DatePickerDialog datePickerDialog;
    public DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Stays 0 until a station field is tapped. The date field leaves it unchanged.
     */
    public int clickedField = 0;

    /**
     * Nothing in this class assigns it; getViewModelFactory returns it as it stands.
     */
    public RouteViewModelFactory viewModelFactory;
    /** The app state, under the name this screen gives it. */
    public AppState routeData;
    /**
     * Each id travels with its name: swaps, favorites and restores set the pair together.
     */
    public int entryStationId;
    public int exitStationId;

    /**
     * Set only in onDateSet and 0 until a date has been picked there.
     */
    public int dayOfWeek = 0;

    /**
     * -1 means no intermediate station is set. Hiding the intermediate row resets it to this
     * value.
     */
    public int intermediateStationId = -1;
    /**
     * Null whenever the toggle has hidden the intermediate row.
     */
    public String intermediateStationName;
    /**
     * Read from the arguments in initViews. A value of 2 also sets the last flag of every
     * CustomEditRoute that saveCustomRoute builds.
     */
    public int menuId;

    /**
     * The menu id is passed through the arguments so it survives recreation. A value of 2 switches
     * the screen to its no-refund variant in initViews.
     */
    public static RouteSearchFragment newInstance(int menuId) {

        Bundle args = new Bundle();
        args.putInt(EXTRA_MENU_ID, menuId);

        RouteSearchFragment fragment = new RouteSearchFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    /**
     * One listener instance serves all six clickable views; onViewClicked tells them apart by id.
     * releaseViews detaches it from each view.
     */
    public final ClickListener clickListener = new ClickListener() {
        @Override
        public void onClicked(View v) {
            onViewClicked(v);
        }
    };

    /**
     * Returns true when the field holds text, despite the name. Callers treat true as "a station
     * is filled in".
     */
    public final boolean isEnterStationEmpty() {
        // Checking if it has text inserted
        return !enterStationField.getText().equals("");
    }

    /**
     * Returns true when the field holds text, as in isEnterStationEmpty.
     */
    public final boolean isExitStationEmpty() {
        // Checking if it has text inserted
        return !exitStationField.getText().equals("");
    }

    /**
     * Hides the intermediate row and shows the entry/exit swap button again. The two buttons are
     * never visible together.
     */
    public final void retractIntermediateStation() {
        // Hides the row, restores the toggle label and brings back the entry/exit swap button. The
        // reverse of expandIntermediateStation.
        intermediateLayout.setVisibility(View.GONE);
        intermediateToggleText.setText(R.string.add_intermediate_station);
        switchEnterExitButton.setVisibility(View.VISIBLE);

        // Cloning the base layout puts mainLayout back on its non-animated constraints. The
        // favorites list is excluded from the bounds transition.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(context, R.layout.fragment_timetable);
        Transition transitionSet = new ChangeBounds();
        transitionSet.excludeTarget(favoriteList, true);
        constraintSet.applyTo(mainLayout);

        TransitionManager.beginDelayedTransition(mainLayout, transitionSet);
    }

    /**
     * The adapter starts empty and is filled by showFavoriteRoutes. Nested scrolling is off so the
     * list scrolls with the surrounding NestedScrollView.
     */
    public final void setupFavoriteList() {
        // Starts from a fresh empty list each time. showFavoriteRoutes later hands the adapter the
        // real items.
        List<FavoriteRoute> dataSet = new ArrayList<>();
        adapter = new FavoriteRouteAdapter(dataSet);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        favoriteList.setLayoutManager(layoutManager);
        favoriteList.setAdapter(adapter);
        // The fragment receives onStationChosen and onStationSet from the adapter.
        adapter.setListener(this);
        favoriteList.setNestedScrollingEnabled(false);
        favoriteList.setFocusable(false);
    }

    /**
     * Both swap buttons go to swapStations, which uses the view to decide which button to animate.
     */
    public final void onViewClicked(View view) {
        // Ids are compared against the bound views, so this depends on those views still being
        // non-null.
        if (view.getId() == findConnectionButton.getId()) {
            onFindConnectionClick();
        }
        else if (view.getId() == intermediateToggleText.getId()) {
            onIntermediateClick();
        }
        else if (view.getId() == extraParametersText.getId()) {
            onExtraParamsClick();
        }
        else if (view.getId() == returnTicketSwitch.getId()) {
            onReturnTicketToggle();
        }
        else if (view.getId() == switchEnterExitButton.getId()) {
            // Both swap buttons perform the same entry/exit swap; only the animated button
            // differs.
            swapStations(view);
        }
        else if (view.getId() == switchIntermediateButton.getId()) {
            swapStations(view);
        }
    }

    /**
     * Any dialog already showing is dismissed first, so only one picker is ever open.
     */
    public final void showDatePicker() {
        Calendar maxDate = Calendar.getInstance(Locale.GERMAN);
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }
        // The picker opens on the date held in calendar, which can be a restored date rather than
        // today.
        datePickerDialog = new DatePickerDialog(context, dateSetListener, calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Dates before now cannot be picked.
        datePickerDialog.getDatePicker()
            .setMinDate(Calendar.getInstance(Locale.GERMAN).getTimeInMillis());
        // The upper bound is two calendar months from today. Calendar.add clamps the day, so day
        // 31 plus two months lands on day 30 when the target month has 30 days.
        maxDate.add(Calendar.MONTH, 2);
        datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Thin wrappers so that onViewClicked can dispatch by id.
     */
    public final void onExtraParamsClick() {
        toggleExtraParameters();
    }

    public final void onIntermediateClick() {
        toggleIntermediateStation();
    }

    /**
     * Both fields must hold text before the route is saved and the process screen starts. That
     * screen gets mode 4 with a return ticket and 3 without.
     */
    public final void onFindConnectionClick() {

        // Cleared on every attempt, including one that fails the check below.
        routeData.setCurrentTimeExtraFiveMin(0);
        if (isEnterStationEmpty() && isExitStationEmpty()) {
            // The route is saved into routeData before resetRouteData runs, and then the process
            // screen starts. For example, with the switch on, the mode is 4.
            saveCustomRoute();
            routeData.resetRouteData();
            ProcessActivity.start(context, returnTicket ? 4 : 3);
        } else {
            // Display Text hint if the user tries to click ahead without selecting
            // entering or exiting station
            if (!isEnterStationEmpty()) {
                // Each empty field is marked on its own, so when both are empty, both get the hint
                // and the error background.
                markFieldError(enterStationField);
            }
            if (!isExitStationEmpty()) {
                markFieldError(exitStationField);
            }
        }
    }

    /**
     * The visibility flag and the label text always flip together.
     */
    public final void toggleExtraParameters() {
        if (extraParamsVisible) {
            extraParamsVisible = false;
            // Collapsing uses GONE, so the block takes no space while hidden.
            extraParametersLayout.setVisibility(View.GONE);
            extraParametersText.setText(R.string.extra_parameters);
        } else {
            extraParamsVisible = true;
            extraParametersLayout.setVisibility(View.VISIBLE);
            extraParametersText.setText(R.string.hide_extra_parameters);
        }
    }

    /**
     * Rebuilds the calendar from the stored date, or today, at midnight and shows it in the date
     * field. A stored date of 0 or less means none was saved.
     */
    public final void restoreSelectedDate() {
        if (routeData.getFlatRateSelectedDate() > 0) {
            calendar = Calendar.getInstance(Locale.GERMAN);
            calendar.setTimeInMillis(routeData.getFlatRateSelectedDate());
        } else {
            calendar = Calendar.getInstance(Locale.GERMAN);
        }
        // The time is cleared on a clone and copied back, so calendar stays on the same day at
        // 00:00:00.000. For example, a stored 14:30 becomes midnight of that date.
        Calendar timeClear = (Calendar) calendar.clone();
        timeClear.set(Calendar.HOUR_OF_DAY, 0);
        timeClear.set(Calendar.MINUTE, 0);
        timeClear.set(Calendar.SECOND, 0);
        timeClear.set(Calendar.MILLISECOND, 0);
        calendar.setTime(timeClear.getTime());
        // This also refreshes selectedDate through updateDateField.
        updateDateField(calendar.getTimeInMillis());
    }

    /**
     * Snapshots the current fields into one route and stores it in both routeData and the view
     * model. Many actions call this, so the two copies follow every change.
     */
    public final void saveCustomRoute() {
        // Built fresh from the fields on every call. calendar is non-null here because initViews
        // creates it. The false and 1 are always passed as they are, and the last argument is true
        // only when menuId is 2.
        CustomEditRoute customEditRoute = new CustomEditRoute(entryStationId, exitStationId,
            intermediateStationId, entryStationName, intermediateStationName, exitStationName,
            calendar.getTimeInMillis(), selectedDate, returnTicket, false, 1, menuId == 2);
        routeData.setCustomEditRoute(customEditRoute);

        // The same object goes to the view model, so initFields can restore from it after the view
        // is recreated.
        viewModel.setCustomEditRoute(customEditRoute);
    }
    /**
     * clickedField records which station field opened the search, 1 entry, 2 intermediate or 3
     * exit. onResume reads it to route the picked station back to that field.
     */
    @Override
    public void onEditTextClick(View view) {
        Logger.log(tag, "onEditTextClick()");
        if (view.getId() == enterStationField.getId()) {
            clickedField = 1;
            // The exit field's text goes as the second argument. The intermediate and exit
            // searches pass the entry field's text instead.
            getCoordinator().showSearchStations(enterStationField.getText().trim(), exitStationField.getText().trim(),
                clickedField);
        } else if (view.getId() == intermediateStationField.getId()) {
            // The second argument is the entry text for both the intermediate and the exit search.
            clickedField = 2;
            getCoordinator().showSearchStations(intermediateStationField.getText().trim(), enterStationField.getText()
                .trim(), clickedField);
        } else if (view.getId() == exitStationField.getId()) {
            clickedField = 3;
            getCoordinator().showSearchStations(exitStationField.getText().trim(), enterStationField.getText()
                .trim(), clickedField);
        } else if (view.getId() == dateField.getId()) {
            // The date field opens the picker instead of a search and leaves clickedField as it
            // was.
            showDatePicker();
        }
    }

    /**
     * Shows the "station not picked" hint and the error background on the given field.
     */
    public final void markFieldError(SearchEditText field) {
        // Only the hint changes, so the message is visible only while the field has no text.
        field.getEditText()
            .setHint(getResources().getString(R.string.text_time_table_station_not_picked));
        field.getEditText()
            .setHintTextColor(getResources().getColor(R.color.red_no_text_station_selected));
        field.getParentLayout().setBackground(ContextCompat.getDrawable(context,
            R.drawable.bg_round_background_error_edit_text));
    }

    @Override
    public void onStationSet(FavoriteRoute item) {
        // A null item is ignored; otherwise the view model handles the update.
        if (item != null) {
            viewModel.updateFavoriteRoute(item);
        }
    }

    /**
     * Hiding the row also clears the intermediate name and id and saves the route, so a hidden
     * station is not kept in the saved route.
     */
    public final void toggleIntermediateStation() {
        if (intermediateVisible) {
            intermediateVisible = false;
            retractIntermediateStation();
            // The text, name and id are cleared together so that the field, the fields of this
            // class and the stored route agree.
            intermediateStationField.setTextValue("", false);
            intermediateStationName = null;
            intermediateStationId = -1;
            // Saving here writes -1 and a null name into both stored copies.
            saveCustomRoute();
        } else {
            intermediateVisible = true;
            // Showing the row does not save. The intermediate station reaches the route when one
            // is picked and onResume saves.
            expandIntermediateStation();
        }
    }

    /**
     * dateField is null after releaseViews, and the formatter needs an attached context. Either
     * case skips the update.
     */
    public final void updateDateField(long dateSelected) {
        if ((dateField != null) && isAdded()) {
            // The field shows the weekday date formatted for the current context.
            dateField.setTextValue(DateFormatter.formatWeekdayDate(context, dateSelected),
                false);
            // selectedDate is read back from the field, so it always matches the text shown.
            selectedDate = dateField.getText();
        }
    }

    /**
     * Station fields can't be typed in; tapping them opens the search through onEditTextClick.
     * calendar and selectedDate must already be set, because a saved route takes both.
     */
    public final void initFields() {
        enterStationField.getEditText().setHint(R.string.text_time_table_entry_station_hint);
        enterStationField.disableEditing();

        intermediateStationField.getEditText()
            .setHint(R.string.text_time_table_intermediate_station_hint);
        intermediateStationField.disableEditing();

        exitStationField.getEditText().setHint(R.string.text_time_table_exit_station_hint);
        exitStationField.disableEditing();

        dateField.disableEditing();
        // A route already in the view model survives view recreation. Its date is replaced with
        // the current calendar and selectedDate, and it is then copied into routeData.
        if (viewModel.getCustomEditRoute() != null) {
            CustomEditRoute route = viewModel.getCustomEditRoute();
            route.setChosenDateToRoute(calendar.getTimeInMillis());
            route.setSelectedDate(selectedDate);
            routeData.setCustomEditRoute(viewModel.getCustomEditRoute());
            returnTicket = viewModel.getCustomEditRoute().isSbReturnTicketChecked();
            // The switch is set to match the restored choice before returnTicketIndex is derived.
            returnTicketSwitch.setChecked(returnTicket);
            // returnTicketIndex is 0 for a return ticket and 1 otherwise.
            if (returnTicket) {
                returnTicketIndex = 0;
            } else {
                returnTicketIndex = 1;
            }
        }
    }

    /**
     * The animated layout is applied before the intermediate row is made visible.
     */
    public final void expandIntermediateStation() {
        // Swaps mainLayout's constraints for those of fragment_timetable_animated, the counterpart
        // of retractIntermediateStation, with the favorites list excluded from the transition.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(context, R.layout.fragment_timetable_animated);
        Transition transitionSet = new ChangeBounds();
        transitionSet.excludeTarget(favoriteList, true);
        constraintSet.applyTo(mainLayout);

        TransitionManager.beginDelayedTransition(mainLayout, transitionSet);
        intermediateLayout.setVisibility(View.VISIBLE);
        intermediateToggleText.setText(R.string.remove_intermediate_station);
        // Only the intermediate swap button remains visible, and it still swaps entry and exit,
        // since swapStations never touches the intermediate station.
        switchEnterExitButton.setVisibility(View.GONE);
    }

    /**
     * Both texts and ids are read before any field is written. Writing entry first would otherwise
     * overwrite the exit value.
     */
    public final void swapStations(View view) {
        // For example, entry A with id 5 and exit B with id 9 become entry B with id 9 and exit A
        // with id 5.
        String entryText = enterStationField.getText();
        String exitText = exitStationField.getText();
        int entryId = entryStationId;
        int exitId = exitStationId;

        enterStationField.setTextValue(exitText, false);
        exitStationField.setTextValue(entryText, false);

        entryStationName = exitText;
        exitStationName = entryText;

        entryStationId = exitId;
        exitStationId = entryId;

        // The tapped button stays disabled for one rotation animation, which stops rapid taps from
        // stacking swaps. It is re-enabled only while the fragment is still added.
        if (view.getId() == switchEnterExitButton.getId()) {
            switchEnterExitButton.setEnabled(false);
            switchEnterExitButton.animate().rotationBy(180).start();
            // The delay equals the animator's duration, so the button is re-enabled as the
            // rotation ends.
            switchEnterExitButton.postDelayed(this::enableEnterExitSwitch,
                switchEnterExitButton.animate().getDuration());
        } else if (view.getId() == switchIntermediateButton.getId()) {
            switchIntermediateButton.setEnabled(false);
            switchIntermediateButton.animate().rotationBy(180).start();
            switchIntermediateButton.postDelayed(this::enableIntermediateSwitch,
                switchIntermediateButton.animate().getDuration());
        }

        // Saved before the background checks, so the stored route already matches the swapped
        // fields.
        saveCustomRoute();

        // After a swap, an empty name marks its field with the error. A filled field gets the
        // normal background back.
        if (entryStationName.equals("")) {
            markFieldError(enterStationField);
        } else {
            enterStationField.getParentLayout().setBackground(ContextCompat.getDrawable(context,
                R.drawable.bg_round_background_edit_text));
        }
        if (exitStationName.equals("")) {
            markFieldError(exitStationField);
        } else {
            exitStationField.getParentLayout().setBackground(ContextCompat.getDrawable(context,
                R.drawable.bg_round_background_edit_text));
        }
    }

    /**
     * The switch's checked listener has already updated returnTicket, so saving stores the new
     * state.
     */
    public final void onReturnTicketToggle() {
        saveCustomRoute();
    }

    /**
     * Picking a favorite fills all three stations from it and goes straight to the process screen
     * with mode 3. The fields are not checked for text on this path.
     */
    @Override
    public void onStationChosen(FavoriteRoute item) {
        if (item != null) {
            // Resetting the picked station
            routeData.setStationEntry(null);
            // Taking the stations of the chosen favorite route and starting
            // the process activity
            entryStationId = item.getEntryStationId();
            entryStationName = item.getEntryStationName();
            exitStationId = item.getExitStationId();
            exitStationName = item.getExitStationName();
            intermediateStationId = item.getIntermediateStationId();
            intermediateStationName = item.getIntermediateStationName();

            // The return choice comes from the view model's route when there is one; otherwise the
            // current returnTicket is kept.
            if (viewModel.getCustomEditRoute() != null) {
                returnTicket = viewModel.getCustomEditRoute().isSbReturnTicketChecked();
            }
            if (returnTicket) {
                returnTicketIndex = 0;
            } else {
                returnTicketIndex = 1;
            }
            // The same steps as a successful onFindConnectionClick follow: clear the extra, save,
            // reset, start.
            routeData.setCurrentTimeExtraFiveMin(0);
            saveCustomRoute();
            routeData.resetRouteData();
            // Mode 3 is passed whatever returnTicket holds.
            ProcessActivity.start(context, 3);
        }
    }

    /**
     * With items but no adapter yet, nothing changes. An empty or null list clears the stored
     * favorites and shows the empty text.
     */
    private void showFavoriteRoutes(List<FavoriteRoute> items) {
        // If we got favorite routes we show them in the adapter and store them
        // in the routeData class
        if ((items != null) && (items.size() > 0)) {
            if (adapter != null) {
                favoriteList.setVisibility(View.VISIBLE);
                favoriteEmptyText.setVisibility(View.GONE);
                // The list becomes visible and the empty text is hidden only when the adapter
                // exists to show the items.
                adapter.setItems(items);
                // The stored list is cleared before the new items are handed over.
                routeData.getFavoriteRouteList().clear();
                routeData.setFavoriteRouteList(items);
            }
        } else {
            // But if there are no favorite routes we just inform the user that he has
            // none
            routeData.getFavoriteRouteList().clear();
            // The null-or-empty case always clears the stored favorites, even when no adapter
            // exists.
            favoriteList.setVisibility(View.GONE);
            favoriteEmptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the selected date so it can be restored later.
     */
    @Override
    public void onPause() {
        super.onPause();
        // restoreSelectedDate reads this value back in onResume.
        routeData.setFlatRateSelectedDate(calendar.getTimeInMillis());
    }

    /**
     * Invoked when the Fragment and its View are been displayed/used by the user.
     */
    @Override // Fragment
    public void onResume() {
        // The steps run in order: restore the date, restore the saved route, apply a station just
        // picked in the search, sync the return ticket, then save. The picked station is applied
        // after the saved route, so it overrides it.
        super.onResume();
        // Runs first so that calendar and selectedDate are ready for the save at the end.
        restoreSelectedDate();
        // Restore the stations of the saved custom route
        if (routeData.getCustomEditRoute() != null) {
            // Each of the three names is applied only when non-null, so a missing station leaves
            // that field and its id unchanged.
            if (routeData.getCustomEditRoute().getEntryStationName() != null) {
                entryStationName = routeData.getCustomEditRoute().getEntryStationName();
                enterStationField.setTextValue(routeData.getCustomEditRoute()
                    .getEntryStationName(), false);
                entryStationId = routeData.getCustomEditRoute().getEntryStationId();
            }
            if (routeData.getCustomEditRoute().getExitStationName() != null) {
                exitStationName = routeData.getCustomEditRoute().getExitStationName();
                exitStationField.setTextValue(routeData.getCustomEditRoute().getExitStationName(),
                    false);
                exitStationId = routeData.getCustomEditRoute().getExitStationId();
            }
            if (routeData.getCustomEditRoute().getIntermediateStationName() != null) {
                intermediateStationName = routeData.getCustomEditRoute().getIntermediateStationName();
                intermediateStationField.setTextValue(routeData.getCustomEditRoute()
                        .getIntermediateStationName(), false);
                intermediateStationId = routeData.getCustomEditRoute().getIntermediateStationId();
                // The flag is set to the opposite state so that toggleIntermediateStation expands
                // the row.
                intermediateVisible = false;
                toggleIntermediateStation();
            } else {
                // Setting the flag to true makes the toggle hide the row. The toggle also clears
                // the intermediate station and saves the route.
                intermediateVisible = true;
                toggleIntermediateStation();
            }
        }
        // Initialize station entry if changed
        if (routeData.getStationEntry() != null
            && !routeData.getStationEntry().getStationName().equals("")) {
            // Both entry and exit backgrounds go back to normal whichever field was picked, which
            // clears an error mark left by a failed search.
            enterStationField.getParentLayout().setBackground(ContextCompat.getDrawable(context,
                R.drawable.bg_round_background_edit_text));
            exitStationField.getParentLayout().setBackground(ContextCompat.getDrawable(context,
                R.drawable.bg_round_background_edit_text));
            if (clickedField == 1) {
                enterStationField.setTextValue(routeData.getStationEntry().getStationName(),
                    false);
                entryStationId = routeData.getStationEntry().getStationId();
                entryStationName = routeData.getStationEntry().getStationName();
            } else if (clickedField == 2) {
                intermediateStationField.setTextValue(routeData.getStationEntry().getStationName(),
                    false);
                intermediateStationId = routeData.getStationEntry().getStationId();
                intermediateStationName = routeData.getStationEntry().getStationName();
                // Forces the row open, since a station picked for the intermediate field has to be
                // visible.
                intermediateVisible = false;
                toggleIntermediateStation();
            } else if (clickedField == 3) {
                exitStationField.setTextValue(routeData.getStationEntry().getStationName(),
                    false);
                exitStationId = routeData.getStationEntry().getStationId();
                exitStationName = routeData.getStationEntry().getStationName();
            }
            // The picked station is consumed once, so a later resume does not apply it again.
            routeData.setStationEntry(null);
        }
        // The view model's route may already have been rewritten above by the toggle's save, with
        // the current returnTicket value.
        if (viewModel.getCustomEditRoute() != null) {
            returnTicket = this.viewModel.getCustomEditRoute().isSbReturnTicketChecked();
            returnTicketSwitch.setChecked(returnTicket);
            if (returnTicket) {
                returnTicketIndex = 0;
            } else {
                returnTicketIndex = 1;
            }
        }
        // Saves the route with every restored and picked value in place.
        saveCustomRoute();

    }

    /**
     * Nullifies the views when we are done with the {@link Fragment}'s View.
     */
    @Override
    public void releaseViews() {
        // Listeners are detached before the references are dropped.
        Logger.log(tag, "destroyViews()");

        findConnectionButton.setOnClickListener(null);
        intermediateToggleText.setOnClickListener(null);
        extraParametersText.setOnClickListener(null);
        returnTicketSwitch.setOnClickListener(null);
        switchEnterExitButton.setOnClickListener(null);
        switchIntermediateButton.setOnClickListener(null);

        // After this, view fields read as null until initViews runs again. updateDateField checks
        // dateField for null for this reason.
        enterStationField = null;
        intermediateStationField = null;
        exitStationField = null;
        dateField = null;
        intermediateToggleText = null;
        intermediateLayout = null;
        switchIntermediateButton = null;
        switchEnterExitButton = null;
        extraParametersLayout = null;
        returnTicketSwitch = null;
        extraParametersText = null;
        findConnectionButton = null;
        favoriteEmptyText = null;
        favoriteText = null;
        favoriteList = null;
        scrollView = null;
        mainLayout = null;
        description = null;
        descriptionLabel = null;

        // The dialog is dismissed before the fragment's views go away.
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }
    }

    /**
     * Initialize and complete the View setup.
     *
     * @param view               The View to setup.
     * @param savedInstanceState Optional saved instance state bundle allowing the saving and
     *                           restoring of View state.
     */
    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        Logger.log(tag, "setupViews: savedInstanceState = " + savedInstanceState);

        // All views are bound before any listener or visibility call below uses them.
        enterStationField = view.findViewById(R.id.et_search_enter_station);

        intermediateStationField = view.findViewById(R.id.et_search_intermediate_station);
        exitStationField = view.findViewById(R.id.et_search_exit_station);

        dateField = view.findViewById(R.id.et_search_pick_up_date_traveling_station);

        intermediateToggleText = view.findViewById(R.id.tv_intermediate_station_tt);
        intermediateLayout = view.findViewById(R.id.cl_intermediate_layout);
        switchIntermediateButton = view.findViewById(R.id.iv_switch_intermediate_stations);
        switchEnterExitButton = view.findViewById(R.id.iv_switch_enter_exit_stations);
        extraParametersLayout = view.findViewById(R.id.cl_layout_time_table_extra_parameters);
        returnTicketSwitch = view.findViewById(R.id.sb_timetable_switch_return_ticket);
        extraParametersText = view.findViewById(R.id.tv_parameters_tt);
        findConnectionButton = view.findViewById(R.id.btn_find_connection_tt);

        favoriteEmptyText = view.findViewById(R.id.tv_favorite_journey_empty);
        favoriteText = view.findViewById(R.id.tv_favorite_journey_tt);
        favoriteList = view.findViewById(R.id.rv_favorite_journey);
        scrollView = view.findViewById(R.id.nsv_time_table);

        mainLayout = view.findViewById(R.id.cl_timetable_main);
        description = view.findViewById(R.id.tv_description);
        descriptionLabel = view.findViewById(R.id.tv_description_label);

        findConnectionButton.setOnClickListener(clickListener);
        intermediateToggleText.setOnClickListener(clickListener);
        extraParametersText.setOnClickListener(clickListener);
        returnTicketSwitch.setOnClickListener(clickListener);
        switchEnterExitButton.setOnClickListener(clickListener);
        switchIntermediateButton.setOnClickListener(clickListener);

        // menuId stays 0 when no arguments were given.
        if (getArguments() != null) {
            // Read on every initViews, so a recreated view gets the same variant.
            menuId = getArguments().getInt(EXTRA_MENU_ID);
        }
        // The menu-2 variant shows the no-refund disclaimer and hides favorites and extra
        // parameters. It never registers the favorites observer or the return-switch listener.
        if (menuId == 2) {
            description.setVisibility(View.VISIBLE);
            description.setText(TextFormatter.format(description.getText().toString(),
                getString(R.string.no_refund_disclaimer)));
            descriptionLabel.setVisibility(View.VISIBLE);
            favoriteList.setVisibility(View.GONE);
            favoriteText.setVisibility(View.GONE);
            extraParametersLayout.setVisibility(View.GONE);
        } else {
            favoriteList.setVisibility(View.VISIBLE);
            favoriteText.setVisibility(View.VISIBLE);
            extraParametersLayout.setVisibility(View.VISIBLE);
            setupFavoriteList();
            // The observer is tied to the view lifecycle, so it stops with the view and is
            // registered again on each initViews.
            Observer<List<FavoriteRoute>> observer = this::showFavoriteRoutes;
            viewModel.getFavoriteRoutes().observe(getViewLifecycleOwner(), observer);
            // In this variant, returnTicket tracks the switch as it changes. In the menu-2
            // variant, it changes only when a saved route is restored.
            returnTicketSwitch.setOnCheckedChangeListener(this::onReturnTicketChanged);
            description.setVisibility(View.GONE);
            descriptionLabel.setVisibility(View.GONE);
        }

        // The fragment is the listener for all four fields; their taps arrive in onEditTextClick.
        dateField.setListener(this);
        enterStationField.setListener(this);
        intermediateStationField.setListener(this);
        exitStationField.setListener(this);
        // The calendar is created before initFields, which reads it.
        calendar = Calendar.getInstance(Locale.GERMAN);
        // The listener is assigned before any picker can be opened from the date field.
        dateSetListener = this::onDateSet;

        // Runs last, after the calendar and the listeners exist.
        initFields();
    }

    private void onReturnTicketChanged(CompoundButton button, boolean isChecked) {
        // Only updates the flag; saving happens when the click reaches onReturnTicketToggle.
        returnTicket = isChecked;
    }

    /**
     * DatePicker months are 0-based, like Calendar.MONTH, so they are stored unchanged.
     * Milliseconds are not reset here.
     */
    private void onDateSet(DatePicker picker, int year,
                int month, int day) {
        Logger.log(tag, "onDateSetListener()");
        // Creates the calendar if none exists, so the fields below always have one to write to.
        if (calendar == null) {
            calendar = Calendar.getInstance(Locale.GERMAN);
        }
        // Year, month and day are set first, and then the time of day is cleared.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        //Purge the time from this date
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so this gives 0 to 6. A
        // Monday, for example, gives 2 - 1 = 1.
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // Equivalent to calendar.getTimeInMillis; the field and selectedDate are updated from it.
        updateDateField(calendar.getTime().getTime());
    }

    /**
     * Runs after the swap animation's duration and skips the view if the fragment has been
     * removed.
     */
    private void enableEnterExitSwitch() {
        if (isAdded()) {
            switchEnterExitButton.setEnabled(true);
        }
    }

    /**
     * Same as enableEnterExitSwitch, for the intermediate swap button.
     */
    private void enableIntermediateSwitch() {
        if (isAdded()) {
            switchIntermediateButton.setEnabled(true);
        }
    }

    /**
     * Typed text is not used; stations come only from the search and from favorites.
     */
    @Override
    public void onTextChanged(String text) {
    }

    @Override
    public int getLayoutId() {
        // The base layout, whose constraints retractIntermediateStation reapplies.
        return R.layout.fragment_timetable;
    }
}
