package unnamed;

import androidx.activity.result.ActivityResultRegistry;

/**
 * Exposes the {@link ActivityResultRegistry} of its owner.
 */
public interface ActivityResultRegistryOwner {

    /**
     * Registry with which this owner's activity result callbacks are registered.
     */
    ActivityResultRegistry getActivityResultRegistry();
}
