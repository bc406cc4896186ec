package cz.calvalor.pef.smartpef.timetable

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.modules.timetable.activity.TimetableComposeActivity
import cz.calvalor.pef.smartpef.modules.timetable.worker.TimetableNotificationWorker
import cz.calvalor.pef.smartpef.modules.timetable.worker.TimetableWorkerUtils
import cz.calvalor.pef.smartpef.waitUntil
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TimetableDownloadTest : TimetableTest() {
    private fun open(): Activity = launch(Intent(app, TimetableComposeActivity::class.java))

    /** Sets up a student of FBE with [uid] and downloads the timetable: the list of events shows. */
    private fun downloadAs(uid: String): Activity = open().also {
        chooseStudentOfFaculty()
        type(uid)
        click(R.string.continue_text)
        assertEquals(Activity.RESULT_OK, download(it))
        click(R.string.understand)
    }

    /**
     * The intro's download as a student of a faculty: an empty ID number is refused, an ID
     * the UIS doesn't know ends in the download error; the right one, after signing in on the UIS
     * login page, stores the student's lessons (not another student's) in weekly occurrences,
     * without those on public holidays, which their lessons note instead.
     */
    @Test
    fun downloadsMyTimetableFromTheUis() {
        val timetable = open()
        chooseStudentOfFaculty()
        rule.onNodeWithText("ILE").assertDoesNotExist()
        click(R.string.continue_text)
        rule.onNodeWithText(text(R.string.enter_your_uid)).assertExists()

        type("999999")
        click(R.string.continue_text)
        waitFor("FBE")
        assertEquals(700, download(timetable))
        click(R.string.study_submit)

        click("999999")
        type("100001", replace = true)
        click(R.string.continue_text)
        assertEquals(Activity.RESULT_OK, download(timetable))
        click(R.string.understand)
        click(R.string.timetable_main_tab_layout_all_time_title)
        waitFor("Algorithms")

        awaitImport()
        val subjects = subjects()
        assertEquals(setOf("Algorithms", "Database systems", "Professional seminar"), subjects.map { it.subjectName }.toSet())
        val lectures = subjects.filter { it.subjectName == "Database systems" }.map { it.subjectDate!!.toLong() }
        val holiday = LocalDate.parse("2027-10-28").atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        assertTrue(lectures.size > 100 && holiday - 7 * 86400 in lectures && holiday !in lectures)
        openFirst("Database systems")
        waitFor("Day off (2027-10-28)")
        rule.onNodeWithText("doc. Martina Horáková").assertExists()
        rule.onNodeWithText("A11").assertExists()
    }

    /**
     * Pages that finish loading after the sign-in (a redirect, then the timetable page) start
     * one download: each lesson is stored once, and only the stored lessons have reminders.
     */
    @Test
    fun downloadsOnceWhenSeveralPagesFinishAfterSignIn() {
        val timetable = open()
        chooseStudentOfFaculty()
        type("100001")
        click(R.string.continue_text)
        assertEquals(Activity.RESULT_OK, download(timetable, pagesFinished = 2))
        click(R.string.understand)
        awaitImport()

        waitUntil(30_000) { reminders().let { it.isNotEmpty() && it == subjects().mapNotNull { s -> s.notification?.plus(100) }.toSet() } }
        val subjects = subjects()
        assertEquals(subjects.size, subjects.map { Triple(it.subjectName, it.subjectDate, it.startTime) }.toSet().size)
    }

    private fun openFirst(name: String) {
        click(R.string.timetable_main_tab_layout_all_time_title)
        click(name)
    }

    /**
     * A downloaded lecture's detail; a delete called off keeps it; deleting this occurrence
     * leaves the rest of its series, deleting all occurrences removes its series and no other lesson.
     */
    @Test
    fun deletesOneOrAllOccurrencesOfALesson() {
        downloadAs("100001")
        awaitImport()
        val before = subjects()
        val today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        val opened = before.filter { it.subjectName == "Database systems" && it.subjectDate!!.toLong() >= today }.minBy { it.subjectDate!!.toLong() }
        openFirst("Database systems")
        waitFor("11:00 - 12:50")
        rule.onNodeWithText("Ing. Eva Dvořáková, Ph.D.").assertExists()
        click(R.string.common_delete)
        click(R.string.common_cancel)
        assertEquals(before, subjects())
        click(R.string.common_delete)
        click(R.string.timetable_delete_dialog_current)
        waitFor(text(R.string.timetable_main_tab_layout_all_time_title))
        waitUntil { subjects() == before - opened }

        openFirst("Database systems")
        click(R.string.common_delete)
        click(R.string.common_all)
        waitUntil { subjects().none { it.subjectName == "Database systems" } }
        assertEquals(before.filter { it.subjectName != "Database systems" }, subjects())
    }

    /**
     * Each future lesson gets its reminder 15 minutes before it starts; a new download
     * cancels the old reminders and sets new ones; a reminder shows its notification, whose tap
     * opens the lesson; the nightly worker sets today's reminders again and plans its next run.
     */
    @Test
    fun remindsOfLessonsAndRenewsTheRemindersOnANewDownload() {
        val timetable = downloadAs("100001")
        awaitImport()

        val first = reminders()
        assertTrue(first.isNotEmpty())
        assertEquals(first, subjects().mapNotNull { it.notification?.plus(100) }.toSet())

        clickCorner(top = true, left = false)
        assertEquals(Activity.RESULT_OK, download(timetable))
        click(R.string.understand)
        waitUntil(30_000) { reminders().let { now -> now.isNotEmpty() && now.none { it in first } && now == subjects().mapNotNull { it.notification?.plus(100) }.toSet() } }

        // an own event today at 08:00: the nightly worker sets its reminder if that is still ahead
        clickCorner(top = false, left = false)
        field(R.string.timetable_event_name).performTextInput("Consultation")
        click(R.string.timetable_edit_event_type)
        click(R.string.timetable_lecture)
        dialogButton(R.string.common_done)
        for (card in listOf(R.string.timetable_edit_date, R.string.timetable_edit_start_time, R.string.timetable_edit_end_time)) {
            click(card)
            dialogButton(R.string.common_done)
        }
        click(R.string.common_done)
        // the list's tab, not the name's field, which stays while the save runs
        waitFor(text(R.string.timetable_main_tab_layout_all_time_title))
        val code = subjects().single { it.subjectName == "Consultation" }.id!!.toInt() + 100
        val planned = work().single { it.state == WorkInfo.State.ENQUEUED }.id
        assertEquals(ListenableWorker.Result.success(), runBlocking { TimetableNotificationWorker(app, workerParameters()).doWork() })
        val due = LocalDate.now().atTime(7, 45).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(if (due > System.currentTimeMillis()) listOf(due) else emptyList(), alarms().filter { shadowOf(it.operation).requestCode == code }.map { it.triggerAtTime })
        assertTrue(work().any { it.state == WorkInfo.State.ENQUEUED && it.id != planned })

        val alarm = alarms().filter { shadowOf(it.operation).requestCode != code }.minBy { it.triggerAtTime }
        val subject = subjects().first { it.notification == shadowOf(alarm.operation).requestCode - 100 }
        val day = Instant.ofEpochSecond(subject.subjectDate!!.toLong()).atZone(ZoneId.systemDefault()).toLocalDate()
        assertEquals(day.atTime(LocalTime.parse(subject.startTime)).minusMinutes(15).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.triggerAtTime)
        shadowOf(app.getSystemService(AlarmManager::class.java)).fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .first { it.extras.getString(Notification.EXTRA_TITLE) == text(R.string.timetable_notification_alert) }
        assertEquals("${subject.subjectName} starts at ${subject.startTime} in ${subject.room}.", notification.extras.getString(Notification.EXTRA_TEXT))
        launch<Activity>(shadowOf(notification.contentIntent).savedIntents.last())
        waitFor(subject.subjectName!!)
        waitFor("${subject.startTime} - ${subject.endTime}")
    }

    /** What WorkManager hands the worker it starts. */
    private fun workerParameters(): WorkerParameters {
        val done = { SettableFuture.create<Void>().apply { set(null) } }
        return WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, Executors.newSingleThreadExecutor(),
            WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> done() }, { _, _, _ -> done() },
        )
    }

    private fun alarms() = shadowOf(app.getSystemService(AlarmManager::class.java)).let {
        shadowOf(Looper.getMainLooper()).idle() // alarms set off the main thread are scheduled on it
        it.scheduledAlarms
    }

    /** The request codes of the lesson reminders set with the alarm manager. */
    private fun reminders() = alarms().map { shadowOf(it.operation).requestCode }.toSet()

    private fun work() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(TimetableWorkerUtils.TIMETABLE_UNIQUE_WORK).get()
}
