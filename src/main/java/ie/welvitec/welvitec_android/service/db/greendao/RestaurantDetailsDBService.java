/*
 * Reads and stores restaurant details, keyed by the pair of physical and virtual restaurant ids.
 * Lookups return the first matching row or null. A single save first copies the key of any stored
 * row with the same id pair. swap replaces the whole table inside one database transaction.
 */
package ie.welvitec.welvitec_android.service.db.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;

import ie.welvitec.welvitec_android.dao.db.DaoSession;
import ie.welvitec.welvitec_android.dao.db.RestaurantDetailsDao;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;

import java.util.List;

public class RestaurantDetailsDBService extends BaseDBService<RestaurantDetails> {

    protected RestaurantDetailsDBService(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<RestaurantDetails, Long> getDaoObject(DaoSession daoSession) {
        return daoSession.getRestaurantDetailsDao();
    }

    /**
     * Returns null without querying when there is no restaurant or it has no virtual id; the
     * physical id goes into the query as it is.
     */
    public RestaurantDetails readByRestaurant(Restaurant restaurant) {
        if(restaurant == null || restaurant.getVirtualRestaurantId() == null)
            return null;

        List<RestaurantDetails> detailsList = getSession().getRestaurantDetailsDao().queryBuilder()
                .where(RestaurantDetailsDao.Properties.VirtualRestaurantId.eq(restaurant.getVirtualRestaurantId()),
                        RestaurantDetailsDao.Properties.PhysicalRestaurantId.eq(restaurant.getPhysicalRestaurantId())
                )
                .list();
        if (detailsList.isEmpty())
            return null;

        return detailsList.get(0);
    }

    /**
     * Both ids must be non-null here; if several rows share the pair, the first row the query
     * returns wins.
     */
    public RestaurantDetails readByIds(Long physiRestyId, Long virtualRestyId) {
        if(physiRestyId == null || virtualRestyId == null)
            return null;

        List<RestaurantDetails> detailsList = getSession().getRestaurantDetailsDao().queryBuilder()
                .where(RestaurantDetailsDao.Properties.VirtualRestaurantId.eq(virtualRestyId),
                        RestaurantDetailsDao.Properties.PhysicalRestaurantId.eq(physiRestyId)
                ).list();
        if (detailsList.isEmpty())
            return null;
        return detailsList.get(0);
    }

    public void swap(List<RestaurantDetails> list){
        SQLiteDatabase db = getSession().getDatabase();

        // deleteAll and the saves share this transaction, so if either throws, the success mark is
        // never set and endTransaction rolls back, leaving the old rows in place.
        db.beginTransaction();
        try {
            deleteAll();
            super.saveAll(list);
            db.setTransactionSuccessful();
        }catch (Exception e){

        }finally {
            db.endTransaction();
        }
    }

    @Override
    public void save(RestaurantDetails e) {
        if(e == null)
            return;
        // updateId runs first so that details for an id pair already stored carry that row's key.
        super.save(updateId(e));
    }

    @Override
    public void saveAll(List<RestaurantDetails> list) {
        if(list == null)
            return;
        // List saves go straight to the base service, without the per-entity key lookup that save
        // does.
        super.saveAll(list);
    }

    /**
     * Copies the key of the stored row with the same id pair onto the given entity, which is
     * changed in place and returned; with no match or a null key it is left as it was.
     */
    private RestaurantDetails updateId(RestaurantDetails restaurantDetails){
        RestaurantDetails otherDetails = readByIds(restaurantDetails.getPhysicalRestaurantId(),restaurantDetails.getVirtualRestaurantId());
        if(otherDetails != null && otherDetails.getId() != null)
            restaurantDetails.setId(otherDetails.getId());
        return restaurantDetails;
    }
}
