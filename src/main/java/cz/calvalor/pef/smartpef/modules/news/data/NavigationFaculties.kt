/*
 * Holds a list of faculty IDs, empty by default, and implements java.io.Serializable so Java
 * serialization can write it out.
 */
package cz.calvalor.pef.smartpef.modules.news.data

import java.io.Serializable

data class NavigationFaculties (
    var facultyIds : List<Int> = listOf()
) : Serializable
