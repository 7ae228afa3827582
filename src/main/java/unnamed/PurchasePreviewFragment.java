/*
 * Shows a purchase summary before payment and lets the user pick one of three payment methods.
 * initViews reads the ticket-type filter from the arguments, binds the views, and fills them
 * through exactly one of setupRoute, setupTuristVikend or setupTermTicket, depending on which
 * route the presenter holds. The payment views stay disabled until the terms checkbox is ticked. A
 * payment tap is stored in clickedView, and an internet check is requested; the internet-state
 * observer then opens that payment through the coordinator. When an emergency message has arrived,
 * the observer passes through a confirm dialog first. releaseViews detaches the listeners and
 * drops every view reference bound in initViews.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnefen.sz.slovenskezeleznice.R;

import unnamed.AppDialog.ConfirmCallback;
import unnamed.Coordinator.PurchaseHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Expects the presenter to supply receipt data and at least one kind of route before initViews
 * runs. The view fields are valid only between initViews and releaseViews.
 */
public class PurchasePreviewFragment extends AppBarFragment<PurchasePreviewViewModel, PurchaseHost> {

    // ==== Views ====

    public TextView ticketTypeLabel;
    /**
     * Second type line, filled only by setupTuristVikend with the tariff product name.
     */
    public TextView ticketTypeLabel2;
    public TextView ticketPriceLabel;
    public TextView ticketCountLabel;
    public TextView ticketDetailsLabel;
    public TextView startStationLabel;
    public TextView endStationLabel;
    public TextView termTicketTitle;
    public TextView travelDateLabel;

    /**
     * The payment label and icon pairs below share clickListener and are enabled or disabled
     * together by updatePaymentIcons.
     */
    public TextView creditCardLabel;

    public ImageView creditCardIcon;

    public TextView monetaLabel;

    public ImageView monetaIcon;

    public TextView dinersClubLabel;

    public ImageView dinersClubIcon;

    /**
     * Six train tags. setupTags fills them in a fixed slot pattern by count, and tapping one opens
     * an info dialog showing its text.
     */
    public TextView tag1;
    public TextView tag2;
    public TextView tag3;
    public TextView tag4;
    public TextView tag5;
    public TextView tag6;

    public GridLayout tagsGrid;

    public RecyclerView travelClassList;

    public TextView priceLabel;

    public TextView infoLabel;

    public TextView notesLabel;

    public RecyclerView notesList;

    public TextView termsLink;

    public CheckBox termsCheckBox;

    /**
     * Route endpoint markers: tinted blue, or swapped for grey drawables when the route is
     * inactive.
     */
    public ImageView blueEllipse;
    public ImageView emptyEllipse;

    /**
     * Shown instead of relationLayout for term tickets and for filter 5 routes; the two are always
     * toggled as a pair.
     */
    public View termTicketLayout;

    public View relationLayout;

    /**
     * Hidden unless setupTuristVikend makes it visible, in place of the travel class list.
     */
    public Group touristVikendGroup;

    // ==== State ====

    public AppStateViewModelFactory viewModelFactory;

    /**
     * The payment label or icon tapped last. Only selectPaymentView sets it.
     * onInternetStateChanged reads it to decide which payment to open once the connection check
     * reports back, then clears it, so a view made again does not reopen that payment.
     */
    public View clickedView;

    /**
     * Stays null until the emergency message observer delivers a value. While it is non-null,
     * payment opening goes through showConfirmDialog.
     */
    public EmergencyData messageData = null;

    public NotesAdapter notesAdapter;

    /**
     * Mirrors the terms checkbox. It starts false, so payment views start disabled and handleClick
     * ignores payment taps.
     */
    public boolean termsAccepted = false;

    /**
     * Read once in initViews; only its total amount is shown.
     */
    public NewReceiptData receiptData;

    /**
     * Assigned only by setupRoute, from the presenter.
     */
    public Route route;

    // ==== Lifecycle ====

    public static PurchasePreviewFragment newInstance(int ticketType) {

        Bundle args = new Bundle();

        // initViews reads this key back and passes the value to the view model as its filter.
        args.putInt("INTENT_TICKET_TYPE", ticketType);

        PurchasePreviewFragment fragment = new PurchasePreviewFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // Returns whatever was assigned to viewModelFactory; the base class uses it to build the
        // view model.
        return viewModelFactory;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_purchase_preview;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchase_preview;
    }

