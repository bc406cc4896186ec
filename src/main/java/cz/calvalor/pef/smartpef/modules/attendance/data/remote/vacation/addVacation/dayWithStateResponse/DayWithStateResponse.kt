package cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.addVacation.dayWithStateResponse

/*
 * A day with its state, parsed from the backend's JSON response.
 *
 * @param datum date of the day
 * @param jepracovniden whether the day is a working day
 * @param stavdne state of the day
 * */
data class DayWithStateResponse(
    val datum: String,
    val jepracovniden: String,
    val stavdne: String
)
