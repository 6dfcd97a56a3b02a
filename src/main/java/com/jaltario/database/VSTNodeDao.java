/*
 * Maps VSTNode objects to and from the VSTNODE table for greenDAO's AbstractDao. Every column is
 * TEXT, so binding uses only bindString and reading uses only getString. One column order
 * (address, type, roomId, roomName, checkSum) is shared by createTable, the Properties ordinals,
 * placeholders 1 to 5 and cursor offsets 0 to 4. The address is the key and is supplied by the
 * caller, so inserts leave the entity's key as it was.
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
 * DAO for table "VSTNODE".
 */
public class VSTNodeDao extends AbstractDao<VSTNode, String> {

    public static final String TABLENAME = "VSTNODE";

    /**
     * Properties of entity VSTNode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes ADDRESS the key column and the first one
         * readKey reads.
         */
        public final static Property Address = new Property(0, String.class, "address", true, "ADDRESS");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property RoomId = new Property(2, String.class, "roomId", false, "ROOM_ID");
        public final static Property RoomName = new Property(3, String.class, "roomName", false, "ROOM_NAME");
        public final static Property CheckSum = new Property(4, String.class, "checkSum", false, "CHECK_SUM");
    }


    public VSTNodeDao(DaoConfig config) {
        super(config);
    }
    
    public VSTNodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ADDRESS is NOT NULL, so a node with a null address fails to insert rather than getting a
        // generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"VSTNODE\" (" + //
                "\"ADDRESS\" TEXT PRIMARY KEY NOT NULL ," + // 0: address
                "\"TYPE\" TEXT," + // 1: type
                "\"ROOM_ID\" TEXT," + // 2: roomId
                "\"ROOM_NAME\" TEXT," + // 3: roomName
                "\"CHECK_SUM\" TEXT);"); // 4: checkSum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VSTNODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VSTNode entity) {
        // Without this clear, a null field would keep the string bound for the previous node on a
        // reused statement instead of being stored as NULL.
        stmt.clearBindings();
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(1, address);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(3, roomId);
        }
 
        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(4, roomName);
        }
 
        String checkSum = entity.getCheckSum();
        if (checkSum != null) {
            stmt.bindString(5, checkSum);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VSTNode entity) {
        // the same binding as for a DatabaseStatement
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset+0 is the ADDRESS column of this entity's block in the cursor; NULL yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public VSTNode readEntity(Cursor cursor, int offset) {
        // Builds a node from five consecutive text columns starting at offset, turning NULL into
        // null fields.
        VSTNode entity = new VSTNode( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // address
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // roomId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // roomName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // checkSum
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VSTNode entity, int offset) {
        // Overwrites all five fields of an existing node, address included, from the same offsets.
        entity.setAddress(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoomId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRoomName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCheckSum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(VSTNode entity, long rowId) {
        // The address was set before the insert, so the SQLite row id is ignored and the address
        // is returned.
        return entity.getAddress();
    }
    
    @Override
    public String getKey(VSTNode entity) {
        if(entity != null) {
            return entity.getAddress();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VSTNode entity) {
        // Unlike getKey, this does not check for a null entity and throws on one.
        return entity.getAddress() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
