/*
 * Keeps two ticket lists that observers can watch and fills them from the inherited dataSource.
 * loadTickets() runs the same two-argument method twice: type 1 goes into tickets and type 0 into
 * archivedTickets. Each query's callback is handed its own target LiveData. The getters return
 * those same objects, typed as read-only LiveData.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * Reads the stored active (type 1) and archived (type 0) tickets from the local database.
 */
public class MyTicketsViewModel extends BaseViewModel {

    /**
     * This is the target of the type 1 query, and getTickets returns this same object typed as
     * LiveData.
     */
    public final MutableLiveData<List<TicketData>> tickets = new MutableLiveData<>();
    public final MutableLiveData<List<TicketData>> archivedTickets = new MutableLiveData<>();

    public MyTicketsViewModel(TicketService apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }

    public LiveData<List<TicketData>> getTickets() {
        return tickets;
    }

    public LiveData<List<TicketData>> getArchivedTickets() {
        return archivedTickets;
    }

    /**
     * Starts both queries in one call, and each query writes only to its own LiveData, so the two
     * lists stay independent.
     */
    public void loadTickets() {
        loadTickets(1, tickets);
        loadTickets(0, archivedTickets);
    }

    /**
     * type picks which stored tickets are queried, and target reaches the callback through
     * provideMutableLiveData. On error this code only logs and sets no value on target.
     */
    public void loadTickets(int type, MutableLiveData<List<TicketData>> target) {
        dataSource.getTicketsByType(type, new LocalQueryCallback<List<TicketData>>() {
            @Override
            public MutableLiveData<List<TicketData>> provideMutableLiveData() {
                return target;
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.error("MyTicketsViewModel", throwable, "Loading tickets failed");
            }
        });
    }
}
