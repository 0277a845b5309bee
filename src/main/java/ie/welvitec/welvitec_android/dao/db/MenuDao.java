/*
 * Maps Menu objects to the MENU table for greenDAO's AbstractDao. The id and two text fields map
 * one to one onto columns. The concessionStores list has no column type of its own, so it is
 * written as a JSON string with Gson in bindValues and parsed back with Gson in both readEntity
 * methods. The Menu's menuSections list is not stored by this class at all. Column order must stay
 * the same across Properties, CREATE TABLE, bind indexes and cursor offsets.
 */
package ie.welvitec.welvitec_android.dao.db;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import ie.welvitec.welvitec_android.dao.model.ConcessionStore;
import ie.welvitec.welvitec_android.dao.model.Menu;

/** 
 * DAO for table "MENU".
*/
public class MenuDao extends AbstractDao<Menu, Long> {

    public static final String TABLENAME = "MENU";

    /**
     * Properties of entity Menu.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VersionGuid = new Property(1, String.class, "versionGuid", false, "VERSION_GUID");
        public final static Property IsoCurrency = new Property(2, String.class, "isoCurrency", false, "ISO_CURRENCY");
        /**
         * Declared as List, but the column is TEXT holding the JSON form of the list.
         */
        public final static Property ConcessionStores = new Property(3, List.class, "concessionStores", false, "CONCESSION_STORES");
    };


    public MenuDao(DaoConfig config) {
        super(config);
    }
    
    public MenuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ISO_CURRENCY and VERSION_GUID are plain TEXT with no constraints, so any string or NULL
        // is accepted.
        db.execSQL("CREATE TABLE " + constraint + "'MENU' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'VERSION_GUID' TEXT," + // 1: versionGuid
                "'ISO_CURRENCY' TEXT," + // 2: isoCurrency
                "'CONCESSION_STORES' TEXT);"); // 3: concessionStores
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MENU'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Menu entity) {
        // Clears the previous entity's values so null fields below are inserted as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String versionGuid = entity.getVersionGuid();
        if (versionGuid != null) {
            stmt.bindString(2, versionGuid);
        }
 
        String isoCurrency = entity.getIsoCurrency();
        if (isoCurrency != null) {
            stmt.bindString(3, isoCurrency);
        }
 
        List<ConcessionStore> concessionStores = entity.getConcessionStores();
        if (concessionStores != null) {
            // An empty list is written as the JSON text "[]", not as NULL, so null and empty stay
            // distinct after a round trip.
            stmt.bindString(4, new Gson().toJson(concessionStores));
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Menu readEntity(Cursor cursor, int offset) {
        // The anonymous TypeToken subclass captures the full type List<ConcessionStore>, so Gson
        // builds ConcessionStore elements instead of generic maps; text that is not valid JSON for
        // that type makes Gson throw.
        Menu entity = new Menu( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // versionGuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // isoCurrency
            cursor.isNull(offset + 3) ? null : new Gson().<List<ConcessionStore>>fromJson(cursor.getString(offset + 3), new TypeToken<List<ConcessionStore>>() {}.getType()) // concessionStores
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Menu entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersionGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsoCurrency(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Parses the JSON again on every load, so the entity gets a new list each time rather than
        // one shared with earlier reads.
        entity.setConcessionStores(cursor.isNull(offset + 3) ? null : new Gson().<List<ConcessionStore>>fromJson(cursor.getString(offset + 3), new TypeToken<List<ConcessionStore>>() {}.getType()));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Menu entity, long rowId) {
        // Keeps the key SQLite assigned so the entity can be updated or deleted later.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Menu entity) {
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
