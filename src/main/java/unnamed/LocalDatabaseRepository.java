/*
 * A DataSource backed by four local DAOs, with three kinds of method. Callback reads hand a DAO
 * Single to queryData, and the value arrives later on the main thread through the callback's
 * LiveData. LiveData reads return the DAO's LiveData unchanged. Writes and table-size counts block
 * the caller until the DAO returns. The station name search builds raw SQL with bound parameters
 * and then follows the same callback path. setCompositeDisposable must run before any callback
 * read, because queryData adds each subscription to that container.
 */
package unnamed;

import androidx.sqlite.db.SimpleSQLiteQuery;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Local DataSource built on four DAOs. Asynchronous reads go through queryData and answer a
 * LocalQueryCallback. The others either return the DAO's LiveData or call the DAO directly on the
 * caller's thread.
 */
public class LocalDatabaseRepository implements DataSource {

    private final TicketDao ticketDao;

    private final FavoriteRouteDao favoritesDao;

    private final StationDao stationDao;

    private final MyCardsDao myCardDao;

    /**
     * Stays null until setCompositeDisposable runs. queryData adds to it without a check, so a
     * callback read made before that call throws NullPointerException. Disposing the container
     * cancels any queries still in flight.
     */
    private CompositeDisposable compositeDisposable;

    public LocalDatabaseRepository( FavoriteRouteDao favoritesDao,  StationDao stationDao, TicketDao ticketDao, MyCardsDao myCardDao) {
        this.favoritesDao= favoritesDao;
        this.stationDao= stationDao;
        this.ticketDao = ticketDao;
        this.myCardDao = myCardDao;
    }

    @Override
    public void setCompositeDisposable(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * Subscribing on the io scheduler moves the DAO work off the caller's thread. Observing on the
     * main thread is needed because LiveData.setValue must run there. A success writes into the
     * callback's MutableLiveData and an error goes to callback.onError, so each query reaches only
     * one of the two unless it is disposed first.
     */
    private <T> void queryData(final Single<T> resultSingle, final  LocalQueryCallback<T> callback) {
        compositeDisposable.add(resultSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> callback.provideMutableLiveData().setValue(data), callback::onError));
    }

    @Override
    public void getStationsFromDataBase( LocalQueryCallback<List<StationEntry>> callback, final String queryStationName) {
        Single<List<StationEntry>> stationsSingle;
        // An empty name loads every station, and any other name goes to the DAO's WithoutSameName
        // query. A null name throws NullPointerException at equals before any query starts.
        if (queryStationName.equals("")) {
            stationsSingle = stationDao.selectAllStationEntries();
        }else {
            stationsSingle = stationDao.selectAllStationEntriesWithoutSameName(queryStationName);
        }
        queryData(stationsSingle, callback);
    }

    @Override
    public LiveData<List<StationEntry>> getAllStationsFromDb(String queryStationName) {
        return stationDao.getAllStationFromDb(queryStationName);
    }

    @Override
    public int getTicketTableSize() {
            return ticketDao.getTicketTableSize();
    }

    @Override
    public LiveData<List<FavoriteRoute>> getFavoritesFromDataBaseByTimeSaved() {
       return favoritesDao.selectAllFavoriteRoutesByTimeSaved();
    }

    @Override
    public void getFilteredStationsByNameSearch( final LocalQueryCallback<List<StationEntry>> callback, String searchName, String excludedName) {

        // Both sides are lower-cased and stripped of diacritics, so the search ignores them.
        final String baseQuery = "SELECT * FROM station WHERE " +
                "REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(stationName), 'ž','z'), 'Ž','z'), 'č','c'), 'Č','c'), 'š','s'), 'Š','s'), 'ć','c'), 'Ć','c') " +
                "LIKE REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(?), 'ž','z'), 'Ž','z'), 'č','c'), 'Č','c'), 'š','s'), 'Š','s'), 'ć','c'), 'Ć','c') " +
                "ORDER BY stationName ASC";
        // Matches like baseQuery, then adds a NOT LIKE on the normalised excluded name. Its two
        // placeholders bind in array order: the search pattern first, then the excluded name.
        // SQLite's built-in LOWER folds only ASCII letters, which is why each query replaces both
        // the lower- and upper-case accented forms.
        final String excludeQuery = "SELECT * FROM station WHERE " +
                "REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(stationName), 'ž','z'), 'Ž','z'), 'č','c'), 'Č','c'), 'š','s'), 'Š','s'), 'ć','c'), 'Ć','c') " +
                "LIKE REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(?), 'ž','z'), 'Ž','z'), 'č','c'), 'Č','c'), 'š','s'), 'Š','s'), 'ć','c'), 'Ć','c') " +
                "AND REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(stationName), 'ž','z'), 'Ž','z'), 'č','c'), 'Č','c'), 'š','s'), 'Š','s'), 'ć','c'), 'Ć','c') " +
                "NOT LIKE REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(?), 'ž','z'), 'Ž','z'), 'č','c'), 'Č','c'), 'š','s'), 'Š','s'), 'ć','c'), 'Ć','c') " +
                "ORDER BY stationName ASC";
        SimpleSQLiteQuery query;
        // The % on each side makes LIKE a substring match. For example, searching "nov" binds
        // "%nov%", which matches any station whose normalised name contains "nov". The excluded
        // name gets no wildcards, so it removes only names equal to it once normalised, although a
        // % or _ inside it still acts as a wildcard.
        final String searchNameQueryString = "%" + searchName + "%";
        final String excludedNameQueryString = "" + excludedName;
        // An empty excluded name selects baseQuery with a single argument, which matches its
        // single placeholder. A null excluded name throws here at equals.
        if (excludedName.equals("")) {
            query = new SimpleSQLiteQuery(baseQuery, new Object[]{searchNameQueryString});
        } else {
            query = new SimpleSQLiteQuery(excludeQuery, new Object[]{searchNameQueryString, excludedNameQueryString});
        }
        queryData(stationDao.findAllStationsByName(query), callback);

    }

