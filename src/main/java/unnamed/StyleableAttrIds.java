package unnamed;

import com.velnefen.sz.slovenskezeleznice.R;

/**
 * The attributes CustomIconWithBackground reads: background, padding, then bottom, left, right
 * and top padding.
 */
public class StyleableAttrIds {
    public static final int[] customIconWithBackgroundAttrs = R.styleable.CustomIconWithBackground;
}
