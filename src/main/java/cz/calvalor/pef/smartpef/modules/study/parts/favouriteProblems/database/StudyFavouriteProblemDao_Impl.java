/*
 * Reads and writes the study_favourite_problems table through a Room database, mapping its _id and
 * problem_id columns to StudyFavouriteProblem objects. insert() and delete() are suspending
 * writes: each runs its prepared adapter inside a transaction through CoroutinesRoom.execute.
 * getAll() returns LiveData that reruns its query whenever the database's invalidation tracker
 * reports a change to the table. getByProblemId() is a one-shot suspending read that returns the
 * first match or null. All methods share the single database handle given to the constructor.
 */
package cz.calvalor.pef.smartpef.modules.study.parts.favouriteProblems.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.calvalor.pef.smartpef.modules.study.parts.favouriteProblems.StudyFavouriteProblem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StudyFavouriteProblemDao_Impl implements StudyFavouriteProblemDao {
  private final RoomDatabase __db;

  /**
   * One adapter serves every insert; it keeps the compiled INSERT statement and rebinds the
   * entity's values on each call.
   */
  private final EntityInsertionAdapter<StudyFavouriteProblem> __insertionAdapterOfStudyFavouriteProblem;

  /**
   * Deletes by _id alone, so problem_id plays no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<StudyFavouriteProblem> __deletionAdapterOfStudyFavouriteProblem;

  public StudyFavouriteProblemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudyFavouriteProblem = new EntityInsertionAdapter<StudyFavouriteProblem>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE replaces a row that clashes with an existing key or constraint, so inserting a
        // favourite that already exists overwrites it and does not throw.
        return "INSERT OR REPLACE INTO `study_favourite_problems` (`_id`,`problem_id`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final StudyFavouriteProblem entity) {
        // A null id is bound as SQL NULL instead of being unboxed into bindLong, which would throw
        // NullPointerException. problem_id below follows the same rule.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getProblemId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getProblemId());
        }
      }
    };
    this.__deletionAdapterOfStudyFavouriteProblem = new EntityDeletionOrUpdateAdapter<StudyFavouriteProblem>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `study_favourite_problems` WHERE `_id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final StudyFavouriteProblem entity) {
        // A null id produces `_id = NULL`, which in SQL matches no row, so deleting an entity
        // without an id removes nothing and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
  }

  @Override
  public Object insert(final StudyFavouriteProblem favouriteProblem,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStudyFavouriteProblem.insert(favouriteProblem);
          // Marking success before endTransaction commits the write. If insert throws, this line
          // is skipped and the finally block rolls the transaction back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure alike, so the transaction never stays open.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final StudyFavouriteProblem favouriteProblem,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Executes the DELETE bound to this entity's id. Finding no matching row is not treated
          // as an error.
          __deletionAdapterOfStudyFavouriteProblem.handle(favouriteProblem);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<StudyFavouriteProblem>> getAll() {
    final String _sql = "SELECT * FROM study_favourite_problems";
    // The statement has no argument slots. The LiveData may rerun the query many times, so the
    // statement is released only in finalize, never after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells the invalidation tracker which writes trigger a rerun. false
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"study_favourite_problems"}, false, new Callable<List<StudyFavouriteProblem>>() {
      @Override
      public List<StudyFavouriteProblem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfProblemId = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_id");
          // Presized to the row count, so the list does not grow while it is filled.
          final List<StudyFavouriteProblem> _result = new ArrayList<StudyFavouriteProblem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudyFavouriteProblem _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Integer _tmpProblemId;
            if (_cursor.isNull(_cursorIndexOfProblemId)) {
              _tmpProblemId = null;
            } else {
              _tmpProblemId = _cursor.getInt(_cursorIndexOfProblemId);
            }
            // For example, a row with _id 5 and problem_id 12 becomes StudyFavouriteProblem(5L,
            // 12). A NULL in either column arrives as null rather than 0.
            _item = new StudyFavouriteProblem(_tmpId,_tmpProblemId);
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

  @Override
  public Object getByProblemId(final int problemId,
      final Continuation<? super StudyFavouriteProblem> $completion) {
    // In SQLite `==` means the same as `=`, so this matches rows whose problem_id equals the
    // argument.
    final String _sql = "SELECT * FROM study_favourite_problems WHERE problem_id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Room argument indexes start at 1, matching the single `?` in the query.
    _statement.bindLong(_argIndex, problemId);
    // Allows cancelling the coroutine to abort the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<StudyFavouriteProblem>() {
      @Override
      public StudyFavouriteProblem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfProblemId = CursorUtil.getColumnIndexOrThrow(_cursor, "problem_id");
          final StudyFavouriteProblem _result;
          // Only the first row is used, so any further rows with the same problem_id are ignored.
          // An empty result returns null.
          if (_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Integer _tmpProblemId;
            if (_cursor.isNull(_cursorIndexOfProblemId)) {
              _tmpProblemId = null;
            } else {
              _tmpProblemId = _cursor.getInt(_cursorIndexOfProblemId);
            }
            _result = new StudyFavouriteProblem(_tmpId,_tmpProblemId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, unlike getAll(), whose query can rerun.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Empty because this DAO uses no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
