/*
 * Defines the database schema in one place. createAllTables and dropAllTables call each table's
 * DAO in turn. OpenHelper creates the tables when SQLite opens a database that has no schema yet,
 * and DevOpenHelper rebuilds them on a version change. A DaoMaster instance registers the same
 * eleven DAO classes on an open database and passes their configurations to each new DaoSession.
 */
package ie.welvitec.welvitec_android.dao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;


/** 
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * OpenHelper passes this to SQLiteOpenHelper; raising it makes SQLiteOpenHelper call onUpgrade
     * on databases created with an older value.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, as onCreate passes it, any table that already exists makes
        // execSQL throw.
        AdminUrlDao.createTable(db, ifNotExists);
        CuisineTypeDao.createTable(db, ifNotExists);
        FavoritesDao.createTable(db, ifNotExists);
        ItemOptionDao.createTable(db, ifNotExists);
        MenuDao.createTable(db, ifNotExists);
        MenuSectionDao.createTable(db, ifNotExists);
        OptionElementDao.createTable(db, ifNotExists);
        RestaurantDao.createTable(db, ifNotExists);
        RestaurantDetailsDao.createTable(db, ifNotExists);
        RestaurantToCuisineDao.createTable(db, ifNotExists);
        SectionItemDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        AdminUrlDao.dropTable(db, ifExists);
        CuisineTypeDao.dropTable(db, ifExists);
        FavoritesDao.dropTable(db, ifExists);
        ItemOptionDao.dropTable(db, ifExists);
        MenuDao.dropTable(db, ifExists);
        MenuSectionDao.dropTable(db, ifExists);
        OptionElementDao.dropTable(db, ifExists);
        RestaurantDao.dropTable(db, ifExists);
        RestaurantDetailsDao.dropTable(db, ifExists);
        RestaurantToCuisineDao.dropTable(db, ifExists);
        SectionItemDao.dropTable(db, ifExists);
    }
    
    /**
     * Leaves onUpgrade to subclasses, so each concrete helper decides how to move from an older
     * SCHEMA_VERSION.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // SQLiteOpenHelper calls onCreate only for a database that has no version yet, so
            // plain CREATE TABLE is enough.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row of every table is lost; IF EXISTS stops this from failing when a table was
            // never created.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Each registered DAO class gets a configuration in daoConfigMap, which every session
        // below receives.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AdminUrlDao.class);
        registerDaoClass(CuisineTypeDao.class);
        registerDaoClass(FavoritesDao.class);
        registerDaoClass(ItemOptionDao.class);
        registerDaoClass(MenuDao.class);
        registerDaoClass(MenuSectionDao.class);
        registerDaoClass(OptionElementDao.class);
        registerDaoClass(RestaurantDao.class);
        registerDaoClass(RestaurantDetailsDao.class);
        registerDaoClass(RestaurantToCuisineDao.class);
        registerDaoClass(SectionItemDao.class);
    }
    
    public DaoSession newSession() {
        // Uses a session-wide identity scope when no type is given.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
