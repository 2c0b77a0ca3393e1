/*
 * Shows a checkout dialog where the user picks one of their delivering addresses, driven by an
 * AddressBarViewModelBase scoped to the host activity. onCreate obtains the view model and watches
 * delete results, observe() subscribes to the address-bar state and the address list with delivery
 * fees, and onActivityCreated requests that list for the current restaurant's vendor code when the
 * user is logged in. Each incoming list is cut down to delivering addresses, and the selection is
 * then reconciled with the current state, falling back to the first address or to nearby mode. An
 * address id returned after creating an address is held in pendingAddressId until a refreshed list
 * contains it.
 */
package com.syvarex.android.checkout.address

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.activity.AddOrEditAddressActivityNew
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.api.requests.GetUserAddressDeliveryFeeRequest
import com.syvarex.android.dialog.ConfirmDialog
import com.syvarex.android.dialog.ErrorDialog
import com.syvarex.android.fragment.BaseDialogFragment
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.helper.SuggestionHelper
import com.syvarex.android.helper.Toast
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.OnAddressClickListener
import com.syvarex.android.model.Address
import com.syvarex.android.model.AddressBarState
import com.syvarex.android.model.AddressBarStateAddress
import com.syvarex.android.model.Resource
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.view.DelayedOnClickListener
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.viewmodel.AddressBarViewModelBase
import javax.inject.Inject

class CheckoutAddressFragment : BaseDialogFragment() {

    @Inject
    lateinit var orderManager: ObservableOrderManager

    /**
     * Obtained in onCreate from the activity's ViewModelProvider, so it lives as long as the host
     * activity rather than this dialog.
     */
    private lateinit var viewModel: AddressBarViewModelBase
    /**
     * Last state received by the state observer; showAddresses reads it to decide which address
     * stays selected.
     */
    private var addressBarState: AddressBarState? = null
    private lateinit var adapter: CheckoutAddressListAdapter
    @Inject
    lateinit var suggestionHelper: SuggestionHelper
    /**
     * Id of an address just created in the add/edit screen, with 0 meaning none is pending; set in
     * onActivityResult and reset to 0 by selectPendingAddress once the id is found.
     */
    private var pendingAddressId: Int = 0
    /**
     * True for DelayedOnClickListener.CLICK_INTERVAL after an item tap, so repeated taps cannot
     * apply a selection twice.
     */
    private var itemClickLocked: Boolean = false
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Request code used when the add buttons send a logged-out user to the login screen.
     */
    val REQUEST_CODE_LOGIN: Int = 3578

    /**
     * Passed to the adapter at construction; this fragment edits it in place and then calls
     * notifyDataSetChanged.
     */
    private val addresses: ArrayList<Address> = ArrayList()


    private fun removeNonDeliveringAddresses () {
        // Walks backwards so removeAt never shifts an entry that is still unvisited; for [A, B(not
        // delivering), C], index 2 keeps C, index 1 removes B and index 0 keeps A.
        for (index in addresses.indices.reversed()){
            if (!addresses[index].isDelivering)
                addresses.removeAt(index)
        }
    }

    private fun closeDialog () {
        super.dismiss()
    }

