/*
 * Reads option elements through the greenDAO session by tying the generic base service to the
 * option element DAO and adding one query for the elements of several item options.
 */
package ie.welvitec.welvitec_android.service.db.greendao;

import de.greenrobot.dao.AbstractDao;

import ie.welvitec.welvitec_android.dao.db.DaoSession;
import ie.welvitec.welvitec_android.dao.db.OptionElementDao;
import ie.welvitec.welvitec_android.dao.model.OptionElement;

import java.util.List;

public class OptionElementDBService extends BaseDBService<OptionElement> {


    protected OptionElementDBService(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<OptionElement, Long> getDaoObject(DaoSession daoSession) {
        return daoSession.getOptionElementDao();
    }

    /**
     * Filters on the item option foreign key, not on the elements' own ids, and returns the
     * elements of all given options in one list sorted by display order.
     */
    public List<OptionElement> readByIds(List<Long> itemOptionsIds) {
        return getSession().getOptionElementDao().queryBuilder()
                .where(OptionElementDao.Properties.ItemOptionId.in(itemOptionsIds))
                .orderAsc(OptionElementDao.Properties.DisplayOrder)
                .list();
    }


}
