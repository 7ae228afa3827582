/*
 * An RxJava Observer base that keeps the accepted upstream Disposable and gives subclasses an
 * onStart hook. onSubscribe is final, so subclasses cannot bypass the validation step.
 */
package unnamed;

/**
 * Keeps the upstream Disposable and calls onStart once, after a valid upstream is accepted.
 */
public abstract class DefaultObserver<T> 
implements Observer<T> {
    
    public Disposable upstream;


    @Override
    public final void onSubscribe(Disposable upstream) {
        // Both the current and the new upstream go to validate. onStart runs only when validate
        // returns true.
        if(EndConsumerHelper.validate(this.upstream, upstream, getClass())) {

            this.upstream = upstream;

            onStart();

        }
    }


    // Called once the upstream has been accepted; subclasses may override.
    public void onStart() {
        
    }
    
}
