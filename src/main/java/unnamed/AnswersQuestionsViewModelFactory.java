/*
 * Builds the FAQ screen's view model through InternetStateViewModelFactory.createViewModel, using
 * a ticket service and data source stored at construction.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * The FAQ screen's view-model factory.
 */
public class AnswersQuestionsViewModelFactory implements ViewModelProvider.Factory {

    public final TicketService apiService;
    public final DataSource dataSource;

    public AnswersQuestionsViewModelFactory(TicketService apiService, DataSource dataSource) {
        this.apiService = apiService;
        this.dataSource = dataSource;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // There is no class check: every requested modelClass gets the same call, and the result
        // is cast to T unchecked, so a mismatch shows up only where the caller uses it.
        return (T) InternetStateViewModelFactory.createViewModel(apiService, dataSource);
    }
}
