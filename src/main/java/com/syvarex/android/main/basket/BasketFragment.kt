/*
 * Shows the signed-in user's baskets in a list and opens a basket's restaurant when one is tapped.
 * Login state drives the screen: when it is true, the view model is asked for addresses and the
 * basket manager is observed; any other value shows the login prompt. Each basket emission is
 * filtered, copied into the shared baskets list, sorted, and then the adapter is notified. The
 * latest address-bar state and the saved addresses are cached in fields, so a tap can compare the
 * basket's address with the current one and ask before switching.
 */
package com.syvarex.android.main.basket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvarex.android.R
import com.syvarex.android.activity.RestaurantDetailsActivity
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.di.Injectable
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.fragment.BaseFragment
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.model.Address
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.model.AddressBarStateAddress
import com.syvarex.android.model.Basket
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.NewObservableBasketManager
import com.syvarex.android.observable.ObservableAddressBarState
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceObserver
import kotlinx.android.synthetic.main.fragment_basket.*
import javax.inject.Inject

class BasketFragment : BaseFragment(), Injectable{


    private var basketsAdapter : BasketsAdapter? = null
    /**
     * Backing list handed to the adapter by reference. It is refilled in place on every basket
     * emission, so replacing it with a new list would disconnect the adapter.
     */
    private val baskets = ArrayList<Basket>()


    @Inject lateinit var basketManager: NewObservableBasketManager
    @Inject lateinit var observableAddressBarState: ObservableAddressBarState
    @Inject lateinit var userManager: UserManager
    @Inject lateinit var orderManager: ObservableOrderManager
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private val addresses = ArrayList<Address>()
    /**
     * Last address-bar state seen, stored on success, error and loading alike, so it may be null.
     * It is read on a basket tap to decide whether a confirmation is needed.
     */
    var addressBarState: AddressBarState? = null


    private var mViewModel: BasketViewModel? = null
    override fun getPageTitle(): String = getString(R.string.pageBasketList)

	override fun initializeViewModel() {
        // Scoped to the host activity, so other fragments of that activity share this instance. It
        // stays null when the fragment is not attached, and every later use goes through a safe
        // call.
        mViewModel =  activity?.run { ViewModelProvider(this, viewModelFactory).get(BasketViewModel::class.java) }
    }

	override fun initializeUiComponent() {

super.initializeUiComponent()

        // The login button opens the login screen for a result, passing a launcher argument in a
        // bundle.
        lnlUserLoginEmptyHolderActionButton.setOnClickListener {

                val bundle = Bundle()
                bundle.putInt("ARG_LAUNCHER_ACTIVITY", 4)
                IntentHelper.startLoginActivityForResult(activity, 238, bundle)
            }

        // Observed with the view lifecycle, so it fires again for each new view. True fetches
        // addresses and subscribes to baskets; false or null shows the login prompt.
        userManager.isUserLoginLiveData.observe(viewLifecycleOwner, Observer {
            when(it){
                true -> {
                    mViewModel?.getAddresses()
                    observeBaskets()
                }
                else -> {
                    showLoginRequired()
                }
            }
        })
        observeAddressBarState()
        observeAddresses()

        // handle recycler view list
        frg_basket_rclBaskets?.apply {
            layoutManager = LinearLayoutManager(context)
            basketsAdapter = BasketsAdapter(context, baskets, object : OnBasketsListSelectListener {
                override fun onDeleteSelect(basket: Basket) {
                    // Deletion reaches the basket manager only after the user confirms. The list
                    // itself is not touched here.
                    ConfirmDialog(activity!!, "آیا از حذف این سبد خرید مطمئن هستید؟", object : ConfirmDialog.Function {
                        override fun onYes() {
                            basketManager.deleteBasket(basket)
                        }
                        override fun onNo() {}
                    }).show()
                }
                override fun onItemSelect(basket: Basket) {
                    // Tap routing: if the bar shows an address with the same id as the basket's
                    // address, the restaurant opens directly. If the ids differ, the user is asked
                    // first. A basket without an address opens directly. Any other bar state
                    // always goes through the confirmation.
                    when (val state = addressBarState) {
                        is AddressBarStateAddress -> {
                            if (basket.selectedAddress != null) {
                                basket.selectedAddress?.let { selectedAddress->
                                    if (selectedAddress.id == state.addressId){
                                        basket.vendor?.let {
                                            orderManager.setRestaurant(it)
                                            IntentHelper.startActivity(activity, RestaurantDetailsActivity::class.java)
                                        }
                                        // Non-local return from onItemSelect through the inline
                                        // let, so the confirmation below is skipped.
                                        return
                                    }
                                }
                                confirmAddressSelection(basket.selectedAddress){
                                    basket.vendor?.let {
                                        orderManager.setRestaurant(it)
                                        IntentHelper.startActivity(activity, RestaurantDetailsActivity::class.java)
                                    }
                                }
                            } else {
                                basket.vendor?.let {
                                    orderManager.setRestaurant(it)
                                    IntentHelper.startActivity(activity, RestaurantDetailsActivity::class.java)
                                }
                            }
                        }
                        else -> {
                            confirmAddressSelection(basket.selectedAddress){
                                basket.vendor?.let {
                                    orderManager.setRestaurant(it)
                                    IntentHelper.startActivity(activity, RestaurantDetailsActivity::class.java)
                                }
                            }
                        }
                    }

                }
            })
            adapter =basketsAdapter
        }

       }

