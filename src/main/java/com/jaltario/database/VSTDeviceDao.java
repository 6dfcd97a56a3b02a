/*
 * Maps VSTDevice objects to the VSTDEVICE table for greenDAO, keyed by the String deviceId. Unlike
 * VSTCamera, VSTClient and VSTContext, the key is not the first column: NAME comes first and
 * DEVICE_ID second. So readKey looks at offset + 1 and bindValues puts the key in parameter 2.
 * Binding, cursor reading and the CREATE statement all follow the column order 0 to 8 in
 * Properties, and since the caller supplies the key, an insert never changes it.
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
 * DAO for table "VSTDEVICE".
 */
public class VSTDeviceDao extends AbstractDao<VSTDevice, String> {

    public static final String TABLENAME = "VSTDEVICE";

    /**
     * Properties of entity VSTDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Name is ordinal 0 but is not the key; the primary-key flag is true only on DeviceId,
         * ordinal 1.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", true, "DEVICE_ID");
        /**
         * The Integer columns type, deviceOnOff, isDimming, dimmingValue and isLock are stored as
         * SQLite INTEGER, bound with bindLong and read with getInt.
         */
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property RoomId = new Property(3, String.class, "roomId", false, "ROOM_ID");
        public final static Property DeviceOnOff = new Property(4, Integer.class, "deviceOnOff", false, "DEVICE_ON_OFF");
        public final static Property IsDimming = new Property(5, Integer.class, "isDimming", false, "IS_DIMMING");
        public final static Property DimmingValue = new Property(6, Integer.class, "dimmingValue", false, "DIMMING_VALUE");
        public final static Property Child = new Property(7, String.class, "child", false, "CHILD");
        public final static Property IsLock = new Property(8, Integer.class, "isLock", false, "IS_LOCK");
    }


    public VSTDeviceDao(DaoConfig config) {
        super(config);
    }
    
    public VSTDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DEVICE_ID is declared second, as TEXT PRIMARY KEY NOT NULL, so the key's position
        // differs from the first column. A device without an id is rejected on insert, and a
        // repeated id fails a plain insert.
        db.execSQL("CREATE TABLE " + constraint + "\"VSTDEVICE\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"DEVICE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 1: deviceId
                "\"TYPE\" INTEGER," + // 2: type
                "\"ROOM_ID\" TEXT," + // 3: roomId
                "\"DEVICE_ON_OFF\" INTEGER," + // 4: deviceOnOff
                "\"IS_DIMMING\" INTEGER," + // 5: isDimming
                "\"DIMMING_VALUE\" INTEGER," + // 6: dimmingValue
                "\"CHILD\" TEXT," + // 7: child
                "\"IS_LOCK\" INTEGER);"); // 8: isLock
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VSTDEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VSTDevice entity) {
        // Clears the previous entity's parameters, so each null field below stays NULL instead of
        // keeping an older device's value.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            // deviceId, ordinal 1, binds to parameter 2; a null id leaves it NULL, and the NOT
            // NULL constraint then fails the insert.
            stmt.bindString(2, deviceId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(4, roomId);
        }
 
        Integer deviceOnOff = entity.getDeviceOnOff();
        if (deviceOnOff != null) {
            stmt.bindLong(5, deviceOnOff);
        }
 
        Integer isDimming = entity.getIsDimming();
        if (isDimming != null) {
            stmt.bindLong(6, isDimming);
        }
 
        Integer dimmingValue = entity.getDimmingValue();
        if (dimmingValue != null) {
            stmt.bindLong(7, dimmingValue);
        }
 
        String child = entity.getChild();
        if (child != null) {
            stmt.bindString(8, child);
        }
 
        Integer isLock = entity.getIsLock();
        if (isLock != null) {
            // isLock, ordinal 8, is the last parameter, number 9.
            stmt.bindLong(9, isLock);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VSTDevice entity) {
        // the same binding as for a DatabaseStatement
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at offset + 1, not offset + 0, because NAME comes before DEVICE_ID; reading
        // offset + 0 here would return the name as the key.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    @Override
    public VSTDevice readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, name first and deviceId second, so the
        // VSTDevice constructor must take them in that order.
        VSTDevice entity = new VSTDevice( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // roomId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // deviceOnOff
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // isDimming
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // dimmingValue
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // child
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // isLock
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VSTDevice entity, int offset) {
        // Overwrites every field of the given object with the current row, using the same
        // positions as the constructor path.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRoomId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceOnOff(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIsDimming(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDimmingValue(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setChild(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsLock(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    @Override
    protected final String updateKeyAfterInsert(VSTDevice entity, long rowId) {
        // rowId is ignored; the text key already set on the entity is returned unchanged.
        return entity.getDeviceId();
    }
    
    @Override
    public String getKey(VSTDevice entity) {
        if(entity != null) {
            // A null entity yields a null key.
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VSTDevice entity) {
        // Requires a non-null entity; a device whose deviceId is null reports false.
        return entity.getDeviceId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
