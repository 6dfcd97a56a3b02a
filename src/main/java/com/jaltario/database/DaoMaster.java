/*
 * Ties fifteen entity DAOs to one schema version and one database. createAllTables and
 * dropAllTables run each DAO's CREATE or DROP statement. The constructor registers the same DAO
 * classes, so the greenDAO base class builds their configurations, which newSession hands to each
 * DaoSession along with the shared database. OpenHelper creates the tables when Android first
 * creates the database file, and DevOpenHelper handles a version change by dropping and recreating
 * every table.
 */
package com.jaltario.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base DAO master and to the open helpers. When a stored database has a
     * lower version, Android calls onUpgrade, and in DevOpenHelper that discards all data, so
     * raising this from 1 to 2 wipes existing rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO listed here must also appear in dropAllTables and in the constructor's
        // registrations; a DAO that is registered but missing here has a configuration but no
        // table.
        VSTDeviceTokenDao.createTable(db, ifNotExists);
        VSTTimerDao.createTable(db, ifNotExists);
        VSTClientDao.createTable(db, ifNotExists);
        VSTNodeDao.createTable(db, ifNotExists);
        VSTSensorAlarmDao.createTable(db, ifNotExists);
        VsmartLockDao.createTable(db, ifNotExists);
        VSTRoomDao.createTable(db, ifNotExists);
        VSTSensorDao.createTable(db, ifNotExists);
        VSTPinSensorTagDao.createTable(db, ifNotExists);
        VSTMotionDao.createTable(db, ifNotExists);
        VSTDeviceDao.createTable(db, ifNotExists);
        VSTDoorDao.createTable(db, ifNotExists);
        VSTCameraDao.createTable(db, ifNotExists);
        VSTContextDao.createTable(db, ifNotExists);
        VSTPasswordDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        VSTDeviceTokenDao.dropTable(db, ifExists);
        VSTTimerDao.dropTable(db, ifExists);
        VSTClientDao.dropTable(db, ifExists);
        VSTNodeDao.dropTable(db, ifExists);
        VSTSensorAlarmDao.dropTable(db, ifExists);
        VsmartLockDao.dropTable(db, ifExists);
        VSTRoomDao.dropTable(db, ifExists);
        VSTSensorDao.dropTable(db, ifExists);
        VSTPinSensorTagDao.dropTable(db, ifExists);
        VSTMotionDao.dropTable(db, ifExists);
        VSTDeviceDao.dropTable(db, ifExists);
        VSTDoorDao.dropTable(db, ifExists);
        VSTCameraDao.dropTable(db, ifExists);
        VSTContextDao.dropTable(db, ifExists);
        VSTPasswordDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        // The base class keeps the database and version; each registerDaoClass call below adds a
        // configuration to daoConfigMap, which newSession passes on.
        super(db, SCHEMA_VERSION);
        registerDaoClass(VSTDeviceTokenDao.class);
        registerDaoClass(VSTTimerDao.class);
        registerDaoClass(VSTClientDao.class);
        registerDaoClass(VSTNodeDao.class);
        registerDaoClass(VSTSensorAlarmDao.class);
        registerDaoClass(VsmartLockDao.class);
        registerDaoClass(VSTRoomDao.class);
        registerDaoClass(VSTSensorDao.class);
        registerDaoClass(VSTPinSensorTagDao.class);
        registerDaoClass(VSTMotionDao.class);
        registerDaoClass(VSTDeviceDao.class);
        registerDaoClass(VSTDoorDao.class);
        registerDaoClass(VSTCameraDao.class);
        registerDaoClass(VSTContextDao.class);
        registerDaoClass(VSTPasswordDao.class);
    }

    public DaoSession newSession() {
        // Session scope makes the session cache entities by key, so loading the same row twice in
        // one session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false gives a plain CREATE TABLE, so this fails if any table already exists; here it
            // runs for a new database or after DevOpenHelper has dropped every table.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping comes first and uses IF EXISTS, so a table missing from an older schema
            // doesn't abort the upgrade, and onCreate's plain CREATE statements then find no table
            // in the way; all stored rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
