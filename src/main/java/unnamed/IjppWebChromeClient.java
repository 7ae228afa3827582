package unnamed;

import android.webkit.WebChromeClient;

/**
 * The IJPP portal's chrome client: with one installed, the page's JavaScript dialogs and title
 * reach the WebView.
 */
public class IjppWebChromeClient extends WebChromeClient {
}
