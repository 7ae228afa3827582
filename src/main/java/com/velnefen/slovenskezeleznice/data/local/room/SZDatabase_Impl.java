/*
 * Implements the Room database over four tables, station, ticket, favoriteroute and card, at
 * schema version 7. createOpenHelper wires a callback into the SQLite helper that creates, drops,
 * validates and opens the schema; its onOpen stores the database and starts change tracking, after
 * which the DAOs can query. Each DAO getter builds its implementation lazily, once per database,
 * guarded by the database's own lock. The same table list is repeated in clearAllTables,
 * createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema, so a table or
 * column change must be made in each of them and in the identity hash together.
 */
package com.velnefen.slovenskezeleznice.data.local.room;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import unnamed.FavoriteRouteDao;
import unnamed.FavoriteRouteDaoImpl;
import androidx.room.InvalidationTracker;
import unnamed.LocalCardDao;
import unnamed.MyCardsDao;
import androidx.room.RoomOpenHelper;
import unnamed.StationDao;
import unnamed.StationDaoImpl;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import unnamed.TicketDao;
import unnamed.TicketDaoImpl;

/**
 * Supplies the bodies behind SZDatabase's abstract getters, so callers reach DAOs through the base
 * type only.
 */
public final class SZDatabase_Impl extends SZDatabase {
    /**
     * Each DAO field is volatile so the double-checked locking in its getter publishes a fully
     * built instance to other threads; each stays null until its getter is first called.
     */
    private volatile FavoriteRouteDao _favoritesDao;

    private volatile MyCardsDao _myCardsDao;

    private volatile StationDao _stationDao;

