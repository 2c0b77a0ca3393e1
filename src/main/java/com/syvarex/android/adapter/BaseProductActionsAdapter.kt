/*
 * Shows a list of foods as rows with add and remove buttons that change the basket through the
 * shared order manager. When a basket action arrives, notifyProductAction stores it and asks for a
 * partial rebind of the matching rows. That rebind refreshes only the count, and the matching row
 * animates once. After that the stored action is cleared. With no action, every row is rebound.
 * Subclasses create the holders and may change how a food maps to its row.
 */
package com.syvarex.android.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.model.Basket
import com.syvarex.android.model.BasketAction
import com.syvarex.android.model.Food
import com.syvarex.android.observable.ObservableOrderManager

/**
 * The constructor takes the list, the pending action, the basket and the order manager; the inner
 * holders read the basket and manager when clicked and update currentBasketAction when they bind.
 */
abstract class BaseProductActionsAdapter(
    val context: Context,
    private var productList: ArrayList<Food> = ArrayList(),
    private var currentBasketAction: BasketAction?,
    private val basket: Basket,
    val orderManager: ObservableOrderManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The default uses equality lookup, so the first equal element wins and -1 comes back when the
     * food is absent; subclasses can override it to map foods differently.
     */
    open fun getProductRowIndex(food: Food): Int {
        return productList.indexOf(food)
    }

    /**
     * The action must be stored before notifying, because the payload rebind reads
     * currentBasketAction to decide whether to animate.
     */
    fun notifyProductAction(basketAction: BasketAction?) {
        currentBasketAction = basketAction
        if (basketAction != null) {
            for (food in productList) {
                if (food.id == basketAction.food.id) {
                    val rowIndex = getProductRowIndex(food)
                    // Passing the action as payload sends this row through the payload branch of
                    // onBindViewHolder, which updates the count instead of doing a full bind.
                    notifyItemChanged(rowIndex, basketAction)
                }
            }
        } else {
            notifyDataSetChanged()
        }

    }

    override fun getItemCount(): Int {
        return productList.size
    }

    /**
     * An empty payload list makes the three-argument overload take the full bind branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, ArrayList())
    }

    /**
     * Only the first payload is checked. Holders that are not this adapter's ViewHolder are left
     * untouched here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        when (holder) {
            is ViewHolder -> if (payloads.size > 0 && payloads[0] is BasketAction) {
                holder.checkFoodCount(productList[position])
            } else {
                holder.bind(productList[position])
            }
        }
    }

    open inner class ViewHolder constructor(view: View, sideProductStyle: Boolean) : ProductActionsViewHolder(view, sideProductStyle) {
        open fun bind(productResult: Food) {
            // Listeners are set again on every bind because recycled holders must act on the food
            // now shown, not on an earlier one.
            imgAddFood.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onAddClicked(productResult)
                }
            })
            imgRemoveFood.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onRemoveClicked(productResult)
                }
            })
            checkFoodCount(productResult)
        }

        /**
         * The count is read fresh from the order manager for this basket, so the row shows what
         * the manager holds after the action.
         */
        fun checkFoodCount(product: Food) {
            val foodCount = orderManager.getCountByFoodId(product, basket)

            // Animate only the row the pending basket action belongs to, then consume the action
            if (currentBasketAction != null && product.id == currentBasketAction!!.food.id) {
                animateActions(
                    this@ViewHolder,
                    currentBasketAction,
                    foodCount,
                    orderManager.restaurant.isVendorAvailable,
                    -1,
                    context.resources
                )
                currentBasketAction = null
            } else {
                // With no matching pending action, the count is applied through the holder-taking
                // overload with the same availability and resource arguments, without animation.
                checkFoodCount(
                    this@ViewHolder,
                    foodCount,
                    orderManager.restaurant.isVendorAvailable,
                    -1,
                    context.resources
                )
            }

        }

        open fun onAddClicked(productResult: Food) {
            orderManager.putFood(basket, productResult, true, "zooketSearch")
        }

        open fun onRemoveClicked(productResult: Food) {
            orderManager.removeFood(basket, productResult, false, "zooketSearch")
        }
    }
}
