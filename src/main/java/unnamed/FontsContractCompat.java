/*
 * Loads fonts in two steps. fetchFontFamily asks FontProvider for a FontFamilyResult, whose status
 * code and FontInfo entries describe the matching font files, and fetchFonts turns such entries
 * into one Typeface through TypefaceCompat. requestFont is the callback route: it pairs the
 * caller's FontCallback with a Handler and hands the work to FontRequestWorker, synchronously or
 * asynchronously depending on isBlockingFetch. FontInfo and FontFamilyResult are holders with
 * public final fields, built through create factories that call the deprecated constructors.
 * FontCallback's base methods throw, so every caller must subclass it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;

/**
 * Entry points for loading fonts described by a {@link FontRequest}.
 */
public class FontsContractCompat {

    /**
     * Builds one Typeface from the given entries. The trailing 0 goes to TypefaceCompat unchanged.
     */
    public static Typeface fetchFonts(final Context context, final CancellationSignal cancellationSignal, final FontInfo[] families) {
        // No status or result codes are checked here, so entries whose resultCode marks a failure
        // are passed to TypefaceCompat along with the rest.
        return TypefaceCompat.createFromFontEntries(context, cancellationSignal, families, 0);
    }

    /**
     * Looks up the font family for the given request.
     *
     * @param context Context to perform font operations
     * @param cancellationSignal A signal to cancel the operation in progress, or null if none.
     * @param request The query that identifies the fonts to load.
     * @return the font family result for the request
     * @throws android.content.pm.PackageManager.NameNotFoundException if the lookup fails to find a package
     */
    public static FontFamilyResult fetchFontFamily(final Context context, final CancellationSignal cancellationSignal, final FontRequest request) throws PackageManager.NameNotFoundException {
        // FontProvider takes the request before the cancellation signal, which is the
        // reverse of this method's parameter order.
        return FontProvider.getFontFamilyResult(context, request, cancellationSignal);
    }

    /**
     * Requests a typeface and reports the outcome to the callback on the given handler.
     *
     * @param context A context to create typeface object.
     * @param request The query that identifies the fonts to load.
     * @param style Preferred style for the typeface.
     * @param isBlockingFetch If true, the font is loaded synchronously; otherwise it is loaded asynchronously.
     * @param timeout Timeout passed to the synchronous load.
     * @param handler The handler the callback is dispatched on.
     * @param callback Callback to be called when the operation is finished.
     */
    public static Typeface requestFont(final Context context, final FontRequest request, final int style, final boolean isBlockingFetch, final int timeout, final Handler handler, final FontCallback callback) {
        // The dispatcher pairs the callback with the handler, so both the sync and async paths
        // report through the same object.
        final CallbackWithHandler dispatcher = new CallbackWithHandler(callback, handler);
        // Both workers receive the style, but in different argument positions: after the
        // dispatcher for the sync load, and right after the request for the async one.
        if (isBlockingFetch) {
            // Only the blocking path uses the timeout.
            return FontRequestWorker.loadFontSync(context, request, dispatcher, style, timeout);
        } else {
            // The timeout is ignored here.
            return FontRequestWorker.loadFontAsync(context, request, style, null, dispatcher);
        }
    }

    /**
     * A class representing font entry
     */
    public static class FontInfo {
        /**
         * Constructs a Font Entry.
         * @param uri A URI associated with the font entry.
         * @param weight The weight of the font entry.
         * @param ttcIndex The index of the font inside a font collection.
         * @param italic Whether the font is italic.
         * @param resultCode Result code of the font entry.
         */
        public static FontInfo create(final Uri uri, final int weight, final int ttcIndex, final boolean italic, final int resultCode) {
            // Non-deprecated factory. It wraps the deprecated constructor so callers avoid the
            // deprecation warning.
            return new FontInfo(uri, weight, ttcIndex, italic, resultCode);
        }

        /**
         * Set through Checks.checkNotNull in the constructor. Holders can read it directly or
         * through getUri.
         */
        public final Uri uri;
        /**
         * Stored as given, with no range check, so 0 or a negative weight is kept unchanged.
         */
        public final int weight;
        /**
         * Not range-checked here. Picking the right face from the file with this index is left to
         * whoever reads the file.
         */
        public final int ttcIndex;
        public final boolean italic;
        /**
         * Kept per entry, so one family can hold both usable and failed files. Nothing in this
         * class interprets the value.
         */
        public final int resultCode;

        /**
         * Still public and called by create, so removing it breaks the factory. New callers should
         * use create instead.
         */
        @Deprecated
        public FontInfo(Uri uri, int weight, int ttcIndex, boolean italic, int resultCode) {
            // Only the uri goes through Checks.checkNotNull. Weight, index, italic and result code
            // are stored as given.
            this.uri = Checks.checkNotNull(uri);
            this.weight = weight;
            this.ttcIndex = ttcIndex;
            this.italic = italic;
            this.resultCode = resultCode;
        }

        /**
         * Returns the code exactly as it was passed to the constructor.
         */
        public int getResultCode() {
            return resultCode;
        }

        /**
         * Returns the weight value for this font file.
         *
         * @return a weight value
         */
        public int getWeight() {
            return weight;
        }

        /**
         * Returns the Uri of this font file.
         *
         * @return a URI object associated for this font.
         */
        public Uri getUri() {
            return uri;
        }

        /**
         * Returns the index of this font inside a font collection.
         *
         * @return an index value in a font collection.
         */
        public int getTtcIndex() {
            return ttcIndex;
        }

        /**
         * Returns whether this font is italic.
         *
         * @return true if italic
         */
        public boolean isItalic() {
            return italic;
        }
    }

    /**
     * A class represents font family
     */
    public static class FontFamilyResult {
        /**
         * Constructs a FontFamilyResult instance.
         *
         * @param statusCode A status code.
         * @param entries an array of fonts which matched to the given query.
         */
        public static FontFamilyResult create(int statusCode, FontInfo[] entries) {
            // Like the deprecated constructor, this neither copies nor checks entries, so a null
            // or empty array is stored as given.
            return new FontFamilyResult(statusCode, entries);
        }

        /**
         * Status of the whole lookup, separate from each FontInfo's own resultCode. This class
         * does not interpret it.
         */
        public final int statusCode;
        public final FontInfo[] entries;

        @Deprecated
        public FontFamilyResult(int statusCode, FontInfo[] entries) {
            this.statusCode = statusCode;
            // The array is kept by reference and getEntries returns the same array, so changes a
            // caller makes to it are visible to every holder of this result.
            this.entries = entries;
        }

        public int getStatusCode() { return statusCode; }

        /**
         * Returns a result array of font entries
         * @return array of fonts
         */
        public FontInfo[] getEntries() {
            return entries;
        }
    }

    /**
     * Callback to report the result of {@link #requestFont(Context, FontRequest, int, boolean, int,
     * Handler, FontCallback)}.
     */
    public static class FontCallback {

        /**
         * Called when the font is fetched successfully.
         *
         * @param typeface A font result typeface
         */
        public void onSuccess(final Typeface typeface) {
            // The base implementation throws a NullPointerException, so any callback passed to
            // requestFont has to override this.
            throw null;
        }

        /**
         * Called when the font could not be fetched.
         *
         * @param reason A failure code.
         */
        public void onFailure(final int reason) {
            // Same as onSuccess: this must be overridden, or reporting a failure throws.
            throw null;
        }
    }
}
