/*
 * Maps VSTContext objects to the VSTCONTEXT table for greenDAO, keyed by the String name instead
 * of a row id. Statement binding and cursor reading follow the column order 0 to 3 given in
 * Properties, and NULL columns are read back as null. Because the key is text the caller supplies,
 * an insert never changes the entity's key, and each entity must carry a name before it is stored.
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
 * DAO for table "VSTCONTEXT".
 */
public class VSTContextDao extends AbstractDao<VSTContext, String> {

    public static final String TABLENAME = "VSTCONTEXT";

    /**
     * Properties of entity VSTContext.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks NAME as the primary key, matching the PRIMARY KEY column in
         * createTable.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
        public final static Property DeviceContent = new Property(1, String.class, "deviceContent", false, "DEVICE_CONTENT");
        public final static Property AlertContent = new Property(2, String.class, "alertContent", false, "ALERT_CONTENT");
        public final static Property Count = new Property(3, Long.class, "count", false, "COUNT");
    }


    public VSTContextDao(DaoConfig config) {
        super(config);
    }
    
    public VSTContextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME is a TEXT PRIMARY KEY NOT NULL, so a plain insert of a second context with the same
        // name fails, and SQLite rejects a null name.
        db.execSQL("CREATE TABLE " + constraint + "\"VSTCONTEXT\" (" + //
                "\"NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: name
                "\"DEVICE_CONTENT\" TEXT," + // 1: deviceContent
                "\"ALERT_CONTENT\" TEXT," + // 2: alertContent
                "\"COUNT\" INTEGER);"); // 3: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VSTCONTEXT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VSTContext entity) {
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            // A null name leaves parameter 1 unbound, that is NULL, which the NOT NULL constraint
            // rejects on insert.
            stmt.bindString(1, name);
        }
 
        String deviceContent = entity.getDeviceContent();
        if (deviceContent != null) {
            stmt.bindString(2, deviceContent);
        }
 
        String alertContent = entity.getAlertContent();
        if (alertContent != null) {
            stmt.bindString(3, alertContent);
        }
 
        Long count = entity.getCount();
        if (count != null) {
            // COUNT is INTEGER in SQL and Long in Java, so it binds with bindLong and is read with
            // getLong.
            stmt.bindLong(4, count);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VSTContext entity) {
        // the same binding as for a DatabaseStatement
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column, at offset + 0, read as a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public VSTContext readEntity(Cursor cursor, int offset) {
        // Values go to the VSTContext constructor in column order: name, deviceContent,
        // alertContent, count.
        VSTContext entity = new VSTContext( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceContent
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // alertContent
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // count
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VSTContext entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlertContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(VSTContext entity, long rowId) {
        // rowId is ignored: the key is the name the entity already holds, so nothing in the entity
        // changes after insert.
        return entity.getName();
    }
    
    @Override
    public String getKey(VSTContext entity) {
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VSTContext entity) {
        // Requires a non-null entity; a context without a name reports false.
        return entity.getName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
