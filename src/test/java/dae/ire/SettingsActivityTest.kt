/*
 * Checks that SettingsActivity lists its preferences and schedules or cancels the periodic unread
 * check through WorkManager. It also checks that the theme preference changes AppCompat's night
 * mode at once. Each test installs its own WorkManagerImpl for this application before it runs and
 * removes it afterwards, so WorkManager.getInstance returns that instance. Scheduling is confirmed
 * by polling the unique work named "NewsWorker" and reading its stored WorkSpec.
 */
package dae.ire

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.vadisystems.irehelper.R

class SettingsActivityTest : Harness() {

    // WorkManager's instance is static: this test gets one of its own application.
    @Before
    fun freshStatics() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration,
            WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), true))
    }

    @After
    fun resetStatics() {
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun settingsScheduleTheCheckAndApplyTheTheme() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat
        // The preference list fills after the fragment's first layout pass, so rows are awaited
        // before any text is read.
        waitFor("rows") { fragment.listView.childCount > 0 }
        // RecyclerView binds only the rows that fit on screen, so texts are gathered into a set
        // across scroll positions.
        val shown = texts(fragment.listView).toMutableSet()
        // Position 5 brings the last preference, the viewer font size, into view.
        fragment.listView.scrollToPosition(5)
        waitFor("last row") { texts(fragment.listView).also { shown += it }.contains("Font size of the viewer") }
        assertTrue(shown.toString(), shown.containsAll(listOf("Check for unread items", "Check news",
            "Check messages", "Minutes between checks", "15 minutes", "Theme", "System default",
            "Font size of the viewer", "16")))

        // The interval is set before the switch is turned on, so the work is scheduled at 30
        // minutes: 30 × 60,000 = 1,800,000 ms, which the interval check below expects.
        fragment.findPreference<ListPreference>(getString(R.string.key_sync_minutes))!!.value = "30"
        val check = fragment.findPreference<SwitchPreferenceCompat>(getString(R.string.key_check_unread))!!
        check.performClick()
        val work = WorkManager.getInstance(app)
        lateinit var info: WorkInfo
        // The unique work appears asynchronously on WorkManager's executor, so it is polled; info
        // keeps the first entry found.
        waitFor("scheduled") { work.getWorkInfosForUniqueWork("NewsWorker").get().firstOrNull()?.also { info = it } != null }
        val spec = (work as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(info.id.toString())
        assertEquals(TimeUnit.MINUTES.toMillis(30), spec.intervalDuration)

        // A second click turns the switch off, and the same work id must reach CANCELLED.
        check.performClick()
        waitFor("cancelled") { work.getWorkInfoById(info.id).get().state == WorkInfo.State.CANCELLED }

        // Setting the value through the preference fires its change listener, so the night mode
        // changes without restarting the activity.
        fragment.findPreference<ListPreference>(getString(R.string.key_theme))!!.value = "dark"
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    private fun getString(id: Int) = app.getString(id)
}
