/*
 * Keeps a growing list of past orders for HistoryMvpView. loadHistory fetches a page, drops hidden
 * orders and appends the rest. reloadOrder swaps an existing entry in place. Both then send the
 * whole accumulated list to the view.
 */
package ie.welvitec.welvitec_android.presentation

import com.arellomobile.mvp.InjectViewState
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderDmServerModel
import ie.welvitec.welvitec_android.presentation.view.HistoryMvpView
import ie.welvitec.welvitec_android.service.rest.OrderRestServiceRx
import org.koin.standalone.inject

@InjectViewState
class HistoryPresenter : BasePresenter<HistoryMvpView>() {

    /**
     * The paging offset grows by the server's raw page size, before the hidden filter runs. For
     * example, if 10 orders come back and 2 are hidden, skip grows by 10 but the list grows by 8.
     */
    private var skip: Int = 0
    private val orderRestService: OrderRestServiceRx by inject()

    private val historyList = mutableListOf<PreviousOrderDmServerModel>()

    fun loadHistory(limit: Int) {
        rxExecutor.execute(
            orderRestService.getOrders(limit, skip, null)
                .doOnNext { skip += it.data.count() }
                .flatMapIterable { it.data }
                .filter { it.isHiddenFromRecentOrdersList != true }
                .toList().toObservable(),
            onNext = { res: List<PreviousOrderDmServerModel> ->
                historyList.addAll(res)
                viewState.onLoadHistorySuccess(historyList)
            },
            onError = { t ->
                if (!isUnauthorized(t)) {
                    // An unauthorized error produces no failure callback here; isUnauthorized in
                    // BasePresenter decides this.
                    viewState.onLoadHistoryFailed(t)
                }
            })
    }

    fun reloadOrder(order: PreviousOrderDmServerModel?) {
        order?.let {
            // The lookup uses the model's equality, and an order not already in the list is
            // ignored without notifying the view.
            val index = historyList.indexOf(it)
            if (index != -1) {
                historyList[index] = it
                viewState.onLoadHistorySuccess(historyList)
            }
        }
    }

}
