/*
 * Maps VSTPinSensorTag objects to rows of the VSTPIN_SENSOR_TAG table through greenDAO's
 * AbstractDao, using the address string as the key. createTable and dropTable manage the schema.
 * bindValues writes an entity into a prepared statement, and readKey and the two readEntity
 * methods rebuild keys and entities from a cursor. Four things share the column positions: the
 * Properties ordinals, the CREATE TABLE order, the bind indexes (ordinal plus one) and the cursor
 * offsets. They must change together.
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
 * DAO for table "VSTPIN_SENSOR_TAG".
 */
public class VSTPinSensorTagDao extends AbstractDao<VSTPinSensorTag, String> {

    public static final String TABLENAME = "VSTPIN_SENSOR_TAG";

    /**
     * Properties of entity VSTPinSensorTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks ADDRESS as the primary key, bound at index 1 and read
         * at offset + 0.
         */
        public final static Property Address = new Property(0, String.class, "address", true, "ADDRESS");
        public final static Property Value = new Property(1, Integer.class, "value", false, "VALUE");
    }


    public VSTPinSensorTagDao(DaoConfig config) {
        super(config);
    }
    
    public VSTPinSensorTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, creating a table that already exists does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VSTPIN_SENSOR_TAG\" (" + //
                "\"ADDRESS\" TEXT PRIMARY KEY NOT NULL ," + // 0: address
                "\"VALUE\" INTEGER);"); // 1: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VSTPIN_SENSOR_TAG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VSTPinSensorTag entity) {
        // Clearing first matters because a null field below is left unbound. On a reused statement
        // it would otherwise keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        String address = entity.getAddress();
        if (address != null) {
            // A null address stays NULL, which the PRIMARY KEY NOT NULL column rejects on insert.
            stmt.bindString(1, address);
        }
 
        Integer value = entity.getValue();
        if (value != null) {
            stmt.bindLong(2, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VSTPinSensorTag entity) {
        // the same binding as for a DatabaseStatement
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor. The key is its first column,
        // so offset 0 reads column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public VSTPinSensorTag readEntity(Cursor cursor, int offset) {
        VSTPinSensorTag entity = new VSTPinSensorTag( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // address
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1) // value
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VSTPinSensorTag entity, int offset) {
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(VSTPinSensorTag entity, long rowId) {
        // The row id is ignored because the key is the TEXT address, not SQLite's integer rowid.
        return entity.getAddress();
    }
    
    @Override
    public String getKey(VSTPinSensorTag entity) {
        if(entity != null) {
            return entity.getAddress();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VSTPinSensorTag entity) {
        // Unlike getKey, this dereferences entity, so a null entity throws NullPointerException.
        return entity.getAddress() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
