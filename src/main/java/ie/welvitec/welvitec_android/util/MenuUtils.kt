/*
 * Prepares menu data: filterMenu prunes a menu bottom-up, dropping invalid option elements, then
 * the options, items and sections whose isValid fails once their children are replaced;
 * getMinimalPrice adds the cheapest element of each master option set to an item's base price.
 */
package ie.welvitec.welvitec_android.util

import ie.welvitec.welvitec_android.dao.model.Menu
import ie.welvitec.welvitec_android.dao.model.SectionItem
import io.reactivex.Observable
import kotlin.math.min

class MenuUtils {
    companion object {

        fun filterMenu(menu: Menu): Observable<Menu> {
            val menuSections = menu.menuSections.mapNotNull { menuSection ->
                val sectionItems = menuSection.sectionItems.mapNotNull { sectionItem ->
                    val itemOptions = sectionItem.itemOptions.mapNotNull { option ->
                        val elements = option.optionElements.mapNotNull { it.takeIf { it.isValid() } }.toMutableList()

                        // Children are replaced before the parent's isValid runs, so that check
                        // sees only the surviving entries.
                        option.optionElements = elements
                        option.takeIf { option.isValid() }
                    }

                    sectionItem.itemOptions = itemOptions.toMutableList()
                    sectionItem.takeIf { it.isValid() }
                }

                menuSection.sectionItems = sectionItems.toMutableList()
                menuSection.takeIf { menuSection.isValid() }
            }

            menu.menuSections = menuSections.toMutableList()

            // The menu is changed in place; the Observable emits that same instance.
            return Observable.just(menu)
        }

        fun getMinimalPrice(sectionItem: SectionItem): Double {
            var price = sectionItem.price ?: 0.0

            val options = sectionItem.itemOptions
            for (option in options) {
                if (option.masterOptionSet) {
                    // Example: base price 5.0 and a master option with elements 2.0 and 1.5 give
                    // 6.5; a null price, base or element, counts as 0.0.
                    var minElementPrice = Double.MAX_VALUE
                    for (element in option.optionElements) {
                        minElementPrice = min(minElementPrice, element.price ?: 0.0)
                    }
                    price += minElementPrice
                }
            }

            return price
        }
    }
}
