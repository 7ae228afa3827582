/*
 * A cursor adapter whose item and drop-down views are both inflated from layout resources chosen
 * at construction. Only view creation is done here: neither newView nor newDropDownView reads the
 * cursor. The base adapter decides when each one is called. Both use the inflater obtained once in
 * the constructor.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ResourceCursorAdapter extends CursorAdapter {

    /**
     * Public and non-final, so changing it later affects only views inflated after the change.
     */
    public int layoutResource;

    /**
     * Public and settable apart from the item layout; a new value applies only to drop-downs
     * created afterwards.
     */
    public int dropDownLayout;

    /**
     * Created once from the constructor's context and reused for every inflation.
     */
    public LayoutInflater inflater;

    /**
     * Constructor.
     *
     * @param context The context used to obtain the layout inflater
     * @param layout resource identifier of a layout file that defines the views for this list
     *            item and its drop-down view.
     * @param c The database cursor.
     * @param autoRequery Passed on to the base adapter.
     */
    @Deprecated
    public ResourceCursorAdapter(
        Context context, int layout,  Cursor c, boolean autoRequery) {
        // The cursor and autoRequery go to the base adapter unchanged; the layout fields are set
        // only after it returns.
        super(context, c, autoRequery);
        layoutResource = layout;
        // The drop-down layout starts as the item layout, so both inflate the same resource unless
        // dropDownLayout is reassigned.
        dropDownLayout = layoutResource;
        // The inflater comes from the constructor's context; the context passed to newView is not
        // used for inflating.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View newView(
            Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false, so the parent supplies layout params and the caller attaches the
        // view.
        return inflater.inflate(layoutResource, parent, false);
    }

    /**
     * Inflates a new drop-down view from the drop-down layout.
     *
     * @param context  Context
     * @param cursor   The cursor from which to get the data
     * @param parent   The parent to which the new view is attached to
     * @return the newly created view.
     */
    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent){
        // Like newView, it passes attachToRoot as false and ignores the cursor and the context
        // argument.
        return inflater.inflate(dropDownLayout, parent, false);
    }
}
