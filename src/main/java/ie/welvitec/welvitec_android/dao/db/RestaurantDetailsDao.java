/*
 * Maps RestaurantDetails entities to and from rows of a 37-column SQLite table through greenDAO's
 * AbstractDao base class, keyed by a Long id. The static createTable and dropTable methods manage
 * the schema. bindValues writes an entity into a compiled statement for insert or update, and
 * readKey plus both readEntity overloads turn a cursor row back into a key or an entity. Every one
 * of these steps depends on a single shared column order: a field's position in Properties, in the
 * CREATE TABLE list, in the bind index and in the cursor offset must all line up. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity, and getKey reads it back.
 */
package ie.welvitec.welvitec_android.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import ie.welvitec.welvitec_android.dao.model.RestaurantDetails;

/** 
 * DAO for table "RESTAURANT_DETAILS".
*/
public class RestaurantDetailsDao extends AbstractDao<RestaurantDetails, Long> {

    /**
     * Table name that the statements in createTable and dropTable spell out literally, so changing
     * it here alone would not rename the table those methods create or drop.
     */
    public static final String TABLENAME = "RESTAURANT_DETAILS";

    /**
     * Properties of entity RestaurantDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity field name, primary-key flag and
         * column name. The ordinal is the zero-based column position that readEntity adds to its
         * offset, and bindValues binds at ordinal + 1. Id is the only property flagged as primary
         * key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VirtualRestaurantId = new Property(1, Long.class, "virtualRestaurantId", false, "VIRTUAL_RESTAURANT_ID");
        public final static Property PhysicalRestaurantId = new Property(2, Long.class, "physicalRestaurantId", false, "PHYSICAL_RESTAURANT_ID");
        /**
         * Integer properties such as this one are stored in INTEGER columns, bound with bindLong
         * and read back with getInt.
         */
        public final static Property DeliveryType = new Property(3, Integer.class, "deliveryType", false, "DELIVERY_TYPE");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property MinOrder = new Property(5, Double.class, "minOrder", false, "MIN_ORDER");
        public final static Property PhoneNumber = new Property(6, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property DisplayPhoneNumber = new Property(7, String.class, "displayPhoneNumber", false, "DISPLAY_PHONE_NUMBER");
        /**
         * Boolean properties have no native SQLite type, so they are stored as INTEGER 1 or 0 and
         * read back as true for any nonzero value.
         */
        public final static Property Open = new Property(8, Boolean.class, "open", false, "OPEN");
        public final static Property OpenTimeHour = new Property(9, Integer.class, "openTimeHour", false, "OPEN_TIME_HOUR");
        public final static Property OpenTimeMinute = new Property(10, Integer.class, "openTimeMinute", false, "OPEN_TIME_MINUTE");
        public final static Property OpenTimeMessage = new Property(11, String.class, "openTimeMessage", false, "OPEN_TIME_MESSAGE");
        public final static Property AcceptCardOrders = new Property(12, Boolean.class, "acceptCardOrders", false, "ACCEPT_CARD_ORDERS");
        public final static Property AcceptCashOrders = new Property(13, Boolean.class, "acceptCashOrders", false, "ACCEPT_CASH_ORDERS");
        public final static Property MenuMessage = new Property(14, String.class, "menuMessage", false, "MENU_MESSAGE");
        public final static Property PppImageUrl = new Property(15, String.class, "pppImageUrl", false, "PPP_IMAGE_URL");
        public final static Property ChefNote = new Property(16, String.class, "chefNote", false, "CHEF_NOTE");
        public final static Property DeliveryFee = new Property(17, Double.class, "deliveryFee", false, "DELIVERY_FEE");
        public final static Property PhysicalAddress = new Property(18, String.class, "physicalAddress", false, "PHYSICAL_ADDRESS");
        public final static Property PercentVat = new Property(19, Double.class, "percentVat", false, "PERCENT_VAT");
        public final static Property FixedVat = new Property(20, Double.class, "fixedVat", false, "FIXED_VAT");
        public final static Property PercentVatCash = new Property(21, Double.class, "percentVatCash", false, "PERCENT_VAT_CASH");
        public final static Property FixedVatCash = new Property(22, Double.class, "fixedVatCash", false, "FIXED_VAT_CASH");
        /**
         * Long counts are bound with bindLong and read with getLong, so they keep their full
         * 64-bit range, unlike the Integer properties, which are narrowed by getInt.
         */
        public final static Property SecondsUntilRestaurantOpens = new Property(23, Long.class, "secondsUntilRestaurantOpens", false, "SECONDS_UNTIL_RESTAURANT_OPENS");
        public final static Property SecondsUntilRestaurantCloses = new Property(24, Long.class, "secondsUntilRestaurantCloses", false, "SECONDS_UNTIL_RESTAURANT_CLOSES");
        public final static Property PreorderTimes = new Property(25, String.class, "preorderTimes", false, "PREORDER_TIMES");
        public final static Property PreorderTimesRequireExplicitSelect = new Property(26, Boolean.class, "preorderTimesRequireExplicitSelect", false, "PREORDER_TIMES_REQUIRE_EXPLICIT_SELECT");
        public final static Property PickupLocationType = new Property(27, String.class, "pickupLocationType", false, "PICKUP_LOCATION_TYPE");
        public final static Property AllowPreOrdersAndTableService = new Property(28, Boolean.class, "allowPreOrdersAndTableService", false, "ALLOW_PRE_ORDERS_AND_TABLE_SERVICE");
        public final static Property DisplayTax = new Property(29, Boolean.class, "displayTax", false, "DISPLAY_TAX");
        public final static Property TaxType = new Property(30, Integer.class, "taxType", false, "TAX_TYPE");
        public final static Property Latitude = new Property(31, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(32, Double.class, "longitude", false, "LONGITUDE");
        public final static Property TableServiceCategory = new Property(33, Integer.class, "tableServiceCategory", false, "TABLE_SERVICE_CATEGORY");
        public final static Property DeliveryFeeTaxAmount = new Property(34, Double.class, "deliveryFeeTaxAmount", false, "DELIVERY_FEE_TAX_AMOUNT");
        public final static Property TipTaxRate = new Property(35, Double.class, "tipTaxRate", false, "TIP_TAX_RATE");
        public final static Property PickupLocationOptions = new Property(36, Double.class, "pickupLocationOptions", false, "PICKUP_LOCATION_OPTIONS");
    }


    /**
     * Builds the DAO from a column and statement configuration alone, without a session.
     */
    public RestaurantDetailsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the constructor above, but also hands the owning DaoSession to the base class.
     */
    public RestaurantDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Adds SQLite's "IF NOT EXISTS" guard when asked. With the guard, calling this on a
        // database that already has the table does nothing; without it, the CREATE fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list must keep the same order as the Properties ordinals, since the reads and
        // binds below address columns by position only. Declaring '_id' as INTEGER PRIMARY KEY
        // makes it SQLite's rowid, so an insert with a null id receives an auto-assigned value.
        db.execSQL("CREATE TABLE " + constraint + "'RESTAURANT_DETAILS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'VIRTUAL_RESTAURANT_ID' INTEGER," + // 1: virtualRestaurantId
                "'PHYSICAL_RESTAURANT_ID' INTEGER," + // 2: physicalRestaurantId
                "'DELIVERY_TYPE' INTEGER," + // 3: deliveryType
                "'NAME' TEXT," + // 4: name
                "'MIN_ORDER' REAL," + // 5: minOrder
                "'PHONE_NUMBER' TEXT," + // 6: phoneNumber
                "'DISPLAY_PHONE_NUMBER' TEXT," + // 7: displayPhoneNumber
                "'OPEN' INTEGER," + // 8: open
                "'OPEN_TIME_HOUR' INTEGER," + // 9: openTimeHour
                "'OPEN_TIME_MINUTE' INTEGER," + // 10: openTimeMinute
                "'OPEN_TIME_MESSAGE' TEXT," + // 11: openTimeMessage
                "'ACCEPT_CARD_ORDERS' INTEGER," + // 12: acceptCardOrders
                "'ACCEPT_CASH_ORDERS' INTEGER," + // 13: acceptCashOrders
                "'MENU_MESSAGE' TEXT," + // 14: menuMessage
                "'PPP_IMAGE_URL' TEXT," + // 15: pppImageUrl
                "'CHEF_NOTE' TEXT," + // 16: chefNote
                "'DELIVERY_FEE' REAL," + // 17: deliveryFee
                "'PHYSICAL_ADDRESS' TEXT," + // 18: physicalAddress
                "'PERCENT_VAT' REAL," + // 19: percentVat
                "'FIXED_VAT' REAL," + // 20: fixedVat
                "'PERCENT_VAT_CASH' REAL," + // 21: percentVatCash
                "'FIXED_VAT_CASH' REAL," + // 22: fixedVatCash
                "'SECONDS_UNTIL_RESTAURANT_OPENS' INTEGER," + // 23: secondsUntilRestaurantOpens
                "'SECONDS_UNTIL_RESTAURANT_CLOSES' INTEGER," + // 24: secondsUntilRestaurantCloses
                "'PREORDER_TIMES' TEXT," + // 25: preorderTimes
                "'PREORDER_TIMES_REQUIRE_EXPLICIT_SELECT' INTEGER," + // 26: preorderTimesRequireExplicitSelect
                "'PICKUP_LOCATION_TYPE' TEXT," + // 27: pickupLocationType
                "'ALLOW_PRE_ORDERS_AND_TABLE_SERVICE' INTEGER," + // 28: allowPreOrdersAndTableService
                "'DISPLAY_TAX' INTEGER," + // 29: displayTax
                "'TAX_TYPE' INTEGER," + // 30: taxType
                "'LATITUDE' REAL," + // 31: latitude
                "'LONGITUDE' REAL," + // 32: longitude
                "'TABLE_SERVICE_CATEGORY' INTEGER," + // 33: tableServiceCategory
                "'DELIVERY_FEE_TAX_AMOUNT' REAL," + // 34: deliveryFeeTaxAmount
                "'TIP_TAX_RATE' REAL," + // 35: tipTaxRate
                "'PICKUP_LOCATION_OPTIONS' TEXT);"); // 36: pickupLocationOptions
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw. With it
        // true, that case becomes a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RESTAURANT_DETAILS'";
        db.execSQL(sql);
    }

