/*
 * Stores favorite routes in the favoriteroute table through Room and reads them back as plain
 * values, Rx Singles or LiveData. The constructor builds three statement adapters on the shared
 * database: an insert-or-replace over all twelve columns, and a delete and an update that both
 * find a row by entry, exit and intermediate station ids plus ticket return type. The write
 * methods run one adapter inside a transaction. The read methods bind a query and map each cursor
 * row to a new FavoriteRoute by column name, with booleans kept as 1 or 0.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavoriteRouteDaoImpl extends FavoriteRouteDao {
  /**
   * Shared by every adapter and query, so all reads and writes on favoriteroute go through this
   * one database and its transactions.
   */
  private final RoomDatabase database;

  /**
   * Writes all twelve columns of a FavoriteRoute; used by both insert overloads.
   */
  private final EntityInsertionAdapter<FavoriteRoute> insertionAdapterOfFavoriteRoute;

  /**
   * Matches a row on the four id columns only; used by delete.
   */
  private final EntityDeletionOrUpdateAdapter<FavoriteRoute> deletionAdapterOfFavoriteRoute;

  /**
   * Rewrites all columns of the row found by the four id columns; used by both update overloads.
   */
  private final EntityDeletionOrUpdateAdapter<FavoriteRoute> updateAdapterOfFavoriteRoute;

  /**
   * Builds the three adapters once per DAO; each keeps its SQL and binding code, and Room compiles
   * and reuses its statement on every call.
   */
  public FavoriteRouteDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapterOfFavoriteRoute = new EntityInsertionAdapter<FavoriteRoute>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a new row that clashes with an existing one on a unique constraint
        // overwrite it instead of failing the insert.
        return "INSERT OR REPLACE INTO `favoriteroute` (`entryStationId`,`exitStationId`,`intermediateStationId`,`ticketReturnType`,`relationIsTicketReturn`,`entryStationName`,`intermediateStationName`,`exitStationName`,`chosenDateToRoute`,`relationWithoutTraspassingChoosen`,`relationWithOtherTrainsTypeChosen`,`favoriteSaved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteRoute value) {
        // Placeholders are 1-based and follow the column order in createQuery, so adding or moving
        // a column means renumbering both the SQL and these binds.
        stmt.bindLong(1, value.getEntryStationId());
        stmt.bindLong(2, value.getExitStationId());
        stmt.bindLong(3, value.getIntermediateStationId());
        stmt.bindLong(4, value.getTicketReturnType());
        // Booleans are written as 1 for true and 0 for false; the readers below treat any nonzero
        // value as true.
        final int _tmp = value.isRelationIsTicketReturn() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // A null station name is written as SQL NULL; the readers check isNull so it comes back as
        // null, not as an empty string.
        if (value.getEntryStationName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntryStationName());
        }
        if (value.getIntermediateStationName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIntermediateStationName());
        }
        if (value.getExitStationName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExitStationName());
        }
        // The date and favoriteSaved values are bound as long values unchanged, with no unit
        // conversion.
        stmt.bindLong(9, value.getChosenDateToRoute());
        final int _tmp_1 = value.isRelationWithoutTraspassingChoosen() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2 = value.isRelationWithOtherTrainsTypeChosen() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        stmt.bindLong(12, value.getFavoriteSaved());
      }
    };
    this.deletionAdapterOfFavoriteRoute = new EntityDeletionOrUpdateAdapter<FavoriteRoute>(__db) {
      @Override
      public String createQuery() {
        // Only the four id columns identify the row, so the other eight fields of the passed
        // object are ignored and a stale copy still deletes the row with the same ids and ticket
        // return type.
        return "DELETE FROM `favoriteroute` WHERE `entryStationId` = ? AND `exitStationId` = ? AND `intermediateStationId` = ? AND `ticketReturnType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteRoute value) {
        stmt.bindLong(1, value.getEntryStationId());
        stmt.bindLong(2, value.getExitStationId());
        stmt.bindLong(3, value.getIntermediateStationId());
        stmt.bindLong(4, value.getTicketReturnType());
      }
    };
    this.updateAdapterOfFavoriteRoute = new EntityDeletionOrUpdateAdapter<FavoriteRoute>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values clash with another row on a unique constraint,
        // that other row is removed instead of the update failing.
        return "UPDATE OR REPLACE `favoriteroute` SET `entryStationId` = ?,`exitStationId` = ?,`intermediateStationId` = ?,`ticketReturnType` = ?,`relationIsTicketReturn` = ?,`entryStationName` = ?,`intermediateStationName` = ?,`exitStationName` = ?,`chosenDateToRoute` = ?,`relationWithoutTraspassingChoosen` = ?,`relationWithOtherTrainsTypeChosen` = ?,`favoriteSaved` = ? WHERE `entryStationId` = ? AND `exitStationId` = ? AND `intermediateStationId` = ? AND `ticketReturnType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteRoute value) {
        // Placeholders 1 to 12 are bound exactly as in the insert adapter, so any column change
        // must be made in both places.
        stmt.bindLong(1, value.getEntryStationId());
        stmt.bindLong(2, value.getExitStationId());
        stmt.bindLong(3, value.getIntermediateStationId());
        stmt.bindLong(4, value.getTicketReturnType());
        final int _tmp = value.isRelationIsTicketReturn() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getEntryStationName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntryStationName());
        }
        if (value.getIntermediateStationName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIntermediateStationName());
        }
        if (value.getExitStationName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExitStationName());
        }
        stmt.bindLong(9, value.getChosenDateToRoute());
        final int _tmp_1 = value.isRelationWithoutTraspassingChoosen() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2 = value.isRelationWithOtherTrainsTypeChosen() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        stmt.bindLong(12, value.getFavoriteSaved());
        // Placeholders 13 to 16 fill the WHERE clause from the same object as 1 to 4, so an update
        // never moves a row to new id values; it only rewrites the other columns of the row with
        // matching ids, and an object with no matching row changes nothing.
        stmt.bindLong(13, value.getEntryStationId());
        stmt.bindLong(14, value.getExitStationId());
        stmt.bindLong(15, value.getIntermediateStationId());
        stmt.bindLong(16, value.getTicketReturnType());
      }
    };
  }

  /**
   * Counts all rows synchronously on the calling thread, so the call blocks until SQLite answers,
   * unlike the Rx and LiveData readers below.
   */
  @Override
  public int getFavoriteRouteTableSize() {
    final String _sql = "SELECT COUNT(*) FROM favoriteroute";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard against running this blocking query inside a suspending transaction.
    this.database.assertNotSuspendingTransaction();
    // false asks for the live cursor without copying it into memory; null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final Integer _result;
      // COUNT(*) yields one row even for an empty table, so the fallback to 0 only covers an empty
      // cursor.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a route by its three station ids only, not ticketReturnType, so when rows differ only
   * in ticketReturnType, whichever one SQLite yields first is returned; the query sets no order.
   */
  @Override
  public Single<FavoriteRoute> getFavoriteRoute(int entryStationId, int exitStationId,
      int intermediateStationId) {
    final String _sql = "SELECT * FROM favoriteroute WHERE entryStationId = ? AND exitStationId = ? AND intermediateStationId = ?";
    // Arguments are bound once here, so every subscription to the returned Single repeats the same
    // lookup.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, entryStationId);
    _statement.bindLong(2, exitStationId);
    _statement.bindLong(3, intermediateStationId);
    // createSingle defers the query until subscription, so it runs on whatever scheduler the
    // caller subscribes on.
    return RxRoom.createSingle(new Callable<FavoriteRoute>() {
      @Override
      public FavoriteRoute call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name because SELECT * promises no column order; a
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfEntryStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryStationId");
          final int _cursorIndexOfExitStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "exitStationId");
          final int _cursorIndexOfIntermediateStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "intermediateStationId");
          final int _cursorIndexOfTicketReturnType = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketReturnType");
          final int _cursorIndexOfRelationIsTicketReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "relationIsTicketReturn");
          final int _cursorIndexOfEntryStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "entryStationName");
          final int _cursorIndexOfIntermediateStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "intermediateStationName");
          final int _cursorIndexOfExitStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "exitStationName");
          final int _cursorIndexOfChosenDateToRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "chosenDateToRoute");
          final int _cursorIndexOfRelationWithoutTraspassingChoosen = CursorUtil.getColumnIndexOrThrow(_cursor, "relationWithoutTraspassingChoosen");
          final int _cursorIndexOfRelationWithOtherTrainsTypeChosen = CursorUtil.getColumnIndexOrThrow(_cursor, "relationWithOtherTrainsTypeChosen");
          final int _cursorIndexOfFavoriteSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteSaved");
          final FavoriteRoute _result;
          // Only the first row is mapped; any further matches are ignored.
          if (_cursor.moveToFirst()) {
            _result = new FavoriteRoute();
            final int _tmpEntryStationId;
            _tmpEntryStationId = _cursor.getInt(_cursorIndexOfEntryStationId);
            _result.setEntryStationId(_tmpEntryStationId);
            final int _tmpExitStationId;
            _tmpExitStationId = _cursor.getInt(_cursorIndexOfExitStationId);
            _result.setExitStationId(_tmpExitStationId);
            final int _tmpIntermediateStationId;
            _tmpIntermediateStationId = _cursor.getInt(_cursorIndexOfIntermediateStationId);
            _result.setIntermediateStationId(_tmpIntermediateStationId);
            final int _tmpTicketReturnType;
            _tmpTicketReturnType = _cursor.getInt(_cursorIndexOfTicketReturnType);
            _result.setTicketReturnType(_tmpTicketReturnType);
            final boolean _tmpRelationIsTicketReturn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRelationIsTicketReturn);
            // Any nonzero stored value maps to true, so a stored 2 reads as true and only 0 reads
            // as false.
            _tmpRelationIsTicketReturn = _tmp != 0;
            _result.setRelationIsTicketReturn(_tmpRelationIsTicketReturn);
            final String _tmpEntryStationName;
            // A NULL column stays null in the object instead of becoming an empty string.
            if (_cursor.isNull(_cursorIndexOfEntryStationName)) {
              _tmpEntryStationName = null;
            } else {
              _tmpEntryStationName = _cursor.getString(_cursorIndexOfEntryStationName);
            }
            _result.setEntryStationName(_tmpEntryStationName);
            final String _tmpIntermediateStationName;
            if (_cursor.isNull(_cursorIndexOfIntermediateStationName)) {
              _tmpIntermediateStationName = null;
            } else {
              _tmpIntermediateStationName = _cursor.getString(_cursorIndexOfIntermediateStationName);
            }
            _result.setIntermediateStationName(_tmpIntermediateStationName);
            final String _tmpExitStationName;
            if (_cursor.isNull(_cursorIndexOfExitStationName)) {
              _tmpExitStationName = null;
            } else {
              _tmpExitStationName = _cursor.getString(_cursorIndexOfExitStationName);
            }
            _result.setExitStationName(_tmpExitStationName);
            final long _tmpChosenDateToRoute;
            // Read with getLong because the column may hold values beyond int range.
            _tmpChosenDateToRoute = _cursor.getLong(_cursorIndexOfChosenDateToRoute);
            _result.setChosenDateToRoute(_tmpChosenDateToRoute);
            final boolean _tmpRelationWithoutTraspassingChoosen;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRelationWithoutTraspassingChoosen);
            _tmpRelationWithoutTraspassingChoosen = _tmp_1 != 0;
            _result.setRelationWithoutTraspassingChoosen(_tmpRelationWithoutTraspassingChoosen);
            final boolean _tmpRelationWithOtherTrainsTypeChosen;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRelationWithOtherTrainsTypeChosen);
            _tmpRelationWithOtherTrainsTypeChosen = _tmp_2 != 0;
            _result.setRelationWithOtherTrainsTypeChosen(_tmpRelationWithOtherTrainsTypeChosen);
            final long _tmpFavoriteSaved;
            _tmpFavoriteSaved = _cursor.getLong(_cursorIndexOfFavoriteSaved);
            _result.setFavoriteSaved(_tmpFavoriteSaved);
          } else {
            _result = null;
          }
          // No match reaches the subscriber as an EmptyResultSetException error, because a Single
          // cannot emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is finalized, which lets repeated
      // subscriptions reuse its bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts rows matching all four id values, the same columns that delete and update match on; for
   * example it gives 0 when that exact route and ticket type is not stored.
   */
  @Override
  public Single<Integer> getIfFavoriteRoute(int entryStationId, int exitStationId,
      int intermediateStationId, int ticketReturnType) {
    final String _sql = "SELECT COUNT(*) FROM favoriteroute WHERE entryStationId = ? AND exitStationId = ? AND intermediateStationId = ? AND ticketReturnType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindLong(1, entryStationId);
    _statement.bindLong(2, exitStationId);
    _statement.bindLong(3, intermediateStationId);
    _statement.bindLong(4, ticketReturnType);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns one non-null row even when nothing matches, so the Single emits 0 and
          // never reaches the EmptyResultSetException for that case.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every row sorted by entry station id ascending; rows with equal entry ids come in no
   * set order, and an empty table gives an empty list, not an error.
   */
  @Override
  public Single<List<FavoriteRoute>> selectAllFavoriteRoutes() {
    final String _sql = "SELECT * FROM favoriteroute ORDER BY entryStationId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<FavoriteRoute>>() {
      @Override
      public List<FavoriteRoute> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfEntryStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryStationId");
          final int _cursorIndexOfExitStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "exitStationId");
          final int _cursorIndexOfIntermediateStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "intermediateStationId");
          final int _cursorIndexOfTicketReturnType = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketReturnType");
          final int _cursorIndexOfRelationIsTicketReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "relationIsTicketReturn");
          final int _cursorIndexOfEntryStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "entryStationName");
          final int _cursorIndexOfIntermediateStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "intermediateStationName");
          final int _cursorIndexOfExitStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "exitStationName");
          final int _cursorIndexOfChosenDateToRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "chosenDateToRoute");
          final int _cursorIndexOfRelationWithoutTraspassingChoosen = CursorUtil.getColumnIndexOrThrow(_cursor, "relationWithoutTraspassingChoosen");
          final int _cursorIndexOfRelationWithOtherTrainsTypeChosen = CursorUtil.getColumnIndexOrThrow(_cursor, "relationWithOtherTrainsTypeChosen");
          final int _cursorIndexOfFavoriteSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteSaved");
          // The capacity is taken from the cursor count to avoid regrowing, and moveToNext from
          // before the first row visits each row once.
          final List<FavoriteRoute> _result = new ArrayList<FavoriteRoute>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteRoute _item;
            _item = new FavoriteRoute();
            final int _tmpEntryStationId;
            _tmpEntryStationId = _cursor.getInt(_cursorIndexOfEntryStationId);
            _item.setEntryStationId(_tmpEntryStationId);
            final int _tmpExitStationId;
            _tmpExitStationId = _cursor.getInt(_cursorIndexOfExitStationId);
            _item.setExitStationId(_tmpExitStationId);
            final int _tmpIntermediateStationId;
            _tmpIntermediateStationId = _cursor.getInt(_cursorIndexOfIntermediateStationId);
            _item.setIntermediateStationId(_tmpIntermediateStationId);
            final int _tmpTicketReturnType;
            _tmpTicketReturnType = _cursor.getInt(_cursorIndexOfTicketReturnType);
            _item.setTicketReturnType(_tmpTicketReturnType);
            final boolean _tmpRelationIsTicketReturn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRelationIsTicketReturn);
            _tmpRelationIsTicketReturn = _tmp != 0;
            _item.setRelationIsTicketReturn(_tmpRelationIsTicketReturn);
            final String _tmpEntryStationName;
            if (_cursor.isNull(_cursorIndexOfEntryStationName)) {
              _tmpEntryStationName = null;
            } else {
              _tmpEntryStationName = _cursor.getString(_cursorIndexOfEntryStationName);
            }
            _item.setEntryStationName(_tmpEntryStationName);
            final String _tmpIntermediateStationName;
            if (_cursor.isNull(_cursorIndexOfIntermediateStationName)) {
              _tmpIntermediateStationName = null;
            } else {
              _tmpIntermediateStationName = _cursor.getString(_cursorIndexOfIntermediateStationName);
            }
            _item.setIntermediateStationName(_tmpIntermediateStationName);
            final String _tmpExitStationName;
            if (_cursor.isNull(_cursorIndexOfExitStationName)) {
              _tmpExitStationName = null;
            } else {
              _tmpExitStationName = _cursor.getString(_cursorIndexOfExitStationName);
            }
            _item.setExitStationName(_tmpExitStationName);
            final long _tmpChosenDateToRoute;
            _tmpChosenDateToRoute = _cursor.getLong(_cursorIndexOfChosenDateToRoute);
            _item.setChosenDateToRoute(_tmpChosenDateToRoute);
            final boolean _tmpRelationWithoutTraspassingChoosen;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRelationWithoutTraspassingChoosen);
            _tmpRelationWithoutTraspassingChoosen = _tmp_1 != 0;
            _item.setRelationWithoutTraspassingChoosen(_tmpRelationWithoutTraspassingChoosen);
            final boolean _tmpRelationWithOtherTrainsTypeChosen;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRelationWithOtherTrainsTypeChosen);
            _tmpRelationWithOtherTrainsTypeChosen = _tmp_2 != 0;
            _item.setRelationWithOtherTrainsTypeChosen(_tmpRelationWithOtherTrainsTypeChosen);
            final long _tmpFavoriteSaved;
            _tmpFavoriteSaved = _cursor.getLong(_cursorIndexOfFavoriteSaved);
            _item.setFavoriteSaved(_tmpFavoriteSaved);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the five rows with the largest favoriteSaved, largest first; for example, saved values
   * 10, 60, 30, 50, 20 and 40 give 60, 50, 40, 30 and 20, and the row with 10 is left out.
   */
  @Override
  public LiveData<List<FavoriteRoute>> selectAllFavoriteRoutesByTimeSaved() {
    final String _sql = "SELECT * FROM favoriteroute ORDER BY favoriteSaved DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker reruns this callable whenever the favoriteroute table changes, so
    // observers get a fresh list after each insert, update or delete; false means the query is not
    // wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"favoriteroute"}, false, new Callable<List<FavoriteRoute>>() {
      @Override
      public List<FavoriteRoute> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfEntryStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "entryStationId");
          final int _cursorIndexOfExitStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "exitStationId");
          final int _cursorIndexOfIntermediateStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "intermediateStationId");
          final int _cursorIndexOfTicketReturnType = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketReturnType");
          final int _cursorIndexOfRelationIsTicketReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "relationIsTicketReturn");
          final int _cursorIndexOfEntryStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "entryStationName");
          final int _cursorIndexOfIntermediateStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "intermediateStationName");
          final int _cursorIndexOfExitStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "exitStationName");
          final int _cursorIndexOfChosenDateToRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "chosenDateToRoute");
          final int _cursorIndexOfRelationWithoutTraspassingChoosen = CursorUtil.getColumnIndexOrThrow(_cursor, "relationWithoutTraspassingChoosen");
          final int _cursorIndexOfRelationWithOtherTrainsTypeChosen = CursorUtil.getColumnIndexOrThrow(_cursor, "relationWithOtherTrainsTypeChosen");
          final int _cursorIndexOfFavoriteSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteSaved");
          // Fewer than five stored rows give a shorter list, and an empty table gives an empty
          // list.
          final List<FavoriteRoute> _result = new ArrayList<FavoriteRoute>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteRoute _item;
            _item = new FavoriteRoute();
            final int _tmpEntryStationId;
            _tmpEntryStationId = _cursor.getInt(_cursorIndexOfEntryStationId);
            _item.setEntryStationId(_tmpEntryStationId);
            final int _tmpExitStationId;
            _tmpExitStationId = _cursor.getInt(_cursorIndexOfExitStationId);
            _item.setExitStationId(_tmpExitStationId);
            final int _tmpIntermediateStationId;
            _tmpIntermediateStationId = _cursor.getInt(_cursorIndexOfIntermediateStationId);
            _item.setIntermediateStationId(_tmpIntermediateStationId);
            final int _tmpTicketReturnType;
            _tmpTicketReturnType = _cursor.getInt(_cursorIndexOfTicketReturnType);
            _item.setTicketReturnType(_tmpTicketReturnType);
            final boolean _tmpRelationIsTicketReturn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRelationIsTicketReturn);
            _tmpRelationIsTicketReturn = _tmp != 0;
            _item.setRelationIsTicketReturn(_tmpRelationIsTicketReturn);
            final String _tmpEntryStationName;
            if (_cursor.isNull(_cursorIndexOfEntryStationName)) {
              _tmpEntryStationName = null;
            } else {
              _tmpEntryStationName = _cursor.getString(_cursorIndexOfEntryStationName);
            }
            _item.setEntryStationName(_tmpEntryStationName);
            final String _tmpIntermediateStationName;
            if (_cursor.isNull(_cursorIndexOfIntermediateStationName)) {
              _tmpIntermediateStationName = null;
            } else {
              _tmpIntermediateStationName = _cursor.getString(_cursorIndexOfIntermediateStationName);
            }
            _item.setIntermediateStationName(_tmpIntermediateStationName);
            final String _tmpExitStationName;
            if (_cursor.isNull(_cursorIndexOfExitStationName)) {
              _tmpExitStationName = null;
            } else {
              _tmpExitStationName = _cursor.getString(_cursorIndexOfExitStationName);
            }
            _item.setExitStationName(_tmpExitStationName);
            final long _tmpChosenDateToRoute;
            _tmpChosenDateToRoute = _cursor.getLong(_cursorIndexOfChosenDateToRoute);
            _item.setChosenDateToRoute(_tmpChosenDateToRoute);
            final boolean _tmpRelationWithoutTraspassingChoosen;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRelationWithoutTraspassingChoosen);
            _tmpRelationWithoutTraspassingChoosen = _tmp_1 != 0;
            _item.setRelationWithoutTraspassingChoosen(_tmpRelationWithoutTraspassingChoosen);
            final boolean _tmpRelationWithOtherTrainsTypeChosen;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfRelationWithOtherTrainsTypeChosen);
            _tmpRelationWithOtherTrainsTypeChosen = _tmp_2 != 0;
            _item.setRelationWithOtherTrainsTypeChosen(_tmpRelationWithOtherTrainsTypeChosen);
            final long _tmpFavoriteSaved;
            _tmpFavoriteSaved = _cursor.getLong(_cursorIndexOfFavoriteSaved);
            _item.setFavoriteSaved(_tmpFavoriteSaved);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs the delete in a transaction; marking it successful before endTransaction commits it,
   * while an exception from the adapter skips that mark, so endTransaction rolls it back.
   */
  @Override
  public void delete(FavoriteRoute favoriteRoute) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is ignored here, so a route with no
      // matching row deletes nothing without error.
      this.deletionAdapterOfFavoriteRoute.handle(favoriteRoute);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Inserts one route in its own transaction, with the same commit and rollback rule as delete.
   */
  @Override
  public void insert(FavoriteRoute favoriteRoute) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapterOfFavoriteRoute.insert(favoriteRoute);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Updates one route in its own transaction; the row count from handle is ignored, so a route
   * with no stored match leaves the table unchanged without error.
   */
  @Override
  public void update(FavoriteRoute favoriteRoute) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.updateAdapterOfFavoriteRoute.handle(favoriteRoute);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * All routes go in within one transaction, so a failure partway rolls back the ones already
   * written.
   */
  @Override
  public void insert(List<FavoriteRoute> favoriteRoutes) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapterOfFavoriteRoute.insert(favoriteRoutes);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * handleMultiple runs the update statement once per route inside one transaction, so either
   * every update commits or none does.
   */
  @Override
  public void update(List<FavoriteRoute> favoriteRoutes) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.updateAdapterOfFavoriteRoute.handleMultiple(favoriteRoutes);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Empty because every column is read and written with the built-in int, long and String
   * bindings, so no type converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
