/*
 * Maps SectionItem objects to rows of the SECTION_ITEM SQLite table on top of greenDAO's
 * AbstractDao. The static createTable and dropTable methods manage the schema, bindValues writes
 * an entity's seventeen fields into an insert or update statement, and the readEntity and readKey
 * overloads turn a cursor row back into an entity. Column position is shared by the Properties
 * ordinals, the CREATE TABLE column list, the 1-based bind indexes and the 0-based cursor offsets,
 * so a column added or moved in one place must be changed at the same position in all four.
 * Booleans are stored as INTEGER 0 or 1, and a null field becomes SQL NULL.
 */
package ie.welvitec.welvitec_android.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import ie.welvitec.welvitec_android.dao.model.SectionItem;

/** 
 * DAO for table "SECTION_ITEM".
*/
public class SectionItemDao extends AbstractDao<SectionItem, Long> {

    /**
     * The same table name is written as a literal in createTable and dropTable, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "SECTION_ITEM";

    /**
     * Properties of entity SectionItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark this as the primary key, stored in column "_id"; the
         * ordinal is the cursor offset, and the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property SpicinessRating = new Property(3, Double.class, "spicinessRating", false, "SPICINESS_RATING");
        public final static Property Price = new Property(4, Double.class, "price", false, "PRICE");
        public final static Property DisplayOrder = new Property(5, Integer.class, "displayOrder", false, "DISPLAY_ORDER");
        public final static Property Deleted = new Property(6, Boolean.class, "deleted", false, "DELETED");
        public final static Property Alcohol = new Property(7, Boolean.class, "alcohol", false, "ALCOHOL");
        public final static Property TagsStr = new Property(8, String.class, "tagsStr", false, "TAGS_STR");
        public final static Property Available = new Property(9, Boolean.class, "available", false, "AVAILABLE");
        public final static Property Ratio = new Property(10, Double.class, "ratio", false, "RATIO");
        public final static Property ImageUrl = new Property(11, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property PriceCanIncrease = new Property(12, Boolean.class, "priceCanIncrease", false, "PRICE_CAN_INCREASE");
        public final static Property TaxValue = new Property(13, Double.class, "taxValue", false, "TAX_VALUE");
        public final static Property CellLayoutType = new Property(14, Integer.class, "cellLayoutType", false, "CELL_LAYOUT_TYPE");
        /**
         * The property name is "ActualPrice" with a capital A, unlike the others, so anything that
         * refers to this property by name must use that spelling.
         */
        public final static Property ActualPrice = new Property(15, Double.class, "ActualPrice", false, "ACTUAL_PRICE");
        /**
         * Stored as a plain INTEGER column; the table declares no foreign key on it, so SQLite
         * does not check that the referenced section exists.
         */
        public final static Property MenuSectionId = new Property(16, Long.class, "menuSectionId", false, "MENU_SECTION_ID");
    };

    /**
     * Stays null when the DAO is built with the one-argument constructor, and attachEntity then
     * hands null to each entity.
     */
    private DaoSession daoSession;


    /**
     * Creates the DAO without a session, so entities attached through it receive a null session.
     */
    public SectionItemDao(DaoConfig config) {
        super(config);
    }
    
    public SectionItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A column declared exactly INTEGER PRIMARY KEY is SQLite's rowid alias, so inserting a
        // row with a null _id makes SQLite assign the next id.
        db.execSQL("CREATE TABLE " + constraint + "'SECTION_ITEM' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'DESCRIPTION' TEXT," + // 2: description
                "'SPICINESS_RATING' REAL," + // 3: spicinessRating
                "'PRICE' REAL," + // 4: price
                "'DISPLAY_ORDER' INTEGER," + // 5: displayOrder
                "'DELETED' INTEGER," + // 6: deleted
                "'ALCOHOL' INTEGER," + // 7: alcohol
                "'TAGS_STR' TEXT," + // 8: tagsStr
                "'AVAILABLE' INTEGER," + // 9: available
                "'RATIO' REAL," + // 10: ratio
                "'IMAGE_URL' TEXT," + // 11: imageUrl
                "'PRICE_CAN_INCREASE' INTEGER," + // 12: priceCanIncrease
                "'TAX_VALUE' REAL," + // 13: taxValue
                "'CELL_LAYOUT_TYPE' INTEGER," + // 14: cellLayoutType
                "'ACTUAL_PRICE' REAL," + // 15: ActualPrice
                "'MENU_SECTION_ID' INTEGER);"); // 16: menuSectionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, execSQL throws an SQLException when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SECTION_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SectionItem entity) {
        // The statement is reused across entities, and a null field is simply left unbound below;
        // without clearing, that slot would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // A null id is left unbound and so inserted as NULL, which lets SQLite choose the rowid
        // that updateKeyAfterInsert later copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
 
        Double spicinessRating = entity.getSpicinessRating();
        if (spicinessRating != null) {
            stmt.bindDouble(4, spicinessRating);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(5, price);
        }
 
        // The Integer is widened to long because SQLiteStatement binds integers only as long.
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(6, displayOrder);
        }
 
        // True is stored as 1 and false as 0; the read methods turn any nonzero value back into
        // true.
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(7, deleted ? 1L: 0L);
        }
 
        Boolean alcohol = entity.getAlcohol();
        if (alcohol != null) {
            stmt.bindLong(8, alcohol ? 1L: 0L);
        }
 
        String tagsStr = entity.getTagsStr();
        if (tagsStr != null) {
            stmt.bindString(9, tagsStr);
        }
 
        Boolean available = entity.getAvailable();
        if (available != null) {
            stmt.bindLong(10, available ? 1L: 0L);
        }
 
        Double ratio = entity.getRatio();
        if (ratio != null) {
            stmt.bindDouble(11, ratio);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(12, imageUrl);
        }
 
        Boolean priceCanIncrease = entity.getPriceCanIncrease();
        if (priceCanIncrease != null) {
            stmt.bindLong(13, priceCanIncrease ? 1L: 0L);
        }
 
        Double taxValue = entity.getTaxValue();
        if (taxValue != null) {
            stmt.bindDouble(14, taxValue);
        }
 
        Integer cellLayoutType = entity.getCellLayoutType();
        if (cellLayoutType != null) {
            stmt.bindLong(15, cellLayoutType);
        }
 
        Double actualPrice = entity.getActualPrice();
        if (actualPrice != null) {
            stmt.bindDouble(16, actualPrice);
        }
 
        Long menuSectionId = entity.getMenuSectionId();
        if (menuSectionId != null) {
            stmt.bindLong(17, menuSectionId);
        }
    }

    /**
     * Runs when AbstractDao attaches a loaded or inserted entity; besides the base work, it gives
     * the entity this DAO's session, which may be null.
     */
    @Override
    protected void attachEntity(SectionItem entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset and returns null when that column holds
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SectionItem readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order exactly. The offset allows reading
        // when this entity's columns do not start at column 0, as in a joined query: with offset
        // 5, id comes from column 5 and menuSectionId from column 21. A NULL column gives a null
        // field instead of 0 or false.
        SectionItem entity = new SectionItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // spicinessRating
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // price
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // displayOrder
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // deleted
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // alcohol
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tagsStr
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // available
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // ratio
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // imageUrl
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // priceCanIncrease
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // taxValue
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // cellLayoutType
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // ActualPrice
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16) // menuSectionId
        );
        // A new instance is returned on every call; the caller decides whether to cache or attach
        // it.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SectionItem entity, int offset) {
        // Refreshes an existing instance in place, overwriting every field, including setting it
        // to null where the column is NULL, so no value from before the read survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSpicinessRating(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setPrice(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setDisplayOrder(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // Any nonzero stored value reads as true, for example 2 gives true, matching the 1/0
        // written by bindValues.
        entity.setDeleted(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setAlcohol(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setTagsStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAvailable(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setRatio(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setImageUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPriceCanIncrease(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setTaxValue(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setCellLayoutType(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setActualPrice(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setMenuSectionId(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SectionItem entity, long rowId) {
        // Copies the rowid returned by the insert into the entity; because _id is the rowid alias,
        // this is the row's primary key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SectionItem entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type can be updated in place.
        return true;
    }
    
}
