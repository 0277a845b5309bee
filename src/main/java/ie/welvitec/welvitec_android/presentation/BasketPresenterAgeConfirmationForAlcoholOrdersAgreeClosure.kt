/*
 * RxJava predicate that keeps only server responses whose isSuccess flag is true and drops the
 * rest.
 */
package ie.welvitec.welvitec_android.presentation

import ie.welvitec.welvitec_android.model.net.ResponseServerModel

import io.reactivex.functions.Predicate

internal object BasketPresenterAgeConfirmationForAlcoholOrdersAgreeClosure : Predicate<ResponseServerModel<Void>> {
    override fun test(it: ResponseServerModel<Void>): Boolean {
        return it.isSuccess
    }
}