    private fun initConfirmButton() {
        requireView().findViewById<LocaleAwareTextView>(R.id.confirmation_button).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        closeDialog()
                    }
                }
        )
    }

    private fun initAddAddressButtons () {

        // Both add buttons behave the same way: logged-in users open the add/edit screen, and
        // everyone else is sent to login with ARG_LAUNCHER_ACTIVITY set to 10.
        requireView().findViewById<LinearLayout>(R.id.frag_checkoutAddress_btnAddAddress).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (userManager.isUserLogin) {
                    activity?.apply {
                        startActivityForResult(Intent(context, AddOrEditAddressActivityNew::class.java), AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS)
                    }
                } else {
                    val bundle = Bundle()
                    bundle.putInt("ARG_LAUNCHER_ACTIVITY", 10)
                    IntentHelper.startLoginActivityForResult(this@CheckoutAddressFragment, REQUEST_CODE_LOGIN, bundle)
                }
            }
        })

        requireView().findViewById<LinearLayout>(R.id.frag_checkoutAddress_lnlAddAddress).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (userManager.isUserLogin) {
                    activity?.apply {
                        startActivityForResult(Intent(context, AddOrEditAddressActivityNew::class.java), AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS)
                    }
                } else {
                    val bundle = Bundle()
                    bundle.putInt("ARG_LAUNCHER_ACTIVITY", 10)
                    IntentHelper.startLoginActivityForResult(this@CheckoutAddressFragment, REQUEST_CODE_LOGIN, bundle)
                }
            }
        })

    }


    private fun initAddressList () {

        requireView().findViewById<RecyclerView>(R.id.frag_checkoutAddress_rclAddress).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.frag_checkoutAddress_rclAddress).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.frag_checkoutAddress_rclAddress).setHasFixedSize(false)

        // Throws if the fragment is detached; this runs from initializeUiComponent, once the view
        // exists.
        val activity = activity!!

        adapter = CheckoutAddressListAdapter(activity, addresses, true, false, object : OnAddressClickListener {

            override fun onDeleteButtonClick(address: Address) {
                // Deletion happens only after the user confirms, and its result comes back through
                // observableDeleteAddressLiveData, which is observed in onCreate.
                ConfirmDialog(activity, getString(R.string.yes), getString(R.string.no), getString(R.string.deleteAddress), object : ConfirmDialog.Function {
                    override fun onYes() {
                        viewModel.deleteAddress(address.addressId)
                    }

                    override fun onNo() {}
                }).show()
            }

            override fun onEditButtonClick(address: Address) {
                val bundle = Bundle()
                bundle.putParcelable("ARG_ADDRESS", address)
                IntentHelper.startActivityForResult(this@CheckoutAddressFragment, AddOrEditAddressActivityNew::class.java, AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS, bundle)
            }

            override fun onItemSelect(address: Address) {
                // Taps during the lock are dropped; Handler() posts to the current thread's looper
                // and clears the lock after the interval.
                if (itemClickLocked) {
                    return
                }
                itemClickLocked = true
                Handler().postDelayed({ itemClickLocked = false }, DelayedOnClickListener.CLICK_INTERVAL)

                useAddress(address)
            }
        })

        requireView().findViewById<RecyclerView>(R.id.frag_checkoutAddress_rclAddress).adapter = adapter
    }


    private fun observeAddressBarState() {

        viewModel.observableAddressBarState?.observe(this, object : ResourceObserver<AddressBarState>(resources) {


            override fun onError(data: AddressBarState?, message: String?) {
                super.onError(data, message)
                hideLoading()
            }

            override fun onLoading(data: AddressBarState?) {
                showLoading()
            }



            override fun onSuccess(data: AddressBarState?) {
                hideLoading()
                data?.apply {

                    // The adapter selection is refreshed only when the new state is not equal to
                    // the stored one, which avoids needless redraws when the same state is emitted
                    // again.
                    if (this != addressBarState) {
                        addressBarState = this

                        if (addressBarState is AddressBarStateAddress) {

                            val address = (addressBarState as AddressBarStateAddress).addressId
                            adapter.selectedAddressId = address
                            adapter.notifyDataSetChanged()

                        }
                    }

                    addressBarState = this
                }
            }
        })
    }


    private fun observeAddresses () {
        // When loading fails there is nothing to choose from, so dismissing the error dialog also
        // closes this dialog.
        viewModel.observeAddressesWithDeliveryFee()?.observe(this, object : ResourceObserver<List<Address>>(resources) {

            override fun onError(data: List<Address>?, message: String?) {
                hideLoading()

                ErrorDialog(context, message).apply {
                    show()
                    setOnDismissListener { closeDialog() }
                }
            }

            override fun onLoading(data: List<Address>?) {
                showLoading()
            }

            override fun onSuccess(data: List<Address>?) {
                hideLoading()

                showAddresses(data)
            }
        })
    }

    fun hideLoading() {
        requireView().findViewById<LinearLayout>(R.id.frag_checkoutAddress_lytLoading).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.frag_checkoutAddress_rclAddress).visibility = View.VISIBLE
    }

    /**
     * Used when no delivering address can be selected, so that checkout falls back to nearby mode.
     */
    private fun setNearbyModeAndClose() {
        viewModel.setToNearbyMode()
        closeDialog()
    }


    override fun initializeUiComponent() {
        super.initializeUiComponent()

        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(CheckoutAddressFragment::class.java))

        initConfirmButton()
        initAddAddressButtons()
        initAddressList()

        requireView().findViewById<ImageView>(R.id.frag_checkoutAddress_closeImg).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                closeDialog()
            }
        })
    }


    /**
     * Searches only the filtered list. If the pending id is missing, for example because that
     * address does not deliver, the id stays non-zero and the selection is left unchanged; on a
     * match, the success state is pushed into the view model, which the state observer then
     * receives.
     */
    private fun selectPendingAddress() {
        for (a in addresses) {
            if (a.addressId == pendingAddressId) {
                val state = AddressBarStateAddress(a, null, true)
                viewModel.setObservableAddressBarStateValue(Resource.success(state))

                adapter.selectedAddressId = pendingAddressId
                adapter.notifyDataSetChanged()
                pendingAddressId = 0

                break
            }
        }
    }


    /**
     * Reconciles the list with the current state. For example, with the state on address X and
     * delivering addresses [A, B], X is absent, so A is used (or the pending address, if one is
     * waiting); if every address is filtered out, nothing can contain X, so nearby mode is set and
     * the dialog closes. An empty raw list shows the empty state instead.
     */
    private fun showAddresses(addressList: List<Address>?) {
        addresses.clear()

        if (ValidatorHelper.listSize(addressList) > 0) {
            showAddressList()

            addressList?.apply {
                addresses.addAll(addressList)
                removeNonDeliveringAddresses()
            }

            val currState = addressBarState
            if (currState is AddressBarStateAddress) {
                val addr = currState.address

                // A state with no address object still counts as valid, and its addressId is kept
                // as the selection.
                if (addr == null || addresses.contains(addr)) {

                    if (pendingAddressId != 0) {
                        selectPendingAddress()
                    } else {
                        adapter.selectedAddressId = currState.addressId
                    }
                } else {
                    // the current address is not among the delivering addresses
                    if (addresses.size > 0)
                        useAddress(addresses[0])
                    else
                        setNearbyModeAndClose()
                }

            }
            else {
                // no address is currently selected
                if (pendingAddressId != 0) {

                    selectPendingAddress()
                }
            }
        } else {
            showEmptyState()
        }

        // Runs on every branch, including the empty state, so the adapter matches the cleared or
        // refilled list.
        adapter.notifyDataSetChanged()
    }


    private fun showAddressList() {
        requireView().findViewById<LinearLayout>(R.id.frag_checkoutAddress_emptyLyt).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.frag_checkoutAddress_rclAddress).visibility = View.VISIBLE
    }


    /**
     * Also hides the in-list add button, since the empty layout takes its place.
     */
    private fun showEmptyState() {
        requireView().findViewById<LinearLayout>(R.id.frag_checkoutAddress_emptyLyt).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.frag_checkoutAddress_rclAddress).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.frag_checkoutAddress_btnAddAddress).visibility = View.GONE
    }


    override fun observe() {
        observeAddressBarState()
        observeAddresses()
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Logged-out users have no saved addresses, so the spinner is simply hidden and the list
        // stays empty.
        if (userManager.isUserLogin) {
            viewModel.getAddresses(GetUserAddressDeliveryFeeRequest(orderManager.restaurant.vendorCode, ""))
        } else {
            hideLoading()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result that reports a newly created address triggers a reload; without
        // the creation flag, nothing here changes.
        if (requestCode == AddOrEditAddressActivityNew.REQUEST_CODE_ADD_OR_EDIT_ADDRESS && resultCode == Activity.RESULT_OK) {
            data ?: return
            if (data.getBooleanExtra("ARG_IS_ADDRESS_CREATED", false)) {

                if (userManager.isUserLogin) {
                    viewModel.getAddresses(GetUserAddressDeliveryFeeRequest(orderManager.restaurant.vendorCode, ""))
                    // The new id is kept so that the next showAddresses selects this address
                    // rather than the one in the current state.
                    pendingAddressId = data.getIntExtra("ARG_IS_ADDRESS_ID", 0)
                } else {
                    hideLoading()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.apply {
            // The lateinit viewModel must be set here, before the delete observer below and before
            // observe() reads it.
            viewModel = ViewModelProvider(this, viewModelFactory).get(AddressBarViewModelBase::class.java)
        }

        viewModel.observableDeleteAddressLiveData.observe(this, object : ResourceObserver<Int>(resources) {

            override fun onLoading(data: Int?) {
                // The loading dialog is tagged with Int's simple name, so the hide calls match
                // this show call.
                showLoadingDialog(Int::class.java.simpleName)
            }

            override fun onSuccess(data: Int?) {
                hideLoadingDialog(Int::class.java.simpleName)
                data?.apply {
                    // An Address is built from the returned id only; remove takes out just an
                    // entry equal to it, and the same object is then reported to the view model.
                    val address = Address(this)

                    Toast.makeText(context, getString(R.string.doneSuccessfully), Toast.LENGTH_SHORT).show()
                    addresses.remove(address)
                    requireView().findViewById<RecyclerView>(R.id.frag_checkoutAddress_rclAddress).adapter!!.notifyDataSetChanged()
                    viewModel.notifyAddressDeleted(address, null)
                }
            }

            override fun onError(data: Int?, message: String?) {
                hideLoadingDialog(Int::class.java.simpleName)
                showErrorDialog(message)
            }

            private fun showErrorDialog(message: String?) {
                val errorDialog = ErrorDialog(context, message)
                errorDialog.show()
            }
        })
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.apply {
            // Applies the slide animation style to the dialog window.
            attributes.windowAnimations = R.style.FragmentDialogSlideInUpToDown
        }
        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated address layout is returned in place of the base class's result.
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.fragment_select_address, container, false)
    }


    fun showLoading() {
        requireView().findViewById<LinearLayout>(R.id.frag_checkoutAddress_lytLoading).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.frag_checkoutAddress_rclAddress).visibility = View.GONE
    }


    fun useAddress(address: Address?) {
        // A waiting newly created address takes priority over the address passed in, including the
        // first-address fallback in showAddresses.
        if (pendingAddressId != 0) {

            // a newly added address is waiting to be selected, so select it instead

            selectPendingAddress()
        }
        else {
            // A null address does nothing; otherwise its state is published as a success and it is
            // marked selected.
            address?.apply {

                val addressBarState = AddressBarStateAddress(this, null, true)

                viewModel.setObservableAddressBarStateValue(Resource.success(addressBarState))

                adapter.selectedAddressId = addressId
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {

        /**
         * Attaches an empty arguments bundle, since the fragment reads no arguments.
         */
        fun newInstance(): CheckoutAddressFragment {
            return CheckoutAddressFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
