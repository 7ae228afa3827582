/*
 * Clickable span base that draws its text fake-bold and without underline; subclasses supply
 * onClick.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class BoldLinkSpan extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
        textPaint.setFakeBoldText(true);
    }
}
