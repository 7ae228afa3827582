/*
 * An activity result contract for several runtime permissions at once. createIntent builds the
 * request intent through the companion, getSynchronousResult lets the launcher skip the request
 * when there is nothing to ask or everything is already granted, and parseResult turns the two
 * arrays sent back by the system into a map. The contract keeps no state between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Converts a permission request to and from an Intent. The result maps each permission to whether
 * it was granted.
 */
public final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
    /**
     * Created once with a null marker; the marker constructor only calls the plain one.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, String[] input) {
        return Companion.createPermissionIntent(input);
    }


    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // A cancelled or failed request gives an empty map, not a map of denials.
        if (resultCode != Activity.RESULT_OK) {
            return MapUtils.emptyMap();
        }

        if (intent == null) {
            return MapUtils.emptyMap();
        }

        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        // The two arrays are read independently; if either one is missing, the result is empty.
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");

        // A missing extra also gives an empty map.
        if (grantResults == null || permissions == null) {
            return MapUtils.emptyMap();
        }

        int grantResultsSize = grantResults.length;
        // One boolean for each grant result, in the same order; only PERMISSION_GRANTED gives
        // true, so any other code counts as denied.
        Collection arrayList = new ArrayList<Boolean>(grantResultsSize);

        // For example, permissions CAMERA and RECORD_AUDIO with results 0 and -1 give CAMERA=true
        // and RECORD_AUDIO=false.
        for (int grantResult : grantResults) {
            arrayList.add(grantResult == PackageManager.PERMISSION_GRANTED);
        }

        // Pairs each permission with the grant result at the same index.
        return MapUtils.toMap(Iterables.zip(ArrayUtils.asList(permissions), arrayList));
    }

    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input) {
        // There is nothing to ask, so it answers at once with an empty map.
        if (input.length == 0) {
            // input must be non-null, since its length is read first.
            return new SynchronousResult<>(MapUtils.emptyMap());
        }
        boolean allGranted = true;
        // Stops at the first permission not already granted.
        for (String perm : input) {
            // For example, with CAMERA granted and LOCATION not, the loop stops at LOCATION and
            // the method returns null.
            if (ResourceUtils.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            allGranted = false;
            break;
        }
        // Null tells the caller to launch the request intent. A map is returned only when every
        // permission is already held.
        SynchronousResult<Map<String, Boolean>> result = null;
        if (allGranted) {
            // The capacity comes from the permission count and is never below 16.
            int capacity = RangeUtils.coerceAtLeast(CapacityUtils.expectedCapacity(input.length), 16);
            // LinkedHashMap keeps the input order in the returned map.
            Map<String, Boolean> map = new LinkedHashMap<>(capacity);
            for (String it : input) {
                // Each permission maps to true, and a repeated permission keeps one entry because
                // put replaces it.
                Pair<String, Boolean> to = PairUtils.to(it, true);
                map.put(to.getFirst(), to.getSecond());
            }
            result = new SynchronousResult<>(map);
        }
        return result;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The action and the extra key must match what parseResult reads. The array is stored as
         * given.
         */
        public Intent createPermissionIntent(String[] input) {
            Intent intent = (new android.content.Intent(
                    "androidx.activity.result.contract.action.REQUEST_PERMISSIONS")).putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            return intent;
        }
    }
}
