/*
 * Lets the user write a free-text order description, prefilled from the ARG_DESCRIPTION extra, and
 * add or remove suggested snippets by tapping chips in a horizontal list. The view model fetches
 * suggestions for the current basket code. When they arrive, every suggestion whose text already
 * appears in the field is marked selected. The adapter gets the same selectedLabels list the
 * activity edits, so both share one selection state. The enter button returns the field text as a
 * RESULT_OK extra, the first menu item clears everything, and back, next and delete each log an
 * analytics event.
 */
package com.syvarex.android.checkout.description

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.activity.BaseActivity
import com.syvarex.android.api.response.DescriptionSuggested
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.view.LocaleAwareTextView
import javax.inject.Inject

class OrderDescriptionActivity : BaseActivity() {

    /**
     * Assigned in initializeViewModel; as a lateinit it throws if read earlier, so that setup must
     * run before initializeUiComponent uses it.
     */
    private lateinit var mViewModel: OrderDescriptionViewModel

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var observableOrderManager: ObservableOrderManager

    /**
     * Stays empty when the caller sent no extra, and becomes null if the extra under that key is
     * not a string.
     */
    private var description: String? = ""
    /**
     * Initial list handed to the adapter; updateItem later swaps in the fetched list, so this one
     * is shown only until suggestions arrive.
     */
    private val suggestions=ArrayList<DescriptionSuggested>()
    /**
     * Labels of the chosen suggestions; this same list object goes to the adapter at construction
     * and again in updateItem, so changes here show on the next rebind.
     */
    private val selectedLabels=ArrayList<String>()

    override fun checkPassedData() {
        super.checkPassedData()
        val extras = intent.extras
        // Overwrite the default only when the caller actually sent the extra.
        if (extras != null && extras.containsKey(ARG_DESCRIPTION)) {
            description = extras.getString(ARG_DESCRIPTION)
        }
    }

    override fun finishWithAnimation() {
        super.finishWithAnimation()
        // Logged on the close path after the base class finishes, with the same payload as the
        // next and delete events.
        analyticsHelper.logKeplerEvent("back", object : AnalyticsHelper.EventCreator {
            override fun createEvent(): KeplerEvent {
                return KeplerEvent(
                    "description",
                    observableOrderManager.getRestaurant().getId().toString(),
                    KeplerEvent.VendorDetail(observableOrderManager.getRestaurant()),
                    "click",
                    "-1",
                    -1
                )
            }
        })
    }

    @ColorInt
    override fun getToolbarColor(): Int {
        return Color.parseColor("#FFFFFF")
    }

    override fun getNavigationImageResource(): Int {
        return R.drawable.svg_close_gray
    }

