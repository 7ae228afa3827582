/*
 * Shows a preview of the selected flat-rate or relation ticket and lets the user pick a payment
 * method once the terms box is ticked. initViews finds the views, gives the six payment icons and
 * labels one shared click listener, then calls bindTicket. bindTicket fills the screen from
 * ticketSelection, observes the view model's card data, payment choice and emergency message, and
 * wires the terms checkbox. A payment click goes through handlePaymentClick, then through
 * showEmergencyDialog if a message is loaded, then to showConfirmDialog, which stores pendingCode
 * for confirmPurchase to send. The shared state is termsAccepted, emergencyInfo and pendingCode.
 */
package unnamed;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.kyleduo.switchbutton.SwitchButton;
import com.velnefen.sz.slovenskezeleznice.R;

import java.util.Locale;

public class PurchasePreviewFlatrateFragment extends AppBarFragment<PurchaseViewModel, Coordinator.FlatRateHost> {

    public ImageView returnIcon;
    public TextView noteText;
    public TextView priceText;
    public TextView notesLabel;
    public TextView travelDate;
    public TextView infoText;
    public TextView cardName;
    public TextView cuidText;
    public ConstraintLayout allRelationsLayout;
    public ConstraintLayout relationLayout;
    public TextView termTicketTitle;
    public TextView ticketType;
    public TextView startStation;
    public TextView endStation;
    public TextView ticketType2;
    public TextView ticketValidity;
    public TextView ticketPrice;
    public EditText emailInput;
    public SwitchButton rememberEmailSwitch;
    public TextView termsLink;
    public CheckBox termsCheckBox;

    public ImageView creditCardIcon;
    public TextView creditCardLabel;
    public ImageView monetaIcon;
    public TextView monetaLabel;
    public ImageView dinersIcon;
    public TextView dinersLabel;

    /**
     * Payment code recorded by showConfirmDialog (935 credit card, 497 Moneta, 1735 Diners) and
     * read by confirmPurchase; it stays 0 until a confirm dialog has been shown.
     */
    public int pendingCode;
    /**
     * Stays null until the getMessageData observer delivers a value; while null, payment clicks
     * skip showEmergencyDialog and start the flow directly.
     */
    public EmergencyData emergencyInfo = null;

    /**
     * Set only by onTermsChecked from the checkbox; starting false means bindTicket's
     * updatePaymentIcons call leaves the payment views disabled at first.
     */
    public boolean termsAccepted = false;

    /**
     * Returned as is by getViewModelFactory; nothing in this class assigns it.
     */
    public AppStateViewModelFactory viewModelFactory;
    /**
     * The app state, under the name this screen gives it.
     */
    public AppState ticketSelection;

    /**
     * The Bundle is empty: the screen takes its ticket from ticketSelection, not from arguments.
     */
    public static PurchasePreviewFlatrateFragment newInstance() {
        Bundle args = new Bundle();
        PurchasePreviewFlatrateFragment fragment = new PurchasePreviewFlatrateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchase_preview_flatrate;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return this.viewModelFactory;
    }

    @Override
    public void onBackClicked() {
        getCoordinator().goBack();
    }