    // ==== Init / Navigation ====

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // The base class runs first, so presenter, viewModel and context are usable below.
        super.initViews(view, savedInstanceState);

        Bundle args = getArguments();

        if (args != null) {

            Route route = presenter.getRoute();

            final boolean isGeneralRoute = route != null && route.isGeneralRoute();

            // The second argument is true only when the presenter has a route and that route
            // reports itself as general; a null route gives false.
            viewModel.setFilter(args.getInt("INTENT_TICKET_TYPE"), isGeneralRoute);
        } else {
            // Without arguments there is no ticket type, so the user sees an error and
            // onBackClicked picks a back or close step based on the filter.
            showUnknownError();
            onBackClicked();
        }

        touristVikendGroup = view.findViewById(R.id.group_tourist_vikend_item);
        ticketTypeLabel = view.findViewById(R.id.tv_ticket_type);
        ticketTypeLabel2 = view.findViewById(R.id.tv_ticket_type_2);
        ticketPriceLabel = view.findViewById(R.id.tv_ticket_price);
        ticketCountLabel = view.findViewById(R.id.tv_ticket_count);
        ticketDetailsLabel = view.findViewById(R.id.tv_label_ticket_details);
        startStationLabel = view.findViewById(R.id.tv_start_station_purchase);
        endStationLabel = view.findViewById(R.id.tv_end_station_purchase);
        termTicketTitle = view.findViewById(R.id.tv_term_ticket_title);
        travelDateLabel = view.findViewById(R.id.tv_travel_date);
        creditCardLabel = view.findViewById(R.id.tv_credit_card);
        creditCardIcon = view.findViewById(R.id.iv_credit_card);
        monetaLabel = view.findViewById(R.id.tv_moneta);
        monetaIcon = view.findViewById(R.id.iv_moneta);
        dinersClubLabel = view.findViewById(R.id.tv_diners_club);
        dinersClubIcon = view.findViewById(R.id.iv_diners_club);
        tag1 = view.findViewById(R.id.tv_tag_1);
        tag2 = view.findViewById(R.id.tv_tag_2);
        tag3 = view.findViewById(R.id.tv_tag_3);
        tag4 = view.findViewById(R.id.tv_tag_4);
        tag5 = view.findViewById(R.id.tv_tag_5);
        tag6 = view.findViewById(R.id.tv_tag_6);
        tagsGrid = view.findViewById(R.id.gl_tags);
        travelClassList = view.findViewById(R.id.rv_travel_class);
        priceLabel = view.findViewById(R.id.tv_price);
        infoLabel = view.findViewById(R.id.tv_info);
        notesLabel = view.findViewById(R.id.tv_notes_label);
        termsLink = view.findViewById(R.id.tv_terms_link);
        termsCheckBox = view.findViewById(R.id.cb_terms);
        notesList = view.findViewById(R.id.rv_relation_detail_notes);
        blueEllipse = view.findViewById(R.id.iv_blue_ellipse_my_tickets);
        emptyEllipse = view.findViewById(R.id.iv_empty_ellipse_my_tickets);
        termTicketLayout = view.findViewById(R.id.cl_relation_term_ticket);
        relationLayout = view.findViewById(R.id.cl_relation);

        // Payment views, tags and the grid all share clickListener, which routes by view id in
        // handleClick. No branch there matches the grid itself, so a tap on the grid does nothing.
        creditCardLabel.setOnClickListener(clickListener);
        creditCardIcon.setOnClickListener(clickListener);
        monetaLabel.setOnClickListener(clickListener);
        monetaIcon.setOnClickListener(clickListener);
        dinersClubLabel.setOnClickListener(clickListener);
        dinersClubIcon.setOnClickListener(clickListener);
        tag1.setOnClickListener(clickListener);
        tag2.setOnClickListener(clickListener);
        tag3.setOnClickListener(clickListener);
        tag4.setOnClickListener(clickListener);
        tag5.setOnClickListener(clickListener);
        tag6.setOnClickListener(clickListener);
        tagsGrid.setOnClickListener(clickListener);

