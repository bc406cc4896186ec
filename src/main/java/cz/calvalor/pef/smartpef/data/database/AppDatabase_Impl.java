/*
 * Builds the app's SQLite database on Room and keeps it working. It creates sixteen tables, checks
 * an existing file's columns, foreign keys and indexes against the expected layout, and hands out
 * one lazily created DAO per DAO interface. Room drives the lifecycle through the RoomOpenHelper
 * delegate built in createOpenHelper: createAllTables on a fresh file, dropAllTables on a
 * destructive migration, onOpen on every open, and onValidateSchema to check the file's tables.
 * The same sixteen table names appear in the create, drop, validate, invalidation-tracker and
 * clearAllTables lists, so a table change must be made in all of them together.
 */
package cz.calvalor.pef.smartpef.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database.ModuleDao;
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database.ModuleDao_Impl;
import cz.calvalor.pef.smartpef.modules.attendance.database.AttendanceDao;
import cz.calvalor.pef.smartpef.modules.attendance.database.AttendanceDao_Impl;
import cz.calvalor.pef.smartpef.modules.faq.data.model.FAQLastSearchDao;
import cz.calvalor.pef.smartpef.modules.faq.data.model.FAQLastSearchDao_Impl;
import cz.calvalor.pef.smartpef.modules.faq.data.model.QuestionDao;
import cz.calvalor.pef.smartpef.modules.faq.data.model.QuestionDao_Impl;
import cz.calvalor.pef.smartpef.modules.news.database.NewsDao;
import cz.calvalor.pef.smartpef.modules.news.database.NewsDao_Impl;
import cz.calvalor.pef.smartpef.modules.onBoarding.database.UnlockedLocationDao;
import cz.calvalor.pef.smartpef.modules.onBoarding.database.UnlockedLocationDao_Impl;
import cz.calvalor.pef.smartpef.modules.study.parts.favouriteProblems.database.StudyFavouriteProblemDao;
import cz.calvalor.pef.smartpef.modules.study.parts.favouriteProblems.database.StudyFavouriteProblemDao_Impl;
import cz.calvalor.pef.smartpef.modules.study.parts.problems.database.StudyProblemItemDao;
import cz.calvalor.pef.smartpef.modules.study.parts.problems.database.StudyProblemItemDao_Impl;
import cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.database.StudyProblemsCategoryDao;
import cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.database.StudyProblemsCategoryDao_Impl;
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.repository.local.StudyProgrammeDao;
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.repository.local.StudyProgrammeDao_Impl;
import cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos.CompleteSubjectDao;
import cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos.CompleteSubjectDao_Impl;
import cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos.NoteDao;
import cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos.NoteDao_Impl;
import cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos.SubjectDao;
import cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos.SubjectDao_Impl;
import cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos.TeacherDao;
import cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos.TeacherDao_Impl;
import cz.calvalor.pef.smartpef.modules.todo.database.TaskDao;
import cz.calvalor.pef.smartpef.modules.todo.database.TaskDao_Impl;
import cz.calvalor.pef.smartpef.modules.todo.database.TodoNotificationDao;
import cz.calvalor.pef.smartpef.modules.todo.database.TodoNotificationDao_Impl;
import cz.calvalor.pef.smartpef.modules.todo.database.TodoPlaceDao;
import cz.calvalor.pef.smartpef.modules.todo.database.TodoPlaceDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete AppDatabase that supplies the open helper, the invalidation tracker, the converter
 * registry and the DAO factories. The delegate below reads and writes state inherited from the
 * Room base class, namely mDatabase and mCallbacks, so this class cannot work apart from that
 * base.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set at most once by its getter under synchronized(this).
  // volatile makes the fully built instance visible to threads that take the unlocked fast path,
  // so no caller can receive a half-constructed DAO.
  private volatile NoteDao _noteDao;

  private volatile TeacherDao _teacherDao;

  private volatile SubjectDao _subjectDao;

  private volatile CompleteSubjectDao _completeSubjectDao;

  private volatile QuestionDao _questionDao;

  // Served by faqLastSearchDao(); the field keeps the capitalised "fAQ" spelling while the getter
  // does not.
  private volatile FAQLastSearchDao _fAQLastSearchDao;

  private volatile TaskDao _taskDao;

  private volatile TodoNotificationDao _todoNotificationDao;

  private volatile TodoPlaceDao _todoPlaceDao;

  private volatile StudyProblemsCategoryDao _studyProblemsCategoryDao;

  // Served by studyProblemsDao(), which returns the StudyProblemItemDao type.
  private volatile StudyProblemItemDao _studyProblemItemDao;

  private volatile StudyProgrammeDao _studyProgrammeDao;

  private volatile StudyFavouriteProblemDao _studyFavouriteProblemDao;

  private volatile UnlockedLocationDao _unlockedLocationDao;

  private volatile ModuleDao _moduleDao;

  private volatile NewsDao _newsDao;

  // Served by dayTemplateDao(); its converters are still registered under the AttendanceDao key in
  // getRequiredTypeConverters.
  private volatile AttendanceDao _attendanceDao;

  // Room calls this while it sets up the database. The returned helper sends every lifecycle event
  // (create, migrate, open) through the RoomOpenHelper callback built here, so all schema work in
  // this class runs from that callback.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(60) reports schema version 60, and RoomOpenHelper compares it with the file's
    // stored version to choose between creating, migrating and simply opening. The first hash
    // string passed after the delegate must equal the value written into room_master_table in
    // createAllTables; the second is a legacy hash that RoomOpenHelper also accepts. Change them
    // only together with the schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(60) {
      // Runs on a file that has no schema yet. Every statement uses IF NOT EXISTS, so a table that
      // is already present is left untouched and the call does not fail partway through.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // An _id declared INTEGER PRIMARY KEY is an alias for SQLite's rowid, so inserting NULL
        // there assigns the next id. subject_foreign_id has no FOREIGN KEY clause, so SQLite does
        // not check its values against Timetable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Timetable_Teacher` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `teacher_uid` INTEGER, `teacher_name` TEXT, `subject_foreign_id` INTEGER)");
        // UISnotes names Timetable as its parent before Timetable is created on the next line.
        // SQLite resolves foreign-key parents when rows are written, not when a table is declared,
        // so this order is accepted. With NO ACTION and foreign_keys on, deleting a Timetable row
        // that a note still references fails at the end of that statement.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UISnotes` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `foreignSubjectID` INTEGER, `uisNoteNumber` INTEGER, `uisNoteContent` TEXT, FOREIGN KEY(`foreignSubjectID`) REFERENCES `Timetable`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Fifteen columns, none NOT NULL. The HashMap of capacity 15 in onValidateSchema describes
        // exactly these columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Timetable` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `subject_id` INTEGER, `week` INTEGER, `subject_date` TEXT, `day` TEXT, `startTime` TEXT, `endTime` TEXT, `subjectName` TEXT, `type` INTEGER, `room` TEXT, `place` TEXT, `note` TEXT, `attendance` INTEGER, `user` INTEGER, `notification_id` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `todo_tasks` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `todo_title` TEXT, `todo_task_datetime` INTEGER, `todo_task_completed` INTEGER, `todo_task_whole_day` INTEGER, `todo_taskplace_id` INTEGER, `todo_notification_id` INTEGER, FOREIGN KEY(`todo_taskplace_id`) REFERENCES `todo_task_places`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`todo_notification_id`) REFERENCES `todo_notifications`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Both data columns are NOT NULL, so an insert that leaves either one empty is rejected by
        // SQLite.
        db.execSQL("CREATE TABLE IF NOT EXISTS `todo_notifications` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `todo_notifications_dates` INTEGER NOT NULL, `todo_notifications_id` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `todo_task_places` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `todo_taskplace_names` TEXT, `todo_taskplace_server_ids` TEXT)");
        // server_id is nullable and has a unique index, created on the next line.
        db.execSQL("CREATE TABLE IF NOT EXISTS `faq_questions` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `favourite_question` INTEGER, `last_voted_question` INTEGER, `server_id` TEXT)");
        // In a SQLite unique index NULLs count as distinct. Many questions with a NULL server_id
        // can coexist, but two rows with the same non-null server_id violate the index.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_faq_questions_server_id` ON `faq_questions` (`server_id`)");
        // object_id is NOT NULL and unique (next line), so each object_id can appear at most once,
        // and an insert that repeats one conflicts with the index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `faq_search` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `object_id` TEXT NOT NULL, `timestamp` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_faq_search_object_id` ON `faq_search` (`object_id`)");
        // The key is the INTEGER column id, declared as a table constraint without AUTOINCREMENT,
        // so rows keep whatever id they are inserted with. studyProblemsItemsIds is NOT NULL text,
        // so every category row must carry a value for it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `study_problems_category` (`code` TEXT, `name` TEXT, `nameEn` TEXT, `type` TEXT, `id` INTEGER, `studyProblemsItemsIds` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // studyProblemsCategoryId has no FOREIGN KEY clause, so SQLite does not check that the
        // category exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS `study_problems` (`code` TEXT, `defaultTime` INTEGER, `description` TEXT, `descriptionEn` TEXT, `name` TEXT, `nameEn` TEXT, `shortCode` TEXT, `id` INTEGER, `studyProblemsCategoryId` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `study_programmes` (`shortCode` TEXT, `name` TEXT, `nameEn` TEXT, `type` TEXT, `studyType` TEXT, `id` INTEGER, `assistantsIds` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // problem_id is neither unique nor a foreign key, so the schema allows the same problem_id
        // on more than one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `study_favourite_problems` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `problem_id` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `unlocked_locations` (`_id` INTEGER, `locations` TEXT, `testsDone` TEXT, PRIMARY KEY(`_id`))");
        // _id is declared last here. Validation compares columns by name, so column order in this
        // statement does not affect onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dashboard_module` (`module_name` TEXT, `module_new_until` INTEGER, `module_image` INTEGER, `show_again` INTEGER NOT NULL, `localizedAttributes` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // id is both NOT NULL and the primary key, so every news row must be inserted with an
        // explicit id. The is* flags and the timestamps are stored as INTEGER because SQLite has
        // no boolean or date type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`audience` TEXT NOT NULL, `authorLogin` TEXT NOT NULL, `authorName` TEXT NOT NULL, `category` TEXT NOT NULL, `contacts` TEXT, `created` INTEGER NOT NULL, `endDate` TEXT, `eventDate` TEXT, `faculty` TEXT NOT NULL, `id` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isConcept` INTEGER NOT NULL, `isPoster` INTEGER NOT NULL, `lastUpdate` INTEGER NOT NULL, `links` TEXT, `localizedAttributes` TEXT NOT NULL, `place` TEXT, `startDate` TEXT, PRIMARY KEY(`id`))");
        // template_id is declared PRIMARY KEY AUTOINCREMENT NOT NULL, and validation at the
        // day_template block expects it as not-null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `day_template` (`template_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `contract_id` TEXT NOT NULL, `note` TEXT NOT NULL, `records` TEXT NOT NULL, `non_academic_work` TEXT, `itemId` TEXT NOT NULL, `label` TEXT NOT NULL)");
        // room_master_table holds the identity hash that RoomOpenHelper checks on later opens to
        // confirm the file's schema matches this code.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The literal must stay equal to the first hash argument of the RoomOpenHelper
        // constructor. If they differ, the stored hash no longer matches what RoomOpenHelper
        // expects for this schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2cf6236e819c49d944c1f998ab2881db')");
      }

      // Called by RoomOpenHelper for a destructive migration, before createAllTables rebuilds the
      // schema. room_master_table is not dropped here; createAllTables overwrites its row with
      // INSERT OR REPLACE.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Timetable_Teacher`");
        db.execSQL("DROP TABLE IF EXISTS `UISnotes`");
        db.execSQL("DROP TABLE IF EXISTS `Timetable`");
        db.execSQL("DROP TABLE IF EXISTS `todo_tasks`");
        db.execSQL("DROP TABLE IF EXISTS `todo_notifications`");
        db.execSQL("DROP TABLE IF EXISTS `todo_task_places`");
        db.execSQL("DROP TABLE IF EXISTS `faq_questions`");
        db.execSQL("DROP TABLE IF EXISTS `faq_search`");
        db.execSQL("DROP TABLE IF EXISTS `study_problems_category`");
        db.execSQL("DROP TABLE IF EXISTS `study_problems`");
        db.execSQL("DROP TABLE IF EXISTS `study_programmes`");
        db.execSQL("DROP TABLE IF EXISTS `study_favourite_problems`");
        db.execSQL("DROP TABLE IF EXISTS `unlocked_locations`");
        db.execSQL("DROP TABLE IF EXISTS `dashboard_module`");
        db.execSQL("DROP TABLE IF EXISTS `news`");
        db.execSQL("DROP TABLE IF EXISTS `day_template`");
        // mCallbacks is null when no callbacks were registered on the builder. Callbacks learn of
        // the destructive migration only after every table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Called by RoomOpenHelper after the tables of a new file have been created. It only
      // forwards the event to builder callbacks, guarding against a null list.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration step.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set first, so the tracker setup and user callbacks below work against the
        // connection that was just opened.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection, so changes to the sixteen observed
        // tables can be reported to Room observers. It runs before user callbacks, so the tracker
        // is already in place when they run.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migration steps are applied. It removes any FTS content-sync triggers so that
      // migrations can alter tables without those triggers firing.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the tables one at a time in the order below and returns at the first mismatch, so
      // the returned message describes only one table. Each block builds the expected TableInfo,
      // reads the real one with TableInfo.read, and compares them with equals, which covers
      // columns, foreign keys and indexes together.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Column arguments are the name, the type affinity, whether the column is NOT NULL, its
        // position in the primary key (0 for none, 1 for the first key column) and the default
        // value. The capacity 4 equals the table's column count.
        final HashMap<String, TableInfo.Column> _columnsTimetableTeacher = new HashMap<String, TableInfo.Column>(4);
        _columnsTimetableTeacher.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetableTeacher.put("teacher_uid", new TableInfo.Column("teacher_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetableTeacher.put("teacher_name", new TableInfo.Column("teacher_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetableTeacher.put("subject_foreign_id", new TableInfo.Column("subject_foreign_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The set is empty because Timetable_Teacher declares no FOREIGN KEY. A foreign key added
        // to the CREATE statement but not here would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimetableTeacher = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimetableTeacher = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimetableTeacher = new TableInfo("Timetable_Teacher", _columnsTimetableTeacher, _foreignKeysTimetableTeacher, _indicesTimetableTeacher);
        // TableInfo.read reports how the file actually defines the table. If the table is missing,
        // the result cannot equal the expected info, so validation fails.
        final TableInfo _existingTimetableTeacher = TableInfo.read(db, "Timetable_Teacher");
        // Example: if an older file had teacher_name typed INTEGER, equals returns false and the
        // message lists the Expected and Found definitions side by side.
        if (!_infoTimetableTeacher.equals(_existingTimetableTeacher)) {
          return new RoomOpenHelper.ValidationResult(false, "Timetable_Teacher(cz.calvalor.pef.smartpef.timetable.compose.room.entities.TeacherEntity).\n"
                  + " Expected:\n" + _infoTimetableTeacher + "\n"
                  + " Found:\n" + _existingTimetableTeacher);
        }
        final HashMap<String, TableInfo.Column> _columnsUISnotes = new HashMap<String, TableInfo.Column>(4);
        _columnsUISnotes.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUISnotes.put("foreignSubjectID", new TableInfo.Column("foreignSubjectID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUISnotes.put("uisNoteNumber", new TableInfo.Column("uisNoteNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUISnotes.put("uisNoteContent", new TableInfo.Column("uisNoteContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // One entry mirrors the single FOREIGN KEY clause of UISnotes at creation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUISnotes = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments: the parent table, the ON DELETE and ON UPDATE actions, the child columns and
        // the parent columns. Both actions are NO ACTION, matching the CREATE statement.
        _foreignKeysUISnotes.add(new TableInfo.ForeignKey("Timetable", "NO ACTION", "NO ACTION", Arrays.asList("foreignSubjectID"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesUISnotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUISnotes = new TableInfo("UISnotes", _columnsUISnotes, _foreignKeysUISnotes, _indicesUISnotes);
        final TableInfo _existingUISnotes = TableInfo.read(db, "UISnotes");
        if (!_infoUISnotes.equals(_existingUISnotes)) {
          return new RoomOpenHelper.ValidationResult(false, "UISnotes(cz.calvalor.pef.smartpef.timetable.compose.room.entities.NoteEntity).\n"
                  + " Expected:\n" + _infoUISnotes + "\n"
                  + " Found:\n" + _existingUISnotes);
        }
        // Capacity 15 equals the fifteen Timetable columns created in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsTimetable = new HashMap<String, TableInfo.Column>(15);
        _columnsTimetable.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetable.put("subject_id", new TableInfo.Column("subject_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetable.put("week", new TableInfo.Column("week", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetable.put("subject_date", new TableInfo.Column("subject_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetable.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetable.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetable.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetable.put("subjectName", new TableInfo.Column("subjectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetable.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetable.put("room", new TableInfo.Column("room", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetable.put("place", new TableInfo.Column("place", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetable.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetable.put("attendance", new TableInfo.Column("attendance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetable.put("user", new TableInfo.Column("user", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimetable.put("notification_id", new TableInfo.Column("notification_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimetable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimetable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimetable = new TableInfo("Timetable", _columnsTimetable, _foreignKeysTimetable, _indicesTimetable);
        final TableInfo _existingTimetable = TableInfo.read(db, "Timetable");
        if (!_infoTimetable.equals(_existingTimetable)) {
          return new RoomOpenHelper.ValidationResult(false, "Timetable(cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity).\n"
                  + " Expected:\n" + _infoTimetable + "\n"
                  + " Found:\n" + _existingTimetable);
        }
        final HashMap<String, TableInfo.Column> _columnsTodoTasks = new HashMap<String, TableInfo.Column>(7);
        _columnsTodoTasks.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoTasks.put("todo_title", new TableInfo.Column("todo_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoTasks.put("todo_task_datetime", new TableInfo.Column("todo_task_datetime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoTasks.put("todo_task_completed", new TableInfo.Column("todo_task_completed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoTasks.put("todo_task_whole_day", new TableInfo.Column("todo_task_whole_day", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoTasks.put("todo_taskplace_id", new TableInfo.Column("todo_taskplace_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoTasks.put("todo_notification_id", new TableInfo.Column("todo_notification_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTodoTasks = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysTodoTasks.add(new TableInfo.ForeignKey("todo_task_places", "NO ACTION", "NO ACTION", Arrays.asList("todo_taskplace_id"), Arrays.asList("_id")));
        _foreignKeysTodoTasks.add(new TableInfo.ForeignKey("todo_notifications", "NO ACTION", "NO ACTION", Arrays.asList("todo_notification_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesTodoTasks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTodoTasks = new TableInfo("todo_tasks", _columnsTodoTasks, _foreignKeysTodoTasks, _indicesTodoTasks);
        final TableInfo _existingTodoTasks = TableInfo.read(db, "todo_tasks");
        if (!_infoTodoTasks.equals(_existingTodoTasks)) {
          return new RoomOpenHelper.ValidationResult(false, "todo_tasks(cz.calvalor.pef.smartpef.modules.todo.model.TodoTask).\n"
                  + " Expected:\n" + _infoTodoTasks + "\n"
                  + " Found:\n" + _existingTodoTasks);
        }
        final HashMap<String, TableInfo.Column> _columnsTodoNotifications = new HashMap<String, TableInfo.Column>(3);
        _columnsTodoNotifications.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is true because the column is NOT NULL in its CREATE statement. A file where the
        // column allows NULL fails validation here.
        _columnsTodoNotifications.put("todo_notifications_dates", new TableInfo.Column("todo_notifications_dates", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoNotifications.put("todo_notifications_id", new TableInfo.Column("todo_notifications_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTodoNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTodoNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTodoNotifications = new TableInfo("todo_notifications", _columnsTodoNotifications, _foreignKeysTodoNotifications, _indicesTodoNotifications);
        final TableInfo _existingTodoNotifications = TableInfo.read(db, "todo_notifications");
        if (!_infoTodoNotifications.equals(_existingTodoNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "todo_notifications(cz.calvalor.pef.smartpef.modules.todo.model.TaskNotification).\n"
                  + " Expected:\n" + _infoTodoNotifications + "\n"
                  + " Found:\n" + _existingTodoNotifications);
        }
        final HashMap<String, TableInfo.Column> _columnsTodoTaskPlaces = new HashMap<String, TableInfo.Column>(3);
        _columnsTodoTaskPlaces.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoTaskPlaces.put("todo_taskplace_names", new TableInfo.Column("todo_taskplace_names", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodoTaskPlaces.put("todo_taskplace_server_ids", new TableInfo.Column("todo_taskplace_server_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTodoTaskPlaces = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTodoTaskPlaces = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTodoTaskPlaces = new TableInfo("todo_task_places", _columnsTodoTaskPlaces, _foreignKeysTodoTaskPlaces, _indicesTodoTaskPlaces);
        final TableInfo _existingTodoTaskPlaces = TableInfo.read(db, "todo_task_places");
        if (!_infoTodoTaskPlaces.equals(_existingTodoTaskPlaces)) {
          return new RoomOpenHelper.ValidationResult(false, "todo_task_places(cz.calvalor.pef.smartpef.modules.todo.model.TaskPlace).\n"
                  + " Expected:\n" + _infoTodoTaskPlaces + "\n"
                  + " Found:\n" + _existingTodoTaskPlaces);
        }
        final HashMap<String, TableInfo.Column> _columnsFaqQuestions = new HashMap<String, TableInfo.Column>(4);
        _columnsFaqQuestions.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaqQuestions.put("favourite_question", new TableInfo.Column("favourite_question", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaqQuestions.put("last_voted_question", new TableInfo.Column("last_voted_question", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaqQuestions.put("server_id", new TableInfo.Column("server_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFaqQuestions = new HashSet<TableInfo.ForeignKey>(0);
        // faq_questions is the first table in this method with an index, so a file without the
        // unique index fails here even when every column matches.
        final HashSet<TableInfo.Index> _indicesFaqQuestions = new HashSet<TableInfo.Index>(1);
        // Index arguments are the name, uniqueness, columns and sort orders. The name must equal
        // the one in CREATE UNIQUE INDEX, and ASC is SQLite's default order.
        _indicesFaqQuestions.add(new TableInfo.Index("index_faq_questions_server_id", true, Arrays.asList("server_id"), Arrays.asList("ASC")));
        final TableInfo _infoFaqQuestions = new TableInfo("faq_questions", _columnsFaqQuestions, _foreignKeysFaqQuestions, _indicesFaqQuestions);
        final TableInfo _existingFaqQuestions = TableInfo.read(db, "faq_questions");
        if (!_infoFaqQuestions.equals(_existingFaqQuestions)) {
          return new RoomOpenHelper.ValidationResult(false, "faq_questions(cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionEntity).\n"
                  + " Expected:\n" + _infoFaqQuestions + "\n"
                  + " Found:\n" + _existingFaqQuestions);
        }
        final HashMap<String, TableInfo.Column> _columnsFaqSearch = new HashMap<String, TableInfo.Column>(3);
        _columnsFaqSearch.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // object_id and timestamp are both expected to be not-null, matching their NOT NULL
        // declarations.
        _columnsFaqSearch.put("object_id", new TableInfo.Column("object_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaqSearch.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFaqSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFaqSearch = new HashSet<TableInfo.Index>(1);
        _indicesFaqSearch.add(new TableInfo.Index("index_faq_search_object_id", true, Arrays.asList("object_id"), Arrays.asList("ASC")));
        final TableInfo _infoFaqSearch = new TableInfo("faq_search", _columnsFaqSearch, _foreignKeysFaqSearch, _indicesFaqSearch);
        final TableInfo _existingFaqSearch = TableInfo.read(db, "faq_search");
        if (!_infoFaqSearch.equals(_existingFaqSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "faq_search(cz.calvalor.pef.smartpef.modules.faq.data.model.question.LastSearchEntity).\n"
                  + " Expected:\n" + _infoFaqSearch + "\n"
                  + " Found:\n" + _existingFaqSearch);
        }
        final HashMap<String, TableInfo.Column> _columnsStudyProblemsCategory = new HashMap<String, TableInfo.Column>(6);
        _columnsStudyProblemsCategory.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProblemsCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProblemsCategory.put("nameEn", new TableInfo.Column("nameEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProblemsCategory.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary-key position 1 means id is the first and only key column, even though it is the
        // fifth column listed; the position counts key order, not column order.
        _columnsStudyProblemsCategory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // studyProblemsItemsIds is the only not-null column of this table.
        _columnsStudyProblemsCategory.put("studyProblemsItemsIds", new TableInfo.Column("studyProblemsItemsIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyProblemsCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudyProblemsCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudyProblemsCategory = new TableInfo("study_problems_category", _columnsStudyProblemsCategory, _foreignKeysStudyProblemsCategory, _indicesStudyProblemsCategory);
        final TableInfo _existingStudyProblemsCategory = TableInfo.read(db, "study_problems_category");
        if (!_infoStudyProblemsCategory.equals(_existingStudyProblemsCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "study_problems_category(cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.model.StudyProblemsCategoryResponse).\n"
                  + " Expected:\n" + _infoStudyProblemsCategory + "\n"
                  + " Found:\n" + _existingStudyProblemsCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsStudyProblems = new HashMap<String, TableInfo.Column>(9);
        _columnsStudyProblems.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProblems.put("defaultTime", new TableInfo.Column("defaultTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProblems.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProblems.put("descriptionEn", new TableInfo.Column("descriptionEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProblems.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProblems.put("nameEn", new TableInfo.Column("nameEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProblems.put("shortCode", new TableInfo.Column("shortCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // As in the category table, id is the sole key column with no AUTOINCREMENT.
        _columnsStudyProblems.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProblems.put("studyProblemsCategoryId", new TableInfo.Column("studyProblemsCategoryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyProblems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudyProblems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudyProblems = new TableInfo("study_problems", _columnsStudyProblems, _foreignKeysStudyProblems, _indicesStudyProblems);
        final TableInfo _existingStudyProblems = TableInfo.read(db, "study_problems");
        if (!_infoStudyProblems.equals(_existingStudyProblems)) {
          return new RoomOpenHelper.ValidationResult(false, "study_problems(cz.calvalor.pef.smartpef.modules.study.parts.problems.model.StudyProblemItemResponse).\n"
                  + " Expected:\n" + _infoStudyProblems + "\n"
                  + " Found:\n" + _existingStudyProblems);
        }
        final HashMap<String, TableInfo.Column> _columnsStudyProgrammes = new HashMap<String, TableInfo.Column>(7);
        _columnsStudyProgrammes.put("shortCode", new TableInfo.Column("shortCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProgrammes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProgrammes.put("nameEn", new TableInfo.Column("nameEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProgrammes.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProgrammes.put("studyType", new TableInfo.Column("studyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is key position 1 here too; assistantsIds on the next line is the only not-null
        // column.
        _columnsStudyProgrammes.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProgrammes.put("assistantsIds", new TableInfo.Column("assistantsIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyProgrammes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudyProgrammes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudyProgrammes = new TableInfo("study_programmes", _columnsStudyProgrammes, _foreignKeysStudyProgrammes, _indicesStudyProgrammes);
        final TableInfo _existingStudyProgrammes = TableInfo.read(db, "study_programmes");
        if (!_infoStudyProgrammes.equals(_existingStudyProgrammes)) {
          return new RoomOpenHelper.ValidationResult(false, "study_programmes(cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.model.StudyProgrammeResponse).\n"
                  + " Expected:\n" + _infoStudyProgrammes + "\n"
                  + " Found:\n" + _existingStudyProgrammes);
        }
        final HashMap<String, TableInfo.Column> _columnsStudyFavouriteProblems = new HashMap<String, TableInfo.Column>(2);
        // _id is the key of the favourites table; problem_id has no index, so duplicates pass
        // validation.
        _columnsStudyFavouriteProblems.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyFavouriteProblems.put("problem_id", new TableInfo.Column("problem_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyFavouriteProblems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudyFavouriteProblems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudyFavouriteProblems = new TableInfo("study_favourite_problems", _columnsStudyFavouriteProblems, _foreignKeysStudyFavouriteProblems, _indicesStudyFavouriteProblems);
        final TableInfo _existingStudyFavouriteProblems = TableInfo.read(db, "study_favourite_problems");
        if (!_infoStudyFavouriteProblems.equals(_existingStudyFavouriteProblems)) {
          return new RoomOpenHelper.ValidationResult(false, "study_favourite_problems(cz.calvalor.pef.smartpef.modules.study.parts.favouriteProblems.StudyFavouriteProblem).\n"
                  + " Expected:\n" + _infoStudyFavouriteProblems + "\n"
                  + " Found:\n" + _existingStudyFavouriteProblems);
        }
        final HashMap<String, TableInfo.Column> _columnsUnlockedLocations = new HashMap<String, TableInfo.Column>(3);
        // _id has key position 1 and is nullable, matching the table-constraint PRIMARY
        // KEY(`_id`).
        _columnsUnlockedLocations.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnlockedLocations.put("locations", new TableInfo.Column("locations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnlockedLocations.put("testsDone", new TableInfo.Column("testsDone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnlockedLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnlockedLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnlockedLocations = new TableInfo("unlocked_locations", _columnsUnlockedLocations, _foreignKeysUnlockedLocations, _indicesUnlockedLocations);
        final TableInfo _existingUnlockedLocations = TableInfo.read(db, "unlocked_locations");
        if (!_infoUnlockedLocations.equals(_existingUnlockedLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "unlocked_locations(cz.calvalor.pef.smartpef.modules.onBoarding.model.UnlockedLocation).\n"
                  + " Expected:\n" + _infoUnlockedLocations + "\n"
                  + " Found:\n" + _existingUnlockedLocations);
        }
        final HashMap<String, TableInfo.Column> _columnsDashboardModule = new HashMap<String, TableInfo.Column>(6);
        _columnsDashboardModule.put("module_name", new TableInfo.Column("module_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardModule.put("module_new_until", new TableInfo.Column("module_new_until", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardModule.put("module_image", new TableInfo.Column("module_image", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // show_again and localizedAttributes are the only not-null columns of dashboard_module.
        _columnsDashboardModule.put("show_again", new TableInfo.Column("show_again", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardModule.put("localizedAttributes", new TableInfo.Column("localizedAttributes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // _id is listed last, mirroring the CREATE statement, though the map is keyed by name and
        // its order does not matter.
        _columnsDashboardModule.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardModule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDashboardModule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashboardModule = new TableInfo("dashboard_module", _columnsDashboardModule, _foreignKeysDashboardModule, _indicesDashboardModule);
        final TableInfo _existingDashboardModule = TableInfo.read(db, "dashboard_module");
        if (!_infoDashboardModule.equals(_existingDashboardModule)) {
          return new RoomOpenHelper.ValidationResult(false, "dashboard_module(cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database.ModuleEntity).\n"
                  + " Expected:\n" + _infoDashboardModule + "\n"
                  + " Found:\n" + _existingDashboardModule);
        }
        // Capacity 18 equals the eighteen news columns.
        final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(18);
        _columnsNews.put("audience", new TableInfo.Column("audience", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("authorLogin", new TableInfo.Column("authorLogin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("authorName", new TableInfo.Column("authorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("contacts", new TableInfo.Column("contacts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("eventDate", new TableInfo.Column("eventDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("faculty", new TableInfo.Column("faculty", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is both not-null and key position 1, unlike the nullable key columns of the other
        // tables.
        _columnsNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("isConcept", new TableInfo.Column("isConcept", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("isPoster", new TableInfo.Column("isPoster", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("links", new TableInfo.Column("links", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("localizedAttributes", new TableInfo.Column("localizedAttributes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("place", new TableInfo.Column("place", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNews.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNews = new TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews);
        final TableInfo _existingNews = TableInfo.read(db, "news");
        if (!_infoNews.equals(_existingNews)) {
          return new RoomOpenHelper.ValidationResult(false, "news(cz.calvalor.pef.smartpef.modules.news.database.entities.NewEntity).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
        final HashMap<String, TableInfo.Column> _columnsDayTemplate = new HashMap<String, TableInfo.Column>(8);
        // template_id is expected to be not-null and the first key column, matching PRIMARY KEY
        // AUTOINCREMENT NOT NULL.
        _columnsDayTemplate.put("template_id", new TableInfo.Column("template_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayTemplate.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayTemplate.put("contract_id", new TableInfo.Column("contract_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayTemplate.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayTemplate.put("records", new TableInfo.Column("records", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // non_academic_work is the only nullable column of day_template.
        _columnsDayTemplate.put("non_academic_work", new TableInfo.Column("non_academic_work", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayTemplate.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDayTemplate.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDayTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDayTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDayTemplate = new TableInfo("day_template", _columnsDayTemplate, _foreignKeysDayTemplate, _indicesDayTemplate);
        final TableInfo _existingDayTemplate = TableInfo.read(db, "day_template");
        if (!_infoDayTemplate.equals(_existingDayTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "day_template(cz.calvalor.pef.smartpef.modules.attendance.database.entities.DayTemplateEntity).\n"
                  + " Expected:\n" + _infoDayTemplate + "\n"
                  + " Found:\n" + _existingDayTemplate);
        }
        // Reached only when all sixteen tables matched. The null message signals that there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2cf6236e819c49d944c1f998ab2881db", "9ca17e98c6d93a205dc3f3e70764c7b9");
    // The helper configuration carries the context, the database file name from the Room
    // configuration, and the RoomOpenHelper callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the Room configuration decides which SQLite helper implementation backs the
    // database. This class only passes it the configuration.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Room builds the tracker once per database instance. It watches table names, so observed
  // queries are refreshed when the named tables change.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here has FTS shadow tables and no views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The sixteen names must match the tables created in createAllTables. A table left out of this
    // list would change without notifying observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Timetable_Teacher","UISnotes","Timetable","todo_tasks","todo_notifications","todo_task_places","faq_questions","faq_search","study_problems_category","study_problems","study_programmes","study_favourite_problems","unlocked_locations","dashboard_module","news","day_template");
  }

  // Empties every table but keeps the schema and room_master_table.
  @Override
  public void clearAllTables() {
    // Fails on the main thread, because the deletes and VACUUM below block until they finish.
    super.assertNotMainThread();
    // The writable database is taken before the transaction so that the finally block can always
    // use it for the checkpoint and VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through the base class so Room's own transaction handling
      // applies, and all sixteen DELETEs commit or roll back as a unit.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `Timetable_Teacher`");
      _db.execSQL("DELETE FROM `UISnotes`");
      _db.execSQL("DELETE FROM `Timetable`");
      _db.execSQL("DELETE FROM `todo_tasks`");
      _db.execSQL("DELETE FROM `todo_notifications`");
      _db.execSQL("DELETE FROM `todo_task_places`");
      _db.execSQL("DELETE FROM `faq_questions`");
      _db.execSQL("DELETE FROM `faq_search`");
      _db.execSQL("DELETE FROM `study_problems_category`");
      _db.execSQL("DELETE FROM `study_problems`");
      _db.execSQL("DELETE FROM `study_programmes`");
      _db.execSQL("DELETE FROM `study_favourite_problems`");
      _db.execSQL("DELETE FROM `unlocked_locations`");
      _db.execSQL("DELETE FROM `dashboard_module`");
      _db.execSQL("DELETE FROM `news`");
      _db.execSQL("DELETE FROM `day_template`");
      // Reached only if every DELETE succeeded. If any one throws, this line is skipped and
      // endTransaction rolls the whole set back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction even on failure, so the connection is not left inside an open
      // transaction.
      super.endTransaction();
      // A FULL checkpoint moves write-ahead-log content into the main database file. The result
      // cursor is closed at once because only the side effect matters. This also runs after a
      // rollback.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller wrapped clearAllTables in an
      // outer transaction, inTransaction stays true and the VACUUM is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is released.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the seventeen DAO interfaces to the converter classes its implementation
  // declares. Room uses this to check that the converters these DAOs need were supplied on the
  // database builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NoteDao.class, NoteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TeacherDao.class, TeacherDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubjectDao.class, SubjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CompleteSubjectDao.class, CompleteSubjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionDao.class, QuestionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FAQLastSearchDao.class, FAQLastSearchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TaskDao.class, TaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TodoNotificationDao.class, TodoNotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TodoPlaceDao.class, TodoPlaceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudyProblemsCategoryDao.class, StudyProblemsCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudyProblemItemDao.class, StudyProblemItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudyProgrammeDao.class, StudyProgrammeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudyFavouriteProblemDao.class, StudyFavouriteProblemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UnlockedLocationDao.class, UnlockedLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ModuleDao.class, ModuleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsDao.class, NewsDao_Impl.getRequiredConverters());
    // The attendance implementation is keyed by AttendanceDao, the type returned by
    // dayTemplateDao().
    _typeConvertersMap.put(AttendanceDao.class, AttendanceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // The set is empty because this database declares no AutoMigrationSpec classes.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are produced here, so the returned list is empty whatever specs are
  // passed in.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation. Example: two threads call noteDao() at the same time and both
  // see null. One takes the lock and builds NoteDao_Impl; the other then takes the lock, finds the
  // field set, and returns the same instance. Later calls return from the fast path without
  // locking.
  @Override
  public NoteDao noteDao() {
    // Fast path: reading the volatile field needs no lock once the DAO exists.
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        // The second null check is needed because another thread may have created the DAO while
        // this one waited for the lock.
        if(_noteDao == null) {
          // The implementation is bound to this database instance, so the DAO lives exactly as
          // long as this object.
          _noteDao = new NoteDao_Impl(this);
        }
        return _noteDao;
      }
    }
  }

  // Same locking pattern as noteDao(), on the same monitor. The first call to any DAO getter can
  // briefly block first calls to the others.
  @Override
  public TeacherDao teacherDao() {
    if (_teacherDao != null) {
      return _teacherDao;
    } else {
      synchronized(this) {
        if(_teacherDao == null) {
          _teacherDao = new TeacherDao_Impl(this);
        }
        return _teacherDao;
      }
    }
  }

  // Returns one shared SubjectDao_Impl for this database, created under the lock on first use.
  @Override
  public SubjectDao subjectDao() {
    if (_subjectDao != null) {
      return _subjectDao;
    } else {
      synchronized(this) {
        if(_subjectDao == null) {
          _subjectDao = new SubjectDao_Impl(this);
        }
        return _subjectDao;
      }
    }
  }

  // Lazily builds CompleteSubjectDao_Impl with the same double-checked pattern and caches it in
  // _completeSubjectDao.
  @Override
  public CompleteSubjectDao completeSubjectDao() {
    if (_completeSubjectDao != null) {
      return _completeSubjectDao;
    } else {
      synchronized(this) {
        if(_completeSubjectDao == null) {
          _completeSubjectDao = new CompleteSubjectDao_Impl(this);
        }
        return _completeSubjectDao;
      }
    }
  }

  // Returns the cached QuestionDao_Impl, building it under the lock only when _questionDao is
  // still null.
  @Override
  public QuestionDao questionDao() {
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          _questionDao = new QuestionDao_Impl(this);
        }
        return _questionDao;
      }
    }
  }

  // The getter name uses "faq" while the field uses "_fAQ". Both refer to the single cached
  // FAQLastSearchDao_Impl.
  @Override
  public FAQLastSearchDao faqLastSearchDao() {
    if (_fAQLastSearchDao != null) {
      return _fAQLastSearchDao;
    } else {
      synchronized(this) {
        if(_fAQLastSearchDao == null) {
          _fAQLastSearchDao = new FAQLastSearchDao_Impl(this);
        }
        return _fAQLastSearchDao;
      }
    }
  }

  @Override
  public TaskDao todoDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDao_Impl(this);
        }
        return _taskDao;
      }
    }
  }

  @Override
  public TodoNotificationDao notificationDao() {
    if (_todoNotificationDao != null) {
      return _todoNotificationDao;
    } else {
      synchronized(this) {
        if(_todoNotificationDao == null) {
          _todoNotificationDao = new TodoNotificationDao_Impl(this);
        }
        return _todoNotificationDao;
      }
    }
  }

  @Override
  public TodoPlaceDao todoPlaceDao() {
    if (_todoPlaceDao != null) {
      return _todoPlaceDao;
    } else {
      synchronized(this) {
        if(_todoPlaceDao == null) {
          _todoPlaceDao = new TodoPlaceDao_Impl(this);
        }
        return _todoPlaceDao;
      }
    }
  }

  // Returns the single StudyProblemsCategoryDao_Impl for this database, built on first call.
  @Override
  public StudyProblemsCategoryDao studyProblemsCategoryDao() {
    if (_studyProblemsCategoryDao != null) {
      return _studyProblemsCategoryDao;
    } else {
      synchronized(this) {
        if(_studyProblemsCategoryDao == null) {
          _studyProblemsCategoryDao = new StudyProblemsCategoryDao_Impl(this);
        }
        return _studyProblemsCategoryDao;
      }
    }
  }

  // studyProblemsDao() returns StudyProblemItemDao, backed by _studyProblemItemDao; the getter and
  // type names differ.
  @Override
  public StudyProblemItemDao studyProblemsDao() {
    if (_studyProblemItemDao != null) {
      return _studyProblemItemDao;
    } else {
      synchronized(this) {
        if(_studyProblemItemDao == null) {
          _studyProblemItemDao = new StudyProblemItemDao_Impl(this);
        }
        return _studyProblemItemDao;
      }
    }
  }

  // Lazily builds and caches StudyProgrammeDao_Impl with the double-checked pattern used by every
  // getter here.
  @Override
  public StudyProgrammeDao studyProgrammeDao() {
    if (_studyProgrammeDao != null) {
      return _studyProgrammeDao;
    } else {
      synchronized(this) {
        if(_studyProgrammeDao == null) {
          _studyProgrammeDao = new StudyProgrammeDao_Impl(this);
        }
        return _studyProgrammeDao;
      }
    }
  }

  // Returns the cached StudyFavouriteProblemDao_Impl, created under the lock when the field is
  // still null.
  @Override
  public StudyFavouriteProblemDao studyFavouriteProblemDao() {
    if (_studyFavouriteProblemDao != null) {
      return _studyFavouriteProblemDao;
    } else {
      synchronized(this) {
        if(_studyFavouriteProblemDao == null) {
          _studyFavouriteProblemDao = new StudyFavouriteProblemDao_Impl(this);
        }
        return _studyFavouriteProblemDao;
      }
    }
  }

  // Builds UnlockedLocationDao_Impl once per database instance and returns that instance on every
  // later call.
  @Override
  public UnlockedLocationDao unlockedLocationDao() {
    if (_unlockedLocationDao != null) {
      return _unlockedLocationDao;
    } else {
      synchronized(this) {
        if(_unlockedLocationDao == null) {
          _unlockedLocationDao = new UnlockedLocationDao_Impl(this);
        }
        return _unlockedLocationDao;
      }
    }
  }

  // Returns the single ModuleDao_Impl, created lazily under synchronized(this).
  @Override
  public ModuleDao moduleDao() {
    if (_moduleDao != null) {
      return _moduleDao;
    } else {
      synchronized(this) {
        if(_moduleDao == null) {
          _moduleDao = new ModuleDao_Impl(this);
        }
        return _moduleDao;
      }
    }
  }

  // Lazily creates NewsDao_Impl and caches it in the volatile _newsDao field.
  @Override
  public NewsDao newsDao() {
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDao_Impl(this);
        }
        return _newsDao;
      }
    }
  }

  // dayTemplateDao() returns the AttendanceDao type, backed by _attendanceDao. Like every getter
  // above, it creates the implementation at most once under this object's monitor.
  @Override
  public AttendanceDao dayTemplateDao() {
    if (_attendanceDao != null) {
      return _attendanceDao;
    } else {
      synchronized(this) {
        if(_attendanceDao == null) {
          _attendanceDao = new AttendanceDao_Impl(this);
        }
        return _attendanceDao;
      }
    }
  }
}
