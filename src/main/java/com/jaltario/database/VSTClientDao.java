/*
 * Maps VSTClient objects to the VSTCLIENT table for greenDAO, keyed by a Long id held in the _id
 * column. DaoMaster calls the static createTable and dropTable. The base class uses bindValues to
 * fill insert and update statements from an entity, readKey and the two readEntity methods to read
 * rows back, and updateKeyAfterInsert to copy the assigned row id into the entity. All of them
 * share the column order 0 to 4 given in Properties.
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
 * DAO for table "VSTCLIENT".
 */
public class VSTClientDao extends AbstractDao<VSTClient, Long> {

    public static final String TABLENAME = "VSTCLIENT";

    /**
     * Properties of entity VSTClient.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals must follow the column order in createTable, since parameter and cursor indexes
         * are derived from them.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User = new Property(1, String.class, "user", false, "USER");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property Host = new Property(3, String.class, "host", false, "HOST");
        public final static Property Port = new Property(4, String.class, "port", false, "PORT");
    }


    public VSTClientDao(DaoConfig config) {
        super(config);
    }
    
    public VSTClientDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY without AUTOINCREMENT: a NULL id on insert still gets a
        // new row id from SQLite, but the ids of deleted rows may be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"VSTCLIENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER\" TEXT," + // 1: user
                "\"PASSWORD\" TEXT," + // 2: password
                "\"HOST\" TEXT," + // 3: host
                "\"PORT\" TEXT);"); // 4: port
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VSTCLIENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VSTClient entity) {
        // Clears the previous entity's values, so every field skipped below as null is written as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(2, user);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
 
        String host = entity.getHost();
        if (host != null) {
            // host, ordinal 3, binds to parameter 4, since statement parameters start at 1.
            stmt.bindString(4, host);
        }
 
        String port = entity.getPort();
        if (port != null) {
            stmt.bindString(5, port);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VSTClient entity) {
        // the same binding as for a DatabaseStatement
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0; a NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VSTClient readEntity(Cursor cursor, int offset) {
        // Arguments follow the VSTClient constructor order, which matches the column order, so the
        // five values map one to one.
        VSTClient entity = new VSTClient( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // host
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // port
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VSTClient entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHost(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPort(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VSTClient entity, long rowId) {
        // The row id returned by the insert equals _id here, so a client inserted with a null id
        // gets the id SQLite chose.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VSTClient entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VSTClient entity) {
        // Needs a non-null entity; a client not yet inserted, with a null id, gives false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
