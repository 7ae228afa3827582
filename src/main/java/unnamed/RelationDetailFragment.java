/*
 * Shows the details of one train connection and lets the user choose tickets and start a purchase.
 * initViews looks up every view and wires one shared click listener. It then takes one of two
 * paths, chosen by the app state's custom edit route: bindTuristVikendRoute for a single product
 * with a plus/minus ticket counter, or bindRouteData for a Route whose first and second class
 * price lists sit in a PurchaseAdapter. The adapter reports totals back through onTotalsChanged,
 * which sets the buy button's label and enabled state; the counter path uses updateTotal for this
 * instead. Pressing buy asks the view model for tickets, its resource stream drives the loader and
 * error dialogs, and a true success value opens the purchase preview.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as the adapter's totals listener, so price selections in the list update the
 * buy button here. The view fields are set in initViews and nulled in releaseViews, so methods
 * that touch them depend on running between those two calls.
 */
public class RelationDetailFragment
        extends AppBarFragment<TransferRouteViewModel, Coordinator.PurchaseHost>
        implements PurchaseAdapter.TotalsListener {

    public TextView ticketNumber;
    public TextView price;
    public TextView routeName;
    public TextView travelClass;
    public RecyclerView travelClassList;
    public TextView travelDuration;
    public TextView transferCount;
    public TextView itineraryTextLabel;
    public TextView itineraryText;
    public TextView infoLabel;
    public TextView info;
    public TextView itineraryLabel;
    public TextView transfersLabel;
    public TextView travelDurationLabel;
    public RecyclerView priceList;
    public ImageView blueEllipse;
    public ImageView emptyEllipse;
    public ImageView plusButton;
    public ImageView minusButton;
    public NestedScrollView scrollView;
    public RecyclerView notesList;
    public Button secondClassOnlyButton;
    public RadioGroup switchTypeGroup;
    public RadioButton firstClassRadio;
    public RadioButton secondClassRadio;
    public ConstraintLayout relationDataLayout;
    public ConstraintLayout termTicketLayout;
    public TextView termTicketTitle;
    public TextView obstaclesLabel;
    public ConstraintLayout obstaclesLayout;
    public RecyclerView obstaclesList;
    /**
     * Ticket count for the counter path. It starts at 1, and decrementTicketCount and
     * incrementTicketCount keep it between 0 and 10.
     */
    public int ticketCount = 1;
    /**
     * Note entries shown in notesList. The NotesAdapter is built on this same list, so initViews
     * clears it and the bind methods refill it before initNotesList runs.
     */
    public List<MenuItemData> ticketItems = new ArrayList<>();
    /**
     * Both lists are taken from the route in setupPrices. Either may be null when the route has no
     * prices for that class, and bindRouteData uses that null to show the single-class button.
     */
    public List<TrainObstacle> firstClassPrices;
    public List<TrainObstacle> secondClassPrices;
    public Route route;
    /**
     * Time at which the view was bound; onPause adds five minutes to it.
     */
    public Date currentTime;
    /**
     * Product for the counter path. initViews reads it from the app state before either bind
     * method runs, and updateTotal and bindTuristVikendRoute read its price and names.
     */
    public TravelTicket turistVikendRoute;
    /**
     * Stays false until showRoutes receives routes. While it is false, onTotalsChanged keeps the
     * buy button disabled whatever is selected.
     */
    public boolean canPurchase = false;
    public PurchaseAdapter priceAdapter;
    public NotesAdapter noteAdapter;
    /**
     * One listener is shared by all clickable views, and onViewClicked picks the action by
     * comparing view ids.
     */
    public final ClickListener clickListener = new ClickListener() {
        @Override
        public void onClicked(View v) {
            RelationDetailFragment.this.onViewClicked(v);
        }
    };
    public AppStateViewModelFactory viewModelFactory;
    /** The app state, under the name this screen gives it. */
    public AppState service;
    /**
     * Receives the view model's success flag; it is registered at the end of initViews.
     */
    public final Observer<Boolean> finishObserver =
        finish -> closeIfTrue(finish);

    /**
     * A null value is ignored; only true (the receipt is made) opens the purchase preview.
     */
    private void closeIfTrue(Boolean finish) {
        if (finish != null) {
            if (finish) {
                getCoordinator().openPurchasePreview();
            }
        }
    }

    public RecyclerView itineraryList;
    public TextView departureTime;
    public TextView arrivalTime;
    public TextView departureStation;
    public TextView arrivalStation;
    public TextView travelDate;
    public Button buyButton;
    public TextView tagOne;
    public TextView tagTwo;
    public TextView tagThree;
    public TextView tagFour;
    public TextView tagFive;
    public TextView tagSix;
    public ConstraintLayout turistVikendPriceItem;

    /**
     * Runs each time the view model publishes the split routes. A non-null list must hold at least
     * one element, because get(0) decides whether buying is allowed. Buying is allowed only if
     * that first entry is not fully expired and the current route is active and not disabled. A
     * null list leaves canPurchase and the itinerary list unchanged.
     */
    private void showRoutes(List routes) {
        if (routes != null) {
            canPurchase = !((Route) routes.get(0)).isAllRoutesExpired() && route.isActive() && !route.isDisabled();
            ItineraryAdapter adapter =
                new ItineraryAdapter(routes);
            final RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(context);
            itineraryList.setLayoutManager(layoutManager);
            itineraryList.setAdapter(adapter);
            itineraryList.setNestedScrollingEnabled(true);
            itineraryList.setHasFixedSize(false);
        }
    }

    public RelationDetailFragment() {
        super();
    }

    /**
     * Creates the fragment with an empty argument bundle; all of its data comes from the app state
     * in initViews.
     */
    public static RelationDetailFragment newInstance() {
        final Bundle args = new Bundle();
        final RelationDetailFragment fragment = new RelationDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public void handleResource(Resource resource) {
        Logger.log(tag, "RelationDetailFragment Error: " + resource.status);
        switch (resource.status) {
            case LOADING:
                parent.showLoader(resource.isLoading);
                break;
            case ERROR:
                // With no throwable the failure carries only an error code. Each kind goes to its
                // own handler, and then the same generic dialog is shown.
                if (resource.error == null) {
                    onErrorCode(resource.errorCode);
                } else {
                    onThrowableError(resource.error);
                }
                showErrorDialog(getString(R.string.text_unknown_error),
                                getString(R.string.text_unknown_error_try_again),
                                getString(R.string.text_refresh));
                break;
            case NOSERVER:
                showErrorDialog(getString(R.string.text_unknown_error),
                                getString(R.string.text_unknown_error_try_again),
                                getString(R.string.text_refresh));
                break;
            case NOINTERNET:
                showErrorDialog(getString(R.string.text_no_internet),
                                getString(R.string.text_you_have_to_have_internet_splash),
                                getString(R.string.text_refresh));
                break;
            case UNKNOWNERROR:
                showErrorDialog(getString(R.string.text_unknown_error),
                                getString(R.string.text_unknown_error_try_again),
                                getString(R.string.text_refresh));
                break;
        }
    }

    @Override
    public void onBackClicked() {
        getCoordinator().goBack();
    }

    @Override
    public int getTitleResId() {
        return R.string.title_relation_details;
    }

    /**
     * A null or empty transfer list shows "no transfers". Sizes 1 to 4 map to their own strings;
     * larger ones show the count.
     */
    public final void updateHeader() {
        // The count passed is the size of the same name list, so bindTags never indexes past its
        // end for counts up to five.
        bindTags(route.getAllTrainsCutName().size(), route.getAllTrainsCutName());
        // Active routes get blue ellipses and blue tags. Inactive routes get grey drawables with
        // the color filter removed, so the grey images show unchanged.
        if (route.isActive()) {
            emptyEllipse.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ellipse));
            emptyEllipse.setColorFilter(ContextCompat.getColor(context, R.color.blueLight));
            blueEllipse.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_blue_ellipse));
            blueEllipse.setColorFilter(ContextCompat.getColor(context, R.color.blueLight));
            tagOne.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_button));
            tagTwo.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_button));
            tagThree.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_button));
            tagFour.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_button));
            tagFive.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_button));
            tagSix.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_button));
        } else {
            emptyEllipse.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grey_ellipse_empty));
            emptyEllipse.setColorFilter(null);
            blueEllipse.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grey_ellipse_full));
            blueEllipse.setColorFilter(null);
            tagOne.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_rounded_button));
            tagTwo.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_rounded_button));
            tagThree.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_rounded_button));
            tagFour.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_rounded_button));
            tagFive.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_rounded_button));
            tagSix.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_rounded_button));
        }


        if (route.getTransferPoints() == null || route.getTransferPoints().isEmpty()) {
            transferCount.setText(R.string.item_result_no_transfers);
        } else if (route.getTransferPoints().size() == 1) {
            transferCount.setText(R.string.item_result_one_transfers);
        } else if (route.getTransferPoints().size() == 2) {
            transferCount.setText(R.string.item_result_two_transfers);
        } else if (route.getTransferPoints().size() == 3) {
            transferCount.setText(R.string.item_result_three_transfers);
        } else if (route.getTransferPoints().size() == 4) {
            transferCount.setText(R.string.item_result_four_transfers);
        } else {
            transferCount.setText(getString(R.string.item_result_more_transfers, route.getTransferPoints().size()));
        }

    }

    /**
     * Acts only when the adapter is in mode 2, the mode setupPrices pairs with the second class
     * radio. It then calls toggleMode and resets the selections with the secondary-first variant.
     * In any other mode a press does nothing.
     */
    public final void selectFirstClass() {
        if (priceAdapter.getMode() == 2) {
            priceAdapter.toggleMode();
            priceAdapter.resetSelectionsSecondaryFirst();
        }
    }

    /**
     * Mirrors selectFirstClass. It acts only in mode 1, which setupPrices pairs with the first
     * class radio, and resets with the primary-first variant.
     */
    public final void selectSecondClass() {
        if (priceAdapter.getMode() == 1) {
            priceAdapter.toggleMode();
            priceAdapter.resetSelectionsPrimaryFirst();
        }
    }

    @Override
    public void onTotalsChanged(double totalPrice, int voucherCount) {
        buyButton.setText(String.format(Locale.GERMAN, context.getString(R.string.btn_buy), totalPrice));
        // Active counts are summed across both price lists by obstacle type. Type 1 adds to
        // secondClassTicketCount and type 4 adds to firstClassTicketCount, whichever list the
        // entry sits in. The sums are taken only when second class prices exist; with first class
        // prices alone, both counts stay 0.
        int secondClassTicketCount = 0;
        int firstClassTicketCount = 0;

        if (route != null && route.getSecondClassPrices() != null) {
            for (TrainObstacle obstacle : route.getSecondClassPrices()) {
                if (obstacle.getObstacleType() == 1) {
                    secondClassTicketCount += obstacle.getActive();
                } else if (obstacle.getObstacleType() == 4) {
                    firstClassTicketCount += obstacle.getActive();
                }
            }
            if (route.getFirstClassPrices() != null) {
                for (TrainObstacle obstacle : route.getFirstClassPrices()) {
                    if (obstacle.getObstacleType() == 1) {
                        secondClassTicketCount += obstacle.getActive();
                    } else if (obstacle.getObstacleType() == 4) {
                        firstClassTicketCount += obstacle.getActive();
                    }
                }
            }
        }

        // Buying needs canPurchase, between 1 and 20 vouchers, a route, and not a type 4 count
        // without any type 1 count. Example: voucherCount 3 with a type 4 count of 2 and a type 1
        // count of 0 disables the button, while a type 1 count of 1 enables it.
        if (canPurchase) {
            buyButton.setEnabled(voucherCount > 0
                                 && voucherCount <= 20
                                 && route != null
                                 && (!(firstClassTicketCount > 0 && secondClassTicketCount == 0)));
        } else {
            buyButton.setEnabled(false);
        }
    }

    /**
     * On the counter path this requests tickets by product id and count, then stores the count on
     * the product; without a product it shows the generic error. On the other path it sends the
     * adapter's primary and secondary selections. The error dialog's retry also comes here.
     */
    public final void onBuyClicked() {
        if (service.getCustomEditRoute().isTuristVikend()) {
            if (turistVikendRoute != null) {
                viewModel.requestTickets(turistVikendRoute.getProductUid(), ticketCount);
                turistVikendRoute.setSelectedTicketNumber(ticketCount);
            } else {
                showUnknownError();
            }
        } else {
            viewModel.requestTicketsFor(priceAdapter.getPrimaryItems(),
                                                      priceAdapter.getSecondaryItems());
        }
    }

    /**
     * Stops at 0, where updateTotal disables the buy button. The total is refreshed even when the
     * count did not change.
     */
    public final void decrementTicketCount() {
        if (ticketCount > 0) {
            --ticketCount;
        }
        updateTotal();
    }

    /**
     * Caps the count at 10. A press at 10 leaves it at 10 but still refreshes the label and total.
     */
    public final void incrementTicketCount() {
        if (ticketCount < 10) {
            ++ticketCount;
        }
        updateTotal();
    }

    /**
     * Only the six tags are routed here, so the cast to TextView holds; the dialog shows the tag's
     * current text.
     */
    public final void showTagDialog(View v) {
        InfoDialog.newInstance(null,
                                ((TextView) v).getText().toString()).show(getParentFragmentManager(), tag);
    }

    /**
     * Answers a purchase request with a fixed dialog built from the purchase-not-available title
     * and body strings and a close button.
     */
    @Override
    public void onPurchase() {
        MessageDialog.newInstance(null,
                                  getString(R.string.purchase_not_available_dialog_title),
                                  getString(R.string.purchase_not_available_dialog_body),
                                  getString(R.string.btn_close)).show(getParentFragmentManager(), tag);
    }

    /**
     * Ids are compared against the current view fields, so this must not run after releaseViews
     * nulls them. Clicks from any view not listed are ignored.
     */
    public final void onViewClicked(View v) {
        if (v.getId() == minusButton.getId()) {
            decrementTicketCount();
        } else if (v.getId() == plusButton.getId()) {
            incrementTicketCount();
        } else if (v.getId() == buyButton.getId()) {
            onBuyClicked();
        } else if (v.getId() == firstClassRadio.getId()) {
            selectFirstClass();
        } else if (v.getId() == secondClassRadio.getId()) {
            selectSecondClass();
        } else if (v.getId() == tagOne.getId()
                   || v.getId() == tagTwo.getId()
                   || v.getId() == tagThree.getId()
                   || v.getId() == tagFour.getId()
                   || v.getId() == tagFive.getId()
                   || v.getId() == tagSix.getId()) {
            showTagDialog(v);
        }
    }

    /**
     * The dialog's action reruns onBuyClicked, so its button retries the purchase request. Every
     * failure status in handleResource uses this dialog.
     */
    public final void showErrorDialog(String title, String text, String buttonText) {
        ActionDialog.newInstance(() -> onBuyClicked(), null, 3, title, text, buttonText, false).show(getParentFragmentManager(), tag);
    }

    /**
     * Builds the adapter on ticketItems itself, so the entries must already be in that list.
     */
    public final void initNotesList() {
        noteAdapter = new NotesAdapter(ticketItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        notesList.setLayoutManager(linearLayoutManager);
        notesList.setAdapter(noteAdapter);
        notesList.setNestedScrollingEnabled(true);
    }

    /**
     * Sets the view visible as well as setting its text, because bindTags hides unused tags and a
     * later call with more names must bring them back.
     */
    public final void setTagText(TextView tagView, String tagText) {
        tagView.setVisibility(View.VISIBLE);
        tagView.setText(tagText);
    }

    /**
     * Shows one tag per name for up to five names and hides the rest. The slots used depend on the
     * count: four names fill tags one, two, four and five and skip tag three, while five names
     * skip tag four. Six or more names put the literal text "ICS" on all six tags instead of the
     * names.
     */
    public final void bindTags(int tagCount, List<String> trainNames) {
        switch (tagCount) {
            case 0:
                tagOne.setVisibility(View.GONE);
                tagTwo.setVisibility(View.GONE);
                tagThree.setVisibility(View.GONE);
                tagFour.setVisibility(View.GONE);
                tagFive.setVisibility(View.GONE);
                tagSix.setVisibility(View.GONE);
                break;
            case 1:
                setTagText(tagOne, trainNames.get(0));
                tagTwo.setVisibility(View.GONE);
                tagThree.setVisibility(View.GONE);
                tagFour.setVisibility(View.GONE);
                tagFive.setVisibility(View.GONE);
                tagSix.setVisibility(View.GONE);
                break;
            case 2:
                setTagText(tagOne, trainNames.get(0));
                setTagText(tagTwo, trainNames.get(1));
                tagThree.setVisibility(View.GONE);
                tagFour.setVisibility(View.GONE);
                tagFive.setVisibility(View.GONE);
                tagSix.setVisibility(View.GONE);
                break;
            case 3:
                setTagText(tagOne, trainNames.get(0));
                setTagText(tagTwo, trainNames.get(1));
                setTagText(tagThree, trainNames.get(2));
                tagFour.setVisibility(View.GONE);
                tagFive.setVisibility(View.GONE);
                tagSix.setVisibility(View.GONE);
                break;
            case 4:
                setTagText(tagOne, trainNames.get(0));
                setTagText(tagTwo, trainNames.get(1));
                tagThree.setVisibility(View.GONE);
                setTagText(tagFour, trainNames.get(2));
                setTagText(tagFive, trainNames.get(3));
                tagSix.setVisibility(View.GONE);
                break;
            case 5:
                setTagText(tagOne, trainNames.get(0));
                setTagText(tagTwo, trainNames.get(1));
                setTagText(tagThree, trainNames.get(2));
                tagFour.setVisibility(View.GONE);
                setTagText(tagFive, trainNames.get(3));
                setTagText(tagSix, trainNames.get(4));
                break;
            default:
                setTagText(tagOne, "ICS");
                setTagText(tagTwo, "ICS");
                setTagText(tagThree, "ICS");
                setTagText(tagFour, "ICS");
                setTagText(tagFive, "ICS");
                setTagText(tagSix, "ICS");
        }
    }

    /**
     * Used only on the counter path. The buy button is enabled for a count above 0, and the route
     * check only matters when bindRouteData has set route. The label total is price times count,
     * for example 12.5 times 3 gives 37.5, formatted with the German locale.
     */
    public final void updateTotal() {
        buyButton.setEnabled(ticketCount > 0 && (route == null || !route.isDisabled()));
        buyButton.setText(String.format(Locale.GERMAN,
                                        context.getString(R.string.btn_buy),
                                        turistVikendRoute.getfPriceValue() * ticketCount));
        ticketNumber.setText(String.valueOf(ticketCount));
    }

    /**
     * Lists every train of the route in travelClassList; the names are copied into a new list for
     * the adapter.
     */
    public final void setupTrainList() {
        final List<TrainSummary> trainNames =
            new ArrayList<>(route.getAllTrainsName());
        travelClassList.setLayoutManager(new LinearLayoutManager(context));
        travelClassList.setAdapter(new TrainNameAdapter(trainNames));
        travelClassList.setNestedScrollingEnabled(true);
    }

    /**
     * Fills the same travelClassList with a single class label instead of train names. Seat class
     * id 1 picks the first class text; any other id picks the second class text.
     */
    public final void setupTravelClassList() {
        final List<String> classNames =
            new ArrayList<>();
        classNames.add(getString(R.string.class_only_label,
                                 turistVikendRoute.getAdditionalData().getSeatClassId() == 1
                                 ? getString(R.string.first_class_part)
                                 : getString(R.string.second_class_part)));
        travelClassList.setLayoutManager(new LinearLayoutManager(context));
        travelClassList.setAdapter(new TravelClassNameAdapter(classNames));
        travelClassList.setNestedScrollingEnabled(true);
    }

    /**
     * Appends one note entry to ticketItems, which initViews empties first. The entries must be
     * added before initNotesList builds the adapter from the list.
     */
    public final void bindRouteData() {
        // Both itinerary text views start hidden; only bindTuristVikendRoute shows them.
        itineraryTextLabel.setVisibility(View.GONE);
        itineraryText.setVisibility(View.GONE);
        route = service.getRoute();
        // The ticket note depends on the edit settings. A checked return ticket adds the return
        // note, but a general route swaps in the general ticket text and replaces the relation
        // block with the term ticket block. Otherwise the one-way note is added. When the edit
        // route is null, no note is added.
        if (service.getCustomEditRoute() != null) {
            if (service.getCustomEditRoute().isSbReturnTicketChecked()) {
                String text = getString(R.string.text_relation_return_ticket);
                if (route.isGeneralRoute()) {
                    text = getString(R.string.text_general_ticket_long);
                    relationDataLayout.setVisibility(View.INVISIBLE);
                    termTicketLayout.setVisibility(View.VISIBLE);
                    termTicketTitle.setText(R.string.all_relations_label);
                }
                ticketItems.add(new MenuItemData(text, ContextCompat.getDrawable(context, R.drawable.ic_return_ticket), context.getString(R.string.image_return_ticket)));
            } else {
                ticketItems.add(new MenuItemData(getString(R.string.text_relation_one_way_ticket), ContextCompat.getDrawable(context, R.drawable.ic_oneway_ticket), context.getString(R.string.image_one_way_ticket)));
            }
        }


        // With no route nothing below runs, including the routes observer, so canPurchase stays
        // false.
        if (route != null) {
            // A missing first class list shows the single-class button with its layout text, and a
            // missing second class list relabels it as first class. In both cases the class switch
            // is made invisible but keeps its space.
            if ((route.getFirstClassPrices() == null)) {
                secondClassOnlyButton.setVisibility(View.VISIBLE);
                switchTypeGroup.setVisibility(View.INVISIBLE);
            } else {
                if (route.getSecondClassPrices() == null) {
                    secondClassOnlyButton.setVisibility(View.VISIBLE);
                    secondClassOnlyButton.setText(R.string.filter_first_class);
                    switchTypeGroup.setVisibility(View.INVISIBLE);
                }
            }

            travelDate.setText(route.getTravelDateTime());
            departureStation.setText(route.getStartStationName());
            arrivalStation.setText(route.getEndStationName());
            departureTime.setText(route.getStartTravelingTime());
            arrivalTime.setText(route.getEndTravelingTime());
            travelDuration.setText(route.getTravelTime());
            // setupPrices creates priceAdapter, which selectFirstClass, selectSecondClass and
            // onBuyClicked use. onRouteSelected asks the view model to split the route, and the
            // observer added last passes the resulting list to showRoutes.
            updateHeader();
            setupTrainList();
            setupPrices();
            onRouteSelected(route);
            setupObstacles();
            showMessage();
            viewModel.getRoutes().observe(getViewLifecycleOwner(), (Observer<List>) this::showRoutes);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the bind time plus 300000 ms, which is five minutes, in the app state. This
        // relies on initViews having set currentTime.
        service.setCurrentTimeExtraFiveMin(currentTime.getTime() + 300000);
    }

    @Override
    public void releaseViews() {
        minusButton.setOnClickListener(null);
        plusButton.setOnClickListener(null);
        buyButton.setOnClickListener(null);
        firstClassRadio.setOnClickListener(null);
        secondClassRadio.setOnClickListener(null);
        tagOne.setOnClickListener(null);
        tagTwo.setOnClickListener(null);
        tagThree.setOnClickListener(null);
        tagFour.setOnClickListener(null);
        tagFive.setOnClickListener(null);
        tagSix.setOnClickListener(null);
        itineraryList = null;
        departureTime = null;
        arrivalTime = null;
        departureStation = null;
        arrivalStation = null;
        travelDate = null;
        buyButton = null;
        tagOne = null;
        tagTwo = null;
        tagThree = null;
        tagFour = null;
        tagFive = null;
        tagSix = null;
        turistVikendPriceItem = null;
        ticketNumber = null;
        price = null;
        travelClass = null;
        travelClassList = null;
        travelDuration = null;
        transferCount = null;
        itineraryTextLabel = null;
        itineraryText = null;
        infoLabel = null;
        info = null;
        itineraryLabel = null;
        transfersLabel = null;
        travelDurationLabel = null;
        priceList = null;
        blueEllipse = null;
        emptyEllipse = null;
        plusButton = null;
        minusButton = null;
        scrollView = null;
        notesList = null;
        secondClassOnlyButton = null;
        switchTypeGroup = null;
        firstClassRadio = null;
        secondClassRadio = null;
        obstaclesLabel = null;
        obstaclesLayout = null;
        obstaclesList = null;
    }

    /**
     * Hides the route-only parts and shows the product instead. The departure and arrival time
     * views are reused for the product's start and end station names, and tagOne shows its vehicle
     * type. It needs turistVikendRoute, which initViews reads first. It ends with updateTotal so
     * the counter, the total and the buy button start from ticketCount.
     */
    public final void bindTuristVikendRoute() {
        setupTravelClassList();
        itineraryList.setVisibility(View.GONE);
        travelDuration.setVisibility(View.GONE);
        travelDurationLabel.setVisibility(View.GONE);
        transfersLabel.setVisibility(View.GONE);
        transferCount.setVisibility(View.GONE);
        departureStation.setVisibility(View.GONE);
        arrivalStation.setVisibility(View.GONE);
        itineraryLabel.setVisibility(View.GONE);
        // On this path the return ticket note is added unconditionally.
        ticketItems.add(new MenuItemData(getString(R.string.text_relation_return_ticket), ContextCompat.getDrawable(context, R.drawable.ic_return_ticket), context.getString(R.string.image_return_ticket)));
        travelDate.setText(service.getCustomEditRoute().getSelectedDate());
        departureTime.setText(turistVikendRoute.getsStartStationName());
        arrivalTime.setText(turistVikendRoute.getsEndStationName());
        itineraryTextLabel.setVisibility(View.VISIBLE);
        itineraryText.setVisibility(View.VISIBLE);
        itineraryText.setText(
            TextFormatter.format(turistVikendRoute.getItinerarText(),
                                   ContextCompat.getColor(parent, R.color.blackTitle)));
        emptyEllipse.setColorFilter(ContextCompat.getColor(context, R.color.blueLight));
        blueEllipse.setColorFilter(ContextCompat.getColor(context, R.color.blueLight));
        tagOne.setVisibility(View.VISIBLE);
        tagOne.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_button));
        tagOne.setText(turistVikendRoute.getVehicleTypeName());
        if (turistVikendRoute.getAdditionalData().getSeatClassId() == 1) {
            secondClassOnlyButton.setText(R.string.filter_first_class);
        } else {
            secondClassOnlyButton.setText(R.string.filter_second_class);
        }
        secondClassOnlyButton.setVisibility(View.VISIBLE);
        switchTypeGroup.setVisibility(View.INVISIBLE);
        turistVikendPriceItem.setVisibility(View.VISIBLE);
        routeName.setText(R.string.turist_vikend_label);
        price.setText(String.format(Locale.GERMAN, context.getString(R.string.price_eur), turistVikendRoute.getfPriceValue()));
        ticketNumber.setText(String.valueOf(ticketCount));
        updateTotal();
    }

    /**
     * Only forwards to the view model, whose route list later reaches showRoutes through the
     * observer registered in bindRouteData.
     */
    public final void onRouteSelected(Route selectedRoute) {
        viewModel.splitRoutesAtTransfers(selectedRoute);
    }

    /**
     * The section stays hidden unless the route has delays or obstacles, and its list gets an
     * adapter only when the section is shown.
     */
    public final void setupObstacles() {
        if (!route.hasDelays() && !route.hasObstacles()) {
            obstaclesLabel.setVisibility(View.GONE);
            obstaclesLayout.setVisibility(View.GONE);
        } else {
            obstaclesLabel.setVisibility(View.VISIBLE);
            obstaclesLayout.setVisibility(View.VISIBLE);
            obstaclesList.setAdapter(new TrainObstaclesAdapter(route.getAllTrainObstacles()));
        }
    }

    /**
     * The adapter takes the second class list first and the first class list second, plus the
     * train short names read from the app state's route.
     */
    public final void setupPrices() {
        firstClassPrices = route.getFirstClassPrices();
        secondClassPrices = route.getSecondClassPrices();
        priceAdapter =
            new PurchaseAdapter(secondClassPrices, firstClassPrices, this, service.getRoute().getAllTrainsCutName());
        priceList.setLayoutManager(new LinearLayoutManager(context));
        priceList.setAdapter(priceAdapter);
        priceList.setNestedScrollingEnabled(true);
        // select the class whose prices already have an active entry
        if (firstClassPrices != null) {
            for (TrainObstacle price : firstClassPrices) {
                // without second class prices, first class is selected right away
                if (secondClassPrices == null) {
                    // Here the first entry is activated even if its count was 0.
                    price.setActive(1);
                    firstClassRadio.setChecked(true);
                    priceAdapter.setMode(1);
                    break;
                }
                // An entry with any active count is clamped to 1 and first class is chosen. Only
                // the first such entry is touched.
                if (price.getActive() > 0) {
                    price.setActive(1);
                    firstClassRadio.setChecked(true);
                    priceAdapter.setMode(1);
                    break;
                }
            }
        }
        // This loop runs after the first class loop, so an active second class entry overrides it
        // and the final mode is 2. Example: a first class entry with active 3 and a second class
        // entry with active 1 end with the first entry set to 1 and mode 2.
        if (secondClassPrices != null) {
            for (TrainObstacle price : secondClassPrices) {
                if (price.getActive() > 0) {
                    secondClassRadio.setChecked(true);
                    priceAdapter.setMode(2);
                    break;
                }
            }
        }
    }

    /**
     * Shows the route's message together with its label, or hides both.
     */
    public final void showMessage() {
        if (route.hasMessage()) {
            infoLabel.setVisibility(View.VISIBLE);
            info.setVisibility(View.VISIBLE);
            info.setText(route.getMessage());
        } else {
            infoLabel.setVisibility(View.GONE);
            info.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        itineraryList = view.findViewById(R.id.rv_itinerary);
        departureTime = view.findViewById(R.id.tv_departure_time);
        arrivalTime = view.findViewById(R.id.tv_arrival_time);
        departureStation = view.findViewById(R.id.tv_departure_station);
        arrivalStation = view.findViewById(R.id.tv_arrival_station);
        travelDate = view.findViewById(R.id.tv_travel_date);
        buyButton = view.findViewById(R.id.btn_buy);
        tagOne = view.findViewById(R.id.tv_tag_1);
        tagTwo = view.findViewById(R.id.tv_tag_2);
        tagThree = view.findViewById(R.id.tv_tag_3);
        tagFour = view.findViewById(R.id.tv_tag_4);
        tagFive = view.findViewById(R.id.tv_tag_5);
        tagSix = view.findViewById(R.id.tv_tag_6);
        turistVikendPriceItem = view.findViewById(R.id.cl_price_item_turist_vikend);
        ticketNumber = view.findViewById(R.id.tv_ticket_number);
        price = view.findViewById(R.id.tv_price);
        routeName = view.findViewById(R.id.tv_name);
        travelClass = view.findViewById(R.id.tv_travel_class);
        travelClassList = view.findViewById(R.id.rv_travel_class);
        travelDuration = view.findViewById(R.id.tv_travel_duration);
        transferCount = view.findViewById(R.id.tv_transfer_count);
        itineraryTextLabel = view.findViewById(R.id.tv_itinerar_text_label);
        itineraryText = view.findViewById(R.id.tv_itinerar_text);
        infoLabel = view.findViewById(R.id.tv_info_label);
        info = view.findViewById(R.id.tv_info);
        itineraryLabel = view.findViewById(R.id.tv_label_itinerar);
        transfersLabel = view.findViewById(R.id.tv_transfers_label);
        travelDurationLabel = view.findViewById(R.id.tv_travel_duration_label);
        priceList = view.findViewById(R.id.rv_price);
        blueEllipse = view.findViewById(R.id.iv_blue_ellipse_my_tickets);
        emptyEllipse = view.findViewById(R.id.iv_empty_ellipse_my_tickets);
        plusButton = view.findViewById(R.id.iv_plus);
        minusButton = view.findViewById(R.id.iv_minus);
        scrollView = view.findViewById(R.id.sv_fragemtn_relation_detail);
        notesList = view.findViewById(R.id.rv_relation_detail_notes);
        secondClassOnlyButton = view.findViewById(R.id.btn_second_class_only);
        switchTypeGroup = view.findViewById(R.id.rg_switch_type);
        firstClassRadio = view.findViewById(R.id.rb_first_class);
        secondClassRadio = view.findViewById(R.id.rb_second_class);
        relationDataLayout = view.findViewById(R.id.cl_relation_data);
        termTicketLayout = view.findViewById(R.id.cl_relation_term_ticket);
        termTicketTitle = view.findViewById(R.id.tv_term_ticket_title);
        obstaclesLabel = view.findViewById(R.id.tv_label_obstacles_and_delays);
        obstaclesLayout = view.findViewById(R.id.cl_obstacles_and_delays);
        obstaclesList = view.findViewById(R.id.rv_obstacles_and_delays);

        minusButton.setOnClickListener(clickListener);
        plusButton.setOnClickListener(clickListener);
        buyButton.setOnClickListener(clickListener);
        firstClassRadio.setOnClickListener(clickListener);
        secondClassRadio.setOnClickListener(clickListener);
        tagOne.setOnClickListener(clickListener);
        tagTwo.setOnClickListener(clickListener);
        tagThree.setOnClickListener(clickListener);
        tagFour.setOnClickListener(clickListener);
        tagFive.setOnClickListener(clickListener);
        tagSix.setOnClickListener(clickListener);


        // Captured once per binding; onPause derives the stored time from it.
        currentTime = Calendar.getInstance(Locale.GERMAN).getTime();
        // Read before binding, because bindTuristVikendRoute and updateTotal use it.
        turistVikendRoute = service.getTuristVikendRoute();


        // Registered before binding, so purchase requests made later report loading and errors
        // through handleResource.
        viewModel.getResourceData().observe(getViewLifecycleOwner(), this::handleResource);

        setRightButtonText(R.string.home_button_text);
        ticketItems.clear();
        // The custom edit route must be non-null here, since its flag picks the path.
        if (service.getCustomEditRoute().isTuristVikend()) {
            bindTuristVikendRoute();
            travelClass.setText(R.string.result_travel_class_label);

        } else {
            bindRouteData();
        }

        initNotesList();
        // Observed last, so a success value opens the purchase preview only after this screen is fully bound.
        viewModel.getSuccess().observe(this, finishObserver);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_relation_details;
    }
}
