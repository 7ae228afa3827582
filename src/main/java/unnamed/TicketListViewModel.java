/*
 * Keeps the loaded tickets for a screen and publishes them filtered. loadTickets reads the route,
 * date and card from appState, which must already be set. It asks the relation repository for
 * matching tickets, and the results collect in tickets. publishTickets then posts that list to
 * liveTickets, narrowed by whichever filter options are checked.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.velnefen.sz.slovenskezeleznice.R;

import java.util.ArrayList;
import java.util.List;

public class TicketListViewModel extends BaseViewModel {

    public final Preferences dispatcher;
    public final RelationRepository configStore;
    /** The app state the screens share; the view-model factory sets it. */
    public AppState appState;

    /**
     * Built during field initialization. getFilters hands out this same list, so the checked flags
     * it holds when applyFilters runs decide the result.
     */
    public List<FilterOption> filters = createFilters();

    public final MutableLiveData<List<TravelTicket>> liveTickets = new MutableLiveData<>();

    /**
     * Filtering builds new lists and never adds to or removes from this one.
     */
    public final ArrayList<TravelTicket> tickets = new ArrayList<>();

    public TicketListViewModel(TicketService apiService, DataSource dataSource, Preferences dispatcher, RelationRepository configStore) {
        super(apiService, dataSource);
        this.dispatcher = dispatcher;
        this.configStore = configStore;
    }

    /**
     * Returns the list instance itself, not a copy.
     */
    public static ArrayList ticketsOf(TicketListViewModel viewModel) {
        return viewModel.tickets;
    }

    /**
     * Copies matching tickets into a fresh list: ids 840 to 843 match ticket types 1 to 4, and 724
     * and 725 match seat classes 1 and 2. For example, id 841 over tickets of types 1, 2 and 2
     * yields the two type-2 tickets. An unknown id returns the input list itself.
     */
    public final ArrayList<TravelTicket> applyFilter(int filterId, ArrayList<TravelTicket> tickets) {
        ArrayList<TravelTicket> filteredTickets = new ArrayList<>();

        switch (filterId) {
            case 840:
                for (TravelTicket ticket : tickets) {
                    if (ticket.getTicketType() == 1) {
                        filteredTickets.add(ticket);
                    }
                }
                return filteredTickets;
            case 841:
                for (TravelTicket ticket : tickets) {
                    if (ticket.getTicketType() == 2) {
                        filteredTickets.add(ticket);
                    }
                }
                return filteredTickets;
            case 842:
                for (TravelTicket ticket : tickets) {
                    if (ticket.getTicketType() == 3) {
                        filteredTickets.add(ticket);
                    }
                }
                return filteredTickets;
            case 843:
                for (TravelTicket ticket : tickets) {
                    if (ticket.getTicketType() == 4) {
                        filteredTickets.add(ticket);
                    }
                }
                return filteredTickets;
            case 724:
                for (TravelTicket ticket : tickets) {
                    if (ticket.getAdditionalData().getSeatClassId() == 1) {
                        filteredTickets.add(ticket);
                    }
                }
                return filteredTickets;
            case 725:
                for (TravelTicket ticket : tickets) {
                    if (ticket.getAdditionalData().getSeatClassId() == 2) {
                        filteredTickets.add(ticket);
                    }
                }
                return filteredTickets;
        }

        return tickets;
    }

    /**
     * Each checked filter narrows the result of the previous one, so checked options combine with
     * AND. Checking 840 and 724 keeps type-1 tickets in seat class 1, while checking both 840 and
     * 841 leaves nothing.
     */
    public final ArrayList<TravelTicket> applyFilters(ArrayList<TravelTicket> tickets) {
        ArrayList<TravelTicket> filteredTickets = new ArrayList<>();
        boolean atLeastOneApplied = false;
        boolean firstRun = true;

        for (int i = 0; i < filters.size(); ++i) {
            if (filters.get(i).isChecked()) {
                atLeastOneApplied = true;
                if (firstRun) {
                    filteredTickets = applyFilter(filters.get(i).getFilterId(), tickets);
                    firstRun = false;
                } else {
                    filteredTickets = applyFilter(filters.get(i).getFilterId(), filteredTickets);
                }
            }
        }

        // With nothing checked, the original list comes back instead of the empty starting list.
        return (atLeastOneApplied) ? filteredTickets : tickets;
    }

    /**
     * Each id here needs a case in applyFilter; without one, that option would leave the list
     * unfiltered. All options start unchecked.
     */
    public final ArrayList<FilterOption> createFilters() {
        ArrayList<FilterOption> filters = new ArrayList<>();
        filters.add(new FilterOption(840, R.string.filter_weekly, 355, 122, false));
        filters.add(new FilterOption(841, R.string.filter_monthly, 822, 122, false));
        filters.add(new FilterOption(842, R.string.filter_semi_annual, 822, 122, false));
        filters.add(new FilterOption(843, R.string.filter_annual, 917, 122, false));
        filters.add(new FilterOption(724, R.string.filter_first_class, 355, 259, false));
        filters.add(new FilterOption(725, R.string.filter_second_class, 917, 259, false));

        return filters;
    }

    /**
     * When relation tickets are off, both station ids go out as 0.
     */
    public void loadTickets() {
        boolean relationTicketsEnabled = appState.getFlatRateCustomEditRoute().isRelationTicketsEnabled();
        int entryStationId = (relationTicketsEnabled) ? appState.getFlatRateCustomEditRoute().getEntryStationId() : 0;
        int exitStationId = (relationTicketsEnabled) ? appState.getFlatRateCustomEditRoute().getExitStationId() : 0;

        // Results arrive in CardProductsCallback, which appends to tickets and then publishes.
        configStore.searchRelations(DateFormatter.toServerDateString(appState.getFlatRateCustomEditRoute().getChosenDateToRoute()), appState.getSelectedCuid(), entryStationId, exitStationId, 0, new CardProductsCallback(this));
    }

    public boolean canLoadMore() {
        return true;
    }

    public List<FilterOption> getFilters() {
        return filters;
    }

    /**
     * postValue delivers on the main thread, so this may run from a background callback.
     */
    public void publishTickets() {
        liveTickets.postValue(applyFilters(tickets));
    }

}
