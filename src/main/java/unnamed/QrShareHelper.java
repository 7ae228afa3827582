/*
 * Puts the bitmap into a new ImageView and shows that view as the only content of an AlertDialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a ticket's QR code to the inspector: a dialog titled with the given time.
 */
public final class QrShareHelper {

    public static void showQrCode(Context context, Activity activity, String time, Bitmap qrCode) {
        // The view is created from context while the dialog is built on activity, so the two
        // arguments may differ.
        final ImageView image = new ImageView(context);
        image.setImageBitmap(qrCode);
        new AlertDialog.Builder(activity).setTitle(time).setView(image).show();
    }
}
