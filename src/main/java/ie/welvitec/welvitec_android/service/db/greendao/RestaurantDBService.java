/*
 * Stores and loads restaurants through the greenDAO restaurant table while keeping a separate
 * restaurant-to-cuisine link table in step. Saves write the restaurant rows first, then replace
 * each restaurant's links, keyed by its virtual and physical ids, with one link per cuisine type.
 * Reads fetch the rows, then batch-load the links and cuisine types and attach them to each
 * restaurant; closed restaurants also get their details attached. Lookups by physical or virtual
 * id return an empty Restaurant rather than null when nothing matches.
 */
package ie.welvitec.welvitec_android.service.db.greendao;

import de.greenrobot.dao.AbstractDao;

import ie.welvitec.welvitec_android.dao.db.DaoSession;
import ie.welvitec.welvitec_android.dao.db.RestaurantDao;
import ie.welvitec.welvitec_android.dao.model.CuisineType;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.RestaurantToCuisine;
import ie.welvitec.welvitec_android.service.db.DaoServiceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class RestaurantDBService extends BaseDBService<Restaurant> {

    protected CuisineTypeDBService mCuisineTypeDBService =
            DaoServiceFactory.getInstance().getService(CuisineTypeDBService.class);

    protected RestaurantToCuisineDBService mRestaurantToCuisineDBService =
            DaoServiceFactory.getInstance().getService(RestaurantToCuisineDBService.class);

    SectionItemDBService mSectionItemDBService =
            DaoServiceFactory.getInstance().getService(SectionItemDBService.class);

    protected RestaurantDetailsDBService mRestaurantDetailsDBService =
            DaoServiceFactory.getInstance().getService(RestaurantDetailsDBService.class);

    protected RestaurantDBService(DaoSession daoSession) {
        super(daoSession);
    }

    @Override
    protected AbstractDao<Restaurant, Long> getDaoObject(DaoSession daoSession) {
        return getSession().getRestaurantDao();
    }

    @Override
    public void save(Restaurant restaurant) {
        super.save(restaurant);
        // The single restaurant is wrapped in a one-element list so the same batch relation code
        // serves both save and saveAll.
        List<Restaurant> restaurantList = new ArrayList(1);
        restaurantList.add(restaurant);
        saveCuisineRelations(restaurantList);
    }

    @Override
    public synchronized void saveAll(List<Restaurant> list) {
        super.saveAll(list);
        saveCuisineRelations(list);
    }

    @Override
    public Restaurant readById(long id) {
        Restaurant restaurant = super.readById(id);
        // A missing row is returned as null without any link lookup.
        if (restaurant == null)
            return restaurant;

        List<Restaurant> restaurantList = new ArrayList(1);
        restaurantList.add(restaurant);
        loadCuisineRelations(restaurantList);
        return restaurant;
    }

    @Override
    public List<Restaurant> readAll() {
        List<Restaurant> all = super.readAll();
        loadCuisineRelations(all);
        return all;
    }

    @Override
    public void deleteAll() {
        super.deleteAll();
        // The link table is cleared as well, so no cuisine links outlive the restaurants they
        // point to.
        mRestaurantToCuisineDBService.deleteAll();
    }


    public Restaurant getPhysicalRestaurant(Long physicalRestaurantID){
        // The id is wrapped in a one-element list because the query uses an in() clause.
        ArrayList<Long> ids = new ArrayList<>(Collections.singletonList(physicalRestaurantID));
        List<Restaurant> restaurants = getSession().getRestaurantDao().queryBuilder()
                .where(RestaurantDao.Properties.PhysicalRestaurantId.in(ids)).list();
        // Duplicates are only logged; the first matching row is still returned.
        if(restaurants.size()>1)
            Timber.e("Got a non unique PhysicalRestaurantId="+physicalRestaurantID);
        if(restaurants.isEmpty())
            return new Restaurant();
        return restaurants.get(0);
    }

    public Restaurant getVirtRestaurant(Long virtualRestaurantId){
        ArrayList<Long> ids = new ArrayList<>(Collections.singletonList(virtualRestaurantId));
        List<Restaurant> restaurants = getSession().getRestaurantDao().queryBuilder()
                .where(RestaurantDao.Properties.VirtualRestaurantId.in(ids)).list();
        if(restaurants.size()>1)
            Timber.e("Got a non unique VirtualRestaurantId="+virtualRestaurantId);
        if(restaurants.isEmpty())
            return new Restaurant();
        return restaurants.get(0);
    }


    /**
     * @param restaurantList : list of restaurant entity to save
     */
    protected void saveCuisineRelations(List<Restaurant> restaurantList) {
        List<RestaurantToCuisine> cuisineList = new ArrayList<>(restaurantList.size());

        for (Restaurant restaurant : restaurantList) {
            long virtualRestaurantId = restaurant.getVirtualRestaurantId();
            long physicalRestaurantId = restaurant.getPhysicalRestaurantId();
            // Old links are deleted before new ones are built, so saving a restaurant twice
            // replaces its cuisines rather than adding to them.
            mRestaurantToCuisineDBService.deleteByRestaurantId(virtualRestaurantId, physicalRestaurantId);

            // Each cuisine type becomes one link; a restaurant with two cuisine types yields two
            // links.
            for (CuisineType cuisineType : restaurant.getCuisineTypes()) {
                RestaurantToCuisine relation = new RestaurantToCuisine();
                relation.setCuisineId(cuisineType.getId());
                relation.setVirtualRestaurantId(virtualRestaurantId);
                relation.setPhysicalRestaurantId(physicalRestaurantId);
                cuisineList.add(relation);
            }
        }

        // Links from every restaurant in the list are written in one batch after all old links are
        // removed.
        mRestaurantToCuisineDBService.saveAll(cuisineList);
    }

    protected void loadCuisineRelations(List<Restaurant> restaurantList) {
        List<Long> virtualRestaurantsIds = new ArrayList<>(restaurantList.size());
        List<Long> physicalRestaurantsIds = new ArrayList<>(restaurantList.size());

        for (Restaurant restaurant : restaurantList) {
            virtualRestaurantsIds.add(restaurant.getVirtualRestaurantId());
            physicalRestaurantsIds.add(restaurant.getPhysicalRestaurantId());
        }

        // The set collects distinct cuisine ids so each cuisine type is read only once, however
        // many restaurants share it.
        Set<Long> hashSet = new HashSet<Long>();

        Map<String, List<Long>> cuisineIdToRestaurant = new HashMap<>();
        for (RestaurantToCuisine relation : mRestaurantToCuisineDBService.readByRestaurantIds(virtualRestaurantsIds, physicalRestaurantsIds)) {
            hashSet.add(relation.getCuisineId());
            // The key joins both ids, so virtual id 7 and physical id 3 give "7_3"; the same
            // format is rebuilt at the matching step below.
            String restaurantKey = relation.getVirtualRestaurantId() + "_" + relation.getPhysicalRestaurantId();
            if (!cuisineIdToRestaurant.containsKey(restaurantKey)) {
                cuisineIdToRestaurant.put(restaurantKey, new ArrayList<>());
            }
            cuisineIdToRestaurant.get(restaurantKey).add(relation.getCuisineId());
        }

        Map<Long, CuisineType> cuisineById = new HashMap<>();
        for (CuisineType cuisineType : mCuisineTypeDBService.readByIds(new ArrayList<>(hashSet))) {
            // all duplicated ids should be removed automatically
            cuisineById.put(cuisineType.getId(), cuisineType);
        }

        for (Restaurant restaurant : restaurantList) {
            String restaurantkey = restaurant.getVirtualRestaurantId() + "_" + restaurant.getPhysicalRestaurantId();
            List<CuisineType> cuisineTypeList = new ArrayList<>();
            // A fresh list is attached before the lookup, so a restaurant with no links ends up
            // with an empty list rather than its previous cuisines.
            restaurant.setCuisineTypes(cuisineTypeList);

            if (!cuisineIdToRestaurant.containsKey(restaurantkey))
                continue;

            List<Long> cuisineTypes = cuisineIdToRestaurant.get(restaurantkey);
            for (Long cuisine : cuisineTypes) {
                // Link ids whose cuisine type was not found are silently dropped.
                if (cuisineById.containsKey(cuisine)) {
                    cuisineTypeList.add(cuisineById.get(cuisine));
                }
            }

            // Details are read only when open is explicitly false, not null. Because of the
            // continue above, they are read only for restaurants that have at least one cuisine
            // link.
            if(restaurant.getOpen() != null && !restaurant.getOpen()){
                restaurant.setDetails(mRestaurantDetailsDBService.readByRestaurant(restaurant));
            }
        }
    }
}
