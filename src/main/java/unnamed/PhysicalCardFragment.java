/*
 * Drives a card-entry screen where the user types a 17-digit CUID or receives one through
 * onCuidReceived, sees the matching saved card's name filled in, and presses next to have the view
 * model look the card up. Lookup progress and failures come back through handleResource, which
 * shows the loader or a retry or not-found dialog. The card type the view model publishes decides
 * whether FlatRateActivity, IjppActivity or a choice dialog follows, and selectCuid runs before
 * either activity starts. A saved-cards list fed by view model LiveData lets the user pick or
 * delete cards, and a remember switch swaps the layout's constraints between two layout resources.
 */
package unnamed;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.kyleduo.switchbutton.SwitchButton;
import com.velnefen.slovenskezeleznice.ui.elements.EnterCardEditText;
import com.velnefen.slovenskezeleznice.ui.flatrate.FlatRateActivity;
import com.velnefen.slovenskezeleznice.ui.ijpp.IjppActivity;
import com.velnefen.slovenskezeleznice.ui.main.MainActivity;
import com.velnefen.sz.slovenskezeleznice.R;

import java.util.ArrayList;
import java.util.List;

/*
 * Screen for entering a physical card's CUID, by hand or from an NFC tag, and choosing a saved card
 */
public class PhysicalCardFragment extends BaseViewModelFragment<PhysicalCardViewModel, Coordinator.MainHost> implements EnterCardEditText.NfcClickListener, CardListAdapter.CardActionListener{

    /**
     * View references bound in initViews and set to null again in releaseViews, so they are only
     * usable between those two calls.
     */
    public SwitchButton rememberCardSwitch;
    public RecyclerView myCardsList;
    public ScrollView scrollView;
    public ConstraintLayout physicalCardLayout,intermediateLayout;
    public TextView howToGetCardText,noCardsText;
    public Button nextButton;
    public EnterCardEditText cuidEditText,cardNameEditText;
    /**
     * Null when the device has no NFC hardware, which is what isNfcAvailable tests.
     */
    public NfcAdapter nfcAdapter;
    /**
     * The current lookup for a full CUID, kept so its observers can be removed before the next
     * lookup replaces it.
     */
    public LiveData<MyCard> cardLiveData;
    public CardListAdapter cardsAdapter;
    /**
     * Returned as is by getViewModelFactory, and nothing in this class assigns it.
     */
    public PhysicalCardViewModelFactory viewModelFactory;
    /**
     * Kept so onCuidReceived can dismiss the dialog once a CUID arrives.
     */
    public CardTypeDialog cardTypeDialog;


    /**
     * The arguments bundle is empty, so the fragment reads no arguments.
     */
    public static PhysicalCardFragment newInstance() {
        Bundle args = new Bundle();

        PhysicalCardFragment fragment = new PhysicalCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No-op used as the action of the card-not-found dialog, so dismissing it triggers nothing.
     */
    public static void emptyAction() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_physical_card;
    }


    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public void handleResource(Resource resource) {
        // Each status maps to one UI reaction, and any status not listed here is ignored.
        Logger.debug(tag, "ResultFragment Error: " +resource.status);
        switch (resource.status) {
            case ERROR:
                // If no error object is attached, the error code decides the handling and the
                // lookup may be retried. Otherwise the card is reported as not existing.
                if(resource.error == null){
                    onErrorCode(resource.errorCode);
                    showRetryDialog(getString(R.string.text_unknown_error), getString(R.string.text_unknown_error_try_again),
                            getString(R.string.text_refresh));
                }else{
                    showCardNotFoundDialog(getString(R.string.card_not_exist));
                }
                break;
            case LOADING:
                // The loader follows the resource's own isLoading flag, so the same status can
                // both show and hide it.
                parent.showLoader(resource.isLoading);
                break;
            case NOSERVER:
            case UNKNOWNERROR:
                // A missing server and an unknown error get the same retry dialog as an ERROR
                // without an error object.
                showRetryDialog(getString(R.string.text_unknown_error), getString(R.string.text_unknown_error_try_again),
                        getString(R.string.text_refresh));
                break;
            case NOINTERNET:
                showRetryDialog(getString(R.string.text_no_internet), getString(R.string.text_you_have_to_have_internet),
                        getString(R.string.text_refresh));
                break;
        }
    }


