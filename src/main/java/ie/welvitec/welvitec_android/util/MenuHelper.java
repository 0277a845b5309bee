/*
 * Converts a downloaded menu tree into local database entities and writes it, and checks whether a
 * restaurant already stores a given menu id. saveServerMenu walks the server model four levels
 * deep: sections, items, options and option elements. On each child it sets the id of its parent,
 * and it gathers every level into its own flat list. After the walk it saves the menu and then
 * each list with one batch call, parents before children. Both methods are static and keep no
 * state between calls.
 */
package ie.welvitec.welvitec_android.util;

import ie.welvitec.welvitec_android.dao.model.ItemOption;
import ie.welvitec.welvitec_android.dao.model.Menu;
import ie.welvitec.welvitec_android.dao.model.MenuSection;
import ie.welvitec.welvitec_android.dao.model.OptionElement;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.model.net.menu.ItemOptionServerModel;
import ie.welvitec.welvitec_android.model.net.menu.MenuSectionServerModel;
import ie.welvitec.welvitec_android.model.net.menu.MenuServerModel;
import ie.welvitec.welvitec_android.model.net.menu.OptionElementServerModel;
import ie.welvitec.welvitec_android.model.net.menu.SectionItemServerModel;
import ie.welvitec.welvitec_android.service.db.DaoServiceFactory;
import ie.welvitec.welvitec_android.service.db.greendao.ItemOptionDBService;
import ie.welvitec.welvitec_android.service.db.greendao.MenuDBService;
import ie.welvitec.welvitec_android.service.db.greendao.MenuSectionDBService;
import ie.welvitec.welvitec_android.service.db.greendao.OptionElementDBService;
import ie.welvitec.welvitec_android.service.db.greendao.SectionItemDBService;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu helper methods.
 */
public class MenuHelper {

    /**
     * Checks if currently saved menu of a restaurant is the same as the given menuId.
     *
     * @return true if it is the same menu.
     */
    public static boolean isTheSameMenu(Restaurant existingRestaurant, Long menuId) {

        // The stored menu id is a string, so the Long is compared through its text form: a stored
        // "42" and 42L match. A null restaurant, stored id or argument gives false rather than an
        // exception.
        return (existingRestaurant != null)
                && (existingRestaurant.getMenuId() != null)
                && (menuId != null)
                && existingRestaurant.getMenuId().equals(menuId.toString());
    }

    /**
     * Saves the given MenuServerModel to the database.
     */
    public static void saveServerMenu(MenuServerModel menuServerModel) {

        // Each DAO service comes from the shared factory instance, and each entity level needs its
        // own one.
        MenuDBService menuDBService = DaoServiceFactory.getInstance().getService(MenuDBService.class);
        MenuSectionDBService menuSectionDBService = DaoServiceFactory.getInstance().getService(MenuSectionDBService.class);
        SectionItemDBService sectionItemDBService = DaoServiceFactory.getInstance().getService(SectionItemDBService.class);
        ItemOptionDBService itemOptionDBService = DaoServiceFactory.getInstance().getService(ItemOptionDBService.class);
        OptionElementDBService optionElementDBService = DaoServiceFactory.getInstance().getService(OptionElementDBService.class);

        //init entities lists
        List<MenuSection> menuSectionList = new ArrayList<>();
        List<SectionItem> sectionItemList = new ArrayList<>();
        List<ItemOption> itemOptionList = new ArrayList<>();
        List<OptionElement> optionElementList = new ArrayList<>();

        // Getting local models.
        Menu menu = menuServerModel.toLocalModel();
        // The menu's id becomes the foreign key written into every section below.
        long menuId = menu.getId();

        // Adding all menu sections and related sections items, options, etc to single collections.
        for (MenuSectionServerModel menuSectionServerModel : menuServerModel.getMenuSections()) {
            MenuSection menuSection = menuSectionServerModel.toLocalModel();
            menuSection.setMenuId(menuId);
            // The section's id is read after conversion so that the items of this section can
            // point at it.
            long menuSectionId = menuSection.getId();

            for (SectionItemServerModel sectionItemServerModel : menuSectionServerModel.getSectionItems()) {
                SectionItem sectionItem = sectionItemServerModel.toLocalModel();
                sectionItem.setMenuSectionId(menuSectionId);
                long sectionItemId = sectionItem.getId();

                for (ItemOptionServerModel itemOptionServerModel : sectionItemServerModel.getItemOptions()) {
                    ItemOption itemOption = itemOptionServerModel.toLocalModel();
                    itemOption.setSectionItemId(sectionItemId);
                    long itemOptionId = itemOptionServerModel.getId();

                    for (OptionElementServerModel optionElementServerModel : itemOptionServerModel.getOptionElements()) {
                        OptionElement optionElement = optionElementServerModel.toLocalModel();
                        // Each element is linked to its option before it is collected, and the
                        // elements of all options end up in one list.
                        optionElement.setItemOptionId(itemOptionId);

                        optionElementList.add(optionElement);
                    }
                    // Children are collected before their parent is added. Each level has its own
                    // list, so this order has no effect on what gets saved.
                    itemOptionList.add(itemOption);
                }
                sectionItemList.add(sectionItem);
            }
            menuSectionList.add(menuSection);
        }

        //saving all of entities to database
        menuDBService.save(menu);
        // After the single menu save, each level is written with one saveAll, running from parent
        // to child. A menu with no sections still saves the menu and passes empty lists.
        menuSectionDBService.saveAll(menuSectionList);
        sectionItemDBService.saveAll(sectionItemList);
        itemOptionDBService.saveAll(itemOptionList);
        optionElementDBService.saveAll(optionElementList);
    }
}
