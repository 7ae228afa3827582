/*
 * Supplies the application context, the Room database named "sz_database", and a
 * LocalDatabaseRepository built from four DAOs as the app's DataSource.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.velnefen.slovenskezeleznice.BaseApp;
import com.velnefen.slovenskezeleznice.data.local.room.SZDatabase;

/**
 * The application context and the local database, handed on as the DataSource.
 */
public class ContextModule {

    public static final String DATABASE_NAME = "sz_database";

    public Context provideContext(BaseApp app) {
        return app.getApplicationContext();
    }

    public SZDatabase provideDatabase(Context context) {
        // Each call builds a new database object, so the caller decides how many instances exist.
        return Room.databaseBuilder(context, SZDatabase.class, DATABASE_NAME).build();
    }

    public DataSource provideDataSource(FavoriteRouteDao favoriteRouteDao, StationDao stationDao, TicketDao ticketDao, MyCardsDao myCardsDao) {
        return new LocalDatabaseRepository(favoriteRouteDao, stationDao, ticketDao, myCardsDao);
    }
}
