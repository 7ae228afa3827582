package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class RemoteCallbackParcel implements Parcelable {

    public final boolean oneWay = false;
    public final Handler handler = null;
    public IResultCallback callback;

    /**
     * Reading side: wraps the binder written by writeToParcel, so send reaches the writing
     * process.
     */
    public RemoteCallbackParcel(Parcel in) {
        callback = IResultCallback.Stub.asInterface(in.readStrongBinder());
    }

    // Receives each result; does nothing unless overridden.
    public void deliver(final int resultCode, final Bundle data) {
    }

    /**
     * Local binder end; with handler null, send calls deliver directly on the thread that made the
     * call.
     */
    public class CallbackStub extends IResultCallback.Stub {

        @Override
        public void send(final int resultCode, final Bundle data) {
            if (handler != null) {
                handler.post(new DeliveryRunnable(resultCode, data));
            } else {
                deliver(resultCode, data);
            }
        }
    }

    public class DeliveryRunnable implements Runnable {
        public final int code;
        public final Bundle data;

        public DeliveryRunnable(final int code, final Bundle data) {
            this.code = code;
            this.data = data;
        }

        @Override
        public void run() {
            deliver(code, data);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The stub is created lazily under the lock, so repeated or concurrent writes share one
        // binder.
        synchronized (this) {
            if (callback == null) {
                callback = new CallbackStub();
            }
            dest.writeStrongBinder(callback.asBinder());
        }
    }

    public static final Parcelable.Creator<RemoteCallbackParcel> CREATOR = new Parcelable.Creator<RemoteCallbackParcel>() {
        @Override
        public RemoteCallbackParcel createFromParcel(Parcel in) {
            return new RemoteCallbackParcel(in);
        }

        @Override
        public RemoteCallbackParcel[] newArray(int size) {
            return new RemoteCallbackParcel[size];
        }
    };
}
