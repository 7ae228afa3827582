/*
 * Holds three values fixed at construction. On each click it builds a fresh argument bundle and
 * calls performAction on the host node; the clicked widget itself is ignored.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span that performs the given accessibility action on its host, passing the span id
 * in the arguments.
 */
public final class AccessibilityClickableSpanCompat extends ClickableSpan {

    public final int spanId;
    public final AccessibilityNodeInfoCompat host;
    public final int actionId;

    public AccessibilityClickableSpanCompat(int viewId, AccessibilityNodeInfoCompat host, int actionId) {
        // The constructor's viewId is kept as spanId and sent back under
        // ACCESSIBILITY_CLICKABLE_SPAN_ID.
        spanId = viewId;
        this.host = host;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View widget) {
        // A new Bundle on each click, so arguments never carry over between clicks.
        Bundle arguments = new Bundle();
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        // The result of performAction is discarded, so this span does not react to an action being
        // refused.
        host.performAction(actionId, arguments);
    }
}