    @Override
    public void initViews(View v, Bundle savedInstanceState) {
        // bindTicket at the end reads every view found below, so all the lookups must come before
        // it.
        super.initViews(v, savedInstanceState);
        this.returnIcon = v.findViewById(R.id.iv_icon_return);
        this.noteText = v.findViewById(R.id.tv_note);
        this.priceText = v.findViewById(R.id.tv_price);
        this.notesLabel = v.findViewById(R.id.tv_notes_label);
        this.travelDate = v.findViewById(R.id.tv_travel_date);
        this.infoText = v.findViewById(R.id.tv_info);
        this.cardName = v.findViewById(R.id.tv_card_name);
        this.cuidText = v.findViewById(R.id.tv_cuid);
        this.allRelationsLayout = v.findViewById(R.id.cl_all_relations);
        this.relationLayout = v.findViewById(R.id.cl_relation);
        this.termTicketTitle = v.findViewById(R.id.tv_term_ticket_title);
        this.ticketType = v.findViewById(R.id.tv_ticket_type);
        this.startStation = v.findViewById(R.id.tv_start_station_purchase);
        this.endStation = v.findViewById(R.id.tv_end_station_purchase);
        this.ticketType2 = v.findViewById(R.id.tv_ticket_type_2);
        this.ticketValidity = v.findViewById(R.id.tv_ticket_validity);
        this.ticketPrice = v.findViewById(R.id.tv_ticket_price);
        this.emailInput = v.findViewById(R.id.et_enter_email);
        this.rememberEmailSwitch = v.findViewById(R.id.sb_remember_email);
        this.termsLink = v.findViewById(R.id.tv_terms_link);
        this.termsCheckBox = v.findViewById(R.id.cb_terms);
        this.creditCardIcon = v.findViewById(R.id.iv_credit_card);
        this.creditCardLabel = v.findViewById(R.id.tv_credit_card);
        this.monetaIcon = v.findViewById(R.id.iv_moneta);
        this.monetaLabel = v.findViewById(R.id.tv_moneta);
        this.dinersIcon = v.findViewById(R.id.iv_diners_club_flatrate);
        this.dinersLabel = v.findViewById(R.id.tv_diners_club_flatrate);

        // Icon and label of each method share the one listener; handlePaymentClick tells them
        // apart by comparing view ids. The field initializer has already run by now, so
        // clickListener is non-null.
        this.creditCardIcon.setOnClickListener(this.clickListener);
        this.creditCardLabel.setOnClickListener(this.clickListener);
        this.monetaIcon.setOnClickListener(this.clickListener);
        this.monetaLabel.setOnClickListener(this.clickListener);
        this.dinersIcon.setOnClickListener(this.clickListener);
        this.dinersLabel.setOnClickListener(this.clickListener);
        bindTicket();
    }

    /**
     * Hides the card name when loadCuidData emits null; the cuid text is set from ticketSelection
     * in both cases.
     */
    private final void showCardName(MyCard cards) {
        if (cards == null) {
            this.cardName.setVisibility(View.GONE);
        } else {
            this.cardName.setVisibility(View.VISIBLE);
            this.cardName.setText(cards.getCardName());
        }
        this.cuidText.setText(String.valueOf(this.ticketSelection.getSelectedCuid()));
    }

    /**
     * Observer for selectedIndex: 935 opens the credit card screen, 497 opens Moneta, and any
     * other value, 1735 included, calls openPayment with "Flatrate".
     */
    private final void onPaymentOption(Integer cmd) {
        if (cmd.intValue() == 935) {
            getCoordinator().showCreditCard();
        } else if (cmd.intValue() == 497) {
            getCoordinator().showMoneta();
        } else {
            getCoordinator().openPayment("Flatrate");
        }
    }

