/*
 * Dagger factory for DataSource. get passes the module and the four DAO providers to
 * provideInstance, which takes one DAO from each provider and hands them to proxyProvides.
 * proxyProvides then calls ContextModule.provideDataSource. create is a static alternative to the
 * constructor. Nothing here caches the DataSource.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a DataSource from ContextModule. Each DAO is fetched from its provider only when get()
 * runs.
 */
public final class LocalDataSourceFactory implements Factory<DataSource> {
  /**
   * The factory keeps providers rather than DAOs, so each get call obtains the DAOs at that
   * moment.
   */
  public final ContextModule module;

  public final Provider<FavoriteRouteDao> favoriteRouteDaoProvider;

  public final Provider<StationDao> stationDaoProvider;

  public final Provider<TicketDao> ticketDaoProvider;

  public final Provider<MyCardsDao> myCardsDaoProvider;

  public LocalDataSourceFactory(ContextModule module, Provider<FavoriteRouteDao> favoriteRouteDaoProvider, Provider<StationDao> stationDaoProvider, Provider<TicketDao> ticketDaoProvider, Provider<MyCardsDao> myCardsDaoProvider) {
    this.module = module;
    this.favoriteRouteDaoProvider = favoriteRouteDaoProvider;
    this.stationDaoProvider = stationDaoProvider;
    this.ticketDaoProvider = ticketDaoProvider;
    this.myCardsDaoProvider = myCardsDaoProvider;
  }

  @Override
  public DataSource get() {
    return provideInstance(module, favoriteRouteDaoProvider, stationDaoProvider, ticketDaoProvider, myCardsDaoProvider);
  }

  public static LocalDataSourceFactory create(ContextModule module, Provider<FavoriteRouteDao> favoriteRouteDaoProvider, Provider<StationDao> stationDaoProvider, Provider<TicketDao> ticketDaoProvider, Provider<MyCardsDao> myCardsDaoProvider) {
    return new LocalDataSourceFactory(module, favoriteRouteDaoProvider, stationDaoProvider, ticketDaoProvider, myCardsDaoProvider);
  }

  public static DataSource provideInstance(ContextModule module, Provider<FavoriteRouteDao> favoriteRouteDaoProvider, Provider<StationDao> stationDaoProvider, Provider<TicketDao> ticketDaoProvider, Provider<MyCardsDao> myCardsDaoProvider) {
    // The order is favourite routes, stations, tickets and cards, matching the parameters of
    // proxyProvides and provideDataSource.
    return proxyProvides(module, favoriteRouteDaoProvider.get(), stationDaoProvider.get(), ticketDaoProvider.get(), myCardsDaoProvider.get());
  }

  public static DataSource proxyProvides(ContextModule instance, FavoriteRouteDao favoriteRouteDao, StationDao stationDao, TicketDao ticketDao, MyCardsDao myCardsDao) {
    // A null from provideDataSource fails here with this message instead of being passed on.
    return Preconditions.checkNotNull(instance.provideDataSource(favoriteRouteDao, stationDao, ticketDao, myCardsDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
