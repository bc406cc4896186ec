/*
 * Turns a meal's price record into display text for one person type. It picks the student, teacher
 * or external amount, then formats it with two decimals and a currency label that depends on
 * localization. A missing record becomes price 0, which getPriceString shows as the no-price
 * string.
 */
package cz.calvalor.pef.smartpef.modules.food.utils

import android.content.Context
import cz.calvalor.pef.smartpef.R
import cz.calvalor.pef.smartpef.compose.utils.LocalizationUtils
import cz.calvalor.pef.smartpef.modules.food.data.remote.MealPrice

class FoodPriceUtils {
    companion object {
        /**
         * Id 0 gives the student price, 1 the teacher price and 2 the external price; any other id
         * falls back to the student price.
         */
        fun getPriceByPersonType(foodPrice: MealPrice?, personTypeId: Int): Float {
            if(foodPrice == null){
                return 0F
            }
            return when(personTypeId) {
                0 -> foodPrice.student
                1 -> foodPrice.teacher
                2 -> foodPrice.external
                else -> foodPrice.student
            }
        }

        fun getPriceCurrencyLabel() : String {
            return if(LocalizationUtils.isCzechLocalization()) "Kč" else "CZK"
        }

        fun getPriceString(foodPrice: MealPrice?, personTypeId: Int, context: Context): String {
            val price = getPriceByPersonType(foodPrice, personTypeId)
            // An actual price of 0 and a null record both end up here and show the same no-price
            // text.
            if(price == 0f){
                return context.getString(R.string.common_no_price)
            }
            // The format uses the default locale, so a Czech locale writes a comma decimal; the
            // replace normalises it, e.g. 45.5 gives "45,50", then "45.50 Kč".
            return String.format("%.2f", price)
                .replace(",", ".") + " " +getPriceCurrencyLabel()
        }
    }
}
