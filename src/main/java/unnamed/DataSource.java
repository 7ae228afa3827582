/*
 * The local persistence contract, served by LocalDatabaseRepository, with three result styles.
 * Methods returning LiveData give results the caller observes as they change. Methods taking a
 * LocalQueryCallback deliver a single result to that callback. The two size methods return an int
 * directly. The insert, update and delete methods return nothing, so callers get no confirmation
 * through this interface.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The local store that view models and services read and write (LocalDatabaseRepository).
 */
public interface DataSource {

    void setCompositeDisposable(CompositeDisposable compositeDisposable);

    /**
     * The search string narrows the stations; the matches arrive in the callback, not as a return
     * value.
     */
    void getStationsFromDataBase(LocalQueryCallback<List<StationEntry>> callback, String queryStationName);

    LiveData<List<StationEntry>> getAllStationsFromDb(String queryStationName);

    /**
     * The count comes back directly, not through a callback or LiveData.
     */
    int getTicketTableSize();

    LiveData<List<FavoriteRoute>> getFavoritesFromDataBaseByTimeSaved();

    /**
     * Takes a second name as excludedName as well as the search text.
     */
    void getFilteredStationsByNameSearch(LocalQueryCallback<List<StationEntry>> callback, String searchName, String excludedName);

    LiveData<List<MyCard>> getLocalMyCardsByTimeSaved();

    int getFavoritesSizeTable();

    LiveData<MyCard> getCardByCuid(String cuid);

    /**
     * Favourites are matched here by the three station ids only; getIfFavoriteRoute also matches
     * on ticketReturnType.
     */
    void getFavoriteRouteOnResult(int entryStationId, int exitStationId, int intermediateStationId, LocalQueryCallback<FavoriteRoute> callback);

    /**
     * The answer is an Integer given to the callback, not a boolean.
     */
    void getIfMyCardAlreadySaved(String cuid, LocalQueryCallback<Integer> callback);

    void getIfFavoriteRoute(int entryStationId, int exitStationId, int intermediateStationId, int ticketReturnType, LocalQueryCallback<Integer> callback);

    void getTicketsByType(int type, LocalQueryCallback<List<TicketData>> callback);

    void updateStationEntry(StationEntry data);

    void updateFavorite(FavoriteRoute data);

    void updateTicket(TicketData data);

    void deleteFavoriteRoute(FavoriteRoute data);

    void deleteAllTickets();

    void deleteMyCard(MyCard cardData);

    void insertAllFavoriteList(List<FavoriteRoute> favoriteRoute);

    void getFavoritesFromDataBase(LocalQueryCallback<List<FavoriteRoute>> callback);

    void getAllTicketsFromDataBase(LocalQueryCallback<List<TicketData>> callback);

    /**
     * Uses the same three-id match as getFavoriteRouteOnResult, and reports an Integer to the
     * callback.
     */
    void deleteFavoriteRouteOnResult(int entryStationId, int exitStationId, int intermediateStationId, LocalQueryCallback<Integer> callback);

    void insertAllMyCardsList(List<MyCard> cardData);

    void insertAllStationEntryList(List<StationEntry> data);

    void insertAllTicketList(List<TicketData> ticketData);

    void updateStationEntryList(List<StationEntry> data);

    void updateFavoriteList(List<FavoriteRoute> favoriteRoutes);

    void updateTicketList(List<TicketData> ticketData);

    void updateMyCard(MyCard myCard);
}
