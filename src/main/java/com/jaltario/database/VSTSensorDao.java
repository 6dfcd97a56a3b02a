/*
 * Stores VSTSensor objects in the VSTSENSOR table through greenDAO's AbstractDao, keyed by the
 * sensorId string. sensorId is the third column, after type and activeMode. bindValues fills
 * statement slots 1 to 6 from the six fields, skipping nulls. readEntity rebuilds a sensor from
 * cursor positions offset to offset + 5, and readKey reads only offset + 2. The Properties
 * ordinals, CREATE TABLE order, bind indexes and cursor offsets all describe one layout and have
 * to change together.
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
 * DAO for table "VSTSENSOR".
 */
public class VSTSensorDao extends AbstractDao<VSTSensor, String> {

    public static final String TABLENAME = "VSTSENSOR";

    /**
     * Properties of entity VSTSensor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Type = new Property(0, Integer.class, "type", false, "TYPE");
        public final static Property ActiveMode = new Property(1, Integer.class, "activeMode", false, "ACTIVE_MODE");
        /**
         * Ordinal 2 with the primary-key flag: bound at index 3 and read at offset + 2.
         */
        public final static Property SensorId = new Property(2, String.class, "sensorId", true, "SENSOR_ID");
        public final static Property RoomId = new Property(3, String.class, "roomId", false, "ROOM_ID");
        public final static Property SensorValue = new Property(4, Integer.class, "sensorValue", false, "SENSOR_VALUE");
        public final static Property Gateway = new Property(5, String.class, "gateway", false, "GATEWAY");
    }


    public VSTSensorDao(DaoConfig config) {
        super(config);
    }
    
    public VSTSensorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adding IF NOT EXISTS lets the call run against an existing table without an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VSTSENSOR\" (" + //
                "\"TYPE\" INTEGER," + // 0: type
                "\"ACTIVE_MODE\" INTEGER," + // 1: activeMode
                "\"SENSOR_ID\" TEXT PRIMARY KEY NOT NULL ," + // 2: sensorId
                "\"ROOM_ID\" TEXT," + // 3: roomId
                "\"SENSOR_VALUE\" INTEGER," + // 4: sensorValue
                "\"GATEWAY\" TEXT);"); // 5: gateway
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VSTSENSOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VSTSensor entity) {
        // Clearing first ensures that fields left unbound below become NULL instead of keeping
        // values from an earlier entity on a reused statement.
        stmt.clearBindings();
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(1, type);
        }
 
        Integer activeMode = entity.getActiveMode();
        if (activeMode != null) {
            stmt.bindLong(2, activeMode);
        }
 
        String sensorId = entity.getSensorId();
        if (sensorId != null) {
            // A null sensorId stays NULL, which the PRIMARY KEY NOT NULL column refuses on insert.
            stmt.bindString(3, sensorId);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(4, roomId);
        }
 
        Integer sensorValue = entity.getSensorValue();
        if (sensorValue != null) {
            // The Integer is unboxed and widened to long; a null value is skipped and stored as
            // NULL.
            stmt.bindLong(5, sensorValue);
        }
 
        String gateway = entity.getGateway();
        if (gateway != null) {
            stmt.bindString(6, gateway);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VSTSensor entity) {
        // the same binding as for a DatabaseStatement
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is two columns past the offset, so offset 0 reads column 2 and offset 4 reads
        // column 6.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    @Override
    public VSTSensor readEntity(Cursor cursor, int offset) {
        // isNull is checked for each column because getInt and getString cannot return a Java null
        // for NULL.
        VSTSensor entity = new VSTSensor( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // type
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // activeMode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sensorId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // roomId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sensorValue
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // gateway
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VSTSensor entity, int offset) {
        // Fills an existing object in place, resetting fields to null where their columns are
        // NULL.
        entity.setType(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setActiveMode(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSensorId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoomId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSensorValue(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setGateway(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(VSTSensor entity, long rowId) {
        // Returns the TEXT sensorId and ignores rowId, which is not this table's key.
        return entity.getSensorId();
    }
    
    @Override
    public String getKey(VSTSensor entity) {
        if(entity != null) {
            return entity.getSensorId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VSTSensor entity) {
        // Dereferences entity, so null throws NullPointerException, while getKey returns null
        // instead.
        return entity.getSensorId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