    private volatile TicketDao _ticketDao;

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries, since the deletes, checkpoint and VACUUM below can block for long.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction; if any throws, setTransactionSuccessful is
            // skipped and endTransaction rolls every table back, so none is left half cleared.
            super.beginTransaction();
            // No table declares foreign keys, so the order of these deletes does not matter.
            _db.execSQL("DELETE FROM `station`");
            _db.execSQL("DELETE FROM `ticket`");
            _db.execSQL("DELETE FROM `favoriteroute`");
            _db.execSQL("DELETE FROM `card`");
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded, so the transaction is always closed
            // before the cleanup steps.
            super.endTransaction();
            // A full write-ahead-log checkpoint moves the deletions into the main database file
            // before VACUUM compacts it; the cursor is closed at once because only the side effect
            // is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction; when the caller holds an outer
            // transaction, endTransaction above leaves it open and the file is simply not
            // compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table has an FTS shadow table and no view is declared, so
        // tracking covers just the four named tables and a write to any of them notifies observers
        // of that name.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "station","ticket","favoriteroute","card");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 7 is the schema version; when a stored database has another version the helper
        // runs the configured migrations or, where the configuration allows it, rebuilds through
        // dropAllTables and createAllTables.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs on a fresh or rebuilt database; IF NOT EXISTS keeps a repeat call from
                // failing on tables already present.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `station` (`StationId` INTEGER NOT NULL, `StationName` TEXT, `Status` INTEGER NOT NULL, `IsAbroad` INTEGER NOT NULL, `Time` TEXT, PRIMARY KEY(`StationId`))");
                // The ticket key is the AUTOINCREMENT column named stationId; SQLite assigns it
                // when an insert gives it no value and never reuses the value of a deleted row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ticket` (`stationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entryStationName` TEXT, `exitStationName` TEXT, `dateTicketBought` TEXT, `dateTraveling` TEXT, `dateTravelingWithDay` TEXT, `travelClass` TEXT, `ticketTypeTraveling` TEXT, `typeClass` INTEGER NOT NULL, `qrCode` TEXT, `price` REAL NOT NULL, `ticketId` TEXT, `status` INTEGER NOT NULL, `isFavourite` INTEGER NOT NULL, `trainName` INTEGER NOT NULL, `tariffStatusId` INTEGER NOT NULL, `receiptNumber` INTEGER NOT NULL, `gReceiptNumber` TEXT, `isTicketValid` INTEGER NOT NULL, `ticketTariffProductId` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `general` INTEGER NOT NULL)");
                // Rows are keyed by entryStationId, exitStationId, intermediateStationId and
                // ticketReturnType together, so two routes that differ only in, say,
                // chosenDateToRoute share one key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `favoriteroute` (`entryStationId` INTEGER NOT NULL, `exitStationId` INTEGER NOT NULL, `intermediateStationId` INTEGER NOT NULL, `ticketReturnType` INTEGER NOT NULL, `relationIsTicketReturn` INTEGER NOT NULL, `entryStationName` TEXT, `intermediateStationName` TEXT, `exitStationName` TEXT, `chosenDateToRoute` INTEGER NOT NULL, `relationWithoutTraspassingChoosen` INTEGER NOT NULL, `relationWithOtherTrainsTypeChosen` INTEGER NOT NULL, `favoriteSaved` INTEGER NOT NULL, PRIMARY KEY(`entryStationId`, `exitStationId`, `intermediateStationId`, `ticketReturnType`))");
                // cardId autoincrements as the ticket key does, while cuid and cardName may be
                // null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `card` (`cardId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cuid` TEXT, `cardName` TEXT)");
                // The identity hash written into this single-row table is what later opens compare
                // with the hash passed to RoomOpenHelper, so it must change whenever these CREATE
                // statements change.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1ed70d8c57c3d5dea683d16fffb321e1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used on a destructive rebuild; all four tables are dropped before any callback
                // hears onDestructiveMigration, and createAllTables then recreates them.
                _db.execSQL("DROP TABLE IF EXISTS `station`");
                _db.execSQL("DROP TABLE IF EXISTS `ticket`");
                _db.execSQL("DROP TABLE IF EXISTS `favoriteroute`");
                _db.execSQL("DROP TABLE IF EXISTS `card`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Builder callbacks are told of creation after the tables exist, so they can
                // already insert seed rows.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the invalidation tracker set up before the callbacks
                // run, so a callback that writes already has change tracking in place.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes the triggers that keep FTS tables in sync before any migration alters
                // tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Tables are checked one after another and the first mismatch is returned with the
                // expected and found schema in its message; Room then fails the open rather than
                // use the table.
                final HashMap<String, TableInfo.Column> _columnsStation = new HashMap<String, TableInfo.Column>(5);
                // Column arguments are name, declared type, not-null flag, position in the primary
                // key (0 when outside it), default value (null meaning no DEFAULT clause is
                // expected) and a final value shared by every column here; StationId is the sole
                // key column, at position 1.
                _columnsStation.put("StationId", new TableInfo.Column("StationId", "INTEGER", true, 1, null, 1));
                _columnsStation.put("StationName", new TableInfo.Column("StationName", "TEXT", false, 0, null, 1));
                _columnsStation.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0, null, 1));
                _columnsStation.put("IsAbroad", new TableInfo.Column("IsAbroad", "INTEGER", true, 0, null, 1));
                _columnsStation.put("Time", new TableInfo.Column("Time", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStation = new TableInfo("station", _columnsStation, _foreignKeysStation, _indicesStation);
                // TableInfo.read takes the live table's columns, keys and indices from SQLite; a
                // migration that, for example, made StationName NOT NULL would differ on the
                // not-null flag and fail here.
                final TableInfo _existingStation = TableInfo.read(_db, "station");
                if (! _infoStation.equals(_existingStation)) {
                    return new RoomOpenHelper.ValidationResult(false, "station(com.velnefen.slovenskezeleznice.data.model.StationEntry).\n"
                            + " Expected:\n" + _infoStation + "\n"
                            + " Found:\n" + _existingStation);
                }
                // The map is sized for the 23 columns of the ticket table.
                final HashMap<String, TableInfo.Column> _columnsTicket = new HashMap<String, TableInfo.Column>(23);
                // The key column reports not null, matching the NOT NULL in its CREATE statement.
                _columnsTicket.put("stationId", new TableInfo.Column("stationId", "INTEGER", true, 1, null, 1));
                _columnsTicket.put("entryStationName", new TableInfo.Column("entryStationName", "TEXT", false, 0, null, 1));
                _columnsTicket.put("exitStationName", new TableInfo.Column("exitStationName", "TEXT", false, 0, null, 1));
                _columnsTicket.put("dateTicketBought", new TableInfo.Column("dateTicketBought", "TEXT", false, 0, null, 1));
                _columnsTicket.put("dateTraveling", new TableInfo.Column("dateTraveling", "TEXT", false, 0, null, 1));
                _columnsTicket.put("dateTravelingWithDay", new TableInfo.Column("dateTravelingWithDay", "TEXT", false, 0, null, 1));
                _columnsTicket.put("travelClass", new TableInfo.Column("travelClass", "TEXT", false, 0, null, 1));
                _columnsTicket.put("ticketTypeTraveling", new TableInfo.Column("ticketTypeTraveling", "TEXT", false, 0, null, 1));
                _columnsTicket.put("typeClass", new TableInfo.Column("typeClass", "INTEGER", true, 0, null, 1));
                _columnsTicket.put("qrCode", new TableInfo.Column("qrCode", "TEXT", false, 0, null, 1));
                // price must be REAL and not null; an existing column of that name typed TEXT, or
                // left nullable, fails the equality check.
                _columnsTicket.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
                _columnsTicket.put("ticketId", new TableInfo.Column("ticketId", "TEXT", false, 0, null, 1));
                _columnsTicket.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsTicket.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0, null, 1));
                _columnsTicket.put("trainName", new TableInfo.Column("trainName", "INTEGER", true, 0, null, 1));
                _columnsTicket.put("tariffStatusId", new TableInfo.Column("tariffStatusId", "INTEGER", true, 0, null, 1));
                _columnsTicket.put("receiptNumber", new TableInfo.Column("receiptNumber", "INTEGER", true, 0, null, 1));
                // gReceiptNumber is TEXT and nullable while receiptNumber above is a non-null
                // INTEGER, so the two cannot be swapped in a migration.
                _columnsTicket.put("gReceiptNumber", new TableInfo.Column("gReceiptNumber", "TEXT", false, 0, null, 1));
                _columnsTicket.put("isTicketValid", new TableInfo.Column("isTicketValid", "INTEGER", true, 0, null, 1));
                _columnsTicket.put("ticketTariffProductId", new TableInfo.Column("ticketTariffProductId", "INTEGER", true, 0, null, 1));
                _columnsTicket.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
                _columnsTicket.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, 1));
                _columnsTicket.put("general", new TableInfo.Column("general", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTicket = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTicket = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTicket = new TableInfo("ticket", _columnsTicket, _foreignKeysTicket, _indicesTicket);
                final TableInfo _existingTicket = TableInfo.read(_db, "ticket");
                if (! _infoTicket.equals(_existingTicket)) {
                    return new RoomOpenHelper.ValidationResult(false, "ticket(com.velnefen.slovenskezeleznice.data.model.Ticket).\n"
                            + " Expected:\n" + _infoTicket + "\n"
                            + " Found:\n" + _existingTicket);
                }
                final HashMap<String, TableInfo.Column> _columnsFavoriteroute = new HashMap<String, TableInfo.Column>(12);
                // The four key columns carry positions 1 to 4 in the order of the PRIMARY KEY
                // clause; a table keyed on the same columns in another order would not match.
                _columnsFavoriteroute.put("entryStationId", new TableInfo.Column("entryStationId", "INTEGER", true, 1, null, 1));
                _columnsFavoriteroute.put("exitStationId", new TableInfo.Column("exitStationId", "INTEGER", true, 2, null, 1));
                _columnsFavoriteroute.put("intermediateStationId", new TableInfo.Column("intermediateStationId", "INTEGER", true, 3, null, 1));
                _columnsFavoriteroute.put("ticketReturnType", new TableInfo.Column("ticketReturnType", "INTEGER", true, 4, null, 1));
                // Each column outside the key has position 0.
                _columnsFavoriteroute.put("relationIsTicketReturn", new TableInfo.Column("relationIsTicketReturn", "INTEGER", true, 0, null, 1));
                _columnsFavoriteroute.put("entryStationName", new TableInfo.Column("entryStationName", "TEXT", false, 0, null, 1));
                _columnsFavoriteroute.put("intermediateStationName", new TableInfo.Column("intermediateStationName", "TEXT", false, 0, null, 1));
                _columnsFavoriteroute.put("exitStationName", new TableInfo.Column("exitStationName", "TEXT", false, 0, null, 1));
                _columnsFavoriteroute.put("chosenDateToRoute", new TableInfo.Column("chosenDateToRoute", "INTEGER", true, 0, null, 1));
                _columnsFavoriteroute.put("relationWithoutTraspassingChoosen", new TableInfo.Column("relationWithoutTraspassingChoosen", "INTEGER", true, 0, null, 1));
                _columnsFavoriteroute.put("relationWithOtherTrainsTypeChosen", new TableInfo.Column("relationWithOtherTrainsTypeChosen", "INTEGER", true, 0, null, 1));
                _columnsFavoriteroute.put("favoriteSaved", new TableInfo.Column("favoriteSaved", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteroute = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFavoriteroute = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFavoriteroute = new TableInfo("favoriteroute", _columnsFavoriteroute, _foreignKeysFavoriteroute, _indicesFavoriteroute);
                final TableInfo _existingFavoriteroute = TableInfo.read(_db, "favoriteroute");
                if (! _infoFavoriteroute.equals(_existingFavoriteroute)) {
                    return new RoomOpenHelper.ValidationResult(false, "favoriteroute(com.velnefen.slovenskezeleznice.data.model.FavoriteRoute).\n"
                            + " Expected:\n" + _infoFavoriteroute + "\n"
                            + " Found:\n" + _existingFavoriteroute);
                }
                final HashMap<String, TableInfo.Column> _columnsCard = new HashMap<String, TableInfo.Column>(3);
                // cardId is checked as the sole key column, as StationId was.
                _columnsCard.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 1, null, 1));
                _columnsCard.put("cuid", new TableInfo.Column("cuid", "TEXT", false, 0, null, 1));
                _columnsCard.put("cardName", new TableInfo.Column("cardName", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCard = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCard = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCard = new TableInfo("card", _columnsCard, _foreignKeysCard, _indicesCard);
                final TableInfo _existingCard = TableInfo.read(_db, "card");
                if (! _infoCard.equals(_existingCard)) {
                    return new RoomOpenHelper.ValidationResult(false, "card(com.velnefen.slovenskezeleznice.data.model.MyLocalCard).\n"
                            + " Expected:\n" + _infoCard + "\n"
                            + " Found:\n" + _existingCard);
                }
                // Reached only when all four tables match the expected schema.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Left empty, as no step is needed after migrations for these tables.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "1ed70d8c57c3d5dea683d16fffb321e1", "d5e73b61cc6566528c5068cc30cd12c7");
        // The database name comes from the configuration, and a null name gives an in-memory
        // database; the callback above handles create, upgrade and open for whatever helper the
        // configured factory builds.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public FavoriteRouteDao favoritesDao() {
        // The unsynchronized read returns an existing DAO cheaply, and the second null test inside
        // the lock stops two threads that both passed the first from each building one.
        if (_favoritesDao != null) {
            return _favoritesDao;
        } else {
            synchronized(this) {
                if(_favoritesDao == null) {
                    _favoritesDao = new FavoriteRouteDaoImpl(this);
                }
                return _favoritesDao;
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so version changes rely on migrations or fallback
        // set on the builder.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no auto-migration needs a spec class.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation needs, so converters
        // given to the builder can be matched to the DAOs that use them.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(TicketDao.class, TicketDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(StationDao.class, StationDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(FavoriteRouteDao.class, FavoriteRouteDaoImpl.getRequiredConverters());
        // MyCardsDao is served by LocalCardDao, so its converters are read from that class.
        _typeConvertersMap.put(MyCardsDao.class, LocalCardDao.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public MyCardsDao myCardsDao() {
        // Same lazy, locked construction as favoritesDao, building LocalCardDao.
        if (_myCardsDao != null) {
            return _myCardsDao;
        } else {
            synchronized(this) {
                if(_myCardsDao == null) {
                    _myCardsDao = new LocalCardDao(this);
                }
                return _myCardsDao;
            }
        }
    }

    @Override
    public StationDao stationDao() {
        // Same lazy, locked construction as favoritesDao, building StationDaoImpl.
        if (_stationDao != null) {
            return _stationDao;
        } else {
            synchronized(this) {
                if(_stationDao == null) {
                    _stationDao = new StationDaoImpl(this);
                }
                return _stationDao;
            }
        }
    }

    @Override
    public TicketDao ticketDao() {
        // Same lazy, locked construction as favoritesDao, building TicketDaoImpl.
        if (_ticketDao != null) {
            return _ticketDao;
        } else {
            synchronized(this) {
                if(_ticketDao == null) {
                    _ticketDao = new TicketDaoImpl(this);
                }
                return _ticketDao;
            }
        }
    }
}
