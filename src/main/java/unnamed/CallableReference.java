/*
 * Base of callable references that carries a receiver together with the owner, name and signature
 * it describes, and builds its reflective KCallable only when first asked. Subclasses supply
 * computeReflected. getReflected caches the result in a transient field, so the reference stays
 * serializable and the reflective object is rebuilt after deserialization. An unbound reference
 * holds the shared NoReceiver marker as its receiver.
 */
package unnamed;

import java.io.Serializable;

public abstract class CallableReference implements KCallable, Serializable {

    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;

    /**
     * Not serialized. After deserialization it is null, and getReflected computes it again.
     */
    public transient KCallable reflected;

    // Receiver used when no receiver is bound
    public static final Object NO_RECEIVER = NoReceiver.getInstance();

    /**
     * Creates the callable that {@link #getReflected()} caches.
     */
    public abstract KCallable computeReflected();

    /**
     * Lazy cache without locking. Concurrent first calls may each run computeReflected, and the
     * last write wins.
     */
    public KCallable getReflected() {
        // Read into a local once, so the null check and the return use the same value even if
        // another thread writes the field meanwhile.
        KCallable r = reflected;
        if (r == null) {
            r = computeReflected();
            reflected = r;
        }
        return r;
    }

    public CallableReference() {
        // Uses the NO_RECEIVER marker rather than null, so null stays available as a real bound
        // receiver.
        this(NO_RECEIVER);
    }

    public CallableReference(Object receiver) {
        // Leaves owner, name and signature null. getOwner then returns null.
        this(receiver, null, null, null, false);
    }

    public CallableReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public Object getBoundReceiver() {
        // Returns the NO_RECEIVER marker, not null, for an unbound reference, so callers compare
        // against that marker.
        return receiver;
    }

    public String getName() {
        return name;
    }

    public KDeclarationContainer getOwner() {
        if (owner == null) return null;

        // isTopLevel chooses a package owner instead of a class owner.
        return isTopLevel ? Reflection.kotlinPackage(owner)
            : Reflection.kotlinClass(owner);
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Marker for an unbound receiver. It is Serializable, so the receiver field still serializes
     * when nothing is bound.
     */
    public static class NoReceiver implements Serializable {
        /**
         * Created eagerly as the only instance that NO_RECEIVER holds, so an unbound receiver can
         * be checked by identity.
         */
        public static final NoReceiver INSTANCE = new NoReceiver();

        public static NoReceiver getInstance() {
            return INSTANCE;
        }
    }


}
