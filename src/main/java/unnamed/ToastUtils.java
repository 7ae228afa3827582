package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velnefen.sz.slovenskezeleznice.R;

public final class ToastUtils {
    public static void showToast(Context context, int messageResId) {
        Resources resources = context.getResources();
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        View view = inflater.inflate(R.layout.view_toast_custom, null);
        TextView textView = (TextView)view.findViewById(R.id.tv_toast_text);
        String message = resources.getString(messageResId);
        textView.setText(message);
        Toast toast = new Toast(context);
        // 16 is Gravity.CENTER_VERTICAL, and the y offset is 375 pixels.
        toast.setGravity(16, 0, 375);
        // 1 is Toast.LENGTH_LONG.
        toast.setDuration(1);
        toast.setView(view);
        toast.show();
    }
}
