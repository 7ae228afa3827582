package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates the guide's GuideViewModel.
 */
public class GuidePresenterHolder implements ViewModelProvider.Factory {

    public final ApiService2 apiService;
    public final DataSource dataSource;
    public final Dispatcher preferences;

    public GuidePresenterHolder(ApiService2 apiService, DataSource dataSource, Dispatcher preferences) {
        this.apiService = apiService;
        this.dataSource = dataSource;
        this.preferences = preferences;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(GuideViewModel.class)) {
            return (T) new GuideViewModel(apiService, dataSource, preferences);
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass);
    }
}
