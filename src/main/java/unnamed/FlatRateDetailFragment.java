package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velnefen.sz.slovenskezeleznice.R;

/**
 * The flat-rate payment's result, by the id the payment screens report: 2 paid, 1 failed, any
 * other the error of an unfinished payment. Paid and error lead on to my tickets, failed back to
 * the preview.
 */
public class FlatRateDetailFragment extends BaseCoordinatorFragment<PaymentPresenter.PaymentView> {

    public static final String EXTRA_RESULT = "extra.result";

    public ImageView resultIcon;
    public TextView resultTitle;
    public TextView resultText;
    public Button actionButton;

    public static FlatRateDetailFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_RESULT, id);
        FlatRateDetailFragment fragment = new FlatRateDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_flat_rate_detail;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        resultIcon = view.findViewById(R.id.iv_payment_result);
        resultTitle = view.findViewById(R.id.tv_payment_result_title);
        resultText = view.findViewById(R.id.tv_payment_result_text);
        actionButton = view.findViewById(R.id.btn_payment_result);
        int result = requireArguments().getInt(EXTRA_RESULT);
        if (result == 2) {
            show(R.drawable.ic_payment_paid, R.string.payment_result_paid_title, R.string.payment_result_paid_text, R.string.btn_my_tickets);
        } else if (result == 1) {
            show(R.drawable.ic_payment_failed, R.string.payment_result_failed_title, R.string.payment_result_failed_text, R.string.btn_back_to_preview);
        } else {
            show(R.drawable.ic_payment_failed, R.string.payment_result_error_title, R.string.payment_result_error_text, R.string.btn_my_tickets);
        }
        actionButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                if (result == 1) {
                    getCoordinator().showPurchasePreview();
                } else {
                    getCoordinator().openMainWithTickets();
                }
            }
        });
    }

    public final void show(int icon, int title, int text, int button) {
        resultIcon.setImageDrawable(ContextCompat.getDrawable(context, icon));
        resultTitle.setText(title);
        resultText.setText(text);
        actionButton.setText(button);
    }

    @Override
    public void releaseViews() {
        actionButton.setOnClickListener(null);
        resultIcon = null;
        resultTitle = null;
        resultText = null;
        actionButton = null;
    }
}
