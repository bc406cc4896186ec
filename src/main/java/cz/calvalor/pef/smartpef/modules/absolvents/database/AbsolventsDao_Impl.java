/*
 * Implements the absolvent DAO over the Room table searched_absolvent: it inserts, updates, clears
 * and reads SearchedAbsolvent rows. Every method runs its Callable through CoroutinesRoom.execute,
 * so it suspends the calling coroutine and delivers its result through the continuation. The
 * degree and faculty lists are stored as JSON text, written by AbsolventsConverter when binding
 * and parsed back by it when reading. The converter is fetched lazily from the database and shared
 * by both adapters and both queries.
 */
package cz.calvalor.pef.smartpef.modules.absolvents.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventDetailDegreeResponse;
import cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsFacultyResponse;
import cz.calvalor.pef.smartpef.modules.absolvents.database.entities.SearchedAbsolvent;
import cz.calvalor.pef.smartpef.modules.absolvents.database.util.AbsolventsConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AbsolventsDao_Impl implements AbsolventsDao {
  // Database that every statement, transaction and converter lookup goes through.
  private final RoomDatabase __db;

  // Holds the INSERT statement. Each call binds one entity into it.
  private final EntityInsertionAdapter<SearchedAbsolvent> __insertionAdapterOfSearchedAbsolvent;

  // Holds the id-keyed UPDATE statement. handle() runs it for one entity.
  private final EntityDeletionOrUpdateAdapter<SearchedAbsolvent> __updateAdapterOfSearchedAbsolvent;

  // Compiled DELETE statement shared across calls. Each acquire() must be paired with a release().
  private final SharedSQLiteStatement __preparedStmtOfDeleteSearchedAbsolvents;

  // Null until __absolventsConverter() first runs, so read it only through that method.
  private AbsolventsConverter __absolventsConverter;

  public AbsolventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchedAbsolvent = new EntityInsertionAdapter<SearchedAbsolvent>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a constraint conflict such as a duplicate id throws. The caller's
        // transaction is then not marked successful, so nothing is written.
        return "INSERT OR ABORT INTO `searched_absolvent` (`id`,`email`,`firstname`,`lastname`,`birthname`,`degrees_before`,`degrees_after`,`faculties`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, SearchedAbsolvent entity) {
        // Placeholders are 1-based and follow the column list: 1 is id through 9 is created_at. A
        // null id binds SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // Email, first name and last name have no null branch, unlike id and birthname.
        statement.bindString(2, entity.getEmail());
        statement.bindString(3, entity.getFirstName());
        statement.bindString(4, entity.getLastName());
        if (entity.getBirthname() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBirthname());
        }
        // The lists are stored as JSON text. The read methods parse them with jsonToDegrees and
        // jsonToFaculties, so both directions must use the same format.
        statement.bindString(6, __absolventsConverter().degreesToJson(entity.getDegreesBeforeName()));
        statement.bindString(7, __absolventsConverter().degreesToJson(entity.getDegreesAfterName()));
        statement.bindString(8, __absolventsConverter().facultiesToJson(entity.getFaculties()));
        // created_at is the value getLastSearchAbsolvents sorts on.
        statement.bindLong(9, entity.getCreatedAt());
      }
    };
    this.__updateAdapterOfSearchedAbsolvent = new EntityDeletionOrUpdateAdapter<SearchedAbsolvent>(__db) {
      @Override
      protected String createQuery() {
        // SET also writes id, but with the same value that the WHERE matches, so the key does not
        // change.
        return "UPDATE OR ABORT `searched_absolvent` SET `id` = ?,`email` = ?,`firstname` = ?,`lastname` = ?,`birthname` = ?,`degrees_before` = ?,`degrees_after` = ?,`faculties` = ?,`created_at` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, SearchedAbsolvent entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindString(2, entity.getEmail());
        statement.bindString(3, entity.getFirstName());
        statement.bindString(4, entity.getLastName());
        if (entity.getBirthname() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBirthname());
        }
        statement.bindString(6, __absolventsConverter().degreesToJson(entity.getDegreesBeforeName()));
        statement.bindString(7, __absolventsConverter().degreesToJson(entity.getDegreesAfterName()));
        statement.bindString(8, __absolventsConverter().facultiesToJson(entity.getFaculties()));
        statement.bindLong(9, entity.getCreatedAt());
        // Placeholder 10 repeats the id for the WHERE clause. With a null id the clause becomes id
        // = NULL, which SQL never treats as true, so no row is updated and no error is raised.
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getId());
        }
      }
    };
    // With no WHERE clause, this removes every row in the table.
    this.__preparedStmtOfDeleteSearchedAbsolvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM searched_absolvent";
        return _query;
      }
    };
  }

  @Override
  public Object insertSearchedAbsolvent(final SearchedAbsolvent searchedAbsolvent,
      final Continuation<? super Unit> $completion) {
    // Passing true runs the Callable in a transaction context off the caller's thread and resumes
    // $completion when it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
        // block rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchedAbsolvent.insert(searchedAbsolvent);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSearchedAbsolvent(final SearchedAbsolvent searchedAbsolvent,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An entity whose id matches no row changes nothing, and handle still returns normally.
          __updateAdapterOfSearchedAbsolvent.handle(searchedAbsolvent);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteSearchedAbsolvents(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The outer finally returns the statement for reuse even when the delete or the
        // transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearchedAbsolvents.acquire();
        try {
          __db.beginTransaction();
          try {
            // The returned count of deleted rows is ignored.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteSearchedAbsolvents.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getLastSearchAbsolvents(
      final Continuation<? super List<SearchedAbsolvent>> $completion) {
    // Returns the five newest searches. For example, with seven rows whose created_at values are
    // 10 to 70, the result is 70, 60, 50, 40, 30. With fewer than five rows all of them are
    // returned, and an empty table gives an empty list.
    final String _sql = "SELECT * FROM searched_absolvent ORDER BY created_at DESC LIMIT 5";
    // Takes a pooled query with zero bind arguments. It is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false means the read does not run in a transaction. The cancellation signal ties the
    // query to the coroutine's cancellation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SearchedAbsolvent>>() {
      @Override
      public List<SearchedAbsolvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up once, before the loop. getColumnIndexOrThrow throws if
          // the table lacks a column, for example after a schema change.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
          final int _cursorIndexOfBirthname = CursorUtil.getColumnIndexOrThrow(_cursor, "birthname");
          final int _cursorIndexOfDegreesBeforeName = CursorUtil.getColumnIndexOrThrow(_cursor, "degrees_before");
          final int _cursorIndexOfDegreesAfterName = CursorUtil.getColumnIndexOrThrow(_cursor, "degrees_after");
          final int _cursorIndexOfFaculties = CursorUtil.getColumnIndexOrThrow(_cursor, "faculties");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          // Sized from the row count, so at most five slots are allocated here.
          final List<SearchedAbsolvent> _result = new ArrayList<SearchedAbsolvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchedAbsolvent _item;
            final Long _tmpId;
            // id and birthname are the only columns checked with isNull. A NULL in either becomes
            // a Java null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpBirthname;
            if (_cursor.isNull(_cursorIndexOfBirthname)) {
              _tmpBirthname = null;
            } else {
              _tmpBirthname = _cursor.getString(_cursorIndexOfBirthname);
            }
            final List<AbsolventDetailDegreeResponse> _tmpDegreesBeforeName;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDegreesBeforeName);
            // If the converter gives null for the stored text, an IllegalStateException aborts the
            // whole read and drops rows already gathered. The finally block still closes the
            // cursor.
            final List<AbsolventDetailDegreeResponse> _tmp_1 = __absolventsConverter().jsonToDegrees(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventDetailDegreeResponse>', but it was NULL.");
            } else {
              _tmpDegreesBeforeName = _tmp_1;
            }
            final List<AbsolventDetailDegreeResponse> _tmpDegreesAfterName;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDegreesAfterName);
            final List<AbsolventDetailDegreeResponse> _tmp_3 = __absolventsConverter().jsonToDegrees(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventDetailDegreeResponse>', but it was NULL.");
            } else {
              _tmpDegreesAfterName = _tmp_3;
            }
            final List<AbsolventsFacultyResponse> _tmpFaculties;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfFaculties);
            final List<AbsolventsFacultyResponse> _tmp_5 = __absolventsConverter().jsonToFaculties(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsFacultyResponse>', but it was NULL.");
            } else {
              _tmpFaculties = _tmp_5;
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            // Constructor arguments follow the same column order used by the insert binding.
            _item = new SearchedAbsolvent(_tmpId,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpBirthname,_tmpDegreesBeforeName,_tmpDegreesAfterName,_tmpFaculties,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query both happen in finally, so they are
          // freed on error paths as well.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllSearchedAbsolvents(
      final Continuation<? super List<SearchedAbsolvent>> $completion) {
    // With no ORDER BY, SQLite does not fix the row order.
    final String _sql = "SELECT * FROM searched_absolvent";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SearchedAbsolvent>>() {
      @Override
      public List<SearchedAbsolvent> call() throws Exception {
        // Uses the same row mapping as getLastSearchAbsolvents. Any column change must be made in
        // both loops.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastname");
          final int _cursorIndexOfBirthname = CursorUtil.getColumnIndexOrThrow(_cursor, "birthname");
          final int _cursorIndexOfDegreesBeforeName = CursorUtil.getColumnIndexOrThrow(_cursor, "degrees_before");
          final int _cursorIndexOfDegreesAfterName = CursorUtil.getColumnIndexOrThrow(_cursor, "degrees_after");
          final int _cursorIndexOfFaculties = CursorUtil.getColumnIndexOrThrow(_cursor, "faculties");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final List<SearchedAbsolvent> _result = new ArrayList<SearchedAbsolvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchedAbsolvent _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpBirthname;
            if (_cursor.isNull(_cursorIndexOfBirthname)) {
              _tmpBirthname = null;
            } else {
              _tmpBirthname = _cursor.getString(_cursorIndexOfBirthname);
            }
            final List<AbsolventDetailDegreeResponse> _tmpDegreesBeforeName;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDegreesBeforeName);
            final List<AbsolventDetailDegreeResponse> _tmp_1 = __absolventsConverter().jsonToDegrees(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventDetailDegreeResponse>', but it was NULL.");
            } else {
              _tmpDegreesBeforeName = _tmp_1;
            }
            final List<AbsolventDetailDegreeResponse> _tmpDegreesAfterName;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDegreesAfterName);
            final List<AbsolventDetailDegreeResponse> _tmp_3 = __absolventsConverter().jsonToDegrees(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventDetailDegreeResponse>', but it was NULL.");
            } else {
              _tmpDegreesAfterName = _tmp_3;
            }
            final List<AbsolventsFacultyResponse> _tmpFaculties;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfFaculties);
            final List<AbsolventsFacultyResponse> _tmp_5 = __absolventsConverter().jsonToFaculties(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<cz.calvalor.pef.smartpef.modules.absolvents.data.AbsolventsFacultyResponse>', but it was NULL.");
            } else {
              _tmpFaculties = _tmp_5;
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new SearchedAbsolvent(_tmpId,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpBirthname,_tmpDegreesBeforeName,_tmpDegreesAfterName,_tmpFaculties,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Names the converter class the database must have registered for __absolventsConverter() to
  // find.
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(AbsolventsConverter.class);
  }

  // synchronized makes concurrent first calls fetch and store the converter in turn, and every
  // later call returns the cached instance.
  private synchronized AbsolventsConverter __absolventsConverter() {
    if (__absolventsConverter == null) {
      __absolventsConverter = __db.getTypeConverter(AbsolventsConverter.class);
    }
    return __absolventsConverter;
  }
}
