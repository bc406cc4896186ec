/*
 * Implements the attendance DAO for the day_template table on a Room database. Three adapters turn
 * a DayTemplateEntity into bound SQL parameters for insert, delete and update, and three queries
 * turn cursor rows back into entities. In both directions the records and non_academic_work
 * columns pass through one AttendanceConverters instance, which maps between the entity's list and
 * object and their stored string form. Writes and one-shot reads are handed to
 * CoroutinesRoom.execute with the caller's Continuation, while getDayTemplatesFlow returns a Flow
 * that reruns its query whenever day_template is invalidated.
 */
package cz.calvalor.pef.smartpef.modules.attendance.database;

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

import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedNonAcademicWork;
import cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem;
import cz.calvalor.pef.smartpef.modules.attendance.database.entities.DayTemplateEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AttendanceDao_Impl implements AttendanceDao {
  // Shared by every adapter, transaction and query below: writes open transactions on it and reads
  // run cursors against it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DayTemplateEntity> __insertionAdapterOfDayTemplateEntity;

  private final EntityDeletionOrUpdateAdapter<DayTemplateEntity> __deletionAdapterOfDayTemplateEntity;

  private final EntityDeletionOrUpdateAdapter<DayTemplateEntity> __updateAdapterOfDayTemplateEntity;

  // One converter object serves both the write adapters and the read loops, so the to- and from-
  // methods for each column must stay compatible for a stored row to read back as the same entity.
  private final AttendanceConverters __attendanceConverters = new AttendanceConverters();

  // Builds the three adapters once per DAO; in the insert and update adapters, the parameter
  // positions used by bind must match the column order in createQuery.
  public AttendanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDayTemplateEntity = new EntityInsertionAdapter<DayTemplateEntity>(__db) {
      @Override
      protected String createQuery() {
        // REPLACE means a row whose template_id already exists is deleted and rewritten instead of
        // raising a conflict, so an entity with templateId 5 overwrites row 5. nullif turns a
        // bound id of 0 into NULL, so an entity with templateId 0 is stored with a NULL key, which
        // SQLite replaces with a new rowid when template_id is an INTEGER PRIMARY KEY.
        return "INSERT OR REPLACE INTO `day_template` (`template_id`,`name`,`contract_id`,`note`,`records`,`non_academic_work`,`itemId`,`label`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DayTemplateEntity value) {
        // Positions 1 to 8 follow the column list in the INSERT text; reordering columns there
        // needs the same reordering here.
        stmt.bindLong(1, value.getTemplateId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getContractId());
        stmt.bindString(4, value.getNote());
        // The record list is always bound with bindString, so the converter has to produce a
        // non-null string for it; only position 6 has a NULL path.
        final String _tmp = __attendanceConverters.fromNewAttendanceRecordList(value.getWorkRecords());
        stmt.bindString(5, _tmp);
        final String _tmp_1 = __attendanceConverters.fromMappedNonAcademicWork(value.getNonAcademicWork());
        // A null converted value is stored as SQL NULL, which the readers below map back to a null
        // field without calling the converter.
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        stmt.bindString(7, value.getItemId());
        stmt.bindString(8, value.getLabel());
      }
    };
    this.__deletionAdapterOfDayTemplateEntity = new EntityDeletionOrUpdateAdapter<DayTemplateEntity>(__db) {
      @Override
      protected String createQuery() {
        // Deletes by primary key only: the other fields of the passed entity are ignored, and an
        // id that matches no row deletes nothing.
        return "DELETE FROM `day_template` WHERE `template_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DayTemplateEntity value) {
        stmt.bindLong(1, value.getTemplateId());
      }
    };
    this.__updateAdapterOfDayTemplateEntity = new EntityDeletionOrUpdateAdapter<DayTemplateEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation fail the statement; the exception propagates out
        // of the adapter, and update's transaction is then rolled back.
        return "UPDATE OR ABORT `day_template` SET `template_id` = ?,`name` = ?,`contract_id` = ?,`note` = ?,`records` = ?,`non_academic_work` = ?,`itemId` = ?,`label` = ? WHERE `template_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DayTemplateEntity value) {
        stmt.bindLong(1, value.getTemplateId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getContractId());
        stmt.bindString(4, value.getNote());
        final String _tmp = __attendanceConverters.fromNewAttendanceRecordList(value.getWorkRecords());
        stmt.bindString(5, _tmp);
        final String _tmp_1 = __attendanceConverters.fromMappedNonAcademicWork(value.getNonAcademicWork());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        stmt.bindString(7, value.getItemId());
        stmt.bindString(8, value.getLabel());
        // template_id is bound twice from the same getter, at 1 for SET and at 9 for WHERE, so an
        // update never moves a row to a new key; for templateId 5 both positions get 5. An id that
        // matches no row updates nothing.
        stmt.bindLong(9, value.getTemplateId());
      }
    };
  }

  @Override
  public Object insert(final DayTemplateEntity obj, final Continuation<? super Long> $completion) {
    // The true argument marks this work as a transaction for Room's coroutine dispatch; the row id
    // returned by the callable reaches the caller through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only if the adapter returns normally, so any
        // exception leaves the transaction unmarked and endTransaction in finally rolls it back.
        __db.beginTransaction();
        try {
          // Returns the row id SQLite reports for the insert, which can differ from obj's
          // templateId when that id was 0 and nullif left the key to the database.
          long _result = __insertionAdapterOfDayTemplateEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final DayTemplateEntity obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle reports how many rows it deleted, but the count is discarded and the caller
          // only receives Unit.
          __deletionAdapterOfDayTemplateEntity.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final DayTemplateEntity obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the same transaction pattern as insert; the affected-row count is discarded, so
          // updating a missing template completes without error.
          __updateAdapterOfDayTemplateEntity.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<DayTemplateEntity>> getDayTemplatesFlow(final String contractId) {
    final String _sql = "SELECT * FROM day_template WHERE contract_id=?";
    // Takes a pooled statement with one argument slot. It is bound once here, outside the
    // callable, and the same binding is reused on every rerun of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, contractId);
    // Observing only day_template makes the Flow requery after writes to that table invalidate it;
    // false means each run is a plain read, not a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"day_template"}, new Callable<List<DayTemplateEntity>>() {
      @Override
      public List<DayTemplateEntity> call() throws Exception {
        // The cursor is closed in finally, but the statement is not released here because the Flow
        // calls this callable again with the same bound statement.
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name on each run, so their physical order in the table does not
          // matter; a missing column throws instead of returning -1.
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfWorkRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
          final int _cursorIndexOfNonAcademicWork = CursorUtil.getColumnIndexOrThrow(_cursor, "non_academic_work");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          // Presizes the list to the row count; an unknown contractId yields an empty list, not
          // null.
          final List<DayTemplateEntity> _result = new ArrayList<DayTemplateEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DayTemplateEntity _item;
            final long _tmpTemplateId;
            _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpContractId;
            _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            final List<MappedWorkRecordItem> _tmpWorkRecords;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfWorkRecords);
            // The records column must decode to a non-null list; a null from the converter aborts
            // the whole query with IllegalStateException instead of producing an entity without
            // its list.
            final List<MappedWorkRecordItem> _tmp_1 = __attendanceConverters.toNewAttendanceRecordList(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem>', but it was NULL.");
            } else {
              _tmpWorkRecords = _tmp_1;
            }
            final MappedNonAcademicWork _tmpNonAcademicWork;
            final String _tmp_2;
            // Checking isNull first keeps null away from the converter: a stored string is
            // decoded, otherwise the field stays null.
            if (_cursor.isNull(_cursorIndexOfNonAcademicWork)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfNonAcademicWork);
            }
            final MappedNonAcademicWork _tmp_3 = _tmp_2 == null ? null : __attendanceConverters.toMappedNonAcademicWork(_tmp_2);
            _tmpNonAcademicWork = _tmp_3;
            final String _tmpItemId;
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            _item = new DayTemplateEntity(_tmpTemplateId,_tmpName,_tmpContractId,_tmpNote,_tmpWorkRecords,_tmpNonAcademicWork,_tmpItemId,_tmpLabel);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is finalized, because it must
      // stay bound for as long as the Flow can rerun the query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same SELECT as the Flow variant but only once, returning a snapshot list through
  // $completion that does not follow later writes.
  @Override
  public Object getDayTemplates(final String contractId,
      final Continuation<? super List<DayTemplateEntity>> $completion) {
    final String _sql = "SELECT * FROM day_template WHERE contract_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, contractId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DayTemplateEntity>>() {
      @Override
      public List<DayTemplateEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfWorkRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
          final int _cursorIndexOfNonAcademicWork = CursorUtil.getColumnIndexOrThrow(_cursor, "non_academic_work");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final List<DayTemplateEntity> _result = new ArrayList<DayTemplateEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DayTemplateEntity _item;
            final long _tmpTemplateId;
            _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpContractId;
            _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            final List<MappedWorkRecordItem> _tmpWorkRecords;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfWorkRecords);
            final List<MappedWorkRecordItem> _tmp_1 = __attendanceConverters.toNewAttendanceRecordList(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem>', but it was NULL.");
            } else {
              _tmpWorkRecords = _tmp_1;
            }
            final MappedNonAcademicWork _tmpNonAcademicWork;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNonAcademicWork)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfNonAcademicWork);
            }
            final MappedNonAcademicWork _tmp_3 = _tmp_2 == null ? null : __attendanceConverters.toMappedNonAcademicWork(_tmp_2);
            _tmpNonAcademicWork = _tmp_3;
            final String _tmpItemId;
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            _item = new DayTemplateEntity(_tmpTemplateId,_tmpName,_tmpContractId,_tmpNote,_tmpWorkRecords,_tmpNonAcademicWork,_tmpItemId,_tmpLabel);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // As a one-shot read, the statement goes back to the pool right after the cursor closes;
          // both steps sit in finally, so they also happen when mapping throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDayTemplateById(final long id,
      final Continuation<? super DayTemplateEntity> $completion) {
    // Uses the same column mapping as the list queries but filters on the primary key, so at most
    // one row is expected.
    final String _sql = "SELECT * FROM day_template WHERE template_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DayTemplateEntity>() {
      @Override
      public DayTemplateEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfContractId = CursorUtil.getColumnIndexOrThrow(_cursor, "contract_id");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfWorkRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "records");
          final int _cursorIndexOfNonAcademicWork = CursorUtil.getColumnIndexOrThrow(_cursor, "non_academic_work");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final DayTemplateEntity _result;
          // Only the first row is mapped; with no matching row the result is null, so callers must
          // handle a missing template.
          if(_cursor.moveToFirst()) {
            final long _tmpTemplateId;
            _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpContractId;
            _tmpContractId = _cursor.getString(_cursorIndexOfContractId);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            final List<MappedWorkRecordItem> _tmpWorkRecords;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfWorkRecords);
            final List<MappedWorkRecordItem> _tmp_1 = __attendanceConverters.toNewAttendanceRecordList(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.List<cz.calvalor.pef.smartpef.modules.attendance.data.mapperObjects.attendance.MappedWorkRecordItem>', but it was NULL.");
            } else {
              _tmpWorkRecords = _tmp_1;
            }
            final MappedNonAcademicWork _tmpNonAcademicWork;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfNonAcademicWork)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfNonAcademicWork);
            }
            final MappedNonAcademicWork _tmp_3 = _tmp_2 == null ? null : __attendanceConverters.toMappedNonAcademicWork(_tmp_2);
            _tmpNonAcademicWork = _tmp_3;
            final String _tmpItemId;
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            _result = new DayTemplateEntity(_tmpTemplateId,_tmpName,_tmpContractId,_tmpNote,_tmpWorkRecords,_tmpNonAcademicWork,_tmpItemId,_tmpLabel);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reports no converter classes for Room to supply, since the AttendanceConverters this class
  // uses is created directly in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
