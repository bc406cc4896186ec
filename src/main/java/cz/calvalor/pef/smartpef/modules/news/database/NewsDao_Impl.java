/*
 * Stores news items of type NewEntity in a SQLite table `news` through Room, flattening each
 * entity into 18 columns and rebuilding it on read. On writes, the adapters bind entity fields to
 * statement placeholders. Lists, the localized-attribute map and the place are turned into JSON
 * strings by one shared NewsConverter, and booleans become 1 or 0. On reads, a cursor is walked
 * and the same converter decodes those strings back into objects. Each NewsDao method hands its
 * work to CoroutinesRoom.execute so callers suspend, and every write runs inside its own database
 * transaction.
 */
package cz.calvalor.pef.smartpef.modules.news.database;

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

import cz.calvalor.pef.smartpef.modules.news.data.AudienceResponse;
import cz.calvalor.pef.smartpef.modules.news.data.CategoryResponse;
import cz.calvalor.pef.smartpef.modules.news.data.FacultyResponse;
import cz.calvalor.pef.smartpef.modules.news.data.NewsLocalizedAttributesDTO;
import cz.calvalor.pef.smartpef.modules.news.data.PlaceResponse;
import cz.calvalor.pef.smartpef.modules.news.database.entities.NewEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-backed implementation of NewsDao; all statements and adapters are built once in the
 * constructor and reused by the suspend methods below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDao_Impl implements NewsDao {
  // Database that owns every adapter and statement here; each transaction is begun and ended on
  // it.
  private final RoomDatabase __db;

  // Writes a whole row with INSERT OR REPLACE, so inserting an entity that clashes with a stored
  // row replaces that row instead of failing.
  private final EntityInsertionAdapter<NewEntity> __insertionAdapterOfNewEntity;

  // Single converter instance used by both the bind and the read paths, so the JSON written for a
  // column is decoded by the matching method of the same object.
  private final NewsConverter newsConverter = new NewsConverter();

  // Deletes one row, matched only on the entity's id; the other fields of the passed entity play
  // no part.
  private final EntityDeletionOrUpdateAdapter<NewEntity> __deletionAdapterOfNewEntity;

  // Overwrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<NewEntity> __updateAdapterOfNewEntity;

  // Reusable DELETE-by-id statement; each acquire must be paired with a release so the statement
  // can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteNewById;

  // Only wires adapters and statements to the database; no SQL runs here, so building the object
  // has no effect on stored data.
  public NewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewEntity = new EntityInsertionAdapter<NewEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order fixes the placeholder indices used in bind below: audience is 1, id is
        // 10 and startDate is 18. Adding or moving a column means renumbering every bindX call to
        // match.
        return "INSERT OR REPLACE INTO `news` (`audience`,`authorLogin`,`authorName`,`category`,`contacts`,`created`,`endDate`,`eventDate`,`faculty`,`id`,`isArchived`,`isConcept`,`isPoster`,`lastUpdate`,`links`,`localizedAttributes`,`place`,`startDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NewEntity value) {
        String _tmp;
        // The audience list is stored as JSON text; getNews and getNewById read it back with
        // audienceJsonToList.
        _tmp = newsConverter.audienceListToJson(value.getAudience());
        stmt.bindString(1, _tmp);
        stmt.bindString(2, value.getAuthorLogin());
        stmt.bindString(3, value.getAuthorName());
        String _tmp_1;
        _tmp_1 = newsConverter.categoryListToJson(value.getCategory());
        stmt.bindString(4, _tmp_1);
        String _tmp_2;
        _tmp_2 = newsConverter.stringListToJson(value.getContacts());
        // A null from the converter becomes SQL NULL, and the read paths turn NULL back into a
        // null list rather than an empty one.
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        // The created timestamp is stored as a raw long with no conversion, so it reads back
        // unchanged.
        stmt.bindLong(6, value.getCreated());
        if (value.getEndDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndDate());
        }
        if (value.getEventDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEventDate());
        }
        String _tmp_3;
        _tmp_3 = newsConverter.facultyListToJson(value.getFaculty());
        stmt.bindString(9, _tmp_3);
        // The entity's own id is written, so the row keeps the caller's id and is not numbered by
        // the database.
        stmt.bindLong(10, value.getId());
        final int _tmp_4;
        // Booleans are stored as integers, for example true becomes 1; the read side maps any
        // non-zero value back to true.
        _tmp_4 = value.isArchived() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isConcept() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isPoster() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
        stmt.bindLong(14, value.getLastUpdate());
        String _tmp_7;
        _tmp_7 = newsConverter.stringListToJson(value.getLinks());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        String _tmp_8;
        // Localized attributes are always written as a string, with no null branch, so the
        // converter must return text.
        _tmp_8 = newsConverter.localizedAttributesToJson(value.getLocalizedAttributes());
        stmt.bindString(16, _tmp_8);
        String _tmp_9;
        // The place may be absent; a null converter result is stored as NULL and read back as a
        // null PlaceResponse.
        _tmp_9 = newsConverter.placeToJson(value.getPlace());
        if (_tmp_9 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_9);
        }
        // startDate, like endDate and eventDate, is stored as plain text with NULL for a missing
        // value.
        if (value.getStartDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStartDate());
        }
      }
    };
    // handle() on this adapter binds only the id, so a caller may pass an entity whose other
    // fields are stale or empty.
    this.__deletionAdapterOfNewEntity = new EntityDeletionOrUpdateAdapter<NewEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `news` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NewEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // UPDATE OR ABORT has 19 placeholders: 18 for the SET list in the insert order, plus a 19th
    // for the WHERE id. An entity whose id matches no row changes nothing and raises no error.
    this.__updateAdapterOfNewEntity = new EntityDeletionOrUpdateAdapter<NewEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `news` SET `audience` = ?,`authorLogin` = ?,`authorName` = ?,`category` = ?,`contacts` = ?,`created` = ?,`endDate` = ?,`eventDate` = ?,`faculty` = ?,`id` = ?,`isArchived` = ?,`isConcept` = ?,`isPoster` = ?,`lastUpdate` = ?,`links` = ?,`localizedAttributes` = ?,`place` = ?,`startDate` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NewEntity value) {
        String _tmp;
        _tmp = newsConverter.audienceListToJson(value.getAudience());
        stmt.bindString(1, _tmp);
        stmt.bindString(2, value.getAuthorLogin());
        stmt.bindString(3, value.getAuthorName());
        String _tmp_1;
        _tmp_1 = newsConverter.categoryListToJson(value.getCategory());
        stmt.bindString(4, _tmp_1);
        String _tmp_2;
        _tmp_2 = newsConverter.stringListToJson(value.getContacts());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        stmt.bindLong(6, value.getCreated());
        if (value.getEndDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndDate());
        }
        if (value.getEventDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEventDate());
        }
        String _tmp_3;
        _tmp_3 = newsConverter.facultyListToJson(value.getFaculty());
        stmt.bindString(9, _tmp_3);
        stmt.bindLong(10, value.getId());
        final int _tmp_4;
        _tmp_4 = value.isArchived() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isConcept() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isPoster() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
        stmt.bindLong(14, value.getLastUpdate());
        String _tmp_7;
        _tmp_7 = newsConverter.stringListToJson(value.getLinks());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        String _tmp_8;
        _tmp_8 = newsConverter.localizedAttributesToJson(value.getLocalizedAttributes());
        stmt.bindString(16, _tmp_8);
        String _tmp_9;
        _tmp_9 = newsConverter.placeToJson(value.getPlace());
        if (_tmp_9 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_9);
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getStartDate());
        }
        // The id is bound twice, at 10 for SET and at 19 for WHERE. With the same value in both,
        // an update can never move a row to a different id.
        stmt.bindLong(19, value.getId());
      }
    };
    // Backs deleteNewById. Unlike the adapters it takes a bare id, so the caller needs no entity.
    this.__preparedStmtOfDeleteNewById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM news WHERE id=?";
        return _query;
      }
    };
  }

  // Runs the insert inside a transaction and returns the new row id. If insertAndReturnId throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the insert back. The true flag
  // tells CoroutinesRoom this work is transactional.
  @Override
  public Object insert(final NewEntity obj, Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The row id is taken from the same statement execution, so it refers to the row just
          // written, including a replacing row.
          Long _result = __insertionAdapterOfNewEntity.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same INSERT OR REPLACE as insert, but the row id is discarded and Unit is returned.
  @Override
  public Object insertNew(final NewEntity newEntity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNewEntity.insert(newEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the row with the entity's id in a transaction; a missing row simply deletes nothing.
  @Override
  public Object delete(final NewEntity obj, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfNewEntity.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Same behaviour as delete, through the same deletion adapter.
  @Override
  public Object deleteNew(final NewEntity newEntity, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfNewEntity.handle(newEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Applies the update adapter to one entity in a transaction; if handle throws, the transaction
  // ends without being marked successful and nothing is committed.
  @Override
  public Object update(final NewEntity obj, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfNewEntity.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The statement is acquired and the id bound before the transaction starts. The outer finally
  // releases the statement even if the delete or the transaction fails, so it is never left
  // checked out.
  @Override
  public Object deleteNewById(final long id, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNewById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Removes zero rows or one row; an unknown id is not an error and returns Unit as
            // usual.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteNewById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Reads the whole table with no ordering clause, so the list order is whatever SQLite returns.
  // The query object is acquired outside the Callable and released in its finally, so each call
  // must run the Callable once. The cancellation signal lets coroutine cancellation abort a
  // running query.
  @Override
  public Object getNews(Continuation<? super List<NewEntity>> $completion) {
    final String _sql = "SELECT * FROM news";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a read-only call that is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewEntity>>() {
      @Override
      public List<NewEntity> call() throws Exception {
        // Runs the query directly on the database.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once, before the row loop, and each lookup throws if
          // the column is absent. This makes a schema mismatch fail at once instead of returning
          // bad data.
          final int _cursorIndexOfAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "audience");
          final int _cursorIndexOfAuthorLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "authorLogin");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "contacts");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
          final int _cursorIndexOfFaculty = CursorUtil.getColumnIndexOrThrow(_cursor, "faculty");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsConcept = CursorUtil.getColumnIndexOrThrow(_cursor, "isConcept");
          final int _cursorIndexOfIsPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "isPoster");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
          final int _cursorIndexOfLocalizedAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedAttributes");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          // The list is sized from the row count up front; an empty table gives an empty list,
          // never null.
          final List<NewEntity> _result = new ArrayList<NewEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewEntity _item;
            final List<AudienceResponse> _tmpAudience;
            final String _tmp;
            // Audience has no NULL check, so a stored NULL reaches audienceJsonToList as a null
            // string.
            _tmp = _cursor.getString(_cursorIndexOfAudience);
            _tmpAudience = newsConverter.audienceJsonToList(_tmp);
            final String _tmpAuthorLogin;
            _tmpAuthorLogin = _cursor.getString(_cursorIndexOfAuthorLogin);
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            final List<CategoryResponse> _tmpCategory;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
            _tmpCategory = newsConverter.categoryJsonToList(_tmp_1);
            final List<String> _tmpContacts;
            final String _tmp_2;
            // Nullable JSON columns are read in two steps: SQL NULL becomes a null string, and
            // only a non-null string is passed to the converter, so the converter never sees NULL.
            if (_cursor.isNull(_cursorIndexOfContacts)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContacts);
            }
            if (_tmp_2 == null) {
              _tmpContacts = null;
            } else {
              _tmpContacts = newsConverter.stringJsonToList(_tmp_2);
            }
            final long _tmpCreated;
            // created, id and lastUpdate are read as longs, mirroring the bindLong calls on the
            // write side.
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final String _tmpEventDate;
            if (_cursor.isNull(_cursorIndexOfEventDate)) {
              _tmpEventDate = null;
            } else {
              _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
            }
            final List<FacultyResponse> _tmpFaculty;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfFaculty);
            _tmpFaculty = newsConverter.facultyJsonToList(_tmp_3);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpIsArchived;
            final int _tmp_4;
            // Stored integers map back to booleans by comparing with zero, so 1 reads as true and
            // 0 as false.
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_4 != 0;
            final boolean _tmpIsConcept;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsConcept);
            _tmpIsConcept = _tmp_5 != 0;
            final boolean _tmpIsPoster;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPoster);
            _tmpIsPoster = _tmp_6 != 0;
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final List<String> _tmpLinks;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLinks)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfLinks);
            }
            if (_tmp_7 == null) {
              _tmpLinks = null;
            } else {
              _tmpLinks = newsConverter.stringJsonToList(_tmp_7);
            }
            final HashMap<String, NewsLocalizedAttributesDTO> _tmpLocalizedAttributes;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfLocalizedAttributes);
            // Localized attributes are read with no NULL branch, matching the write side that
            // always binds a string.
            _tmpLocalizedAttributes = newsConverter.localizedAttributesToHashMap(_tmp_8);
            final PlaceResponse _tmpPlace;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPlace);
            }
            if (_tmp_9 == null) {
              _tmpPlace = null;
            } else {
              // Despite its name, placeJsonToList yields a single PlaceResponse, which is what
              // NewEntity expects for place.
              _tmpPlace = newsConverter.placeJsonToList(_tmp_9);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            // Arguments follow the same order as the columns in the insert statement; a reordered
            // NewEntity constructor would silently swap same-typed fields such as the two author
            // strings.
            _item = new NewEntity(_tmpAudience,_tmpAuthorLogin,_tmpAuthorName,_tmpCategory,_tmpContacts,_tmpCreated,_tmpEndDate,_tmpEventDate,_tmpFaculty,_tmpId,_tmpIsArchived,_tmpIsConcept,_tmpIsPoster,_tmpLastUpdate,_tmpLinks,_tmpLocalizedAttributes,_tmpPlace,_tmpStartDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in finally, so an exception thrown
          // while decoding a row does not leak either one.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Looks up one news item by id and returns null when no row matches. The id is bound before the
  // work is handed to CoroutinesRoom, and the query is released in the Callable's finally block,
  // as in getNews.
  @Override
  public Object getNewById(final long id, Continuation<? super NewEntity> $completion) {
    final String _sql = "SELECT * FROM news WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<NewEntity>() {
      @Override
      public NewEntity call() throws Exception {
        // Runs the id query directly on the database with no transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "audience");
          final int _cursorIndexOfAuthorLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "authorLogin");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "contacts");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
          final int _cursorIndexOfFaculty = CursorUtil.getColumnIndexOrThrow(_cursor, "faculty");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
          final int _cursorIndexOfIsConcept = CursorUtil.getColumnIndexOrThrow(_cursor, "isConcept");
          final int _cursorIndexOfIsPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "isPoster");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
          final int _cursorIndexOfLocalizedAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedAttributes");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final NewEntity _result;
          // Only the first row is decoded; with a duplicate id, any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final List<AudienceResponse> _tmpAudience;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAudience);
            _tmpAudience = newsConverter.audienceJsonToList(_tmp);
            final String _tmpAuthorLogin;
            _tmpAuthorLogin = _cursor.getString(_cursorIndexOfAuthorLogin);
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            final List<CategoryResponse> _tmpCategory;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategory);
            _tmpCategory = newsConverter.categoryJsonToList(_tmp_1);
            final List<String> _tmpContacts;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContacts)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContacts);
            }
            if (_tmp_2 == null) {
              _tmpContacts = null;
            } else {
              _tmpContacts = newsConverter.stringJsonToList(_tmp_2);
            }
            final long _tmpCreated;
            _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final String _tmpEventDate;
            if (_cursor.isNull(_cursorIndexOfEventDate)) {
              _tmpEventDate = null;
            } else {
              _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
            }
            final List<FacultyResponse> _tmpFaculty;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfFaculty);
            _tmpFaculty = newsConverter.facultyJsonToList(_tmp_3);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpIsArchived;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsArchived);
            _tmpIsArchived = _tmp_4 != 0;
            final boolean _tmpIsConcept;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsConcept);
            _tmpIsConcept = _tmp_5 != 0;
            final boolean _tmpIsPoster;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsPoster);
            _tmpIsPoster = _tmp_6 != 0;
            final long _tmpLastUpdate;
            _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            final List<String> _tmpLinks;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLinks)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfLinks);
            }
            if (_tmp_7 == null) {
              _tmpLinks = null;
            } else {
              _tmpLinks = newsConverter.stringJsonToList(_tmp_7);
            }
            final HashMap<String, NewsLocalizedAttributesDTO> _tmpLocalizedAttributes;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfLocalizedAttributes);
            _tmpLocalizedAttributes = newsConverter.localizedAttributesToHashMap(_tmp_8);
            final PlaceResponse _tmpPlace;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPlace);
            }
            if (_tmp_9 == null) {
              _tmpPlace = null;
            } else {
              _tmpPlace = newsConverter.placeJsonToList(_tmp_9);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            // Builds the entity from the decoded columns in the same argument order as getNews.
            _result = new NewEntity(_tmpAudience,_tmpAuthorLogin,_tmpAuthorName,_tmpCategory,_tmpContacts,_tmpCreated,_tmpEndDate,_tmpEventDate,_tmpFaculty,_tmpId,_tmpIsArchived,_tmpIsConcept,_tmpIsPoster,_tmpLastUpdate,_tmpLinks,_tmpLocalizedAttributes,_tmpPlace,_tmpStartDate);
          } else {
            // An empty cursor gives a null result instead of an exception, so callers must handle
            // the missing case.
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

  // Returns an empty list because the one converter this class uses is created directly as a
  // field, not supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
