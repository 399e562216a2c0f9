/*
 * Registers the app's objects with Koin. Settings, the cache database, analytics and five
 * repositories are singletons, created once and shared. View models and shared preferences are
 * factories, built anew on each request. Each get() resolves by the type it is asked for, so a
 * repository can be found only through the interface it is bound to here.
 */
package app.di

import android.content.Context
import app.cache.CacheDatabase
import app.message.repo.FeedCallbacks
import app.message.repo.FeedSource
import app.message.repo.FeedStore
import app.message.repo.GameRepositoryImpl
import app.message.repo.MessageRepositoryImpl
import app.message.repo.NewsRepositoryImpl
import app.message.repo.OrgLogsRepository
import app.message.repo.OrgLogsRepositoryImpl
import app.message.repo.UserRepository
import app.message.repo.UserRepositoryImpl
import dae.ire.utils.AppAnalytics
import dae.ire.util.Settings
import app.viewmodels.EmptyViewModel
import app.viewmodels.GameFeedViewModel
import app.viewmodels.LoginViewModel
import app.viewmodels.MessagesViewModel
import app.viewmodels.NewsSectionFeedViewModel
import app.viewmodels.NewsViewModel
import app.viewmodels.OrgLogsSectionFeedViewModel
import app.viewmodels.OrgLogsViewModel
import app.viewmodels.UserListViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

// Application-wide dependency definitions
val appModule = module {
    single { Settings(androidContext()) }
    single { CacheDatabase(androidContext()) }
    // Bound only as FeedCallbacks, so asking for GameRepositoryImpl itself would not resolve.
    single<FeedCallbacks> { GameRepositoryImpl() }
    single<FeedStore> { NewsRepositoryImpl() }
    single<UserRepository> { UserRepositoryImpl() }
    single<OrgLogsRepository> { OrgLogsRepositoryImpl() }
    single<FeedSource> { MessageRepositoryImpl() }
    // As a factory, each request gets a fresh view model, and no state is shared between screens.
    factory { GameFeedViewModel(get()) }
    factory { UserListViewModel(get()) }
    factory { LoginViewModel(get(), get()) }
    factory { NewsSectionFeedViewModel(get()) }
    factory { NewsViewModel(get()) }
    factory { OrgLogsSectionFeedViewModel(get()) }
    factory { OrgLogsViewModel(get()) }
    factory { MessagesViewModel(get(), get()) }
    factory { EmptyViewModel() }
    // Each resolution calls getSharedPreferences for the "GLOBAL" file in private mode.
    factory { androidContext().getSharedPreferences("GLOBAL", Context.MODE_PRIVATE) }
    single { AppAnalytics(androidContext()) }
}
