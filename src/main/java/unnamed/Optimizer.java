/*
 * For each axis where the layout's M entry is not WRAP_CONTENT and the widget's is MATCH_PARENT,
 * this takes values from linearSystem.q for two of the widget's fields and passes them to
 * linearSystem.f with the computed bounds. It then marks the axis with 2 and hands the bounds to
 * k0 or z0. An axis that is skipped keeps the -1 set at the start.
 */
package unnamed;

/**
 * Matches the Widgets width and height to the parent.
 *
 */
public class Optimizer {

    public static boolean[] flags = new boolean[3];

    public static void solve(ConstraintWidgetContainer layout, tb0 linearSystem, qk widget) {
        widget.j = -1;
        widget.k = -1;
        if (layout.M[0] != qk.b.WRAP_CONTENT && widget.M[0] == qk.b.MATCH_PARENT) {
            int left = widget.B.e;
            // For example, widget.B.e 8, layout.P() 400 and widget.D.e 8 give left 8 and l 392.
            int l = layout.P() - widget.D.e;
            widget.B.g = linearSystem.q(widget.B);
            widget.D.g = linearSystem.q(widget.D);
            linearSystem.f(widget.B.g, left);
            linearSystem.f(widget.D.g, l);
            widget.j = 2;
            widget.k0(left, l);
        }

        if (layout.M[1] != qk.b.WRAP_CONTENT && widget.M[1] == qk.b.MATCH_PARENT) {
            int top = widget.C.e;
            int bottom = layout.v() - widget.E.e;
            widget.C.g = linearSystem.q(widget.C);
            widget.E.g = linearSystem.q(widget.E);
            linearSystem.f(widget.C.g, top);
            linearSystem.f(widget.E.g, bottom);
            if (widget.Y > 0 || widget.O() == 8) {
                widget.F.g = linearSystem.q(widget.F);
                linearSystem.f(widget.F.g, widget.Y + top);
            }

            widget.k = 2;
            widget.z0(top, bottom);
        }
    }

    /**
     * True only when every bit of i is also set in measuredHasContent: 0b110 with i 0b010 gives
     * true, and with i 0b011 gives false. An i of 0 always gives true.
     */
    public static final boolean hasFlag(int measuredHasContent, int i) {
        return (measuredHasContent & i) == i;
    }
}
