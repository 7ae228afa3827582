/*
 * Has two operations: reading the stored ClientMetrics, and adding a dropped-event count for one
 * log source.
 */
package unnamed;

/**
 * Loads the client metrics and records dropped log events.
 */
public interface ClientHealthMetricsStore {

    ClientMetrics loadClientMetrics();

    /**
     * Records that events of a log source were dropped, and why.
     */
    void recordLogEventDropped(long eventsDroppedCount, LogEventDropped.Reason reason, String logSource);
}
