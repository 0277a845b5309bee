/*
 * Manages links between restaurants and cuisines, where a restaurant is identified by its virtual
 * and physical id pair. Deleting and reading the links of one restaurant use SQL conditions on
 * both ids. Links for several restaurants are filtered in memory from a full read, and one query
 * returns every link to a given cuisine.
 */
package ie.welvitec.welvitec_android.service.db.greendao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.DeleteQuery;

import ie.welvitec.welvitec_android.dao.db.DaoSession;
import ie.welvitec.welvitec_android.dao.db.RestaurantToCuisineDao;
import ie.welvitec.welvitec_android.dao.model.RestaurantToCuisine;

import java.util.ArrayList;
import java.util.List;

public class RestaurantToCuisineDBService extends BaseDBService<RestaurantToCuisine> {

    protected RestaurantToCuisineDBService(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<RestaurantToCuisine, Long> getDaoObject(DaoSession daoSession) {
        return daoSession.getRestaurantToCuisineDao();
    }

    public void deleteByRestaurantId(long virtualRestaurantId, long physicalRestaurantId) {
        DeleteQuery<RestaurantToCuisine> restaurantToCuisineDeleteQuery = getSession().getRestaurantToCuisineDao().queryBuilder()
                .where(RestaurantToCuisineDao.Properties.VirtualRestaurantId.eq(virtualRestaurantId),
                        RestaurantToCuisineDao.Properties.PhysicalRestaurantId.eq(physicalRestaurantId))
                .buildDelete();

        // Deletes the rows by SQL but leaves any already-loaded entities for them in the session's
        // identity scope.
        restaurantToCuisineDeleteQuery.executeDeleteWithoutDetachingEntities();

    }

    public List<RestaurantToCuisine> readByRestaurantId(long virtualRestaurantId, long physicalRestaurantid) {
        return getSession().getRestaurantToCuisineDao().queryBuilder()
                .where(RestaurantToCuisineDao.Properties.VirtualRestaurantId.eq(virtualRestaurantId),
                        RestaurantToCuisineDao.Properties.PhysicalRestaurantId.eq(physicalRestaurantid))
                .list();
    }

    /**
     * Loads every link and keeps those whose virtual id is in the first list and whose physical id
     * is in the second, each checked on its own: with [1, 2] and [10, 20], a link for virtual 1
     * and physical 20 also matches.
     */
    public List<RestaurantToCuisine> readByRestaurantIds(List<Long> virtualRestaurantId, List<Long> physicalRestaurantId) {

        List<RestaurantToCuisine> restaurantToCuisineList = new ArrayList<>();
        for(RestaurantToCuisine restaurantToCuisine : readAll()){
            if(virtualRestaurantId.contains(restaurantToCuisine.getVirtualRestaurantId())
                    && physicalRestaurantId.contains(restaurantToCuisine.getPhysicalRestaurantId())  ){
                restaurantToCuisineList.add(restaurantToCuisine);
            }
        }
        return restaurantToCuisineList;
    }

    /**
     * Returns the links of every restaurant that offers the given cuisine.
     */
    public List<RestaurantToCuisine> readByCuisineTypeId(long cuisineId) {
        return getSession().getRestaurantToCuisineDao().queryBuilder()
                .where(RestaurantToCuisineDao.Properties.CuisineId.eq(cuisineId))
                .list();
    }

}
