/*
 * Maps ItemOption entities to rows of the ITEM_OPTION table and back. Properties fixes each
 * field's ordinal and column, and createTable lays the columns out in that order. bindValues
 * writes an entity into a statement, and the readEntity methods rebuild it from a cursor. All of
 * these follow one order: a column's cursor offset equals its ordinal, and its statement index is
 * one higher. It also passes its session to attached entities and lists the options of one section
 * item, sorted by display order.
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

import ie.welvitec.welvitec_android.dao.model.ItemOption;

/** 
 * DAO for table "ITEM_OPTION".
*/
public class ItemOptionDao extends AbstractDao<ItemOption, Long> {

    public static final String TABLENAME = "ITEM_OPTION";

    /**
     * Properties of entity ItemOption.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable and the offsets in readEntity.
         * Example: DisplayOrder has ordinal 3, is bound at index 4 and is read from offset + 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property MasterOptionSet = new Property(2, Boolean.class, "masterOptionSet", false, "MASTER_OPTION_SET");
        public final static Property DisplayOrder = new Property(3, Integer.class, "displayOrder", false, "DISPLAY_ORDER");
        public final static Property MinSelectCount = new Property(4, Integer.class, "minSelectCount", false, "MIN_SELECT_COUNT");
        public final static Property MaxSelectCount = new Property(5, Integer.class, "maxSelectCount", false, "MAX_SELECT_COUNT");
        public final static Property Deleted = new Property(6, Boolean.class, "deleted", false, "DELETED");
        public final static Property MinPrice = new Property(7, Double.class, "minPrice", false, "MIN_PRICE");
        public final static Property SectionItemId = new Property(8, Long.class, "sectionItemId", false, "SECTION_ITEM_ID");
    };

    /**
     * Null when the single-argument constructor is used, so attached entities then receive a null
     * session.
     */
    private DaoSession daoSession;

    /**
     * Built on first use and reused by every later call of _querySectionItem_ItemOptions.
     */
    private Query<ItemOption> sectionItem_itemOptionsQuery;


    public ItemOptionDao(DaoConfig config) {
        super(config);
    }
    
    public ItemOptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so SQLite fills it with the row id when an insert leaves
        // it NULL; booleans are stored as INTEGER 1 or 0.
        db.execSQL("CREATE TABLE " + constraint + "'ITEM_OPTION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'MASTER_OPTION_SET' INTEGER," + // 2: masterOptionSet
                "'DISPLAY_ORDER' INTEGER," + // 3: displayOrder
                "'MIN_SELECT_COUNT' INTEGER," + // 4: minSelectCount
                "'MAX_SELECT_COUNT' INTEGER," + // 5: maxSelectCount
                "'DELETED' INTEGER," + // 6: deleted
                "'MIN_PRICE' REAL," + // 7: minPrice
                "'SECTION_ITEM_ID' INTEGER);"); // 8: sectionItemId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ITEM_OPTION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ItemOption entity) {
        // A reused statement keeps old bindings, so they are cleared first; a null field is then
        // left unbound and written as NULL rather than a previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Boolean masterOptionSet = entity.getMasterOptionSet();
        if (masterOptionSet != null) {
            // true is stored as 1 and false as 0; readEntity reads any non-zero value back as
            // true.
            stmt.bindLong(3, masterOptionSet ? 1L: 0L);
        }
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(4, displayOrder);
        }
 
        Integer minSelectCount = entity.getMinSelectCount();
        if (minSelectCount != null) {
            stmt.bindLong(5, minSelectCount);
        }
 
        Integer maxSelectCount = entity.getMaxSelectCount();
        if (maxSelectCount != null) {
            stmt.bindLong(6, maxSelectCount);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(7, deleted ? 1L: 0L);
        }
 
        Double minPrice = entity.getMinPrice();
        if (minPrice != null) {
            stmt.bindDouble(8, minPrice);
        }
 
        Long sectionItemId = entity.getSectionItemId();
        if (sectionItemId != null) {
            stmt.bindLong(9, sectionItemId);
        }
    }

    @Override
    protected void attachEntity(ItemOption entity) {
        // The base attach runs first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset lets those columns start further
        // along in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ItemOption readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL in the database comes back as a null
        // wrapper, not 0 or false.
        ItemOption entity = new ItemOption( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // masterOptionSet
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // displayOrder
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // minSelectCount
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // maxSelectCount
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // deleted
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // minPrice
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // sectionItemId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemOption entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMasterOptionSet(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setDisplayOrder(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMinSelectCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMaxSelectCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDeleted(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setMinPrice(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setSectionItemId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ItemOption entity, long rowId) {
        // Stores the row id SQLite assigned, so an entity inserted with a null id has its key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ItemOption entity) {
        // A null entity yields a null key instead of an exception.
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
    
    /** Internal query to resolve the "itemOptions" to-many relationship of SectionItem. */
    public List<ItemOption> _querySectionItem_ItemOptions(Long sectionItemId) {
        // The lock lets only one thread build and store the shared query.
        synchronized (this) {
            if (sectionItem_itemOptionsQuery == null) {
                QueryBuilder<ItemOption> queryBuilder = queryBuilder();
                // eq(null) only reserves a parameter slot; each call sets the real id at index 0.
                queryBuilder.where(Properties.SectionItemId.eq(null));
                queryBuilder.orderRaw("DISPLAY_ORDER ASC");
                sectionItem_itemOptionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not interfere with other threads using the shared query.
        Query<ItemOption> query = sectionItem_itemOptionsQuery.forCurrentThread();
        query.setParameter(0, sectionItemId);
        // Returns the rows whose SECTION_ITEM_ID equals the given id, in ascending DISPLAY_ORDER.
        return query.list();
    }

}
