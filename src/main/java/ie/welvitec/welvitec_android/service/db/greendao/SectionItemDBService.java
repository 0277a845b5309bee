/*
 * Searches menu section items by name and by parent section and can attach each found item's
 * options. Each name keyword is trimmed, lower-cased and wrapped in SQL LIKE wildcards.
 * Ampersand-separated keywords are queried one by one and merged without duplicates in first-found
 * order. The WithRelation reads and readById reset each item's option list and fill it from
 * ItemOptionDBService.
 */
package ie.welvitec.welvitec_android.service.db.greendao;

import de.greenrobot.dao.AbstractDao;

import ie.welvitec.welvitec_android.dao.db.DaoSession;
import ie.welvitec.welvitec_android.dao.db.SectionItemDao;
import ie.welvitec.welvitec_android.dao.model.ItemOption;
import ie.welvitec.welvitec_android.dao.model.SectionItem;
import ie.welvitec.welvitec_android.service.db.DaoServiceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SectionItemDBService extends BaseDBService<SectionItem> {

    /**
     * Fetched from the service factory when this service is built and used only to load item
     * options.
     */
    protected ItemOptionDBService mItemOptionDBService =
            DaoServiceFactory.getInstance().getService(ItemOptionDBService.class);

    protected SectionItemDBService(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<SectionItem, Long> getDaoObject(DaoSession daoSession) {
        return daoSession.getSectionItemDao();
    }

    /**
     * Turns " Pizza " into the pattern "%pizza%"; SQLite's LIKE ignores ASCII case, so stored
     * names need not be lower case to match.
     */
    public List<SectionItem> readAllByQuery(String query) {
        return getSession().getSectionItemDao().queryBuilder()
                .where(SectionItemDao.Properties.Name.like("%" + query.trim().toLowerCase() + "%"))
                .orderAsc(SectionItemDao.Properties.DisplayOrder)
                .list();
    }

    public List<SectionItem> readByMenuSectionIdList(List<Long> ids) {
        List<SectionItem> sectionItemList = getSession().getSectionItemDao().queryBuilder()
                .where(SectionItemDao.Properties.MenuSectionId.in(ids))
                .orderAsc(SectionItemDao.Properties.DisplayOrder)
                .list();
        return sectionItemList;
    }

    /**
     * Collects distinct menu section ids of matching items in order of first appearance: matches
     * in sections 4, 2, 4 give [4, 2].
     */
    public List<Long> getParentListIdByQuery(String query) {
        List<SectionItem> sectionItemList = readAllByQuery(query);
        List<Long> sectionItemListIds = new ArrayList<>();
        for (SectionItem sectionItem : sectionItemList) {
            if (!sectionItemListIds.contains(sectionItem.getMenuSectionId())) {
                sectionItemListIds.add(sectionItem.getMenuSectionId());
            }
        }
        return sectionItemListIds;
    }

    public List<SectionItem> readBySectionIdsAndItemIdListWithRelation(List<Long> ids, List<Long> itemSelectedIds) {
        List<SectionItem> sectionItemList = new ArrayList<>();

        // Both conditions must hold: the item is in one of the given sections and its own id is
        // among the selected ids.
        List<SectionItem> sectionItemListTemp = getSession().getSectionItemDao().queryBuilder()
                .where(SectionItemDao.Properties.MenuSectionId.in(ids), SectionItemDao.Properties.Id.in(itemSelectedIds))
                .orderAsc(SectionItemDao.Properties.DisplayOrder)
                .list();

        for (SectionItem sectionItem : sectionItemListTemp) {
            if (!sectionItemList.contains(sectionItem)) {
                sectionItemList.add(sectionItem);
            }
        }

        // Each item's option list is replaced by an empty one, and items are keyed by id so that
        // options can be routed back to their owner.
        Map<Long, SectionItem> sectionItemMap = new HashMap<>();
        for (SectionItem sectionItem : sectionItemList) {
            sectionItem.setItemOptions(new ArrayList<>());
            sectionItemMap.put(sectionItem.getId(), sectionItem);
        }
        List<ItemOption> itemOptionList = new ArrayList<>();
        // Item ids are queried in the groups that chopped yields for size 50, and the results are
        // concatenated.
        for (List<Long> partitionedSectionIds : chopped(new ArrayList<>(sectionItemMap.keySet()), 50)) {
            itemOptionList.addAll(mItemOptionDBService.readBySectionIds(partitionedSectionIds));
        }


        // Options are appended in the order the option service returned them, under the item whose
        // id equals their section item id.
        for (ItemOption itemOption : itemOptionList) {
            sectionItemMap.get(itemOption.getSectionItemId()).getItemOptions().add(itemOption);
        }

        return sectionItemList;
    }

    public List<SectionItem> readBySectionIdsWithRelation(List<Long> ids, String query) {

        // A null query becomes the single keyword "", whose pattern "%%" matches every item with a
        // non-null name in the given sections.
        if (query == null) {
            query = "";
        }
        getSession().getSectionItemDao().queryBuilder();
        List<SectionItem> sectionItemList = new ArrayList<>();

        // "pizza&salad" runs two queries; an item matching both is kept once, at its first
        // position.
        for (String keyword : query.split("&")) {
            List<SectionItem> sectionItemListTemp = getSession().getSectionItemDao().queryBuilder()
                    .where(SectionItemDao.Properties.MenuSectionId.in(ids), SectionItemDao.Properties.Name.like("%" + keyword.trim().toLowerCase() + "%"))
                    .orderAsc(SectionItemDao.Properties.DisplayOrder)
                    .list();

            for (SectionItem sectionItem : sectionItemListTemp) {
                if (!sectionItemList.contains(sectionItem)) {
                    sectionItemList.add(sectionItem);
                }
            }
        }

        Map<Long, SectionItem> sectionItemMap = new HashMap<>();
        for (SectionItem sectionItem : sectionItemList) {
            sectionItem.setItemOptions(new ArrayList<>());
            sectionItemMap.put(sectionItem.getId(), sectionItem);
        }
        List<ItemOption> itemOptionList = new ArrayList<>();
        for (List<Long> partitionedSectionIds : chopped(new ArrayList<>(sectionItemMap.keySet()), 50)) {
            itemOptionList.addAll(mItemOptionDBService.readBySectionIds(partitionedSectionIds));
        }


        for (ItemOption itemOption : itemOptionList) {
            sectionItemMap.get(itemOption.getSectionItemId()).getItemOptions().add(itemOption);
        }

        return sectionItemList;
    }

    /**
     * Same keyword search as readBySectionIdsWithRelation, but it leaves item options untouched
     * and needs a non-null query.
     */
    public List<SectionItem> readBySectionIds(List<Long> ids, String query) {
        List<SectionItem> sectionItemList = new ArrayList<>();
        for (String keyword : query.split("&")) {
            List<SectionItem> sectionItemListTemp = getSession().getSectionItemDao().queryBuilder()
                    .where(SectionItemDao.Properties.MenuSectionId.in(ids), SectionItemDao.Properties.Name.like("%" + keyword.trim().toLowerCase() + "%"))
                    .orderAsc(SectionItemDao.Properties.DisplayOrder)
                    .list();

            for (SectionItem sectionItem : sectionItemListTemp) {
                if (!sectionItemList.contains(sectionItem)) {
                    sectionItemList.add(sectionItem);
                }
            }
        }
        return sectionItemList;
    }

    @Override
    public SectionItem readById(long id) {
        // A negative id is read as its absolute value, so -7 loads item 7, and the options are
        // read with that same positive id.
        id = Math.abs(id);
        SectionItem sectionItem = super.readById(id);
        if (sectionItem != null) {
            List<ItemOption> itemOptions = mItemOptionDBService.readBySectionId(id);

            // A null option result becomes an empty list, so a found item never carries null
            // options from this method.
            if (itemOptions == null)
                itemOptions = Collections.emptyList();

            sectionItem.setItemOptions(itemOptions);
        }
        return sectionItem;
    }

}
