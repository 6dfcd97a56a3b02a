/*
 * Maps VSTDeviceToken objects to and from the one-column VSTDEVICE_TOKEN table for greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads and deletes rows. The
 * entity's only field, id, is also the table's integer primary key, stored in the "_id" column. On
 * insert, bindValues puts the id into placeholder 1, or leaves it unbound when null.
 * updateKeyAfterInsert then copies the row id that SQLite returned back into the entity. Reading
 * goes the other way: readKey and both readEntity overloads take column offset+0 from a cursor.
 */
package com.jaltario.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VSTDEVICE_TOKEN".
 */
public class VSTDeviceTokenDao extends AbstractDao<VSTDeviceToken, Long> {

    public static final String TABLENAME = "VSTDEVICE_TOKEN";

    /**
     * Properties of entity VSTDeviceToken.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 matches the cursor offset used by the read methods, the true flag marks the
         * primary key, and "_id" must match the column name in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public VSTDeviceTokenDao(DaoConfig config) {
        super(config);
    }
    
    public VSTDeviceTokenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so calling it when
        // the table already exists does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VSTDEVICE_TOKEN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VSTDEVICE_TOKEN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VSTDeviceToken entity) {
        // A null id leaves placeholder 1 unbound, so the clear is what keeps a reused statement
        // from still holding the previous entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VSTDeviceToken entity) {
        // the same binding as for a DatabaseStatement
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL column yields a null key rather than whatever getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VSTDeviceToken readEntity(Cursor cursor, int offset) {
        VSTDeviceToken entity = new VSTDeviceToken( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VSTDeviceToken entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VSTDeviceToken entity, long rowId) {
        // Because "_id" is an INTEGER PRIMARY KEY, the row id is the key itself. For example, a
        // token inserted with a null id that gets row 7 afterwards reports getId() == 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VSTDeviceToken entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VSTDeviceToken entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
