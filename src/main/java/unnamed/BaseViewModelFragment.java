/*
 * Base fragment that injects itself, gets its view model from a factory the subclass supplies, and
 * reacts to every Resource that view model publishes. The view model type is read by reflection
 * from the direct generic superclass, so the first type argument there must be the concrete view
 * model class. Loading toggles the host's loader. Errors go to two overridable hooks that only log
 * by default. A missing token restarts the app from the splash screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

import dagger.android.support.AndroidSupportInjection;

import com.velnefen.slovenskezeleznice.ui.splash.SplashActivity;

public abstract class BaseViewModelFragment<VM extends BaseViewModel, T extends Coordinator> extends BaseCoordinatorFragment<T> {
    /**
     * Null until onCreate. A value already set is kept, and the factory is then skipped.
     */
    public VM viewModel = null;

    public abstract ViewModelProvider.Factory getViewModelFactory();

    /**
     * Maps each Resource status to a UI reaction. Statuses not listed are ignored.
     */
    public void handleResource(Resource resource) {
        switch (resource.status) {
            case LOADING:
                // isLoading carries the flag given to onLoadIndicator, so the same status both
                // shows and hides the loader.
                parent.showLoader(resource.isLoading);
                break;
            case ERROR:
                Throwable throwable = resource.error;
                // An error without a throwable is reported through its numeric code instead.
                if (throwable == null) {
                    onErrorCode(resource.errorCode);
                    break;
                } else {
                    onThrowableError(throwable);
                    break;
                }
            case NOSERVER:
                showNoServiceError();
                break;
            case NOINTERNET:
                showNoInternetError();
                break;
            case UNKNOWNERROR:
                showUnknownError();
                break;
            case NOTOKEN:
                // A missing token relaunches SplashActivity in a new task and ends the process, so
                // the break is never reached.
                final Intent intent = new Intent(context, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                Runtime.getRuntime().exit(0);
                break;
            default:
                break;
        }
    }

    /**
     * The view model's class is the first type argument this screen gives its base.
     */
    @SuppressWarnings("unchecked")
    public Class<VM> getViewModelClass() {
        // Reads only the direct superclass. Example: a screen declared as extends
        // AppBarFragment<TicketListViewModel, Coordinator.FlatRateHost> yields TicketListViewModel
        // from index 0. A raw superclass is no ParameterizedType, and the cast throws
        // ClassCastException.
        return (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * Overridable hook; by default it only logs the code at debug level.
     */
    public void onErrorCode(int errorCode) {
        Logger.debug(tag, "ON ERROR. Code: " + errorCode);
    }

    public void onThrowableError(Throwable throwable) {
        Logger.warn(tag, "ON THROWABLE ERROR: " + throwable.getMessage());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected fields are set when the base class
        // starts.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);

        if (viewModel == null) {
            final ViewModelProvider.Factory factory = getViewModelFactory();
            final ViewModelProvider vmp = new ViewModelProvider(this, factory);
            // The provider scopes the instance to this fragment, so after recreation get returns
            // the same view model with its state.
            viewModel = vmp.get(getViewModelClass());
        }
        // handleResource gets every Resource the view model publishes while this owner is active.
        viewModel.getResourceData().observe(this, this::handleResource);
    }
}