    /**
     * Both branches change the same six views: they are enabled and given the coloured logos when
     * terms are accepted, or disabled and given the disabled logo variants otherwise. The return
     * keeps the disabled branch from overriding the enabled one.
     */
    public final void updatePaymentIcons() {
        if (this.termsAccepted) {
            this.monetaLabel.setEnabled(true);
            this.monetaIcon.setEnabled(true);
            this.creditCardLabel.setEnabled(true);
            this.creditCardIcon.setEnabled(true);
            this.dinersLabel.setEnabled(true);
            this.dinersIcon.setEnabled(true);
            this.monetaIcon.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.logo_valu));
            this.creditCardIcon.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.logo_credit_cards));
            this.dinersIcon.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.logo_diners_club));
            return;
        }
        this.monetaLabel.setEnabled(false);
        this.monetaIcon.setEnabled(false);
        this.creditCardLabel.setEnabled(false);
        this.creditCardIcon.setEnabled(false);
        this.dinersLabel.setEnabled(false);
        this.dinersIcon.setEnabled(false);
        this.monetaIcon.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.logo_valu_disabled));
        this.creditCardIcon.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.logo_credit_cards_disabled));
        this.dinersIcon.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.logo_diners_club_disabled));
    }

    /**
     * Runs on each checkbox change, so the payment views follow the box at once.
     */
    private final void onTermsChecked(CompoundButton button, boolean isChecked) {
        this.termsAccepted = isChecked;
        updatePaymentIcons();
    }

    /**
     * Type 1 gets a short day range and types 2, 3 and 4 get a full date range. Both pass the same
     * text on to setTicketInfo. Any other type leaves ticketValidity and infoText untouched.
     */
    public final void setTicketValidity(TravelTicket product) {
        String validityText;
        int i = product.getTicketType();
        if (i != 1) {
            if (i == 2 || i == 3 || i == 4) {
                long dateStart = DateFormatter.parseServerDateTime(context, product.getDtStartDate());
                long dateEnd = DateFormatter.parseServerDateTime(context, product.getDtEndDate());
                validityText = DateFormatter.formatDateRange(context, dateStart, dateEnd);
                this.ticketValidity.setText(validityText);
                setTicketInfo(product, validityText);
            }
            return;
        }
        long dateStart2 = DateFormatter.parseServerDateTime(context, product.getDtStartDate());
        long dateEnd2 = DateFormatter.parseServerDateTime(context, product.getDtEndDate());
        validityText = DateFormatter.formatShortDayRange(context, dateStart2, dateEnd2);
        this.ticketValidity.setText(validityText);
        setTicketInfo(product, validityText);
    }

    private final void setEmergencyInfo(EmergencyData emergencyData) {
        this.emergencyInfo = emergencyData;
    }

    /**
     * Splits validity at its first hyphen: for "1.3. - 31.3." the from part is "1.3. " and the
     * until part " 31.3.", with the spaces kept. validity must contain a hyphen; with none,
     * indexOf gives -1 and substring(0, -1) throws.
     */
    public final void setTicketInfo(TravelTicket product, String validity) {
        String ticketInfo;
        String travelClass;
        // Seat class id 1 means first class; every other id falls to the second-class text.
        if (product.getAdditionalData().getSeatClassId() == 1) {
            travelClass = getString(R.string.first_class_part);
        } else {
            travelClass = getString(R.string.second_class_part);
        }
        // Category 799 is the one bindTicket shows with start and end stations, and it gets the
        // relational wording; all other categories get the flat-rate wording.
        if (product.getTarrifProductCategory() == 799) {
            String replaceFrom = validity.substring(0, validity.indexOf("-"));
            String replaceUntil = validity.substring(validity.indexOf("-") + 1);
            ticketInfo = getString(R.string.relational_ticket_info, travelClass, replaceFrom, replaceUntil);
            this.infoText.setText(ticketInfo);
        } else {
            String replaceFrom2 = validity.substring(0, validity.indexOf("-"));
            String replaceUntil2 = validity.substring(validity.indexOf("-") + 1);
            ticketInfo = getString(R.string.flatrate_ticket_info, travelClass, replaceFrom2, replaceUntil2);
            this.infoText.setText(ticketInfo);
        }
        // Types other than 3 and 4 get the no-refund disclaimer. It reads infoText back, so the
        // disclaimer is appended after a space to the text just set, and only the disclaimer part
        // is emphasized.
        if (!(product.getTicketType() == 3 || product.getTicketType() == 4)) {
            CharSequence text = this.infoText.getText();
            String string = getString(R.string.no_refund_disclaimer);
            this.infoText.setText(TextFormatter.emphasize(String.format("%s %s", text, string), getString(R.string.no_refund_disclaimer)));
        }
    }

    /**
     * Uses the code from the latest showConfirmDialog and the email text as it stands at
     * confirmation; with the remember switch on, the email is kept for the next purchase.
     */
    public final void confirmPurchase() {
        // The email is saved only with the switch on, and is read before the purchase call; the
        // purchase itself sends the same text either way.
        if (this.rememberEmailSwitch.isChecked()) {
            this.viewModel.saveEmail(this.emailInput.getText().toString());
        }
        this.viewModel.purchaseProduct(this.pendingCode, this.emailInput.getText().toString());
    }

    public final void startMonetaFlow() {
        showConfirmDialog(497);
    }

    public final void startCreditCardFlow() {
        showConfirmDialog(935);
    }

    public final void startDinersFlow() {
        showConfirmDialog(1735);
    }

    /**
     * Does nothing unless terms are accepted. For the method clicked, a loaded emergency message
     * turns the flow start into the dialog's confirm callback; otherwise the flow starts at once.
     * Ids that match none of the six views are ignored.
     */
    public final void handlePaymentClick(View v) {
        if (this.termsAccepted) {
            if (v.getId() == this.creditCardIcon.getId() || v.getId() == this.creditCardLabel.getId()) {
                if (this.emergencyInfo != null) {
                    showEmergencyDialog(() -> {
                        startCreditCardFlow();
                    });
                } else {
                    startCreditCardFlow();
                }
            } else if (v.getId() == this.monetaIcon.getId() || v.getId() == this.monetaLabel.getId()) {
                if (this.emergencyInfo != null) {
                    showEmergencyDialog(() -> {
                        startMonetaFlow();
                    });
                } else {
                    startMonetaFlow();
                }
            } else if (v.getId() == this.dinersIcon.getId() || v.getId() == this.dinersLabel.getId()) {
                if (this.emergencyInfo != null) {
                    showEmergencyDialog(() -> {
                        startDinersFlow();
                    });
                } else {
                    startDinersFlow();
                }
            }
        }
    }

    /**
     * Created at field initialization, so it exists before initViews attaches it; releaseViews
     * detaches it again.
     */
    public final ClickListener clickListener = new ClickListener() {
        @Override
        public void onClicked(View v) {
            handlePaymentClick(v);
        }
    };

    /**
     * cmd is stored before the dialog opens, because confirmPurchase runs later from the dialog's
     * confirm callback and reads pendingCode then. A second pick before confirming replaces the
     * code. The dialog's second callback is null, and its text includes the selected cuid.
     */
    public final void showConfirmDialog(int cmd) {
        this.pendingCode = cmd;
        PurchaseConfirmDialog confirmDialog = PurchaseConfirmDialog.newInstance(
                () -> {
                    confirmPurchase();
                }, null,
                getString(R.string.check_data_title),
                getString(R.string.purchase_dialog_subtitle),
                String.valueOf(this.ticketSelection.getSelectedCuid()),
                getString(R.string.purchase_dialog_subtitle2),
                getString(R.string.btn_continue_to_payment),
                getString(R.string.btn_close));
        confirmDialog.show(getParentFragmentManager(), this.tag);
    }

    /**
     * Reached only from the emergency dialog's main button, which showEmergencyDialog creates only
     * when getMainAction is non-null.
     */
    private final void openMainActionUrl() {
        openUrl(this.emergencyInfo.getMainAction().getActionUrl());
    }

    public final void openUrl(String url) {
        ExternalIntents.openUrl(requireContext(), url);
    }

    /**
     * Listeners come off the six payment views and the checkbox before the view fields are set to
     * null.
     */
    @Override
    public void releaseViews() {
        this.creditCardIcon.setOnClickListener(null);
        this.creditCardLabel.setOnClickListener(null);
        this.monetaIcon.setOnClickListener(null);
        this.monetaLabel.setOnClickListener(null);
        this.dinersIcon.setOnClickListener(null);
        this.dinersLabel.setOnClickListener(null);
        this.termsCheckBox.setOnCheckedChangeListener(null);
        this.returnIcon = null;
        this.noteText = null;
        this.priceText = null;
        this.notesLabel = null;
        this.travelDate = null;
        this.infoText = null;
        this.cardName = null;
        this.cuidText = null;
        this.allRelationsLayout = null;
        this.relationLayout = null;
        this.termTicketTitle = null;
        this.ticketType = null;
        this.startStation = null;
        this.endStation = null;
        this.ticketType2 = null;
        this.ticketValidity = null;
        this.ticketPrice = null;
        this.emailInput = null;
        this.rememberEmailSwitch = null;
        this.termsLink = null;
        this.termsCheckBox = null;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_purchase_preview_flatrate;
    }

    /**
     * The ticket is read once here. The null check below only picks the icon: the price and
     * validity lines dereference flatrateTicket, so a selected product is required.
     */
    public final void bindTicket() {
        TravelTicket flatrateTicket = this.ticketSelection.getSelectedFlatRateProduct();
        // The return-ticket icon and note appear only when iOneWay is exactly 0; a missing product
        // or any other value shows the one-way pair.
        if (this.ticketSelection.getSelectedFlatRateProduct() == null || this.ticketSelection.getSelectedFlatRateProduct().getCardRelationData().getIOneWay() != 0) {
            this.returnIcon.setImageDrawable(ContextCompat.getDrawable(this.parent, R.drawable.ic_oneway_ticket));
            this.noteText.setText(R.string.text_relation_one_way_ticket);
        } else {
            this.returnIcon.setImageDrawable(ContextCompat.getDrawable(this.parent, R.drawable.ic_return_ticket));
            this.noteText.setText(R.string.text_relation_return_ticket);
        }
        // Both observers are tied to the view lifecycle, so they stop delivering once the views
        // are gone.
        this.viewModel.loadCuidData().observe(getViewLifecycleOwner(), this::showCardName);
        this.emailInput.setText(viewModel.getSavedEmail());
        this.viewModel.selectedIndex.observe(getViewLifecycleOwner(), this::onPaymentOption);
        // Locale.GERMAN makes any decimal part of the price_eur format print with a comma as the
        // separator.
        this.priceText.setText(String.format(Locale.GERMAN, getString(R.string.price_eur), Double.valueOf(flatrateTicket.getfPriceValue())));
        this.ticketPrice.setText(String.format(Locale.GERMAN, getString(R.string.price_eur), Double.valueOf(flatrateTicket.getfPriceValue())));
        setTicketValidity(flatrateTicket);
        // 799 shows the relation layout with station names and 519 shows the all-relations layout;
        // any other category leaves both layouts as the XML sets them.
        if (flatrateTicket.getTarrifProductCategory() == 799) {
            this.allRelationsLayout.setVisibility(View.GONE);
            this.relationLayout.setVisibility(View.VISIBLE);
            this.startStation.setText(flatrateTicket.getsStartStationName());
            this.endStation.setText(flatrateTicket.getsEndStationName());
        } else if (flatrateTicket.getTarrifProductCategory() == 519) {
            this.allRelationsLayout.setVisibility(View.VISIBLE);
            this.termTicketTitle.setText(R.string.all_relations_label);
            this.relationLayout.setVisibility(View.GONE);
        }
        // Status ids 5, 6 and 56 use local strings; any other id shows the name that comes with
        // the ticket.
        if (flatrateTicket.getiTariffStatusId() == 5) {
            this.ticketType.setText(R.string.tickets_status_name_adult);
        } else if (flatrateTicket.getiTariffStatusId() == 6) {
            this.ticketType.setText(R.string.tickets_status_name_child);
        } else if (flatrateTicket.getiTariffStatusId() == 56) {
            this.ticketType.setText(R.string.tickets_status_name_imenska);
        } else {
            this.ticketType.setText(flatrateTicket.getsTariffStatusName());
        }
        this.ticketType2.setText(flatrateTicket.getsTariffProductName());
        this.travelDate.setText(this.ticketSelection.getFlatRateCustomEditRoute().getSelectedDate());
        // The links are added in two passes: tos1String already holds the first link, and the
        // second withLink adds the second link on top of it.
        SpannableString termsString = new SpannableString(getString(R.string.tos_link));
        SpannableString tos1String = TextFormatter.withLink(termsString, getString(R.string.tos_link1),
                ContextCompat.getColor(this.context, R.color.blueLight), new BoldLinkSpan() {
                    @Override
                    public void onClick(View v) {
                        ExternalIntents.openUrl(context, getString(R.string.tos_url1));
                    }
                });
        this.termsLink.setText(
                TextFormatter.withLink(tos1String, getString(R.string.tos_link2),
                        ContextCompat.getColor(this.context, R.color.blueLight), new BoldLinkSpan() {
                            @Override
                            public void onClick(View v) {
                                ExternalIntents.openUrl(context, getString(R.string.tos_url2));
                            }
                        }));
        // Without LinkMovementMethod the spans would be drawn but taps on them would not reach
        // onClick.
        this.termsLink.setMovementMethod(LinkMovementMethod.getInstance());
        this.termsCheckBox.setOnCheckedChangeListener((v, isChecked) -> onTermsChecked(v, isChecked));
        // Sets the payment views to match termsAccepted before any checkbox change arrives.
        updatePaymentIcons();
        // The message is requested first and the result arrives through getMessageData, which
        // stores it in emergencyInfo. A click made before it arrives goes straight to payment.
        this.viewModel.requestEmergencyMessage();

        Observer<EmergencyData> emergencyObserver = this::setEmergencyInfo;
        this.viewModel.getMessageData().observe(getViewLifecycleOwner(), emergencyObserver);
    }

    /**
     * Callers check emergencyInfo for null first. In the dialog, the main button opens the action
     * URL and the second button runs conf; the "-Emergency" suffix gives it a tag separate from
     * the confirm dialog's.
     */
    public final void showEmergencyDialog(AppDialog.ConfirmCallback conf) {
        // The dialog shows only when both actions exist. Otherwise conf runs at once and the
        // payment starts.
        if (this.emergencyInfo.getMainAction() != null && this.emergencyInfo.getCloseAction() != null) {
            ErrorDialogFragment errDialog = ErrorDialogFragment.newInstance(() -> {
                openMainActionUrl();
            }, conf, this.emergencyInfo.getMessage(), this.emergencyInfo.getMainAction().getActionName(), this.emergencyInfo.getCloseAction().getActionName());
            errDialog.show(getParentFragmentManager(), this.tag + "-Emergency");
        } else {
            conf.onConfirm();
        }
    }
}
