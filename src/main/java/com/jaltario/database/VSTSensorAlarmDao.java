/*
 * Stores VSTSensorAlarm objects in the VSTSENSOR_ALARM table through greenDAO's AbstractDao, keyed
 * by the deviceId string in column 0. Six nullable columns are bound only when set and read back
 * with null checks. The seventh column, STATUS, is declared NOT NULL, is always bound, and is read
 * without a check. Reading an entity goes through the filling overload of readEntity, so one
 * method holds the whole cursor mapping. The Properties ordinals, column order, bind indexes and
 * cursor offsets must stay aligned.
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
 * DAO for table "VSTSENSOR_ALARM".
 */
public class VSTSensorAlarmDao extends AbstractDao<VSTSensorAlarm, String> {

    public static final String TABLENAME = "VSTSENSOR_ALARM";

    /**
     * Properties of entity VSTSensorAlarm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag: bound at index 1, read at offset + 0.
         */
        public final static Property DeviceId = new Property(0, String.class, "deviceId", true, "DEVICE_ID");
        public final static Property DeviceType = new Property(1, Integer.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property DeviceName = new Property(2, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property GatewayAddress = new Property(3, String.class, "gatewayAddress", false, "GATEWAY_ADDRESS");
        public final static Property IsAlert = new Property(4, Integer.class, "isAlert", false, "IS_ALERT");
        public final static Property RoomId = new Property(5, String.class, "roomId", false, "ROOM_ID");
        /**
         * Declared with int.class because the entity field is primitive, matching the NOT NULL
         * column.
         */
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
    }


    public VSTSensorAlarmDao(DaoConfig config) {
        super(config);
    }
    
    public VSTSensorAlarmDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeated create into a no-op rather than an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VSTSENSOR_ALARM\" (" + //
                "\"DEVICE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: deviceId
                "\"DEVICE_TYPE\" INTEGER," + // 1: deviceType
                "\"DEVICE_NAME\" TEXT," + // 2: deviceName
                "\"GATEWAY_ADDRESS\" TEXT," + // 3: gatewayAddress
                "\"IS_ALERT\" INTEGER," + // 4: isAlert
                "\"ROOM_ID\" TEXT," + // 5: roomId
                "\"STATUS\" INTEGER NOT NULL );"); // 6: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VSTSENSOR_ALARM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VSTSensorAlarm entity) {
        // Clearing prevents a null field from inheriting a value bound for a previous entity on a
        // reused statement.
        stmt.clearBindings();
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            // A null deviceId stays NULL, which the PRIMARY KEY NOT NULL column rejects on insert.
            stmt.bindString(1, deviceId);
        }
 
        Integer deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindLong(2, deviceType);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }
 
        String gatewayAddress = entity.getGatewayAddress();
        if (gatewayAddress != null) {
            stmt.bindString(4, gatewayAddress);
        }
 
        Integer isAlert = entity.getIsAlert();
        if (isAlert != null) {
            stmt.bindLong(5, isAlert);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(6, roomId);
        }
 
        // Bound without a null check since an int cannot be null; an alarm whose status was never
        // set writes 0.
        stmt.bindLong(7, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VSTSensorAlarm entity) {
        // the same binding as for a DatabaseStatement
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity, so offset 0 reads cursor column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public VSTSensorAlarm readEntity(Cursor cursor, int offset) {
        VSTSensorAlarm entity = new VSTSensorAlarm();
        // Delegating keeps one column mapping for both read paths; a change to the columns only
        // needs the overload below.
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VSTSensorAlarm entity, int offset) {
        entity.setDeviceId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDeviceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGatewayAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsAlert(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRoomId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // No isNull check is needed because the column is NOT NULL and the field cannot hold null.
        entity.setStatus(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(VSTSensorAlarm entity, long rowId) {
        // The rowId is ignored because the TEXT deviceId already is the key.
        return entity.getDeviceId();
    }
    
    @Override
    public String getKey(VSTSensorAlarm entity) {
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VSTSensorAlarm entity) {
        // Dereferences entity, so a null argument throws NullPointerException, unlike getKey.
        return entity.getDeviceId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
