/*
 * Pairs a font callback with the handler that must run it. dispatchResult picks success or failure
 * by result.a() and passes on field a or field b of the result.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;

/**
 * Delivers a font result to the callback on the handler's thread, never on the caller's thread.
 */
public class CallbackWithHandler {

    public final FontsContractCompat.FontCallback callback;
    public final Handler handler;

    public CallbackWithHandler(FontsContractCompat.FontCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public void dispatchResult(FontRequestWorker.TypefaceResult result) {
        // Exactly one of the two notifications is posted per result.
        if (result.a()) {
            notifySuccess(result.a);
        } else {
            notifyFailure(result.b);
        }
    }

    public final void notifyFailure(final int code) {
        // Copied into a final local for the anonymous Runnable. post returns before the callback
        // runs.
        final FontsContractCompat.FontCallback fontCallback = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                fontCallback.onFailure(code);
            }
        });
    }

    public final void notifySuccess(final Typeface typeface) {
        // Same pattern as notifyFailure: the callback runs later, on the handler's thread.
        final FontsContractCompat.FontCallback fontCallback = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                fontCallback.onSuccess(typeface);
            }
        });
    }
}
