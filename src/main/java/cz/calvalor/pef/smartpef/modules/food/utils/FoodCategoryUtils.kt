/*
 * Maps a numeric food category id to a drawable icon and a string resource for its type label,
 * using two fixed `when` tables over the same six ids. Ids outside those tables fall back to the
 * main-course icon but to the side-dish label.
 */
package cz.calvalor.pef.smartpef.modules.food.utils

import cz.calvalor.pef.smartpef.R

class FoodCategoryUtils {
    companion object {
        /**
         * A null id matches no branch and falls through to the else branch, so the icon is the
         * main-course drawable.
         */
        fun getIconForCategory(skmId: Int?): Int {
            return when(skmId) {
                27 -> R.drawable.ic_main_course
                29 -> R.drawable.ic_side_dish
                40 -> R.drawable.ic_fastfood
                36 -> R.drawable.ic_soup
                45 -> R.drawable.ic_food_pizza
                35 -> R.drawable.ic_small_food
                else -> R.drawable.ic_main_course
            }
        }

        /**
         * The id is non-null here, and any id outside the six listed gets the side-dish label, not
         * the main-course default used for icons.
         */
        fun getTypeNameForCategory(skmId: Int): Int {
            return when(skmId) {
                27 -> R.string.food_type_main_course
                29 -> R.string.food_type_side_dish
                40 -> R.string.food_type_fastfood
                45 -> R.string.food_type_pizza
                35 -> R.string.food_type_small_food
                36 -> R.string.food_type_soup
                else -> R.string.food_type_side_dish
            }
        }
    }
}
