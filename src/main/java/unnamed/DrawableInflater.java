/*
 * Wraps three platform calls as static methods: inflating an existing drawable from XML, creating
 * a drawable from XML with a theme, and reading a typed array's changing-configuration mask.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class is used to inflate Drawable objects from their corresponding XML
 * resource.
 */
public class DrawableInflater {
    public static void inflateDrawable(Drawable aDrawable, Resources aWrappedRes,
            XmlPullParser aParser, AttributeSet aAttrs,
            Resources.Theme aTheme) throws IOException, XmlPullParserException {
        aDrawable.inflate(aWrappedRes, aParser, aAttrs, aTheme);
    }

    public static Drawable createFromXml(Resources aWrappedRes, XmlPullParser aParser,
            AttributeSet aAttrs, Resources.Theme aTheme)
            throws IOException, XmlPullParserException {
        // The inner variant reads the parser's current element, so the parser must already sit on
        // the drawable's start tag.
        return Drawable.createFromXmlInner(aWrappedRes, aParser, aAttrs,
                aTheme);
    }

    /**
     * Returns the bit mask of configuration kinds that the typed array's attribute values depend
     * on.
     */
    public static int getChangingConfigurations(TypedArray aTypeArray) {
        return aTypeArray.getChangingConfigurations();
    }
}