    @Override
    public LiveData<List<MyCard>> getLocalMyCardsByTimeSaved() {
        return myCardDao.selectAllCardsByTimeSaved();
    }

    @Override
    public int getFavoritesSizeTable() {
        return favoritesDao.getFavoriteRouteTableSize();
    }

    @Override
    public LiveData<MyCard> getCardByCuid(String cuid) {
        return myCardDao.getSingleMyCard(cuid);
    }

    @Override
    public void getFavoriteRouteOnResult(int entryStationId, int exitStationId, int intermediateStationId, LocalQueryCallback<FavoriteRoute> callback) {
        // The entry, exit and intermediate station ids together select the route. The result
        // arrives through the callback, as with the other queryData reads.
        queryData(favoritesDao.getFavoriteRoute(entryStationId, exitStationId, intermediateStationId), callback);

    }

    @Override
    public void getIfMyCardAlreadySaved(String cuid, LocalQueryCallback<Integer> callback) {
        queryData(myCardDao.getIfMyCardExist(cuid), callback);

    }

    @Override
    public void getIfFavoriteRoute(int entryStationId, int exitStationId, int intermediateStationId, int ticketReturnType, LocalQueryCallback<Integer> callback) {
        // Adds ticketReturnType to the three station ids. The DAO's Integer answer comes back
        // through the callback on the main thread.
        queryData(favoritesDao.getIfFavoriteRoute(entryStationId, exitStationId, intermediateStationId, ticketReturnType), callback);
    }

    @Override
    public void getTicketsByType(int type, LocalQueryCallback<List<TicketData>> callback) {
        // A type of 0 reads archived tickets and 1 reads active ones. No other value starts a
        // query, so that callback receives neither data nor an error.
        if (type == 0) {
            queryData(ticketDao.getTicketsArchived(), callback);
        }else if (type ==1) {
            queryData(ticketDao.getTicketsActive(), callback);
        }
    }

    @Override
    public void updateStationEntry(StationEntry data) {

    }

    @Override
    public void updateFavorite(FavoriteRoute data) {
        favoritesDao.update(data);
    }

    @Override
    public void updateTicket(TicketData data) {
        ticketDao.update(data);
    }

    @Override
    public void deleteFavoriteRoute(FavoriteRoute data) {
        favoritesDao.delete(data);
    }

    @Override
    public void deleteAllTickets() {
        ticketDao.deleteAllTickets();
    }

    @Override
    public void deleteMyCard(MyCard cardData) {
        myCardDao.delete(cardData);
    }

    @Override
    public void insertAllFavoriteList(List<FavoriteRoute> favoriteRoute) {
        favoritesDao.insert(favoriteRoute);
    }

    @Override
    public void getFavoritesFromDataBase( LocalQueryCallback<List<FavoriteRoute>> callback) {
        queryData(favoritesDao.selectAllFavoriteRoutes(), callback);

    }

    @Override
    public void getAllTicketsFromDataBase( LocalQueryCallback<List<TicketData>> callback) {
        queryData(ticketDao.selectAllTickets(), callback);
    }

    @Override
    public void deleteFavoriteRouteOnResult(int entryStationId, int exitStationId, int intermediateStationId, LocalQueryCallback<Integer> callback) {

    }

    @Override
    public void insertAllMyCardsList(List<MyCard> cardData) {
        myCardDao.insert(cardData);

    }

    @Override
    public void insertAllStationEntryList(List<StationEntry> data) {
        // A null list is skipped. A non-null list goes to the DAO's updateStations method, not to
        // an insert method.
        if (data != null) {
            stationDao.updateStations(data);
        }

    }

    @Override
    public void insertAllTicketList(List<TicketData> ticketData) {
        ticketDao.insert(ticketData);
    }

    @Override
    public void updateStationEntryList(List<StationEntry> data) {

    }

    @Override
    public void updateFavoriteList(List<FavoriteRoute> favoriteRoutes) {
        favoritesDao.update(favoriteRoutes);
    }

    @Override
    public void updateTicketList(List<TicketData> ticketData) {
    }

    @Override
    public void updateMyCard(MyCard myCard) {
        myCardDao.update(myCard);
    }

}