        // Builds the terms text in two passes: the first puts a link on tos_link1 inside the full
        // tos_link text, and the second puts a link on tos_link2. Each link opens its own URL.
        SpannableString tosText = new SpannableString(getString(R.string.tos_link));
        SpannableString secondPart = TextFormatter.withLink(tosText, getString(R.string.tos_link1),
                ContextCompat.getColor(context, R.color.blueLight), new BoldLinkSpan() {
                    @Override
                    public void onClick(View widget) {
                        ExternalIntents.openUrl(context, getString(R.string.tos_url1));
                    }
                });
        // Takes secondPart rather than tosText, so it works on the output of the first pass.
        SpannableString thirdPart = TextFormatter.withLink(secondPart, getString(R.string.tos_link2),
                ContextCompat.getColor(context, R.color.blueLight), new BoldLinkSpan() {
                    @Override
                    public void onClick(View widget) {
                        ExternalIntents.openUrl(context, getString(R.string.tos_url2));
                    }
                });

        termsLink.setText(thirdPart);
        // Without LinkMovementMethod the clickable spans would not react to taps.
        termsLink.setMovementMethod(LinkMovementMethod.getInstance());

        termsCheckBox.setOnCheckedChangeListener(this::onTermsChecked);

        // termsAccepted is still false here, so the payment views start disabled and show the
        // disabled logos.
        updatePaymentIcons();

        // Each result of checkInternet arrives here and decides whether the tapped
        // payment opens.
        Observer<Boolean> internetObserver = this::onInternetStateChanged;
        // Bound to the view lifecycle, so results stop arriving once the view is destroyed.
        viewModel.getInternetState().observe(getViewLifecycleOwner(), internetObserver);

        receiptData = presenter.getReceiptData();

        // Locale.GERMAN makes numeric fields in price_eur use a comma as decimal separator.
        priceLabel.setText(String.format(Locale.GERMAN, context.getString(R.string.price_eur), Double.valueOf(receiptData.getTotalAmount())));

        // The order sets priority: a route wins over a turist vikend route, and setupTermTicket
        // runs only when neither exists, on the assumption that a term ticket route is then
        // present.
        if (presenter.getRoute() != null) {
            setupRoute();
        } else if (presenter.getTuristVikendRoute() != null) {
            setupTuristVikend();
        } else {
            setupTermTicket();
        }

        // Appends the no-refund disclaimer to whatever text the setup method just put in
        // infoLabel, then emphasizes only the disclaimer part.
        String info = String.format("%s %s", infoLabel.getText(), getString(R.string.no_refund_disclaimer));

        infoLabel.setText(TextFormatter.emphasize(info, getString(R.string.no_refund_disclaimer)));

        // The load is requested before observing. LiveData hands the latest value to a new
        // observer, so a result set in between is still delivered.
        viewModel.loadEmergencyMessage();

