/*
 * Holds one person's record: identity and name fields plus lists of jobs, offices and phone
 * numbers, marked Serializable for Java serialization.
 */
package cz.calvalor.pef.smartpef.data.models

import java.io.Serializable

data class PeopleResponse(
    val id: Int,
    val email: String,
    val firstName: String,
    val surname: String,
    val fullName: String,
    val jobs: List<PersonJob>,
    val offices: List<PersonOffice>,
    val phones: List<String>,

    ):Serializable
