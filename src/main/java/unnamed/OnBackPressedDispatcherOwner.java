package unnamed;

import androidx.activity.OnBackPressedDispatcher;

/**
 * Lifecycle owner that exposes an {@link OnBackPressedDispatcher}.
 */
public interface OnBackPressedDispatcherOwner extends LifecycleOwner {
    /**
     * Dispatcher that back-press callbacks for this owner register with.
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
