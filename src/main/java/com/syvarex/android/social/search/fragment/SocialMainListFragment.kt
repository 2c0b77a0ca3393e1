/*
 * Shows a paged list of vendors and a cuisine strip, both fed by a view model shared with the host
 * activity. The cuisine views come from the included item layout. The view model is looked up
 * once; the load listener, the retry action and both observers reach it through a nullable field
 * and skip their work while it is null. Vendor results replace the whole list that the adapter
 * reads. Whether the current request is on page 0 decides if the full-screen overlay or the list's
 * own loader reports progress and errors.
 */
package com.syvarex.android.social.search.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import androidx.databinding.DataBindingUtil
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.android.gms.maps.model.LatLng
import com.syvarex.android.R
import com.syvarex.android.api.social.response.SocialPageResponse
import com.syvarex.android.databinding.FragmentSocialMainListBinding
import com.syvarex.android.di.Injectable
import com.syvarex.android.fragment.BaseFragment
import com.syvarex.android.model.social.SocialSearchCuisine
import com.syvarex.android.model.social.SocialVendor
import com.syvarex.android.social.search.SocialMainListAdapter
import com.syvarex.android.social.search.SocialMainSearchViewModel
import com.syvarex.android.social.vendor.SocialVendorDetailsActivity
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.view.LazyLoaderRecyclerView

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_social_main_list.*
import kotlinx.android.synthetic.main.item_social_search_cuisine.*

import timber.log.Timber

class SocialMainListFragment : BaseFragment(), Injectable {

    var viewModel: SocialMainSearchViewModel? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The adapter holds this same list object, and observeVendors changes it in place before
     * notifying, so assigning a new list here would leave the adapter showing stale rows.
     */
    private val vendors: ArrayList<SocialVendor> = arrayListOf()
    val vendorListAdapter: SocialMainListAdapter = SocialMainListAdapter(vendors, false) {
        // The activity!! call throws if a click arrives after the fragment has been detached.
        SocialVendorDetailsActivity.start(activity!!, it)
    }

