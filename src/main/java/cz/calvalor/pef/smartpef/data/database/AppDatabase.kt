/*
 * Defines the app's single Room database: it lists the entity tables, hands out one shared
 * instance per process, and holds the SQL steps that move an existing database file between schema
 * versions. getInstance builds the database once under a lock and registers every Migration object
 * below plus a creation callback. Room then runs the matching migrations when it opens a file
 * stored at another version, and the callback adds raw-SQL map and package tables only when the
 * file is first created. preserveDayTemplateData and migration44to46 are shared helpers that run
 * from more than one version path.
 */
package cz.calvalor.pef.smartpef.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database.ModuleDao
import cz.calvalor.pef.smartpef.modules.attendance.database.AttendanceDao
import cz.calvalor.pef.smartpef.modules.faq.data.model.FAQLastSearchDao
import cz.calvalor.pef.smartpef.modules.faq.data.model.QuestionDao
import cz.calvalor.pef.smartpef.modules.news.database.NewsDao
import cz.calvalor.pef.smartpef.modules.onBoarding.database.UnlockedLocationDao
import cz.calvalor.pef.smartpef.modules.study.parts.favouriteProblems.database.StudyFavouriteProblemDao
import cz.calvalor.pef.smartpef.modules.study.parts.problems.database.StudyProblemItemDao
import cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.database.StudyProblemsCategoryDao
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.repository.local.StudyProgrammeDao
import cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos.CompleteSubjectDao
import cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos.NoteDao
import cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos.SubjectDao
import cz.calvalor.pef.smartpef.modules.timetable.database.room.entities.daos.TeacherDao
import cz.calvalor.pef.smartpef.modules.todo.database.TaskDao
import cz.calvalor.pef.smartpef.modules.todo.database.TodoNotificationDao
import cz.calvalor.pef.smartpef.modules.todo.database.TodoPlaceDao
import cz.calvalor.pef.smartpef.compose.dashboard.widgets.items.newsModules.database.ModuleEntity as ModuleDashboardEntity
import cz.calvalor.pef.smartpef.data.database.convertors.Convertors as Converters
import cz.calvalor.pef.smartpef.modules.attendance.database.entities.DayTemplateEntity as DayEntity
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.LastSearchEntity as FAQLastSearch
import cz.calvalor.pef.smartpef.modules.faq.data.model.question.QuestionEntity
import cz.calvalor.pef.smartpef.modules.news.database.entities.NewEntity as NewsEntity
import cz.calvalor.pef.smartpef.modules.onBoarding.model.UnlockedLocation as UnlockedLocationEntity
import cz.calvalor.pef.smartpef.modules.study.parts.favouriteProblems.StudyFavouriteProblem as StudyFavouriteProblemEntity
import cz.calvalor.pef.smartpef.modules.study.parts.problems.model.StudyProblemItemResponse as StudyProblemItemEntity
import cz.calvalor.pef.smartpef.modules.study.parts.problemsCategory.model.StudyProblemsCategoryResponse as StudyProblemsCategoryEntity
import cz.calvalor.pef.smartpef.modules.study.parts.studyprogramme.database.model.StudyProgrammeResponse as StudyProgrammeEntity
import cz.calvalor.pef.smartpef.modules.todo.model.TaskNotification as TodoNotificationEntity
import cz.calvalor.pef.smartpef.modules.todo.model.TaskPlace as TodoPlaceEntity
import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask as TaskEntity
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.NoteEntity
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.TeacherEntity

/**
 * Room creates and validates tables only for these entity classes; the map tables made in the
 * creation callback are outside this list. Raising version makes Room look for a registered
 * migration path from the file's stored version the next time it opens the file.
 */
