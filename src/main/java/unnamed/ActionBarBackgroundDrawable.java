/*
 * Draws an action bar container's background by delegating to drawables held on that container:
 * when the container's k flag is set only j is drawn, otherwise h is drawn first and i is painted
 * over it, but only when l is also true. Alpha and colour filter calls are ignored, and opacity is
 * reported as 0.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public class ActionBarBackgroundDrawable extends Drawable {

	public final ActionBarContainer container;

	public ActionBarBackgroundDrawable(ActionBarContainer container) {
		this.container = container;
	}

	public void draw(Canvas canvas) {
		if (this.container.k) {
			if (this.container.j != null) {
				this.container.j.draw(canvas);
			}

		} else {
			if (this.container.h != null) {
				this.container.h.draw(canvas);
			}

			if (this.container.i != null && this.container.l) {
				this.container.i.draw(canvas);
			}

		}
	}

	/**
	 * The outline follows the same k flag as draw, but in the non-k branch only h supplies it and
	 * i is never consulted; a null drawable leaves the outline unchanged.
	 */
	public void getOutline(Outline outline) {
		if (this.container.k) {
			if (this.container.j != null) {
				Api21Impl.getOutline(this.container.j, outline);
			}
		} else if (this.container.h != null) {
			Api21Impl.getOutline(this.container.h, outline);
		}

	}

	public void setAlpha(int i) {
	}

	public void setColorFilter(ColorFilter colorFilter) {
	}

	public int getOpacity() {
		return 0;
	}

	public static class Api21Impl {
		public static void getOutline(Drawable drawable, Outline outline) {
			drawable.getOutline(outline);
		}
	}
}
