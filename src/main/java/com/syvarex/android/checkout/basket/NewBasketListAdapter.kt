/*
 * Shows a basket as a RecyclerView list with one row per selected food, sorted by id, plus a
 * coupon row at the end when a real coupon is chosen. The constructor and notifySelectFoodsChanged
 * both turn the food-to-quantity map into an ordered FoodCount list, and every position lookup
 * indexes that list. getItemCount, getItemViewType and onBindViewHolder all check hasCoupon, so
 * the coupon row sits at index foodCounts.size, one past the last product. Add, remove,
 * coupon-change and coupon-remove clicks are not handled here but passed to the listener.
 */
package com.syvarex.android.checkout.basket

import android.content.Context
import android.text.Spannable
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.OnBasketProductListClickListener
import com.syvarex.android.model.Coupon
import com.syvarex.android.model.Food
import com.syvarex.android.model.Topping
import com.syvarex.android.view.LocaleAwareTextView
import java.util.Comparator

class NewBasketListAdapter(private val context: Context,
                                     selectedFoods: HashMap<Food, Int>,
                                     private val listener: OnBasketProductListClickListener,
                                     selectedCoupon : Coupon?
): RecyclerView.Adapter<NewBasketListAdapter.ViewHolder>() {
    /**
     * Ordered snapshot of the basket that populateFoodCounts replaces as a whole, so adapter
     * positions index it directly.
     */
    private var foodCounts : ArrayList<FoodCount> = ArrayList()
    /**
     * Any view type other than couponViewType inflates the product layout in onCreateViewHolder.
     */
    private val productViewType = 2
    private val couponViewType = 3
    /**
     * Read only when the coupon row is bound, so a change shows only after that row is rebound.
     */
    var changeCouponEnabled : Boolean = false
    private val grayColor: Int
    private val primaryColor: Int

    /**
     * hasCoupon reads this on every count and type query, so setting it changes the item count and
     * the adapter must be notified afterwards.
     */
    var selectedCoupon : Coupon? = null


    /**
     * Open base type so both row kinds fit the adapter's single holder type parameter.
     */
    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class ProductViewHolder(view: View) : ViewHolder(view) {
        var txtName: LocaleAwareTextView = view.findViewById(R.id.txtName)
        var txtFoodCost: LocaleAwareTextView = view.findViewById(R.id.txtFoodCost)
        var txtFoodCostOriginal: LocaleAwareTextView = view.findViewById(R.id.txtFoodCostOriginal)
        var txtFoodDiscount: LocaleAwareTextView = view.findViewById(R.id.txtFoodDiscount)
        var imgAddFood: ImageView = view.findViewById(R.id.imgAddFood)
        var imgRemoveFood: ImageView = view.findViewById(R.id.imgRemoveFood)
        var txtItemCount: LocaleAwareTextView = view.findViewById(R.id.txtItemCount)
        var txtFoodToppings : LocaleAwareTextView = view.findViewById(R.id.txtFoodToppings)
    }

    class CouponViewHolder(view: View) : ViewHolder(view) {
        val txtName: LocaleAwareTextView = view.findViewById(R.id.txtName)
        val txtChangeCoupon: LocaleAwareTextView = view.findViewById(R.id.txtChangeCoupon)
        val txtDescription: LocaleAwareTextView = view.findViewById(R.id.txtDescription)
        val imgRemove: LocaleAwareTextView = view.findViewById(R.id.imgRemove)
        val txtPrice: LocaleAwareTextView = view.findViewById(R.id.txtPrice)
    }

    init {
        this.selectedCoupon = selectedCoupon
        populateFoodCounts(selectedFoods)

        grayColor = ContextCompat.getColor(context, R.color.colorGray)
        ContextCompat.getColor(context, R.color.colorDarkGreen)
        primaryColor = ContextCompat.getColor(context, R.color.colorPrimary)
    }

    /**
     * True only for a non-null coupon whose isNoCoupon is false, so a "no coupon" placeholder
     * object adds no row.
     */
    fun hasCoupon() : Boolean {
        if (selectedCoupon != null && selectedCoupon != null && !selectedCoupon!!.isNoCoupon) {
            return true
        }

        return false
    }

    /**
     * Linear scan using Food equality; an empty list returns false.
     */
    fun containsFood(food: Food): Boolean {
        if (ValidatorHelper.listSize(this.foodCounts) > 0) {
            for (item in foodCounts) {
                if (item.food == food){
                    return true
                }
            }
        }
        return false
    }

    /**
     * Safe calls leave the texts null when no coupon is set. When changeCouponEnabled is false a
     * click is ignored rather than disabled, and only the gray text colour shows that state.
     */
    fun bindCouponViewHolder(holder: NewBasketListAdapter.CouponViewHolder) {
        holder.txtName.text = this.selectedCoupon?.title
        holder.txtDescription.text = this.selectedCoupon?.descriptions

        holder.txtChangeCoupon.setOnClickListener {
            if (this.changeCouponEnabled){
                listener.onCouponChange()
            }
        }

        if (changeCouponEnabled){
            holder.txtChangeCoupon.setBackgroundResource(R.drawable.shape_border_primary)
            holder.txtChangeCoupon.setTextColor(primaryColor)
        } else {
            holder.txtChangeCoupon.setTextColor(grayColor)
            holder.txtChangeCoupon.setBackgroundResource(R.drawable.shape_border_primary)
        }

        holder.imgRemove.setOnClickListener {
            listener.onCouponRemove()
        }
    }

    /**
     * position doubles as the foodCounts index, which works because the coupon row, if any, comes
     * after every product.
     */
    fun bindProductViewHolder(holder: NewBasketListAdapter.ProductViewHolder, position: Int) {

        val food = foodCounts[position].food
        val count = foodCounts[position].count

        holder.txtName.text = NumberHelper.with().toPersianNumber(food.title)
        var totalDiscount = 0
        var totalPrice = 0

        val selectedToppings = food.selectedToppings
        var toppingString = ""
        // Topping titles are joined with the dot string padded by spaces, added only before the
        // second and later titles because toppingString is still empty for the first; prices and
        // discounts are summed along the way.
        if (selectedToppings.size > 0){
            selectedToppings.forEach { topping : Topping ->
                if(ValidatorHelper.isValidString(toppingString)){
                    toppingString += " " + context.getString(R.string.dot) + " "
                }

                toppingString += topping.title
                totalPrice += topping.price
                totalDiscount += topping.discount
            }

            holder.txtFoodToppings.visibility = View.VISIBLE
            holder.txtFoodToppings.text = toppingString
        }else {
            holder.txtFoodToppings.visibility = View.GONE
            holder.txtFoodToppings.text = ""
        }

        // discount of the toppings alone, before the food's own discount is added
        val toppingDiscount = totalDiscount
        totalPrice += food.price
        totalDiscount += food.discount

        // Example: food price 50000 with discount 5000 and one topping priced 10000 with discount
        // 0 give totalPrice 60000 and totalDiscount 5000, so 55000 is shown beside a
        // struck-through 60000. The percentage badge uses only food.discountRatio.
        if (food.discount <= 0 && toppingDiscount <= 0) {
            holder.txtFoodCost.text = NumberHelper.with().formattedPersianNumber(totalPrice) + " "
            holder.txtFoodCostOriginal.visibility = View.GONE
            holder.txtFoodDiscount.visibility = View.GONE
        } else {
            holder.txtFoodCostOriginal.visibility = View.VISIBLE
            holder.txtFoodDiscount.visibility = View.VISIBLE

            val costOriginalText = NumberHelper.with().formattedPersianNumber(totalPrice)
            val costText = NumberHelper.with().formattedPersianNumber(totalPrice - totalDiscount) + " "
            holder.txtFoodCost.text = costText
            // The SPANNABLE buffer type lets the text be cast to Spannable below so the
            // strikethrough can cover the whole string.
            holder.txtFoodCostOriginal.setText(costOriginalText,TextView.BufferType.SPANNABLE)
            holder.txtFoodDiscount.text = "${food.discountRatio.toInt()}%"
            (holder.txtFoodCostOriginal.text as Spannable).setSpan(StrikethroughSpan(),0,costOriginalText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Listeners are set again on every bind because holders are recycled; each passes the
        // bound position and food.
        holder.imgAddFood.setOnClickListener {
            listener.onAddButtonClick(position, food)
        }
        holder.imgRemoveFood.setOnClickListener {
            listener.onRemoveButtonClick(position, food)
        }

        // INVISIBLE instead of GONE keeps the count's space in the layout.
        if (containsFood(food)) {
            val stringCount = NumberHelper.with().formattedPersianNumber(count)
            holder.txtItemCount.text = stringCount
            holder.txtItemCount.visibility = View.VISIBLE
        } else {
            holder.txtItemCount.visibility = View.INVISIBLE
        }
    }

    /**
     * Sorting by id gives a fixed row order, since HashMap iteration order is not defined; the !!
     * holds because every key comes from the same map.
     */
    fun populateFoodCounts(selectedFoods: HashMap<Food, Int>) {
        this.foodCounts = ArrayList()
        val list = ArrayList<Food>(selectedFoods.keys)
        list.sortWith(FoodIdComparator)
        list.forEach{food: Food ->
            this.foodCounts.add(FoodCount(food, selectedFoods[food]!!))
        }
    }

    /**
     * One extra row for the coupon when hasCoupon is true.
     */
    override fun getItemCount(): Int {
        if (hasCoupon()){
            return this.foodCounts.size + 1
        }

        return this.foodCounts.size
    }

    /**
     * Only the position just past the last product is the coupon row, and only while a coupon is
     * present.
     */
    override fun getItemViewType(position: Int): Int {
        return if(hasCoupon() && position == foodCounts.size) {
            this.couponViewType
        } else {
            this.productViewType
        }
    }

    /**
     * Rebuilds the list and refreshes every row; coupon changes go through selectedCoupon instead.
     */
    fun notifySelectFoodsChanged(selectedFoods: HashMap<Food, Int>) {
        this.populateFoodCounts(selectedFoods)

        notifyDataSetChanged()
    }

    /**
     * The casts depend on onCreateViewHolder having built the holder class that matches the type
     * returned by getItemViewType for this position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (!hasCoupon()){
            bindProductViewHolder(holder as ProductViewHolder, position)
        } else {
            if(getItemViewType(position) == productViewType){
                bindProductViewHolder(holder as ProductViewHolder, position)
            } else {
                bindCouponViewHolder(holder as CouponViewHolder)
            }
        }
    }

    /**
     * Inflating against parent with attachToRoot false applies the parent's layout params and
     * leaves attaching the view to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        lateinit var viewHolder : ViewHolder
        if (viewType == couponViewType) {
            val couponItemView = inflater.inflate(R.layout.new_basket_coupon_list_item, parent, false)
            viewHolder = CouponViewHolder(couponItemView)
        } else {
            val itemView = inflater.inflate(R.layout.new_basket_list_item, parent, false)
            viewHolder = ProductViewHolder(itemView)
        }

        return viewHolder
    }

    /**
     * Pairs a food with its selected quantity for one product row.
     */
    class FoodCount (val food: Food,val count: Int)

    object FoodIdComparator : Comparator<Food> {
        /**
         * Sorts ascending by id: the difference is negative when the first id is smaller.
         */
        override fun compare(food: Food, food2: Food): Int = food.id - food2.id
    }
}
