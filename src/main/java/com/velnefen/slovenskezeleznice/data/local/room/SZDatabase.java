/*
 * Declares the Room database as an abstract class whose four abstract getters each hand out the
 * DAO for favourite routes, tickets, stations or cards.
 */
package com.velnefen.slovenskezeleznice.data.local.room;

import androidx.room.RoomDatabase;

import unnamed.FavoriteRouteDao;
import unnamed.MyCardsDao;
import unnamed.StationDao;
import unnamed.TicketDao;

public abstract class SZDatabase extends RoomDatabase {
    public abstract FavoriteRouteDao favoritesDao();
    public abstract TicketDao ticketDao();
    public abstract StationDao stationDao();
    public abstract MyCardsDao myCardsDao();
}
