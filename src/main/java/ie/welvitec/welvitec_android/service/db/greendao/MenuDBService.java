/*
 * Handles menus as the root of a tree of sections, section items, item options and option
 * elements. Reads fetch one menu by id and then fill its sections, with their relations, from the
 * section service, optionally filtered by section name and store id. Deleting a menu gathers every
 * node of that tree first and then deletes the menu and each level through the matching service.
 * The four child services come from DaoServiceFactory when this one is built, and getMenuVersion
 * returns a menu's version string, or an empty string when the menu is absent.
 */
package ie.welvitec.welvitec_android.service.db.greendao;

import de.greenrobot.dao.AbstractDao;

import ie.welvitec.welvitec_android.dao.db.DaoSession;
import ie.welvitec.welvitec_android.dao.db.MenuDao;
import ie.welvitec.welvitec_android.dao.model.ItemOption;
import ie.welvitec.welvitec_android.dao.model.Menu;
import ie.welvitec.welvitec_android.dao.model.MenuSection;
import ie.welvitec.welvitec_android.dao.model.OptionElement;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.service.db.DaoServiceFactory;

import java.util.ArrayList;
import java.util.List;

public class MenuDBService extends BaseDBService<Menu>
{
    /**
     * Taken from the factory at construction, so DaoServiceFactory must already be initialised.
     */
    protected MenuSectionDBService mMenuSectionDBService = DaoServiceFactory.getInstance().getService(MenuSectionDBService.class);
    protected SectionItemDBService mSectionItemDBService = DaoServiceFactory.getInstance().getService(SectionItemDBService.class);
    protected ItemOptionDBService  mItemOptionDBService  = DaoServiceFactory.getInstance().getService(ItemOptionDBService.class);
    protected OptionElementDBService mOptionElementDBService  = DaoServiceFactory.getInstance().getService(OptionElementDBService.class);

    protected MenuDBService(DaoSession daoSession)
    {
        super(daoSession);
    }

    @Override
    protected AbstractDao<Menu, Long> getDaoObject(DaoSession daoSession)
    {
        return daoSession.getMenuDao();
    }

    @Override
    public void delete(Menu element)
    {
        // Every level is collected before anything is deleted, walking from sections down to
        // option elements.
        List<MenuSection> menuSectionList = new ArrayList<>();
        List<SectionItem> sectionItemList = new ArrayList<>();
        List<ItemOption> itemOptionList = new ArrayList<>();
        List<OptionElement> optionElementList = new ArrayList<>();
        menuSectionList.addAll(element.getMenuSections());
        for(MenuSection menuSection : menuSectionList) {
            sectionItemList.addAll(menuSection.getSectionItems());
        }
        for(SectionItem sectionItem : sectionItemList) {
            itemOptionList.addAll(sectionItem.getItemOptions());
        }
        for(ItemOption itemOption : itemOptionList) {
            optionElementList.addAll(itemOption.getOptionElements());
        }
        // The menu row goes first, then sections, section items, item options and option elements.
        super.delete(element);
        mMenuSectionDBService.deleteAll(menuSectionList);
        mSectionItemDBService.deleteAll(sectionItemList);
        mItemOptionDBService.deleteAll(itemOptionList);
        mOptionElementDBService.deleteAll(optionElementList);
    }


    /**
     * A null menu returns at once, so read methods pass through a missing result unchanged.
     */
    private void loadRelations(Menu menu, String sectionName,String concessionStoreId)
    {
        if(menu == null)
        {
            return;
        }
        // Null filters load all sections.
        menu.setMenuSections(mMenuSectionDBService.readByMenuIdWithRelations(menu.getId(),sectionName, concessionStoreId));
    }

    @Override
    public void save(Menu element)
    {
        super.save(element);
    }

    public Menu readWithRelationsByMenuId(long menuId)
    {
        // Looks up by numeric id; the String overload below queries the same property with a
        // string value.
        Menu result = getSession().getMenuDao().queryBuilder()
                           .where(MenuDao.Properties.Id.eq(menuId))
                           .unique();
        loadRelations(result,null, null);
        return result;
    }

    public Menu readWithRelationsByMenuId(String menuId)
    {
        Menu result = getSession().getMenuDao().queryBuilder()
                           .where(MenuDao.Properties.Id.eq(menuId))
                           .unique();
        loadRelations(result,null, null);
        return result;
    }

    public Menu searchBySectionNameAndMenuId(String menuId, String sectionName, String concessionStoreId)
    {
        Menu result = getSession().getMenuDao().queryBuilder()
                .where(MenuDao.Properties.Id.eq(menuId))
                .unique();
        // The section name and store id are passed on to filter which sections are attached.
        loadRelations(result,sectionName, concessionStoreId);
        return result;
    }

    public String getMenuVersion(String menuId)
    {
        Menu menu = getSession().getMenuDao().queryBuilder()
                .where(MenuDao.Properties.Id.eq(menuId))
                .unique();
        if(menu == null)
        {
            // An empty string, rather than null, marks a menu that is not stored.
            return "";
        }
        return menu.getVersionGuid();
    }
}
