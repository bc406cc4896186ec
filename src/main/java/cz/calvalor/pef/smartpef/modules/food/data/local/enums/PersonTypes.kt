/*
 * Lists the kinds of diner, giving each a numeric id, a string resource for its display name and a
 * drawable resource for its icon.
 */
package cz.calvalor.pef.smartpef.modules.food.data.local.enums

import androidx.annotation.StringRes
import cz.calvalor.pef.smartpef.R

enum class PersonTypes(
    val id: Int, @StringRes val typeName: Int, val icon: Int
) {
    Student(0, R.string.student, R.drawable.ic_student_hat),
    Employee(1, R.string.employee, R.drawable.ic_briefcase),
    ExternalPerson(2, R.string.food_settings_external_person, R.drawable.ic_person)
}
