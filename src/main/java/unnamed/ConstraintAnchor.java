/*
 * Models one attachment point of a ConstraintWidget (a side, a center or the baseline) and its
 * optional link to a target anchor on another widget. connect and connectInternal check the target
 * with isValidConnection unless forced, store it in parentAnchor and add this anchor to the
 * target's dependents set, so the link is recorded on both ends; reset removes it from both.
 * getMargin resolves the stored margins against the visibility of this owner and of the target's
 * owner. resolutionLimit holds a solver variable that resetSolverVariable creates on first use and
 * clears on later calls.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;

public class ConstraintAnchor {
    /**
     * Anchors whose parentAnchor is this one. The set is created on the first incoming connection,
     * so null means nothing has ever connected here, while an emptied set stays allocated.
     */
    public HashSet<ConstraintAnchor> dependents = null;
    /**
     * -1 means no gone margin; any value above -1 replaces margin in getMargin while the target's
     * owner has visibility 8.
     */
    public int goneMargin = -1;
    public int margin = 0;
    public SolverVariable resolutionLimit;
    public final ConstraintWidget owner;
    /**
     * Target of the link; null means unconnected, which is the only thing isConnected checks.
     */
    public ConstraintAnchor parentAnchor;
    public final AnchorType type;

    public enum AnchorType {
        NONE,
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        BASELINE,
        CENTER,
        CENTER_X,
        CENTER_Y
    }

    public ConstraintAnchor(ConstraintWidget owner, AnchorType type) {
        this.owner = owner;
        this.type = type;
    }

    /**
     * Delegates with goneMargin -1 and no forcing: an invalid target returns false and changes
     * nothing, and a null target disconnects and returns true.
     */
    public boolean connect(ConstraintAnchor parentAnchor, int margin) {
        return connectInternal(parentAnchor, margin, -1, false);
    }

    public boolean connectInternal(ConstraintAnchor constraintAnchor, int i, int goneMargin, boolean forceConnection) {
        if (constraintAnchor == null) {
            reset();
            return true;
        } else if (forceConnection || isValidConnection(constraintAnchor)) {
            this.parentAnchor = constraintAnchor;
            if (this.parentAnchor.dependents == null) {
                this.parentAnchor.dependents = new HashSet();
            }
            this.parentAnchor.dependents.add(this);
            // Margins of zero or below are stored as 0, so i = -5 gives margin 0.
            if (i > 0) {
                this.margin = i;
            } else {
                this.margin = 0;
            }
            // Stored as given, so passing -1 turns the gone margin off.
            this.goneMargin = goneMargin;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks run in order and the first match wins: owner at visibility 8 gives 0; otherwise a set
     * goneMargin applies when the target's owner is at 8; otherwise margin. With margin 16 and
     * goneMargin 4, a target owner at 8 gives 4, and an owner that is itself at 8 gives 0.
     */
    public int getMargin() {
        if (this.owner.getVisibility() == 8) {
            return 0;
        }
        if (this.goneMargin > -1) {
            if (this.parentAnchor != null && this.parentAnchor.owner.getVisibility() == 8) {
                return this.goneMargin;
            }
        }
        return this.margin;
    }

    /**
     * Returns the owner's anchor for the opposite side, or null for center, baseline and NONE.
     */
    public final ConstraintAnchor getSideAnchor() {
        // The default branch is reached only by an AnchorType constant that no case lists.
        switch (this.type) {
            case CENTER:
            case BASELINE:
            case CENTER_X:
            case CENTER_Y:
            case NONE:
                return null;
            case LEFT:
                return this.owner.right;
            case RIGHT:
                return this.owner.left;
            case TOP:
                return this.owner.bottom;
            case BOTTOM:
                return this.owner.top;
            default:
                throw new AssertionError(this.type.name());
        }
    }

    public ConstraintWidget getOwner() {
        return this.owner;
    }

    public SolverVariable getResolutionLimit() {
        return this.resolutionLimit;
    }

    public ConstraintAnchor getTarget() {
        return this.parentAnchor;
    }

    public AnchorType getType() {
        return this.type;
    }

    /**
     * True only if some dependent's opposite side anchor is itself connected.
     */
    public boolean hasDependents() {
        if (this.dependents == null) {
            return false;
        }
        Iterator it = this.dependents.iterator();
        while (it.hasNext()) {
            // A dependent LEFT anchor counts only if its owner's right anchor is connected;
            // center, baseline and NONE dependents give null and are skipped.
            ConstraintAnchor opposite = ((ConstraintAnchor) it.next()).getSideAnchor();
            if (opposite != null && opposite.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public boolean isConnected() {
        return this.parentAnchor != null;
    }

    // Whether this anchor may be connected to the given target anchor.
    public boolean isValidConnection(ConstraintAnchor anchor) {
        if (anchor == null) {
            return false;
        }
        AnchorType targetType = anchor.getType();
        // Anchors of the same type may always link, except that baselines need both owners to
        // report a baseline.
        if (targetType == this.type) {
            return this.type != AnchorType.BASELINE || anchor.getOwner().hasBaseline() && getOwner().hasBaseline();
        }
        switch (this.type) {
            case CENTER:
                // CENTER accepts LEFT, TOP, RIGHT, BOTTOM and NONE targets; the same-type case was
                // handled above.
                return targetType != AnchorType.BASELINE && targetType != AnchorType.CENTER_X && targetType != AnchorType.CENTER_Y;
            case LEFT:
            case RIGHT: {
                boolean horizontal = targetType == AnchorType.LEFT || targetType == AnchorType.RIGHT;
                // A Guideline target also accepts CENTER_X for horizontal sides, and CENTER_Y for
                // vertical sides below.
                if (anchor.getOwner() instanceof Guideline) {
                    return horizontal || targetType == AnchorType.CENTER_X;
                }
                return horizontal;
            }
            case TOP:
            case BOTTOM: {
                boolean vertical = targetType == AnchorType.TOP || targetType == AnchorType.BOTTOM;
                if (anchor.getOwner() instanceof Guideline) {
                    return vertical || targetType == AnchorType.CENTER_Y;
                }
                return vertical;
            }
            // These types can link only to their own type, which returned above.
            case BASELINE:
            case CENTER_X:
            case CENTER_Y:
            case NONE:
                return false;
            default:
                throw new AssertionError(this.type.name());
        }
    }

    public void reset() {
        // The anchor is removed from the old target's set before parentAnchor is cleared, because
        // afterwards the target can no longer be reached.
        if (!(this.parentAnchor == null || this.parentAnchor.dependents == null)) {
            this.parentAnchor.dependents.remove(this);
        }
        this.parentAnchor = null;
        this.margin = 0;
        this.goneMargin = -1;
    }

    public void resetSolverVariable(LinearSystem cache) {
        // An existing variable is reset in place, so anything holding the reference keeps the same
        // object.
        if (this.resolutionLimit == null) {
            this.resolutionLimit = new SolverVariable(SolverVariable.Type.UNRESTRICTED, null);
        } else {
            this.resolutionLimit.reset();
        }
    }

    public void setGoneMargin(int goneMargin) {
        // Ignored while unconnected; a later connect overwrites goneMargin in any case.
        if (isConnected()) {
            this.goneMargin = goneMargin;
        }
    }

    @Override
    public String toString() {
        return this.owner.getDebugName() + ":" + this.type.toString();
    }
}
