/*
 * Maps OptionElement objects to the OPTION_ELEMENT table for greenDAO's AbstractDao and resolves
 * the to-many link from an item option to its elements. Booleans are stored as INTEGER 0 or 1,
 * Integer and Long fields as INTEGER, and Double fields as REAL, with every field nullable.
 * bindValues writes fields in column order, and both readEntity methods read them back with a null
 * check per column. _queryItemOption_OptionElements builds one shared query on first use, then
 * runs a per-thread copy with the caller's item option id, returning elements sorted by
 * DISPLAY_ORDER.
 */
package ie.welvitec.welvitec_android.dao.db;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import ie.welvitec.welvitec_android.dao.model.OptionElement;

/** 
 * DAO for table "OPTION_ELEMENT".
*/
public class OptionElementDao extends AbstractDao<OptionElement, Long> {

    public static final String TABLENAME = "OPTION_ELEMENT";

    /**
     * Properties of entity OptionElement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Price = new Property(2, Double.class, "price", false, "PRICE");
        /**
         * Boolean properties such as this one and Deleted live in INTEGER columns as 1 or 0.
         */
        public final static Property Available = new Property(3, Boolean.class, "available", false, "AVAILABLE");
        public final static Property DisplayOrder = new Property(4, Integer.class, "displayOrder", false, "DISPLAY_ORDER");
        public final static Property Deleted = new Property(5, Boolean.class, "deleted", false, "DELETED");
        public final static Property TagsStr = new Property(6, String.class, "tagsStr", false, "TAGS_STR");
        public final static Property Ratio = new Property(7, Double.class, "ratio", false, "RATIO");
        public final static Property Imageurl = new Property(8, String.class, "imageurl", false, "IMAGEURL");
        public final static Property NextOption = new Property(9, Long.class, "nextOption", false, "NEXT_OPTION");
        public final static Property TaxValue = new Property(10, Double.class, "taxValue", false, "TAX_VALUE");
        public final static Property CellLayoutType = new Property(11, Integer.class, "cellLayoutType", false, "CELL_LAYOUT_TYPE");
        /**
         * Foreign key column that groups elements under one item option; the relationship query
         * below filters on it.
         */
        public final static Property ItemOptionId = new Property(12, Long.class, "itemOptionId", false, "ITEM_OPTION_ID");
    };

    /**
     * Built lazily on first use and then reused; guarded by the synchronized block in
     * _queryItemOption_OptionElements.
     */
    private Query<OptionElement> itemOption_optionElementsQuery;


    public OptionElementDao(DaoConfig config) {
        super(config);
    }
    
    public OptionElementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Thirteen columns; the trailing numbers give each one's cursor offset, which is its bind
        // index minus one.
        db.execSQL("CREATE TABLE " + constraint + "'OPTION_ELEMENT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'PRICE' REAL," + // 2: price
                "'AVAILABLE' INTEGER," + // 3: available
                "'DISPLAY_ORDER' INTEGER," + // 4: displayOrder
                "'DELETED' INTEGER," + // 5: deleted
                "'TAGS_STR' TEXT," + // 6: tagsStr
                "'RATIO' REAL," + // 7: ratio
                "'IMAGEURL' TEXT," + // 8: imageurl
                "'NEXT_OPTION' INTEGER," + // 9: nextOption
                "'TAX_VALUE' REAL," + // 10: taxValue
                "'CELL_LAYOUT_TYPE' INTEGER," + // 11: cellLayoutType
                "'ITEM_OPTION_ID' INTEGER);"); // 12: itemOptionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OPTION_ELEMENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OptionElement entity) {
        // Clears bindings from the previous entity so each null field below is inserted as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Double price = entity.getPrice();
        if (price != null) {
            stmt.bindDouble(3, price);
        }
 
        Boolean available = entity.getAvailable();
        if (available != null) {
            // true is stored as 1 and false as 0; a null Boolean stays unbound and becomes NULL.
            stmt.bindLong(4, available ? 1L: 0L);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            // The Integer is widened to long for binding; reading it back with getInt returns the
            // same value.
            stmt.bindLong(5, displayOrder);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(6, deleted ? 1L: 0L);
        }
 
        String tagsStr = entity.getTagsStr();
        if (tagsStr != null) {
            stmt.bindString(7, tagsStr);
        }
 
        Double ratio = entity.getRatio();
        if (ratio != null) {
            stmt.bindDouble(8, ratio);
        }
 
        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(9, imageurl);
        }
 
        Long nextOption = entity.getNextOption();
        if (nextOption != null) {
            stmt.bindLong(10, nextOption);
        }
 
        Double taxValue = entity.getTaxValue();
        if (taxValue != null) {
            stmt.bindDouble(11, taxValue);
        }
 
        Integer cellLayoutType = entity.getCellLayoutType();
        if (cellLayoutType != null) {
            stmt.bindLong(12, cellLayoutType);
        }
 
        Long itemOptionId = entity.getItemOptionId();
        if (itemOptionId != null) {
            // Links this element to its owning item option; when null, the row matches no item
            // option in the relationship query.
            stmt.bindLong(13, itemOptionId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OptionElement readEntity(Cursor cursor, int offset) {
        // Booleans are read with getShort != 0, so any nonzero stored value reads as true: 1 gives
        // true, 0 gives false, NULL gives null.
        OptionElement entity = new OptionElement( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // price
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // available
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // displayOrder
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // deleted
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tagsStr
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // ratio
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // imageurl
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // nextOption
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // taxValue
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // cellLayoutType
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12) // itemOptionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OptionElement entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrice(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        // Same boolean decoding as the constructor path: nonzero is true.
        entity.setAvailable(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setDisplayOrder(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDeleted(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setTagsStr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRatio(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setImageurl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNextOption(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setTaxValue(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setCellLayoutType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        // Updates the owning item option id on an existing instance, for example after a reload.
        entity.setItemOptionId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OptionElement entity, long rowId) {
        // Stores the key SQLite assigned so the entity can later be updated or deleted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OptionElement entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "optionElements" to-many relationship of ItemOption. */
    public List<OptionElement> _queryItemOption_OptionElements(Long itemOptionId) {
        // The lock makes sure only one thread creates and stores the shared query when two calls
        // race on first use.
        synchronized (this) {
            if (itemOption_optionElementsQuery == null) {
                QueryBuilder<OptionElement> queryBuilder = queryBuilder();
                // eq(null) only reserves a placeholder; the real value is set as parameter 0 on
                // each call.
                queryBuilder.where(Properties.ItemOptionId.eq(null));
                // Ascending order puts rows with a NULL DISPLAY_ORDER first in SQLite, then
                // ascending values, for example NULL, 1, 2, 5.
                queryBuilder.orderRaw("DISPLAY_ORDER ASC");
                itemOption_optionElementsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy of the query, so setting a parameter
        // here does not change the value another thread is using.
        Query<OptionElement> query = itemOption_optionElementsQuery.forCurrentThread();
        // Passing a null itemOptionId produces ITEM_OPTION_ID = NULL, which SQL never treats as
        // true, so the result is an empty list.
        query.setParameter(0, itemOptionId);
        return query.list();
    }

}
