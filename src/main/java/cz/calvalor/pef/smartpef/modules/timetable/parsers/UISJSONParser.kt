/*
 * Turns a timetable JSON into CompleteSubject records and hands them to the view model. A periodic
 * lesson is copied once per semester week; copies that fall on a public holiday, or in a week of
 * the wrong parity, are dropped. Each block lesson becomes a single record dated from its own date
 * string. The holiday list must be loaded before expansion starts, and every scheduled
 * notification is cancelled before the collected subjects are passed on as a flow.
 */
package cz.calvalor.pef.smartpef.modules.timetable.parsers

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.common.alarm.AndroidAlarmScheduler
import cz.calvalor.pef.smartpef.common.utils.DateAndTimeUtils
import cz.calvalor.pef.smartpef.data.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartpef.modules.timetable.activity.TimetableViewModel
import cz.calvalor.pef.smartpef.modules.timetable.database.SpecialIDUtil
import cz.calvalor.pef.smartpef.modules.timetable.database.TypeOfSubjectUtil
import cz.calvalor.pef.smartpef.modules.timetable.database.model.BlockLessonJson
import cz.calvalor.pef.smartpef.modules.timetable.database.model.HolidayJson
import cz.calvalor.pef.smartpef.modules.timetable.database.model.PeriodicLessonJson
import cz.calvalor.pef.smartpef.modules.timetable.database.model.TimetableJson
import cz.calvalor.pef.smartpef.modules.timetable.utils.TimetableTimeUtil
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.CompleteSubject
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.NoteEntity
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.SubjectEntity
import cz.calvalor.pef.smartpef.timetable.compose.room.entities.TeacherEntity
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class UISJSONParser(val context: Context, private val viewModel: TimetableViewModel, private val notifications: List<Int>) {
    /**
     * Filled in parseTimetable before any subject is built, and read by getHolidayDates during
     * every holiday check.
     */
    private val holidaysBE =  mutableListOf<HolidayJson>()
    private var scheduler = AndroidAlarmScheduler(context)
    /**
     * Collects the output of both the periodic and block passes. It is never cleared, so repeated
     * parseTimetable calls on one instance keep adding to it.
     */
    private val allSubjects = mutableListOf<CompleteSubject>()
    /**
     * True when week 1 of the semester counts as an odd week; isHappening and isHolidayAtOddWeek
     * use it to set parity.
     */
    private val isFirstWeekOdd = SharedPreferencesManager.getSemesterStartOdd(context)
    /**
     * getDate picks its pattern by the same rule, so the date strings it builds can be parsed back
     * with this formatter.
     */
    private val sdf =  if (Locale.getDefault().language != "cs" && Locale.getDefault().language != "sk") {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }else {
        SimpleDateFormat("dd. MM. yyyy", Locale.getDefault())
    }
    /**
     * Read once at construction and used only by isHolidayAtOddWeek; iterateSubject and
     * setBlockSubject read the stored start day again.
     */
    private val startDate: Date = sdf.parse(SharedPreferencesManager.getSemesterStartDay(context))

    /**
     * Blocks the calling thread until the whole conversion finishes. It returns null when the view
     * model yields no timetable; otherwise it returns Unit.
     */
    fun parseTimetable(json: JSONObject): Unit? = runBlocking {
        val gson = Gson()
        var timetable: TimetableJson? = null
        val jsonFormat = GsonBuilder().setPrettyPrinting().create()
        timetable = gson.fromJson(json.toString(), TimetableJson::class.java)
        // The view model's result replaces the decoded object, and a null result skips subject
        // creation entirely.
        timetable = viewModel.parseTimetableOnBE(timetable)
        holidaysBE += viewModel.getPublicHolidays()
        timetable?.let {
            createCompleteSubjects(it)
        }
    }

    /**
     * Periodic lessons are built first, so block lessons draw fresh counter ids only after every
     * periodic lesson has read the counter.
     */
    private fun createCompleteSubjects(timetable: TimetableJson) {
        createPeriodicLessons(timetable.periodicLessons)
        createBlockLessons(timetable.blockLessons)
        removeAllNotifications(notifications)
        viewModel.addCompleteSubjectsByParser(allSubjects.asFlow())
    }

    /**
     * Notes are attached before the filtering step, so day-off notes still come from weeks that
     * the filter later removes.
     */
    private fun createPeriodicLessons(periodicLessonList: List<PeriodicLessonJson>) {
        for (periodicLesson in periodicLessonList) {
            val subjects = iterateSubject(periodicLesson)

            setPeriodicLessonsNotes(subjects, periodicLesson)

            deleteInconvenientDays(subjects, periodicLesson)
            allSubjects.addAll(subjects)
        }
    }

    private fun createBlockLessons(blockLessonList: List<BlockLessonJson>) {
        for (subject in blockLessonList) {
            val newSubject = setBlockSubject(subject)
            allSubjects.add(newSubject)
        }
        // Resets the shared counter, so the next parse starts issuing ids again from 2.
        setOriginAdditionalId()
    }

    /**
     * Keeps a copy only when isHappening returns true. Copies that fall on a holiday or in the
     * other parity week are removed.
     */
    private fun deleteInconvenientDays(subjects: MutableList<CompleteSubject>, periodicLesson : PeriodicLessonJson) {
        val forgottenDays = mutableListOf<CompleteSubject>()
        for (i in subjects) {
            // The stored value is in seconds but is wrapped as a Date, so isHappening multiplies
            // it by 1000.
            val subjectDate = Date(i.subject.getSubjectDateAsLong()!! )
            val isDayOff = isHappening(subjectDate, periodicLesson.note, i.subject.week!!)
            if(!isDayOff) {
                forgottenDays.add(i)
            }
        }
        subjects.removeAll(forgottenDays)
    }

    /**
     * Parses every date of every holiday as day.month.year and flattens them into one list. It is
     * rebuilt on each call.
     */
    private fun getHolidayDates(): List<Date?> {
        val format = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        return holidaysBE.map { holiday ->
            holiday.dates.map { date ->
                format.parse(date)
            }
        }.flatten()
    }

    /**
     * Returns false when any holiday falls on the same day, or when the note marks an odd or even
     * week that the week number does not match. The odd markers are checked first.
     */
    private fun isHappening(date : Date, note: String?, week: Int): Boolean {
        // The subject date holds seconds, holiday dates hold milliseconds
        getHolidayDates().forEach {
            if (it != null) {
                if (DateAndTimeUtils.getDateFromUnixTime(it.time.toDouble()) == DateAndTimeUtils.getDateFromUnixTime(date.time.toDouble() * 1000)) {
                    return false
                }
            }
        }

        note?.let {
            if (note.contains("Lichý týden") || note.contains("Nepárny týždeň") || note.contains(
                    "Odd week"
                )
            ) {
                // An odd-week lesson stays in weeks 1, 3, 5 when week 1 is odd. When week 1 is
                // even, it stays in weeks 2, 4, 6.
                if ((isFirstWeekOdd && !isWeekOdd(week)) || (!isFirstWeekOdd && isWeekOdd(week))) {
                    return false
                }
            } else if ((note.contains("Sudý týden") || note.contains("Párny týždeň") || note.contains(
                    "Even week"
                ))
            ) {
                // An even-week lesson stays in weeks 2, 4 when week 1 is odd. When week 1 is even,
                // it stays in weeks 1, 3.
                if ((isFirstWeekOdd && isWeekOdd(week)) || (!isFirstWeekOdd && !isWeekOdd(week))) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Counts 1, 3, 5 as odd; week numbers here start at 1.
     */
    private fun isWeekOdd(weekNumber: Int): Boolean {
        return weekNumber%2 == 1
    }

    /**
     * Builds one fresh copy of the lesson for each semester week. All copies share a single
     * special id and differ only in week number and date.
     */
    private fun iterateSubject(periodicLesson: PeriodicLessonJson): MutableList<CompleteSubject> {
        val newSubjects = mutableListOf<CompleteSubject>()
        val startDateCal = Calendar.getInstance()
        val endDateCal = Calendar.getInstance()
        val startDate: Date = sdf.parse(SharedPreferencesManager.getSemesterStartDay(context))
        val endDate: Date = sdf.parse(SharedPreferencesManager.getSemesterLastDay(context))
        startDateCal.time = startDate
        endDateCal.time = endDate
        // For example, a start and last day 95 days apart give 95 / 7 = 13, plus 1, so 14 weeks.
        val weeksInSemester = numberOfWeeksBetweenDates(startDate, endDate)
        // Reads the counter without incrementing it, so the id is generated once per lesson.
        val specialId = SpecialIDUtil.generateSpecialID(ADDITIONAL_ID.toLong())
        for (week in 1..weeksInSemester) {
            val subject = setPeriodicSubject(periodicLesson)
            subject.subject.specialSubjectId = specialId
            subject.subject.week = week
            val date = subject.subject.day?.let { getDate(startDate, week - 1, it) }
            // The date string from getDate is parsed back with the same formatter and stored as
            // Unix time.
            subject.subject.setSubjectDateLongToStr(DateAndTimeUtils.getTimeAsUnixTime(sdf.parse(date).time))

            newSubjects.add(subject)
        }
        return newSubjects
    }

    /**
     * Every copy receives the same list: the day-off notes found across all weeks, followed by the
     * parity note if the lesson has one.
     */
    private fun setPeriodicLessonsNotes(subjects: List<CompleteSubject>, periodicLesson: PeriodicLessonJson){
        val notes = mutableListOf<NoteEntity>()
        val oddEven = setOddEvenWeek(periodicLesson.note)
        for (subject in subjects) {
            // Day-off notes are filtered by the holiday's week parity only when the parity note's
            // text matches one of the literal odd or even labels.
            notes += setDayOff(subject, isWeekOdd(oddEven))
        }
        oddEven?.let {
            notes.add(it)
        }
        // The one list instance is assigned to every copy, so a change through any subject shows
        // in all of them.
        for (subject in subjects) {
            subject.notes = notes
        }
    }

    /**
     * Adds one note for each holiday entry on the subject's day; duplicate holiday dates give
     * duplicate notes. A non-null parity also requires isHolidayAtOddWeek to agree with it.
     */
    private fun setDayOff(subject: CompleteSubject, isWeekOdd: Boolean? = null): MutableList<NoteEntity> {
        val dateNotes = mutableListOf<NoteEntity>()
        getHolidayDates().forEach {
            if (it != null) {
                if (DateAndTimeUtils.getDateFromUnixTime(it.time.toDouble()) == DateAndTimeUtils.getDateFromUnixTime(subject.subject.getSubjectDateAsLong()!!.toDouble() * 1000) && ((isWeekOdd != null && isHolidayAtOddWeek(it) == isWeekOdd) || isWeekOdd == null)) {
                    val finalDateNote = NoteEntity(uisNoteContent = context.resources.getString(R.string.timetable_day_off_android, sdf.format(Date(subject.subject.getSubjectDateAsLong()!! * 1000))))
                    dateNotes.add(finalDateNote)
                }
            }
        }

        return dateNotes
    }

    /**
     * Returns an odd-week note, an even-week note, or null; a note containing both markers counts
     * as odd.
     */
    private fun setOddEvenWeek(note: String?): NoteEntity? {
        if (note != null) {
            if (note.contains("Lichý týden") || note.contains("Nepárny týždeň") || note.contains("Odd week")
            ) {
                return NoteEntity(uisNoteContent = context.resources.getString(R.string.timetable_odd_week))
            } else {
                if ((note.contains("Sudý týden") || note.contains("Párny týždeň") || note.contains("Even week"))) {
                    return NoteEntity(uisNoteContent = context.resources.getString(R.string.timetable_even_week))
                }
            }
        }
        return null
    }

    /**
     * Every call creates new entity and teacher objects, so the weekly copies do not share them.
     */
    private fun setPeriodicSubject(subject : PeriodicLessonJson) : CompleteSubject {
        // The type is SEMINAR only when the seminar string reads "true" in any letter case; any
        // other value gives LECTURE.
        val newSubject = SubjectEntity(
            day = subject.dayOfWeek,
            startTime = TimetableTimeUtil.ensureDateFormat(subject.startTime),
            endTime = TimetableTimeUtil.ensureDateFormat(subject.endTime),
            subjectName = subject.name,
            type =  if (subject.seminar.toBoolean()) TypeOfSubjectUtil.SEMINAR.value else TypeOfSubjectUtil.LECTURE.value,
            room = subject.roomStructured.name,
        )
        val completeSubject = CompleteSubject(
            subject = newSubject
        )
        val teachers = mutableListOf<TeacherEntity>()
        if (subject.teachers.isNotEmpty()) {
            for (t in subject.teachers) {
                val teacher = TeacherEntity(null, t.id.toLong(), t.fullName)
                teachers.add(teacher)
            }
        }
        completeSubject.teachers = teachers
        return completeSubject
    }

    /**
     * A block lesson gets its own id from the incremented counter. Its day and week are derived
     * from its yyyyMMdd date.
     */
    private fun setBlockSubject(subject : BlockLessonJson) : CompleteSubject {
        val newSubject = SubjectEntity(
            specialSubjectId = SpecialIDUtil.generateSpecialID(getAdditionalId().toLong()),
            startTime = TimetableTimeUtil.ensureDateFormat(subject.startTime),
            endTime = TimetableTimeUtil.ensureDateFormat(subject.endTime),
            subjectName = subject.name,
            type =  if (subject.seminar.toBoolean()) TypeOfSubjectUtil.SEMINAR.value else TypeOfSubjectUtil.LECTURE.value,
            room = subject.roomStructured.name,
            week = 1,
        )
        val completeSubject = CompleteSubject(
            subject = newSubject
        )
        val teachers = mutableListOf<TeacherEntity>()
        if (subject.teachers.isNotEmpty()) {
            for (t in subject.teachers) {
                val teacher = TeacherEntity(uid = t.id.toLong(), name = t.fullName)
                teachers.add(teacher)
            }
        }
        completeSubject.teachers = teachers
        val date = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(subject.date)
        completeSubject.subject.setSubjectDateLongToStr(date!!.time/1000)
        val cal = Calendar.getInstance()
        cal.time = date
        // Calendar counts Sunday as 1, so the stored day runs from 0 for Sunday to 6 for Saturday,
        // matching the +1 in getDate.
        completeSubject.subject.day = (cal.get(Calendar.DAY_OF_WEEK)-1).toString()
        val semesterStartDay: Date = sdf.parse(SharedPreferencesManager.getSemesterStartDay(context))
        // Replaces the placeholder week of 1. A date 9 days after the semester start gives 9 / 7 =
        // 1, plus 1, so week 2.
        completeSubject.subject.week = numberOfWeeksBetweenDates(semesterStartDay, date)
        return completeSubject
    }

    /**
     * Moves the start date forward by the given number of weeks, then sets the weekday within that
     * calendar week.
     */
    private fun getDate(startDate: Date, plusWeek: Int, day: String): String {
        val cal = Calendar.getInstance()
        cal.time = startDate
        cal.add(Calendar.WEEK_OF_YEAR, plusWeek)
        // The stored day "1" becomes Calendar.MONDAY (2), and "0" becomes SUNDAY.
        cal[Calendar.DAY_OF_WEEK] = day.toInt() + 1
        val sdf = if (Locale.getDefault().language != "cs" && Locale.getDefault().language != "sk") {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        }else {
            SimpleDateFormat("dd. MM. yyyy", Locale.getDefault())
        }
        return sdf.format(cal.time)
    }

    /**
     * Uses the absolute difference, so the order of the two dates does not matter. It counts whole
     * days divided by 7, plus 1.
     */
    private fun numberOfWeeksBetweenDates(startDate: Date, endDate: Date): Int {
        val difference = abs(startDate.time - endDate.time)
        val weeksBetweenDates = (difference/(86400000)/7) + 1
        return weeksBetweenDates.toInt()
    }

    /**
     * Cancels each non-null notification id through the alarm scheduler.
     */
    private fun removeAllNotifications(notifications : List<Int?>){
        for (i in notifications) {
            if (i != null) {
                scheduler.cancel(i)
            }
        }
    }

    /**
     * Returns null when there is no note; otherwise it returns true only if the note text equals
     * one of the three odd-week labels exactly.
     */
    private fun  isWeekOdd(oddEvenNote: NoteEntity?): Boolean? {
        if (oddEvenNote != null) {
            return oddEvenNote.uisNoteContent == "Lichý týden" || oddEvenNote.uisNoteContent == "Nepárny týždeň" || oddEvenNote.uisNoteContent == "Odd week"
        }
        return null
    }

    /**
     * Compares the week-of-year of the holiday and the semester start. An even gap gives the same
     * parity as week 1, and an odd gap gives the opposite parity.
     */
    private fun isHolidayAtOddWeek(holidayDate: Date): Boolean {
        val cal = Calendar.getInstance()
        cal.time = startDate
        val startWeek = cal[Calendar.WEEK_OF_YEAR]
        cal.time = holidayDate
        val currentWeek = cal[Calendar.WEEK_OF_YEAR]

        // abs turns a negative remainder such as -3 % 2 = -1 into 1.
        val date = abs((currentWeek-startWeek)%2)
        if (date == 0 && isFirstWeekOdd) {
            return true
        }
        if (date == 0 && !isFirstWeekOdd) {
            return false
        }
        if (date == 1 && isFirstWeekOdd) {
            return false
        }
        if (date == 1 && !isFirstWeekOdd) {
            return true
        }
        return false
    }

    companion object {
        const val NO_NOTE = "x"
        /**
         * Belongs to the companion object, so every parser instance shares this counter.
         */
        var ADDITIONAL_ID = 1

        /**
         * Pre-increments the counter, so the first call after a reset returns 2.
         */
        fun getAdditionalId(): Int {
            return ++ADDITIONAL_ID
        }

        fun setOriginAdditionalId(){
            ADDITIONAL_ID = 1
        }

        /**
         * Signed version of the week count. A non-negative gap adds 1, while a negative gap is
         * truncated toward zero without adding 1. For example, 10 days after the start gives 2,
         * and 3 days before gives 0.
         */
        fun getNumberOfWeeksBetweenDates(startDate: Date, lastDate: Date): Int {
            val difference = lastDate.time-startDate.time
            val weeksBetweenDates = if (difference >= 0) { (difference/(86400000))/7+1} else { (difference/(86400000))/7}
            return weeksBetweenDates.toInt()
        }
    }
}
