/*
 * Keeps the route under edit in a plain field and reads the favourite routes as LiveData from the
 * data source. Favourites are written by Completables run on the io scheduler, whose subscriptions
 * go into the inherited compositeDisposable. loadCityProduct asks the service for the card's
 * products; when any arrive, it stores the first in AppState and then runs the preview callback.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

/**
 * The route searches' view model: the route being edited and the favourite routes of the local
 * database.
 */
public class TicketsViewModel extends BaseViewModel {

    /**
     * Held only in memory by this view model; nothing here saves or restores it.
     */
    public CustomEditRoute customEditRoute;

    public TicketsViewModel(TicketService apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }

    public CustomEditRoute getCustomEditRoute() {
        return customEditRoute;
    }

    public void setCustomEditRoute(CustomEditRoute customEditRoute) {
        this.customEditRoute = customEditRoute;
    }

    /** The favourite routes, newest first. */
    public LiveData<List<FavoriteRoute>> getFavoriteRoutes() {
        return dataSource.getFavoritesFromDataBaseByTimeSaved();
    }

    /** The database is written on an io thread. */
    public void updateFavoriteRoute(FavoriteRoute route) {
        // Fire-and-forget: the disposable goes into compositeDisposable so an unfinished write is
        // disposed along with the view model's other work.
        compositeDisposable.add(Completable.fromAction(() -> dataSource.updateFavorite(route)).subscribeOn(Schedulers.io()).subscribe());
    }

    public void insertFavoriteRoute(FavoriteRoute route) {
        // The single route goes through the list insert as a one-element list.
        compositeDisposable.add(Completable.fromAction(() -> dataSource.insertAllFavoriteList(Collections.singletonList(route)))
                .subscribeOn(Schedulers.io()).subscribe());
    }

    /**
     * The card's city monthly product: the card's products without a relation (both station ids
     * 0) on the date. The first one goes to the app state, then the preview opens.
     */
    public void loadCityProduct(AppState appState, long date, Runnable showPreview) {
        // Passes the selected card id, the date as a server string in the status position, and 0
        // for page, limit and count.
        apiService.getSzCardProducts(new BaseCallback<RelationResponse>() {
            @Override
            public void onSuccess(RelationResponse response) {
                // A null or empty list does nothing: no product is stored and the preview never
                // opens.
                if (response.getListOfProducts() != null && !response.getListOfProducts().isEmpty()) {
                    appState.setSelectedCityProduct(response.getListOfProducts().get(0));
                    showPreview.run();
                }
            }
        }, appState.getSelectedCuid(), DateFormatter.toServerDateString(date), 0, 0, 0);
    }
}
