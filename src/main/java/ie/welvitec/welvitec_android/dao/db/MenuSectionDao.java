/*
 * Maps MenuSection entities to the eleven columns of the MENU_SECTION table and back. Properties,
 * createTable, bindValues and both readEntity methods list the fields in one order. A field's
 * ordinal is therefore its cursor offset, and its statement index is the ordinal plus one. Unlike
 * ItemOptionDao it keeps no session and has no relationship query; it only converts rows and
 * handles keys for the base AbstractDao.
 */
package ie.welvitec.welvitec_android.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import ie.welvitec.welvitec_android.dao.model.MenuSection;

/** 
 * DAO for table "MENU_SECTION".
*/
public class MenuSectionDao extends AbstractDao<MenuSection, Long> {

    public static final String TABLENAME = "MENU_SECTION";

    /**
     * Properties of entity MenuSection.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Example of the shared order: MenuId has ordinal 10, is bound at statement index 11 and
         * is read from offset + 10. A new field has to be placed the same way in every one of
         * these places.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property DisplayOrder = new Property(3, Integer.class, "displayOrder", false, "DISPLAY_ORDER");
        public final static Property Available = new Property(4, Boolean.class, "available", false, "AVAILABLE");
        public final static Property Deleted = new Property(5, Boolean.class, "deleted", false, "DELETED");
        public final static Property HiddenFromUsers = new Property(6, Boolean.class, "hiddenFromUsers", false, "HIDDEN_FROM_USERS");
        /**
         * ConcessionStoreId is kept as text, not a number, and AvailabileTimes is stored as a
         * single TEXT value.
         */
        public final static Property ConcessionStoreId = new Property(7, String.class, "concessionStoreId", false, "CONCESSION_STORE_ID");
        public final static Property AvailabilityMode = new Property(8, Integer.class, "availabilityMode", false, "AVAILABILITY_MODE");
        public final static Property AvailabileTimes = new Property(9, String.class, "availabileTimes", false, "AVAILABILE_TIMES");
        public final static Property MenuId = new Property(10, Long.class, "menuId", false, "MENU_ID");
    };


    public MenuSectionDao(DaoConfig config) {
        super(config);
    }
    
    public MenuSectionDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; this DAO keeps no reference of its own.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, an existing table makes the statement do nothing; without it, an
        // existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column is INTEGER PRIMARY KEY, so it is the SQLite row id.
        db.execSQL("CREATE TABLE " + constraint + "'MENU_SECTION' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'DESCRIPTION' TEXT," + // 2: description
                "'DISPLAY_ORDER' INTEGER," + // 3: displayOrder
                "'AVAILABLE' INTEGER," + // 4: available
                "'DELETED' INTEGER," + // 5: deleted
                "'HIDDEN_FROM_USERS' INTEGER," + // 6: hiddenFromUsers
                "'CONCESSION_STORE_ID' TEXT," + // 7: concessionStoreId
                "'AVAILABILITY_MODE' INTEGER," + // 8: availabilityMode
                "'AVAILABILE_TIMES' TEXT," + // 9: availabileTimes
                "'MENU_ID' INTEGER);"); // 10: menuId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS avoids an error when the table is absent; otherwise the table and all its rows
        // are removed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MENU_SECTION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MenuSection entity) {
        // Resets the bindings of a possibly reused statement; each null field below is skipped, so
        // that parameter stays NULL.
        stmt.clearBindings();
 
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
 
        Integer displayOrder = entity.getDisplayOrder();
        if (displayOrder != null) {
            stmt.bindLong(4, displayOrder);
        }
 
        Boolean available = entity.getAvailable();
        if (available != null) {
            // Available, Deleted and HiddenFromUsers are each stored as 1 or 0.
            stmt.bindLong(5, available ? 1L: 0L);
        }
 
        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(6, deleted ? 1L: 0L);
        }
 
        Boolean hiddenFromUsers = entity.getHiddenFromUsers();
        if (hiddenFromUsers != null) {
            stmt.bindLong(7, hiddenFromUsers ? 1L: 0L);
        }
 
        String concessionStoreId = entity.getConcessionStoreId();
        if (concessionStoreId != null) {
            stmt.bindString(8, concessionStoreId);
        }
 
        Integer availabilityMode = entity.getAvailabilityMode();
        if (availabilityMode != null) {
            // Stored exactly as given; no range is checked here.
            stmt.bindLong(9, availabilityMode);
        }
 
        String availabileTimes = entity.getAvailabileTimes();
        if (availabileTimes != null) {
            stmt.bindString(10, availabileTimes);
        }
 
        Long menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindLong(11, menuId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the entity's starting offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MenuSection readEntity(Cursor cursor, int offset) {
        // A NULL column becomes a null field, and any non-zero integer in a boolean column reads
        // as true; for example, 2 reads as true.
        MenuSection entity = new MenuSection( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // displayOrder
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // available
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // deleted
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // hiddenFromUsers
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // concessionStoreId
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // availabilityMode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // availabileTimes
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // menuId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MenuSection entity, int offset) {
        // Fills an existing instance in place, column by column, in the same order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisplayOrder(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAvailable(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setDeleted(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setHiddenFromUsers(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setConcessionStoreId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAvailabilityMode(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setAvailabileTimes(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMenuId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MenuSection entity, long rowId) {
        // Writes the SQLite row id back, so an entity inserted with a null id gets its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MenuSection entity) {
        // A null entity gives a null key.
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
    
}
