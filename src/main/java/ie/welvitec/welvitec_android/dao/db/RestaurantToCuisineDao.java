/*
 * Maps RestaurantToCuisine link rows to the RESTAURANT_TO_CUISINE table for greenDAO's
 * AbstractDao. Each row pairs a cuisine id with a virtual and a physical restaurant id as plain
 * nullable integers. The table has no unique or foreign key constraints, so the same pairing can
 * be stored more than once. The conversion runs in both directions through bindValues, readKey and
 * the two readEntity methods, and their column order must match.
 */
package ie.welvitec.welvitec_android.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import ie.welvitec.welvitec_android.dao.model.RestaurantToCuisine;

/** 
 * DAO for table "RESTAURANT_TO_CUISINE".
*/
public class RestaurantToCuisineDao extends AbstractDao<RestaurantToCuisine, Long> {

    public static final String TABLENAME = "RESTAURANT_TO_CUISINE";

    /**
     * Properties of entity RestaurantToCuisine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The two restaurant id columns are independent, so a row may set one, both or neither.
         */
        public final static Property VirtualRestaurantId = new Property(1, Long.class, "virtualRestaurantId", false, "VIRTUAL_RESTAURANT_ID");
        public final static Property PhysicalRestaurantId = new Property(2, Long.class, "physicalRestaurantId", false, "PHYSICAL_RESTAURANT_ID");
        public final static Property CuisineId = new Property(3, Long.class, "cuisineId", false, "CUISINE_ID");
    };


    public RestaurantToCuisineDao(DaoConfig config) {
        super(config);
    }
    
    public RestaurantToCuisineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns have no foreign key or unique constraint, so duplicate pairs and ids of rows
        // that do not exist are accepted.
        db.execSQL("CREATE TABLE " + constraint + "'RESTAURANT_TO_CUISINE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'VIRTUAL_RESTAURANT_ID' INTEGER," + // 1: virtualRestaurantId
                "'PHYSICAL_RESTAURANT_ID' INTEGER," + // 2: physicalRestaurantId
                "'CUISINE_ID' INTEGER);"); // 3: cuisineId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RESTAURANT_TO_CUISINE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RestaurantToCuisine entity) {
        // Removes bindings left over from the previous entity so null ids below are inserted as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long virtualRestaurantId = entity.getVirtualRestaurantId();
        if (virtualRestaurantId != null) {
            // Bind index is the cursor offset plus one: virtualRestaurantId is offset 1 and bind
            // index 2.
            stmt.bindLong(2, virtualRestaurantId);
        }
 
        Long physicalRestaurantId = entity.getPhysicalRestaurantId();
        if (physicalRestaurantId != null) {
            stmt.bindLong(3, physicalRestaurantId);
        }
 
        Long cuisineId = entity.getCuisineId();
        if (cuisineId != null) {
            stmt.bindLong(4, cuisineId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RestaurantToCuisine readEntity(Cursor cursor, int offset) {
        // Each id is null-checked first, so a NULL column gives a null Long instead of a number.
        RestaurantToCuisine entity = new RestaurantToCuisine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // virtualRestaurantId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // physicalRestaurantId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // cuisineId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RestaurantToCuisine entity, int offset) {
        // Same column mapping as the constructor path, applied to an existing instance.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVirtualRestaurantId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPhysicalRestaurantId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCuisineId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RestaurantToCuisine entity, long rowId) {
        // Stores the generated key on the entity so later updates or deletes target the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RestaurantToCuisine entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that existing entities can have their fields written back, as the
        // readEntity overload above does.
        return true;
    }
    
}
