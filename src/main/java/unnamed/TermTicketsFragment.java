/*
 * Shows term ticket prices for one pick-up date in one of two category modes and lets the user buy
 * a selection. initViews binds the views, fills the read-only date field from the saved route or
 * today, installs an empty PurchaseAdapter and picks the mode from the "extra.category" argument.
 * It then observes the view model's price and purchase LiveData. Picking a date rewrites the
 * calendar, saves date and tab into the shared AppState and requests prices again. The adapter
 * reports totals back through onTotalsChanged, which decides whether the buy button is enabled,
 * and a successful purchase starts ProcessActivity.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.slovenskezeleznice.ui.elements.SearchEditText;
import com.velnefen.slovenskezeleznice.ui.process.ProcessActivity;
import com.velnefen.sz.slovenskezeleznice.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TermTicketsFragment extends BaseViewModelFragment<TicketPricesViewModel, Coordinator.MainHost> implements PurchaseAdapter.TotalsListener {
    public SearchEditText searchEditText;
    public RecyclerView priceList;
    public TextView priceLabel;
    public TextView noProductsLabel;
    public LinearLayout priceLayout;
    public TextView descriptionView;
    public Button buyButton;
    public ScrollView scrollView;

    public Calendar calendar;
    public DatePickerDialog datePickerDialog;
    /**
     * Set from DAY_OF_WEEK minus one, so Sunday (Calendar value 1) becomes 0 and Saturday becomes
     * 6.
     */
    public int dayOfWeek = 0;
    public DatePickerDialog.OnDateSetListener dateSetListener;


    public TicketPricesViewModelFactory viewModelFactory;
    /** The app state, under the name this screen gives it. */
    public AppState service;
    /**
     * Kept in a field so the same observer instance is registered; null lists are passed through
     * to showTickets.
     */
    public final Observer<List<TrainObstacle>> ticketsObserver = ticketList -> showTickets(ticketList);

    public TermTicketsFragment() {}

    /**
     * The category is read back in initViews, where 1 selects city ticket mode and any other value
     * the izletka mode.
     */
    public static TermTicketsFragment newInstance(int category) {
        Bundle args = new Bundle();
        args.putInt("extra.category", category);
        TermTicketsFragment fragment = new TermTicketsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public void handleResource(Resource resource) {
        switch (resource.status) {
            case LOADING:
                this.parent.showLoader(resource.isLoading);
                break;
            case ERROR:
                Throwable error = resource.error;
                if (error == null) {
                    onErrorCode(resource.errorCode);
                } else {
                    this.onThrowableError(error);
                }
                this.showErrorDialog(getString(R.string.text_unknown_error),
                        getString(R.string.text_unknown_error_try_again),
                        getString(R.string.text_refresh));
                break;
            case NOSERVER:
                this.showErrorDialog(getString(R.string.text_unknown_error),
                        getString(R.string.text_unknown_error_try_again),
                        getString(R.string.text_refresh));
                break;
            case UNKNOWNERROR:
                this.showErrorDialog(getString(R.string.text_unknown_error),
                        getString(R.string.text_unknown_error_try_again),
                        getString(R.string.text_refresh));
                break;
            case NOINTERNET:
                this.showErrorDialog(getString(R.string.text_no_internet),
                        getString(R.string.text_you_have_to_have_internet_splash),
                        getString(R.string.text_refresh));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_term_tickets;
    }

    public final void onRetry() {
        this.viewModel.resetPrices();
    }

    public final void onBuyClicked() {
        // Relies on setupRecyclerView having installed a PurchaseAdapter; the text passed is the
        // formatted date in the search field.
        this.viewModel.purchaseTicket(((PurchaseAdapter) this.priceList.getAdapter()).getPrimaryItems(), this.searchEditText.getText());
    }

    public final void loadTicketsForDate() {
        this.viewModel.loadPricesForDate(this.calendar.getTimeInMillis());
    }

    /**
     * Any open picker is dismissed first, so only one exists at a time. Selectable days run from
     * the current moment to two months ahead, so a picker opened on the 10th of a month allows
     * days up to the 10th two months later.
     */
    public final void showDatePicker() {
        Calendar now = Calendar.getInstance(Locale.GERMAN);
        if (this.datePickerDialog != null && this.datePickerDialog.isShowing()) {
            this.datePickerDialog.dismiss();
        }

        this.datePickerDialog = new DatePickerDialog(this.context, this.dateSetListener, this.calendar.get(Calendar.YEAR), this.calendar.get(Calendar.MONTH), this.calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum uses a fresh Calendar because now is moved two months forward on the next
        // line.
        this.datePickerDialog.getDatePicker().setMinDate(Calendar.getInstance(Locale.GERMAN).getTime().getTime());
        now.add(Calendar.MONTH, 2);
        this.datePickerDialog.getDatePicker().setMaxDate(now.getTimeInMillis());
        this.datePickerDialog.show();
    }

    public final void showErrorDialog(String title, String message, String buttonName) {
        // Both callbacks act on the current calendar and view model; the 3 and false are passed
        // through to ActionDialog as they stand.
        ActionDialog.newInstance(() -> this.loadTicketsForDate(),
                        () -> this.onRetry(),
                        3,
                        title,
                        message,
                        buttonName,
                        false)
                .show(this.getParentFragmentManager(), this.tag);
    }

    public final void updateDateText() {
        this.searchEditText.setTextValue(DateFormatter.formatWeekdayDate(this.context, this.calendar.getTime().getTime()), false);
    }

    public final void setCityTicketMode() {
        this.descriptionView.setText(R.string.city_ticket_description);
        this.viewModel.setSelectedTab(1);
    }

    /**
     * The calendar starts at the current time unless AppState holds a saved RouteTermTickets,
     * whose date then takes over. Prices are requested before initViews registers its observers;
     * LiveData hands its latest value to an observer when it starts observing.
     */
    public final void setupDateField() {
        this.calendar = Calendar.getInstance(Locale.GERMAN);
        if (this.service.getCustomEditRouteTermTickets() != null) {
            this.calendar.setTimeInMillis(this.service.getCustomEditRouteTermTickets().getDateMillis());
        }

        this.viewModel.loadPricesForDate(this.calendar.getTimeInMillis());
        // Must be assigned before showDatePicker runs, since each new dialog takes this listener.
        this.dateSetListener = (datePicker, year, month, dayOfMonth) -> this.onDateChanged(datePicker, year, month, dayOfMonth);
        this.searchEditText.setTextValue(DateFormatter.formatWeekdayDate(this.context, this.calendar.getTime().getTime()), false);
        this.searchEditText.disableEditing();
        // Editing is disabled, so the field changes only through the picker, which opens on a tap.
        this.searchEditText.setListener(new TextChangeListener() {
            @Override
            public void onTextChanged(String text) {}

            @Override
            public void onEditTextClick(View v) {
                TermTicketsFragment.this.showDatePicker();
            }
        });
    }

    public final void setIzletkaMode() {
        this.descriptionView.setText(R.string.izletka_ticket_description);
        this.viewModel.setSelectedTab(2);
    }

    /**
     * Starts with empty lists, and this fragment receives the adapter's total updates; showTickets
     * later fills the primary items.
     */
    public final void setupRecyclerView() {
        List<TrainObstacle> emptyList = new ArrayList();
        this.priceList.setLayoutManager(new LinearLayoutManager(this.context));
        this.priceList.setAdapter(new PurchaseAdapter(emptyList, new ArrayList(), this, new ArrayList()));
        this.priceList.setNestedScrollingEnabled(true);
        ((PurchaseAdapter) this.priceList.getAdapter()).setMode(2);
    }

    public final void saveRouteTermTickets() {
        // Stores the date and the current tab, which setupDateField reads back the next time the
        // screen is built.
        this.service.setCustomEditRouteTermTickets(new RouteTermTickets(this.calendar.getTimeInMillis(), this.viewModel.getSelectedTab()));
    }

    /**
     * Hour, minute and second are zeroed so the requested time is the start of the chosen day; the
     * text is updated and the route saved before the new price request.
     */
    private void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
        this.calendar.set(Calendar.YEAR, year);
        this.calendar.set(Calendar.MONTH, month);
        this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        this.calendar.set(Calendar.HOUR_OF_DAY, 0);
        this.calendar.set(Calendar.MINUTE, 0);
        this.calendar.set(Calendar.SECOND, 0);
        this.dayOfWeek = this.calendar.get(Calendar.DAY_OF_WEEK) - 1;
        this.updateDateText();
        this.saveRouteTermTickets();
        this.viewModel.loadPricesForDate(this.calendar.getTimeInMillis());
    }

    @Override
    public void onTotalsChanged(double total, int totalTickets) {
        // The amount is formatted with the German locale, so 12.5 shows as 12,50 if the resource
        // pattern is %.2f.
        this.buyButton.setText(String.format(Locale.GERMAN, this.context.getString(R.string.btn_buy), total));
        int ticketCount = 0;
        int ninjaCount = 0;

        // Sums the active counts of primary items with obstacle type 1 and type 4 separately.
        for (TrainObstacle obstacle : ((PurchaseAdapter) this.priceList.getAdapter()).getPrimaryItems()) {
            if (obstacle.getObstacleType() == 1) {
                ticketCount += obstacle.getActive();
            } else if (obstacle.getObstacleType() == 4) {
                ninjaCount += obstacle.getActive();
            }
        }

        // Enabled only for 1 to 20 tickets, and when any type 4 items are active at least one type
        // 1 item must be too. With totalTickets 3, ninjaCount 2 and ticketCount 0 the button is
        // disabled; with ticketCount 1 it is enabled; with totalTickets 21 it is disabled.
        this.buyButton.setEnabled(totalTickets > 0 && totalTickets <= 20 && (ninjaCount <= 0 || ticketCount != 0));
    }

    @Override
    public void releaseViews() {
        // The click listener is removed before the button reference is dropped.
        this.buyButton.setOnClickListener((View.OnClickListener)null);
        this.searchEditText = null;
        this.priceList = null;
        this.priceLabel = null;
        this.noProductsLabel = null;
        this.priceLayout = null;
        this.descriptionView = null;
        this.buyButton = null;
        this.scrollView = null;
        // An open picker is dismissed here because it is not tied to the released views.
        if (this.datePickerDialog != null && this.datePickerDialog.isShowing()) {
            this.datePickerDialog.dismiss();
        }

    }

    @Override
    public void initViews(View v, Bundle savedInstanceState) {
        super.initViews(v, savedInstanceState);
        this.searchEditText = (SearchEditText) v.findViewById(R.id.et_search_pick_up_date_term_ticket);
        this.priceList = (RecyclerView) v.findViewById(R.id.rv_price);
        this.priceLabel = (TextView) v.findViewById(R.id.tv_price_label);
        this.noProductsLabel = (TextView) v.findViewById(R.id.tv_no_products_label);
        this.priceLayout = (LinearLayout) v.findViewById(R.id.ll_price);
        this.descriptionView = (TextView) v.findViewById(R.id.tv_description_term_ticket);
        this.buyButton = (Button) v.findViewById(R.id.btn_buy);
        this.scrollView = (ScrollView) v.findViewById(R.id.sv_term_tickets);
        this.buyButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                TermTicketsFragment.this.onBuyClicked();
            }
        });
        this.setupDateField();
        this.setupRecyclerView();
        // Missing arguments fall through to the izletka mode.
        if (this.getArguments() != null && this.getArguments().getInt("extra.category") == 1) {
            this.setCityTicketMode();
        } else {
            this.setIzletkaMode();
        }

        this.viewModel.getPricesLiveData().observe(getViewLifecycleOwner(), this.ticketsObserver);
        // Only a true result navigates; false leaves the screen as it is.
        this.viewModel.getPurchaseResult().observe(getViewLifecycleOwner(), success -> {
            TermTicketsFragment.this.navigateToProcess(success);
        });
    }

    private void showTickets(List<TrainObstacle> ticketList) {
        // A null list means loading failed and hides the price label; an empty list keeps the
        // label and shows the no-tickets text; otherwise the list goes to the adapter.
        if (ticketList == null) {

            this.priceLabel.setVisibility(View.GONE);
            this.priceLayout.setVisibility(View.GONE);
            this.noProductsLabel.setVisibility(View.VISIBLE);
            this.noProductsLabel.setText(R.string.term_tickets_error_label);
        } else if (ticketList.isEmpty()) {

            this.priceLabel.setVisibility(View.VISIBLE);
            this.priceLayout.setVisibility(View.GONE);
            this.noProductsLabel.setVisibility(View.VISIBLE);
            this.noProductsLabel.setText(R.string.no_term_tickets_for_date);
        } else {

            this.priceLabel.setVisibility(View.VISIBLE);
            this.priceLayout.setVisibility(View.VISIBLE);
            this.noProductsLabel.setVisibility(View.GONE);
            ((PurchaseAdapter) this.priceList.getAdapter()).setPrimaryItems(ticketList);
        }
    }

    private void navigateToProcess(Boolean success) {
        // Route data in AppState is reset before ProcessActivity starts with the selected tab.
        if (success) {
            this.service.resetRouteData();
            ProcessActivity.start(this.context, this.viewModel.getSelectedTab());
        }
    }

    @Override
    public void onPurchase() {
    }
}
