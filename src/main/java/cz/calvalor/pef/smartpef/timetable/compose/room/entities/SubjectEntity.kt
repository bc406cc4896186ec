/*
 * Room row for table subjects, with helpers that convert the stored type, date and day to and from
 * text through TypeOfSubjectUtil and DayUtil. Type and day conversions need the application
 * context and throw if it is null. Date conversions are plain decimal Long parsing and printing.
 */
package cz.calvalor.pef.smartpef.timetable.compose.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import cz.calvalor.pef.smartpef.SmartPEFApplication
import cz.calvalor.pef.smartpef.data.models.PlacesResponse
import cz.calvalor.pef.smartpef.modules.timetable.database.DayUtil
import cz.calvalor.pef.smartpef.modules.timetable.database.TypeOfSubjectUtil

/**
 * subjectDate maps to column start and holds a decimal number as text.
 */
@Entity(tableName = "subjects")
data class SubjectEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null,
    var specialSubjectId: Long? = null,

    var week: Int? = null,
    @ColumnInfo(name = "start")
    var subjectDate: String? = null,
    var day: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var subjectName: String? = null,
    var type: Int? = null,
    var room: String? = null,

    var place: PlacesResponse? = null,
    var note:String? = null,
    var attendance: Int? = null,
    var user: Int? = null,
    var notification: Int? = null
) {


    /**
     * Returns null when type is unset, without asking TypeOfSubjectUtil.
     */
    fun subjectTypeIntToStr():String?{
        return if (type != null) {
            TypeOfSubjectUtil.convertNumberToSubjectType(type!!, SmartPEFApplication.appContext!!)
        } else {
            null
        }
    }

    /**
     * Only a lookup that leaves this.type unchanged; setSubjectTypeStrToInt stores the same
     * result.
     */
    fun subjectTypeStrToInt(type:String):Int{
        return TypeOfSubjectUtil.convertSubjectTypeToNumber(type, SmartPEFApplication.appContext!!)
    }

    fun setSubjectTypeStrToInt(type:String){
        this.type = TypeOfSubjectUtil.convertSubjectTypeToNumber(type, SmartPEFApplication.appContext!!)
    }

    /**
     * Uses only its argument and not this entity's fields.
     */
    fun subjectDateLongToStr(date:Long):String{
        return date.toString()
    }

    /**
     * Throws NumberFormatException on empty or non-numeric text.
     */
    fun subjectDateStrToLong(date:String):Long{
        return date.toLong()
    }

    fun setSubjectDateLongToStr(date:Long){
        this.subjectDate = date.toString()
    }

    /**
     * Returns null only when subjectDate is null; a non-numeric stored value throws.
     */
    fun getSubjectDateAsLong():Long?{
        return if (this.subjectDate != null) {
            this.subjectDate!!.toLong()
        } else {
            null
        }
    }

    /**
     * number must parse as Int, so text such as "3" works while "Mon" throws.
     */
    fun subjectDayNumberToString(number: String): String{
        return DayUtil.convertNumberToDay(number.toInt(), SmartPEFApplication.appContext!!)
    }

    /**
     * Returns DayUtil's number as text, the form the other day helpers take as input.
     */
    fun subjectDayStringToNumber(day:String):String{
        return DayUtil.convertDayToNumber(day).toString()
    }

    /**
     * Gives the same result as subjectDayNumberToString, and neither one writes day.
     */
    fun getSubjectDayNumberToString(number: String):String{
        return DayUtil.convertNumberToDay(number.toInt(), SmartPEFApplication.appContext!!)
    }

}
