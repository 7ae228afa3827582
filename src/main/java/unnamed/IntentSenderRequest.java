/*
 * Carries an IntentSender with an optional fill-in Intent, flags and a request code, and can be
 * written to and read from a Parcel. The Builder collects the optional parts, and build creates
 * the instance. writeToParcel writes the four fields, and the Parcel constructor reads them back
 * in the same order. CREATOR is the hook Android uses to rebuild the object from a Parcel.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable snapshot of an IntentSender request with an Intent, flags and request code.
 */
@SuppressLint("BanParcelableUsage")
public final class IntentSenderRequest implements Parcelable {

    /**
     * The Parcelable contract requires this static field under exactly this name, because Android
     * looks it up when it unparcels the object.
     */
    public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new Parcelable.Creator<IntentSenderRequest>() {
        @Override public IntentSenderRequest createFromParcel(final Parcel in) {
            return new IntentSenderRequest(in);
        }

        @Override public IntentSenderRequest[] newArray(final int size) {
            return new IntentSenderRequest[size];
        }
    };
    /**
     * Not null-checked here or in the Builder.
     */
    public final IntentSender sender;
    public final Intent intent;
    public final int flags;
    public final int requestCode;

    public IntentSenderRequest(final IntentSender sender, final Intent intent, final int flags, final int requestCode) {
        this.sender = sender;
        this.intent = intent;
        this.flags = flags;
        this.requestCode = requestCode;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getFlags() {
        return flags;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public IntentSender getSender() {
        return sender;
    }

    /**
     * 0 means the contents include no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor: sender, intent, flags, requestCode.
     */
    @Override public void writeToParcel(final Parcel dest, final int flags) {
        // The Parcelable write flags are passed to the nested parcelables unchanged.
        dest.writeParcelable(sender, flags);
        dest.writeParcelable(intent, flags);
        // this.flags is the stored value; the flags parameter is only the Parcelable write flag.
        dest.writeInt(this.flags);
        dest.writeInt(requestCode);
    }

    public IntentSenderRequest(final Parcel in) {
        // Each read uses the loader of the expected class, so the parcelable class can be found
        // when the object is rebuilt.
        sender = in.readParcelable(IntentSender.class.getClassLoader());
        intent = in.readParcelable(Intent.class.getClassLoader());
        // A plain int read, so if the write order ever differed, flags and requestCode would swap
        // without any error.
        flags = in.readInt();
        requestCode = in.readInt();
    }

    public static final class Builder {
        public IntentSender sender;
        public Intent intent;
        public int flags;
        public int requestCode;

        /**
         * Only the sender is required. Intent stays null and flags and request code stay 0 unless
         * set.
         */
        public Builder(final IntentSender sender) {
            this.sender = sender;
        }

        public IntentSenderRequest build() {
            // Can be called repeatedly. Each call builds a new request from the builder's current
            // fields.
            return new IntentSenderRequest(sender, intent, flags, requestCode);
        }

        public Builder setIntent(final Intent intent) {
            // null is accepted and stored, which means no fill-in intent.
            this.intent = intent;
            return this;
        }

        /**
         * Argument order is requestCode, then flags, the reverse of the constructor. Both are int,
         * so a swap compiles silently.
         */
        public Builder setFlagsAndRequestCode(final int requestCode, final int flags) {
            this.requestCode = requestCode;
            this.flags = flags;
            return this;
        }
    }
}
