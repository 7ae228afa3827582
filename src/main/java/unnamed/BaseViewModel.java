/*
 * Base view model that gives one CompositeDisposable to both the server facade and the local
 * database, so every subscription either of them starts ends when the view model is cleared.
 * Request outcomes reach the screen as Resource values in a single LiveData. The inner
 * BaseCallback turns each failure, missing token and loading change into such a value, so
 * subclasses implement only onSuccess. publish picks setValue or postValue by thread, so callers
 * on any thread can report.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velnefen.slovenskezeleznice.BaseApp;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the screens' view models: the server facade, the local database, and the request
 * states that the screen shows.
 */
public abstract class BaseViewModel extends ViewModel {

    public final TicketService apiService;
    public final DataSource dataSource;
    public final Context context = BaseApp.instance;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final MutableLiveData<Resource> resourceData = new MutableLiveData<>();

    public BaseViewModel(TicketService apiService, DataSource dataSource) {
        this.apiService = apiService;
        this.dataSource = dataSource;
        // Both share this view model's container, so onCleared stops their pending work too.
        apiService.setCompositeDisposable(compositeDisposable);
        dataSource.setCompositeDisposable(compositeDisposable);
    }

    public LiveData<Resource> getResourceData() {
        return resourceData;
    }

    /**
     * Server callbacks arrive on the main thread; a callback on another thread posts instead.
     */
    public void publish(Resource resource) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // setValue delivers at once and is allowed only on the main thread. postValue queues
            // delivery to the main thread, and if several posts come before it runs, only the last
            // value is delivered.
            resourceData.setValue(resource);
        } else {
            resourceData.postValue(resource);
        }
    }

    @Override
    public void onCleared() {
        // clear disposes every subscription added so far and, unlike dispose, leaves the container
        // usable.
        compositeDisposable.clear();
    }

    /**
     * Posts every outcome other than success to the view model's request states.
     */
    public abstract class BaseCallback<T> implements ResultCallback<T> {

        @Override
        public void noToken() {
            publish(Resource.of(Resource.Status.NOTOKEN));
        }

        @Override
        public void onNoInternet() {
            publish(Resource.of(Resource.Status.NOINTERNET));
        }

        @Override
        public void onNoServer() {
            publish(Resource.of(Resource.Status.NOSERVER));
        }

        @Override
        public void onError(int errorCode) {
            // The numeric code goes in the last constructor argument with no throwable, so the
            // screen reports it through its code hook.
            publish(new Resource(Resource.Status.ERROR, false, null, errorCode));
        }

        @Override
        public void onUnknownError() {
            publish(Resource.of(Resource.Status.UNKNOWNERROR));
        }

        @Override
        public void onLoadIndicator(boolean show) {
            publish(new Resource(Resource.Status.LOADING, show, null, 0));
        }
    }
}