        Observer<EmergencyData> messageObserver = this::setMessageData;
        viewModel.getEmergencyMessage().observe(getViewLifecycleOwner(), messageObserver);
    }

    @Override
    public void onBackClicked() {

        // Filters 3, 4 and 5 step back one screen through the coordinator; every other filter,
        // including 1 and 2, closes the flow.
        if (viewModel.getSelectedFilter() == 3 || viewModel.getSelectedFilter() == 4 || viewModel.getSelectedFilter() == 5) {
            getCoordinator().goBack();
        } else {
            getCoordinator().close();
        }
    }

    @Override
    public void releaseViews() {
        // Listeners are cleared first, while the fields still hold the views; after nulling there
        // would be no reference left to detach them from.
        creditCardLabel.setOnClickListener(null);
        creditCardIcon.setOnClickListener(null);
        monetaLabel.setOnClickListener(null);
        monetaIcon.setOnClickListener(null);
        dinersClubLabel.setOnClickListener(null);
        dinersClubIcon.setOnClickListener(null);
        tag1.setOnClickListener(null);
        tag2.setOnClickListener(null);
        tag3.setOnClickListener(null);
        tag4.setOnClickListener(null);
        tag5.setOnClickListener(null);
        tag6.setOnClickListener(null);
        tagsGrid.setOnClickListener(null);
        termsCheckBox.setOnCheckedChangeListener(null);
        touristVikendGroup = null;
        ticketTypeLabel = null;
        ticketTypeLabel2 = null;
        ticketPriceLabel = null;
        ticketCountLabel = null;
        ticketDetailsLabel = null;
        startStationLabel = null;
        endStationLabel = null;
        termTicketTitle = null;
        travelDateLabel = null;
        creditCardLabel = null;
        creditCardIcon = null;
        monetaLabel = null;
        monetaIcon = null;
        dinersClubLabel = null;
        dinersClubIcon = null;
        tag1 = null;
        tag2 = null;
        tag3 = null;
        tag4 = null;
        tag5 = null;
        tag6 = null;
        tagsGrid = null;
        travelClassList = null;
        priceLabel = null;
        infoLabel = null;
        notesLabel = null;
        termsLink = null;
        termsCheckBox = null;
        notesList = null;
        blueEllipse = null;
        emptyEllipse = null;
        termTicketLayout = null;
        relationLayout = null;
    }

    // ==== UI rendering ====

    public final void setupRoute() {

        // Notes are shown for routes only; setupTermTicket hides them.
        notesList.setVisibility(View.VISIBLE);

        // Filter 5 shows the term-style header with the all-relations title instead of the start
        // and end stations.
        if (viewModel.getSelectedFilter() == 5) {
            termTicketLayout.setVisibility(View.VISIBLE);
            relationLayout.setVisibility(View.GONE);
            termTicketTitle.setText(R.string.all_relations_label);
        } else {
            termTicketLayout.setVisibility(View.GONE);
            relationLayout.setVisibility(View.VISIBLE);
        }

        // Routes get an active right button with the home text; setupTermTicket instead hides the
        // action buttons.
        setRightButtonText(R.string.home_button_text);

        route = presenter.getRoute();
        // The tag count passed is the list size, so setupTags never reads past the list.
        setupTags(route.getAllTrainsCutName().size(), route.getAllTrainsCutName());

        setRightButtonActive(true);

        List<TravelClassItem> items = new ArrayList<>();

        // First-class items come before second-class ones. buildConnectionLabel returns the first
        // match, so this order decides which train label wins.
        items.addAll(viewModel.mapToItems(route.getFirstClassPrices()));
        items.addAll(viewModel.mapToItems(route.getSecondClassPrices()));

        setupTravelClasses(items);

        endStationLabel.setText(route.getEndStationName());
        startStationLabel.setText(route.getStartStationName());
        travelDateLabel.setText(route.getTravelDateTime());

        String validFrom = "";
        String validTo = "";

        // Validity comes from the first non-null second-class price: its description is the start
        // date and its details are the end date.
        for (TrainObstacle price : route.getSecondClassPrices()) {

            if (price != null) {

                validFrom = price.getDescription();

                validTo = price.getDetails();

                break;
            }
        }

        // fall back to first class prices when second class gives no validity
        if (validFrom.isEmpty() || validTo.isEmpty()) {

            // Replaces both dates, not just the empty one, with those of the first non-null
            // first-class price. If neither list has a non-null entry, both stay empty when
            // parsed.
            for (TrainObstacle price : route.getFirstClassPrices()) {

                if (price != null) {

                    validFrom = price.getDescription();

                    validTo = price.getDetails();

                    break;
                }
            }
        }

        String routeNumber = buildConnectionLabel(items);

        String from = DateFormatter.formatDayDate(context, DateFormatter.parseIsoDate(context, validFrom));

        String to = DateFormatter.formatDayDate(context, DateFormatter.parseIsoDate(context, validTo));

        String validString;

        // Return tickets outside filter 5 get return wording. When both dates format the same, the
        // one-date text is used anyway.
        if (presenter.getCustomEditRoute().isSbReturnTicketChecked() && viewModel.getSelectedFilter() != 5) {

            if (from.equals(to)) {

                validString = getString(R.string.one_way_route_info, from, routeNumber);

            } else {

                validString = getString(R.string.two_way_route_info, from, to, routeNumber);
            }

            // The addition is appended only when a train label was found. For example, "EC or
            // LP/RG" gets it, while the bare "LP/RG" fallback does not.
            if (!routeNumber.equals("LP/RG")) {

                validString = validString + " " + getString(R.string.two_way_route_info_addition);
            }

        } else {

            validString = getString(R.string.one_way_route_info, from, routeNumber);
        }

        infoLabel.setText(validString);

        setupNotes();

        // Active routes get blue markers and tags. Inactive ones switch to grey drawables with the
        // color filters removed, so the grey shows untinted.
        if (route.isActive()) {

            emptyEllipse.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ellipse));
            emptyEllipse.setColorFilter(ContextCompat.getColor(context, R.color.blueLight));
            blueEllipse.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_blue_ellipse));
            blueEllipse.setColorFilter(ContextCompat.getColor(context, R.color.blueLight));

            tag1.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_button));
            tag2.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_button));
            tag3.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_button));
            tag4.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_button));
            tag5.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_button));
            tag6.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_rounded_button));
        } else {

            emptyEllipse.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grey_ellipse_empty));
            emptyEllipse.setColorFilter(null);
            blueEllipse.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grey_ellipse_full));
            blueEllipse.setColorFilter(null);

            tag1.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_rounded_button));
            tag2.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_rounded_button));
            tag3.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_rounded_button));
            tag4.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_rounded_button));
            tag5.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_rounded_button));
            tag6.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_rounded_button));
        }
    }

    public final void setupTermTicket() {

        TermTicketRoute route = presenter.getTermTicketRoute();

        // The travel class list shows the selected term tickets rather than class prices.
        setupTravelClasses(viewModel.mapToItems(route.getSelectedTermTickets()));

        notesLabel.setVisibility(View.GONE);
        notesList.setVisibility(View.GONE);

        hideActionButtons();

        termTicketLayout.setVisibility(View.VISIBLE);

        emptyEllipse.setColorFilter(ContextCompat.getColor(context, R.color.blueLight));
        blueEllipse.setColorFilter(ContextCompat.getColor(context, R.color.blueLight));

        relationLayout.setVisibility(View.GONE);

        travelDateLabel.setText(route.getTravelDate());

        emptyEllipse.setColorFilter(ContextCompat.getColor(context, R.color.blueLight));
        blueEllipse.setColorFilter(ContextCompat.getColor(context, R.color.blueLight));

        // Filter 1 shows a single "LP" tag and hides the rest. Filter 2 sets only the title and
        // info, leaving the tags as the layout has them. Any other filter leaves title and info
        // unchanged.
        if (viewModel.getSelectedFilter() == 1) {

            termTicketTitle.setText(R.string.city_ticket);

            infoLabel.setText(R.string.city_ticket_description);

            setTagText(tag1, "LP");
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
            tag4.setVisibility(View.GONE);
            tag5.setVisibility(View.GONE);
            tag6.setVisibility(View.GONE);

        } else if (viewModel.getSelectedFilter() == 2) {

            termTicketTitle.setText(R.string.izletka);

            infoLabel.setText(R.string.izletka_ticket_description);

        }

    }

    public final void setupTuristVikend() {

        notesLabel.setVisibility(View.GONE);

        // Only the first tag is used, holding the vehicle type name; the other tags are left as
        // they are.
        tag1.setVisibility(View.VISIBLE);

        tag1.setText(presenter.getTuristVikendRoute().getVehicleTypeName());

        infoLabel.setText(R.string.truist_vikend_info);

        travelDateLabel.setText(presenter.getCustomEditRoute().getSelectedDate());

        termTicketLayout.setVisibility(View.GONE);
        relationLayout.setVisibility(View.VISIBLE);

        emptyEllipse.setColorFilter(ContextCompat.getColor(context, R.color.blueLight));
        blueEllipse.setColorFilter(ContextCompat.getColor(context, R.color.blueLight));

        endStationLabel.setText(presenter.getTuristVikendRoute().getsEndStationName());
        startStationLabel.setText(presenter.getTuristVikendRoute().getsStartStationName());

        // The summary group replaces the travel class list for this ticket kind.
        touristVikendGroup.setVisibility(View.VISIBLE);
        travelClassList.setVisibility(View.GONE);

        ticketPriceLabel.setText(String.format(Locale.GERMAN, context.getString(R.string.price_eur),
                Double.valueOf(presenter.getTuristVikendRoute().getfPriceValue())));
        // Shows the count with a trailing X; for example, 2 becomes "2X".
        ticketCountLabel.setText(String.format(Locale.GERMAN, "%dX", Integer.valueOf(presenter.getTuristVikendRoute().getSelectedTicketNumber())));
        ticketTypeLabel2.setText(presenter.getTuristVikendRoute().getsTariffProductName());
        ticketTypeLabel.setText(getString(R.string.turist_vikend_label));
    }

    // ==== Actions ====

    private void setMessageData(EmergencyData messageData) {
        // Replaces the stored message with whatever the observer delivers, including null.
        this.messageData = messageData;
    }

    private void openMainAction() {

        // Called from the confirm dialog's main action. openUrl swallows any failure, so nothing
        // happens if opening fails.
        openUrl(messageData.getMainAction().getActionUrl());
    }

    // ==== User events ====

    public final void handleClick(View view) {

        // Views are matched by id. Payment taps are checked against termsAccepted again, so a tap
        // before the terms are accepted does nothing.
        if (view.getId() == creditCardLabel.getId() || view.getId() == creditCardIcon.getId()
                || view.getId() == monetaLabel.getId()
                || view.getId() == monetaIcon.getId() || view.getId() == dinersClubLabel.getId()
                || view.getId() == dinersClubIcon.getId()
        ) {
            if (termsAccepted) {
                selectPaymentView(view);
            }
        } else if (view.getId() == tag1.getId() || view.getId() == tag2.getId() || view.getId() == tag3.getId()
                || view.getId() == tag4.getId() || view.getId() == tag5.getId() || view.getId() == tag6.getId()) {
            // Any id not matched above, such as the tags grid, falls through with no action.
            showTagDialog(view);
        }
    }

    public final void selectPaymentView(View view) {

        // The tap is only remembered here; the payment opens later, in onInternetStateChanged, if
        // the check reports a connection.
        clickedView = view;

        viewModel.checkInternet();
    }

    public final void showTagDialog(View view) {

        // Casts to TextView, which holds because only the six tags reach this path; the dialog
        // shows the tag text with no title.
        InfoDialog.newInstance(null, ((TextView) view).getText().toString()).show(getParentFragmentManager(), tag);
    }

    public final void showNoInternetDialog(String title, String desc, String buttonText) {

        // The dialog's retry runs onRetryRequested. clickedView is still set at that point, so a
        // successful retry opens the payment that was tapped.
        ActionDialog.newInstance(this::onRetryRequested, null, 3, title, desc, buttonText, false).show(getParentFragmentManager(), tag);
    }

    /**
     * Assigned at construction, before initViews attaches it, so the listener always exists when
     * views are bound.
     */
    public final ClickListener clickListener = new ClickListener() {

        @Override
        public void onClicked(View view) {
            handleClick(view);
        }
    };

    // ==== Listeners ====

    private void onInternetStateChanged(Boolean hasInternet) {

        // Null counts as no connection. On no connection clickedView is kept, so a retry can still
        // finish the tap.
        if (hasInternet != null && hasInternet) {

            // With no pending tap, a connected result does nothing.
            if (clickedView != null) {

                if (clickedView.getId() == creditCardLabel.getId() || clickedView.getId() == creditCardIcon.getId()) {
                    // Each payment method follows the same rule: with an emergency message it goes
                    // through the confirm dialog, and without one it opens right away.
                    if (messageData != null) {

                        showConfirmDialog(this::onCreditCardSelected);
                    } else {

                        getCoordinator().openCreditCard();
                    }
                } else if (clickedView.getId() == monetaLabel.getId() || clickedView.getId() == monetaIcon.getId()) {
                    if (messageData != null) {

                        showConfirmDialog(this::onMonetaSelected);
                    } else {

                        getCoordinator().openMonetaPayment();
                    }
                } else if (clickedView.getId() == dinersClubLabel.getId() || clickedView.getId() == dinersClubIcon.getId()) {
                    if (messageData != null) {

                        showConfirmDialog(this::onDinersSelected);
                    } else {

                        getCoordinator().openPayment("Purchase");
                    }
                }
                // Cleared only after a connected result, so one tap opens at most one payment.
                clickedView = null;
            }
        } else {

            // Shown on each result that is null or false, whether or not a payment tap is pending.
            showNoInternetDialog(getString(R.string.text_no_internet), getString(R.string.text_you_have_to_have_internet_splash), getString(R.string.text_refresh));
        }
    }

    private void onCreditCardSelected() {

        getCoordinator().openCreditCard();
    }

    private void onMonetaSelected() {

        getCoordinator().openMonetaPayment();
    }

    private void onDinersSelected() {

        getCoordinator().openPayment("Purchase");
    }

    /**
     * Starts a fresh check; its result comes back through onInternetStateChanged.
     */
    public void onRetryRequested() {

        viewModel.checkInternet();
    }

    /**
     * The dialog appears only when both the main and close actions exist. Otherwise no dialog is
     * shown and the chosen payment opens at once. The callback continues to payment, and the main
     * action opens its URL.
     */
    public final void showConfirmDialog(ConfirmCallback callback) {

        // Assumes messageData is non-null; onInternetStateChanged checks that before calling.
        if (messageData.getMainAction() != null) {

            if (messageData.getCloseAction() != null) {

                ErrorDialogFragment.newInstance(this::openMainAction, callback, messageData.getMessage(), messageData.getMainAction().getActionName(), messageData.getCloseAction().getActionName()).show(getParentFragmentManager(), tag);
                // Returning here leaves the payment step to the dialog, instead of also running
                // callback at once.
                return;
            }
        }
        callback.onConfirm();
    }

    private void onTermsChecked(CompoundButton buttonView, boolean isChecked) {

        // Keeps termsAccepted in step with the checkbox before the icons are refreshed from it.
        termsAccepted = isChecked;

        updatePaymentIcons();
    }

    // ==== Helpers ====

    public final void updatePaymentIcons() {
        // Enabled state and logo variant both follow termsAccepted, so the look always matches
        // whether handleClick will act.
        monetaLabel.setEnabled(termsAccepted);
        monetaIcon.setEnabled(termsAccepted);
        creditCardLabel.setEnabled(termsAccepted);
        creditCardIcon.setEnabled(termsAccepted);
        dinersClubLabel.setEnabled(termsAccepted);
        dinersClubIcon.setEnabled(termsAccepted);

        if (termsAccepted) {
            monetaIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo_valu));
            creditCardIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo_credit_cards));
            dinersClubIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo_diners_club));
        } else {
            monetaIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo_valu_disabled));
            creditCardIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo_credit_cards_disabled));
            dinersClubIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo_diners_club_disabled));
        }
    }

    /**
     * Returns the first word of the first attribute label that contains a space. For example, "ICS
     * x" gives "ICS <or> IC/MV/EC/EN <and> LP/RG", and "EC x" gives "EC <or> LP/RG". Labels
     * without a space, or whose first word is empty (such as " x"), are skipped; with no match it
     * returns "LP/RG".
     */
    public final String buildConnectionLabel(List<TravelClassItem> items) {

        for (TravelClassItem item : items) {
            List<TravelClassExtension> attributes = item.getAttributes();
            if (attributes != null && attributes.size() > 0) {
                for (TravelClassExtension attribute : attributes) {

                    if (attribute != null) {

                        String label = attribute.getLabel();

                        if (label != null && label.contains(" ")) {
                            String s = label.split(" ")[0];

                            if (s != null && !s.isEmpty()) {
                                if (s.contains("ICS")) {
                                    return s + " " + getString(R.string.or) + " IC/MV/EC/EN " + getString(R.string.and) + " LP/RG";
                                } else {

                                    return s + " " + getString(R.string.or) + " LP/RG";
                                }
                            }
                        }
                    }
                }
            }
        }

        return "LP/RG";
    }

    public final void setupNotes() {

        // Holds at most one note. If the presenter has no custom edit route the list stays empty.
        List<MenuItemData> items = new ArrayList<>();

        if (presenter.getCustomEditRoute() != null) {

            if (presenter.getCustomEditRoute().isSbReturnTicketChecked()) {

                String ticketType;

                // Return tickets under filter 5 use the general ticket text; other return tickets
                // use the relation return text.
                if (viewModel.getSelectedFilter() == 5) {
                    ticketType = getString(R.string.text_general_ticket);
                } else {
                    ticketType = getString(R.string.text_relation_return_ticket);
                }

                items.add(new MenuItemData(ticketType,
                        ContextCompat.getDrawable(context, R.drawable.ic_return_ticket),
                        context.getString(R.string.image_return_ticket)));
            } else {
                items.add(new MenuItemData(getString(R.string.text_relation_one_way_ticket),
                        ContextCompat.getDrawable(context, R.drawable.ic_oneway_ticket),
                        context.getString(R.string.image_one_way_ticket)));
            }
        }

        // A new adapter is created on each call, replacing any earlier one.
        notesAdapter = new NotesAdapter(items);

        notesList.setLayoutManager(new LinearLayoutManager(context));
        notesList.setAdapter(notesAdapter);
        notesList.setNestedScrollingEnabled(true);
    }

    public final void setTagText(TextView tag, String s) {

        // Makes the tag visible again, since an earlier call may have hidden it.
        tag.setVisibility(View.VISIBLE);
        tag.setText(s);
    }

    public final void setupTags(int size, List<String> trains) {

        // Four names fill tags 1, 2, 4 and 5, and five names skip only tag 4. Any other count
        // outside 0 to 5 shows "ICS" on all six tags and ignores the names.
        switch (size) {
            case 0:

                tag1.setVisibility(View.GONE);
                tag2.setVisibility(View.GONE);
                tag3.setVisibility(View.GONE);
                tag4.setVisibility(View.GONE);
                tag5.setVisibility(View.GONE);
                tag6.setVisibility(View.GONE);
                break;

            case 1:
                setTagText(tag1, trains.get(0));
                tag2.setVisibility(View.GONE);
                tag3.setVisibility(View.GONE);
                tag4.setVisibility(View.GONE);
                tag5.setVisibility(View.GONE);
                tag6.setVisibility(View.GONE);
                break;
            case 2:

                setTagText(tag1, trains.get(0));
                setTagText(tag2, trains.get(1));
                tag3.setVisibility(View.GONE);
                tag4.setVisibility(View.GONE);
                tag5.setVisibility(View.GONE);
                tag6.setVisibility(View.GONE);
                break;
            case 3:

                setTagText(tag1, trains.get(0));
                setTagText(tag2, trains.get(1));
                setTagText(tag3, trains.get(2));
                tag4.setVisibility(View.GONE);
                tag5.setVisibility(View.GONE);
                tag6.setVisibility(View.GONE);
                break;
            case 4:

                setTagText(tag1, trains.get(0));
                setTagText(tag2, trains.get(1));
                tag3.setVisibility(View.GONE);
                setTagText(tag4, trains.get(2));
                setTagText(tag5, trains.get(3));
                tag6.setVisibility(View.GONE);
                break;
            case 5:

                setTagText(tag1, trains.get(0));
                setTagText(tag2, trains.get(1));
                setTagText(tag3, trains.get(2));
                tag4.setVisibility(View.GONE);
                setTagText(tag5, trains.get(3));
                setTagText(tag6, trains.get(4));
                break;
            default:
                setTagText(tag1, "ICS");
                setTagText(tag2, "ICS");
                setTagText(tag3, "ICS");
                setTagText(tag4, "ICS");
                setTagText(tag5, "ICS");
                setTagText(tag6, "ICS");
                break;
        }
    }

    public final void setupTravelClasses(List<TravelClassItem> list) {

        // A new layout manager and adapter are set on each call, so the list shows only the items
        // passed in.
        travelClassList.setLayoutManager(new LinearLayoutManager(context));
        travelClassList.setAdapter(new TravelClassAdapter(list));
        travelClassList.setNestedScrollingEnabled(true);
    }

    public final void openUrl(String url) {
        try {
            // requireContext throws once the fragment is detached. The catch swallows that, along
            // with any failure to open the URL, so the call then does nothing.
            ExternalIntents.openUrl(requireContext(), url);
        } catch (Exception ignored) {
        }
    }
}
