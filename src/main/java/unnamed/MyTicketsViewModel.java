package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * Reads the stored active tickets (type 1) from the local database.
 */
public class MyTicketsViewModel extends BaseViewModel {

    public final MutableLiveData<List<TicketData>> tickets = new MutableLiveData<>();

    public MyTicketsViewModel(ApiService2 apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }

    public LiveData<List<TicketData>> getTickets() {
        return tickets;
    }

    public void loadTickets() {
        dataSource.getTicketsByType(1, new ResultCallback2<List<TicketData>>() {
            @Override
            public MutableLiveData<List<TicketData>> provideMutableLiveData() {
                return tickets;
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.error("MyTicketsViewModel", throwable, "Loading tickets failed");
            }
        });
    }
}
