package dae.ire.workers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.cache.CacheDatabase
import app.message.repo.FeedSource
import app.message.repo.FeedStore
import app.message.repo.LoadMessageOptions
import app.message.repo.UserRepository
import app.message.repo.UserRepositoryImpl
import dae.ire.MainActivity
import dae.ire.database.entity.User
import dae.ire.util.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.vadisystems.irehelper.R
import java.util.concurrent.TimeUnit

/**
 * Background check for unread items: logs every stored character in, loads its news sections and
 * messages without showing progress, and posts a notification when the unread count of news or of
 * messages rose since the last check. Each kind runs only while its setting is on.
 */
class NewsWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {

    private val settings: Settings by inject()
    private val db: CacheDatabase by inject()
    private val userRepository: UserRepository by inject()
    private val newsRepository: FeedStore by inject()
    private val messageRepository: FeedSource by inject()

    override suspend fun doWork(): Result {
        val users = (userRepository as UserRepositoryImpl).userListNow()
        users.forEach { user ->
            // A character that can't log in is skipped until the next run.
            if ((userRepository as UserRepositoryImpl).login(user.game, user.name, user.password) == null)
                return@forEach

            if (settings.allowCheckUnreadNews()) {
                newsRepository.loadNewsSectionFeed(user, save = true, overlay = false)
                val unread = withContext(Dispatchers.IO) {
                    db.database.getNewsSectionDao().getUnreadCount(user.name, user.game)
                }
                if (unread > newsRepository.getLastUnreadCount(user))
                    notify(user, "NEWS", R.string.title_news, unread)
                newsRepository.setLastUnreadCount(user, unread)
            }

            if (settings.allowCheckUnreadMessages()) {
                messageRepository.loadMessages(user, LoadMessageOptions(isLive = false))
                val unread = withContext(Dispatchers.IO) {
                    db.database.getMessageDao().getUnreadCount(user.name, user.game)
                }
                if (unread > messageRepository.getLastUnreadCount(user))
                    notify(user, "MESSAGES", R.string.title_messages, unread)
                messageRepository.setLastUnreadCount(user, unread)
            }
        }
        return Result.success()
    }

    // One notification per character and kind, titled with the tab's name; a tap opens that tab.
    private fun notify(user: User, fragment: String, title: Int, unread: Int) {
        val context = applicationContext
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            NotificationManagerCompat.from(context).createNotificationChannel(channel)
        }
        val id = (user.game + user.name + fragment).hashCode()
        val intent = MainActivity.createIntent(context, user, fragment)
        val pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(title))
            .setContentText("${user.name.capitalize()} (${user.game.capitalize()}): ${context.getString(R.string.unread_x, unread)}")
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(id, notification)
    }

    companion object {
        private const val WORK_NAME = "NewsWorker"
        private const val CHANNEL_ID = "unread"

        // Schedules the check every sync-minutes period, replacing an earlier schedule.
        fun create(context: Context) {
            val minutes = Settings(context).getMinutesPeriodicSync().toLong()
            val request = PeriodicWorkRequestBuilder<NewsWorker>(minutes, TimeUnit.MINUTES).build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.REPLACE, request)
        }
    }
}
