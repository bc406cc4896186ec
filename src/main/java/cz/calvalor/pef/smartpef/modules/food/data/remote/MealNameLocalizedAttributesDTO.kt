package cz.calvalor.pef.smartpef.modules.food.data.remote

import cz.calvalor.pef.smartpef.modules.food.data.remote.foodCategory.FoodCategoryLocalizedAttributes

/**
 * A meal's and a meal category's localized name: the same {name} attributes as a food category's.
 */
typealias MealNameLocalizedAttributesDTO = FoodCategoryLocalizedAttributes
