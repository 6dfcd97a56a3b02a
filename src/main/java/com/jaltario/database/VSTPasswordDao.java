/*
 * Maps VSTPassword objects to and from the VSTPASSWORD table for greenDAO's AbstractDao. The key
 * lives in "_id", declared INTEGER PRIMARY KEY AUTOINCREMENT. An entity inserted with a null id
 * leaves placeholder 1 unbound, SQLite assigns the next id, and updateKeyAfterInsert copies it
 * into the entity. The four password columns are plain TEXT. They follow the id in the same order
 * in createTable, the Properties ordinals, placeholders 2 to 5 and cursor offsets 1 to 4.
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
 * DAO for table "VSTPASSWORD".
 */
public class VSTPasswordDao extends AbstractDao<VSTPassword, Long> {

    public static final String TABLENAME = "VSTPASSWORD";

    /**
     * Properties of entity VSTPassword.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * "_id" here must match the column name in createTable; ordinal 0 is the offset readKey
         * uses.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LockScreenPassword = new Property(1, String.class, "lockScreenPassword", false, "LOCK_SCREEN_PASSWORD");
        public final static Property NodeConfigPassword = new Property(2, String.class, "nodeConfigPassword", false, "NODE_CONFIG_PASSWORD");
        public final static Property EncodePassword = new Property(3, String.class, "encodePassword", false, "ENCODE_PASSWORD");
        public final static Property AdminPassword = new Property(4, String.class, "adminPassword", false, "ADMIN_PASSWORD");
    }


    public VSTPasswordDao(DaoConfig config) {
        super(config);
    }
    
    public VSTPasswordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, SQLite hands out ids larger than any it has used in this table. An
        // id freed by a deleted row is therefore not given to a later insert.
        db.execSQL("CREATE TABLE " + constraint + "\"VSTPASSWORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LOCK_SCREEN_PASSWORD\" TEXT," + // 1: lockScreenPassword
                "\"NODE_CONFIG_PASSWORD\" TEXT," + // 2: nodeConfigPassword
                "\"ENCODE_PASSWORD\" TEXT," + // 3: encodePassword
                "\"ADMIN_PASSWORD\" TEXT);"); // 4: adminPassword
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VSTPASSWORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VSTPassword entity) {
        // Clearing first lets a null id or password stay unbound, which stores NULL (or, for a
        // null id, lets SQLite assign one) instead of the previous entity's value.
        stmt.clearBindings();
 
        // A non-null id is bound explicitly, so an insert writes that exact key rather than
        // generating one.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String lockScreenPassword = entity.getLockScreenPassword();
        if (lockScreenPassword != null) {
            stmt.bindString(2, lockScreenPassword);
        }
 
        String nodeConfigPassword = entity.getNodeConfigPassword();
        if (nodeConfigPassword != null) {
            stmt.bindString(3, nodeConfigPassword);
        }
 
        String encodePassword = entity.getEncodePassword();
        if (encodePassword != null) {
            stmt.bindString(4, encodePassword);
        }
 
        String adminPassword = entity.getAdminPassword();
        if (adminPassword != null) {
            stmt.bindString(5, adminPassword);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VSTPassword entity) {
        // the same binding as for a DatabaseStatement
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key comes from offset+0; a NULL column gives a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VSTPassword readEntity(Cursor cursor, int offset) {
        // Builds a new entity from five consecutive columns starting at offset, with NULL read as
        // null.
        VSTPassword entity = new VSTPassword( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lockScreenPassword
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nodeConfigPassword
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // encodePassword
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // adminPassword
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VSTPassword entity, int offset) {
        // Refreshes an existing entity in place, id included, using the same offsets as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLockScreenPassword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNodeConfigPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEncodePassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAdminPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VSTPassword entity, long rowId) {
        // Stores the generated key in the entity; for example, after the first insert into an
        // empty table, rowId is 1 and getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VSTPassword entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VSTPassword entity) {
        // Throws on a null entity; getKey returns null for one instead.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
