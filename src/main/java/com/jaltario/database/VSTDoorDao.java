/*
 * Translates between VSTDoor objects and rows of the VSTDOOR table for greenDAO's AbstractDao.
 * Four places follow the same column order (doorId, roomId, doorOnOff, gateway, activeMode, name):
 * the schema in createTable, the Properties ordinals, the bind placeholders and the cursor
 * offsets. Adding or moving a column therefore means changing all four together. The key is the
 * caller-supplied string doorId, not an SQLite row id, so updateKeyAfterInsert leaves the entity
 * untouched.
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
 * DAO for table "VSTDOOR".
 */
public class VSTDoorDao extends AbstractDao<VSTDoor, String> {

    public static final String TABLENAME = "VSTDOOR";

    /**
     * Properties of entity VSTDoor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make DOOR_ID the first column read from a cursor and
         * the key used for lookups by id.
         */
        public final static Property DoorId = new Property(0, String.class, "doorId", true, "DOOR_ID");
        public final static Property RoomId = new Property(1, String.class, "roomId", false, "ROOM_ID");
        public final static Property DoorOnOff = new Property(2, Integer.class, "doorOnOff", false, "DOOR_ON_OFF");
        public final static Property Gateway = new Property(3, String.class, "gateway", false, "GATEWAY");
        public final static Property ActiveMode = new Property(4, Integer.class, "activeMode", false, "ACTIVE_MODE");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
    }


    public VSTDoorDao(DaoConfig config) {
        super(config);
    }
    
    public VSTDoorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DOOR_ID is NOT NULL, so inserting a door whose doorId is null leaves placeholder 1
        // unbound, and the NOT NULL constraint rejects the row instead of generating a key.
        db.execSQL("CREATE TABLE " + constraint + "\"VSTDOOR\" (" + //
                "\"DOOR_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: doorId
                "\"ROOM_ID\" TEXT," + // 1: roomId
                "\"DOOR_ON_OFF\" INTEGER," + // 2: doorOnOff
                "\"GATEWAY\" TEXT," + // 3: gateway
                "\"ACTIVE_MODE\" INTEGER," + // 4: activeMode
                "\"NAME\" TEXT);"); // 5: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VSTDOOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VSTDoor entity) {
        // Clearing first makes a null field land as NULL instead of the value bound for the
        // previous door on a reused statement.
        stmt.clearBindings();
 
        String doorId = entity.getDoorId();
        if (doorId != null) {
            stmt.bindString(1, doorId);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(2, roomId);
        }
 
        // The Integer is widened to long for bindLong; for example, doorOnOff 1 is stored as
        // INTEGER 1.
        Integer doorOnOff = entity.getDoorOnOff();
        if (doorOnOff != null) {
            stmt.bindLong(3, doorOnOff);
        }
 
        String gateway = entity.getGateway();
        if (gateway != null) {
            stmt.bindString(4, gateway);
        }
 
        Integer activeMode = entity.getActiveMode();
        if (activeMode != null) {
            stmt.bindLong(5, activeMode);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VSTDoor entity) {
        // the same binding as for a DatabaseStatement
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at offset+0 because DOOR_ID is the first column; offset lets a caller read
        // this entity from a cursor whose VSTDOOR columns do not start at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public VSTDoor readEntity(Cursor cursor, int offset) {
        // Builds a new door from six consecutive columns starting at offset. NULL columns become
        // null fields, not empty strings or 0.
        VSTDoor entity = new VSTDoor( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // doorId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // roomId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // doorOnOff
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gateway
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // activeMode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VSTDoor entity, int offset) {
        // Overwrites every field of an existing entity, doorId included, from the same positions
        // the constructor-based readEntity uses.
        entity.setDoorId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDoorOnOff(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setGateway(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActiveMode(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(VSTDoor entity, long rowId) {
        // The SQLite row id is ignored: doorId is already set before the insert, and it is
        // returned as the key unchanged.
        return entity.getDoorId();
    }
    
    @Override
    public String getKey(VSTDoor entity) {
        if(entity != null) {
            return entity.getDoorId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VSTDoor entity) {
        // A null entity throws here, whereas getKey returns null for it.
        return entity.getDoorId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
