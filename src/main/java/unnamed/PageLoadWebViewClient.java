/*
 * A WebViewClient that runs the given Runnable after the default handling each time the WebView
 * reports a finished page.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Tells the screen when a page has finished loading.
 */
public class PageLoadWebViewClient extends WebViewClient {

    public final Runnable onPageLoaded;

    public PageLoadWebViewClient(Runnable onPageLoaded) {
        this.onPageLoaded = onPageLoaded;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This runs once for every onPageFinished call, so the Runnable can fire more than once
        // during a load.
        onPageLoaded.run();
    }
}
