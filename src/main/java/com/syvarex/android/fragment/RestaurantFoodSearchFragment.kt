/*
 * Shows product search results for the current restaurant, starting from an empty list that fills
 * only as search responses arrive. The view model is created with the restaurant's vendor code,
 * and the recycler's load-more callback calls the view model for further pages. `preformSearch`
 * starts a query, and the observer applies each response. A first page for the current query
 * resets the list and page count, while later pages append. `viewModel` is lateinit, so
 * `initializeViewModel` must run before `observe` or `preformSearch`.
 */
package com.syvarex.android.fragment

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.syvarex.android.R
import com.syvarex.android.api.response.SuperMarketProductSearch
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.view.LazyLoaderRecyclerView
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.viewmodel.VendorMenuSearchFragmentViewModel
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import javax.inject.Inject

class RestaurantFoodSearchFragment : RestaurantFoodListFragment() {

    private lateinit var viewModel: VendorMenuSearchFragmentViewModel
    
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Starts with an empty list; items are added only by the search observer.
     */
    override fun fillData() {
        foods = ArrayList()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initializeUiComponent() {
        super.initializeUiComponent()
        // Any touch on the list hides the keyboard; returning false leaves the touch to the
        // recycler, so scrolling still works.
        requireView().findViewById<LazyLoaderRecyclerView>(R.id.recyclerView)
            .setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    hideKeyboard(requireView().findViewById(R.id.recyclerView))
                    return false
                }

            })


        // `context!!` throws if the fragment is not attached when this runs.
        requireView().findViewById<MaterialProgressBar>(R.id.materialProgressBar).
        indeterminateDrawable.setColorFilter(ContextCompat.getColor(context!!,R.color.colorPrimary),
            PorterDuff.Mode.SRC_IN)
    }


    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this,viewModelFactory).get(VendorMenuSearchFragmentViewModel::class.java)
        // The restaurant's vendor code is copied into the view model before any load or search can
        // run.
        viewModel.vendorCode = orderManager.restaurant.vendorCode
        requireView().findViewById<LazyLoaderRecyclerView>(R.id.recyclerView)
            .setOnLoadListener(object : LazyLoaderRecyclerView.OnLoadListener {
                override fun onLoad() {
                    // Reaching the end of the list asks the view model for the next page.
                    viewModel.loadMore()
                }

            })
    }

    fun observeSearchResults(){

            // The observer is tied to the fragment's own lifecycle, passed as `this`.
            viewModel.searchResultLiveData.observe(this,
                object : ResourceObserver<SuperMarketProductSearch>(resources) {
                    override fun onError(data: SuperMarketProductSearch?, message: String?) {
                        // The recycler's loading state and the progress container are cleared
                        // before the error message is shown.
                        requireView().findViewById<LazyLoaderRecyclerView>(R.id.recyclerView).finishLoading()
                        requireView().findViewById<LinearLayout>(R.id.lnlProgressContainer).visibility = View.GONE
                        ErrorDialog(context, message).show()
                    }

                    override fun onLoading(data: SuperMarketProductSearch?) {
                        requireView().findViewById<LinearLayout>(R.id.lnlProgressContainer).visibility = View.VISIBLE
                    }

                    override fun onSuccess(data: SuperMarketProductSearch?) {
                        requireView().findViewById<LazyLoaderRecyclerView>(R.id.recyclerView).finishLoading()
                        requireView().findViewById<LinearLayout>(R.id.lnlProgressContainer).visibility = View.GONE
                        requireView().findViewById<LocaleAwareTextView>(R.id.txtNoResult).visibility = View.GONE

                        // The page count is computed only from the first page of the current
                        // query, using the total count and this page's item count.
                        if (data?.page == 0 && data.term.equals(viewModel.query))
                            viewModel.computePageCount(data.count,data.vendors.size)

                        // If the user types "piz" and a late page-0 reply for "pi" arrives, the
                        // term check skips it, so the list is not cleared.
                        if(data?.page == 0 && data.term.equals(viewModel.query)) {
                            foods.clear()
                            requireView().findViewById<LazyLoaderRecyclerView>(R.id.recyclerView).resetValues()
                        }

                        // A non-empty page is appended only when its term still matches the query.
                        if (ValidatorHelper.listSize(data?.vendors) > 0) {
                            if (data?.term.equals(viewModel.query)) {
                                foods.addAll(data!!.vendors)
                            }
                        } else {
                            // An empty later page leaves the list as is; "no result" shows only
                            // for page 0 of a valid query.
                            if (ValidatorHelper.isValidString(viewModel.query) && data?.page == 0)
                                requireView().findViewById<LocaleAwareTextView>(R.id.txtNoResult).visibility = View.VISIBLE
                        }

                        // The adapter is refreshed on every success, even when `foods` did not
                        // change.
                        adapter.setFoods(foods)
                    }

                })


    }

    override fun observe() {
        observeSearchResults()
    }

    /**
     * Results arrive through the observer set up in `observeSearchResults`.
     */
    fun preformSearch(s:String){
        viewModel.search(s)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(position:Int): RestaurantFoodSearchFragment{
            val fragment = RestaurantFoodSearchFragment()

            val args = Bundle()
            // The position is stored under "ARG_POSITION" in the fragment's arguments.
            args.putInt("ARG_POSITION",position)
            fragment.arguments = args

            return fragment
        }
    }
}