    private fun observeAddresses() {
        // Each success replaces the cached addresses, and null data leaves the cache empty. An
        // error shows a dialog with the message and keeps the old cache.
        mViewModel?.observableAddresses?.observe(this, object : ResourceObserver<List<Address>>(resources) {
            override fun onSuccess(data: List<Address>?) {
                addresses.clear()
                data?.let {
                    addresses.addAll(it)
                }
            }

            override fun onError(data: List<Address>?, message: String?) {

                ErrorDialog(context, message).show()
            }

            override fun onLoading(data: List<Address>?) {}
        })
    }
    private fun observeAddressBarState() {
        // Data is stored whatever the status, so an error or loading event without data sets the
        // state back to null.
        observableAddressBarState.observe(this, object : ResourceObserver<AddressBarState>(resources) {
            override fun onSuccess(data: AddressBarState?) {
                addressBarState = data
            }

            override fun onError(data: AddressBarState?, message: String?) {
                addressBarState = data
            }

            override fun onLoading(data: AddressBarState?) {
                addressBarState = data
            }
        })
    }

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

return inflater.inflate(R.layout.fragment_basket, container, false)

}


    /**
     * Each of the three show methods makes exactly one of the empty holder, the basket container
     * and the login holder visible. The ?. calls do nothing when a view is not bound.
     */
    private fun showEmptyState() {
        frg_basket_lnlEmptyHolder?.visibility = View.VISIBLE
        frg_basket_lytContainer?.visibility = View.GONE
        lnlUserLoginEmptyHolder?.visibility = View.GONE
    }
    private fun showBasketContent() {
        lnlUserLoginEmptyHolder?.visibility = View.GONE
        frg_basket_lnlEmptyHolder?.visibility = View.GONE
        frg_basket_lytContainer?.visibility = View.VISIBLE
    }
    private fun showLoginRequired(){
        frg_basket_lytContainer?.visibility = View.GONE
        frg_basket_lnlEmptyHolder?.visibility = View.GONE
        lnlUserLoginEmptyHolder?.visibility = View.VISIBLE
    }

    private fun observeBaskets(){

        // Removes every observer this fragment owns on the manager first, so repeated true login
        // events leave only one basket observer.
        basketManager.removeObservers(this)
        basketManager.observe(this, Observer<HashMap<String, Basket>>{
            // Only the map's values are used; the keys are ignored.
            val basketsList = ArrayList(it.values)
            val filterBaskets = basketManager.removeCorruptedBaskets(basketsList)

            // Cleared before the size check, so an empty result also empties the displayed list.
            baskets.clear()

            if(filterBaskets.size>0)
            {

                showBasketContent()
                baskets.addAll(filterBaskets)
                if (baskets.size > 1) {
                    // Largest id first, for example ids 3, 9 and 5 become 9, 5 and 3.
                    baskets.sortByDescending { getBasketId(it) }
                }

            }
            else
                showEmptyState()
            basketsAdapter?.notifyDataSetChanged()

        })
    }

    fun getBasketId(basket: Basket): Long {
        return basket.id

    }
    override fun onResume() {
		super.onResume()

         // Re-emits the current basket map on resume so the observer rebuilds the list. Nothing is
         // posted while there is no value yet.
         val baskets = basketManager.value
        baskets?.let {
            basketManager.postValue(it)
        }
	}

	override fun onDestroyView() {

super.onDestroyView()

}

    companion object {
        fun newInstance(): Fragment = BasketFragment()
    }


    /**
     * Looks for the basket's address among the cached addresses by addressId. If it is found, the
     * user is asked whether to switch the address bar to it; if not, a not-found notice is shown.
     * In every path onConfirmed runs after the user answers, so the restaurant still opens. For
     * example, with saved addressIds 1 and 2 and a basket address of 2, the confirm dialog
     * appears.
     */
    private fun confirmAddressSelection( address: Address?,onConfirmed:()->Unit) {
        var addressExist = false
        for(savedAddress in addresses){
            if(savedAddress.addressId == address?.addressId)
                addressExist = true
        }
        if (addressExist) {
            ConfirmDialog(context, getString(R.string.inequality_address_positive),
                getString(R.string.inequality_address_negative),
                getString(R.string.inequality_address_content),
                object : ConfirmDialog.Function {
                    override fun onYes() {
                        // Yes publishes the basket's address as a successful bar state before
                        // continuing, while no continues without changing it.
                        observableAddressBarState.setAddressBarState(Resource.success(AddressBarStateAddress(address, null, true)))
                        onConfirmed()
                    }

                    override fun onNo() {
                        onConfirmed()
                    }
                }).show()
        } else {
            ErrorDialog(context, getString(R.string.your_address_not_exist), getString(R.string.ok),object : ErrorDialog.Function {
                override fun onTapped() {
                    onConfirmed()
                }
            })
                .show()
        }
    }
}
