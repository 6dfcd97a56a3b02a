/*
 * Stores VSTTimer objects in the VSTTIMER table through greenDAO's AbstractDao, keyed by the
 * deviceId string in the first column. bindValues copies the six fields into statement slots 1 to
 * 6, leaving null fields unbound so they are stored as NULL. readEntity rebuilds a timer from
 * cursor positions offset to offset + 5, and readKey reads offset + 0. The timer strings pass
 * through unchanged in both directions. The Properties ordinals, CREATE TABLE order, bind indexes
 * and cursor offsets describe one layout and must be edited together.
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
 * DAO for table "VSTTIMER".
 */
public class VSTTimerDao extends AbstractDao<VSTTimer, String> {

    public static final String TABLENAME = "VSTTIMER";

    /**
     * Properties of entity VSTTimer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag: bound at index 1 and read at offset + 0.
         */
        public final static Property DeviceId = new Property(0, String.class, "deviceId", true, "DEVICE_ID");
        public final static Property RoomId = new Property(1, String.class, "roomId", false, "ROOM_ID");
        public final static Property Active = new Property(2, Integer.class, "active", false, "ACTIVE");
        public final static Property TimerOn = new Property(3, String.class, "timerOn", false, "TIMER_ON");
        public final static Property TimerOff = new Property(4, String.class, "timerOff", false, "TIMER_OFF");
        public final static Property TimerRepeat = new Property(5, String.class, "timerRepeat", false, "TIMER_REPEAT");
    }


    public VSTTimerDao(DaoConfig config) {
        super(config);
    }
    
    public VSTTimerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, creating an already present table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VSTTIMER\" (" + //
                "\"DEVICE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: deviceId
                "\"ROOM_ID\" TEXT," + // 1: roomId
                "\"ACTIVE\" INTEGER," + // 2: active
                "\"TIMER_ON\" TEXT," + // 3: timerOn
                "\"TIMER_OFF\" TEXT," + // 4: timerOff
                "\"TIMER_REPEAT\" TEXT);"); // 5: timerRepeat
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VSTTIMER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VSTTimer entity) {
        // Needed so that a null field below becomes NULL rather than keeping a value bound for a
        // previous entity on a reused statement.
        stmt.clearBindings();
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            // A null deviceId is left as NULL, which the PRIMARY KEY NOT NULL column rejects on
            // insert.
            stmt.bindString(1, deviceId);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(2, roomId);
        }
 
        Integer active = entity.getActive();
        if (active != null) {
            // The Integer is unboxed and widened for bindLong; a null active is skipped and stored
            // as NULL.
            stmt.bindLong(3, active);
        }
 
        String timerOn = entity.getTimerOn();
        if (timerOn != null) {
            stmt.bindString(4, timerOn);
        }
 
        String timerOff = entity.getTimerOff();
        if (timerOff != null) {
            stmt.bindString(5, timerOff);
        }
 
        String timerRepeat = entity.getTimerRepeat();
        if (timerRepeat != null) {
            stmt.bindString(6, timerRepeat);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VSTTimer entity) {
        // the same binding as for a DatabaseStatement
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, so offset 0 reads column 0 and offset 5 reads
        // column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public VSTTimer readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because getInt and getString cannot give back a
        // Java null.
        VSTTimer entity = new VSTTimer( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // deviceId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // roomId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // active
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // timerOn
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // timerOff
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // timerRepeat
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VSTTimer entity, int offset) {
        // Overwrites all six fields of an existing object, setting null wherever a column is NULL.
        entity.setDeviceId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActive(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTimerOn(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimerOff(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimerRepeat(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(VSTTimer entity, long rowId) {
        // The rowId is not the key here; the TEXT deviceId on the entity is returned instead.
        return entity.getDeviceId();
    }
    
    @Override
    public String getKey(VSTTimer entity) {
        if(entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VSTTimer entity) {
        // Dereferences entity directly, so a null argument throws NullPointerException, unlike
        // getKey.
        return entity.getDeviceId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
