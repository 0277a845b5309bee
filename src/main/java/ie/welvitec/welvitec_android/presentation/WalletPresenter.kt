/*
 * Loads the user's payment accounts for a wallet view, filters and orders them, deletes one on
 * request, and keeps a chosen payment method in local preferences. The two constructor flags
 * decide which kinds of account survive the filter. Results reach the view through viewState, and
 * failures go through isUnauthorized first.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.InjectViewState
import com.google.gson.Gson

import ie.welvitec.welvitec_android.model.net.PaymentAccountServerModel
import ie.welvitec.welvitec_android.presentation.view.WalletMvpView
import ie.welvitec.welvitec_android.service.rest.PaymentRestServiceRx

import io.reactivex.functions.Consumer

import org.koin.standalone.inject

@InjectViewState
class WalletPresenter(private val mAcceptCashOrder: Boolean,
                      private val mAcceptCardOrder: Boolean) : BasePresenter<WalletMvpView>() {

    /**
     * Koin resolves both dependencies lazily, on first use.
     */
    private val paymentRestService: PaymentRestServiceRx by inject()
    private val gson: Gson by inject()

    fun getPaymentAccounts() {
        // An account whose type contains CashPaymentAccount passes only if mAcceptCashOrder is
        // set; any other account passes only if mAcceptCardOrder is set. Cash accounts then move
        // behind cards, so [Cash, CardA, CardB] becomes [CardA, CardB, Cash]. The whole list is
        // emitted as one item.
        rxExecutor.execute(paymentRestService.getPaymentAccounts()
                .flatMapIterable<PaymentAccountServerModel> { it.data }
                .filter { if (it.paymentAccountType.contains("CashPaymentAccount")) mAcceptCashOrder else mAcceptCardOrder }
                .toSortedList({ o1, o2 ->
                    if (o1.paymentAccountType.contains("CashPaymentAccount")) +1 //cash accounts go after cards
                    else if (o2.paymentAccountType.contains("CashPaymentAccount")) -1
                    else 0 //keep cards order the same
                })
                .toObservable(),
                Consumer { viewState.onLoadPaymentAccountsSuccess(it) },
                Consumer { isUnauthorized(it) })
    }

    fun deleteCard(payment: PaymentAccountServerModel) {
        val id = payment.paymentAccountId
        rxExecutor.execute(paymentRestService.deletePaymentAccount(id),
                Consumer { result ->
                    //get newly ordered cards with latest default card
                    getPaymentAccounts()
                    // Tells the view whether the removed account was the default one; the reload
                    // above runs on its own.
                    viewState.onDeletePaymentAccountSuccess(payment.isDefaultPaymentMethod)
                },
                Consumer { throwable ->
                    if (!isUnauthorized(throwable)) {
                        // Reloading after a failed delete brings the list back in line with the
                        // server; unauthorized failures skip both steps.
                        getPaymentAccounts()
                        viewState.onDeletePaymentAccountFailed(throwable)
                    }
                })
    }


    //////// PAYMENT STORE LOCALLY

    fun savePaymentMethodLocally(item: PaymentAccountServerModel) {
        preferences.savePaymentMethod(item, gson)
    }

    fun retrieveStoredPaymentMethod(): PaymentAccountServerModel? {
        return preferences.retrievePaymentMethod(gson)
    }

    fun removeStoredPaymentMethod() {
        preferences.removeStoredPaymentMethod()
    }
}
