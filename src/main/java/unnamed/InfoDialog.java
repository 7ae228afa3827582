/*
 * Factory-only subclass of MessageDialog. newInstance passes the callback, the text and an OK
 * button label to with and leaves the other slots null.
 */
package unnamed;

/**
 * Explains a train tag or a station: the text alone, closed with its button.
 */
public class InfoDialog extends MessageDialog {

    public static InfoDialog newInstance(ConfirmCallback callback, String text) {
        return with(new InfoDialog(), null, callback, null, text, null, null, null, "OK");
    }
}
