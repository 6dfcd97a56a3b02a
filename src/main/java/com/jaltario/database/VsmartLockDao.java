/*
 * Maps VsmartLock entities to rows of the VSMART_LOCK SQLite table for greenDAO, keyed by the text
 * address column, with four more text columns and seven nullable integer columns. One column order
 * runs through every method: the ordinal in Properties, the column order in createTable, the bind
 * index in bindValues (ordinal + 1) and the cursor offset in both readEntity methods (offset +
 * ordinal). bindValues turns an entity into statement parameters for writes. The read methods
 * rebuild or refill an entity from a cursor row, and the key methods expose the address as the
 * entity's identity.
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
 * DAO for table "VSMART_LOCK".
 */
public class VsmartLockDao extends AbstractDao<VsmartLock, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "VSMART_LOCK";

    /**
     * Properties of entity VsmartLock.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; an ordinal n is read at cursor offset + n and bound at
         * index n + 1, so EnterPass (ordinal 11) is read at offset + 11 and bound at index 12.
         */
        public final static Property Address = new Property(0, String.class, "address", true, "ADDRESS");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property RoomId = new Property(2, String.class, "roomId", false, "ROOM_ID");
        public final static Property TouchPadPassword = new Property(3, String.class, "touchPadPassword", false, "TOUCH_PAD_PASSWORD");
        public final static Property LockPassword = new Property(4, String.class, "lockPassword", false, "LOCK_PASSWORD");
        /**
         * The integer columns use Integer rather than int so that a SQL NULL can be stored and
         * read back as null instead of 0.
         */
        public final static Property AutoLock = new Property(5, Integer.class, "autoLock", false, "AUTO_LOCK");
        public final static Property PriLockStatus = new Property(6, Integer.class, "priLockStatus", false, "PRI_LOCK_STATUS");
        public final static Property SecLockStatus = new Property(7, Integer.class, "secLockStatus", false, "SEC_LOCK_STATUS");
        public final static Property StuckStatus = new Property(8, Integer.class, "stuckStatus", false, "STUCK_STATUS");
        public final static Property MotorPosition = new Property(9, Integer.class, "motorPosition", false, "MOTOR_POSITION");
        public final static Property AlarmMode = new Property(10, Integer.class, "alarmMode", false, "ALARM_MODE");
        public final static Property EnterPass = new Property(11, Integer.class, "enterPass", false, "ENTER_PASS");
    }


    /**
     * Builds the DAO without a session, so the DAO has no DaoSession to attach loaded entities to.
     */
    public VsmartLockDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO for a DaoSession, which passes itself in when it creates its DAOs.
     */
    public VsmartLockDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so running it
        // on an existing table does nothing; with false, SQLite fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VSMART_LOCK\" (" + //
                "\"ADDRESS\" TEXT PRIMARY KEY NOT NULL ," + // 0: address
                "\"NAME\" TEXT," + // 1: name
                "\"ROOM_ID\" TEXT," + // 2: roomId
                "\"TOUCH_PAD_PASSWORD\" TEXT," + // 3: touchPadPassword
                "\"LOCK_PASSWORD\" TEXT," + // 4: lockPassword
                "\"AUTO_LOCK\" INTEGER," + // 5: autoLock
                "\"PRI_LOCK_STATUS\" INTEGER," + // 6: priLockStatus
                "\"SEC_LOCK_STATUS\" INTEGER," + // 7: secLockStatus
                "\"STUCK_STATUS\" INTEGER," + // 8: stuckStatus
                "\"MOTOR_POSITION\" INTEGER," + // 9: motorPosition
                "\"ALARM_MODE\" INTEGER," + // 10: alarmMode
                "\"ENTER_PASS\" INTEGER);"); // 11: enterPass
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite raise an error instead
        // of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VSMART_LOCK\"";
        db.execSQL(sql);
    }

    /**
     * Clears the bindings first because the statement can be reused, so a null field would
     * otherwise keep the previous entity's value; each null field is then skipped, which leaves
     * its parameter as SQL NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VsmartLock entity) {
        stmt.clearBindings();
 
        // A null address leaves parameter 1 as NULL, which the PRIMARY KEY NOT NULL column rejects
        // when the row is written.
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(1, address);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(3, roomId);
        }
 
        String touchPadPassword = entity.getTouchPadPassword();
        if (touchPadPassword != null) {
            stmt.bindString(4, touchPadPassword);
        }
 
        String lockPassword = entity.getLockPassword();
        if (lockPassword != null) {
            stmt.bindString(5, lockPassword);
        }
 
        // bindLong widens the unboxed Integer to long; readEntity reads it back with getInt.
        Integer autoLock = entity.getAutoLock();
        if (autoLock != null) {
            stmt.bindLong(6, autoLock);
        }
 
        Integer priLockStatus = entity.getPriLockStatus();
        if (priLockStatus != null) {
            stmt.bindLong(7, priLockStatus);
        }
 
        Integer secLockStatus = entity.getSecLockStatus();
        if (secLockStatus != null) {
            stmt.bindLong(8, secLockStatus);
        }
 
        Integer stuckStatus = entity.getStuckStatus();
        if (stuckStatus != null) {
            stmt.bindLong(9, stuckStatus);
        }
 
        Integer motorPosition = entity.getMotorPosition();
        if (motorPosition != null) {
            stmt.bindLong(10, motorPosition);
        }
 
        Integer alarmMode = entity.getAlarmMode();
        if (alarmMode != null) {
            stmt.bindLong(11, alarmMode);
        }
 
        Integer enterPass = entity.getEnterPass();
        if (enterPass != null) {
            stmt.bindLong(12, enterPass);
        }
    }

    /**
     * Wraps the raw SQLiteStatement so that both overloads share one binding order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VsmartLock entity) {
        // the same binding as for a DatabaseStatement
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block, at offset + 0, the same
        // column readEntity uses for the address.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * offset is the cursor column where this entity's twelve columns begin, so rows that carry
     * other columns before them can still be read.
     */
    @Override
    public VsmartLock readEntity(Cursor cursor, int offset) {
        VsmartLock entity = new VsmartLock( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // address
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // roomId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // touchPadPassword
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lockPassword
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // autoLock
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // priLockStatus
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // secLockStatus
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // stuckStatus
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // motorPosition
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // alarmMode
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // enterPass
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing object, setting it to null where the column is NULL,
     * so no value from before the read survives.
     */
    @Override
    public void readEntity(Cursor cursor, VsmartLock entity, int offset) {
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoomId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTouchPadPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLockPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAutoLock(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPriLockStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSecLockStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setStuckStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMotorPosition(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setAlarmMode(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setEnterPass(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
     }
    
    /**
     * The key is the address itself, not the SQLite rowid, so rowId is ignored and the key stays
     * what the entity already holds.
     */
    @Override
    protected final String updateKeyAfterInsert(VsmartLock entity, long rowId) {
        return entity.getAddress();
    }
    
    /**
     * Returns null for a null entity instead of failing.
     */
    @Override
    public String getKey(VsmartLock entity) {
        if(entity != null) {
            return entity.getAddress();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so it needs a non-null argument.
     */
    @Override
    public boolean hasKey(VsmartLock entity) {
        return entity.getAddress() != null;
    }

    /**
     * Returning true allows rows of this table to be updated in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
