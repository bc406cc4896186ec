/*
 * Holds integer faculty identifiers numbered one to seven, plus two string labels for account
 * kinds.
 */
package cz.calvalor.pef.smartpef.common.constants

object FacultyConstants {
    const val PEF = 1
    const val ZF = 2
    const val LDF = 3
    const val AF = 4
    const val FRRMS = 5
    const val ICV = 6
    const val DEFAULT = 7
    const val EMPLOYEE = "employee"
    const val STUDENT = "student"
}
