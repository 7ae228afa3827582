/*
 * Two volatile fields, listener and eventLogger, start as placeholders and are replaced together
 * under the instance lock once the provider reports the connector. createLogger and createListener
 * return lambdas that forward to logEvent and addPendingListener, so they always reach whichever
 * objects are current. Listener registrations made before the swap are kept in pendingListeners
 * and replayed onto the broadcaster, while events logged before it go to the placeholder logger.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Sends events and listener registrations to placeholders until the analytics connector becomes
 * available, then swaps in a broadcaster and a timed submitter.
 */
public class AnalyticsDeferredProxy {

    /**
     * Source of the connector; registerConnectorCallback, called from the constructor, hooks its
     * whenAvailable callback.
     */
    public final Provider2<AnalyticsConnector> analyticsProvider;

    /**
     * Guarded by the instance lock. Entries are added only while listener is still a
     * DisabledBreadcrumbSource, and the shown code never clears the list.
     */
    public final List<BreadcrumbHandler> pendingListeners;

    /**
     * Starts as the constructor's listener and is replaced by the broadcaster only if the
     * connector listener registers.
     */
    public volatile BreadcrumbSource listener;

    public volatile AnalyticsEventLogger eventLogger;


    public AnalyticsDeferredProxy(Provider2<AnalyticsConnector> provider) {
        // These defaults supply the DisabledBreadcrumbSource that addPendingListener's instanceof
        // check relies on; a listener of any other type passed to the other constructor means
        // nothing is queued.
        this(provider, new DisabledBreadcrumbSource(), new UnavailableAnalyticsEventLogger());
    }

    /**
     * eventLogger is volatile and read without the lock, so events go to whichever logger was
     * swapped in last.
     */
    private void logEvent(String name, Bundle params) {
        eventLogger.logEvent(name, params);
    }

    private void addPendingListener(BreadcrumbHandler listener) {
        // Shares the lock with the swap in onConnectorAvailable, so a listener lands either in
        // pendingListeners before they are copied or on the broadcaster after.
        synchronized (this) {
            // Listeners registered before the connector is available are queued
            if (this.listener instanceof DisabledBreadcrumbSource) {
                pendingListeners.add(listener);
            }
            // The listener is also handed to the current listener, even while it is queued.
            this.listener.addEventListener(listener);
        }
    }

    private void onConnectorAvailable(Deferred<AnalyticsConnector> deferring) {
        CrashlyticsLogger.getInstance().debug("AnalyticsConnector now available.");

        AnalyticsConnector connector = deferring.get();
        // The adapter is built before registration but is used, wrapped in the submitter, only if
        // registration succeeds.
        AnalyticsLoggerAdapter connectorEventLogger = new AnalyticsLoggerAdapter(connector);
        CrashlyticsAnalyticsListener registration = new CrashlyticsAnalyticsListener();
        AnalyticsConnector.AnalyticsConnectorHandle handle = registerAnalyticsListener(connector, registration);
        // On failure the placeholder listener and logger stay in place for good.
        if (handle == null) {
            CrashlyticsLogger.getInstance()
                    .warn(
                            "Could not register Firebase Analytics listener; a listener is already"
                                    + " registered.");
            return;
        }
        CrashlyticsLogger.getInstance().debug("Registered Firebase Analytics listener.");

        BreadcrumbAnalyticsEventReceiver broadcaster = new BreadcrumbAnalyticsEventReceiver();
        // Wraps the connector adapter, passing it a time value of 500 milliseconds.
        BlockingAnalyticsEventLogger submitter = new BlockingAnalyticsEventLogger(connectorEventLogger, 500, TimeUnit.MILLISECONDS);

        // Queued listeners are copied to the broadcaster before it is published, so none of them
        // is dropped.
        synchronized (this) {
            for (BreadcrumbHandler pendingListener : pendingListeners) {
                broadcaster.addEventListener(pendingListener);
            }
            // The registration receives the broadcaster and submitter inside the same lock, before
            // the fields are published.
            registration.setBroadcaster(broadcaster);
            registration.setSubmitter(submitter);
            this.listener = broadcaster;
            this.eventLogger = submitter;
        }
    }

    public static AnalyticsConnector.AnalyticsConnectorHandle registerAnalyticsListener(AnalyticsConnector connector, CrashlyticsAnalyticsListener registration) {
        // The "clx" origin is tried first; "crash" is the fallback, and a success there only logs
        // a warning. Null from both is returned as null.
        AnalyticsConnector.AnalyticsConnectorHandle handle = connector.registerAnalyticsConnectorListener("clx", registration);
        if (handle == null) {
            CrashlyticsLogger.getInstance()
                    .debug("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            handle = connector.registerAnalyticsConnectorListener("crash", registration);

            if (handle != null) {
                CrashlyticsLogger.getInstance()
                        .warn("A new version of the Google Analytics for Firebase SDK is now available."
                                + " For improved performance and compatibility with Crashlytics, please update"
                                + " to the latest version.");
            }
        }
        return handle;
    }

    public AnalyticsDeferredProxy(Provider2<AnalyticsConnector> provider, BreadcrumbSource listener,
                               AnalyticsEventLogger logger){
        analyticsProvider = provider;
        this.listener = listener;
        pendingListeners = new ArrayList<>();
        eventLogger = logger;

        // Called last, so the callback only runs after every field has been set.
        registerConnectorCallback();
    }

    public AnalyticsEventLogger createLogger(){
        // Each call returns a new lambda, but every one forwards to this proxy, so a logger
        // obtained before the swap still reaches the new submitter.
        return (name, params) -> {
            logEvent(name, params);
        };
    }

    public BreadcrumbSource createListener(){
        // A source obtained early still queues registrations or passes them to whichever listener
        // is current when it is called.
        return eventListener -> {
            addPendingListener(eventListener);
        };
    }

    public final void registerConnectorCallback(){
        analyticsProvider.whenAvailable(deferred -> {
            onConnectorAvailable(deferred);
        });
    }
}
