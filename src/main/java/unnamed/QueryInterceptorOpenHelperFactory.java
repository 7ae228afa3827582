/*
 * Wraps another SQLite open helper factory so every helper it creates reports its queries to a
 * Room query callback on a given executor. The constructor rejects null arguments through
 * Intrinsics, and create checks its configuration the same way before delegating. Nothing is
 * cached: each create call builds a new inner helper and a new wrapper.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class QueryInterceptorOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    public final SupportSQLiteOpenHelper.Factory delegate;
    public final RoomDatabase.QueryCallback queryCallback;
    public final Executor queryCallbackExecutor;

    public QueryInterceptorOpenHelperFactory(SupportSQLiteOpenHelper.Factory delegate, Executor queryCallbackExecutor, RoomDatabase.QueryCallback queryCallback) {
        // Checks run in argument order, so a null delegate is reported before a null executor or
        // callback.
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(queryCallbackExecutor, "queryCallbackExecutor");
        Intrinsics.checkNotNullParameter(queryCallback, "queryCallback");
        this.delegate = delegate;
        this.queryCallbackExecutor = queryCallbackExecutor;
        this.queryCallback = queryCallback;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        // Each created instance is wrapped in a QueryInterceptorOpenHelper that shares this factory's executor and
        // callback; the delegate still creates the inner one.
        return new QueryInterceptorOpenHelper(this.delegate.create(configuration), this.queryCallbackExecutor, this.queryCallback);
    }
}
