package unnamed;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {

    public abstract class BaseCallback<T> implements ResultCallback<T> {
    }
}