@Database(
    entities = [SubjectEntity::class,
        NoteEntity::class,
        TaskEntity::class,
        TeacherEntity::class,
        TodoNotificationEntity::class,
        TodoPlaceEntity::class,
        QuestionEntity::class, FAQLastSearch::class, ModuleDashboardEntity::class,
        NewsEntity::class,

        DayEntity::class,

        StudyProgrammeEntity::class,
        StudyProblemItemEntity::class,
        StudyProblemsCategoryEntity::class,
        StudyFavouriteProblemEntity::class,

        UnlockedLocationEntity::class,
    ],
    version = 61
)
/**
 * Registers Converters for every entity and DAO of this database, so its conversions apply
 * everywhere without annotations on each entity.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Holds the singleton and all migration definitions; they are private, so only getInstance
     * uses them.
     */
    companion object {

        /**
         * Volatile makes a write by one thread visible to the others, so the unlocked first read
         * in getInstance sees either null or a fully built database.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Double-checked locking: the fast path returns an existing instance without taking the
         * lock, and only callers that find null contend for it.
         */
        fun getInstance(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // This return leaves getInstance itself, which works because synchronized is an
                // inline function; a thread that waited behind the builder gets the instance that
                // builder made instead of building a second one.
                INSTANCE?.let { return it }
                // The application context is used so the process-wide singleton never keeps an
                // Activity or other short-lived context alive, and the fixed file name makes every
                // caller open the same file. Several registered steps overlap, for example 44→46
                // next to 44→47 and 47→48 next to 47→50, and Room picks among them to build a
                // path. On a downgrade with no registered path, Room drops and recreates its
                // tables instead of failing.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "database.db"
                )
                    .addMigrations(
                        MIGRATION_44_46,
                        MIGRATION_44_47,
                        MIGRATION_46_47,
                        MIGRATION_47_48,
                        MIGRATION_48_49,
                        MIGRATION_49_50,
                        MIGRATION_47_50,
                        MIGRATION_50_51,
                        MIGRATION_51_52,
                        MIGRATION_52_53,
                        MIGRATION_53_54,
                        MIGRATION_54_55,
                        MIGRATION_55_54,
                        MIGRATION_54_56,
                        MIGRATION_56_58,
                        MIGRATION_58_59,
                        MIGRATION_59_58,
                        MIGRATION_59_60,
                        MIGRATION_60_58,
                        MIGRATION_58_60,
                    )
                    .fallbackToDestructiveMigrationOnDowngrade()
                    .addCallback(callback)
                    .build()
                // The instance is published only after build() returns, so the fast path never
                // sees a partly configured object.
                INSTANCE = instance
                INSTANCE!!
            }
        }

        /**
         * Delegates to migration44to46, which reshapes the food and FAQ tables; the 44→47 step
         * also uses that helper.
         */
        private val MIGRATION_44_46 = object : Migration(44, 46) {
            override fun migrate(database: SupportSQLiteDatabase) {
                migration44to46(database)
            }
        }

        private val MIGRATION_44_47 = object : Migration(44, 47) {
            override fun migrate(database: SupportSQLiteDatabase) {
                migration44to46(database)

                // IF EXISTS keeps this from throwing when the table was never created on this
                // file.
                database.execSQL("DROP TABLE IF EXISTS todo_search")
            }
        }

        private val MIGRATION_46_47 = object : Migration(46, 47) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // This is the same drop that ends the 44→47 step, for files that already reached
                // 46.
                database.execSQL("DROP TABLE IF EXISTS todo_search")
            }
        }

        /**
         * Changes no schema; registering it lets Room move the stored version from 47 to 48
         * without touching any table.
         */
        private val MIGRATION_47_48 = object : Migration(47, 48) {
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }

        /**
         * Also changes no schema, only letting the stored version pass from 48 to 49.
         */
        private val MIGRATION_48_49 = object : Migration(48, 49) {
            override fun migrate(database: SupportSQLiteDatabase) {

            }
        }

        /**
         * Replaces the study history table with the favourites table; rows in study_last_problems
         * are discarded, not copied.
         */
        private val MIGRATION_49_50 = object : Migration(49, 50) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL("DROP TABLE IF EXISTS study_last_problems")

                // Plain CREATE TABLE, so this throws if study_favourite_problems already exists on
                // the file being migrated.
                database.execSQL("CREATE TABLE study_favourite_problems(_id INTEGER, problem_id INTEGER, PRIMARY KEY(_id))")

            }
        }

        /**
         * Creates the study tables in one jump from 47 to 50. Every statement uses IF NOT EXISTS,
         * so a table that is already present keeps its existing columns.
         */
        private val MIGRATION_47_50 = object : Migration(47, 50) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // studyProblemsItemsIds and assistantsIds are NOT NULL, while the other columns
                // allow NULL. These layouts must match what Room expects for the entity classes,
                // because Room validates the migrated schema and throws on a mismatch.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `study_problems_category`" +
                            " (`code` TEXT, `name` TEXT, `nameEn` TEXT, `type` TEXT, `id` INTEGER, " +
                            "`studyProblemsItemsIds` TEXT NOT NULL, PRIMARY KEY(`id`))"
                )

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `study_problems`" +
                            " (`code` TEXT, `defaultTime` INTEGER, `description` TEXT, `descriptionEn` TEXT, `name` TEXT, " +
                            "`nameEn` TEXT, `shortCode` TEXT, `id` INTEGER, `studyProblemsCategoryId` INTEGER, PRIMARY KEY(`id`))"
                )

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `study_programmes` (`shortCode` TEXT, `name` TEXT, `nameEn` TEXT, `type` TEXT, " +
                            "`studyType` TEXT, `id` INTEGER, `assistantsIds` TEXT NOT NULL, PRIMARY KEY(`id`))"
                )

                // AUTOINCREMENT makes SQLite never reuse the _id of a deleted row in this table.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `study_favourite_problems` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `problem_id` INTEGER)"
                )
            }
        }

        /**
         * Adds the onboarding table with locations declared NOT NULL.
         */
        private val MIGRATION_50_51 = object : Migration(50, 51) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE unlocked_locations(_id INTEGER, locations TEXT NOT NULL, PRIMARY KEY(_id))"
                )
            }
        }

        /**
         * Drops and recreates unlocked_locations so that locations may be NULL; stored rows are
         * lost because nothing is copied across.
         */
        private val MIGRATION_51_52 = object : Migration(51, 52) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "DROP TABLE IF EXISTS unlocked_locations"
                )

                database.execSQL(
                    "CREATE TABLE unlocked_locations(_id INTEGER, locations TEXT, PRIMARY KEY(_id))"
                )

            }
        }

        /**
         * Recreates unlocked_locations from scratch again, now with a testsDone column; earlier
         * rows are discarded.
         */
        private val MIGRATION_52_53 = object : Migration(52, 53) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "DROP TABLE IF EXISTS unlocked_locations"
                )

                database.execSQL(
                    "CREATE TABLE unlocked_locations(_id INTEGER, locations TEXT, testsDone TEXT ," +
                            "PRIMARY KEY(_id))"
                )

            }
        }

        /**
         * Recreates dashboard_module from scratch and discards stored module rows. show_again and
         * localizedAttributes are NOT NULL, so later inserts must supply them.
         */
        private val MIGRATION_53_54 = object : Migration(53, 54) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "DROP TABLE IF EXISTS dashboard_module"
                )
                database.execSQL(
                    "CREATE TABLE dashboard_module(_id INTEGER, module_name TEXT, module_new_until INTEGER, " +
                            "module_image INTEGER, show_again INTEGER NOT NULL, `localizedAttributes` TEXT NOT NULL, PRIMARY KEY(_id))"
                )
            }
        }

        private val MIGRATION_54_55 = object : Migration(54, 55) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `dashboard_module` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT)"
                )
                database.execSQL(
                    "ALTER TABLE dashboard_module RENAME COLUMN moduleDeploymentTime TO module_new_until"
                )
                database.execSQL(
                    "ALTER TABLE dashboard_module ADD COLUMN show_again INTEGER NOT NULL"
                )
            }
        }

        /**
         * This downgrade step rebuilds dashboard_module with exactly the layout that the 53→54
         * step creates, so a file returning to 54 matches that version; stored module rows are
         * dropped.
         */
        private val MIGRATION_55_54 = object : Migration(55, 54) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "DROP TABLE IF EXISTS dashboard_module"
                )
                database.execSQL(
                    "CREATE TABLE dashboard_module(_id INTEGER, module_name TEXT, module_new_until INTEGER, " +
                            "module_image INTEGER, show_again INTEGER NOT NULL, `localizedAttributes` TEXT NOT NULL, PRIMARY KEY(_id))"
                )
            }
        }

        /**
         * Jumps from 54 to 56 by recreating news; cached news rows are discarded.
         */
        private val MIGRATION_54_56 = object : Migration(54, 56) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "DROP TABLE IF EXISTS news"
                )
                // id is declared INTEGER PRIMARY KEY, which makes it the table's rowid. The only
                // nullable columns are contacts, endDate, eventDate, links, place and startDate.
                database.execSQL(
                    "CREATE TABLE news(" +
                            "audience TEXT NOT NULL, " +
                            "authorLogin TEXT NOT NULL, " +
                            "authorName TEXT NOT NULL, " +
                            "category TEXT NOT NULL, " +
                            "contacts TEXT, " +
                            "created INTEGER NOT NULL, " +
                            "endDate TEXT, " +
                            "eventDate TEXT, " +
                            "faculty TEXT NOT NULL, " +
                            "id INTEGER PRIMARY KEY NOT NULL, " +
                            "isArchived INTEGER NOT NULL, " +
                            "isConcept INTEGER NOT NULL, " +
                            "isPoster INTEGER NOT NULL, " +
                            "lastUpdate INTEGER NOT NULL, " +
                            "links TEXT, " +
                            "localizedAttributes TEXT NOT NULL, " +
                            "place TEXT, " +
                            "startDate TEXT" +
                            ")"
                )
            }
        }

        /**
         * Adds a nullable place column; existing Timetable rows get NULL there and no data is
         * moved.
         */
        private val MIGRATION_56_58 = object : Migration(56, 58) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "ALTER TABLE Timetable ADD COLUMN place TEXT"
                )
            }
        }

        /**
         * Removes the food tables and then rebuilds day_template; the 58→60 step does the same
         * work.
         */
        private val MIGRATION_58_59 = object : Migration(58, 59) {
            override fun migrate(database: SupportSQLiteDatabase) {


                database.execSQL(
                    "DROP TABLE IF EXISTS Food_Court"
                )

                database.execSQL(
                    "DROP TABLE IF EXISTS Food_Favourite"
                )

                database.execSQL(
                    "DROP TABLE IF EXISTS Food_Allergen"
                )

                database.execSQL(
                    "DROP TABLE IF EXISTS Food_Type"
                )

                // Runs after the drops and either rebuilds an existing day_template or creates it.
                preserveDayTemplateData(database)
            }
        }

        /**
         * This downgrade to 58 drops day_template with all its rows and then recreates the food
         * tables empty. IF NOT EXISTS leaves any food table that is still present untouched.
         */
        private val MIGRATION_59_58 = object : Migration(59, 58) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "DROP TABLE IF EXISTS day_template"
                )

                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS Food_Court (
                _id INTEGER PRIMARY KEY AUTOINCREMENT,
                food_court_name TEXT,
                food_court_key TEXT,
                food_court_enabled INTEGER,
                food_court_order INTEGER,
                food_court_graph INTEGER
           )"""
                )

                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS Food_Favourite (
                _id INTEGER PRIMARY KEY,
                meal_id TEXT,
                meal_favorite INTEGER,
                meal_rating INTEGER
           )"""
                )

                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS Food_Allergen (
                _id INTEGER PRIMARY KEY AUTOINCREMENT,
                food_allergen_id INTEGER,
                food_allergen_enabled INTEGER,
                name TEXT
           )"""
                )

                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS Food_Types (
                _id INTEGER PRIMARY KEY AUTOINCREMENT,
                meal_type_id INTEGER,
                meal_type_name TEXT
           )"""
                )
            }
        }

        /**
         * Only the day_template rebuild is needed for this step.
         */
        private val MIGRATION_59_60 = object : Migration(59, 60) {
            override fun migrate(database: SupportSQLiteDatabase) {
                preserveDayTemplateData(database)
            }
        }

        /**
         * Runs the same statements as the 59→58 step, for a file that is already at 60.
         */
        private val MIGRATION_60_58 = object : Migration(60, 58) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "DROP TABLE IF EXISTS day_template"
                )

                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS Food_Court (
                _id INTEGER PRIMARY KEY AUTOINCREMENT,
                food_court_name TEXT,
                food_court_key TEXT,
                food_court_enabled INTEGER,
                food_court_order INTEGER,
                food_court_graph INTEGER
           )"""
                )

                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS Food_Favourite (
                _id INTEGER PRIMARY KEY,
                meal_id TEXT,
                meal_favorite INTEGER,
                meal_rating INTEGER
           )"""
                )

                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS Food_Allergen (
                _id INTEGER PRIMARY KEY AUTOINCREMENT,
                food_allergen_id INTEGER,
                food_allergen_enabled INTEGER,
                name TEXT
           )"""
                )

                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS Food_Types (
                _id INTEGER PRIMARY KEY AUTOINCREMENT,
                meal_type_id INTEGER,
                meal_type_name TEXT
           )"""
                )
            }
        }

        /**
         * Does the same work as 58→59 but lands directly on 60.
         */
        private val MIGRATION_58_60 = object : Migration(58, 60) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL(
                    "DROP TABLE IF EXISTS Food_Court"
                )

                database.execSQL(
                    "DROP TABLE IF EXISTS Food_Favourite"
                )

                database.execSQL(
                    "DROP TABLE IF EXISTS Food_Allergen"
                )

                database.execSQL(
                    "DROP TABLE IF EXISTS Food_Type"
                )

                preserveDayTemplateData(database)
            }
        }


        /**
         * Rebuilds day_template with non-null columns while keeping existing rows and the
         * autoincrement counter; creates the table if it does not exist yet.
         */
        private fun preserveDayTemplateData(database: SupportSQLiteDatabase) {
            // moveToFirst returns true only if sqlite_master has a row for day_template, so the
            // result is true when the table exists; use closes the cursor in either case.
            val dayTemplateExists = database.query(
                "SELECT name FROM sqlite_master WHERE type='table' AND name='day_template'",
                emptyArray()
            ).use { cursor ->
                cursor.moveToFirst()
            }

            if (dayTemplateExists) {
                val columns = mutableSetOf<String>()
                database.query("PRAGMA table_info(day_template)", emptyArray()).use { cursor ->
                    while (cursor.moveToNext()) {
                        val columnName = cursor.getString(1)
                        columns.add(columnName)
                    }
                }

                // The table is built under a temporary name so that rows can be copied out of the
                // old table before it is dropped.
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS day_template_new (
              template_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
              name TEXT NOT NULL,
              contract_id TEXT NOT NULL,
              note TEXT NOT NULL,
              records TEXT NOT NULL,
              non_academic_work TEXT,
              itemId TEXT NOT NULL DEFAULT '',
              label TEXT NOT NULL DEFAULT ''
         )"""
                )

                // COALESCE turns NULLs in the four required text columns into empty strings, which
                // satisfies the new NOT NULL constraints: a row with a NULL name arrives with name
                // ''. When itemId or label is absent, the literal '' takes its place, so the
                // SELECT never names a column that does not exist. template_id and
                // non_academic_work are copied as they are, so row ids stay stable.
                database.execSQL(
                    """
          INSERT INTO day_template_new (template_id, name, contract_id, note, records, non_academic_work, itemId, label)
          SELECT
            template_id,
            COALESCE(name, '') as name,
            COALESCE(contract_id, '') as contract_id,
            COALESCE(note, '') as note,
            COALESCE(records, '') as records,
            non_academic_work,
            ${if (!columns.contains("itemId")) "''" else "itemId"},
            ${if (columns.contains("label")) "label" else "''"}
          FROM day_template
          """
                )

                // Drop comes before rename because the rename would fail while day_template still
                // exists; afterwards the new table carries the original name.
                database.execSQL("DROP TABLE day_template")
                database.execSQL("ALTER TABLE day_template_new RENAME TO day_template")

                // On an empty table MAX returns one row holding NULL, and that is mapped to 0.
                val maxId = database.query("SELECT MAX(template_id) FROM day_template", emptyArray()).use { cursor ->
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        cursor.getLong(0)
                    } else {
                        0L
                    }
                }

                // Rewrites the AUTOINCREMENT counter so the next generated id follows the highest
                // kept one. With ids 3, 9 and 12 the sequence row becomes 12 and the next insert
                // gets 13. The delete comes first so only one sequence row remains for the table.
                // sqlite_sequence exists here because day_template has AUTOINCREMENT, and an empty
                // table skips this block.
                if (maxId > 0) {
                    database.execSQL("DELETE FROM sqlite_sequence WHERE name = 'day_template'")
                    database.execSQL("INSERT INTO sqlite_sequence (name, seq) VALUES ('day_template', $maxId)")
                }
            } else {
                // With no earlier table, day_template is created with the same columns as the
                // rebuilt one, so both branches leave an identical layout.
                database.execSQL(
                    """CREATE TABLE day_template (
              template_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
              name TEXT NOT NULL,
              contract_id TEXT NOT NULL,
              note TEXT NOT NULL,
              records TEXT NOT NULL,
              non_academic_work TEXT,
              itemId TEXT NOT NULL DEFAULT '',
              label TEXT NOT NULL DEFAULT ''
         )"""
                )
            }
        }

        //region migraciServerovejDatabaze
        private fun migration44to46(database: SupportSQLiteDatabase) {
            // Each helper touches its own tables, so none depends on another's result.
            foodCopy(database)
            faqSearchCopy(database)
            favouriteFaqCopy(database)
        }

        /**
         * Expects Food_Allergen and Food_Favorite to exist. Rows of Food_Favorite are moved into
         * the new Food_Favourite table, and the old table is then dropped.
         */
        private fun foodCopy(database: SupportSQLiteDatabase) {

            // ADD COLUMN leaves name NULL on every existing allergen row.
            database.execSQL("ALTER TABLE Food_Allergen ADD COLUMN name TEXT")

            // Because _id is an INTEGER primary key it is the rowid, so copied rows keep their
            // ids.
            database.execSQL(
                "CREATE TABLE Food_Favourite(_id INTEGER, meal_id TEXT, meal_favorite INTEGER, meal_rating INTEGER, PRIMARY KEY(_id))"
            )

            database.execSQL(
                "INSERT INTO Food_Favourite(_id, meal_id, meal_favorite, meal_rating) " +
                        "SELECT _id, meal_id, meal_favorite, meal_rating FROM Food_Favorite"
            )

            database.execSQL("DROP TABLE Food_Favorite")
        }

        /**
         * Rebuilds faq_search with NOT NULL columns and a unique object_id. An old row with a NULL
         * object_id or timestamp, or two rows sharing an object_id, makes the INSERT fail and the
         * migration throw.
         */
        private fun faqSearchCopy(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE faq_search_new(_id INTEGER, object_id TEXT NOT NULL, timestamp TEXT NOT NULL, PRIMARY KEY(_id))"
            )

            // The index is created on the temporary table and moves with it through the rename,
            // keeping its name.
            database.execSQL(
                "CREATE UNIQUE INDEX index_faq_search_object_id ON faq_search_new (object_id)"
            )

            database.execSQL(
                "INSERT INTO faq_search_new(_id, object_id, timestamp) " +
                        "SELECT _id, object_id, timestamp FROM faq_search"
            )

            database.execSQL("DROP TABLE faq_search")

            database.execSQL("ALTER TABLE faq_search_new RENAME TO faq_search")
        }

        /**
         * Uses the same rebuild pattern for faq_questions with a unique index on server_id. SQLite
         * lets several rows hold a NULL server_id, but a repeated non-null value makes the copy
         * fail.
         */
        private fun favouriteFaqCopy(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE faq_questions_new(_id INTEGER, favourite_question INTEGER, " +
                        "last_voted_question INTEGER, server_id TEXT, PRIMARY KEY(_id))"
            )

            database.execSQL(
                "CREATE UNIQUE INDEX index_faq_questions_server_id ON faq_questions_new (server_id)"
            )

            database.execSQL(
                "INSERT INTO faq_questions_new(_id, favourite_question, last_voted_question, server_id) " +
                        "SELECT _id, favourite_question, last_voted_question, server_id FROM faq_questions"
            )

            database.execSQL("DROP TABLE faq_questions")
            database.execSQL("ALTER TABLE faq_questions_new RENAME TO faq_questions")
        }
        //endregion


        private val callback = object : Callback() {
            // Room calls this only when the database file is first created; files that reach the
            // current version through migrations never run these statements. Room does not
            // validate these raw-SQL tables against any entity.
            override fun onCreate(db: SupportSQLiteDatabase) {
                // ON CONFLICT REPLACE on package_name means inserting an existing package name
                // deletes the old row and inserts the new one, so each package keeps one row.
                db.execSQL(
                    "CREATE TABLE baseclasses_packages" +
                            "(_id INTEGER PRIMARY KEY AUTOINCREMENT,package_name TEXT NOT NULL," +
                            "database_version INTEGER NOT NULL,UNIQUE(package_name)" +
                            " ON CONFLICT REPLACE)"
                )

                // ON CONFLICT ABORT makes an insert with an existing object_id fail with a
                // constraint error instead of replacing the row; each map table below follows the
                // same rule.
                db.execSQL(
                    "CREATE TABLE map_search" +
                            "(_id INTEGER PRIMARY KEY AUTOINCREMENT,object_id INTEGER NOT NULL,object_type INTEGER NOT NULL," +
                            "timestamp TEXT NOT NULL,UNIQUE(object_id) ON CONFLICT ABORT)"
                )

                db.execSQL(
                    "CREATE TABLE map_people(_id INTEGER PRIMARY KEY" +
                            " AUTOINCREMENT,object_id INTEGER NOT NULL,name TEXT," +
                            "surname TEXT,full_name TEXT,full_name_search TEXT,email TEXT," +
                            "phone TEXT,jobs TEXT,UNIQUE(object_id) ON CONFLICT ABORT)"
                )

                db.execSQL(
                    "CREATE TABLE map_departments(_id INTEGER " +
                            "PRIMARY KEY AUTOINCREMENT,object_id INTEGER NOT NULL,name TEXT NOT NULL," +
                            "name_search TEXT,description TEXT,url TEXT,head INTEGER,secretary INTEGER," +
                            "UNIQUE(object_id) ON CONFLICT ABORT)"
                )

                db.execSQL(
                    "CREATE TABLE map_outdoor_points(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "object_id INTEGER NOT NULL,name TEXT,name_search TEXT," +
                            "searchable INTEGER,clicable INTEGER,type TEXT,longitude REAL," +
                            "latitude REAL,UNIQUE(object_id) ON CONFLICT ABORT)"
                )

                db.execSQL(
                    "CREATE TABLE buildings(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "object_id INTEGER NOT NULL,json TEXT,UNIQUE(object_id) ON CONFLICT ABORT)"
                )

                db.execSQL(
                    "CREATE TABLE floors(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "object_id INTEGER NOT NULL,json TEXT,building_id INTEGER," +
                            "UNIQUE(object_id) ON CONFLICT ABORT)"
                )

                db.execSQL(
                    "CREATE TABLE indoor_points(_id INTEGER PRIMARY KEY AUTOINCREMENT,object_id INTEGER NOT NULL," +
                            "json TEXT,building_id INTEGER,floor_id INTEGER,searchable INTEGER,name TEXT," +
                            "name_search TEXT,type TEXT,UNIQUE(object_id) ON CONFLICT ABORT)"
                )

                db.execSQL(
                    "CREATE TABLE indoor_polygons(_id INTEGER PRIMARY KEY AUTOINCREMENT,object_id INTEGER NOT NULL," +
                            "json TEXT,building_id INTEGER,floor_id INTEGER,searchable INTEGER,name TEXT," +
                            "name_search TEXT,type TEXT,UNIQUE(object_id) ON CONFLICT ABORT)"
                )

                // These are plain multi-column indexes, so SQLite can use them for lookups that
                // filter on their leading column.
                db.execSQL("CREATE INDEX people_index ON map_people(name, full_name, surname)")

                db.execSQL("CREATE INDEX departments_index ON map_departments(name, description, object_id)")

                db.execSQL("CREATE INDEX outdoor_points_index ON map_outdoor_points(name, type, object_id)")

                db.execSQL("CREATE INDEX indoor_points_index ON indoor_points(name, type, building_id, floor_id, object_id)")

                db.execSQL("CREATE INDEX polygons_index ON indoor_polygons(name, type, building_id, floor_id, object_id)")
            }

            // Nothing extra runs each time the database is opened.
            override fun onOpen(db: SupportSQLiteDatabase) {}
        }
    }

    /**
     * Room generates the bodies of these abstract accessors in its own subclass of this class.
     */
    abstract fun subjectDao(): SubjectDao

    abstract fun teacherDao(): TeacherDao

    abstract fun noteDao(): NoteDao

    abstract fun dayTemplateDao(): AttendanceDao

    abstract fun todoDao(): TaskDao
    abstract fun notificationDao(): TodoNotificationDao

    abstract fun todoPlaceDao(): TodoPlaceDao

    abstract fun completeSubjectDao(): CompleteSubjectDao

    abstract fun newsDao(): NewsDao

    abstract fun questionDao(): QuestionDao
    abstract fun faqLastSearchDao(): FAQLastSearchDao

    abstract fun moduleDao(): ModuleDao

    abstract fun studyProblemsDao(): StudyProblemItemDao

    abstract fun studyProblemsCategoryDao(): StudyProblemsCategoryDao

    abstract fun studyProgrammeDao(): StudyProgrammeDao

    abstract fun studyFavouriteProblemDao(): StudyFavouriteProblemDao

    abstract fun unlockedLocationDao(): UnlockedLocationDao
}
