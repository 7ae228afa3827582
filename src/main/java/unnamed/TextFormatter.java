/*
 * Static helpers that build styled text: a colored clickable part, bold occurrences of words, bold
 * text appended at the end, text in a single color, and HTML rendered into a TextView. Each call
 * returns a new object.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Spans on the screens' texts: links, bold words and the emphasized disclaimer. A part that the text
 * does not hold is left out.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /** The link span and the link colour on the first occurrence of part; a new text is returned. */
    public static SpannableString withLink(SpannableString text, String part, int color, ClickableSpan link) {
        SpannableString result = new SpannableString(text);
        // Example: text "Read the terms", part "terms" gives start 9, so both spans cover 9 to 14.
        int start = result.toString().indexOf(part);
        if (start >= 0) {
            result.setSpan(link, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /** Every occurrence of each word in bold. */
    public static SpannableStringBuilder withBoldWords(String text, String[] words) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (String word : words) {
            // Each search resumes after the end of the last match, so matches never overlap.
            // Example: text "a bb a", word "a" finds 0, then 5, then -1 and stops.
            for (int start = text.indexOf(word); start >= 0; start = text.indexOf(word, start + word.length())) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /** The text with its part in bold. */
    public static SpannableStringBuilder emphasize(String text, String part) {
        // Every occurrence of part is bolded, not just the first.
        return withBoldWords(text, new String[]{part});
    }

    /** The text followed by the part, the part in bold. */
    public static SpannableStringBuilder format(String text, String part) {
        // Example: ("Price", "5 €") gives "Price 5 €" with "5 €" bold; an empty text gives just "5
        // €". If the text already contains the part, that earlier occurrence is bolded too.
        return emphasize(text.isEmpty() ? part : text + " " + part, part);
    }

    /** The text in the colour. */
    public static SpannableString format(String text, int color) {
        // A null text becomes an empty string, so the span covers nothing and no exception is
        // thrown.
        SpannableString result = new SpannableString(text == null ? "" : text);
        result.setSpan(new ForegroundColorSpan(color), 0, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /** Shows the server's HTML text in the view. */
    public static void setText(Context context, TextView view, String html) {
        // A null html clears the view instead of throwing.
        view.setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
    }
}
