package unnamed;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a ticket's QR code, with the time it was shown, for the conductor to scan.
 */
public class QrShareHelper {

    public static void showQrCode(Activity activity, Context context, String shownAt, Bitmap qrCode) {
        ImageView image = new ImageView(context);
        image.setImageBitmap(qrCode);
        new AlertDialog.Builder(activity)
                .setTitle(shownAt)
                .setView(image)
                .show();
    }
}
