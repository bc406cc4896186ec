/*
 * Hilt module providing the app's Room databases and FAQ local repositories as singletons. The
 * absolvents database is built here with its type converter and schema migration. The app database
 * and the two repositories come from their own getInstance factories instead.
 */
package cz.calvalor.pef.smartpef.architecture.di

import android.app.Application

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import cz.calvalor.pef.smartpef.data.database.AppDatabase
import cz.calvalor.pef.smartpef.modules.absolvents.database.AbsolventsDatabase
import cz.calvalor.pef.smartpef.modules.absolvents.database.util.AbsolventsConverter
import cz.calvalor.pef.smartpef.modules.faq.repository.LastSearchLocalRepository
import cz.calvalor.pef.smartpef.modules.faq.repository.LastSearchLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.faq.repository.QuestionLocalRepository
import cz.calvalor.pef.smartpef.modules.faq.repository.QuestionLocalRepositoryImpl

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

// TODO: navrhnout dobry zpusob jak pracovat s automatickymi migracemi nebo neco podobneho
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    @Singleton
    fun provideAbsolventsDatabase(app: Application): AbsolventsDatabase {
        // Opens the database file absolvents_db; a device still on schema 1 is upgraded through
        // MIGRATION_1_2, and Room refuses to open on any version step that has no registered
        // migration.
        return Room.databaseBuilder(
            app,
            AbsolventsDatabase::class.java,
            "absolvents_db"
        )
            .addTypeConverter(AbsolventsConverter())
            .addMigrations(MIGRATION_1_2)
            .build()
    }

    @Provides
    @Singleton
    fun provideAppDatabase(app: Application): AppDatabase {
        return AppDatabase.getInstance(app)
    }

    @Provides
    @Singleton
    fun provideFAQLocalRepository(app: Application): QuestionLocalRepository {
        return QuestionLocalRepositoryImpl.getInstance(app)
    }

    @Provides
    @Singleton
    fun provideLastSearchRepository(app: Application): LastSearchLocalRepository {
        return LastSearchLocalRepositoryImpl.getInstance(app)
    }

    /**
     * Adds the nullable text column birthname to searched_absolvent; existing rows keep null in it
     * because no default is given.
     */
    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE searched_absolvent ADD COLUMN birthname TEXT")
        }
    }
}