    override fun getPageTitle(): String {
        return ""
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        val basketCode = observableOrderManager.basketCode
        // Starts fetching suggestions for the current basket; the results come through
        // observeSuggested, which is observed at the end of this method.
        mViewModel.getSuggestedDescription(basketCode)
        val adapter =
            OrderDescriptionAdapter(suggestions, selectedLabels, object : OnSuggestedClickListener {
                override fun onSuggestedItemClick(descriptionSuggested: DescriptionSuggested) {
                    // Toggles: a selected label has its snippet removed from the field, and any
                    // other label has its snippet appended.
                    if (selectedLabels.contains(descriptionSuggested.label)) {
                        selectedLabels.remove(descriptionSuggested.label)
                        // Strips the newline-prefixed form first so the separator goes too, then
                        // any bare copy; replace removes every occurrence, so for "A\nB" and
                        // suggestion B the first call gives "A" and the second finds nothing.
                        val des: String =
                            findViewById<AppCompatEditText>(R.id.act_orderDescription_edt).text.toString()
                                .replace("\n" + descriptionSuggested.description, "")
                                .replace(descriptionSuggested.description, "")
                        findViewById<AppCompatEditText>(R.id.act_orderDescription_edt).setText(des)

                    } else {
                        selectedLabels.add(descriptionSuggested.label)
                        // An empty field takes the snippet as is; otherwise it goes on a new line,
                        // so "A" plus B becomes "A\nB", the form the removal branch looks for.
                        if (findViewById<AppCompatEditText>(R.id.act_orderDescription_edt).text.toString().length == 0)
                            findViewById<AppCompatEditText>(R.id.act_orderDescription_edt).setText(descriptionSuggested.description)
                        else {
                            findViewById<AppCompatEditText>(R.id.act_orderDescription_edt).setText(
                                findViewById<AppCompatEditText>(R.id.act_orderDescription_edt).text.toString() + "\n" + descriptionSuggested.description
                            )
                        }
                    }

                }
            })
        val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Lays the horizontal chips out starting from the end side of the list.
        manager.setStackFromEnd(true)
        findViewById<RecyclerView>(R.id.act_orderDescription_listSuggestion).setLayoutManager(manager)
        findViewById<RecyclerView>(R.id.act_orderDescription_listSuggestion).setAdapter(adapter)
        // Prefill only when ValidatorHelper accepts the passed text; this runs before the text
        // watcher is attached below, so this setText does not change the enter button background.
        if (ValidatorHelper.isValidString(description)) {
            findViewById<AppCompatEditText>(R.id.act_orderDescription_edt).setText(description)
        }
        findViewById<LocaleAwareTextView>(R.id.act_orderDescription_txtEnter).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    analyticsHelper.logKeplerEvent("next", object : AnalyticsHelper.EventCreator {
                        override fun createEvent(): KeplerEvent {
                            return KeplerEvent(
                                "description",
                                observableOrderManager.getRestaurant().getId().toString(),
                                KeplerEvent.VendorDetail(observableOrderManager.getRestaurant()),
                                "click",
                                "-1",
                                -1
                            )
                        }
                    })
                    val intent = Intent()
                    // The field text, chip snippets included, goes back to the caller under
                    // ARG_DESCRIPTION; the !! asserts the editable is non-null.
                    intent.putExtra(ARG_DESCRIPTION, findViewById<AppCompatEditText>(R.id.act_orderDescription_edt).getText()!!.toString())
                    setResult(Activity.RESULT_OK, intent)
                    IntentHelper.finishActivityWithAnimation(this@OrderDescriptionActivity)
                }
            })
        findViewById<AppCompatEditText>(R.id.act_orderDescription_edt).addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Any non-empty text gives the enter button the purple shape, and an empty
                    // field gives it the disabled shape.
                    if (s.toString() != "" && s.length > 0) {
                        findViewById<LocaleAwareTextView>(R.id.act_orderDescription_txtEnter).setBackground(
                            ContextCompat.getDrawable(
                                this@OrderDescriptionActivity,
                                R.drawable.shape_purple_rectangle
                            )
                        )
                    } else {
                        findViewById<LocaleAwareTextView>(R.id.act_orderDescription_txtEnter).setBackground(
                            ContextCompat.getDrawable(
                                this@OrderDescriptionActivity,
                                R.drawable.shape_disable_rectangle
                            )
                        )
                    }
                }
            })

        mViewModel.observeSuggested().observe(this, object : ResourceObserver<List<DescriptionSuggested>>(getResources()) {
            override fun onSuccess(data: List<DescriptionSuggested>?) {
                // Must run before updateItem so the first bind already marks chips whose snippets
                // are in the prefilled text.
                collectSelectedLabels(data)
                // The cast requires the delivered list to be an ArrayList; selectedLabels is
                // passed again so the adapter keeps sharing the activity's list.
                adapter.updateItem(data as ArrayList<DescriptionSuggested>, selectedLabels)
            }
            override fun onLoading(data: List<DescriptionSuggested>?) {
            }
        })
    }


    override fun initializeViewModel() {
        mViewModel =
            (ViewModelProvider(this, mViewModelFactory)).get(OrderDescriptionViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_description)
    }

    override fun onFirstMenuClicked() {
        super.onFirstMenuClicked()
        findViewById<AppCompatEditText>(R.id.act_orderDescription_edt).setText(
            ""
        )
        // Clearing the shared list and notifying the adapter redraws every chip as unselected,
        // matching the emptied field.
        selectedLabels.clear()
        findViewById<RecyclerView>(R.id.act_orderDescription_listSuggestion).adapter?.notifyDataSetChanged()
        analyticsHelper.logKeplerEvent("delete", object : AnalyticsHelper.EventCreator {
            override fun createEvent(): KeplerEvent {
                return KeplerEvent(
                    "description",
                    observableOrderManager.getRestaurant().getId().toString(),
                    KeplerEvent.VendorDetail(observableOrderManager.getRestaurant()),
                    "click",
                    "-1",
                    -1
                )
            }
        })
    }

    // Marks suggestions whose text already appears in the description as selected
    private fun collectSelectedLabels(data: List<DescriptionSuggested>?) {
        val all = findViewById<AppCompatEditText>(R.id.act_orderDescription_edt).text.toString()
        if (data != null) {
            for (suggested in data) {
                // Substring match: a suggestion counts as selected wherever its text occurs, even
                // inside a longer phrase; null data adds nothing.
                if (all.contains(suggested.description))
                    selectedLabels.add(suggested.label)
            }
        }
    }

    companion object {

        /**
         * Key for both the incoming extra and the result intent's extra.
         */
        var ARG_DESCRIPTION = "ARG_DESCRIPTION"
    }
}
