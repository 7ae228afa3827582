package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injector for TimeTableFragment; the Builder adds nothing to the AndroidInjector base.
 */
public interface TimeTableFragmentSubcomponent extends AndroidInjector<TimeTableFragment> {

    abstract class Builder extends AndroidInjector.Builder<TimeTableFragment> {

    }
}
