/*
 * Dagger subcomponent that injects a GuideActivity. Its nested Builder creates the subcomponent
 * for one activity instance.
 */
package unnamed;

import com.velnefen.slovenskezeleznice.ui.guide.GuideActivity;

import dagger.android.AndroidInjector;

public interface GuideActivitySubcomponent extends AndroidInjector<GuideActivity> {

    abstract class Builder extends SubcomponentBuilder<GuideActivity> {
    }
}
