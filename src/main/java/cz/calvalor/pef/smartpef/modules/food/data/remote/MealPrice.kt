/*
 * Holds a meal's price as three floats: external, student and teacher.
 */
package cz.calvalor.pef.smartpef.modules.food.data.remote

data class MealPrice(
    val external: Float,
    val student: Float,
    val teacher: Float
)
