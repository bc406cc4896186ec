/*
 * Maps subject types between three forms: the number held in value, the localized name from string
 * resources, and a drawable icon id. Text is matched by comparing it with each localized name in
 * turn, and numbers by comparing them with each constant's value. Input that matches nothing
 * becomes 0 for the number and the icon, or an empty string for the name.
 */
package cz.calvalor.pef.smartpef.modules.timetable.database

import android.content.Context
import androidx.annotation.DrawableRes
import cz.calvalor.pef.smartpef.R

/**
 * Every function here compares value, never ordinal, so reordering the constants leaves results
 * unchanged but editing a value changes them.
 */
enum class TypeOfSubjectUtil(val value: Int) {

    LECTURE(1),
    SEMINAR(2),
    BLOCK_CLASS(3),
    SPORT(4),
    SMALL_EXAM(5),
    EXAM(6),
    PROJECT_DEFENSE(7),
    TEST(8);

    companion object {

        /**
         * Converts the subject type (String) to type based on enum (Int)
         *     @LECTURE = LECTURE(1)
         *     @SEMINAR = SEMINAR(2)
         *     @BLOCK_CLASS = BLOCK_CLASS(3)
         *     @SPORT = SPORT(4)
         *     @SMALL_EXAM = SMALL_EXAM(5)
         *     @EXAM = EXAM(6)
         *     @PROJECT_DEFENSE = PROJECT_DEFENSE(7)
         *     @TEST = TEST(8)
         */
        fun convertSubjectTypeToNumber(subjectType: String, context: Context): Int {
            // Resolves each resource string in order and stops at the first exact, case-sensitive
            // match; because the names are localized, text produced under another locale matches
            // nothing and gives 0. For example, passing back what convertNumberToSubjectType(2,
            // context) returned under the same locale gives 2.
            var subjectTypeNumber = 0

            if (context.getString(R.string.timetable_lecture) == subjectType) subjectTypeNumber =
                LECTURE.value
            else if (context.getString(R.string.timetable_seminar) == subjectType)
                subjectTypeNumber = SEMINAR.value
            else if (context.getString(R.string.timetable_block_class) == subjectType)
                subjectTypeNumber = BLOCK_CLASS.value
            else if (context.getString(R.string.timetable_sport) == subjectType) subjectTypeNumber =
                SPORT.value
            else if (context.getString(R.string.timetable_small_exam) == subjectType)
                subjectTypeNumber = SMALL_EXAM.value
            else if (context.getString(R.string.timetable_exam) == subjectType) subjectTypeNumber =
                EXAM.value
            else if (context.getString(R.string.timetable_project_defense) == subjectType)
                subjectTypeNumber = PROJECT_DEFENSE.value
            else if (context.getString(R.string.timetable_test) == subjectType) subjectTypeNumber =
                TEST.value

            return subjectTypeNumber

        }

        /**
         * Generates drawable resource for subject type based on enum (Int)
         */
        @DrawableRes
        fun getDrawableResourceBySubjectType(subjectType: Int): Int {
            // Any number outside 1..8, including the 0 from a failed text conversion, leaves 0,
            // which Android never assigns to a real resource.
            var drawableResID = 0
            if (subjectType == LECTURE.value) drawableResID = R.drawable.ic_noise
            else if (subjectType == SEMINAR.value) drawableResID = R.drawable.ic_classroom
            else if (subjectType == BLOCK_CLASS.value) drawableResID = R.drawable.ic_block_class
            else if (subjectType == SPORT.value) drawableResID = R.drawable.ic_run
            else if (subjectType == SMALL_EXAM.value) drawableResID = R.drawable.ic_small_exam
            else if (subjectType == EXAM.value) drawableResID = R.drawable.ic_exam
            else if (subjectType == PROJECT_DEFENSE.value) drawableResID =
                R.drawable.ic_timetable_defense
            else if (subjectType == TEST.value) drawableResID = R.drawable.ic_event_assignment

            return drawableResID
        }

        /**
         * Converts the subject type based on enum (Int) to subject type (String)
         */
        fun convertNumberToSubjectType(subjectType: Int, context: Context): String {
            // Reverses convertSubjectTypeToNumber under the same locale; numbers outside 1..8 give
            // an empty string.
            val type: String = when (subjectType) {
                LECTURE.value -> context.resources.getString(R.string.timetable_lecture)
                SEMINAR.value -> context.resources.getString(R.string.timetable_seminar)
                BLOCK_CLASS.value -> context.resources.getString(R.string.timetable_block_class)
                SPORT.value -> context.resources.getString(R.string.timetable_sport)
                SMALL_EXAM.value -> context.resources.getString(R.string.timetable_small_exam)
                EXAM.value -> context.resources.getString(R.string.timetable_exam)
                PROJECT_DEFENSE.value -> context.resources.getString(R.string.timetable_project_defense)
                TEST.value -> context.resources.getString(R.string.timetable_test)
                else -> ""
            }
            return type
        }

    }
}
