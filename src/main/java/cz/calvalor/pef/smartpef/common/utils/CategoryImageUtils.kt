/*
 * Turns an icon name into a drawable resource ID through one fixed lookup, so callers can pass any
 * stored name and always get an Int that points to a drawable. Names and drawables need not match,
 * for example "ic_credit_card" gives ic_card and "ic_school" gives ic_study.
 */
package cz.calvalor.pef.smartpef.common.utils

import cz.calvalor.pef.smartpef.R

class CategoryImageUtils {
    companion object {
        /**
         * Matching is exact and case-sensitive, so "IC_WIFI" does not match "ic_wifi". A null
         * name, an empty string or any unlisted name falls to the else branch and gets
         * ic_building_2, the same drawable that "ic_business" maps to.
         */
        fun getIcon(iconName: String?):Int{
            return when(iconName){
                "career_consulting" -> R.drawable.ic_career_consulting
                "ic_thumb_down" -> R.drawable.ic_thumb_down
                "ic_credit_card" -> R.drawable.ic_card
                "ic_assignment_turned_in" -> R.drawable.ic_tasks
                "ic_class" -> R.drawable.ic_book
                "ic_cloud" -> R.drawable.ic_cloud
                "ic_forum" -> R.drawable.ic_faq
                "ic_hotel" -> R.drawable.ic_hotel
                "ic_print" -> R.drawable.ic_printer
                "ic_calendar_today" -> R.drawable.ic_calendar_today
                "ic_flight_takeoff" -> R.drawable.ic_flight_takeoff
                "psychological_consulting" -> R.drawable.ic_psychological_consulting
                "ic_sentiment_satisfied" -> R.drawable.ic_emotion_happy
                "ic_account_balance" -> R.drawable.ic_building
                "ic_person_add" -> R.drawable.ic_person_add
                "ic_desktop_windows" -> R.drawable.ic_desktop
                "ic_event_seat" -> R.drawable.ic_seats
                "ic_attach_money" -> R.drawable.ic_money
                "ic_ballot" -> R.drawable.ic_ballot
                "ic_business" -> R.drawable.ic_building_2
                "study_consulting" -> R.drawable.ic_study_consulting
                "ic_corona" -> R.drawable.ic_corona
                "ic_create" -> R.drawable.ic_edit
                "ic_commute" -> R.drawable.ic_commute
                "ic_local_dining" -> R.drawable.ic_local_dining
                "legal_consulting" -> R.drawable.ic_legal_consulting
                "ic_local_library" -> R.drawable.ic_local_library
                "ic_wifi" -> R.drawable.ic_wifi
                "ic_school" -> R.drawable.ic_study
                "specific_needs" -> R.drawable.ic_specific_needs

                else -> R.drawable.ic_building_2
            }
        }
    }
}
