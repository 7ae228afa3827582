package unnamed;

import java.util.concurrent.Executor;

public final class wx0 implements pe1.c {
    public final pe1.c a;
    public final v31.g c;
    public final Executor b;

    public wx0(pe1.c delegate, Executor queryCallbackExecutor, v31.g queryCallback) {
        i90.f(delegate, "delegate");
        i90.f(queryCallbackExecutor, "queryCallbackExecutor");
        i90.f(queryCallback, "queryCallback");
        this.a = delegate;
        this.b = queryCallbackExecutor;
        this.c = queryCallback;
    }

    @Override
    public pe1 a(pe1.b configuration) {
        i90.f(configuration, "configuration");
        // Each created instance is wrapped in a vx0 that shares this factory's executor and
        // callback; the delegate still creates the inner one.
        return new vx0(this.a.a(configuration), this.b, this.c);
    }
}
