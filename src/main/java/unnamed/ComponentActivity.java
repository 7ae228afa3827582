/*
 * An Activity base that exposes its own LifecycleRegistry and sends key events through
 * KeyEventDispatcher. Key events first go to listeners on the decor view. Any that are not
 * consumed go through the dispatcher, which may call back superDispatchKeyEvent for the framework
 * default. Before the framework saves instance state, the registry is given
 * Lifecycle.State.CREATED.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A plain Activity that owns its lifecycle registry and key-event routing, so lifecycle-aware
 * components can observe it.
 */
public class ComponentActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.Component {
    public SimpleArrayMap<Class<Object>, Object> instanceMap = new SimpleArrayMap<>();
    /**
     * Created with this activity as the owner. The same instance is what getLifecycle returns.
     */
    public LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);


    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        View decorView = getWindow().getDecorView();
        // Listeners on the decor view may consume the event before the view hierarchy sees it.
        // Returning true stops further dispatch.
        if (decorView != null && KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent)) {
            return true;
        }
        // This activity is passed as both the component and the callback target. That lets the
        // dispatcher reach superDispatchKeyEvent.
        return KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, keyEvent);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        View decorView = getWindow().getDecorView();
        if (decorView != null && KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent)) {
            return true;
        }
        // Unlike key events, shortcut events skip the dispatcher and fall straight through to the
        // framework.
        return super.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override
    public boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        // This gives the dispatcher the framework's default handling without re-entering the
        // override above, which would recurse.
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        androidx.lifecycle.i.g(this);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        lifecycleRegistry.j(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState);
    }
}
