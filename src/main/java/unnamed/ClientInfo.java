/*
 * An AutoValue value type pairing a payment status with its receipt data. Instances are made only
 * through the builder, and AutoValue generates the implementation class. Each PaymentStatus
 * carries its own code in a public field, separate from the enum's ordinal.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ClientInfo {
    /**
     * Each status carries a fixed numeric code.
     */
    public enum PaymentStatus {
        UNKNOWN(0),
        ANDROID_FIREBASE(23);

        /**
         * This is read directly instead of ordinal(), so the codes 0 and 23 do not depend on the
         * declaration order.
         */
        public final int code;

        PaymentStatus(int code) {
            this.code = code;
        }
    }

    public abstract PaymentStatus getStatus();

    public abstract ReceiptData getReceipt();

    /**
     * Both status and receipt have to be set before build.
     */
    @AutoValue.Builder
    public static abstract class PaymentResultBuilder {
        public abstract PaymentResultBuilder setStatus(PaymentStatus status);

        public abstract PaymentResultBuilder setReceipt(ReceiptData receipt);

        public abstract ClientInfo build();
    }

    /**
     * Returns the builder implementation from AutoValue_ClientInfo.
     */
    public static PaymentResultBuilder builder() {
        return new AutoValue_ClientInfo.PaymentResultBuilderImpl();
    }
}
