/*
 * Defines a user type input held as a Boolean that can be set and read back.
 */
package cz.calvalor.pef.smartpef.views.inputs.interfaces

interface InputUserTypeViewAPI {

    fun getUserType(): Boolean

    fun setUserType(userType: Boolean)

}
