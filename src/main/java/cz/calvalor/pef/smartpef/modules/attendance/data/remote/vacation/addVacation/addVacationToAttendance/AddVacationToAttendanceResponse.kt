/*
 * Wraps the reply to adding a vacation entry, offering a success check and a readable message
 * built from one of two string lists.
 */
package cz.calvalor.pef.smartpef.modules.attendance.data.remote.vacation.addVacation.addVacationToAttendance

data class AddVacationToAttendanceResponse(
    val hlaskacs: List<String>,
    val hlaskaaj: List<String>,
    val chyba: String,
) {
    fun isSuccess(): Boolean {
        // Success means chyba is exactly "0"; any other string, such as "00", counts as failure.
        return chyba == "0"
    }

    fun getMessage(useCzech: Boolean = true): String {
        // The default useCzech = true picks hlaskacs; otherwise hlaskaaj is used. An empty list
        // returns an empty string, and ["a", "b"] becomes "a\nb".
        val list = if(useCzech) hlaskacs else hlaskaaj
        return list.joinToString("\n")
    }
}
