/*
 * Carries two lists of Int ids, one for audiences and one for faculties.
 */
package cz.calvalor.pef.smartpef.modules.news.data

class UserNewsfeedRequest(
    val audienceIds: List<Int>,
    val facultyIds: List<Int>
)
