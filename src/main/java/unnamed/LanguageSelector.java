package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * The answers page's view-model factory.
 */
public class LanguageSelector implements ViewModelProvider.Factory {

    public final ApiService2 apiService;
    public final DataSource dataSource;

    public LanguageSelector(ApiService2 apiService, DataSource dataSource) {
        this.apiService = apiService;
        this.dataSource = dataSource;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(JourneyViewModel.class)) {
            return (T) new JourneyViewModel(apiService, dataSource);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
