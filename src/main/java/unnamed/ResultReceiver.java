/*
 * A parcelable result receiver. The writing side puts a binder stub into the parcel, and the
 * reading side wraps that binder, so a result sent by the reader arrives in onReceiveResult of the
 * instance that was written. Subclasses override onReceiveResult to act on results. Because
 * handler is always null, results never move to another thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {

    public final boolean oneWay = false;
    public final Handler handler = null;
    /**
     * Null until writeToParcel creates the local stub, or set from the binder on the reading side;
     * writeToParcel reads and sets it under the lock on this.
     */
    public IResultReceiver callback;

    /**
     * Reading side: wraps the binder written by writeToParcel, so send reaches the writing
     * process.
     */
    public ResultReceiver(Parcel in) {
        // Standard asInterface returns the local stub when the binder lives in the same process,
        // and a proxy otherwise.
        callback = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }

    // Receives each result; does nothing unless overridden.
    public void onReceiveResult(final int resultCode, final Bundle data) {
    }

    /**
     * Local binder end; with handler null, send calls onReceiveResult directly on the thread that made the
     * call.
     */
    public class MyResultReceiver extends IResultReceiver.Stub {

        @Override
        public void send(final int resultCode, final Bundle data) {
            if (handler != null) {
                handler.post(new MyRunnable(resultCode, data));
            } else {
                onReceiveResult(resultCode, data);
            }
        }
    }

    /**
     * Carries one result code and bundle to onReceiveResult when it is posted through a handler.
     */
    public class MyRunnable implements Runnable {
        public final int code;
        public final Bundle data;

        public MyRunnable(final int code, final Bundle data) {
            this.code = code;
            this.data = data;
        }

        @Override
        public void run() {
            onReceiveResult(code, data);
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The stub is created lazily under the lock, so repeated or concurrent writes share one
        // binder.
        synchronized (this) {
            if (callback == null) {
                callback = new MyResultReceiver();
            }
            dest.writeStrongBinder(callback.asBinder());
        }
    }

    /**
     * Required by Parcelable; createFromParcel uses the reading constructor, so the new instance
     * talks to the writer's binder.
     */
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
}
