/*
 * Holds the fab_flt view id resource under the single static name viewId.
 */
package unnamed;

import com.velnefen.sz.slovenskezeleznice.R;

public final class ViewIds {
    public static final int viewId = R.id.fab_flt;
}
