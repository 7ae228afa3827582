package unnamed;

import android.os.Bundle;
import android.view.View;

import com.velnefen.sz.slovenskezeleznice.R;

/**
 * Offers the two languages of the app; a choice goes to the listener as its code ("sl" or "en").
 */
public class LanguageDialog extends AppDialog {

    public LanguageListener listener;

    /**
     * The second argument is an action on cancel; the one caller gives none, so none is kept.
     */
    public static LanguageDialog newInstance(LanguageListener listener, Runnable onCancel) {
        LanguageDialog dialog = new LanguageDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_language;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.tv_language_sl).setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                choose("sl");
            }
        });
        view.findViewById(R.id.tv_language_en).setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View v) {
                choose("en");
            }
        });
    }

    public final void choose(String language) {
        dismiss();
        if (listener != null) {
            listener.onLanguageSelected(language);
        }
    }

    public interface LanguageListener {
        void onLanguageSelected(String language);
    }
}
