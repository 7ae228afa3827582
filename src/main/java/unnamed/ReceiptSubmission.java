package unnamed;

/**
 * The receipt request of the older setReceipt call.
 */
public class ReceiptSubmission extends JsonRequest {
}
