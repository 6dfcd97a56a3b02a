/*
 * Builds one DAO for each of fifteen entity types from a map of DaoConfig objects and registers
 * each under its entity class. This lets the base AbstractDaoSession route generic entity calls to
 * the right DAO, while callers such as the sensor alarm controller fetch DAOs through the getters.
 * Each DAO holds this session and its own cloned config, whose identity scope caches the entities
 * loaded through it. The constructor must run its phases in order: configs first, then the DAOs
 * built from them, then registration. clear() later empties all fifteen caches.
 */
package com.jaltario.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs; each holds one DAO's table metadata and identity scope.
     */
    private final DaoConfig vSTDeviceTokenDaoConfig;
    private final DaoConfig vSTTimerDaoConfig;
    private final DaoConfig vSTClientDaoConfig;
    private final DaoConfig vSTNodeDaoConfig;
    private final DaoConfig vSTSensorAlarmDaoConfig;
    private final DaoConfig vsmartLockDaoConfig;
    private final DaoConfig vSTRoomDaoConfig;
    private final DaoConfig vSTSensorDaoConfig;
    private final DaoConfig vSTPinSensorTagDaoConfig;
    private final DaoConfig vSTMotionDaoConfig;
    private final DaoConfig vSTDeviceDaoConfig;
    private final DaoConfig vSTDoorDaoConfig;
    private final DaoConfig vSTCameraDaoConfig;
    private final DaoConfig vSTContextDaoConfig;
    private final DaoConfig vSTPasswordDaoConfig;

    /**
     * Built once in the constructor and never replaced, so each getter returns the same instance
     * for the session's lifetime.
     */
    private final VSTDeviceTokenDao vSTDeviceTokenDao;
    private final VSTTimerDao vSTTimerDao;
    private final VSTClientDao vSTClientDao;
    private final VSTNodeDao vSTNodeDao;
    private final VSTSensorAlarmDao vSTSensorAlarmDao;
    private final VsmartLockDao vsmartLockDao;
    private final VSTRoomDao vSTRoomDao;
    private final VSTSensorDao vSTSensorDao;
    private final VSTPinSensorTagDao vSTPinSensorTagDao;
    private final VSTMotionDao vSTMotionDao;
    private final VSTDeviceDao vSTDeviceDao;
    private final VSTDoorDao vSTDoorDao;
    private final VSTCameraDao vSTCameraDao;
    private final VSTContextDao vSTContextDao;
    private final VSTPasswordDao vSTPasswordDao;

    /**
     * The map must hold an entry for each of the fifteen DAO classes; a missing one makes get
     * return null and clone throw NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the map's shared config and from
        // other sessions built from the same map. The type then decides whether loaded entities
        // are cached.
        vSTDeviceTokenDaoConfig = daoConfigMap.get(VSTDeviceTokenDao.class).clone();
        vSTDeviceTokenDaoConfig.initIdentityScope(type);

        vSTTimerDaoConfig = daoConfigMap.get(VSTTimerDao.class).clone();
        vSTTimerDaoConfig.initIdentityScope(type);

        vSTClientDaoConfig = daoConfigMap.get(VSTClientDao.class).clone();
        vSTClientDaoConfig.initIdentityScope(type);

        vSTNodeDaoConfig = daoConfigMap.get(VSTNodeDao.class).clone();
        vSTNodeDaoConfig.initIdentityScope(type);

        vSTSensorAlarmDaoConfig = daoConfigMap.get(VSTSensorAlarmDao.class).clone();
        vSTSensorAlarmDaoConfig.initIdentityScope(type);

        vsmartLockDaoConfig = daoConfigMap.get(VsmartLockDao.class).clone();
        vsmartLockDaoConfig.initIdentityScope(type);

        vSTRoomDaoConfig = daoConfigMap.get(VSTRoomDao.class).clone();
        vSTRoomDaoConfig.initIdentityScope(type);

        vSTSensorDaoConfig = daoConfigMap.get(VSTSensorDao.class).clone();
        vSTSensorDaoConfig.initIdentityScope(type);

        vSTPinSensorTagDaoConfig = daoConfigMap.get(VSTPinSensorTagDao.class).clone();
        vSTPinSensorTagDaoConfig.initIdentityScope(type);

        vSTMotionDaoConfig = daoConfigMap.get(VSTMotionDao.class).clone();
        vSTMotionDaoConfig.initIdentityScope(type);

        vSTDeviceDaoConfig = daoConfigMap.get(VSTDeviceDao.class).clone();
        vSTDeviceDaoConfig.initIdentityScope(type);

        vSTDoorDaoConfig = daoConfigMap.get(VSTDoorDao.class).clone();
        vSTDoorDaoConfig.initIdentityScope(type);

        vSTCameraDaoConfig = daoConfigMap.get(VSTCameraDao.class).clone();
        vSTCameraDaoConfig.initIdentityScope(type);

        vSTContextDaoConfig = daoConfigMap.get(VSTContextDao.class).clone();
        vSTContextDaoConfig.initIdentityScope(type);

        vSTPasswordDaoConfig = daoConfigMap.get(VSTPasswordDao.class).clone();
        vSTPasswordDaoConfig.initIdentityScope(type);

        // Each DAO is tied to this session and to the config cloned above, so a config must exist
        // before its DAO is built.
        vSTDeviceTokenDao = new VSTDeviceTokenDao(vSTDeviceTokenDaoConfig, this);
        vSTTimerDao = new VSTTimerDao(vSTTimerDaoConfig, this);
        vSTClientDao = new VSTClientDao(vSTClientDaoConfig, this);
        vSTNodeDao = new VSTNodeDao(vSTNodeDaoConfig, this);
        vSTSensorAlarmDao = new VSTSensorAlarmDao(vSTSensorAlarmDaoConfig, this);
        vsmartLockDao = new VsmartLockDao(vsmartLockDaoConfig, this);
        vSTRoomDao = new VSTRoomDao(vSTRoomDaoConfig, this);
        vSTSensorDao = new VSTSensorDao(vSTSensorDaoConfig, this);
        vSTPinSensorTagDao = new VSTPinSensorTagDao(vSTPinSensorTagDaoConfig, this);
        vSTMotionDao = new VSTMotionDao(vSTMotionDaoConfig, this);
        vSTDeviceDao = new VSTDeviceDao(vSTDeviceDaoConfig, this);
        vSTDoorDao = new VSTDoorDao(vSTDoorDaoConfig, this);
        vSTCameraDao = new VSTCameraDao(vSTCameraDaoConfig, this);
        vSTContextDao = new VSTContextDao(vSTContextDaoConfig, this);
        vSTPasswordDao = new VSTPasswordDao(vSTPasswordDaoConfig, this);

        // Registering by entity class lets session-level methods that take only an entity find the
        // matching DAO.
        registerDao(VSTDeviceToken.class, vSTDeviceTokenDao);
        registerDao(VSTTimer.class, vSTTimerDao);
        registerDao(VSTClient.class, vSTClientDao);
        registerDao(VSTNode.class, vSTNodeDao);
        registerDao(VSTSensorAlarm.class, vSTSensorAlarmDao);
        registerDao(VsmartLock.class, vsmartLockDao);
        registerDao(VSTRoom.class, vSTRoomDao);
        registerDao(VSTSensor.class, vSTSensorDao);
        registerDao(VSTPinSensorTag.class, vSTPinSensorTagDao);
        registerDao(VSTMotion.class, vSTMotionDao);
        registerDao(VSTDevice.class, vSTDeviceDao);
        registerDao(VSTDoor.class, vSTDoorDao);
        registerDao(VSTCamera.class, vSTCameraDao);
        registerDao(VSTContext.class, vSTContextDao);
        registerDao(VSTPassword.class, vSTPasswordDao);
    }
    
    /**
     * Drops the cached entities in all fifteen scopes, so later queries build new objects from the
     * database instead of returning instances already held; stored rows are untouched.
     */
    public void clear() {
        vSTDeviceTokenDaoConfig.clearIdentityScope();
        vSTTimerDaoConfig.clearIdentityScope();
        vSTClientDaoConfig.clearIdentityScope();
        vSTNodeDaoConfig.clearIdentityScope();
        vSTSensorAlarmDaoConfig.clearIdentityScope();
        vsmartLockDaoConfig.clearIdentityScope();
        vSTRoomDaoConfig.clearIdentityScope();
        vSTSensorDaoConfig.clearIdentityScope();
        vSTPinSensorTagDaoConfig.clearIdentityScope();
        vSTMotionDaoConfig.clearIdentityScope();
        vSTDeviceDaoConfig.clearIdentityScope();
        vSTDoorDaoConfig.clearIdentityScope();
        vSTCameraDaoConfig.clearIdentityScope();
        vSTContextDaoConfig.clearIdentityScope();
        vSTPasswordDaoConfig.clearIdentityScope();
    }

    public VSTDeviceTokenDao getVSTDeviceTokenDao() {
        return vSTDeviceTokenDao;
    }

    public VSTTimerDao getVSTTimerDao() {
        return vSTTimerDao;
    }

    public VSTClientDao getVSTClientDao() {
        return vSTClientDao;
    }

    public VSTNodeDao getVSTNodeDao() {
        return vSTNodeDao;
    }

    /**
     * The controller's sensor alarm queries, updates and deletes all go through this DAO.
     */
    public VSTSensorAlarmDao getVSTSensorAlarmDao() {
        return vSTSensorAlarmDao;
    }

    public VsmartLockDao getVsmartLockDao() {
        return vsmartLockDao;
    }

    public VSTRoomDao getVSTRoomDao() {
        return vSTRoomDao;
    }

    public VSTSensorDao getVSTSensorDao() {
        return vSTSensorDao;
    }

    public VSTPinSensorTagDao getVSTPinSensorTagDao() {
        return vSTPinSensorTagDao;
    }

    public VSTMotionDao getVSTMotionDao() {
        return vSTMotionDao;
    }

    /**
     * Used by the controller to delete devices whose id starts with a gateway address.
     */
    public VSTDeviceDao getVSTDeviceDao() {
        return vSTDeviceDao;
    }

    public VSTDoorDao getVSTDoorDao() {
        return vSTDoorDao;
    }

    public VSTCameraDao getVSTCameraDao() {
        return vSTCameraDao;
    }

    public VSTContextDao getVSTContextDao() {
        return vSTContextDao;
    }

    /**
     * Like the other getters, returns the DAO created in the constructor without building
     * anything.
     */
    public VSTPasswordDao getVSTPasswordDao() {
        return vSTPasswordDao;
    }

}