    /**
     * Fills the compiled insert or update statement from the entity. Bind indexes are 1-based
     * while Property ordinals are 0-based, so each field is bound at ordinal + 1; for example,
     * name has ordinal 4 and is bound at index 5.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, RestaurantDetails entity) {
        // Clearing first matters because the compiled statement can be reused across entities.
        // Every field that is null here is simply left unbound, and a cleared parameter binds as
        // SQL NULL, so no value from an earlier entity can leak into this row.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which lets SQLite pick the rowid for '_id' on
        // insert.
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
 
        Integer deliveryType = entity.getDeliveryType();
        if (deliveryType != null) {
            // bindLong widens the Integer, so no value is lost on the way in.
            stmt.bindLong(4, deliveryType);
        }
 
        String name = entity.getName();
        if (name != null) {
            // Strings go in through bindString unchanged, and an empty string is stored as an
            // empty TEXT value, not as NULL.
            stmt.bindString(5, name);
        }
 
        Double minOrder = entity.getMinOrder();
        if (minOrder != null) {
            stmt.bindDouble(6, minOrder);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(7, phoneNumber);
        }
 
        String displayPhoneNumber = entity.getDisplayPhoneNumber();
        if (displayPhoneNumber != null) {
            stmt.bindString(8, displayPhoneNumber);
        }
 
        Boolean open = entity.getOpen();
        if (open != null) {
            // true is stored as 1 and false as 0, and a null Boolean stays NULL, so the column can
            // hold three distinct states.
            stmt.bindLong(9, open ? 1L: 0L);
        }
 
        Integer openTimeHour = entity.getOpenTimeHour();
        if (openTimeHour != null) {
            stmt.bindLong(10, openTimeHour);
        }
 
        Integer openTimeMinute = entity.getOpenTimeMinute();
        if (openTimeMinute != null) {
            stmt.bindLong(11, openTimeMinute);
        }
 
        String openTimeMessage = entity.getOpenTimeMessage();
        if (openTimeMessage != null) {
            stmt.bindString(12, openTimeMessage);
        }
 
        Boolean acceptCardOrders = entity.getAcceptCardOrders();
        if (acceptCardOrders != null) {
            stmt.bindLong(13, acceptCardOrders ? 1L: 0L);
        }
 
        Boolean acceptCashOrders = entity.getAcceptCashOrders();
        if (acceptCashOrders != null) {
            stmt.bindLong(14, acceptCashOrders ? 1L: 0L);
        }
 
        String menuMessage = entity.getMenuMessage();
        if (menuMessage != null) {
            stmt.bindString(15, menuMessage);
        }
 
        String pppImageUrl = entity.getPppImageUrl();
        if (pppImageUrl != null) {
            stmt.bindString(16, pppImageUrl);
        }
 
        String chefNote = entity.getChefNote();
        if (chefNote != null) {
            stmt.bindString(17, chefNote);
        }
 
        Double deliveryFee = entity.getDeliveryFee();
        if (deliveryFee != null) {
            // Double amounts are bound with bindDouble into REAL columns, and null is kept as NULL
            // rather than turned into 0.0.
            stmt.bindDouble(18, deliveryFee);
        }
 
        String physicalAddress = entity.getPhysicalAddress();
        if (physicalAddress != null) {
            stmt.bindString(19, physicalAddress);
        }
 
        Double percentVat = entity.getPercentVat();
        if (percentVat != null) {
            stmt.bindDouble(20, percentVat);
        }
 
        Double fixedVat = entity.getFixedVat();
        if (fixedVat != null) {
            stmt.bindDouble(21, fixedVat);
        }
 
        Double percentVatCash = entity.getPercentVatCash();
        if (percentVatCash != null) {
            stmt.bindDouble(22, percentVatCash);
        }
 
        Double fixedVatCash = entity.getFixedVatCash();
        if (fixedVatCash != null) {
            stmt.bindDouble(23, fixedVatCash);
        }
 
        Long secondsUntilRestaurantOpens = entity.getSecondsUntilRestaurantOpens();
        if (secondsUntilRestaurantOpens != null) {
            // Position 24 corresponds to ordinal 23 in Properties, following the same plus-one
            // shift as every other field.
            stmt.bindLong(24, secondsUntilRestaurantOpens);
        }
 
        Long secondsUntilRestaurantCloses = entity.getSecondsUntilRestaurantCloses();
        if (secondsUntilRestaurantCloses != null) {
            stmt.bindLong(25, secondsUntilRestaurantCloses);
        }
 
        String preorderTimes = entity.getPreorderTimes();
        if (preorderTimes != null) {
            stmt.bindString(26, preorderTimes);
        }
 
        Boolean preorderTimesRequireExplicitSelect = entity.getPreorderTimesRequireExplicitSelect();
        if (preorderTimesRequireExplicitSelect != null) {
            stmt.bindLong(27, preorderTimesRequireExplicitSelect ? 1L: 0L);
        }
 
        String pickupLocationType = entity.getPickupLocationType();
        if (pickupLocationType != null) {
            stmt.bindString(28, pickupLocationType);
        }
 
        Boolean allowPreOrdersAndTableService = entity.getAllowPreOrdersAndTableService();
        if (allowPreOrdersAndTableService != null) {
            stmt.bindLong(29, allowPreOrdersAndTableService ? 1L: 0L);
        }
 
        Boolean displayTax = entity.getDisplayTax();
        if (displayTax != null) {
            stmt.bindLong(30, displayTax ? 1L: 0L);
        }
 
        Integer taxType = entity.getTaxType();
        if (taxType != null) {
            stmt.bindLong(31, taxType);
        }
 
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(32, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(33, longitude);
        }
 
        Integer tableServiceCategory = entity.getTableServiceCategory();
        if (tableServiceCategory != null) {
            stmt.bindLong(34, tableServiceCategory);
        }
 
        Double deliveryFeeTaxAmount = entity.getDeliveryFeeTaxAmount();
        if (deliveryFeeTaxAmount != null) {
            stmt.bindDouble(35, deliveryFeeTaxAmount);
        }
 
        Double tipTaxRate = entity.getTipTaxRate();
        if (tipTaxRate != null) {
            stmt.bindDouble(36, tipTaxRate);
        }
 
        String pickupLocationOptions = entity.getPickupLocationOptions();
        if (pickupLocationOptions != null) {
            // This is the last of the 37 parameters, and its index matches column ordinal 36 plus
            // one. A column added later must also be appended here and in both readEntity methods,
            // at matching positions.
            stmt.bindString(37, pickupLocationOptions);
        }
    }

    /**
     * Reads only the primary key of a row whose columns start at the given offset in the cursor.
     * It returns null when '_id' is NULL instead of the 0 that getLong would give.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start anywhere in a wider cursor. With offset 0
        // the key comes from column 0, and with offset 37 it would come from column 37.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row, passing the 37 values to the constructor in ordinal order.
     * That order must match the constructor's parameter order, because the arguments are
     * positional only.
     */
    @Override
    public RestaurantDetails readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so NULL becomes a null field
        // rather than a default 0, 0.0 or false. Boolean columns are read with getShort and
        // compared with 0, so a stored 1, or any other nonzero number, reads as true.
        RestaurantDetails entity = new RestaurantDetails( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // virtualRestaurantId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // physicalRestaurantId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // deliveryType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // minOrder
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phoneNumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // displayPhoneNumber
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // open
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // openTimeHour
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // openTimeMinute
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // openTimeMessage
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // acceptCardOrders
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // acceptCashOrders
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // menuMessage
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pppImageUrl
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // chefNote
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // deliveryFee
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // physicalAddress
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // percentVat
            cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // fixedVat
            cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21), // percentVatCash
            cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22), // fixedVatCash
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // secondsUntilRestaurantOpens
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // secondsUntilRestaurantCloses
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // preorderTimes
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0, // preorderTimesRequireExplicitSelect
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // pickupLocationType
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // allowPreOrdersAndTableService
            cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0, // displayTax
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // taxType
            cursor.isNull(offset + 31) ? null : cursor.getDouble(offset + 31), // latitude
            cursor.isNull(offset + 32) ? null : cursor.getDouble(offset + 32), // longitude
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // tableServiceCategory
            cursor.isNull(offset + 34) ? null : cursor.getDouble(offset + 34), // deliveryFeeTaxAmount
            cursor.isNull(offset + 35) ? null : cursor.getDouble(offset + 35), // tipTaxRate
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36) // pickupLocationOptions
        );
        // The new entity carries whatever the row held, including a null id when '_id' was NULL.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row instead of creating a new one, so
     * after the call the object reflects the stored row exactly. A field whose column is NULL is
     * set to null, not left at its old value.
     */
    @Override
    public void readEntity(Cursor cursor, RestaurantDetails entity, int offset) {
        // Uses the same offset arithmetic as the constructor-based overload; for example, with
        // offset 0, name is read from column 4 and pickupLocationOptions from column 36.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVirtualRestaurantId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPhysicalRestaurantId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDeliveryType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMinOrder(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setPhoneNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDisplayPhoneNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Same boolean decoding as at insert time in reverse: a stored 0 gives false, any nonzero
        // value gives true, and NULL gives null.
        entity.setOpen(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setOpenTimeHour(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setOpenTimeMinute(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setOpenTimeMessage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAcceptCardOrders(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setAcceptCashOrders(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setMenuMessage(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPppImageUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setChefNote(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDeliveryFee(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setPhysicalAddress(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPercentVat(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setFixedVat(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setPercentVatCash(cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21));
        entity.setFixedVatCash(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
        // Long columns use getLong here so that large second counts survive the round trip.
        entity.setSecondsUntilRestaurantOpens(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setSecondsUntilRestaurantCloses(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setPreorderTimes(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setPreorderTimesRequireExplicitSelect(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
        entity.setPickupLocationType(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setAllowPreOrdersAndTableService(cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0);
        entity.setDisplayTax(cursor.isNull(offset + 29) ? null : cursor.getShort(offset + 29) != 0);
        entity.setTaxType(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setLatitude(cursor.isNull(offset + 31) ? null : cursor.getDouble(offset + 31));
        entity.setLongitude(cursor.isNull(offset + 32) ? null : cursor.getDouble(offset + 32));
        entity.setTableServiceCategory(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setDeliveryFeeTaxAmount(cursor.isNull(offset + 34) ? null : cursor.getDouble(offset + 34));
        entity.setTipTaxRate(cursor.isNull(offset + 35) ? null : cursor.getDouble(offset + 35));
        // The setters run in column order. Each one depends only on its own column, though, so
        // their order does not change the result.
        entity.setPickupLocationOptions(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
     }
    
    /**
     * Called after an insert with the row id that SQLite returned. Because '_id' is an INTEGER
     * PRIMARY KEY alias for the rowid, that id is the row's primary key.
     */
    @Override
    protected Long updateKeyAfterInsert(RestaurantDetails entity, long rowId) {
        // Writing the id back lets later updates, deletes and getKey calls find the row. For
        // example, an entity inserted with a null id that SQLite stores as rowid 12 leaves here
        // with id 12.
        entity.setId(rowId);
        // The same value is returned as a Long so the caller can use it as the key.
        return rowId;
    }
    
    /**
     * Returns the entity's primary key, or null for a null entity. An entity that has not been
     * inserted and has no id set also yields null.
     */
    @Override
    public Long getKey(RestaurantDetails entity) {
        // The null check turns a null entity into a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returning true tells the base class that entities of this type may be updated in place, so
     * update and refresh operations are allowed for them.
     */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
