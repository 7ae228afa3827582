/*
 * Listens to measurement SDK events and re-sends the tracked ones to the owner's sink with code 2,
 * as a bundle whose "events" entry holds the name after EventNameMapper.map.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/**
 * Forwards measurement events whose names the owner tracks.
 */
public final class AnalyticsEventForwarder implements AppMeasurementSdk.OnEventListener {

    public final AnalyticsBridge owner;

    public AnalyticsEventForwarder(AnalyticsBridge owner) {this.owner = owner;}


    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        // Names missing from the owner's eventNames are dropped without any output.
        if (!owner.eventNames.contains(name)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("events", EventNameMapper.map(name));
        AnalyticsBridge.getSink(owner).send(2, bundle);
    }

}
