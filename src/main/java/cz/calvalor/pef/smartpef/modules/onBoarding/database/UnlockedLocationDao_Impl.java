/*
 * Implements UnlockedLocationDao on Room, storing UnlockedLocation rows in the unlocked_locations
 * table with the columns _id, locations and testsDone. The constructor builds three statement
 * adapters, one each for insert, delete and update. Each write runs in its own transaction through
 * CoroutinesRoom.execute and completes the caller's Continuation. The two reads bind a
 * RoomSQLiteQuery, walk the cursor and map rows back to UnlockedLocation. Both integer-list
 * columns pass through one IntListTypeConverter: lists become strings on write, and strings become
 * lists on read.
 */
package cz.calvalor.pef.smartpef.modules.onBoarding.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.calvalor.pef.smartpef.modules.onBoarding.model.UnlockedLocation;
import cz.calvalor.pef.smartpef.modules.study.utils.IntListTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UnlockedLocationDao_Impl implements UnlockedLocationDao {
  private final RoomDatabase __db;

  // Each adapter compiles the SQL from its createQuery once and refills the ? slots through bind
  // on every use.
  private final EntityInsertionAdapter<UnlockedLocation> __insertionAdapterOfUnlockedLocation;

  private final EntityDeletionOrUpdateAdapter<UnlockedLocation> __deletionAdapterOfUnlockedLocation;

  private final EntityDeletionOrUpdateAdapter<UnlockedLocation> __updateAdapterOfUnlockedLocation;

  // One converter serves both directions. Writes call fromList and reads call toList, so the
  // stored text format for locations and testsDone is whatever these two methods agree on.
  private final IntListTypeConverter __intListTypeConverter = new IntListTypeConverter();

  public UnlockedLocationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUnlockedLocation = new EntityInsertionAdapter<UnlockedLocation>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that inserting an object whose _id already exists removes the old row
        // and stores the new one instead of failing, so insert also acts as an overwrite.
        return "INSERT OR REPLACE INTO `unlocked_locations` (`_id`,`locations`,`testsDone`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final UnlockedLocation value) {
        // The id is a nullable Integer. A missing id is bound as SQL NULL, because unboxing null
        // for bindLong would throw a NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // When the converter returns null, the column gets NULL instead of a string. The same
        // holds for testsDone below.
        final String _tmp = __intListTypeConverter.fromList(value.getLocations());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __intListTypeConverter.fromList(value.getTestsDone());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfUnlockedLocation = new EntityDeletionOrUpdateAdapter<UnlockedLocation>(__db) {
      @Override
      protected String createQuery() {
        // Only the primary key is bound, so the other fields of the passed object play no part in
        // which row is deleted.
        return "DELETE FROM `unlocked_locations` WHERE `_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final UnlockedLocation value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfUnlockedLocation = new EntityDeletionOrUpdateAdapter<UnlockedLocation>(__db) {
      @Override
      protected String createQuery() {
        // _id appears twice. Slot 1 sets the new value and slot 4 selects the row, and both come
        // from the same getId(), so the key stays unchanged. OR ABORT makes a constraint violation
        // abort the statement and raise an exception.
        return "UPDATE OR ABORT `unlocked_locations` SET `_id` = ?,`locations` = ?,`testsDone` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final UnlockedLocation value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final String _tmp = __intListTypeConverter.fromList(value.getLocations());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __intListTypeConverter.fromList(value.getTestsDone());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // Slot 4 is the WHERE key. With a null id, the condition `_id = NULL` is never true in
        // SQL, so no row is updated.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
  }

  @Override
  public Object insert(final UnlockedLocation obj, final Continuation<? super Long> continuation) {
    // The true flag marks the callable as transactional for CoroutinesRoom. The returned Object is
    // either the result or the coroutine suspension marker, as usual for a suspend function called
    // from Java.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in the
        // finally block then rolls the transaction back instead of committing.
        __db.beginTransaction();
        try {
          // The value is the rowid of the inserted row. With OR REPLACE, an existing _id leads to
          // a new row under that key.
          final Long _result = __insertionAdapterOfUnlockedLocation.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final UnlockedLocation obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the DELETE for obj and its row count is dropped, so deleting an object
          // whose id is not in the table finishes quietly with Unit.
          __deletionAdapterOfUnlockedLocation.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final UnlockedLocation obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with delete, a row count of zero, for example for an id absent from the table, is
          // not reported to the caller.
          __updateAdapterOfUnlockedLocation.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findById(final int id, final Continuation<? super UnlockedLocation> continuation) {
    final String _sql = "SELECT * FROM unlocked_locations WHERE _id = ?";
    // acquire reserves exactly one bind slot, which is filled from id just below. Statements come
    // from a shared pool and must be released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal is passed to CoroutinesRoom so that cancelling the calling coroutine can cancel
    // the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: this read runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UnlockedLocation>() {
      @Override
      public UnlockedLocation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before any row is read. A missing column
          // throws IllegalArgumentException instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "locations");
          final int _cursorIndexOfTestsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "testsDone");
          final UnlockedLocation _result;
          // Only the first row is read. Since _id is matched by equality, an unknown id gives an
          // empty cursor, and the method yields null.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final List<Integer> _tmpLocations;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLocations)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLocations);
            }
            // toList is called even when the column is NULL, so what a null string turns into is
            // decided by the converter.
            _tmpLocations = __intListTypeConverter.toList(_tmp);
            final List<Integer> _tmpTestsDone;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTestsDone)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTestsDone);
            }
            _tmpTestsDone = __intListTypeConverter.toList(_tmp_1);
            // For example, a row with _id 3 yields UnlockedLocation(3, toList(locations),
            // toList(testsDone)).
            _result = new UnlockedLocation(_tmpId,_tmpLocations,_tmpTestsDone);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // These steps run whether the mapping succeeds or throws. The cursor is closed, and the
          // statement goes back to the pool, so _statement must not be used after this.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<UnlockedLocation>> continuation) {
    final String _sql = "SELECT * FROM unlocked_locations";
    // Zero bind slots: the query has no parameters and returns every row of the table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UnlockedLocation>>() {
      @Override
      public List<UnlockedLocation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "locations");
          final int _cursorIndexOfTestsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "testsDone");
          // The list is sized from the cursor's row count. An empty table gives an empty list,
          // never null.
          final List<UnlockedLocation> _result = new ArrayList<UnlockedLocation>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // stops after the last.
          while(_cursor.moveToNext()) {
            final UnlockedLocation _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final List<Integer> _tmpLocations;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLocations)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLocations);
            }
            _tmpLocations = __intListTypeConverter.toList(_tmp);
            final List<Integer> _tmpTestsDone;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTestsDone)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTestsDone);
            }
            _tmpTestsDone = __intListTypeConverter.toList(_tmp_1);
            _item = new UnlockedLocation(_tmpId,_tmpLocations,_tmpTestsDone);
            _result.add(_item);
          }
          // The list keeps the order in which the cursor returned the rows. The query has no ORDER
          // BY.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty list: this class asks for no externally supplied converters, because the
  // IntListTypeConverter it uses is constructed in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
