/*
 * Builds a result screen from one int: newInstance puts it in the fragment arguments, and
 * initViews reads it back to choose the message, the icon and whether the tickets button shows.
 * Every way out goes through the host coordinator, either to close the purchase or to open the
 * main screen on the tickets. The view model is made by the injected factory.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.velnefen.sz.slovenskezeleznice.R;

/**
 * The payment result of either purchase host (ProcessActivity, FlatRateActivity): 2 paid, 1 failed, 3 an error. From a paid purchase the user
 * goes on to the tickets; back or the right button closes the purchase.
 */
public class TicketResultFragment extends AppBarFragment<PaymentViewModel, Coordinator.PaymentHost> {

    private static final String EXTRA_RESULT = "extra.result";

    public PaymentViewModelFactory viewModelFactory;

    public int result;

    public static TicketResultFragment newInstance(int result) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_RESULT, result);
        TicketResultFragment fragment = new TicketResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ticket_type;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_payment_result;
    }

    @Override
    public void onBackClicked() {
        getCoordinator().close();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Read from the arguments each time the views are built, so a recreated fragment shows the
        // same result. A missing key gives 0, which takes the else branch and shows the failed
        // text.
        result = requireArguments().getInt(EXTRA_RESULT);
        setRightButtonActive(true);
        setRightButtonText(R.string.btn_close);
        // With the back arrow hidden, the right button is the visible way out, while onBackClicked
        // still closes the purchase on the system back.
        hideBackButton();
        TextView message = view.findViewById(R.id.tv_payment_result);
        ImageView icon = view.findViewById(R.id.iv_payment_result);
        Button myTickets = view.findViewById(R.id.btn_my_tickets);
        // Only 2 shows the tickets button; 1, 3 and any unknown value take the else branch.
        if (result == 2) {
            message.setText(R.string.payment_result_paid);
            icon.setImageResource(R.drawable.logo_credit_cards);
            myTickets.setVisibility(View.VISIBLE);
            myTickets.setOnClickListener(v -> getCoordinator().openMainWithTickets());
        } else {
            // 3 picks the error text; 1, 0 and every other value that is not 2 pick the failed
            // text.
            message.setText(result == 3 ? R.string.payment_result_error : R.string.payment_result_failed);
            icon.setImageResource(R.drawable.ic_obstacle_new);
            // GONE, so the absent button leaves no gap in the layout.
            myTickets.setVisibility(View.GONE);
        }
    }
}
