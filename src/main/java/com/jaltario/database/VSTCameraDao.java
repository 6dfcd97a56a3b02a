/*
 * Maps VSTCamera objects to rows of the VSTCAMERA table for greenDAO's AbstractDao, keyed by a
 * Long id. DaoMaster calls the static createTable and dropTable. The instance methods are
 * callbacks for the base class: bindValues copies an entity's fields into statement parameters,
 * readKey and readEntity turn cursor columns back into objects, and updateKeyAfterInsert, getKey
 * and hasKey manage the id. Each of these relies on one fixed column order, the ordinals 0 to 14
 * in Properties.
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
 * DAO for table "VSTCAMERA".
 */
public class VSTCameraDao extends AbstractDao<VSTCamera, Long> {

    public static final String TABLENAME = "VSTCAMERA";

    /**
     * Properties of entity VSTCamera.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position in the CREATE statement and in every cursor
         * read here, so it must match createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property CameraIp = new Property(2, String.class, "cameraIp", false, "CAMERA_IP");
        public final static Property Port = new Property(3, Integer.class, "port", false, "PORT");
        public final static Property User = new Property(4, String.class, "user", false, "USER");
        public final static Property Password = new Property(5, String.class, "password", false, "PASSWORD");
        public final static Property RoomId = new Property(6, String.class, "roomId", false, "ROOM_ID");
        public final static Property RoomName = new Property(7, String.class, "roomName", false, "ROOM_NAME");
        public final static Property StreamVideo = new Property(8, String.class, "streamVideo", false, "STREAM_VIDEO");
        public final static Property MoveUp = new Property(9, String.class, "moveUp", false, "MOVE_UP");
        public final static Property MoveDown = new Property(10, String.class, "moveDown", false, "MOVE_DOWN");
        public final static Property MoveLeft = new Property(11, String.class, "moveLeft", false, "MOVE_LEFT");
        public final static Property MoveRight = new Property(12, String.class, "moveRight", false, "MOVE_RIGHT");
        public final static Property StopMove = new Property(13, String.class, "stopMove", false, "STOP_MOVE");
        public final static Property DowndloadImage = new Property(14, String.class, "downdloadImage", false, "DOWNDLOAD_IMAGE");
    }


    public VSTCameraDao(DaoConfig config) {
        super(config);
    }
    
    public VSTCameraDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, which makes the call harmless on an existing table; false makes
        // it fail with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on the INTEGER primary key lets SQLite assign the id when it is inserted
        // as NULL, and keeps the ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"VSTCAMERA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CAMERA_IP\" TEXT," + // 2: cameraIp
                "\"PORT\" INTEGER," + // 3: port
                "\"USER\" TEXT," + // 4: user
                "\"PASSWORD\" TEXT," + // 5: password
                "\"ROOM_ID\" TEXT," + // 6: roomId
                "\"ROOM_NAME\" TEXT," + // 7: roomName
                "\"STREAM_VIDEO\" TEXT," + // 8: streamVideo
                "\"MOVE_UP\" TEXT," + // 9: moveUp
                "\"MOVE_DOWN\" TEXT," + // 10: moveDown
                "\"MOVE_LEFT\" TEXT," + // 11: moveLeft
                "\"MOVE_RIGHT\" TEXT," + // 12: moveRight
                "\"STOP_MOVE\" TEXT," + // 13: stopMove
                "\"DOWNDLOAD_IMAGE\" TEXT);"); // 14: downdloadImage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping a table that was never created fails only when ifExists is false.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VSTCAMERA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VSTCamera entity) {
        // The statement may be reused for many entities, so earlier values are cleared; any field
        // left unbound below is then stored as NULL.
        stmt.clearBindings();
 
        // A null id stays unbound and so NULL, which lets SQLite pick the next id on insert.
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, so each field binds at its ordinal plus one: id, ordinal 0,
            // goes to parameter 1, and downdloadImage, ordinal 14, goes to parameter 15.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String cameraIp = entity.getCameraIp();
        if (cameraIp != null) {
            stmt.bindString(3, cameraIp);
        }
 
        Integer port = entity.getPort();
        if (port != null) {
            // The Integer widens to long for bindLong; readEntity reads it back with getInt.
            stmt.bindLong(4, port);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(5, user);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }
 
        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(7, roomId);
        }
 
        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(8, roomName);
        }
 
        String streamVideo = entity.getStreamVideo();
        if (streamVideo != null) {
            stmt.bindString(9, streamVideo);
        }
 
        String moveUp = entity.getMoveUp();
        if (moveUp != null) {
            stmt.bindString(10, moveUp);
        }
 
        String moveDown = entity.getMoveDown();
        if (moveDown != null) {
            stmt.bindString(11, moveDown);
        }
 
        String moveLeft = entity.getMoveLeft();
        if (moveLeft != null) {
            stmt.bindString(12, moveLeft);
        }
 
        String moveRight = entity.getMoveRight();
        if (moveRight != null) {
            stmt.bindString(13, moveRight);
        }
 
        String stopMove = entity.getStopMove();
        if (stopMove != null) {
            stmt.bindString(14, stopMove);
        }
 
        String downdloadImage = entity.getDowndloadImage();
        if (downdloadImage != null) {
            stmt.bindString(15, downdloadImage);
        }
    }

    /**
     * Wraps the Android statement so that both statement kinds share one binding routine.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VSTCamera entity) {
        // the same binding as for a DatabaseStatement
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; the id is read from offset +
        // 0, so a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VSTCamera readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, because Cursor does not guarantee what getLong
        // or getInt return for NULL. This way a NULL PORT stays null instead of becoming a number.
        VSTCamera entity = new VSTCamera( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cameraIp
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // port
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // password
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // roomId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // roomName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // streamVideo
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // moveUp
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // moveDown
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // moveLeft
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // moveRight
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // stopMove
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // downdloadImage
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VSTCamera entity, int offset) {
        // Refills an existing object in place, with the same column order and null handling as the
        // constructor path above, overwriting every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCameraIp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPort(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUser(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRoomId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRoomName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStreamVideo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMoveUp(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMoveDown(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMoveLeft(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMoveRight(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStopMove(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDowndloadImage(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VSTCamera entity, long rowId) {
        // rowId is the value SQLite returned from the insert. Because _id is an INTEGER PRIMARY
        // KEY, it equals the id column, so a camera inserted with a null id that received row 5
        // now has id 5.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VSTCamera entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VSTCamera entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null; a new
        // camera with a null id reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that it may write the key into entities of this
        // type, as updateKeyAfterInsert does.
        return true;
    }
    
}
