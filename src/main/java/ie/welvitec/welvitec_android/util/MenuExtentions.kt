package ie.welvitec.welvitec_android.util

import ie.welvitec.welvitec_android.dao.model.ItemOption
import ie.welvitec.welvitec_android.dao.model.MenuSection
import ie.welvitec.welvitec_android.dao.model.OptionElement
import ie.welvitec.welvitec_android.dao.model.SectionItem
import ie.welvitec.welvitec_android.model.Basket
import ie.welvitec.welvitec_android.model.net.previousOrder.PreviousOrderItemDm

/* Find Menu Item for a given unique Id*/
fun List<MenuSection>.findSectionItem(sectionItemId: Long): SectionItem? {
    return this.flatMap { it.sectionItems }
        .find { it.id == sectionItemId }
}

/* Find Item Option for a given unique Id*/
fun List<MenuSection>.findItemOptions(itemOptionId: Long): ItemOption? {
    return this.flatMap { it.sectionItems }.flatMap { it.itemOptions }.find { it.id == itemOptionId }
}

/* Find Option Element for a given unique Id*/
fun SectionItem.findOptionElement(optionElementId: Long): OptionElement? {
    return this.itemOptions.flatMap { it.optionElements }.find { it.id == optionElementId }
}

fun List<PreviousOrderItemDm>.toBasketType(menuSections: List<MenuSection>): List<Basket.SelectedSectionItem>? {
    val sectionItems = mutableListOf<Basket.SelectedSectionItem>()

    // iterate over all menu items
    for (previousOrderItemDm in this) {
        // skip menu items that are no longer available
        if (!previousOrderItemDm.isAvailable) {
            continue
        }

        // get section item
        val menuItemId = previousOrderItemDm.menuItemId!!
        val sectionItem = menuSections.findSectionItem(menuItemId) ?: return null

        // add to list
        val selectedItem = Basket.SelectedSectionItem(sectionItem)
        sectionItems.add(selectedItem)

        // process option items
        val options = mutableListOf<Basket.SelectedItemOption>()
        val previousOrderItemOptionVms = previousOrderItemDm.previousOrderItemOptionVms
        previousOrderItemOptionVms?.forEach {
            // get option element id
            val menuItemOptionId = it.menuItemOptionId!!

            // get list of options
            val optionElementIds = arrayListOf(menuItemOptionId)

            // get options element to find item option id
            val optionElement = sectionItem.findOptionElement(menuItemOptionId) ?: return null
            val itemOptionId = optionElement.itemOptionId!!

            val itemOption = menuSections.findItemOptions(itemOptionId) ?: return null
            val selectedItemOption = Basket.SelectedItemOption(itemOption)
            selectedItemOption.optionElementIds.addAll(optionElementIds)
            options.add(selectedItemOption)
        }

        selectedItem.selectedItemOptions.addAll(options)
    }

    return sectionItems
}
