package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class TicketDetailViewModelFactory implements ViewModelProvider.Factory {

    public final ApiService2 apiService;
    public final DataSource dataSource;

    public TicketDetailViewModelFactory(ApiService2 apiService, DataSource dataSource) {
        this.apiService = apiService;
        this.dataSource = dataSource;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(TicketDetailViewModel.class)) {
            return (T) new TicketDetailViewModel(apiService, dataSource);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
