/*
 * Drives the basket screen: it loads payment accounts, records alcohol age consent, turns the
 * basket into an order request, sends it, and then applies a voucher to the created order. Results
 * reach the view only through viewState callbacks, and failures are first passed to
 * isUnauthorized. createOrder stores the new order id in mOrderId, and that id gates the voucher
 * and submit clicks. Only the latest create request is kept in disposable, so a newer call cancels
 * an older one still in flight.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.InjectViewState
import com.google.gson.Gson

import ie.welvitec.welvitec_android.dao.model.Menu
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails
import ie.welvitec.welvitec_android.dao.model.RestaurantTipItem
import ie.welvitec.welvitec_android.model.Basket
import ie.welvitec.welvitec_android.model.ServerError
import ie.welvitec.welvitec_android.model.data_base.RestaurantDao
import ie.welvitec.welvitec_android.model.net.ApplyCodeToOrder
import ie.welvitec.welvitec_android.model.net.CoordinatesServerModel
import ie.welvitec.welvitec_android.model.net.OrderItemDmServerModel
import ie.welvitec.welvitec_android.model.net.PaymentAccountServerModel
import ie.welvitec.welvitec_android.model.net.ResponseServerModel
import ie.welvitec.welvitec_android.model.net.SaveOrderResponseDmServerModel
import ie.welvitec.welvitec_android.model.request.RequestOrderServerModel
import ie.welvitec.welvitec_android.presentation.view.BasketMvpView
import ie.welvitec.welvitec_android.service.rest.AccountRestServiceRx
import ie.welvitec.welvitec_android.service.rest.OrderRestServiceRx
import ie.welvitec.welvitec_android.service.rest.PaymentRestServiceRx
import ie.welvitec.welvitec_android.util.Calculator
import ie.welvitec.welvitec_android.util.MenuHelper

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import org.koin.standalone.inject

import timber.log.Timber

@InjectViewState
class BasketPresenter : BasePresenter<BasketMvpView>() {
    /**
     * Services, the DAO and Gson are resolved lazily by Koin on first use.
     */
    private val mPaymentAccountRestService: PaymentRestServiceRx by inject()
    private val mAccountRestService: AccountRestServiceRx by inject()
    private val mOrderRestServiceRx: OrderRestServiceRx by inject()
    private val restaurantDao: RestaurantDao by inject()

    private val gson: Gson by inject()

    /**
     * Holds only the createOrder subscription, so that cancelPreviousRequest can drop it.
     */
    private var disposable: Disposable? = null
    /**
     * Is true from the start of createOrder until either of its callbacks runs.
     */
    private var orderRequestWasCreated = false
    /**
     * Set from outside; when present, its name is sent as the voucher code after an order is
     * created.
     */
    var voucher: ApplyCodeToOrder? = null
    /**
     * Zero means no order has been created yet; a successful createOrder replaces it with the
     * server's order id.
     */
    private var mOrderId: Int = 0


    fun onApplyVoucherClick() {
        // Clicks before an order exists do nothing.
        if (mOrderId == 0) return
        viewState.addVoucher(mOrderId)
    }

    fun onSubmitOrderClick() {
        if (mOrderId == 0) return
        viewState.submitOrder(mOrderId)
    }

    fun getPaymentAccounts() {
        rxExecutor
                .execute(mPaymentAccountRestService.getPaymentAccounts(),
                        Consumer<ResponseServerModel<List<PaymentAccountServerModel>>> {
                            // An unsuccessful response or null data is dropped without telling the
                            // view.
                            if (it.isSuccess && it.data != null) {
                                viewState.onLoadPaymentAccountsSuccess(it.data)
                            }
                        },
                        Consumer { t ->
                            isUnauthorized(t)
                        })
    }

    fun ageConfirmationForAlcoholOrdersAgree() {
        rxExecutor
                .execute(mAccountRestService
                        .agreeOldEnoughToHaveAlcohol("")
                        .filter(BasketPresenterAgeConfirmationForAlcoholOrdersAgreeClosure),
                        Consumer{ viewState.onAgeConfirmationAgree() },
                        Consumer { isUnauthorized(it)})
    }

    fun checkMenuUpdate(menu: Menu) {
        // When the menu belongs to the basket's restaurant, the basket is emptied and the screen
        // closes so that it does not show stale items.
        if (MenuHelper.isTheSameMenu(basket.restaurant, menu.id)) {
            basket.clearBasket()
            viewState.closeBasketScreen()
        }
    }

    fun createOrder(mCoordinatesServerModel: CoordinatesServerModel?, deliveryLocationId: Int,
                    paymentAccount: PaymentAccountServerModel?, pickupLocationType: Int?,
                    pickupLocationId: Int?, mCurrentPreOrderKey: String?, mTipAmount: Double) {

        val restaurant = basket.restaurant
        // Pickup restaurants send 1 and all others send 0; with no restaurant in the basket the
        // value is also 0.
        val deliveryType = if (restaurant != null) {
            if (restaurant.isPickupType) 1 else 0
        } else 0
        val paymentAccountId = paymentAccount?.paymentAccountId

        orderRequestWasCreated = true
        // Disposing the earlier subscription means an older response can no longer overwrite
        // mOrderId or reach the view.
        cancelPreviousRequest()

        disposable = rxExecutor
                .execute(Observable.create(ObservableOnSubscribe<RequestOrderServerModel> { e ->

                    val orderItems = mutableListOf<OrderItemDmServerModel>()
                    var hasDuplicates = false

                    for (basketItem in basket.products) {
                        val item = OrderItemDmServerModel()
                        // The option ids of every option set on the item are flattened into one
                        // list.
                        item.menuItemId = basketItem.sectionItem.id!!.toInt()

                        val selectedOptionIds = mutableListOf<Int>()
                            for (itemOption in basketItem.selectedItemOptions)
                                selectedOptionIds.addAll(itemOption.optionElementIds.map { it.toInt() })

                        item.menuItemOptionSetItemIds = selectedOptionIds

                        // A set smaller than the list means an id repeats, e.g. [3,5,3] gives a
                        // set of 2 against a list of 3; the request is still sent and the repeat
                        // is only logged.
                        if (HashSet(selectedOptionIds).size != selectedOptionIds.size)
                            hasDuplicates = true

                        orderItems.add(item)
                    }

                    val restaurantDetailsDM = currentRestaurantDetails

                    val jsonOrderModel = RequestOrderServerModel()
                    jsonOrderModel.tipAmount = mTipAmount
                    jsonOrderModel.orderVm = orderItems
                    jsonOrderModel.deliveryLocationId = deliveryLocationId
                    jsonOrderModel.deliveryType = deliveryType
                    jsonOrderModel.paymentAccountId = paymentAccountId
                    jsonOrderModel.userLocation = mCoordinatesServerModel

                    if (restaurant != null) {
                        jsonOrderModel.physicalRestaurantId = restaurant.physicalRestaurantId
                        jsonOrderModel.virtualRestaurantId = restaurant.virtualRestaurantId
                    }

                    jsonOrderModel.setRequestedDeliveryOrPickupTimeUtc(mCurrentPreOrderKey)

                    jsonOrderModel.pickupLocationType = pickupLocationType
                    jsonOrderModel.pickupLocationId = pickupLocationId

                    // Tax is filled in only when displayTax is exactly true, so null counts as
                    // false.
                    if (restaurantDetailsDM != null && restaurantDetailsDM.displayTax == true) {
                        val basketItems = Basket.getInstance().products

                        val foodTaxAmount = Calculator.calculateProductTaxAmount(basketItems)
                        val tipTaxAmount = Calculator.calculateTipTaxAmount(mTipAmount, restaurantDetailsDM.tipTaxRate)
                        val deliveryTaxAmount = restaurantDetailsDM.deliveryFeeTaxAmount ?: 0.0
                        // With food 1.20, tip tax 0.30 and a null delivery tax, the delivery part
                        // becomes 0.0 and the total is 1.50.
                        val totalTaxAmount = foodTaxAmount + tipTaxAmount + deliveryTaxAmount
                        jsonOrderModel.setFoodTaxAmount(foodTaxAmount)
                        jsonOrderModel.setTipTaxAmount(tipTaxAmount)
                        jsonOrderModel.setDeliveryTaxAmount(deliveryTaxAmount)
                        jsonOrderModel.setTotalTax(totalTaxAmount)
                    }

                    if (hasDuplicates) {
                        Timber.w("MenuItemOptionSetItemIds has Duplicates: $jsonOrderModel")
                        Timber.e("MenuItemOptionSetItemIds has Duplicates")
                    }

                    e.onNext(jsonOrderModel)
                    e.onComplete()
                }).flatMap { requestOrderServerModel ->
                    mOrderRestServiceRx
                            .createOrder(requestOrderServerModel)
                },
                        Consumer<ResponseServerModel<SaveOrderResponseDmServerModel>> {
                            orderRequestWasCreated = false
                            val success = it.isSuccess

                            if (success) {
                                val orderDmServerModel = it.data
                                // Storing the id enables onApplyVoucherClick and
                                // onSubmitOrderClick.
                                mOrderId = orderDmServerModel.orderId
                                // applyVoucher starts before the view hears of success, and its
                                // own result arrives later through onApplyVoucherSuccess.
                                applyVoucher(orderDmServerModel, paymentAccountId)
                                viewState.onCreateOrderSuccess(orderDmServerModel)
                            } else {
                                viewState.onCreateOrderFailed(ServerError(it))
                            }
                        },
                        Consumer {
                            orderRequestWasCreated = false

                            // An unauthorized error is handled by isUnauthorized, and the view
                            // does not get a failure callback for it.
                            if (!isUnauthorized(it)) {
                                viewState.onCreateOrderFailed(it)
                            }
                        })
    }

    /**
     * Queries the DAO again on every read, so the details follow whichever restaurant the basket
     * holds at that moment.
     */
    val currentRestaurantDetails: RestaurantDetails?
        get() = restaurantDao.restaurantDetailsByRestaurant(Basket.getInstance().restaurant)

    private fun applyVoucher(order: SaveOrderResponseDmServerModel, paymentAccountId: Int?) {
        // Without a payment account no voucher step runs at all, and the view gets no voucher
        // callback.
        if (paymentAccountId == null) return

		val voucherCode = voucher
		 if (voucherCode == null) {
        	// With no voucher chosen, the first voucher item that the server already attached to
        	// the order is reported; it is null when there is none.
        	viewState.onApplyVoucherSuccess(order.voucherBasketItems?.firstOrNull())
		} else {
			// This subscription is not kept in disposable, so cancelPreviousRequest does not
			// cancel it; an error is reported as a null voucher item.
			rxExecutor.execute(mOrderRestServiceRx.applyVoucherCodeToOrder(order.orderId,
					voucherCode.name, paymentAccountId, ""), Consumer { resp ->
				viewState.onApplyVoucherSuccess(resp.data?.firstOrNull())
			}, Consumer { viewState.onApplyVoucherSuccess(null) })
		}

    }

    // GLOBAL PREFERENCES

    fun saveRestaurantTipItem(tipItem: RestaurantTipItem?) = preferences.saveRestaurantTipItem(tipItem, gson)

    /**
     * Gson is handed to the preference store to convert the stored value back into an object.
     */
    fun retrieveStoredRestaurantTipItem() = preferences.retrieveRestaurantTipItem(gson)

    fun retrieveStoredPaymentMethod() = preferences.retrievePaymentMethod(gson)

    // END GLOBAL PREFERENCES

    private fun cancelPreviousRequest() {
        // Safe to call when nothing is pending, because of the null check.
        disposable?.dispose()
        disposable = null
    }
}
