/*
 * Holds one drawable resource id, fixed at construction, which the icon adapter shows.
 */
package unnamed;

/**
 * One icon of a result row: the ticket kind, bicycle, wi-fi, delay or obstacle.
 */
public class ResultIcon {

    public final int drawableResId;

    public ResultIcon(int drawableResId) {
        this.drawableResId = drawableResId;
    }
}
