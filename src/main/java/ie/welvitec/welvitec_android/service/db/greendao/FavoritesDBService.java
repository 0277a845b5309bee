/*
 * Favorites table access using only the inherited save, delete and read operations.
 */
package ie.welvitec.welvitec_android.service.db.greendao;

import de.greenrobot.dao.AbstractDao;

import ie.welvitec.welvitec_android.dao.db.DaoSession;
import ie.welvitec.welvitec_android.dao.model.Favorites;

public class FavoritesDBService extends BaseDBService<Favorites> {
    protected FavoritesDBService(DaoSession daoSession)
    {
        super(daoSession);
    }

    @Override
    protected AbstractDao<Favorites, Long> getDaoObject(DaoSession daoSession)
    {
        return daoSession.getFavoritesDao();
    }


}
