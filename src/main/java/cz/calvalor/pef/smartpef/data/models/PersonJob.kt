/*
 * Describes one job a person holds, with localized attributes for the job and its department,
 * keyed by string; title defaults to null.
 */
package cz.calvalor.pef.smartpef.data.models

data class PersonJob (
    val department: Int,
    val departmentId: Int,
    val departmentLocalizedAttributes: HashMap<String, DepartmentLocalizedAttributes>,
    val localizedAttributes: HashMap<String, JobLocalizedAttributes>,
    val title: String? = null
)
