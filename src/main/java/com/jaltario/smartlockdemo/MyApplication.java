/*
 * Creates the app-wide state once in onCreate and exposes it through static fields: the database
 * session, one instance of each controller, shared message buffers and a cached device list. The
 * order of steps matters: context and daoSession are set before the controllers that use them, and
 * the device list is loaded last from the finished DeviceController. The static fields stay null
 * until onCreate has run.
 */
package com.jaltario.smartlockdemo;

import android.app.Application;
import android.content.Context;

import com.jaltario.controller.AirConditionerController;
import com.jaltario.controller.AlertController;
import com.jaltario.controller.CameraController;
import com.jaltario.controller.ClientController;
import com.jaltario.controller.ContextController;
import com.jaltario.controller.DeviceController;
import com.jaltario.controller.DoorController;
import com.jaltario.controller.MotionController;
import com.jaltario.controller.MyBroadcastReceiver;
import com.jaltario.controller.NodeController;
import com.jaltario.controller.PasswordController;
import com.jaltario.controller.PinController;
import com.jaltario.controller.RoomController;
import com.jaltario.controller.SensorController;
import com.jaltario.controller.TimerController;
import com.jaltario.controller.VSTSensorAlarmController;
import com.jaltario.database.DaoMaster;
import com.jaltario.database.DaoSession;
import com.jaltario.database.VSTDevice;
import com.jaltario.define.VSTDefineValue;
import com.jaltario.security.MySecurity;
import com.jaltario.vsmartlock.LockLogFileBuffer;
import com.jaltario.vsmartlock.VsmartLockController;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.ArrayList;

/**
 * Holds what the whole app shares: the database session, the controllers and the message buffers.
 * Everything is made in onCreate, before any screen or MyService starts.
 */
public class MyApplication extends Application {
    /**
     * The application context, not an Activity, so holding it statically outlives the screens
     * without keeping any of them alive.
     */
    public static Context context;
    /**
     * A single session shared by every controller; see onCreate for its identity scope.
     */
    public static DaoSession daoSession;
    public static MySecurity mySecurity = new MySecurity();
    // The checksum an encoded node reports (checked only when ENCODE_LOCAL is on)
    public static String endCodeChecksum = "00000000";
    public static String xResource = "smarthome";
    // Where lock notifications are posted; runs point it at the local stand-in
    public static String urlWebServiceLockNotification = "http://lock-notification.example/notification";

    public static boolean requestLockLog = false;
    public static boolean isLockScreen = false;
    /**
     * The three buffers start empty and are shared by every user of this class.
     */
    public static String messageBufferDoor = "";
    public static String messageBufferMotion = "";
    public static String messageBufferSensor = "";
    /**
     * Starts empty and is replaced, not filled, by updateListDevice.
     */
    public static ArrayList<VSTDevice> listDevice = new ArrayList<>();

    public static MyBroadcastReceiver myBroadcastReceiver;
    public static RoomController roomController;
    public static AlertController alertController;
    public static CameraController cameraController;
    public static ClientController clientController;
    public static ContextController contextController;
    public static DeviceController deviceController;
    public static DoorController doorController;
    public static MotionController motionController;
    public static NodeController nodeController;
    public static PasswordController passwordController;
    public static PinController pinController;
    public static SensorController sensorController;
    public static TimerController timerController;
    public static VSTSensorAlarmController vstSensorAlarmController;
    public static AirConditionerController airConditionerController;
    public static VsmartLockController vsmartLockController;
    public static LockLogFileBuffer lockLogFileBuffer;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Opens the database named in VSTDefineValue once; the writable handle below backs the
        // whole session.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, VSTDefineValue.APP_DATABASE_NAME);
        // With a Session identity scope, loading the same key twice returns the same cached
        // object, so a change made through one reference is seen by every holder.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.Session);

        // The controllers are built after context is set, because several of them take it in their
        // constructors.
        myBroadcastReceiver = new MyBroadcastReceiver(context);
        roomController = new RoomController();
        alertController = new AlertController(context);
        cameraController = new CameraController();
        // Reads the stored account
        clientController = new ClientController();
        contextController = new ContextController();
        deviceController = new DeviceController(context);
        doorController = new DoorController();
        motionController = new MotionController();
        nodeController = new NodeController(context);
        passwordController = new PasswordController();
        // Must run before any password is read
        passwordController.openPassword();
        pinController = new PinController(context);
        sensorController = new SensorController();
        timerController = new TimerController();
        vstSensorAlarmController = new VSTSensorAlarmController();
        airConditionerController = new AirConditionerController();
        vsmartLockController = new VsmartLockController(context);
        lockLogFileBuffer = new LockLogFileBuffer();
        // Has to come after deviceController is built, since updateListDevice reads from it;
        // calling it earlier would dereference a null field.
        updateListDevice();
    }

    // Reloads the device buffer that incoming status messages update
    public static void updateListDevice() {
        listDevice = deviceController.getListDevice();
    }
}
