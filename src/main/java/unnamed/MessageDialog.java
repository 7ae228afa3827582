package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velnefen.sz.slovenskezeleznice.R;

/**
 * A message with a title, an optional text and one button that closes it.
 */
public class MessageDialog extends AppDialog {

    public static MessageDialog create(ConfirmCallback callback, String title, String message, String button) {
        MessageDialog dialog = new MessageDialog();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("message", message);
        arguments.putString("button", button);
        dialog.setArguments(arguments);
        dialog.setConfirmCallback(callback);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_app;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        show(view.findViewById(R.id.tv_dialog_title), arguments.getString("title"));
        show(view.findViewById(R.id.tv_dialog_message), arguments.getString("message"));
        show(view.findViewById(R.id.btn_dialog_first), arguments.getString("button"));
        view.findViewById(R.id.btn_dialog_first).setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                dismissDialog();
            }
        });
    }

    /**
     * A view with no text is left out.
     */
    public static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
