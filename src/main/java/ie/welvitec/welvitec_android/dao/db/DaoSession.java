/*
 * Holds one DAO for each of eleven entity types, all working on the one SQLite database passed in.
 * For each type the constructor clones the shared DaoConfig from the map and gives the clone an
 * identity scope of the requested kind. It then builds the DAO on that clone with this session and
 * registers it against its entity class. clear empties every identity scope. The getters return
 * the DAOs built once in the constructor.
 */
package ie.welvitec.welvitec_android.dao.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import ie.welvitec.welvitec_android.dao.model.AdminUrl;
import ie.welvitec.welvitec_android.dao.model.CuisineType;
import ie.welvitec.welvitec_android.dao.model.Favorites;
import ie.welvitec.welvitec_android.dao.model.ItemOption;
import ie.welvitec.welvitec_android.dao.model.Menu;
import ie.welvitec.welvitec_android.dao.model.MenuSection;
import ie.welvitec.welvitec_android.dao.model.OptionElement;
import ie.welvitec.welvitec_android.dao.model.Restaurant;
import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;
import ie.welvitec.welvitec_android.dao.model.RestaurantToCuisine;
import ie.welvitec.welvitec_android.dao.model.SectionItem;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configs. Each carries the identity scope its DAO caches
     * loaded entities in.
     */
    private final DaoConfig adminUrlDaoConfig;
    private final DaoConfig cuisineTypeDaoConfig;
    private final DaoConfig favoritesDaoConfig;
    private final DaoConfig itemOptionDaoConfig;
    private final DaoConfig menuDaoConfig;
    private final DaoConfig menuSectionDaoConfig;
    private final DaoConfig optionElementDaoConfig;
    private final DaoConfig restaurantDaoConfig;
    private final DaoConfig restaurantDetailsDaoConfig;
    private final DaoConfig restaurantToCuisineDaoConfig;
    private final DaoConfig sectionItemDaoConfig;

    /**
     * Each DAO is created once in the constructor and lives as long as the session.
     */
    private final AdminUrlDao adminUrlDao;
    private final CuisineTypeDao cuisineTypeDao;
    private final FavoritesDao favoritesDao;
    private final ItemOptionDao itemOptionDao;
    private final MenuDao menuDao;
    private final MenuSectionDao menuSectionDao;
    private final OptionElementDao optionElementDao;
    private final RestaurantDao restaurantDao;
    private final RestaurantDetailsDao restaurantDetailsDao;
    private final RestaurantToCuisineDao restaurantToCuisineDao;
    private final SectionItemDao sectionItemDao;

    /**
     * daoConfigMap needs an entry for each of the eleven DAO classes below. A missing entry makes
     * get return null, and the following clone call throws a NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The superclass keeps db for the session's generic operations, while each DAO reads its
        // database from its own config.
        super(db);

        // Cloning means initIdentityScope changes only this session's copy and leaves the shared
        // config in the map untouched for other sessions.
        adminUrlDaoConfig = daoConfigMap.get(AdminUrlDao.class).clone();
        // type selects how the identity scope is set up. With IdentityScopeType.Session, loading
        // the same key twice in this session can return the same cached object.
        adminUrlDaoConfig.initIdentityScope(type);

        cuisineTypeDaoConfig = daoConfigMap.get(CuisineTypeDao.class).clone();
        cuisineTypeDaoConfig.initIdentityScope(type);

        favoritesDaoConfig = daoConfigMap.get(FavoritesDao.class).clone();
        favoritesDaoConfig.initIdentityScope(type);

        itemOptionDaoConfig = daoConfigMap.get(ItemOptionDao.class).clone();
        itemOptionDaoConfig.initIdentityScope(type);

        menuDaoConfig = daoConfigMap.get(MenuDao.class).clone();
        menuDaoConfig.initIdentityScope(type);

        menuSectionDaoConfig = daoConfigMap.get(MenuSectionDao.class).clone();
        menuSectionDaoConfig.initIdentityScope(type);

        optionElementDaoConfig = daoConfigMap.get(OptionElementDao.class).clone();
        optionElementDaoConfig.initIdentityScope(type);

        restaurantDaoConfig = daoConfigMap.get(RestaurantDao.class).clone();
        restaurantDaoConfig.initIdentityScope(type);

        restaurantDetailsDaoConfig = daoConfigMap.get(RestaurantDetailsDao.class).clone();
        restaurantDetailsDaoConfig.initIdentityScope(type);

        restaurantToCuisineDaoConfig = daoConfigMap.get(RestaurantToCuisineDao.class).clone();
        restaurantToCuisineDaoConfig.initIdentityScope(type);

        sectionItemDaoConfig = daoConfigMap.get(SectionItemDao.class).clone();
        sectionItemDaoConfig.initIdentityScope(type);

        // Every DAO is built from its per-session config, so its reads and writes go through this
        // session's identity scope.
        adminUrlDao = new AdminUrlDao(adminUrlDaoConfig, this);
        cuisineTypeDao = new CuisineTypeDao(cuisineTypeDaoConfig, this);
        favoritesDao = new FavoritesDao(favoritesDaoConfig, this);
        itemOptionDao = new ItemOptionDao(itemOptionDaoConfig, this);
        menuDao = new MenuDao(menuDaoConfig, this);
        menuSectionDao = new MenuSectionDao(menuSectionDaoConfig, this);
        optionElementDao = new OptionElementDao(optionElementDaoConfig, this);
        restaurantDao = new RestaurantDao(restaurantDaoConfig, this);
        restaurantDetailsDao = new RestaurantDetailsDao(restaurantDetailsDaoConfig, this);
        restaurantToCuisineDao = new RestaurantToCuisineDao(restaurantToCuisineDaoConfig, this);
        sectionItemDao = new SectionItemDao(sectionItemDaoConfig, this);

        // registerDao links each entity class to its DAO. Generic AbstractDaoSession calls such as
        // insert(entity) or load(class, key) use that link to pick the DAO.
        registerDao(AdminUrl.class, adminUrlDao);
        registerDao(CuisineType.class, cuisineTypeDao);
        registerDao(Favorites.class, favoritesDao);
        registerDao(ItemOption.class, itemOptionDao);
        registerDao(Menu.class, menuDao);
        registerDao(MenuSection.class, menuSectionDao);
        registerDao(OptionElement.class, optionElementDao);
        registerDao(Restaurant.class, restaurantDao);
        registerDao(RestaurantDetails.class, restaurantDetailsDao);
        registerDao(RestaurantToCuisine.class, restaurantToCuisineDao);
        registerDao(SectionItem.class, sectionItemDao);
    }
    
    /**
     * Only cached entities are dropped and the database rows stay. After this, loading a key reads
     * it from the database again instead of returning an object held in the scope.
     */
    public void clear() {
        adminUrlDaoConfig.getIdentityScope().clear();
        cuisineTypeDaoConfig.getIdentityScope().clear();
        favoritesDaoConfig.getIdentityScope().clear();
        itemOptionDaoConfig.getIdentityScope().clear();
        menuDaoConfig.getIdentityScope().clear();
        menuSectionDaoConfig.getIdentityScope().clear();
        optionElementDaoConfig.getIdentityScope().clear();
        restaurantDaoConfig.getIdentityScope().clear();
        restaurantDetailsDaoConfig.getIdentityScope().clear();
        restaurantToCuisineDaoConfig.getIdentityScope().clear();
        sectionItemDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the same instance on every call for the lifetime of the session.
     */
    public AdminUrlDao getAdminUrlDao() {
        return adminUrlDao;
    }

    public CuisineTypeDao getCuisineTypeDao() {
        return cuisineTypeDao;
    }

    public FavoritesDao getFavoritesDao() {
        return favoritesDao;
    }

    public ItemOptionDao getItemOptionDao() {
        return itemOptionDao;
    }

    public MenuDao getMenuDao() {
        return menuDao;
    }

    public MenuSectionDao getMenuSectionDao() {
        return menuSectionDao;
    }

    public OptionElementDao getOptionElementDao() {
        return optionElementDao;
    }

    public RestaurantDao getRestaurantDao() {
        return restaurantDao;
    }

    public RestaurantDetailsDao getRestaurantDetailsDao() {
        return restaurantDetailsDao;
    }

    public RestaurantToCuisineDao getRestaurantToCuisineDao() {
        return restaurantToCuisineDao;
    }

    public SectionItemDao getSectionItemDao() {
        return sectionItemDao;
    }

}
