/*
 * Builds the purchase confirmation dialog: newInstance creates a fresh instance and passes it,
 * with both callbacks and all six texts, to the inherited with, whose result it returns.
 */
package unnamed;

/**
 * Asks to confirm the purchase data (the card number among them) before the payment opens.
 */
public class PurchaseConfirmDialog extends MessageDialog {

    public static PurchaseConfirmDialog newInstance(Runnable onConfirm, ConfirmCallback callback, String title, String subtitle,
                                                    String cuid, String subtitle2, String confirm, String close) {
        return with(new PurchaseConfirmDialog(), onConfirm, callback, title, subtitle, cuid, subtitle2, confirm, close);
    }
}
