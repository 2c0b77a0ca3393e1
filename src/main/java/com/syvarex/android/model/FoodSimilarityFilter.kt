/*
 * A predicate that matches a candidate food when it can convert to the reference food and has the
 * same discount.
 */
package com.syvarex.android.model

class FoodSimilarityFilter(private val food: Food) : (Food) -> Boolean {
    override fun invoke(candidate: Food): Boolean {
        return matches(candidate)
    }

    fun matches(other: Food): Boolean {

        val otherFoodMatched = other.canConvertTo(food)
        val otherFoodSameDiscount = other.discount == food.discount
        return otherFoodMatched and otherFoodSameDiscount
    }
}
