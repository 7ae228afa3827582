/*
 * Wraps a Resources object so that each drawable it loads is tinted by ResourceManagerInternal
 * before the caller gets it. The Context used for the tint is looked up at call time through a
 * weak reference.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class TintResources extends ResourcesWrapper {
   /**
    * Held weakly so this Resources wrapper does not keep the Context alive.
    */
   public final WeakReference<Context> contextRef;

   public TintResources(Context context, Resources resources) {
      super(resources);
      this.contextRef = new WeakReference<>(context);
   }

   @Override
   public Drawable getDrawable(int drawableId) throws Resources.NotFoundException {
      // loadDrawable is inherited from ResourcesWrapper. tintDrawable's return value is not used,
      // so the caller receives this same drawable object.
      Drawable drawable = this.loadDrawable(drawableId);
      Context context = (Context)this.contextRef.get();
      // A null drawable, or a Context that has already been collected, means the drawable is
      // returned without tint.
      if (drawable != null && context != null) {
         ResourceManagerInternal.getInstance().tintDrawable(context, drawableId, drawable);
      }

      return drawable;
   }
}
