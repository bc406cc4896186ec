/*
 * Builds the route strings that study navigation registers and navigates to. Most destinations are
 * sealed subtypes carrying a fixed route, while the main screen and the reservation detail also
 * turn caller arguments into concrete routes, percent-encoding free text so it survives the route
 * parser.
 */
package cz.calvalor.pef.smartpef.modules.compose_study.navigation

import java.net.URLEncoder

sealed class StudyDestinations(val route: String) {
    /**
     * A plain nested object rather than a sealed subtype, so it supplies its own route constant
     * with optional query placeholders.
     */
    object StudyMainDestination {
        const val route = "study_main_screen?snackbarMessage={snackbarMessage}&snackbarIcon={snackbarIcon}"

        fun routeWithoutArgs(): String = "study_main_screen"
        
        fun routeWithSnackbarMessage(message: String, icon: String? = null): String {
            // Encoding keeps spaces, '&' or '?' in the message from breaking the query, e.g.
            // "Saved & done" becomes "Saved%20%26%20done".
            val encodedMessage = message.encodeForRoute()
            // Without an icon, the snackbarIcon parameter is left out entirely rather than sent
            // empty.
            return if (icon != null) {
                "study_main_screen?snackbarMessage=$encodedMessage&snackbarIcon=$icon"
            } else {
                "study_main_screen?snackbarMessage=$encodedMessage"
            }
        }
    }
    
    data object StudySpecializationDestination : StudyDestinations("study_specialization_screen")
    
    data object StudyTopicDestination : StudyDestinations("study_topic_screen")
    
    data object StudyFacultyDestination : StudyDestinations("study_faculty_screen")
    
    data object StudyTimeDestination : StudyDestinations("study_time_screen")
    
    data object StudySummaryDestination : StudyDestinations("study_summary_screen")
    
    data object StudyHowToDestination : StudyDestinations("study_howto_screen")
    
    data object StudyPromoDestination : StudyDestinations("study_promo")
    
    data object StudyQRScannerDestination : StudyDestinations("study_qr_scanner")
    
    data object CreateReservationGraph : StudyDestinations("create_reservation_graph")
    
    
    data object StudyLoginDestination : StudyDestinations("study_login_screen/{navigate_to_start}") {
        fun passNavigateToStart(navigateToStart: Boolean): String {
            // For example, true gives "study_login_screen/true".
            return route.replace("{navigate_to_start}", navigateToStart.toString())
        }
    }
    
    data object StudyReservationDetailDestination : StudyDestinations("study_reservation_detail") {
        const val RES_UUID = "reservationUUID"
        const val IMAGE_URL = "imageUrl"
        /**
         * Expands to
         * "study_reservation_detail/{reservationUUID}/{imageUrl}?snackbarMessage={snackbarMessage}".
         */
        val routeWithArgs: String = "$route/{$RES_UUID}/{$IMAGE_URL}?snackbarMessage={snackbarMessage}"
        
        fun passReservationUUIDAndImageURL(uuid: String, imageUrl: String, snackbarMessage: String? = null): String {
            val encodedImageUrl = URLEncoder.encode(imageUrl, "UTF-8")
            val encodedMessage = (snackbarMessage ?: "").encodeForRoute()
            return "${route}/${uuid}/${encodedImageUrl}?snackbarMessage=$encodedMessage"
        }
    }
}
