/*
 * Routes touches on a TextView to the TouchableCharacterStyle span under the finger instead of
 * using LinkMovementMethod's click handling. For press, move, release, cancel and hover actions it
 * turns the event position into a character offset and forwards the raw event to the first span
 * there; other actions go to the superclass.
 */
package unnamed;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanClickMovementMethod extends LinkMovementMethod {

    public static SpanClickMovementMethod create() {
        return new SpanClickMovementMethod();
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        int action = event.getAction();

        // The listed actions are consumed here even when no span is hit, so LinkMovementMethod
        // never handles them.
        if (action != MotionEvent.ACTION_UP
            && action != MotionEvent.ACTION_DOWN
            && action != MotionEvent.ACTION_CANCEL
            && action != MotionEvent.ACTION_HOVER_EXIT
            && action != MotionEvent.ACTION_HOVER_MOVE
            && action != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(widget, buffer, event);
        }

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts view coordinates to layout coordinates: a tap at x=50 with 16 padding and 10
        // scroll maps to layout x=44.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // A zero-length range returns spans covering that offset; when several overlap, only the
        // first is notified.
        TouchableCharacterStyle[] link = buffer.getSpans(off, off, TouchableCharacterStyle.class);

        if (link.length != 0) {
            link[0].onTouch(widget, event);

        }

        return true;
    }
}