    @Override
    public void initViews(View view, Bundle savedInstanceState) {

        super.initViews(view, savedInstanceState);
        Logger.debug(tag, "setupViews: savedInstanceState = " + savedInstanceState);
        rememberCardSwitch = view.findViewById(R.id.sb_card_remember_card);
        myCardsList = view.findViewById(R.id.rv_my_product_cards);
        scrollView = view.findViewById(R.id.nsv_physical_card);
        physicalCardLayout = view.findViewById(R.id.cl_physical_card_main);
        intermediateLayout = view.findViewById(R.id.cl_intermediate_layout_card);
        howToGetCardText = view.findViewById(R.id.tv_how_to_get_card_card);
        nextButton = view.findViewById(R.id.btn_next_card);
        cuidEditText = view.findViewById(R.id.et_enter_card);
        cardNameEditText = view.findViewById(R.id.et_search_enter_card_name);
        noCardsText = view.findViewById(R.id.tv_no_cards);

        // This link opens a dialog that reflects whether NFC is missing, off or on.
        howToGetCardText.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                checkNfcAndShowDialog();
            }
        });

        nextButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                validateCuid();
            }
        });
        // getDefaultAdapter returns null on devices without NFC, and the other NFC checks rely on
        // that.
        nfcAdapter = NfcAdapter.getDefaultAdapter(getContext());
        cuidEditText.setNfcImgClicked(this);
        cuidEditText.getEditText().setInputType(2);// numeric input
        cuidEditText.getEditText().setHintTextColor(ContextCompat.getColor(context, R.color.grey_item_divider));
        // The limit of 17 matches the length checks below, so the field can never hold more than a
        // full CUID.
        cuidEditText.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
        cuidEditText.getEditText().addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            private void setCardName(MyCard card) {
                if (card == null) {
                   cardNameEditText.setTextValue("", false);
                } else {
                    cardNameEditText.setTextValue(card.getCardName(), false);
                }
            }


            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Every edit resets the field's background, which clears the error highlight set
                // by showInvalidCuidError.
                cuidEditText.getParentLayout().setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_background_edit_text));
                // Only a complete 17-character CUID starts a lookup of a saved card, whose name
                // then fills the name field, or clears it when none matches.
                if (cuidEditText.getEditText().getText().toString().length() == 17) {
                    if (cardLiveData != null) {
                        // Dropping the previous lookup's observers keeps a stale result for an
                        // earlier CUID from overwriting the name.
                        cardLiveData.removeObservers(getViewLifecycleOwner());
                    }
                    cardLiveData = viewModel.findCardsByCuid(s.toString());
                    cardLiveData.observe(getViewLifecycleOwner(), card -> setCardName(card));
                } else if (cuidEditText.getEditText().getText().toString().length() < 17 && !cuidEditText.getEditText().getText().toString().equals("")) {
                    cardNameEditText.setTextValue("", false);
                }

            }
        });
        // Runs after the NFC adapter is fetched, because the icon state depends on it.
        updateNfcState();
        cardNameEditText.hideNfcIcon();
        cardNameEditText.getEditText().setHint(getString(R.string.my_card_hint));
        cardNameEditText.getEditText().setHintTextColor(ContextCompat.getColor(context, R.color.grey_item_divider));
        cardNameEditText.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        setupCardsAdapter();
        rememberCardSwitch.setOnCheckedChangeListener(this::onRememberCardChanged);
        // Each value published as the save result triggers a save of the current inputs.
        Observer<Integer> saveObserver = this::saveCard;
        viewModel.getSaveResult().observe(getViewLifecycleOwner(), saveObserver);
        viewModel.getCardType().observe(getViewLifecycleOwner(), this::onCardTypeSelected);
        viewModel.getMyCards().observe(getViewLifecycleOwner(), this::onCardsLoaded);
        // The result bundles are ignored, and only the arrival of a result under each key matters.
        setFragmentResultListener("sz", result -> onSzCardResult(result));
        setFragmentResultListener("ijpp", result -> onIjppCardResult(result));
    }

    private void onRememberCardChanged(CompoundButton v, boolean checked) {
        if (checked) {
            showAnimatedCard();
        } else {
            showTimetable();
        }
    }


    /**
     * A positive idFilPart sets the saved card's flag to true, while zero, a negative value or
     * null sets it to false: 3 gives true, 0 and null give false. An empty name field is saved
     * under the default card name.
     */
    private void saveCard(Integer idFilPart) {
        String mCardName = cardNameEditText.getEditText().getText().toString();
        if (mCardName.isEmpty()) {
            mCardName = getString(R.string.default_card_name);
        }
        viewModel.saveCard(cuidEditText.getEditText().getText().toString(), mCardName, idFilPart != null ? idFilPart > 0 : false);
    }

    private void onCardTypeSelected(CardType cardType) {
        // SZ and IJPP both run selectCuid before the activity starts, so the presenter has the
        // CUID first, and BOTH defers to a choice dialog shown once under its tag.
        switch (cardType) {
            case SZ:
                selectCuid();
                FlatRateActivity.start(context);
                break;
            case IJPP:
                selectCuid();
                IjppActivity.start(context, cuidEditText.getEditText().getText().toString());
                break;
            case BOTH:
                showDialogOnce(ChooseCardTypeDialog.create(), "ChooseCardTypeDialog");
                break;
            default:
                // Any other card type is treated as an invalid CUID.
                MessageDialog.newInstance(null, getString(R.string.invalid_card_CUID), null, getString(R.string.btn_close)).show(getParentFragmentManager(), tag);
                break;
        }
    }

    private void onCardsLoaded(List<MyCard> cards) {

        // A non-empty list only reaches the adapter and view model while the adapter exists, but
        // an empty or null list is always forwarded to the view model.
        if (cards != null && cards.size() > 0) {
            if (cardsAdapter != null) {
                myCardsList.setVisibility(View.VISIBLE);
                noCardsText.setVisibility(View.GONE);
                cardsAdapter.setCards(cards);
                viewModel.setCards(cards);
            }
        } else {
            viewModel.setCards(cards);
            myCardsList.setVisibility(View.GONE);
            noCardsText.setVisibility(View.VISIBLE);
        }
    }

    private void onSzCardResult(Bundle bundle) {
        // An empty CUID field makes the result a no-op, so no activity starts without a card
        // number.
        if (!cuidEditText.getEditText().getText().toString().isEmpty()) {
            selectCuid();
            FlatRateActivity.start(context);
        }
    }

    private void onIjppCardResult(Bundle bundle) {
        String cuid = cuidEditText.getEditText().getText().toString();
        if (!cuid.isEmpty()) {
            selectCuid();
            IjppActivity.start(context, cuid);
        }
    }

    /**
     * Remembering the card happens only when the switch is on, and happens even if parsing below
     * fails. A full 17-digit CUID such as 99999999999999999 fits in a long, whose maximum has 19
     * digits, so only empty or non-numeric text makes parsing fail, in which case the error is
     * logged and the presenter is left unchanged.
     */
    public final void selectCuid() {
        String cuid = cuidEditText.getEditText().getText().toString();
        if (rememberCardSwitch.isChecked()) {
            viewModel.rememberCard(cuid);
        }

        try {
            presenter.setSelectedCuid(Long.parseLong(cuid));
        } catch (Exception e) {
            Logger.error(tag, e, "error");
        }
    }

    /**
     * Called at setup and on every resume, so the icon catches up after the user changes NFC in
     * system settings.
     */
    public void updateNfcState() {

        if (isNfcAvailable()) {
            cuidEditText.updateNfcImg(true, isNfcEnabled());
        } else {
            cuidEditText.updateNfcImg(false, false);
        }
    }


    /**
     * The intermediate layout is hidden before the card screen's own constraints are applied.
     */
    public final void showTimetable() {
        intermediateLayout.setVisibility(View.GONE);
        // The constraints are copied from the plain layout resource and applied to the main
        // layout, with the cards list excluded from the bounds animation.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(context, R.layout.fragment_physical_card);
        Transition transitionBase = new ChangeBounds();
        transitionBase.excludeTarget(myCardsList, true);
        constraintSet.applyTo(physicalCardLayout);
        TransitionManager.beginDelayedTransition(physicalCardLayout, transitionBase);
    }

    /**
     * The animated layout's constraints are applied first, and the intermediate layout is shown
     * only afterwards.
     */
    public final void showAnimatedCard() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(context, R.layout.fragment_physical_card_animated);
        Transition transitionBase = new ChangeBounds();
        transitionBase.excludeTarget(myCardsList, true);
        constraintSet.applyTo(physicalCardLayout);
        TransitionManager.beginDelayedTransition(physicalCardLayout, transitionBase);
        intermediateLayout.setVisibility(View.VISIBLE);
    }

    public final void setupCardsAdapter() {
        // Starts empty and is filled by onCardsLoaded, and this fragment receives the select and
        // delete callbacks.
        cardsAdapter = new CardListAdapter(new ArrayList<>());
        myCardsList.setLayoutManager(new LinearLayoutManager(context));
        myCardsList.setAdapter(cardsAdapter);
        cardsAdapter.setListener(this);
        // Nested scrolling and focus are turned off on the list.
        myCardsList.setNestedScrollingEnabled(false);
        myCardsList.setFocusable(false);
    }


    public final boolean isNfcAvailable() {
        return nfcAdapter != null;
    }

    public final boolean isNfcEnabled() {
        if (nfcAdapter != null) {
            return nfcAdapter.isEnabled();
        }
        return false;
    }

    @Override
    public void onCardSelect(MyCard card) {
        // The name is set before the CUID on purpose: setting the CUID runs the text watcher,
        // which replaces the name with the stored card's name for a 17-character CUID or clears it
        // for a shorter one.
        if (card != null) {
            cardNameEditText.getEditText().setText(card.getCardName());
            cuidEditText.getEditText().setText(card.getCuid());
        }
    }

    @Override
    public void onCardDelete(MyCard card) {
        if (card != null) {
            viewModel.deleteCard(card);
        }
    }

    /**
     * The host must be a MainActivity, or these casts fail. Dispatch is turned off before the base
     * pause and turned back on after the base resume.
     */
    @Override
    public void onPause() {
        ((MainActivity) parent).disableNfcDispatch();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) parent).enableNfcDispatch();
        updateNfcState();
    }

    @Override
    public void onNfcClicked() {
        // Opens the system NFC settings screen, and onResume then refreshes the icon when the user
        // comes back.
        Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
        startActivity(intent);
    }

    /**
     * Retrying re-reads the CUID field when the button is pressed, so it looks up whatever the
     * field holds at that moment.
     */
    public final void showRetryDialog(String title, String message, String retryText) {
        ActionDialog dialog = ActionDialog.newInstance(
                () -> this.requestCardLookup(),
                null,
                3,
                title,
                message,
                retryText,
                false
        );

        dialog.show(getParentFragmentManager(), tag);
    }

    /**
     * The dialog has no title or button text, and its action is the no-op emptyAction.
     */
    public final void showCardNotFoundDialog(String message) {
        ActionDialog dialog = ActionDialog.newInstance(
                PhysicalCardFragment::emptyAction,
                null,
                5,
                "",
                message,
                "",
                false
        );

        dialog.show(getParentFragmentManager(), tag);
    }

    private void requestCardLookup() {
        String cuid = cuidEditText.getEditText().getText().toString();
        viewModel.lookupCard(cuid);
    }

    /**
     * Status 0 means no NFC hardware, 1 means hardware present but switched off, and 2 means
     * switched on.
     */
    public final void checkNfcAndShowDialog() {
        if (isNfcAvailable()) {
            if (isNfcEnabled()) {
                showNfcDialog(2);
            } else {
                showNfcDialog(1);
            }
        } else {
            showNfcDialog(0);
        }
    }

    public final void showNfcDialog(int nfcStatus) {
        // The reference is replaced on each call, so only the latest dialog can be dismissed by
        // onCuidReceived.
        cardTypeDialog = CardTypeDialog.create(null, nfcStatus);
        cardTypeDialog.show(getParentFragmentManager(), tag);
    }


    /**
     * A null CUID is ignored. Otherwise setting the text runs the text watcher, and the length
     * filter cuts longer values to 17 characters, and an open card-type dialog is dismissed.
     */
    public void onCuidReceived(String cuid) {
        Logger.debug(tag, "CUID: " + cuid);
        if (cuid != null) {
            cuidEditText.getEditText().setText(cuid);
            if (cardTypeDialog != null) {
                if (cardTypeDialog.isVisible()) {
                    cardTypeDialog.dismissDialog();
                }
            }
        }

    }

    public final void validateCuid() {
        // The length filter caps input at 17, so in practice only shorter values fail, such as a
        // 16-digit entry, which gets the error highlight and no lookup.
        if (cuidEditText.getEditText().getText() == null || cuidEditText.getEditText().length() != 17) {
            showInvalidCuidError();
            return;
        } else {
            cuidEditText.getParentLayout().setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_background_edit_text));
            viewModel.lookupCard(cuidEditText.getEditText().getText().toString());
        }

    }

    public final void showInvalidCuidError() {
        // The hint only shows while the field is empty, and the error background stays until the
        // next edit.
        cuidEditText.getEditText().setHint(getResources().getString(R.string.card_hint_text));
        cuidEditText.getParentLayout().setBackground(ContextCompat.getDrawable(context, R.drawable.bg_round_background_error_edit_text));
    }

    @Override
    public void releaseViews() {
        // Listeners are cleared before the views are dropped. The NFC adapter, adapter and
        // LiveData fields are left in place.
        howToGetCardText.setOnClickListener(null);
        nextButton.setOnClickListener(null);

        rememberCardSwitch = null;
        myCardsList = null;
        scrollView = null;
        physicalCardLayout = null;
        intermediateLayout = null;
        howToGetCardText = null;
        nextButton = null;
        cuidEditText = null;
        cardNameEditText = null;
        noCardsText = null;
    }
}
