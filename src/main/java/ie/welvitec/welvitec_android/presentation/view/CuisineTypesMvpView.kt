/*
 * Declares the single callback that delivers cuisine types. AddToEndSingleStrategy keeps only the
 * latest list queued for views that attach later.
 */
package ie.welvitec.welvitec_android.presentation.view

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import ie.welvitec.welvitec_android.dao.model.CuisineType

interface CuisineTypesMvpView : BaseMvpVeiw {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun onLoadCuisineTypes(cuisineTypes: List<CuisineType>)
}
