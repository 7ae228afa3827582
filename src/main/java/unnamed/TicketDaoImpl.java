/*
 * Stores TicketData rows in the SQLite table ticket through a RoomDatabase. The constructor builds
 * four statement holders once: an insert-or-replace, a delete and an update-or-replace that are
 * both keyed by stationId, and a delete-all. Each write method wraps one adapter call in a
 * transaction, which commits only if setTransactionSuccessful runs before endTransaction. The row
 * count is read synchronously. The three list reads return RxJava Single values whose Callable
 * runs the query on subscription and maps each cursor row to a new TicketData, column by column.
 * Bind indexes must stay in step with the column order in each SQL string.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TicketDaoImpl extends TicketDao {
  /**
   * Every statement, query and transaction in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Binds all 23 columns of a ticket into the INSERT OR REPLACE text from its createQuery.
   */
  private final EntityInsertionAdapter<TicketData> __insertionAdapterOfTicket;

  /**
   * Binds only stationId, because the DELETE matches on that column alone.
   */
  private final EntityDeletionOrUpdateAdapter<TicketData> __deletionAdapterOfTicket;

  /**
   * Binds the 23 SET values plus stationId once more for the WHERE clause, 24 values in all.
   */
  private final EntityDeletionOrUpdateAdapter<TicketData> __updateAdapterOfTicket;

  /**
   * One DELETE statement that is reused across calls. Every acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTickets;

  public TicketDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTicket = new EntityInsertionAdapter<TicketData>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final TicketData value
          ) {
        // The SQL wraps this placeholder in nullif(?, 0), so a ticket with stationId 0 is written
        // with NULL in that column. A ticket with stationId 7 is written as 7, and because of OR
        // REPLACE it replaces any row it collides with on a unique key.
        statement.bindLong(1, value.getStationId());
        // Each String field is checked first and bound with bindNull when absent, because
        // bindString rejects null. The same pattern repeats for columns 3 to 8, 10, 12 and 18.
        if (value.getEntryStationName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getEntryStationName());
        }
        if (value.getExitStationName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getExitStationName());
        }
        if (value.getDateTicketBought() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDateTicketBought());
        }
        if (value.getDateTraveling() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDateTraveling());
        }
        if (value.getDateTravelingWithDay() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDateTravelingWithDay());
        }
        if (value.getTravelClass() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getTravelClass());
        }
        if (value.getTicketTypeTraveling() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getTicketTypeTraveling());
        }
        // Primitive fields such as typeClass, status, trainName and the ids cannot be null, so
        // they are bound directly as longs.
        statement.bindLong(9, value.getTypeClass());
        if (value.getQrCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getQrCode());
        }
        // Price is the only column bound as a floating-point value.
        statement.bindDouble(11, value.getPrice());
        if (value.getTicketId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getTicketId());
        }
        statement.bindLong(13, value.getStatus());
        // Booleans have no SQLite type, so they are stored as integers. For example, isFavourite
        // true is written as 1 and false as 0, and the readers below turn any non-zero value back
        // into true.
        final int _tmp = value.isFavourite() ? 1 : 0;
        statement.bindLong(14, _tmp);
        statement.bindLong(15, value.getTrainName());
        statement.bindLong(16, value.getTariffStatusId());
        // receiptNumber, startDate and endDate are bound with bindLong here and read back with
        // getLong, so values beyond the int range survive the round trip.
        statement.bindLong(17, value.getReceiptNumber());
        if (value.getGReceiptNumber() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getGReceiptNumber());
        }
        final int _tmp_1 = value.isTicketValid() ? 1 : 0;
        statement.bindLong(19, _tmp_1);
        statement.bindLong(20, value.getTicketTariffProductId());
        statement.bindLong(21, value.getStartDate());
        statement.bindLong(22, value.getEndDate());
        // This is the 23rd value, matching the 23 placeholders in the VALUES list below.
        statement.bindLong(23, value.getGeneral());
      }

      @Override
      public String createQuery() {
        // The column order here fixes the meaning of bind indexes 1 to 23 above. Reordering either
        // side without the other writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `ticket` (`stationId`,`entryStationName`,`exitStationName`,`dateTicketBought`,`dateTraveling`,`dateTravelingWithDay`,`travelClass`,`ticketTypeTraveling`,`typeClass`,`qrCode`,`price`,`ticketId`,`status`,`isFavourite`,`trainName`,`tariffStatusId`,`receiptNumber`,`gReceiptNumber`,`isTicketValid`,`ticketTariffProductId`,`startDate`,`endDate`,`general`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfTicket = new EntityDeletionOrUpdateAdapter<TicketData>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final TicketData value
          ) {
        // Only the key matters for a delete. A ticket with stationId 5 removes the row whose
        // stationId is 5 and leaves the table unchanged if there is none.
        statement.bindLong(1, value.getStationId());
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `ticket` WHERE `stationId` = ?";
      }
    };
    this.__updateAdapterOfTicket = new EntityDeletionOrUpdateAdapter<TicketData>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final TicketData value
          ) {
        // The SET part binds the same 23 values in the same order as the insert binder, but
        // without nullif, so a stationId of 0 is written as 0.
        statement.bindLong(1, value.getStationId());
        if (value.getEntryStationName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getEntryStationName());
        }
        if (value.getExitStationName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getExitStationName());
        }
        if (value.getDateTicketBought() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDateTicketBought());
        }
        if (value.getDateTraveling() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDateTraveling());
        }
        if (value.getDateTravelingWithDay() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getDateTravelingWithDay());
        }
        if (value.getTravelClass() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getTravelClass());
        }
        if (value.getTicketTypeTraveling() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getTicketTypeTraveling());
        }
        statement.bindLong(9, value.getTypeClass());
        if (value.getQrCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getQrCode());
        }
        statement.bindDouble(11, value.getPrice());
        if (value.getTicketId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getTicketId());
        }
        statement.bindLong(13, value.getStatus());
        final int _tmp = value.isFavourite() ? 1 : 0;
        statement.bindLong(14, _tmp);
        statement.bindLong(15, value.getTrainName());
        statement.bindLong(16, value.getTariffStatusId());
        statement.bindLong(17, value.getReceiptNumber());
        if (value.getGReceiptNumber() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getGReceiptNumber());
        }
        final int _tmp_1 = value.isTicketValid() ? 1 : 0;
        statement.bindLong(19, _tmp_1);
        statement.bindLong(20, value.getTicketTariffProductId());
        statement.bindLong(21, value.getStartDate());
        statement.bindLong(22, value.getEndDate());
        statement.bindLong(23, value.getGeneral());
        // Index 24 is the WHERE key. It uses the same getter as index 1, so a row is found by the
        // ticket's current stationId, and the SET rewrites that key to the same value.
        statement.bindLong(24, value.getStationId());
      }

      @Override
      public String createQuery() {
        // OR REPLACE means that an update which breaks a unique constraint deletes the conflicting
        // row instead of failing. A ticket whose stationId matches no row changes nothing and is
        // not inserted.
        return "UPDATE OR REPLACE `ticket` SET `stationId` = ?,`entryStationName` = ?,`exitStationName` = ?,`dateTicketBought` = ?,`dateTraveling` = ?,`dateTravelingWithDay` = ?,`travelClass` = ?,`ticketTypeTraveling` = ?,`typeClass` = ?,`qrCode` = ?,`price` = ?,`ticketId` = ?,`status` = ?,`isFavourite` = ?,`trainName` = ?,`tariffStatusId` = ?,`receiptNumber` = ?,`gReceiptNumber` = ?,`isTicketValid` = ?,`ticketTariffProductId` = ?,`startDate` = ?,`endDate` = ?,`general` = ? WHERE `stationId` = ?";
      }
    };
    this.__preparedStmtOfDeleteAllTickets = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes no arguments, so the shared statement needs no binding before it runs.
        final String _query = "DELETE FROM ticket";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because no column here needs a type converter. Every field maps straight
   * to a string, integer or double column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAllTickets() {
    // Room's guard that throws if this blocking call is made while a suspending transaction is
    // active. Each synchronous method in this class starts with it.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTickets.acquire();
    __db.beginTransaction();
    try {
      // Runs inside the transaction so the delete-all is committed only once
      // setTransactionSuccessful is reached. If it throws, endTransaction rolls it back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released in the finally block, after endTransaction, so it goes back to
      // the shared holder even when the delete fails.
      __preparedStmtOfDeleteAllTickets.release(_stmt);
    }
  }

  @Override
  public int getTicketTableSize() {
    // Runs on the calling thread and returns a plain int, unlike the list reads, which return a
    // Single.
    final String _sql = "SELECT COUNT(*) FROM ticket";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied and no cancellation signal is
    // used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row, for example 3 when three tickets are stored. The 0 branch covers
      // a cursor that has no first row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the statement is released, and both happen even if getInt
      // throws.
      _statement.release();
    }
  }

  @Override
  public Single<List<TicketData>> getTicketsActive() {
    // Selects only rows whose status is 1, earliest startDate first. For example, tickets starting
    // at 200 and at 100 come back as 100 and then 200.
    final String _sql = "SELECT * FROM ticket WHERE status = 1  ORDER BY startDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each subscription calls call() again and reruns the query. The statement is released in
    // finalize rather than after each call, so the Single stays reusable until the Callable is
    // collected.
    return RxRoom.createSingle(new Callable<List<TicketData>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<TicketData> call() throws Exception {
        // Runs on whatever thread subscribes to the Single.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query instead of once per row.
          // getColumnIndexOrThrow throws if the table lacks a column, so a schema rename shows up
          // here.
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final int _cursorIndexOfEntryStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "entryStationName");
          final int _cursorIndexOfExitStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "exitStationName");
          final int _cursorIndexOfDateTicketBought = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTicketBought");
          final int _cursorIndexOfDateTraveling = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTraveling");
          final int _cursorIndexOfDateTravelingWithDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTravelingWithDay");
          final int _cursorIndexOfTravelClass = CursorUtil.getColumnIndexOrThrow(_cursor, "travelClass");
          final int _cursorIndexOfTicketTypeTraveling = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketTypeTraveling");
          final int _cursorIndexOfTypeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "typeClass");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfTrainName = CursorUtil.getColumnIndexOrThrow(_cursor, "trainName");
          final int _cursorIndexOfTariffStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffStatusId");
          final int _cursorIndexOfReceiptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNumber");
          final int _cursorIndexOfGReceiptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "gReceiptNumber");
          final int _cursorIndexOfIsTicketValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isTicketValid");
          final int _cursorIndexOfTicketTariffProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketTariffProductId");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "general");
          // The list is sized to the row count. When no ticket matches, the loop never runs and an
          // empty list is returned, not null.
          final List<TicketData> _result = new ArrayList<TicketData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TicketData _item;
            _item = new TicketData();
            // Primitive columns are read directly. Nullable text columns are checked with isNull
            // first so that a NULL becomes a Java null instead of a string.
            _item.setStationId(_cursor.getInt(_cursorIndexOfStationId));
            _item.setEntryStationName(_cursor.isNull(_cursorIndexOfEntryStationName) ? null : _cursor.getString(_cursorIndexOfEntryStationName));
            _item.setExitStationName(_cursor.isNull(_cursorIndexOfExitStationName) ? null : _cursor.getString(_cursorIndexOfExitStationName));
            _item.setDateTicketBought(_cursor.isNull(_cursorIndexOfDateTicketBought) ? null : _cursor.getString(_cursorIndexOfDateTicketBought));
            _item.setDateTraveling(_cursor.isNull(_cursorIndexOfDateTraveling) ? null : _cursor.getString(_cursorIndexOfDateTraveling));
            _item.setDateTravelingWithDay(_cursor.isNull(_cursorIndexOfDateTravelingWithDay) ? null : _cursor.getString(_cursorIndexOfDateTravelingWithDay));
            _item.setTravelClass(_cursor.isNull(_cursorIndexOfTravelClass) ? null : _cursor.getString(_cursorIndexOfTravelClass));
            _item.setTicketTypeTraveling(_cursor.isNull(_cursorIndexOfTicketTypeTraveling) ? null : _cursor.getString(_cursorIndexOfTicketTypeTraveling));
            _item.setTypeClass(_cursor.getInt(_cursorIndexOfTypeClass));
            _item.setQrCode(_cursor.isNull(_cursorIndexOfQrCode) ? null : _cursor.getString(_cursorIndexOfQrCode));
            _item.setPrice(_cursor.getDouble(_cursorIndexOfPrice));
            _item.setTicketId(_cursor.isNull(_cursorIndexOfTicketId) ? null : _cursor.getString(_cursorIndexOfTicketId));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            // Reverses the 1/0 encoding used by the binders. For example, 1 gives true, 0 gives
            // false, and any other non-zero value also gives true.
            _item.setFavourite(_tmp != 0);
            _item.setTrainName(_cursor.getInt(_cursorIndexOfTrainName));
            _item.setTariffStatusId(_cursor.getInt(_cursorIndexOfTariffStatusId));
            _item.setReceiptNumber(_cursor.getLong(_cursorIndexOfReceiptNumber));
            _item.setGReceiptNumber(_cursor.isNull(_cursorIndexOfGReceiptNumber) ? null : _cursor.getString(_cursorIndexOfGReceiptNumber));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTicketValid);
            _item.setTicketValid(_tmp_1 != 0);
            _item.setTicketTariffProductId(_cursor.getInt(_cursorIndexOfTicketTariffProductId));
            // startDate is read as a long to match the bindLong used when writing, and it is the
            // column the SQL above orders by.
            _item.setStartDate(_cursor.getLong(_cursorIndexOfStartDate));
            _item.setEndDate(_cursor.getLong(_cursorIndexOfEndDate));
            _item.setGeneral(_cursor.getInt(_cursorIndexOfGeneral));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed whether mapping succeeds or throws, so a failed subscription does
          // not leak it.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<List<TicketData>> getTicketsArchived() {
    // Selects only rows whose status is 0, latest startDate first. Rows with any status other than
    // 0 or 1 appear in neither this list nor the active list, only in selectAllTickets.
    final String _sql = "SELECT * FROM ticket WHERE status = 0  ORDER BY startDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same lifecycle as the active query: the query reruns on each subscription, and the statement
    // is released only when the Callable is finalized.
    return RxRoom.createSingle(new Callable<List<TicketData>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<TicketData> call() throws Exception {
        // The column lookup and row mapping that follow repeat getTicketsActive field for field,
        // so a new column must be added to all three readers and both binders.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final int _cursorIndexOfEntryStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "entryStationName");
          final int _cursorIndexOfExitStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "exitStationName");
          final int _cursorIndexOfDateTicketBought = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTicketBought");
          final int _cursorIndexOfDateTraveling = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTraveling");
          final int _cursorIndexOfDateTravelingWithDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTravelingWithDay");
          final int _cursorIndexOfTravelClass = CursorUtil.getColumnIndexOrThrow(_cursor, "travelClass");
          final int _cursorIndexOfTicketTypeTraveling = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketTypeTraveling");
          final int _cursorIndexOfTypeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "typeClass");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfTrainName = CursorUtil.getColumnIndexOrThrow(_cursor, "trainName");
          final int _cursorIndexOfTariffStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffStatusId");
          final int _cursorIndexOfReceiptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNumber");
          final int _cursorIndexOfGReceiptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "gReceiptNumber");
          final int _cursorIndexOfIsTicketValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isTicketValid");
          final int _cursorIndexOfTicketTariffProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketTariffProductId");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "general");
          final List<TicketData> _result = new ArrayList<TicketData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TicketData _item;
            _item = new TicketData();
            _item.setStationId(_cursor.getInt(_cursorIndexOfStationId));
            _item.setEntryStationName(_cursor.isNull(_cursorIndexOfEntryStationName) ? null : _cursor.getString(_cursorIndexOfEntryStationName));
            _item.setExitStationName(_cursor.isNull(_cursorIndexOfExitStationName) ? null : _cursor.getString(_cursorIndexOfExitStationName));
            _item.setDateTicketBought(_cursor.isNull(_cursorIndexOfDateTicketBought) ? null : _cursor.getString(_cursorIndexOfDateTicketBought));
            _item.setDateTraveling(_cursor.isNull(_cursorIndexOfDateTraveling) ? null : _cursor.getString(_cursorIndexOfDateTraveling));
            _item.setDateTravelingWithDay(_cursor.isNull(_cursorIndexOfDateTravelingWithDay) ? null : _cursor.getString(_cursorIndexOfDateTravelingWithDay));
            _item.setTravelClass(_cursor.isNull(_cursorIndexOfTravelClass) ? null : _cursor.getString(_cursorIndexOfTravelClass));
            _item.setTicketTypeTraveling(_cursor.isNull(_cursorIndexOfTicketTypeTraveling) ? null : _cursor.getString(_cursorIndexOfTicketTypeTraveling));
            _item.setTypeClass(_cursor.getInt(_cursorIndexOfTypeClass));
            _item.setQrCode(_cursor.isNull(_cursorIndexOfQrCode) ? null : _cursor.getString(_cursorIndexOfQrCode));
            _item.setPrice(_cursor.getDouble(_cursorIndexOfPrice));
            _item.setTicketId(_cursor.isNull(_cursorIndexOfTicketId) ? null : _cursor.getString(_cursorIndexOfTicketId));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            // Any non-zero stored value reads back as a favourite.
            _item.setFavourite(_tmp != 0);
            _item.setTrainName(_cursor.getInt(_cursorIndexOfTrainName));
            _item.setTariffStatusId(_cursor.getInt(_cursorIndexOfTariffStatusId));
            _item.setReceiptNumber(_cursor.getLong(_cursorIndexOfReceiptNumber));
            _item.setGReceiptNumber(_cursor.isNull(_cursorIndexOfGReceiptNumber) ? null : _cursor.getString(_cursorIndexOfGReceiptNumber));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTicketValid);
            _item.setTicketValid(_tmp_1 != 0);
            _item.setTicketTariffProductId(_cursor.getInt(_cursorIndexOfTicketTariffProductId));
            _item.setStartDate(_cursor.getLong(_cursorIndexOfStartDate));
            _item.setEndDate(_cursor.getLong(_cursorIndexOfEndDate));
            _item.setGeneral(_cursor.getInt(_cursorIndexOfGeneral));
            _result.add(_item);
          }
          // Returns an empty list when no archived ticket exists.
          return _result;
        } finally {
          // The cursor is closed in every outcome, as in the other readers.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<List<TicketData>> selectAllTickets() {
    // Returns every ticket whatever its status, ordered by the stationId key in ascending order.
    final String _sql = "SELECT * FROM ticket ORDER BY stationId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is deferred until subscription, like the filtered reads, and its statement is
    // released in finalize.
    return RxRoom.createSingle(new Callable<List<TicketData>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<TicketData> call() throws Exception {
        // Reads the same 23 columns in the same way as the two filtered queries.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final int _cursorIndexOfEntryStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "entryStationName");
          final int _cursorIndexOfExitStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "exitStationName");
          final int _cursorIndexOfDateTicketBought = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTicketBought");
          final int _cursorIndexOfDateTraveling = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTraveling");
          final int _cursorIndexOfDateTravelingWithDay = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTravelingWithDay");
          final int _cursorIndexOfTravelClass = CursorUtil.getColumnIndexOrThrow(_cursor, "travelClass");
          final int _cursorIndexOfTicketTypeTraveling = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketTypeTraveling");
          final int _cursorIndexOfTypeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "typeClass");
          final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfTrainName = CursorUtil.getColumnIndexOrThrow(_cursor, "trainName");
          final int _cursorIndexOfTariffStatusId = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffStatusId");
          final int _cursorIndexOfReceiptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNumber");
          final int _cursorIndexOfGReceiptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "gReceiptNumber");
          final int _cursorIndexOfIsTicketValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isTicketValid");
          final int _cursorIndexOfTicketTariffProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketTariffProductId");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfGeneral = CursorUtil.getColumnIndexOrThrow(_cursor, "general");
          final List<TicketData> _result = new ArrayList<TicketData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TicketData _item;
            _item = new TicketData();
            _item.setStationId(_cursor.getInt(_cursorIndexOfStationId));
            _item.setEntryStationName(_cursor.isNull(_cursorIndexOfEntryStationName) ? null : _cursor.getString(_cursorIndexOfEntryStationName));
            _item.setExitStationName(_cursor.isNull(_cursorIndexOfExitStationName) ? null : _cursor.getString(_cursorIndexOfExitStationName));
            _item.setDateTicketBought(_cursor.isNull(_cursorIndexOfDateTicketBought) ? null : _cursor.getString(_cursorIndexOfDateTicketBought));
            _item.setDateTraveling(_cursor.isNull(_cursorIndexOfDateTraveling) ? null : _cursor.getString(_cursorIndexOfDateTraveling));
            _item.setDateTravelingWithDay(_cursor.isNull(_cursorIndexOfDateTravelingWithDay) ? null : _cursor.getString(_cursorIndexOfDateTravelingWithDay));
            _item.setTravelClass(_cursor.isNull(_cursorIndexOfTravelClass) ? null : _cursor.getString(_cursorIndexOfTravelClass));
            _item.setTicketTypeTraveling(_cursor.isNull(_cursorIndexOfTicketTypeTraveling) ? null : _cursor.getString(_cursorIndexOfTicketTypeTraveling));
            _item.setTypeClass(_cursor.getInt(_cursorIndexOfTypeClass));
            _item.setQrCode(_cursor.isNull(_cursorIndexOfQrCode) ? null : _cursor.getString(_cursorIndexOfQrCode));
            _item.setPrice(_cursor.getDouble(_cursorIndexOfPrice));
            _item.setTicketId(_cursor.isNull(_cursorIndexOfTicketId) ? null : _cursor.getString(_cursorIndexOfTicketId));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            _item.setFavourite(_tmp != 0);
            _item.setTrainName(_cursor.getInt(_cursorIndexOfTrainName));
            _item.setTariffStatusId(_cursor.getInt(_cursorIndexOfTariffStatusId));
            _item.setReceiptNumber(_cursor.getLong(_cursorIndexOfReceiptNumber));
            _item.setGReceiptNumber(_cursor.isNull(_cursorIndexOfGReceiptNumber) ? null : _cursor.getString(_cursorIndexOfGReceiptNumber));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTicketValid);
            _item.setTicketValid(_tmp_1 != 0);
            _item.setTicketTariffProductId(_cursor.getInt(_cursorIndexOfTicketTariffProductId));
            _item.setStartDate(_cursor.getLong(_cursorIndexOfStartDate));
            _item.setEndDate(_cursor.getLong(_cursorIndexOfEndDate));
            _item.setGeneral(_cursor.getInt(_cursorIndexOfGeneral));
            _result.add(_item);
          }
          // The result holds one TicketData per row, in stationId order.
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public void delete(final TicketData ticket) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the delete keyed on the ticket's stationId. Its returned row count is not
      // used, so deleting a missing ticket is silent.
      __deletionAdapterOfTicket.handle(ticket);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TicketData ticket) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A ticket with stationId 0 is inserted with NULL in that column through nullif. Any other
      // value replaces a conflicting row.
      __insertionAdapterOfTicket.insert(ticket);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TicketData ticket) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row whose stationId matches the ticket's. If no such row exists, nothing is
      // written.
      __updateAdapterOfTicket.handle(ticket);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<TicketData> tickets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All tickets in the list are written in one transaction. If any insert throws,
      // endTransaction runs without a successful mark and none of them are kept. An empty list
      // commits nothing.
      __insertionAdapterOfTicket.insert(tickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<TicketData> tickets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple applies the update to each ticket in turn inside this one transaction, so a
      // failure on any ticket rolls back the updates made before it.
      __updateAdapterOfTicket.handleMultiple(tickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
