/*
 * greenDAO data access object that maps AdminUrl entities to the ADMIN_URL table. The table has a
 * nullable long key _id, URL_NAME text and FLAG_CURRNET_URL stored as an integer. The static
 * createTable and dropTable create and remove the table. AbstractDao calls bindValues when
 * writing, readKey and the readEntity methods when reading a row from a given cursor offset, and
 * updateKeyAfterInsert to copy the new row id back into the entity. Properties gives each column's
 * index, type and name for query builders.
 */
package ie.welvitec.welvitec_android.dao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import ie.welvitec.welvitec_android.dao.model.AdminUrl;

/** 
 * DAO for table "ADMIN_URL".
*/
public class AdminUrlDao extends AbstractDao<AdminUrl, Long> {

    public static final String TABLENAME = "ADMIN_URL";

    /**
     * Properties of entity AdminUrl.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must stay in step with the column order in createTable and the offsets
         * read below. Changing one of them means changing all three.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UrlName = new Property(1, String.class, "urlName", false, "URL_NAME");
        public final static Property FlagCurrnetUrl = new Property(2, Boolean.class, "flagCurrnetUrl", false, "FLAG_CURRNET_URL");
    };


    public AdminUrlDao(DaoConfig config) {
        super(config);
    }
    
    public AdminUrlDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Without IF NOT EXISTS, creating a table that already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid. Inserting with a null id
        // therefore lets SQLite choose one, which updateKeyAfterInsert writes back.
        db.execSQL("CREATE TABLE " + constraint + "'ADMIN_URL' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'URL_NAME' TEXT," + // 1: urlName
                "'FLAG_CURRNET_URL' INTEGER);"); // 2: flagCurrnetUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ADMIN_URL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AdminUrl entity) {
        // The statement is reused between entities. Clearing it makes a skipped null field bind as
        // SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters are 1-based, so id, urlName and the flag bind at 1, 2 and 3.
            stmt.bindLong(1, id);
        }
 
        String urlName = entity.getUrlName();
        if (urlName != null) {
            stmt.bindString(2, urlName);
        }
 
        Boolean flagCurrnetUrl = entity.getFlagCurrnetUrl();
        if (flagCurrnetUrl != null) {
            // SQLite has no boolean type, so true is stored as 1 and false as 0, and null stays
            // NULL.
            stmt.bindLong(3, flagCurrnetUrl ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so column n is read at offset
        // + n.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdminUrl readEntity(Cursor cursor, int offset) {
        AdminUrl entity = new AdminUrl( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // urlName
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0 // flagCurrnetUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdminUrl entity, int offset) {
        // Refills an existing instance in the same column order instead of constructing a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrlName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFlagCurrnetUrl(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AdminUrl entity, long rowId) {
        // rowId is the value SQLite assigned to the _id alias. It is stored in the entity and also
        // returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdminUrl entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true permits updates of existing rows by key.
        return true;
    }
    
}
