/*
 * Maps a map place type string to the drawable resource id used as its placeholder icon. The
 * lookup is an exact-match when over string literals, and the result is an Int resource id ready
 * for an image view.
 */
package cz.calvalor.pef.smartpef.common

import cz.calvalor.pef.smartpef.R

/**
 * Holds no state, and the mapping lives in the companion, so callers use it without an instance.
 */
class PlaceholderUtils {
    // mapuje typ objektu na placeholder
    companion object {
        /**
         * Matching is exact and case-sensitive, so an unlisted or differently cased type falls to
         * placeholder_map_default. Several types share an icon. The three toilet types share
         * toilet, stairs and emergency_stairs use the emergency floor icon, and garbage uses the
         * trashcan icon. Gate, parking, ticket_machine, garage and engine_room are listed but
         * still get the default.
         */
        fun getMapPlaceholder(placeType: String) =
            when (placeType) {
                //possible placeholders
                "toilet_male" -> R.drawable.toilet
                "toilet_female" -> R.drawable.toilet
                "stairs" -> R.drawable.placeholder_map_emergency_floor
                "emergency_stairs" -> R.drawable.placeholder_map_emergency_floor
                "emergency_floor" -> R.drawable.placeholder_map_emergency_floor
                "elevator" -> R.drawable.placeholder_map_elevator
                "toilet_handicapped" -> R.drawable.toilet
                "sink" -> R.drawable.placeholder_map_sink
                "computer_kiosk" -> R.drawable.placeholder_map_computer_kiosk
                "food_machine" -> R.drawable.placeholder_map_food_machine
                "cafe_machine" -> R.drawable.placeholder_map_cafe_machine
                "bistro" -> R.drawable.placeholder_map_bistro
                "water_machine" -> R.drawable.placeholder_map_water_machine
                "trashcan" -> R.drawable.placeholder_map_trashcan
                "copier" -> R.drawable.placeholder_map_copier
                "building" -> R.drawable.placeholder_map_building
                "indoor_building" -> R.drawable.placeholder_indoor_building
                "transportation_stop" -> R.drawable.placeholder_map_transportation_stop
                "cafeteria" -> R.drawable.placeholder_map_cafeteria
                "garden" -> R.drawable.placeholder_map_garden
                "gate" -> R.drawable.placeholder_map_default
                "dormitory" -> R.drawable.placeholder_map_dormitory
                "gatehouse" -> R.drawable.placeholder_map_gatehouse
                "parking" -> R.drawable.placeholder_map_default
                "department" -> R.drawable.placeholder_map_department
                "locker" -> R.drawable.placeholder_map_locker
                "ticket_machine" -> R.drawable.placeholder_map_default
                "classroom_and_laboratory" -> R.drawable.placeholder_map_classroom_and_laboratory
                "coatroom" -> R.drawable.placeholder_map_coatroom
                "garage" -> R.drawable.placeholder_map_default
                "archive" -> R.drawable.placeholder_map_archive
                "boardroom" -> R.drawable.placeholder_map_boardroom
                "engine_room" -> R.drawable.placeholder_map_default
                "garbage" -> R.drawable.placeholder_map_trashcan
                "kitchen" -> R.drawable.placeholder_map_kitchen
                "storage" -> R.drawable.placeholder_map_storage
                "study_room" -> R.drawable.placeholder_map_study_room
                "office" -> R.drawable.placeholder_map_office
                "utility_room" -> R.drawable.placeholder_map_utility_room
                "walk"->R.drawable.placeholder_map_walk
                "server_room"-> R.drawable.server_room

                else -> R.drawable.placeholder_map_default
            }
    }
}
