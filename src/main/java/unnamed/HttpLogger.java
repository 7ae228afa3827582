/*
 * Forwards each OkHttp logging-interceptor line to Logger.debug under the tag OkHttp.
 */
package unnamed;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes OkHttp's request and response log to the app's log.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Logger.debug("OkHttp", message);
    }
}
