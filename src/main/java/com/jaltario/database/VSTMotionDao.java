/*
 * Converts VSTMotion objects to and from rows of the VSTMOTION table for greenDAO's AbstractDao.
 * The column order (motionId, roomId, motionValue, gateway, activeMode, name) is repeated in
 * createTable, the Properties ordinals, bindValues placeholders 1 to 6 and cursor offsets 0 to 5,
 * and all of them must stay aligned. The primary key is the text motionId set by the caller, so
 * after an insert the entity keeps its own key and the SQLite row id is discarded.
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
 * DAO for table "VSTMOTION".
 */
public class VSTMotionDao extends AbstractDao<VSTMotion, String> {

    public static final String TABLENAME = "VSTMOTION";

    /**
     * Properties of entity VSTMotion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks MOTION_ID as the key column, and ordinal 0 is why readKey looks at
         * offset+0.
         */
        public final static Property MotionId = new Property(0, String.class, "motionId", true, "MOTION_ID");
        public final static Property RoomId = new Property(1, String.class, "roomId", false, "ROOM_ID");
        public final static Property MotionValue = new Property(2, Integer.class, "motionValue", false, "MOTION_VALUE");
        public final static Property Gateway = new Property(3, String.class, "gateway", false, "GATEWAY");
        public final static Property ActiveMode = new Property(4, Integer.class, "activeMode", false, "ACTIVE_MODE");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
    }


    public VSTMotionDao(DaoConfig config) {
        super(config);
    }
    
    public VSTMotionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MOTION_ID is TEXT PRIMARY KEY NOT NULL, so a motion with a null motionId cannot be
        // inserted: its placeholder stays unbound and the NOT NULL constraint rejects the row.
        db.execSQL("CREATE TABLE " + constraint + "\"VSTMOTION\" (" + //
                "\"MOTION_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: motionId
                "\"ROOM_ID\" TEXT," + // 1: roomId
                "\"MOTION_VALUE\" INTEGER," + // 2: motionValue
                "\"GATEWAY\" TEXT," + // 3: gateway
                "\"ACTIVE_MODE\" INTEGER," + // 4: activeMode
                "\"NAME\" TEXT);"); // 5: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VSTMOTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VSTMotion entity) {
        // Null fields are skipped below, so clearing is what makes them NULL rather than values
        // left from an earlier entity bound to the same statement.
        stmt.clearBindings();
 
        String motionId = entity.getMotionId();
        if (motionId != null) {
            stmt.bindString(1, motionId);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(2, roomId);
        }
 
        // motionValue and activeMode go through bindLong; an Integer such as 3 becomes INTEGER 3,
        // and getInt at offsets 2 and 4 reads it back.
        Integer motionValue = entity.getMotionValue();
        if (motionValue != null) {
            stmt.bindLong(3, motionValue);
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
    protected final void bindValues(SQLiteStatement stmt, VSTMotion entity) {
        // the same binding as for a DatabaseStatement
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns the text key from the first of this entity's columns, or null when that column
        // is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public VSTMotion readEntity(Cursor cursor, int offset) {
        // Reads six consecutive columns starting at offset into a new motion; a NULL column
        // becomes a null field.
        VSTMotion entity = new VSTMotion( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // motionId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // roomId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // motionValue
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gateway
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // activeMode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VSTMotion entity, int offset) {
        // Refreshes an existing entity in place, including its key, using the same offsets as the
        // constructor-based readEntity.
        entity.setMotionId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMotionValue(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setGateway(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActiveMode(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(VSTMotion entity, long rowId) {
        // A text key needs nothing written back, so the row id SQLite assigned is dropped and
        // motionId is returned.
        return entity.getMotionId();
    }
    
    @Override
    public String getKey(VSTMotion entity) {
        if(entity != null) {
            return entity.getMotionId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VSTMotion entity) {
        // Throws on a null entity; getKey is the null-tolerant variant.
        return entity.getMotionId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
