/*
 * Shows the purchase preview for the city ticket that the presenter has selected, and lets the
 * user pay only after the terms checkbox is ticked. initViews binds every view and attaches one
 * shared click listener, then calls bindPreview. bindPreview fills in the price, validity, tariff
 * type and terms links, and observes view-model data for the card, the selected index and an
 * emergency message. A payment tap can first pass through an emergency dialog. It then stores an
 * action id in pendingAction and opens a confirmation dialog, whose confirm button calls
 * submitEmail to hand the id, email and product to the view model.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import androidx.lifecycle.ViewModelProvider;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.kyleduo.switchbutton.SwitchButton;
import com.velnefen.sz.slovenskezeleznice.R;

import java.util.Locale;

/**
 * The type arguments tie this fragment to the purchase view model and to a coordinator that
 * provides goBack, showCreditCard, showMoneta and openPayment.
 */
public class CityTicketPreviewFragment
        extends AppBarFragment<PurchaseViewModel, Coordinator.PaymentHost> {


    public TextView tvRightButton;

    public ImageView ivIconReturn;

    public TextView tvNote;

    public TextView tvPrice;

    public TextView tvNotesLabel;

    public TextView tvTravelDate;

    public TextView tvInfo;

    /**
     * getViewModelFactory returns this factory unchanged.
     */
    public AppStateViewModelFactory viewModelFactory;

    public TextView tvCardName;

    public TextView tvCuid;

    public ConstraintLayout clAllRelations;

    public ConstraintLayout clRelation;

    public TextView tvTermTicketTitle;

    public TextView tvTicketType;

    public TextView tvStartStationPurchase;

    public TextView tvEndStationPurchase;

    public TextView tvTicketType2;

    public TextView tvTicketValidity;

    public TextView tvTicketPrice;

    public EditText etEnterEmail;

    public SwitchButton sbRememberEmail;

    public TextView tvTermsLink;

    public CheckBox cbTerms;

    public TextView tvTag1;

    public TextView tvTag2;

    public TextView tvTag3;

    public TextView tvTag4;

    public TextView tvTag5;

    public TextView tvTag6;

    public GridLayout glTags;

    public ImageView ivCreditCard;

    public TextView tvCreditCard;

    public ImageView ivMoneta;

    public TextView tvMoneta;

    public ImageView ivDinersClubFlatrate;

    public TextView tvDinersClubFlatrate;

    /**
     * Stays null until the view model's message data emits, and a null emission clears it again;
     * while it is non-null, every payment tap goes through showEmergencyDialog first.
     */
    public EmergencyData emergencyData = null;

    /**
     * Mirrors the terms checkbox through onTermsChecked; it decides both whether payment taps act
     * and whether the payment logos look enabled.
     */
    public boolean termsAccepted = false;

    /**
     * showPaymentConfirmation writes this before it shows the dialog, and submitEmail reads it
     * later when the user confirms, so it must hold the id of the option last tapped.
     */
    public int pendingAction;

    /**
     * A single instance is shared by the payment icons, payment labels and tag views;
     * onPaymentOptionClicked tells them apart by view id.
     */
    public final ClickListener clickListener = new ClickListener() {
        @Override
        public void onClicked(final View v) {
            CityTicketPreviewFragment.this.onPaymentOptionClicked(v);
        }
    };



    /**
     * The arguments bundle stays empty because the ticket data comes from the presenter and the
     * view model, not from arguments.
     */
    public static CityTicketPreviewFragment newInstance() {
        Bundle args = new Bundle();
        CityTicketPreviewFragment fragment = new CityTicketPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchase_preview_flatrate;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_purchase_preview_flatrate;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public void onBackClicked() {
        getCoordinator().goBack();
    }

    /**
     * A null card only hides the name; the cuid text is still written from the presenter's
     * selection either way.
     */
    private void updateCardInfo(final MyCard myCard) {
        if (myCard == null) {
            tvCardName.setVisibility(View.GONE);
        } else {
            tvCardName.setVisibility(View.VISIBLE);
            tvCardName.setText(myCard.getCardName());
        }

        tvCuid.setText(String.valueOf(presenter.getSelectedCuid()));
    }

    // 935: credit card, 497: Moneta, anything else: Diners Club flatrate
    private void handleStatusChange(final Integer status) {
        // Runs for each value selectedIndex emits while the view is alive, including the current
        // value that LiveData delivers when observation starts.
        if (status == 935) {
            getCoordinator().showCreditCard();
        } else if (status == 497) {
            getCoordinator().showMoneta();
        } else {
            getCoordinator().openPayment("CityMothly");
        }
    }

    /**
     * Updates the field before refreshing the buttons, because updateButtonsEnabled reads
     * termsAccepted.
     */
    private void onTermsChecked(CompoundButton view, boolean isChecked) {
        termsAccepted = isChecked;
        updateButtonsEnabled();
    }



    /**
     * The LiveData observer set up in bindPreview calls this.
     */
    private void setEmergencyData(final EmergencyData emergencyData) {
        this.emergencyData = emergencyData;
    }

    /**
     * Toggles both the icon and the label of each option and swaps each logo between its normal
     * and disabled drawable. onTermsChecked calls it, and bindPreview calls it once at the end, so
     * the unticked start state shows the disabled logos.
     */
    public final void updateButtonsEnabled() {
        tvMoneta.setEnabled(termsAccepted);
        ivMoneta.setEnabled(termsAccepted);
        tvCreditCard.setEnabled(termsAccepted);
        ivCreditCard.setEnabled(termsAccepted);
        tvDinersClubFlatrate.setEnabled(termsAccepted);
        ivDinersClubFlatrate.setEnabled(termsAccepted);

        if (termsAccepted) {
            ivMoneta.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.logo_valu)
            );
            ivCreditCard.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.logo_credit_cards)
            );
            ivDinersClubFlatrate.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.logo_diners_club)
            );
        } else {
            ivMoneta.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.logo_valu_disabled)
            );
            ivCreditCard.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.logo_credit_cards_disabled)
            );
            ivDinersClubFlatrate.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.logo_diners_club_disabled)
            );
        }
    }

    /**
     * Only the emergency dialog calls this, and that dialog is built only when the main action is
     * non-null.
     */
    private void openEmergencyUrl() {
        openUrl(emergencyData.getMainAction().getActionUrl());
    }

    /**
     * Parses the product's server start and end date strings, formats them as one range for the
     * validity row, and also sets the no-refund description shown in tvInfo.
     */
    public final void bindValidity(final TravelTicket product) {
        long start = DateFormatter.parseServerDateTime(
                context,
                product.getDtStartDate()
        );
        long end = DateFormatter.parseServerDateTime(
                context,
                product.getDtEndDate()
        );

        String range = DateFormatter.formatDateRange(context, start, end);
        tvTicketValidity.setText(range);

        // withBoldWords takes the full description plus the string-array entries that should
        // appear in bold.
        SpannableStringBuilder text = TextFormatter.withBoldWords(
                getString(R.string.city_ticket_description_no_refund),
                getResources().getStringArray(
                        R.array.city_ticket_avt_bold_words
                )
        );

        tvInfo.setText(text);
    }

    /**
     * Runs as the confirmation dialog's callback; it passes the email exactly as typed, with no
     * check, together with pendingAction and the presenter's selected product.
     */
    public final void submitEmail() {
        viewModel.purchaseProduct(pendingAction, etEnterEmail.getText().toString(), presenter.getSelectedCityProduct());
    }

    /**
     * Each payWith method only fixes the action id that showPaymentConfirmation stores for the
     * later purchase.
     */
    public final void payWithMoneta() {
        showPaymentConfirmation(497);
    }

    public final void payWithCreditCard() {
        showPaymentConfirmation(935);
    }

    public final void payWithDinersClub() {
        showPaymentConfirmation(1735);
    }

    /**
     * Only onPaymentOptionClicked calls this, and only with one of the six tag TextViews, so the
     * cast holds; the dialog gets a null title and the tag's text as its body.
     */
    public final void showTagInfo(final View tagView) {
        final TextView tagTextView = (TextView) tagView;

        InfoDialog.newInstance(
                null,
                tagTextView.getText().toString()
        ).show(
                getParentFragmentManager(),
                tag
        );
    }

    public final void setTextVisible(final TextView target,
                                     final String text) {
        target.setVisibility(View.VISIBLE);
        target.setText(text);
    }

    /**
     * Hides the note, the right button and the return icon, and shows the tag grid with only the
     * first tag, labelled "LP". It then binds the product data and subscribes to the view model.
     */
    public final void bindPreview() {
        tvRightButton.setVisibility(View.GONE);
        ivIconReturn.setVisibility(View.GONE);
        tvNotesLabel.setVisibility(View.GONE);
        tvNote.setVisibility(View.GONE);
        glTags.setVisibility(View.VISIBLE);
        setTextVisible(tvTag1, "LP");
        tvTag2.setVisibility(View.GONE);
        tvTag3.setVisibility(View.GONE);
        tvTag4.setVisibility(View.GONE);
        tvTag5.setVisibility(View.GONE);
        tvTag6.setVisibility(View.GONE);
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();

        // Each observer is bound to the view lifecycle, so callbacks stop when the view is
        // destroyed and cannot reach the fields that releaseViews sets to null.
        viewModel.loadCuidData().observe(lifecycleOwner, myCard -> {
            updateCardInfo(myCard);
        });

        // Prefills the email field with the email the view model returns from getSavedEmail.
        etEnterEmail.setText(viewModel.getSavedEmail());

        viewModel.selectedIndex.observe(lifecycleOwner, status ->{
            handleStatusChange(status);
        });

        TravelTicket product = presenter.getSelectedCityProduct();

        // With Locale.GERMAN, a decimal conversion in the price format uses a comma; for example,
        // 12.5 under %.2f prints as 12,50.
        tvPrice.setText(
                String.format(
                        Locale.GERMAN,
                        getString(R.string.price_eur),
                        product.getfPriceValue()
                )
        );

        // The same formatted price is written to both the header and the ticket row.
        tvTicketPrice.setText(
                String.format(
                        Locale.GERMAN,
                        getString(R.string.price_eur),
                        product.getfPriceValue()
                )
        );
        bindValidity(product);
        clAllRelations.setVisibility(View.VISIBLE);
        tvTermTicketTitle.setText(R.string.city_ticket);
        clRelation.setVisibility(View.GONE);

        // Three tariff status ids get a fixed localized string resource; any other id falls back
        // to the status name carried by the product.
        if (product.getiTariffStatusId() == 5) {
            tvTicketType.setText(R.string.tickets_status_name_adult);
        } else if (product.getiTariffStatusId() == 6) {
            tvTicketType.setText(R.string.tickets_status_name_child);
        } else if (product.getiTariffStatusId() == 56) {
            tvTicketType.setText(R.string.tickets_status_name_imenska);
        } else {
            tvTicketType.setText(product.getsTariffStatusName());
        }

        tvTicketType2.setText(product.getsTariffProductName());

        // Parses the start date again, separately from bindValidity, to build the travel-date
        // text.
        long start = DateFormatter.parseServerDateTime(context, product.getDtStartDate());

        tvTravelDate.setText(
                DateFormatter.formatDayRange(context, 0L, start)
        );

        SpannableString tosText = new SpannableString(getString(R.string.tos_link));

        // Each withLink call returns a new span text, so the second link must be added to the
        // result of the first.
        tosText = TextFormatter.withLink(
                tosText,
                getString(R.string.tos_link1),
                ContextCompat.getColor(context, R.color.blueLight),
                new BoldLinkSpan() {
                    @Override
                    public void onClick(final View widget) {
                        ExternalIntents.openUrl(context, getString(R.string.tos_url1));
                    }
                }
        );

        tosText = TextFormatter.withLink(
                tosText,
                getString(R.string.tos_link2),
                ContextCompat.getColor(context, R.color.blueLight),
                new BoldLinkSpan() {
                    @Override
                    public void onClick(final View widget) {
                        ExternalIntents.openUrl(context, getString(R.string.tos_url2));
                    }
                }
        );

        tvTermsLink.setText(tosText);
        // A LinkMovementMethod is needed before the ClickableSpan links in the terms text respond
        // to taps.
        tvTermsLink.setMovementMethod(LinkMovementMethod.getInstance());

        // The listener is attached before the first updateButtonsEnabled call, so later checkbox
        // changes and the initial state go through the same path.
        cbTerms.setOnCheckedChangeListener(this::onTermsChecked);
        updateButtonsEnabled();

        // Asks the view model for the emergency message; the result reaches this fragment through
        // the getMessageData observer below.
        viewModel.requestEmergencyMessage();

        Observer<EmergencyData> observer = data -> setEmergencyData(data);
        // This observer uses the view lifecycle, as the ones above do.
        viewModel.getMessageData().observe(getViewLifecycleOwner(), observer);
    }

    @Override
    public void initViews(View rootView, final Bundle savedInstanceState) {
        // The base setup runs first; then each field is looked up in rootView before any listener
        // or binding uses it.
        super.initViews(rootView, savedInstanceState);

        ivIconReturn = rootView.findViewById(R.id.iv_icon_return);
        tvRightButton = rootView.findViewById(R.id.tv_right_button);
        tvNote = rootView.findViewById(R.id.tv_note);
        tvPrice = rootView.findViewById(R.id.tv_price);
        tvNotesLabel = rootView.findViewById(R.id.tv_notes_label);
        tvTravelDate = rootView.findViewById(R.id.tv_travel_date);
        tvInfo = rootView.findViewById(R.id.tv_info);
        tvCardName = rootView.findViewById(R.id.tv_card_name);
        tvCuid = rootView.findViewById(R.id.tv_cuid);
        clAllRelations = rootView.findViewById(R.id.cl_all_relations);
        clRelation = rootView.findViewById(R.id.cl_relation);
        tvTermTicketTitle = rootView.findViewById(R.id.tv_term_ticket_title);
        tvTicketType = rootView.findViewById(R.id.tv_ticket_type);
        tvStartStationPurchase = rootView.findViewById(R.id.tv_start_station_purchase);
        tvEndStationPurchase = rootView.findViewById(R.id.tv_end_station_purchase);
        tvTicketType2 = rootView.findViewById(R.id.tv_ticket_type_2);
        tvTicketValidity = rootView.findViewById(R.id.tv_ticket_validity);
        tvTicketPrice = rootView.findViewById(R.id.tv_ticket_price);
        etEnterEmail = rootView.findViewById(R.id.et_enter_email);
        sbRememberEmail = rootView.findViewById(R.id.sb_remember_email);
        tvTermsLink = rootView.findViewById(R.id.tv_terms_link);
        cbTerms = rootView.findViewById(R.id.cb_terms);
        ivCreditCard = rootView.findViewById(R.id.iv_credit_card);
        tvCreditCard = rootView.findViewById(R.id.tv_credit_card);
        ivMoneta = rootView.findViewById(R.id.iv_moneta);
        tvMoneta = rootView.findViewById(R.id.tv_moneta);
        ivDinersClubFlatrate = rootView.findViewById(R.id.iv_diners_club_flatrate);
        tvDinersClubFlatrate = rootView.findViewById(R.id.tv_diners_club_flatrate);
        tvTag1 = rootView.findViewById(R.id.tv_tag_1);
        tvTag2 = rootView.findViewById(R.id.tv_tag_2);
        tvTag3 = rootView.findViewById(R.id.tv_tag_3);
        tvTag4 = rootView.findViewById(R.id.tv_tag_4);
        tvTag5 = rootView.findViewById(R.id.tv_tag_5);
        tvTag6 = rootView.findViewById(R.id.tv_tag_6);
        glTags = rootView.findViewById(R.id.gl_tags);

        // Every payment icon and label, every tag, and the tag grid share clickListener.
        ivCreditCard.setOnClickListener(clickListener);
        tvCreditCard.setOnClickListener(clickListener);
        ivMoneta.setOnClickListener(clickListener);
        tvMoneta.setOnClickListener(clickListener);
        ivDinersClubFlatrate.setOnClickListener(clickListener);
        tvDinersClubFlatrate.setOnClickListener(clickListener);
        tvTag1.setOnClickListener(clickListener);
        tvTag2.setOnClickListener(clickListener);
        tvTag3.setOnClickListener(clickListener);
        tvTag4.setOnClickListener(clickListener);
        tvTag5.setOnClickListener(clickListener);
        tvTag6.setOnClickListener(clickListener);
        glTags.setOnClickListener(clickListener);
        // Called last because it reads every view field assigned above.
        bindPreview();
    }

    @Override
    public void releaseViews() {
        ivCreditCard.setOnClickListener(null);
        tvCreditCard.setOnClickListener(null);
        ivMoneta.setOnClickListener(null);
        tvMoneta.setOnClickListener(null);
        ivDinersClubFlatrate.setOnClickListener(null);
        tvDinersClubFlatrate.setOnClickListener(null);
        cbTerms.setOnCheckedChangeListener(null);

        ivIconReturn = null;
        tvNote = null;
        tvPrice = null;
        tvNotesLabel = null;
        tvTravelDate = null;
        tvInfo = null;
        tvCardName = null;
        tvCuid = null;
        clAllRelations = null;
        clRelation = null;
        tvTermTicketTitle = null;
        tvTicketType = null;
        tvStartStationPurchase = null;
        tvEndStationPurchase = null;
        tvTicketType2 = null;
        tvTicketValidity = null;
        tvTicketPrice = null;
        etEnterEmail = null;
        sbRememberEmail = null;
        tvTermsLink = null;
        cbTerms = null;
        tvTag1 = null;
        tvTag2 = null;
        tvTag3 = null;
        tvTag4 = null;
        tvTag5 = null;
        tvTag6 = null;
        glTags = null;
    }

    /**
     * When terms are accepted, only the payment views act and tag taps are ignored; when they are
     * not, only tag taps act. For example, a tap on tvCreditCard with terms accepted and no
     * emergency data goes straight to payWithCreditCard, then showPaymentConfirmation(935).
     */
    public final void onPaymentOptionClicked(final View view) {
        if (termsAccepted) {
            if (view.getId() == ivCreditCard.getId() || view.getId() == tvCreditCard.getId()) {
                if (emergencyData != null) {
                    showEmergencyDialog(this::payWithCreditCard);
                } else {
                    payWithCreditCard();
                }
            } else if (view.getId() == ivMoneta.getId() || view.getId() == tvMoneta.getId()) {
                if (emergencyData != null) {
                    showEmergencyDialog(this::payWithMoneta);
                } else {
                    payWithMoneta();
                }
            } else if (view.getId() == ivDinersClubFlatrate.getId() || view.getId() == tvDinersClubFlatrate.getId()) {
                if (emergencyData != null) {
                    showEmergencyDialog(this::payWithDinersClub);
                } else {
                    payWithDinersClub();
                }
            }
        } else {
            if (view.getId() == tvTag1.getId()
                    || view.getId() == tvTag2.getId()
                    || view.getId() == tvTag3.getId()
                    || view.getId() == tvTag4.getId()
                    || view.getId() == tvTag5.getId()
                    || view.getId() == tvTag6.getId()) {
                showTagInfo(view);
            }
        }
    }

    /**
     * Stores the action id before showing the dialog, because submitEmail reads it only when the
     * user confirms. The dialog shows the selected cuid between its two subtitles and gets a null
     * second callback.
     */
    public final void showPaymentConfirmation(final int mobileActionGroupId) {
        this.pendingAction = mobileActionGroupId;

        PurchaseConfirmDialog.newInstance(
                this::submitEmail,
                null,
                getString(R.string.check_data_title),
                getString(R.string.purchase_dialog_subtitle),
                String.valueOf(presenter.getSelectedCuid()),
                getString(R.string.purchase_dialog_subtitle2),
                getString(R.string.btn_continue_to_payment),
                getString(R.string.btn_close)
        ).show(getParentFragmentManager(), tag);
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached to a context.
     */
    public final void openUrl(final String url) {
        ExternalIntents.openUrl(requireContext(), url);
    }

    /**
     * Callers reach this only when emergencyData is non-null. The dialog receives openEmergencyUrl
     * and the payment callback along with the message and both action labels, and it is shown
     * under the fragment tag plus "-Emergency".
     */
    public final void showEmergencyDialog(final AppDialog.ConfirmCallback callback) {
        // If either action is missing, no dialog appears and the callback runs at once.
        if (emergencyData.getMainAction() != null
                && emergencyData.getCloseAction() != null) {
            ErrorDialogFragment.newInstance(() -> {
                openEmergencyUrl();
            },
                    callback,
                    emergencyData.getMessage(),
                    emergencyData.getMainAction().getActionName(),
                    emergencyData.getCloseAction().getActionName()
            ).show(getParentFragmentManager(), tag + "-Emergency");
        } else {
            callback.onConfirm();
        }
    }
}
