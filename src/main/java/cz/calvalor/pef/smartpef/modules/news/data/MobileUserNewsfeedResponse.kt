/*
 * Groups the audience and faculty lists into one newsfeed response object.
 */
package cz.calvalor.pef.smartpef.modules.news.data

data class MobileUserNewsfeedResponse(
    val audience: List<AudienceResponse>,
    val faculty: List<FacultyResponse>
)
