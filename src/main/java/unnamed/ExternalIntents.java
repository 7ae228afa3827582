/*
 * Static helpers that build view, dial and mailto intents and launch them through one shared start
 * method.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a web page, a phone number or an e-mail to the app on the device that handles it.
 */
public class ExternalIntents {

    public static void openUrl(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void dial(Context context, String number) {
        // The number is appended as given, so 0800 becomes tel:0800. ACTION_DIAL only fills in the
        // dialer and places no call.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void sendEmail(Context context, String[] to, String[] cc, String subject, String body) {
        // A mailto: URI without an address restricts matching apps to e-mail handlers; the
        // recipients come from the extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_CC, cc);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        start(context, intent);
    }

    /** The store page of the app with this package name. */
    public static void openPlayStore(Context context, String packageName) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Throws ActivityNotFoundException when no app on the device handles the intent; nothing
        // here catches it.
        context.startActivity(intent);
    }
}
