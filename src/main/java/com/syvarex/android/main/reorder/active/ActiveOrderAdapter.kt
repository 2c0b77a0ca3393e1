/*
 * Shows each active food order as a card with vendor name, image, order date, a four-step progress
 * indicator, status-dependent action buttons and, for delivery statuses, a live countdown to the
 * expected delivery time. onBindViewHolder first cancels the holder's old timer, then uses
 * isDeliveryPastDue to rewrite an overdue order to SendingQuestion, then styles the card through
 * applyStatusStyles, and finally starts a CountDownTimer if time remains. Each running timer is
 * kept both on its ViewHolder and in countDownTimers keyed by orderId; recycling cancels the
 * holder's timer and detaching cancels all of them. The context field is replaced with the
 * parent's context in onCreateViewHolder, and binding and styling read resources through that
 * field.
 */
package com.syvarex.android.main.reorder.active

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.ActiveOrder
import com.syvarex.android.persiandate.PersianCalendar
import com.syvarex.android.view.LocaleAwareTextView
import java.util.concurrent.TimeUnit

class ActiveOrderAdapter(
        var activeOrders: MutableList<ActiveOrder>,
        private val clickListener: OnAcitveOrderItemClickListener,
        var isRtl: Boolean,
        val analyticsHelper: AnalyticsHelper) : RecyclerView.Adapter<ActiveOrderAdapter.ViewHolder>() {

    private var context: Context = MyApplication()
    /**
     * Running timers by orderId, so rebinding the same order cancels its previous timer and
     * onDetachedFromRecyclerView can stop every timer still running.
     */
    private val countDownTimers = HashMap<Int, CountDownTimer>()

    /**
     * Caches the card's views; countDownTimer is the timer currently writing into this holder's
     * clock, so recycling and rebinding can cancel it.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var lnlContainer: LinearLayout = view.findViewById(R.id.item_active_order_lnlContainer)
        internal var cardView: CardView = view.findViewById(R.id.item_active_order_cardView)
        internal var txtRestaurant: LocaleAwareTextView = view.findViewById(R.id.item_active_order_txtRestaurant)
        internal var imgRestaurant: ImageView = view.findViewById(R.id.item_active_order_imgRestaurant)
        internal var txtState: LocaleAwareTextView = view.findViewById(R.id.item_active_order_txtState)
        internal var txtCountDownDigitalClock: LocaleAwareTextView = view.findViewById(R.id.item_active_order_txtCountDownDigitalClock)
        internal var firstBtn: LocaleAwareTextView = view.findViewById(R.id.firstBtn)
        internal var secondBtn: LocaleAwareTextView = view.findViewById(R.id.secondBtn)
        internal var lyTimer: LinearLayout = view.findViewById(R.id.item_active_order_lyTimer)
        internal var address: LocaleAwareTextView = view.findViewById(R.id.item_basket_list_address)
        internal var pendingInd: LocaleAwareTextView = view.findViewById(R.id.item_orderList_txtAtRestaurantIndicator)
        internal var pendingTxt: LocaleAwareTextView = view.findViewById(R.id.item_orderList_txtAtRestaurant)
        internal var sendingInd: LocaleAwareTextView = view.findViewById(R.id.item_orderList_txtPickOrderIndicator)
        internal var sendingTxt: LocaleAwareTextView = view.findViewById(R.id.item_orderList_txtPickOrder)
        internal var bikerInd: LocaleAwareTextView = view.findViewById(R.id.item_orderList_txtDeliverOrderIndicator)
        internal var bikerTxt: LocaleAwareTextView = view.findViewById(R.id.item_orderList_txtDeliverOrder)
        internal var enjoyInd: LocaleAwareTextView = view.findViewById(R.id.item_orderList_txtReturnToRestaurantIndicator)
        internal var enjoyTxt: LocaleAwareTextView = view.findViewById(R.id.item_orderList_txtReturnToRestaurant)
        internal var orderDateTxt: LocaleAwareTextView = view.findViewById(R.id.item_basket_list_time)
        internal var countDownTimer: CountDownTimer? = null
    }

    override fun getItemCount(): Int {
        return activeOrders.size
    }

    /**
     * Without this cancel, a timer from the old order would keep writing its clock into a view
     * that now shows a different order.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        cancelHolderTimer(holder)
    }

    /**
     * Stops every timer still in the map once the list leaves the RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        countDownTimers.values.forEach { it.cancel() }
        countDownTimers.clear()
    }

    /**
     * Cancels the holder's timer and drops its map entry by value rather than by orderId, then
     * clears the field so a later call does nothing.
     */
    private fun cancelHolderTimer(holder: ViewHolder) {
        holder.countDownTimer?.let { timer ->
            timer.cancel()
            countDownTimers.values.remove(timer)
        }
        holder.countDownTimer = null
    }

    /**
     * Mutates the list object the adapter already holds instead of swapping the reference, then
     * redraws every row.
     */
    fun updateData(activeOrders: List<ActiveOrder>) {
        this.activeOrders.clear()
        this.activeOrders.addAll(activeOrders)
        notifyDataSetChanged()
    }

    /**
     * Binds one card: text and image first, then the overdue check, status styling and an optional
     * countdown, in that order, because the overdue check may change the status that the later
     * steps read.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val activeOrder = activeOrders[position]
        // Runs before anything else so a timer from this holder's previous order cannot overwrite
        // the new content.
        cancelHolderTimer(holder)

        holder.txtRestaurant.text = activeOrder.vendorName
        holder.address.text = activeOrder.vendorName

        // setup order date
        val orderDateMil = activeOrder.startedAt.time
        // The date line is weekday, year/month/day taken from startedAt in the Persian calendar,
        // followed by the hours label and the createdAt value as given.
        val persianCalendar = PersianCalendar(orderDateMil)
        holder.orderDateTxt.text = "${persianCalendar.persianWeekDayName} ${persianCalendar.persianYear}/${persianCalendar.persianMonth}/${persianCalendar.persianDay} ${context.getString(R.string.hours)} ${activeOrder.createdAt}"

        // setup vendor image
        (Picasso.get().load(activeOrder.vendorImage)).into(holder.imgRestaurant)

        // setup view status and status name
        if (isDeliveryPastDue(activeOrder)) {
            // The order object itself is changed, so the change stays in activeOrders and later
            // binds of this row go straight to the yes/no question without a timer.
            holder.txtCountDownDigitalClock.text = context.getString(R.string.finish_time_00)
            activeOrder.orderStatus = ActiveOrder.OrderStatus.SendingQuestion.value
            activeOrder.statusName = context.getString(R.string.didYouReceivedYourOrder)
        }
        // A status code that fromInt does not recognise becomes InternetError, which falls into
        // the else branch of applyStatusStyles and hides both buttons.
        val mOrderStatus = ActiveOrder.OrderStatus.fromInt(activeOrder.orderStatus)
                ?: ActiveOrder.OrderStatus.InternetError
        var mOrderStatusName = activeOrder.statusName
        if (ValidatorHelper.isValidString(mOrderStatusName)) {
            // Turns the three-character text backslash, backslash, n coming in the status name
            // into a real line break.
            mOrderStatusName = mOrderStatusName.replace("\\\\n", "\n")
        }

        applyStatusStyles(mOrderStatus, holder, activeOrder)

        // setting timer visibility
        val mStatusRunningTimer = mOrderStatus == ActiveOrder.OrderStatus.Sending || mOrderStatus == ActiveOrder.OrderStatus.BikerEnRoute
        // ReSending shows the timer too, but applyStatusStyles highlights it as the sending step.
        val mStatusOutOfTime = mOrderStatus == ActiveOrder.OrderStatus.ReSending
        holder.lyTimer.visibility = if (mStatusRunningTimer || mStatusOutOfTime) View.VISIBLE else View.GONE
        holder.txtState.text = mOrderStatusName

        if (mStatusRunningTimer || mStatusOutOfTime) {

            // defTime is added to the device clock before comparing; with deliveredAt 10 minutes
            // ahead and defTime 2 minutes the gap is 480000 ms. deliveredAt must be non-null for
            // these statuses, or the !! throws a NullPointerException.
            val timeGap = (activeOrder.deliveredAt?.time!! - (System.currentTimeMillis() + activeOrder.defTime))
            // A negative gap was already turned into SendingQuestion above. At exactly zero
            // neither path runs, and the clock keeps whatever text it had before.
            if (timeGap > 0) {

                // The same order may still have a timer from a different holder; this cancel keeps
                // at most one timer per orderId.
                if (countDownTimers.containsKey(activeOrder.orderId)) {
                    val timer = countDownTimers[activeOrder.orderId]
                    timer?.cancel()
                    countDownTimers.remove(activeOrder.orderId)
                }

                // Counts down from the gap, ticking once per second.
                val timer = object : CountDownTimer(timeGap, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Hours, minutes within the hour and seconds within the minute; 3725000 ms
                        // gives "01 : 02 : 05" after the colons are spaced out.
                        val time = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))).replace(":", " : ")
                        holder.txtCountDownDigitalClock.text = time
                    }

                    // Does the same status rewrite as the overdue path, then asks for this row to
                    // be rebound so the question buttons appear.
                    override fun onFinish() {
                        holder.txtCountDownDigitalClock.text = context.getString(R.string.finish_time_00)
                        activeOrder.orderStatus = ActiveOrder.OrderStatus.SendingQuestion.value
                        activeOrder.statusName = context.getString(R.string.didYouReceivedYourOrder)
                        notifyItemChanged(holder.adapterPosition)
                    }
                }.start()
                // Stored in both places so either a recycle or a detach can cancel it.
                countDownTimers[activeOrder.orderId] = timer
                holder.countDownTimer = timer
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Binding and styling use this context to look up strings, colours and drawables.
        context = parent.context
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_active_order, parent, false)
        return ViewHolder(view)
    }

    /**
     * Resets all four step indicators to the inactive drawable and grey text first, because a
     * reused holder may still show another order's step. Then it highlights one step: Pending and
     * PreOrder light the first, Sending, SendingDelayCheck and ReSending the second, BikerEnRoute
     * the third, and EnjoyYourMeal, SendingQuestion and ReView the fourth.
     */
    private fun applyStatusStyles(orderStatus: ActiveOrder.OrderStatus, holder: ViewHolder, activeOrder: ActiveOrder) {
        holder.pendingInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order)
        holder.sendingInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order)
        holder.bikerInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order)
        holder.enjoyInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order)
        holder.pendingTxt.setTextColor(ContextCompat.getColor(context, R.color.colorGrayTxt))
        holder.sendingTxt.setTextColor(ContextCompat.getColor(context, R.color.colorGrayTxt))
        holder.bikerTxt.setTextColor(ContextCompat.getColor(context, R.color.colorGrayTxt))
        holder.enjoyTxt.setTextColor(ContextCompat.getColor(context, R.color.colorGrayTxt))

        when (orderStatus) {
            ActiveOrder.OrderStatus.Pending,
            ActiveOrder.OrderStatus.PreOrder -> {
                holder.pendingInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order_active)
                holder.pendingTxt.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                // Each branch sets both buttons' visibility, since a recycled holder may have them
                // in either state.
                holder.secondBtn.visibility = View.GONE
                holder.firstBtn.visibility = View.VISIBLE
                holder.firstBtn.text = context.getString(R.string.followOrder)
                holder.firstBtn.setOnClickListener {
                    clickListener.onActiveOrderClick(activeOrder)
                }
            }
            ActiveOrder.OrderStatus.Sending, ActiveOrder.OrderStatus.SendingDelayCheck, ActiveOrder.OrderStatus.ReSending -> {
                holder.sendingInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order_active)
                holder.sendingTxt.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                holder.secondBtn.visibility = View.GONE
                holder.firstBtn.visibility = View.VISIBLE
                holder.firstBtn.text = context.getString(R.string.followOrder)
                holder.firstBtn.setOnClickListener {
                    clickListener.onActiveOrderClick(activeOrder)
                }
            }
            ActiveOrder.OrderStatus.BikerEnRoute -> {
                holder.bikerInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order_active)
                holder.bikerTxt.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                holder.secondBtn.visibility = View.GONE
                holder.firstBtn.visibility = View.VISIBLE
                holder.firstBtn.text = context.getString(R.string.followOrder)
                holder.firstBtn.setOnClickListener {
                    clickListener.onActiveOrderClick(activeOrder)
                }
            }
            // The final step has no action, so both buttons are hidden.
            ActiveOrder.OrderStatus.EnjoyYourMeal -> {
                holder.enjoyInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order_active)
                holder.enjoyTxt.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                holder.secondBtn.visibility = View.GONE
                holder.firstBtn.visibility = View.GONE
            }
            // Asks whether the food arrived: firstBtn reports delivered and secondBtn reports not
            // delivered, through separate listener callbacks.
            ActiveOrder.OrderStatus.SendingQuestion -> {
                holder.enjoyInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order_active)
                holder.enjoyTxt.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                holder.secondBtn.visibility = View.VISIBLE
                holder.firstBtn.visibility = View.VISIBLE
                holder.firstBtn.text = context.getString(R.string.yes)
                holder.secondBtn.text = context.getString(R.string.no)
                holder.firstBtn.setOnClickListener {
                    clickListener.onActiveOrderFoodIsDeliveredClick(activeOrder)
                }
                holder.secondBtn.setOnClickListener {
                    clickListener.onActiveOrderFoodIsNotDeliveredClick(activeOrder)
                }
            }
            // Same highlighted step as SendingQuestion, but with a single button that opens a
            // review.
            ActiveOrder.OrderStatus.ReView -> {
                holder.enjoyInd.background = ContextCompat.getDrawable(context, R.drawable.circular_state_active_order_active)
                holder.enjoyTxt.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                holder.secondBtn.visibility = View.GONE
                holder.firstBtn.visibility = View.VISIBLE
                holder.firstBtn.text = context.getString(R.string.add_review)
                holder.firstBtn.setOnClickListener {
                    clickListener.onActiveOrderReviewClick(activeOrder)
                }
            }

            else -> {
                // No step is highlighted here, so all four indicators stay in the grey state set
                // above.
                holder.secondBtn.visibility = View.GONE
                holder.firstBtn.visibility = View.GONE
            }
        }
    }

    /**
     * True only for Sending, BikerEnRoute and ReSending when the gap computed as in
     * onBindViewHolder is negative. With deliveredAt 60 s ahead and defTime 90 s, the gap is
     * -30000 ms and the result is true; every other status returns false without reading
     * deliveredAt.
     */
    fun isDeliveryPastDue(activeOrder: ActiveOrder): Boolean {
        val mOrderStatus = ActiveOrder.OrderStatus.fromInt(activeOrder.orderStatus)
                ?: ActiveOrder.OrderStatus.InternetError
        val mStatusRunningTimerDue = mOrderStatus == ActiveOrder.OrderStatus.Sending || mOrderStatus == ActiveOrder.OrderStatus.BikerEnRoute
        val mStatusOutOfTimeDue = mOrderStatus == ActiveOrder.OrderStatus.ReSending
        return if (mStatusRunningTimerDue || mStatusOutOfTimeDue) {
            activeOrder.deliveredAt?.time!! - (System.currentTimeMillis() + activeOrder.defTime) < 0
        } else {
            false
        }
    }
}
