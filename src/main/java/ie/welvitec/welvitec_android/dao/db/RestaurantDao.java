/*
 * Translates between Restaurant objects and rows of the RESTAURANT SQLite table for greenDAO's
 * AbstractDao, keyed by a Long id. The Properties ordinals, the column order in createTable, the
 * 1-based bind indices in bindValues and the cursor offsets in both readEntity methods all
 * describe the same 28 columns in the same order, so a column added or moved must change every one
 * of them together. Writes go through bindValues, which leaves null fields unbound so they are
 * stored as SQL NULL. Reads turn NULL back into null and 0 or 1 integers back into Booleans. After
 * an insert, updateKeyAfterInsert copies the SQLite row id into the entity.
 */
package ie.welvitec.welvitec_android.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import ie.welvitec.welvitec_android.dao.model.Restaurant;

/** 
 * DAO for table "RESTAURANT".
*/
public class RestaurantDao extends AbstractDao<Restaurant, Long> {

    /**
     * Must match the quoted 'RESTAURANT' name written literally in createTable and dropTable;
     * changing one without the others points the DAO at a different table than the one created or
     * dropped.
     */
    public static final String TABLENAME = "RESTAURANT";

    /**
     * Properties of entity Restaurant.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal equals the cursor offset used in readEntity and is one less than the bind
         * index in bindValues. Id is the only property flagged as primary key and maps to the _id
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VirtualRestaurantId = new Property(1, Long.class, "virtualRestaurantId", false, "VIRTUAL_RESTAURANT_ID");
        public final static Property PhysicalRestaurantId = new Property(2, Long.class, "physicalRestaurantId", false, "PHYSICAL_RESTAURANT_ID");
        public final static Property VirtualRestaurantName = new Property(3, String.class, "virtualRestaurantName", false, "VIRTUAL_RESTAURANT_NAME");
        public final static Property VirtualRestaurantNameNormalized = new Property(4, String.class, "virtualRestaurantNameNormalized", false, "VIRTUAL_RESTAURANT_NAME_NORMALIZED");
        public final static Property MenuVersionNumber = new Property(5, Long.class, "menuVersionNumber", false, "MENU_VERSION_NUMBER");
        /**
         * Boolean properties live in INTEGER columns holding 1 or 0, as bindValues writes them and
         * readEntity reads them back.
         */
        public final static Property Open = new Property(6, Boolean.class, "open", false, "OPEN");
        public final static Property IsoCurrency = new Property(7, String.class, "isoCurrency", false, "ISO_CURRENCY");
        public final static Property DistanceKm = new Property(8, Double.class, "distanceKm", false, "DISTANCE_KM");
        public final static Property UserRating = new Property(9, Double.class, "userRating", false, "USER_RATING");
        /**
         * Integer-typed properties are widened to long for binding and read back with getInt.
         */
        public final static Property UserRatingCount = new Property(10, Integer.class, "userRatingCount", false, "USER_RATING_COUNT");
        public final static Property GeneralRating = new Property(11, Double.class, "generalRating", false, "GENERAL_RATING");
        public final static Property GeneralRatingCount = new Property(12, Integer.class, "generalRatingCount", false, "GENERAL_RATING_COUNT");
        public final static Property TimeZoneCode = new Property(13, String.class, "timeZoneCode", false, "TIME_ZONE_CODE");
        public final static Property PhysicalRestaurantName = new Property(14, String.class, "physicalRestaurantName", false, "PHYSICAL_RESTAURANT_NAME");
        public final static Property PhysicalRestaurantNameNormalized = new Property(15, String.class, "physicalRestaurantNameNormalized", false, "PHYSICAL_RESTAURANT_NAME_NORMALIZED");
        public final static Property SkipToThisPhysicalRestaurant = new Property(16, Boolean.class, "skipToThisPhysicalRestaurant", false, "SKIP_TO_THIS_PHYSICAL_RESTAURANT");
        public final static Property UserOutsideDeliveryZone = new Property(17, Boolean.class, "userOutsideDeliveryZone", false, "USER_OUTSIDE_DELIVERY_ZONE");
        public final static Property FreeDelivery = new Property(18, Boolean.class, "freeDelivery", false, "FREE_DELIVERY");
        public final static Property DeliveryNote = new Property(19, String.class, "deliveryNote", false, "DELIVERY_NOTE");
        public final static Property SkipToThisVirtualRestaurant = new Property(20, Boolean.class, "skipToThisVirtualRestaurant", false, "SKIP_TO_THIS_VIRTUAL_RESTAURANT");
        public final static Property IsPickupType = new Property(21, Boolean.class, "isPickupType", false, "IS_PICKUP_TYPE");
        public final static Property RequireCustomerName = new Property(22, Boolean.class, "requireCustomerName", false, "REQUIRE_CUSTOMER_NAME");
        public final static Property DisplayOrder = new Property(23, Integer.class, "displayOrder", false, "DISPLAY_ORDER");
        public final static Property VersionGuid = new Property(24, String.class, "versionGuid", false, "VERSION_GUID");
        public final static Property MenuId = new Property(25, String.class, "menuId", false, "MENU_ID");
        public final static Property MenuUrl = new Property(26, String.class, "menuUrl", false, "MENU_URL");
        public final static Property HasConcessionStore = new Property(27, Boolean.class, "hasConcessionStore", false, "HAS_CONCESSION_STORE");
    };


    /**
     * Builds the DAO from its table configuration alone, with no session passed to the base class.
     */
    public RestaurantDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the owning DaoSession to the base class along with the configuration.
     */
    public RestaurantDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'RESTAURANT'
        // (...), so calling it on a database that already has the table does nothing. With false,
        // an existing table makes execSQL throw an SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias for the row id.
        // Inserting NULL there lets SQLite assign the key, which updateKeyAfterInsert later copies
        // back. Booleans use INTEGER and doubles use REAL, and every column other than _id is
        // nullable with no default.
        db.execSQL("CREATE TABLE " + constraint + "'RESTAURANT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'VIRTUAL_RESTAURANT_ID' INTEGER," + // 1: virtualRestaurantId
                "'PHYSICAL_RESTAURANT_ID' INTEGER," + // 2: physicalRestaurantId
                "'VIRTUAL_RESTAURANT_NAME' TEXT," + // 3: virtualRestaurantName
                "'VIRTUAL_RESTAURANT_NAME_NORMALIZED' TEXT," + // 4: virtualRestaurantNameNormalized
                "'MENU_VERSION_NUMBER' INTEGER," + // 5: menuVersionNumber
                "'OPEN' INTEGER," + // 6: open
                "'ISO_CURRENCY' TEXT," + // 7: isoCurrency
                "'DISTANCE_KM' REAL," + // 8: distanceKm
                "'USER_RATING' REAL," + // 9: userRating
                "'USER_RATING_COUNT' INTEGER," + // 10: userRatingCount
                "'GENERAL_RATING' REAL," + // 11: generalRating
                "'GENERAL_RATING_COUNT' INTEGER," + // 12: generalRatingCount
                "'TIME_ZONE_CODE' TEXT," + // 13: timeZoneCode
                "'PHYSICAL_RESTAURANT_NAME' TEXT," + // 14: physicalRestaurantName
                "'PHYSICAL_RESTAURANT_NAME_NORMALIZED' TEXT," + // 15: physicalRestaurantNameNormalized
                "'SKIP_TO_THIS_PHYSICAL_RESTAURANT' INTEGER," + // 16: skipToThisPhysicalRestaurant
                "'USER_OUTSIDE_DELIVERY_ZONE' INTEGER," + // 17: userOutsideDeliveryZone
                "'FREE_DELIVERY' INTEGER," + // 18: freeDelivery
                "'DELIVERY_NOTE' TEXT," + // 19: deliveryNote
                "'SKIP_TO_THIS_VIRTUAL_RESTAURANT' INTEGER," + // 20: skipToThisVirtualRestaurant
                "'IS_PICKUP_TYPE' INTEGER," + // 21: isPickupType
                "'REQUIRE_CUSTOMER_NAME' INTEGER," + // 22: requireCustomerName
                "'DISPLAY_ORDER' INTEGER," + // 23: displayOrder
                "'VERSION_GUID' TEXT," + // 24: versionGuid
                "'MENU_ID' TEXT," + // 25: menuId
                "'MENU_URL' TEXT," + // 26: menuUrl
                "'HAS_CONCESSION_STORE' INTEGER);"); // 27: hasConcessionStore
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS 'RESTAURANT', which tolerates a missing table;
        // false makes execSQL throw when the table is absent. Either way every stored restaurant
        // row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RESTAURANT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Restaurant entity) {
        // Clearing first resets every parameter to NULL. A field that is null on this entity
        // therefore cannot keep a value left over from an entity bound earlier to the same
        // statement. The null checks below rely on this instead of calling bindNull.
        stmt.clearBindings();
 
        // Bind indices are 1-based, so each field's index is its Properties ordinal plus one: id,
        // with ordinal 0, binds to 1, and hasConcessionStore, with ordinal 27, binds to 28. A null
        // id stays NULL, which lets SQLite pick the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long virtualRestaurantId = entity.getVirtualRestaurantId();
        if (virtualRestaurantId != null) {
            stmt.bindLong(2, virtualRestaurantId);
        }
 
        Long physicalRestaurantId = entity.getPhysicalRestaurantId();
        if (physicalRestaurantId != null) {
            stmt.bindLong(3, physicalRestaurantId);
        }
 
        String virtualRestaurantName = entity.getVirtualRestaurantName();
        if (virtualRestaurantName != null) {
            stmt.bindString(4, virtualRestaurantName);
        }
 
        String virtualRestaurantNameNormalized = entity.getVirtualRestaurantNameNormalized();
        if (virtualRestaurantNameNormalized != null) {
            stmt.bindString(5, virtualRestaurantNameNormalized);
        }
 
        Long menuVersionNumber = entity.getMenuVersionNumber();
        if (menuVersionNumber != null) {
            stmt.bindLong(6, menuVersionNumber);
        }
 
        Boolean open = entity.getOpen();
        if (open != null) {
            // true is stored as 1 and false as 0; the same pattern repeats for every Boolean field
            // below.
            stmt.bindLong(7, open ? 1L: 0L);
        }
 
        String isoCurrency = entity.getIsoCurrency();
        if (isoCurrency != null) {
            stmt.bindString(8, isoCurrency);
        }
 
        Double distanceKm = entity.getDistanceKm();
        if (distanceKm != null) {
            stmt.bindDouble(9, distanceKm);
        }
 
        Double userRating = entity.getUserRating();
        if (userRating != null) {
            stmt.bindDouble(10, userRating);
        }
 
        Integer userRatingCount = entity.getUserRatingCount();
        if (userRatingCount != null) {
            // The Integer unboxes and widens to long for bindLong, so a count of 42 is stored as
            // the INTEGER 42.
            stmt.bindLong(11, userRatingCount);
        }
 
        Double generalRating = entity.getGeneralRating();
        if (generalRating != null) {
            stmt.bindDouble(12, generalRating);
        }
 
        Integer generalRatingCount = entity.getGeneralRatingCount();
        if (generalRatingCount != null) {
            stmt.bindLong(13, generalRatingCount);
        }
 
        String timeZoneCode = entity.getTimeZoneCode();
        if (timeZoneCode != null) {
            stmt.bindString(14, timeZoneCode);
        }
 
        String physicalRestaurantName = entity.getPhysicalRestaurantName();
        if (physicalRestaurantName != null) {
            stmt.bindString(15, physicalRestaurantName);
        }
 
        String physicalRestaurantNameNormalized = entity.getPhysicalRestaurantNameNormalized();
        if (physicalRestaurantNameNormalized != null) {
            stmt.bindString(16, physicalRestaurantNameNormalized);
        }
 
        Boolean skipToThisPhysicalRestaurant = entity.getSkipToThisPhysicalRestaurant();
        if (skipToThisPhysicalRestaurant != null) {
            stmt.bindLong(17, skipToThisPhysicalRestaurant ? 1L: 0L);
        }
 
        Boolean userOutsideDeliveryZone = entity.getUserOutsideDeliveryZone();
        if (userOutsideDeliveryZone != null) {
            stmt.bindLong(18, userOutsideDeliveryZone ? 1L: 0L);
        }
 
        Boolean freeDelivery = entity.getFreeDelivery();
        if (freeDelivery != null) {
            stmt.bindLong(19, freeDelivery ? 1L: 0L);
        }
 
        String deliveryNote = entity.getDeliveryNote();
        if (deliveryNote != null) {
            stmt.bindString(20, deliveryNote);
        }
 
        Boolean skipToThisVirtualRestaurant = entity.getSkipToThisVirtualRestaurant();
        if (skipToThisVirtualRestaurant != null) {
            stmt.bindLong(21, skipToThisVirtualRestaurant ? 1L: 0L);
        }
 
        Boolean isPickupType = entity.getIsPickupType();
        if (isPickupType != null) {
            stmt.bindLong(22, isPickupType ? 1L: 0L);
        }
 
        Boolean requireCustomerName = entity.getRequireCustomerName();
        if (requireCustomerName != null) {
            stmt.bindLong(23, requireCustomerName ? 1L: 0L);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(24, displayOrder);
        }
 
        String versionGuid = entity.getVersionGuid();
        if (versionGuid != null) {
            stmt.bindString(25, versionGuid);
        }
 
        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(26, menuId);
        }
 
        String menuUrl = entity.getMenuUrl();
        if (menuUrl != null) {
            stmt.bindString(27, menuUrl);
        }
 
        Boolean hasConcessionStore = entity.getHasConcessionStore();
        if (hasConcessionStore != null) {
            // Index 28 is the last parameter and matches the 28 columns declared in createTable.
            stmt.bindLong(28, hasConcessionStore ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset is read, so a caller can obtain an entity's id without
        // building the whole object. isNull is checked first because getLong alone cannot express
        // a missing value, so a NULL id comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Restaurant readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's first column sits. With offset 3, the id
        // comes from column 3 and hasConcessionStore from column 30. The arguments must follow the
        // Restaurant constructor's parameter order exactly. Booleans are read with getShort and
        // compared with zero, so any nonzero stored value, such as 2, reads as true.
        Restaurant entity = new Restaurant( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // virtualRestaurantId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // physicalRestaurantId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // virtualRestaurantName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // virtualRestaurantNameNormalized
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // menuVersionNumber
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // open
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // isoCurrency
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // distanceKm
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // userRating
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // userRatingCount
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // generalRating
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // generalRatingCount
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // timeZoneCode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // physicalRestaurantName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // physicalRestaurantNameNormalized
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // skipToThisPhysicalRestaurant
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // userOutsideDeliveryZone
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // freeDelivery
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // deliveryNote
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // skipToThisVirtualRestaurant
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // isPickupType
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // requireCustomerName
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // displayOrder
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // versionGuid
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // menuId
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // menuUrl
            cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0 // hasConcessionStore
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Restaurant entity, int offset) {
        // Uses the same column mapping as the constructor-based readEntity, but overwrites each
        // field of an existing Restaurant in place. Fields whose column is NULL are set to null as
        // well, so no earlier value survives the call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVirtualRestaurantId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPhysicalRestaurantId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setVirtualRestaurantName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVirtualRestaurantNameNormalized(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMenuVersionNumber(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        // The stored 1 or 0 comes back as a Boolean, and NULL stays null rather than becoming
        // false.
        entity.setOpen(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setIsoCurrency(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDistanceKm(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setUserRating(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        // getInt matches the Integer field type; values in this column were bound from an Integer,
        // so they fit in an int.
        entity.setUserRatingCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setGeneralRating(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setGeneralRatingCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTimeZoneCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPhysicalRestaurantName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPhysicalRestaurantNameNormalized(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSkipToThisPhysicalRestaurant(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setUserOutsideDeliveryZone(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setFreeDelivery(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setDeliveryNote(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSkipToThisVirtualRestaurant(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setIsPickupType(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setRequireCustomerName(cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0);
        entity.setDisplayOrder(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setVersionGuid(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMenuId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMenuUrl(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setHasConcessionStore(cursor.isNull(offset + 27) ? null : cursor.getShort(offset + 27) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Restaurant entity, long rowId) {
        // rowId is the id SQLite reports for the inserted row. Writing it into the entity means a
        // Restaurant inserted with a null id ends up carrying its generated key. For example, if
        // the largest existing id is 7, the new row usually gets 8.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Restaurant entity) {
        // A null entity yields a null key instead of throwing. An entity whose id was never set
        // also yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class the entity may be modified, which lets it write the
        // generated key back through updateKeyAfterInsert after an insert.
        return true;
    }
    
}
