/*
 * Shows a long toast built from a custom layout that holds the text of the given string resource,
 * centered vertically and moved down from the center.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velnefen.sz.slovenskezeleznice.R;

public final class ToastUtils {
    public static void showToast(Context context, int messageResId) {
        Resources resources = context.getResources();
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root means the layout's root-level layout parameters are not
        // applied.
        View view = inflater.inflate(R.layout.view_toast_custom, null);
        TextView textView = view.findViewById(R.id.tv_toast_text);
        String message = resources.getString(messageResId);
        textView.setText(message);
        Toast toast = new Toast(context);
        // The y offset of 375 is in pixels, so the distance on screen changes with the display's
        // density.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 375);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }
}
