/*
 * Stores VSTRoom objects in the VSTROOM table through greenDAO's AbstractDao. Its key is the
 * roomId string, even though roomId is the second column rather than the first. bindValues copies
 * the six fields into statement slots 1 to 6. readEntity reads them back from cursor positions
 * offset to offset + 5, and readKey picks out offset + 1. The Properties ordinals, the CREATE
 * TABLE column order, the bind indexes and the cursor offsets all describe the same layout, so a
 * column change must update each of them.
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
 * DAO for table "VSTROOM".
 */
public class VSTRoomDao extends AbstractDao<VSTRoom, String> {

    public static final String TABLENAME = "VSTROOM";

    /**
     * Properties of entity VSTRoom.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        /**
         * Ordinal 1 with the primary-key flag means roomId binds at index 2 and is read at offset
         * + 1.
         */
        public final static Property RoomId = new Property(1, String.class, "roomId", true, "ROOM_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property AlertMode = new Property(3, Integer.class, "alertMode", false, "ALERT_MODE");
        public final static Property AlertOnOff = new Property(4, Integer.class, "alertOnOff", false, "ALERT_ON_OFF");
        public final static Property Image = new Property(5, String.class, "image", false, "IMAGE");
    }


    public VSTRoomDao(DaoConfig config) {
        super(config);
    }
    
    public VSTRoomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated table creation a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VSTROOM\" (" + //
                "\"NAME\" TEXT," + // 0: name
                "\"ROOM_ID\" TEXT PRIMARY KEY NOT NULL ," + // 1: roomId
                "\"TYPE\" INTEGER," + // 2: type
                "\"ALERT_MODE\" INTEGER," + // 3: alertMode
                "\"ALERT_ON_OFF\" INTEGER," + // 4: alertOnOff
                "\"IMAGE\" TEXT);"); // 5: image
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VSTROOM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VSTRoom entity) {
        // Without this, a field that is null for this entity would keep a value bound for an
        // earlier one when the statement is reused.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            // A null roomId leaves slot 2 as NULL, which the PRIMARY KEY NOT NULL column refuses
            // on insert.
            stmt.bindString(2, roomId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // The Integer is unboxed and widened for bindLong; a null type is skipped and so
            // stored as NULL.
            stmt.bindLong(3, type);
        }
 
        Integer alertMode = entity.getAlertMode();
        if (alertMode != null) {
            stmt.bindLong(4, alertMode);
        }
 
        Integer alertOnOff = entity.getAlertOnOff();
        if (alertOnOff != null) {
            stmt.bindLong(5, alertOnOff);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(6, image);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VSTRoom entity) {
        // the same binding as for a DatabaseStatement
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits one column past the offset, so offset 0 reads column 1 and offset 3 reads
        // column 4.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    @Override
    public VSTRoom readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getInt and getString cannot report NULL
        // as a Java null.
        VSTRoom entity = new VSTRoom( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // roomId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // alertMode
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // alertOnOff
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // image
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VSTRoom entity, int offset) {
        // Overwrites every field of an existing object, setting fields to null where their columns
        // are NULL.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRoomId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAlertMode(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setAlertOnOff(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(VSTRoom entity, long rowId) {
        // The rowId is not used as the key, because the key is the TEXT roomId already on the
        // entity.
        return entity.getRoomId();
    }
    
    @Override
    public String getKey(VSTRoom entity) {
        if(entity != null) {
            return entity.getRoomId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VSTRoom entity) {
        // Dereferences entity directly, so passing null throws NullPointerException, unlike
        // getKey.
        return entity.getRoomId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
