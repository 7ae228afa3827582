/*
 * Holds one card id and, each time a page finishes loading, writes it into that page's field and
 * then makes the WebView visible.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

/**
 * The IJPP portal's client: once a page has loaded, its card number field (id "cuid") gets the
 * card the user chose, and the page, hidden while loading, is shown.
 */
public class IjppWebViewClient extends WebViewClient {

    public final String cuid;

    public IjppWebViewClient(String cuid) {
        this.cuid = cuid;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // JSONObject.quote wraps the id in quotes and escapes it, so quotes or backslashes in the
        // id stay inside the string literal. The null callback discards the script's result.
        view.evaluateJavascript("var field = document.getElementById('cuid'); if (field) { field.value = "
                + JSONObject.quote(cuid) + "; }", null);
        view.setVisibility(View.VISIBLE);
    }
}
