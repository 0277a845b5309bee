/*
 * Reads item options for menu sections and attaches each option's elements. Options come from one
 * IN query on section ids, sorted by display order, and are indexed by id. Their ids are then sent
 * in chunks to the option-element service, and each element is appended to its owning option. The
 * element service is taken from DaoServiceFactory when this service is built.
 */
package ie.welvitec.welvitec_android.service.db.greendao;

import de.greenrobot.dao.AbstractDao;

import ie.welvitec.welvitec_android.dao.db.DaoSession;
import ie.welvitec.welvitec_android.dao.db.ItemOptionDao;
import ie.welvitec.welvitec_android.dao.model.ItemOption;
import ie.welvitec.welvitec_android.dao.model.OptionElement;
import ie.welvitec.welvitec_android.service.db.DaoServiceFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemOptionDBService extends BaseDBService<ItemOption>
{

    /**
     * Resolved during construction, which itself happens inside DaoServiceFactory.getService.
     */
    protected OptionElementDBService mOptionElementDBService = DaoServiceFactory.getInstance().getService(OptionElementDBService.class);

    protected ItemOptionDBService(DaoSession daoSession)
    {
        super(daoSession);
    }

    @Override
    protected AbstractDao<ItemOption, Long> getDaoObject(DaoSession daoSession)
    {
        return daoSession.getItemOptionDao();
    }

    /**
     * Matches on the Id property; unique returns null when nothing matches.
     */
    public ItemOption readById(Long id){
        return getSession().getItemOptionDao().queryBuilder()
                           .where(ItemOptionDao.Properties.Id.eq(id))
                           .unique();
    }

    public List<ItemOption> readBySectionIds(List<Long> sectionIds)
    {
        List<ItemOption> result = getSession().getItemOptionDao().queryBuilder()
          .where(ItemOptionDao.Properties.SectionItemId.in(sectionIds))
          .orderAsc(ItemOptionDao.Properties.DisplayOrder)
          .list();

        Map<Long, ItemOption> map = new HashMap<>();
        for(ItemOption temp : result) {
            // Each option starts with a fresh empty list, so elements appear only from this load.
            temp.setOptionElements(new ArrayList<OptionElement>());
            map.put(temp.getId(), temp);
        }

        List<OptionElement> list = new ArrayList<>();
        // Chunks of 50 keep each IN query small; 120 options give queries of 50, 50 and 20 ids.
        List<List<Long>> optionIds = chopped(new ArrayList<Long>(map.keySet()), MAX_COUNT_VARIABLES);
        for (List<Long> array: optionIds) {
            list.addAll(mOptionElementDBService.readByIds(array));
        }

        for(OptionElement temp : list) {
            // Elements are added in the order returned by the element service.
            map.get(temp.getItemOptionId()).getOptionElements().add(temp);
        }
        return result;
    }

    public List<ItemOption> readBySectionId(Long id)
    {
        List<Long> ids = new ArrayList<>();
        ids.add(id);
        return readBySectionIds(ids);
    }

}
