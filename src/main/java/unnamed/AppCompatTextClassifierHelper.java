/*
 * Resolves the TextClassifier for one text view, giving a classifier stored through
 * setTextClassifier precedence over the system default that Api28Impl looks up on each call.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class AppCompatTextClassifierHelper {

    /**
     * Looks up the system default classifier for a view.
     */
    public static final class Api28Impl {

        public static TextClassifier getDefaultTextClassifier(TextView textView) {
            // The service is fetched through the view's context on every call, and nothing is
            // cached.
            TextClassificationManager tcManager = textView.getContext().getSystemService(TextClassificationManager.class);
            if (tcManager == null) {
                // Without the system service, it falls back to the classifier that does nothing.
                return TextClassifier.NO_OP;
            }
            // Returns whatever classifier the manager holds at the moment of the call.
            return tcManager.getTextClassifier();
        }
    }

    /**
     * The view whose context supplies the system service; it is checked for non-null in the
     * constructor.
     */
    public TextView textView;
    /**
     * Null until set; while it is null, the system default is used.
     */
    public TextClassifier textClassifier;

    public AppCompatTextClassifierHelper(TextView textView) {
        this.textView = ObjectUtils.requireNonNull(textView);
    }

    /**
     * A classifier set on this helper takes precedence. Setting null restores the system default,
     * which is looked up again on every call.
     */
    public TextClassifier getTextClassifier() {
        // Read into a local once, so the null check and the return use the same value.
        TextClassifier textClassifier = this.textClassifier;
        if (textClassifier == null) {
            return Api28Impl.getDefaultTextClassifier(this.textView);
        }
        return textClassifier;
    }

    public void setTextClassifier(TextClassifier textClassifier) {
        this.textClassifier = textClassifier;
    }
}