    private var binding: FragmentSocialMainListBinding? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_social_main_list, container, false)
        return binding?.root
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        if (activity != null) {
            // The view model is scoped to the activity, so other fragments of the same activity
            // get this instance and its request LiveData. Without an activity the field stays
            // null.
            viewModel = ViewModelProviders.of(activity!!, viewModelFactory)
                .get(SocialMainSearchViewModel::class.java)
            binding?.viewModel = viewModel
            // This lets binding expressions in the layout observe LiveData from the view model.
            binding?.lifecycleOwner = this
        }
    }

    override fun initUiFields(view: View) {
        super.initUiFields(view)
        syncOverlayHeight()
        setupRecyclerView()
        setupRetryAction()
    }

    private fun syncOverlayHeight() {
        // The work is posted so it runs after layout, when the main layout's height has been
        // measured. Read earlier, the height would be 0 and the overlay would collapse.
        frg_socialMainList_lytMain.post {
            val params = frg_socialMainList_owMain.layoutParams
            params.height = frg_socialMainList_lytMain.height
            frg_socialMainList_owMain.layoutParams = params
        }

    }

    private fun setupRecyclerView() {
        val rvList = frg_socialMainList_rvList
        rvList.setLayoutManager(LinearLayoutManager(rvList.context, LinearLayout.VERTICAL, false))
        rvList.recyclerView.addItemDecoration(DividerItemDecoration((activity as Context), LinearLayout.VERTICAL))
        rvList.adapter = vendorListAdapter
        rvList.setOnLoadListener(object : LazyLoaderRecyclerView.OnLoadListener {
            override fun onLoad() {
                // With no view model, or when onLoadMore returns false, the loader is finished at
                // once instead of waiting for observeVendors to end it.
                if ((viewModel == null) || !viewModel!!.onLoadMore()) rvList.finishLoading(true)
            }
        })
    }

    private fun setupRetryAction() {
        frg_socialMainList_owMain.onRetryClicked = {
            viewModel?.socialSearchRequestLiveData?.postValue(viewModel?.socialSearchRequestLiveData?.value)
        }
    }

    override fun observe() {
        super.observe()
        observeCuisines()
        observeVendors()
    }

    private fun observeCuisines() {
        viewModel?.observeCuisineList()?.observe(this, object : ResourceObserver<List<SocialSearchCuisine>>(resources) {
            override fun onLoading(data: List<SocialSearchCuisine>?) {
                item_socialSearchCuisine_owMain.showProgress()
                Timber.e("loading -> cuisines result count:%d", data?.size)
            }

            override fun onError(data: List<SocialSearchCuisine>?, message: String?) {
                item_socialSearchCuisine_owMain.showError(message)
                Timber.e("error -> cuisines result count:%d", data?.size)
            }

            override fun onSuccess(data: List<SocialSearchCuisine>?) {
                Timber.e("success -> cuisines result count:%d", data?.size)
                item_socialSearchCuisine_owMain.hideAll()
                data?.let {
                    viewModel?.cuisineListAdapter?.cuisines = it
                    // Scrolling is posted so it runs after the adapter has the new cuisines. The
                    // position falls back to 0 when there is no view model or it returns null.
                    item_socialSearchCuisine_rclCuisine.post {
                        item_socialSearchCuisine_rclCuisine.scrollToPosition(
                            viewModel?.firstSelectedCuisinePositionInAdapter() ?: 0
                        )
                    }
                }
            }
        })
    }

    private fun observeVendors() {
        viewModel?.observeFilteredVendorList()?.observe(
            this,
            object : ResourceObserver<SocialPageResponse<SocialVendor>>(resources) {
                override fun onSuccess(data: SocialPageResponse<SocialVendor>?) {
                    frg_socialMainList_owMain.hideAll()

                    data?.let {
                        // Missing latitude or longitude becomes 0.0, so an absent request gives
                        // LatLng(0.0, 0.0).
                        vendorListAdapter.location = LatLng(
                            viewModel?.socialSearchRequestLiveData?.value?.lat ?: 0.0,
                            viewModel?.socialSearchRequestLiveData?.value?.long ?: 0.0
                        )
                        // The response list replaces the current contents and is not appended, so
                        // the rows shown are exactly that response's list.
                        vendors.clear()
                        vendors.addAll(it.list)
                        vendorListAdapter.notifyDataSetChanged()
                    }

                    // Page 0 means a fresh search: the lazy loader is reset and the overlay
                    // spinner hidden. Any other page just closes the footer load.
                    if (viewModel?.socialSearchRequestLiveData?.value?.page == 0) {
                        frg_socialMainList_rvList.resetValues()
                        frg_socialMainList_owMain.hideProgress()
                    } else frg_socialMainList_rvList.finishLoading(true)
                }

                override fun onLoading(data: SocialPageResponse<SocialVendor>?) {
                    frg_socialMainList_owMain.hideError()
                    // Only the first page shows the full-screen spinner; later pages rely on the
                    // list's own loading footer.
                    if (viewModel?.socialSearchRequestLiveData?.value?.page == 0) {
                        frg_socialMainList_owMain.showProgress()
                    }
                }

                override fun onError(data: SocialPageResponse<SocialVendor>?, message: String?) {
                    // The footer load always ends first. A page-0 failure then shows the message
                    // in the overlay, while a later page only flags an error on the list.
                    frg_socialMainList_rvList.finishLoading(false)
                    if (viewModel?.socialSearchRequestLiveData?.value?.page == 0) {
                        frg_socialMainList_owMain.showError(message)
                    } else frg_socialMainList_rvList.setError(true)
                }
            })
    }

    /**
     * This screen reports an empty page title.
     */
    override fun getPageTitle(): String = ""
}
