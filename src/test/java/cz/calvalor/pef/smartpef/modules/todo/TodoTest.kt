/*
 * Robolectric tests that drive the to-do screens through their views and check the outcome in the
 * shared task repository, the shadowed alarm manager and the shadowed notification manager. Every
 * test starts the list with main(). The add and detail screens are reached by taking the intent
 * the list fired from its shadow and starting it by hand. A result set by the add screen is passed
 * back to the list with receiveResult. The tab extension switches the ViewPager2 page and reads
 * that page's RecyclerView, and checks on lists or stored rows poll with waitUntil instead of
 * asserting once.
 */
package cz.calvalor.pef.smartpef.modules.todo

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.modules.map.descendants
import cz.calvalor.pef.smartpef.modules.map.pickMenuItem
import cz.calvalor.pef.smartpef.modules.map.start
import cz.calvalor.pef.smartpef.modules.map.texts
import cz.calvalor.pef.smartpef.modules.todo.activity.ToDoAddTaskActivity
import cz.calvalor.pef.smartpef.modules.todo.activity.ToDoDetailActivity
import cz.calvalor.pef.smartpef.modules.todo.activity.ToDoMainActivity
import cz.calvalor.pef.smartpef.modules.todo.database.TodoLocalRepositoryImpl
import cz.calvalor.pef.smartpef.modules.todo.model.TodoTask
import cz.calvalor.pef.smartpef.modules.todo.views.TaskRowView
import cz.calvalor.pef.smartpef.views.inputs.InputTextView
import cz.calvalor.pef.smartpef.views.inputs.InputToDoTimeAndNotificationView
import cz.calvalor.pef.smartpef.waitUntil
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The app's Room database outlives each test of the class: each test has tasks of its own, on a
 * screen tall enough to show all of them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class TodoTest {
    /**
     * An empty Compose rule launches no activity of its own; it is used to find the Compose
     * confirmation button that the detail screen shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Repository singleton of the test application, used both to seed tasks and to read back what
     * the screens stored.
     */
    private val tasks = TodoLocalRepositoryImpl.getInstance(app)
    /**
     * A getter, so every read wraps the current AlarmManager service in its shadow at call time.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /**
     * Koin keeps one global context, while Robolectric builds a new Application for each test, so
     * the context is stopped after every test.
     */
    @After
    fun stopKoinOfThisApplication() = stopKoin()

    private fun main(): ToDoMainActivity = start(ToDoMainActivity.createIntent(app, false))

    /** The task list of a tab: 0 all, 1 today, 2 archive. */
    private fun ToDoMainActivity.tab(index: Int): RecyclerView {
        // Passing smoothScroll false switches the page at once, without waiting for a scroll
        // animation.
        findViewById<ViewPager2>(R.id.todoContent).setCurrentItem(index, false)
        // FragmentStateAdapter tags its fragments "f" plus the item id, which is the position by
        // default, so the lookup below needs all three pages created.
        waitUntil { supportFragmentManager.fragments.size == 3 }
        // The first RecyclerView under the page's view is taken as the list; the !! fails the test
        // if no fragment has that tag.
        return supportFragmentManager.findFragmentByTag("f$index")!!.requireView().descendants().filterIsInstance<RecyclerView>().first()
    }

    /**
     * Tasks store datetime as epoch seconds in the device zone, and test assertions compare
     * against this value.
     */
    private fun epochSecond(dateTime: LocalDateTime) = dateTime.atZone(ZoneId.systemDefault()).toEpochSecond()

    /** Fills the add screen: title, place, a date and time (set as the pickers' Done buttons set them) and a reminder. */
    private fun ToDoAddTaskActivity.fill(title: String, place: String, at: LocalDateTime) {
        findViewById<InputTextView>(R.id.taskName).text = title
        findViewById<InputTextView>(R.id.taskPlace).text = place
        val row = findViewById<InputToDoTimeAndNotificationView>(R.id.taskTimeAndNotification)
        // The layout is clicked only while it is shown, so the second fill on the same screen in
        // addsATaskWithPlaceDateAndReminder doesn't click it again.
        if (row.findViewById<View>(R.id.addDateTopLayout).isShown) row.findViewById<View>(R.id.addDateTopLayout).performClick()
        // The month is passed zero-based, as a date picker reports it: March is passed as 2.
        row.setDate(at.year, at.monthValue - 1, at.dayOfMonth)
        row.setTime(at.hour, at.minute)
        // The same guard applies to the reminder toggle, so a repeated fill leaves it as the first
        // fill set it.
        if (row.findViewById<View>(R.id.alarmTopLayout).isShown) row.findViewById<View>(R.id.alarmTopLayout).performClick()
    }

    /** Adds a task from the list's add button, reminded 15 minutes ahead; the list hears the result. */
    private fun ToDoMainActivity.addTask(title: String, place: String, at: LocalDateTime): ToDoAddTaskActivity {
        findViewById<View>(R.id.todoAddTaskfab).performClick()
        // The shadow records the start-for-result request; its intent is started by hand and
        // reused below to deliver the result.
        val request = shadowOf(this).nextStartedActivityForResult
        val add = start<ToDoAddTaskActivity>(request.intent)
        add.fill(title, place, at)
        add.pickMenuItem()
        // The result code is read only once saving has made the add screen finish.
        waitUntil { add.isFinishing }
        // The two activities are started separately, so the add screen's result code, with no
        // data, is handed to the list by hand.
        shadowOf(this).receiveResult(request.intent, shadowOf(add).resultCode, null)
        return add
    }

    /**
     * Returns the first stored task with that title, or null; the !! fails the test if the
     * repository returns no list.
     */
    private fun stored(title: String): TodoTask? = runBlocking { tasks.getAll()!!.firstOrNull { it.title == title } }

    /**
     * A task with place, date, time and reminder; an empty title and then a reminder already
     * past are refused. The task is stored, its reminder alarm set 15 minutes before it, and the
     * list shows it under tomorrow.
     */
    @Test
    fun addsATaskWithPlaceDateAndReminder() {
        val list = main()
        list.findViewById<View>(R.id.todoAddTaskfab).performClick()
        val request = shadowOf(list).nextStartedActivityForResult
        val add = start<ToDoAddTaskActivity>(request.intent)
        // Saving the empty form keeps the add screen open and shows the empty-title alert.
        add.pickMenuItem()
        assertTrue(app.getString(R.string.todo_empty_title_alert) in add.texts())

        // A reminder 15 minutes before 00:05 today falls at 23:50 yesterday, which is always past,
        // so saving must show the warning toast.
        add.fill("Buy paper", "Library", LocalDate.now().atTime(0, 5))
        add.pickMenuItem()
        assertEquals(app.getString(R.string.todo_notification_warning), ShadowToast.getTextOfLatestToast())
        // 10:30 tomorrow is always ahead, with its reminder due at 10:15.
        val at = LocalDate.now().plusDays(1).atTime(10, 30)
        add.fill("Buy paper", "Library", at)
        add.pickMenuItem()
        waitUntil { add.isFinishing }

        val task = stored("Buy paper")!!
        assertEquals(epochSecond(at), task.datetime)
        assertEquals("Library", runBlocking { tasks.findByPlaceId(task.placeId!!) }!!.name)
        // Alarm trigger times are in milliseconds, hence the factor of 1000; single() also shows
        // that the refused attempts set no alarm.
        assertEquals(epochSecond(at.minusMinutes(15)) * 1000, alarms.scheduledAlarms.single().triggerAtTime)
        // The list learns of the new task only once it receives this result.
        shadowOf(list).receiveResult(request.intent, shadowOf(add).resultCode, null)
        waitUntil { list.tab(0).texts().containsAll(listOf(app.getString(R.string.timetable_main_tomorrow), "Buy paper", "Library")) }
    }

    /**
     * Tasks of today and of a later day in the all and today lists; one marked done moves to
     * the archive.
     */
    @Test
    fun listsTasksByDayAndArchivesADoneOne() {
        runBlocking {
            // 23:00 today keeps the task on today's date at any hour the test runs, while five
            // days ahead is never today.
            tasks.insert(TodoTask(null, "Call the dean", epochSecond(LocalDate.now().atTime(23, 0))))
            tasks.insert(TodoTask(null, "Return books", epochSecond(LocalDate.now().plusDays(5).atTime(9, 0))))
        }
        val list = main()
        waitUntil { list.tab(0).texts().containsAll(listOf("Call the dean", "Return books")) }
        val today = list.tab(1)
        waitUntil { "Call the dean" in today.texts() }
        assertTrue("Return books" !in today.texts())

        val row = list.tab(0).descendants().filterIsInstance<TaskRowView>().first { "Call the dean" in it.texts() }
        // Checking the row's box marks the task done.
        row.checkBox.performClick()
        // The main looper's clock is advanced a second so that delayed work after the click runs
        // before the archive is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { "Call the dean" in list.tab(2).texts() }
        assertTrue(stored("Call the dean")!!.taskCompleted!!)
        waitUntil { "Call the dean" !in list.tab(0).texts() }
    }

    /** Tasks of later days are listed under one date header per day. */
    @Test
    fun listsEachLaterDayUnderOneHeader() {
        // Seven and eight days ahead are past today and tomorrow, so the rows fall under date
        // headers.
        val first = LocalDate.now().plusDays(7)
        val second = first.plusDays(1)
        runBlocking {
            tasks.insert(TodoTask(null, "Pick up the gown", epochSecond(first.atTime(9, 0))))
            tasks.insert(TodoTask(null, "Book the hall", epochSecond(second.atTime(9, 0))))
            tasks.insert(TodoTask(null, "Send the invitations", epochSecond(second.atTime(11, 0))))
        }
        val list = main()
        waitUntil { list.tab(0).texts().containsAll(listOf("Pick up the gown", "Book the hall", "Send the invitations")) }
        // The expected header is built with the app's own formatter from the second day, which
        // both later tasks share.
        val header = DateAndTimeUtils.getDateFromUnixTime(epochSecond(second.atTime(9, 0)))
        // Two tasks on the second day must give exactly one header, not one per task.
        assertEquals(1, list.tab(0).texts().count { it == header })
    }

    /** A task's detail from its row shows it; deleting it (confirmed) removes it and its reminder. */
    @Test
    fun showsATaskAndDeletesIt() {
        val list = main()
        // The task is two days ahead at 14:00, so its single reminder is due at 13:45.
        list.addTask("Print the thesis", "Copy centre", LocalDate.now().plusDays(2).atTime(14, 0))
        waitUntil { "Print the thesis" in list.tab(0).texts() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.tab(0).descendants().filterIsInstance<TaskRowView>().first { "Print the thesis" in it.texts() }.performClick()
        // The row opens the detail with a plain start; the shadow's last started intent is
        // launched.
        val detail = start<ToDoDetailActivity>(shadowOf(list).nextStartedActivity)
        waitUntil { detail.texts().containsAll(listOf("Print the thesis", "Copy centre")) }

        detail.pickMenuItem(1)
        // The confirmation is a Compose dialog, found through the rule by the platform's yes
        // string.
        compose.onNodeWithText(app.getString(android.R.string.yes)).performClick()
        waitUntil { detail.isFinishing }
        waitUntil { stored("Print the thesis") == null }
        // The alarm that addTask set must be cancelled along with the task.
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    /** A task's detail stays on its task when the screen is recreated, as on rotation. */
    @Test
    fun taskDetailKeepsItsTaskWhenRecreated() {
        // insert returns the new row's id, which is passed as the task_id extra that the detail
        // reads.
        val id = runBlocking { tasks.insert(TodoTask(null, "Sign the form", epochSecond(LocalDate.now().plusDays(3).atTime(8, 0)))) }
        val detail = Robolectric.buildActivity(ToDoDetailActivity::class.java, Intent(app, ToDoDetailActivity::class.java).putExtra("task_id", id)).setup()
        waitUntil { "Sign the form" in detail.get().texts() }
        // recreate destroys the activity and builds it again from its saved state, as a rotation
        // does.
        detail.recreate()
        waitUntil { "Sign the form" in detail.get().texts() }
        // A detail that could not load its task after recreation would have finished.
        assertTrue(!detail.get().isFinishing)
    }

    /** The reminder's alarm shows a notification whose tap opens the task. */
    @Test
    fun reminderNotificationOpensTheTask() {
        main().addTask("Pay the fee", "Study office", LocalDate.now().plusDays(1).atTime(9, 0))
        // The alarm's PendingIntent is sent at once instead of advancing the clock to its trigger
        // time.
        alarms.scheduledAlarms.single().operation!!.send()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // "android.title" and "android.text" are the keys behind Notification.EXTRA_TITLE and
        // EXTRA_TEXT.
        waitUntil { notifications.allNotifications.any { it.extras.getCharSequence("android.title") == "Pay the fee" } }
        val notification = notifications.allNotifications.first { it.extras.getCharSequence("android.title") == "Pay the fee" }
        assertEquals("Study office", notification.extras.getCharSequence("android.text"))
        // The content PendingIntent's saved intent is the one a tap would start.
        val detail = start<ToDoDetailActivity>(shadowOf(notification.contentIntent).savedIntent)
        waitUntil { "Pay the fee" in detail.texts() }
    }
}
