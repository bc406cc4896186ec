/*
 * Tells Hilt how to build the food module's network API and repositories as singletons for the
 * whole app. Retrofit comes from elsewhere in the graph and generates FoodApi, which then feeds
 * the remote repository. The local repository needs only the application Context.
 */
package cz.calvalor.pef.smartpef.modules.food.di

import android.content.Context

import cz.calvalor.pef.smartpef.modules.food.communication.FoodApi
import cz.calvalor.pef.smartpef.modules.food.communication.repository.FoodLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.food.communication.repository.FoodRepositoryImpl
import cz.calvalor.pef.smartpef.modules.food.communication.repository.IFoodLocalRepository
import cz.calvalor.pef.smartpef.modules.food.communication.repository.IFoodRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class FoodRepositoryModule {

    @Provides
    @Singleton
    fun provideFoodApi(retrofit: Retrofit): FoodApi {
        // Retrofit builds a runtime proxy that implements the interface's annotated endpoint
        // methods.
        return retrofit.create(FoodApi::class.java)
    }

    @Provides
    @Singleton
    fun provideFoodRepository(foodApi: FoodApi): IFoodRepository {
        return FoodRepositoryImpl(api = foodApi)
    }

    @Provides
    @Singleton
    fun provideFoodLocalRepository(@ApplicationContext context: Context): IFoodLocalRepository {
        return FoodLocalRepositoryImpl(context = context)
    }
}
