/*
 * Cuisine-type table access, adding a lookup of many rows by id in a single IN query.
 */
package ie.welvitec.welvitec_android.service.db.greendao;

import de.greenrobot.dao.AbstractDao;

import ie.welvitec.welvitec_android.dao.db.CuisineTypeDao;
import ie.welvitec.welvitec_android.dao.db.DaoSession;
import ie.welvitec.welvitec_android.dao.model.CuisineType;

import java.util.List;

public class CuisineTypeDBService extends BaseDBService<CuisineType>
{
    protected CuisineTypeDBService(DaoSession daoSession)
    {
        super(daoSession);
    }

    @Override
    protected AbstractDao<CuisineType, Long> getDaoObject(DaoSession daoSession)
    {
        return daoSession.getCuisineTypeDao();
    }

    /**
     * Rows come back in database order, not in the order of ids, and unknown ids are simply
     * absent.
     */
    public List<CuisineType> readByIds(List<Long> ids)
    {
        return getSession().getCuisineTypeDao()
                           .queryBuilder()
                           .where(CuisineTypeDao.Properties.Id.in(ids))
                           .list();
    }
}
