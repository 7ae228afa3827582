package unnamed;

import androidx.lifecycle.LiveData;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The local store that view models and services read and write (LocalDatabaseRepository).
 */
public interface DataSource {

    void setCompositeDisposable(CompositeDisposable compositeDisposable);

    void getStationsFromDataBase(ResultCallback2<List<StationEntry>> callback, String queryStationName);

    LiveData<List<StationEntry>> getAllStationsFromDb(String queryStationName);

    int getTicketTableSize();

    LiveData<List<FavoriteRoute>> getFavoritesFromDataBaseByTimeSaved();

    void getFilteredStationsByNameSearch(ResultCallback2<List<StationEntry>> callback, String searchName, String excludedName);

    LiveData<List<MyCard>> getLocalMyCardsByTimeSaved();

    int getFavoritesSizeTable();

    LiveData<MyCard> getCardByCuid(String cuid);

    void getFavoriteRouteOnResult(int entryStationId, int exitStationId, int intermediateStationId, ResultCallback2<FavoriteRoute> callback);

    void getIfMyCardAlreadySaved(String cuid, ResultCallback2<Integer> callback);

    void getIfFavoriteRoute(int entryStationId, int exitStationId, int intermediateStationId, int ticketReturnType, ResultCallback2<Integer> callback);

    void getTicketsByType(int type, ResultCallback2<List<TicketData>> callback);

    void updateStationEntry(StationEntry data);

    void updateFavorite(FavoriteRoute data);

    void updateTicket(TicketData data);

    void deleteFavoriteRoute(FavoriteRoute data);

    void deleteAllTickets();

    void deleteMyCard(MyCard cardData);

    void insertAllFavoriteList(List<FavoriteRoute> favoriteRoute);

    void getFavoritesFromDataBase(ResultCallback2<List<FavoriteRoute>> callback);

    void getAllTicketsFromDataBase(ResultCallback2<List<TicketData>> callback);

    void deleteFavoriteRouteOnResult(int entryStationId, int exitStationId, int intermediateStationId, ResultCallback2<Integer> callback);

    void insertAllMyCardsList(List<MyCard> cardData);

    void insertAllStationEntryList(List<StationEntry> data);

    void insertAllTicketList(List<TicketData> ticketData);

    void updateStationEntryList(List<StationEntry> data);

    void updateFavoriteList(List<FavoriteRoute> favoriteRoutes);

    void updateTicketList(List<TicketData> ticketData);

    void updateMyCard(MyCard myCard);
}
