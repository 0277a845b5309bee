/*
 * Reads menu sections through greenDAO and answers lookups by name fragment, by id list and by
 * menu id, with each section query sorted by display order. Several methods reduce the sections
 * found to the distinct ids of their parent menus. The richer reads reset each section's item list
 * and fetch section items through the shared SectionItemDBService, batching the section ids. They
 * then attach each item to the section whose id it carries. readByMenuIdWithRelations combines
 * name matches with item matches, drops sections left without items and narrows the rest by
 * concession store.
 */
package ie.welvitec.welvitec_android.service.db.greendao;

import android.text.TextUtils;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import ie.welvitec.welvitec_android.dao.db.DaoSession;
import ie.welvitec.welvitec_android.dao.db.MenuSectionDao;
import ie.welvitec.welvitec_android.dao.model.MenuSection;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.service.db.DaoServiceFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuSectionDBService extends BaseDBService<MenuSection>
{

    /**
     * Item lookups for every relation-loading method go through this service, obtained from the
     * factory singleton when the object is built.
     */
    SectionItemDBService mSectionItemDBService = DaoServiceFactory.getInstance().getService(SectionItemDBService.class);

    protected MenuSectionDBService(DaoSession daoSession)
    {
        super(daoSession);
    }

    @Override
    protected AbstractDao<MenuSection, Long> getDaoObject(DaoSession daoSession)
    {
        return daoSession.getMenuSectionDao();
    }

    /**
     * Wraps the lower-cased query in % wildcards, so any section whose name contains the text
     * matches; a null query throws before any database call.
     */
    public List<MenuSection> readAllByQuery(String query)
    {
        return getSession().getMenuSectionDao().queryBuilder()
                .where(MenuSectionDao.Properties.Name.like("%"+query.toLowerCase()+"%"))
                .orderAsc(MenuSectionDao.Properties.DisplayOrder)
                .list();
    }

    /**
     * Collects each parent menu id once, keeping the order in which it first appears among the
     * display-ordered matches. For example, sections of menus 3, 5, 3 give [3, 5].
     */
    public List<Long> getParentListIdByQuery(String query)
    {
        List<Long> listElements = new ArrayList<>();
        List<MenuSection> list = readAllByQuery(query);
        for(MenuSection menuSection :list)
        {
            if(!listElements.contains(menuSection.getMenuId()))
            {
                listElements.add(menuSection.getMenuId());
            }
        }
        return listElements;
    }

    public List<MenuSection> readByListId(List<Long> ids)
    {
        return getSession().getMenuSectionDao().queryBuilder()
                .where(MenuSectionDao.Properties.Id.in(ids))
                .orderAsc(MenuSectionDao.Properties.DisplayOrder)
                .list();
    }

    /**
     * Same de-duplication as getParentListIdByQuery, applied to sections chosen by their own ids
     * rather than by name.
     */
    public List<Long> getParentListId(List<Long> ids)
    {
        List<Long> listElements = new ArrayList<>();
        List<MenuSection> list = readByListId(ids);
        for(MenuSection menuSection :list)
        {
            if(!listElements.contains(menuSection.getMenuId()))
            {
                listElements.add(menuSection.getMenuId());
            }
        }
        return listElements;
    }

    public List<MenuSection> readByMenuId(Long id){
        return getSession().getMenuSectionDao()
                           .queryBuilder()
                           .where(MenuSectionDao.Properties.MenuId.eq(id))
                           .orderAsc(MenuSectionDao.Properties.DisplayOrder)
                           .list();
    }
    /**
     * Both conditions must hold: the section belongs to the menu and its name contains the
     * trimmed, lower-cased fragment. An empty fragment becomes "%%", which matches every section
     * of the menu that has a name.
     */
    public List<MenuSection> readByMenuIdAndName(Long id, String sectionName){
        QueryBuilder queryBuilder=getSession().getMenuSectionDao()
                .queryBuilder();
        return queryBuilder.where(queryBuilder.and(MenuSectionDao.Properties.MenuId.eq(id),MenuSectionDao.Properties.Name.like("%"+sectionName.trim().toLowerCase()+"%"))).orderAsc(MenuSectionDao.Properties.DisplayOrder)
                .list();
    }

    /**
     * Returns only the flat list of matching items. The sections' item lists are emptied here but
     * not filled, so callers should read the items from the result.
     */
    public List<SectionItem> readItemsByItemsId(Long id, List<Long> itemsId)
    {
        List<MenuSection> resultAll = new ArrayList<>();
        List<MenuSection> result = readByMenuId(id);
        for(MenuSection temp : result)
        {
            resultAll.add(temp);
        }
        Map<Long, MenuSection> map = new HashMap<>();
        for(MenuSection temp : resultAll)
        {
            temp.setSectionItems(new ArrayList<SectionItem>());
            map.put(temp.getId(), temp);
        }
        List<SectionItem> list = new ArrayList<>();
        // Section ids are sent in the groups that chopped returns for MAX_COUNT_VARIABLES, and the
        // results of each group are concatenated.
        List<List<Long>> optionIds = chopped(new ArrayList<Long>(map.keySet()), MAX_COUNT_VARIABLES);

        for(List<Long> array: optionIds)
        {
            list.addAll(mSectionItemDBService.readBySectionIdsAndItemIdListWithRelation(array, itemsId));
        }
        return list;
    }

    /**
     * Synchronized because it rewrites the item lists on section objects while it groups them.
     */
    public synchronized List<MenuSection> readByMenuIdWithRelations(Long menuId, String sectionName, String concessionStoreId){

        if(sectionName==null){

            sectionName="";
        }

        List<MenuSection> resultAll = new ArrayList<>();
        // A null name was turned into "", and "".split("&") gives one empty term, so an absent
        // filter still runs both passes once with a match-everything pattern.
        String[] names=sectionName.split("&");

        //get initial filtered secions & sectionitems with name
        for(String nm:names) {
            List<MenuSection> result = readByMenuIdAndName(menuId, nm);
            Map<Long, MenuSection> map = new HashMap<>();
            for (MenuSection temp : result) {
                temp.setSectionItems(new ArrayList<SectionItem>());
                map.put(temp.getId(), temp);
            }
            List<SectionItem> list = new ArrayList<>();
            List<List<Long>> optionIds = chopped(new ArrayList<Long>(map.keySet()), MAX_COUNT_VARIABLES);
            for (List<Long> array : optionIds) {
                // The empty item filter loads every item of a name-matched section, so a section
                // whose name matches keeps all its items.
                list.addAll(mSectionItemDBService.readBySectionIdsWithRelation(array,""));
            }
            for (SectionItem temp : list) {
                // Items are attached through the map, which groups them under their section even
                // when they arrive from different id batches.
                if(map.containsKey(temp.getMenuSectionId())) {
                    map.get(temp.getMenuSectionId()).getSectionItems().add(temp);
                }
            }
            for(MenuSection sec:result){
                if(!resultAll.contains(sec)){
                    resultAll.add(sec);
                }
            }
        }

        List<MenuSection> notStaisfiedAll=new ArrayList<>();
        String[] namesNot=sectionName.split("&");
       //try to match filter by sectionitems from non-picked sections

        for(String nm:namesNot) {
          notStaisfiedAll.clear();
          // The remaining sections are read again for each term, so a section added by an earlier
          // term is not searched again or reset.
          for (MenuSection temp : readByMenuId(menuId)) {
              if(!resultAll.contains(temp))
              {
                  notStaisfiedAll.add(temp);
              }
          }
          Map<Long, MenuSection> map = new HashMap<>();
          for (MenuSection temp : notStaisfiedAll) {
              temp.setSectionItems(new ArrayList<SectionItem>());
              map.put(temp.getId(), temp);
          }
          List<SectionItem> list = new ArrayList<>();
          List<List<Long>> optionIds = chopped(new ArrayList<Long>(map.keySet()), MAX_COUNT_VARIABLES);
          for (List<Long> array : optionIds) {
              // Here the term filters the items instead, so a section whose name did not match is
              // kept only when some of its items match.
              list.addAll(mSectionItemDBService.readBySectionIdsWithRelation(array,nm));
          }
          for (SectionItem temp : list) {
              if(map.containsKey(temp.getMenuSectionId())) {
                  map.get(temp.getMenuSectionId()).getSectionItems().add(temp);
              }
          }
          for (MenuSection temp : notStaisfiedAll) {
              if (!temp.getSectionItems().isEmpty()) {
                  resultAll.add(temp);
              }
          }
      }

        // For "pizza&drinks", sections named after either word keep all their items. Other
        // sections keep only the items matching "pizza" or "drinks". Sections with no items are
        // then dropped.
        return filterByConcessionStoreId(
                removeEmptySections(resultAll),
                concessionStoreId);
    }

    private List<MenuSection> removeEmptySections(List<MenuSection> sections) {

        List<MenuSection> cleared = new ArrayList<>();
        for (MenuSection sec : sections) {
            // A null item list counts as empty, so such a section is dropped rather than causing a
            // failure.
            if((sec.getSectionItems() != null) && !sec.getSectionItems().isEmpty())
            {
                cleared.add(sec);
            }
        }
        return cleared;
    }

    private List<MenuSection> filterByConcessionStoreId(List<MenuSection> sections, String concessionStoreId) {

        // A null or empty store id disables this filter and returns the same list object.
        if(TextUtils.isEmpty(concessionStoreId)){
            return sections;
        }

        List<MenuSection> result = new ArrayList<>();
        for (MenuSection sec : sections) {
            // Sections with no store id are shared and kept for every store; the rest must equal
            // the requested id exactly.
            if(TextUtils.isEmpty(sec.getConcessionStoreId()) ||
                    sec.getConcessionStoreId()
                       .equals(concessionStoreId)) {
                result.add(sec);
            }
        }
        return result;
    }
}
