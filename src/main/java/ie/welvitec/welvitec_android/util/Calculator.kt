/*
 * Computes basket money figures: food price, the tax shown to the user, product tax, and tip
 * amounts with their tax. Every function reads only its arguments and keeps no state. The tip
 * functions reuse calculateTotalFoodPrice, and the gated tip path runs isTipCalculated before any
 * calculation. Selected options are priced by matching each option element's id against the chosen
 * ids of that selection.
 */
package ie.welvitec.welvitec_android.util

import ie.welvitec.welvitec_android.dao.model.Restaurant
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails
import ie.welvitec.welvitec_android.dao.model.RestaurantTipItem
import ie.welvitec.welvitec_android.model.Basket
import ie.welvitec.welvitec_android.model.net.AccountDetailServerModel
import ie.welvitec.welvitec_android.model.net.AppConfigServerModel
import ie.welvitec.welvitec_android.model.net.PaymentAccountServerModel

object Calculator {

    /**
     * Adds each item's price plus the price of every option element whose id is selected. For
     * example, an item at 10.0 with elements priced 1.5 and 2.0, of which only the first is
     * selected, gives 11.5. No quantity multiplier is applied, and a null item or element price
     * throws.
     */
    fun calculateTotalFoodPrice(products: List<Basket.SelectedSectionItem>): Double {
        var totalPriceDouble = 0.0

        for (selectedSectionItem in products) {

            val sectionItem = selectedSectionItem.sectionItem
            totalPriceDouble += sectionItem.price!!

            for (selectedOption in selectedSectionItem.selectedItemOptions) {
                val itemOption = selectedOption.itemOption
                for (optionElement in itemOption.optionElements) {
                    // Because the loop walks the elements and tests membership, a duplicated
                    // selected id counts once and an id with no matching element adds nothing.
                    if (selectedOption.optionElementIds.contains(optionElement.id)) {
                        totalPriceDouble += optionElement.price!!
                    }
                }
            }
        }

        return totalPriceDouble
    }

    /**
     * Product tax is summed exactly as in calculateProductTaxAmount, then the restaurant's
     * delivery fee tax is added, with a null fee tax treated as 0.
     */
    fun calculateTotalTaxDisplayed(products: List<Basket.SelectedSectionItem>, restaurantDetails: RestaurantDetails): Double {

        val deliveryFeeTax = restaurantDetails.deliveryFeeTaxAmount ?: 0.0

        val productsTax = products.sumByDouble {
            val sectionItem = it.sectionItem

            var total = 0.0

            total += sectionItem.taxValue ?: 0.0

            for (selectedSectionItem in it.selectedItemOptions) {
                val itemOption = selectedSectionItem.itemOption

                for (optionElement in itemOption.optionElements) {
                    if (selectedSectionItem.optionElementIds.contains(optionElement.id)) {
                        total += optionElement.taxValue ?: 0.0
                    }
                }
            }

            return@sumByDouble total

        }

        return deliveryFeeTax + productsTax
    }

    /**
     * Unlike the price sum, a missing tax value on an item or option element counts as 0 rather
     * than throwing.
     */
    fun calculateProductTaxAmount(products: List<Basket.SelectedSectionItem>): Double {
        return products.sumByDouble {
            val sectionItem = it.sectionItem

            var total = 0.0

            total += sectionItem.taxValue ?: 0.0

            for (selectedItemOption in it.selectedItemOptions) {
                val itemOption = selectedItemOption.itemOption
                for (optionElement in itemOption.optionElements) {
                    if (selectedItemOption.optionElementIds.contains(optionElement.id)) {
                        total += optionElement.taxValue ?: 0.0
                    }
                }
            }

            return@sumByDouble total
        }
    }

    fun calculateTipTaxAmount(tipAmount: Double, tipTaxRate: Double?): Double {
        return if (tipTaxRate != null) {
            // The rate is a whole percentage, so a tip of 5.0 at rate 23.0 gives 1.15.
            tipAmount / 100 * tipTaxRate
        } else {
            0.0
        }
    }

    fun calculateTipsAmount(paymentAccount: PaymentAccountServerModel?, userAccountDetail: AccountDetailServerModel?, products: List<Basket.SelectedSectionItem>): Double {
        // A null account compares unequal to the cash type, so only an explicit cash account
        // yields no tip.
        return if (paymentAccount?.paymentAccountType == "CashPaymentAccount") {
            0.0
        } else {
            val totalPrice = calculateTotalFoodPrice(products)
            val defaultPercentage = userAccountDetail?.defaultTipPercentage ?: 0
            // The default is a whole percentage of food price alone, so food at 40.0 with a
            // default of 10 gives 4.0; a missing default gives 0.
            return totalPrice / 100 * defaultPercentage
        }
    }

    fun calculateTipsAmount(appConfig: AppConfigServerModel?,
                            paymentAccount: PaymentAccountServerModel?,
                            restaurant: Restaurant?,
                            accountDetail: AccountDetailServerModel?,
                            selectedTipItem: RestaurantTipItem,
                            products: List<Basket.SelectedSectionItem>,
                            deliveryFee: Double,
                            processingFee: Double,
                            tax: Double,
                            voucher: Double): Double {

        // The gate is checked first, and only if it passes is the tip derived from the selected
        // tip item.
        return if (isTipCalculated(appConfig, paymentAccount, restaurant, accountDetail)) {
            calculateTipsAmountForProducts(selectedTipItem, products, deliveryFee, processingFee, tax, voucher)
        } else 0.0

    }

    fun calculateTipsAmountForProducts(selectedTipItem: RestaurantTipItem,
                                       products: List<Basket.SelectedSectionItem>,
                                       deliveryFee: Double,
                                       processingFee: Double,
                                       tax: Double,
                                       voucher: Double): Double {

        // A null percentage means a flat tip, and a null flat amount then gives 0.
        return if (selectedTipItem.percentage == null) {
            selectedTipItem.flatAmount ?: 0.0
        } else {
            val subTotal = calculateTotalFoodPrice(products) + deliveryFee + processingFee + tax
            // The percentage is multiplied directly with no division by 100. Food 20.0, delivery
            // 2.5, processing 0.5 and tax 1.0 make a subtotal of 24.0, and a percentage of 0.15
            // gives 3.6.
            return selectedTipItem.percentage!! * subTotal
        }
    }

    fun isTipCalculated(
            appConfig: AppConfigServerModel?,
            paymentAccount: PaymentAccountServerModel?,
            restaurant: Restaurant?,
            accountDetail: AccountDetailServerModel?): Boolean {

        // Each switch blocks tips only when it is explicitly false, so a null config, restaurant,
        // tips config or account leaves tips enabled. Every failing check returns false, so
        // reordering the checks does not change the result.
        if (appConfig != null && !appConfig.isTipsEnabled) {
            return false
        }
        val tipsEnabled = restaurant?.tipsConfig?.tipsEnabled
        if (tipsEnabled != null && !tipsEnabled) {
            return false
        }
        val displayTipOption = accountDetail?.isDisplayTipOption
        if (displayTipOption != null && !displayTipOption) {
            return false
        }
        if ("CashPaymentAccount" == paymentAccount?.paymentAccountType) {
            return false
        }
        return true
    }
}
