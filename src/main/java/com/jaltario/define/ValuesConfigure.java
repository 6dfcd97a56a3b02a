/*
 * Holds the program's shared constants as static fields of one class. These include broadcast
 * action names paired with extra keys, and %%-prefixed message headers for gateway, node and lock
 * traffic. They also include numeric codes for modes, sensor types and log events, Vietnamese text
 * pieces joined into lock log messages, time spans in milliseconds, update-type names and error
 * codes. No logic runs here; the class only supplies values. Most fields are not final, so any
 * code can reassign them at run time and every later reader in the process sees the new value.
 * Final fields with literal values are copied into calling classes at compile time.
 */
package com.jaltario.define;

import java.util.Arrays;
import java.util.List;

/**
 * There is no instance state; every member is static and is read as ValuesConfigure.NAME. Static
 * initializers run top to bottom when the class first loads, so a field built from another field
 * must stay below it. Moving MS_PER_1_MINUTES under MS_PER_5_MINUTES, for example, would be an
 * illegal forward reference and fail to compile.
 */
public class ValuesConfigure {
	/**
	 * A static final long with a literal value is a compile-time constant, so classes that read it
	 * hold the number 10000 itself. Changing it means rebuilding those classes, not only this one;
	 * the same holds for VERSION_APP and the other final literals.
	 */
	public static final long ALERT_DELAY_TIMER = 10000;
	public static final String VERSION_APP = "V_01_01_2017";

	/**
	 * Four labels at indexes 0 to 3, each ending in a space so that text appended after one stays
	 * separated. Both the array reference and its elements can be rewritten from anywhere, and an
	 * index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
	 */
	public static String[] USER_LOCK = { "Khách thuê phòng ", "Người quen ",
			"Nhân viên quản lý ", "Nhân viên vệ sinh " };

	/**
	 * Same text as UPDATE_TYPE_SERVER further down. Both are literals, so they are the same
	 * interned String, though equals remains the way to compare by content.
	 */
	public static final String BACKUP_SERVER = "Server";

	public static int BRIGHTNESS_VALUE = 50;
	public static int TEMPERATURE_VALUE = 26;
	/**
	 * PIN_MIN_VALUE and PIN_MAX_VALUE bound a span of 1600 - 1230 = 370. Both are plain ints that
	 * can be reassigned, so any span taken from them holds only for the values current at that
	 * moment.
	 */
	public static int PIN_MAX_VALUE = 1600;
	public static int PIN_MIN_VALUE = 1230;

	// broadcast intent for home service
	public static String BROADCAST_RECEIVER_GATEWAY_CONFIG = "broadcastReceiverGatewayConfig"; // Intent
																								// Filter
																								// for
																								// brocast
	public static String BROADCAST_RECEIVER_HEADER_GATEWAY_CONFIG = "broadcastReceiverGatewayConfigHeader"; // Intent
																											// Putextra
	public static String BROADCAST_RECEIVER_FRAGMENT_HOME = "broadcastReceiverFragmentHome"; // Intent
																								// Filter
																								// for
																								// brocast
	public static String BROADCAST_RECEIVER_HEADER_FRAGMENT_HOME = "home"; // Intent
																			// Putextra
	public static String BROADCAST_RECEIVER_HEADER_POWER_MANAGER = "powerManager";

	/**
	 * Each new value in these groups must differ from the others, since a receiver comparing with
	 * equals cannot tell two equal strings apart. Some values are prefixes of others:
	 * r_room_information is the start of r_room_information_door, so a startsWith test on the
	 * shorter one also matches the longer.
	 */
	public static String BROADCAST_RECEIVER_UPDATE_CLIENT = "r_client";
	public static String BROADCAST_RECEIVER_UPDATE_ROOM_INFORMATION = "r_room_information";
	public static String BROADCAST_RECEIVER_UPDATE_MAIN_LOCKSCREEN = "main_lock_screen";
	public static String BROADCAST_RECEIVER_CHANGE_ROOM = "change_room";

	public static String BROADCAST_RECEIVER_HEADER_MAIN = "main";
	public static String BROADCAST_RECEIVER_UPDATE_MEDIA_STATUS = "mediaStatus";
	public static String BROADCAST_RECEIVER_UPDATE_GAS_VALUE = "gas";
	public static String BROADCAST_RECEIVER_UPDATE_ROOM_INFORMATION_DOOR = "r_room_information_door";
	public static String BROADCAST_RECEIVER_UPDATE_ROOM_INFORMATION_MOTION = "r_room_information_motion";
	public static String BROADCAST_RECEIVER_UPDATE_ROOM_INFORMATION_DEVICE = "r_room_information_device";
	public static String BROADCAST_RECEIVER_UPDATE_ROOM_INFORMATION_ALERT = "r_room_information_alert";
	public static String BROADCAST_RECEIVER_UPDATE_ROOM_INFORMATION_TYPE = "r_room_information_type";
	public static String BROADCAST_RECEIVER_UPDATE_ROOM_INFORMATION_SENSOR = "r_room_information_sensor";

	public static String BROADCAST_RECEIVER_LOCK_LOG_FILE = "broadcastReceiverLockLogFile";
	public static String BROADCAST_RECEIVER_LOCK_LOG_FILE_HEADER = "LockLogFile";
	public static String BROADCAST_RECEIVER_HEADER_LOCK_UPDATE = "lockUpdate";

	// sync password
	public static String HEADER_SEND_CONFIG_TOUCHPAD_PASS = "%%CONFG";
	public static String HEADER_RECEIVER_CONFIG_TOUCHPAD_PASS_OK = "%%TPWOK";
	public static String HEADER_SEND_CONFIG_TOUCHPAD_PASS_OK_FB = "%%RVTPS";

	/**
	 * Holds the same text as HEADER_SEND_CONFIG_TOUCHPAD_PASS above and HEADER_SEND_CONFIG further
	 * down. Messages built with any of the three start identically, and equals on the header alone
	 * matches all three. Reassigning one of the three fields does not change the other two.
	 */
	public static String HEADER_SEND_CONFIG_LOCK_PASS = "%%CONFG";
	public static String HEADER_RECEIVE_CONFIG_LOCK_PASS_OK = "%%RPWOK";
	public static String HEADER_SEND_CONFIG_LOCK_PASS_OK_FB = "%%RVRPS";

	public static String CURRENT_UNIT_TIME = "%%STIML";

	public static String TOUCHPAD_PASSWORD = "TPW";
	public static String LOCK_PASSWORD = "RPW";
	/**
	 * The four password modes run 1 to 4 with no zero, so an int left at its default of 0 matches
	 * none of them. Being non-final, they cannot serve as case labels in a switch and are compared
	 * with ==.
	 */
	public static int ONLY_LOCK_PASSWORD = 1;
	public static int ONLY_TOUCH_PAD_PASSWORD = 2;
	public static int TOUCH_PAD_AND_LOCK_PASSWORD = 3;
	public static int NO_PASSWORD = 4;

	// broadcast intent for home service end
	public static String BROADCAST_RECEIVER_MAIN_DEVICE = "broadcastReceiverMainDevice"; // Intent
																						// Filter
	public static String BROADCAST_RECEIVER_MAIN_DEVICE_HEADER = "deviceStatus"; // Intent
																					// Put
																					// extra
	public static String BROADCAST_RECEIVER_MAIN_CONNECTION = "broadcastReceiverMainConnection"; // Intent
																									// Filter
																									// main
																									// connection
	public static String BROADCAST_RECEIVER_MAIN_CONNECTION_HEADER = "connectionStatus"; // Intent
																							// put
																							// extra

	public static String BROADCAST_RECEIVER_UPDATE_CONNECTION = "connection";

	// response alert active status
	public static String BROADCAST_RECEIVER_ALERT_DOOR_MOTION_ACTIVE = "broadcastReceiverAlertActiveChange";
	public static String BROADCAST_RECEIVER_ALERT_DOOR_MOTION_ACTIVE_HEADER = "alertActiveStatus";
	public static String BROADCAST_RECEIVER_ALERT_DOOR_MOTION_ACTIVE_CONTENT = "alertActive";
	public static String BROADCAST_RECEIVER_ALERT_DOOR_MOTION_ACTIVE_CUSTOM = "alertCustom";

	// receiver when capable lock open
	public static String BROADCAST_RECEIVER_UNLOCK = "broadcastReceiverUnlock";
	public static String BROADCAST_RECEIVER_UNLOCK_HEADER = "broadcastReceiverUnlockHeader";

	// room number of device on
	public static String BROADCAST_RECEIVER_MAIN_ROOM_NUMBER_OF_DEVICE_ON = "numberOfDevice";
	/**
	 * This action string equals BROADCAST_RECEIVER_MAIN_DEVICE, and
	 * BROADCAST_RECEIVER_MAIN_ROOM_SENSOR equals BROADCAST_RECEIVER_MAIN_DEVICE_HEADER. A receiver
	 * registered under either action name therefore gets broadcasts sent under the other, with the
	 * extra under one shared key.
	 */
	public static String BROADCAST_RECEIVER_MAIN_ROOM = "broadcastReceiverMainDevice"; // Intent
																						// Filter
	public static String BROADCAST_RECEIVER_MAIN_ROOM_SENSOR = "deviceStatus"; // Intent
																				// Put
																				// extra

	public static String SENSOR_MESSAGE = "sensor";
	/**
	 * GAS_MESSAGE holds the same text as BROADCAST_RECEIVER_UPDATE_GAS_VALUE, so equals cannot
	 * tell a value taken from one from a value taken from the other.
	 */
	public static String MOTION_MESSAGE = "motion";
	public static String DOOR_MESSAGE = "door";
	public static String GAS_MESSAGE = "gas";
	public static String ALERT_MESSAGE = "alert";
	public static String FENCE_MESSAGE = "fence";

	public static String BROADCAST_RECEIVER_FRAGMENT_ROOM = "broadcastReceiverFragmentRoom"; // Intent
																								// Filter
	public static String BROADCAST_RECEIVER_POWER_MANAGER = "broadcastReceiverPowerManager"; // Intent
																								// Filter
	public static String BROADCAST_RECEIVER_HEADER_FRAGMENT_ROOM = "broadcastReceiverFragmentRoomHeader"; // Intent
																											// Putextra
	public static String BROADCAST_RECEIVER_LISTNODE = "broadcastReceiverListNode";
	public static String BROADCAST_RECEIVER_LISTNODE_HEADER = "broadcastReceiverListNodeHeader";
	public static String BROADCAST_RECEIVER_UPDATE_POWER = "r_power";
	public static String BROADCAST_RECEIVER_UPDATE_ALERT = "r_alert";
	public static String BROADCAST_RECEIVER_UPDATE_SENSOR = "r_sensor";
	public static String BROADCAST_RECEIVER_UPDATE_MOTION = "r_motion";
	public static String BROADCAST_RECEIVER_UPDATE_DOOR = "r_door";
	public static String BROADCAST_RECEIVER_UPDATE_DEVICES = "r_devices";
	public static String BROADCAST_RECEIVER_UPDATE_AUTO = "r_auto";

	/**
	 * The local and E network receivers each pair a filter name with a message key, the same
	 * pattern as the broadcast groups above. The two pairs share no text.
	 */
	public static String RECEIVER_LNETWORK_FILTER = "LocalNetworkReceiver";
	public static String RECEIVER_LNETWORK_HEADER = "LocalNetworkReceiverMessage";

	public static String RECEIVER_ENETWORK_FILTER = "ENetworkReceiver";
	public static String RECEIVER_ENETWORK_HEADER = "ENetworkReceiverMessage";

	/**
	 * Sensor type codes are two-digit strings whose parsed value lines up with the int indexes
	 * below. Integer.parseInt("03") gives 3, which is GAS, and "00" gives 0, TEMPERATURE.
	 * Comparing the strings directly needs the leading zero, since "3" does not equal "03".
	 */
	public static String SENSOR_TEMPERATURE_TYPE = "00";
	public static String SENSOR_HUMIDITY_TYPE = "01";
	public static String SENSOR_LIGHT_TYPE = "02";
	public static String SENSOR_GAS_TYPE = "03";

	/**
	 * Indexes 0 to 3 follow the order of the type codes above. Keeping both lists in the same
	 * order keeps that mapping intact, and it makes the indexes usable as slots in a four-element
	 * array.
	 */
	public static int TEMPERATURE = 0;
	public static int HUMIDITY = 1;
	public static int LIGHT = 2;
	public static int GAS = 3;

	/**
	 * Unlike the neighbouring headers, ON and OFF carry no %% prefix, so a test that a string
	 * starts with %% returns false for them.
	 */
	public static String HEADER_ALERT_M_ON = "ON";
	public static String HEADER_ALERT_M_OFF = "OFF";
	/**
	 * The %%-prefixed headers vary in length: most have five characters after %%, but %%GMC has
	 * three and %%SYNC_COMPLETE has thirteen. Cutting a message after a fixed number of characters
	 * therefore does not isolate every header.
	 */
	public static String HEADER_ALERT_GAS_1 = "%%SMALM";

	public static String HEADER_LOCK_TOUCH = "%%INLCK";
	public static String HEADER_LOCK_TOUCH_FB = "%%LCKFB";

	public static String HEADER_ALERT_GAS_2 = "%%GAALM";
	public static String HEADER_GAS_VALUE = "%%AQCON";
	public static String HEADER_GAS_FB = "%%REVAQ";
	public static String HEADER_SEND_ALERT_TO_MUSIC = "%%ALERM";
	public static String HEADER_WHERE = "%%WHERE";
	public static String HEADER_FINISH_MUSIC = "%%FMUSIC";
	public static String HEADER_FINISH_TIVI = "%%FTIVI";
	public static String HEADER_FINISH_COLOR = "%%FCOLOR";
	public static String HEADER_FINISH_AIR = "%%FAIR";
	public static String HEADER_FINISH_CAMERA = "%%FCAM";

	// for customer
	public static String HEADER_PIN_VALUE = "%%STBAT";
	public static String HEADER_PIN_UPDATE = "%%PINUP";
	public static String HEADER_SEND_PIN_ALERT = "%%PINAL";
	public static String HEADER_MUSIC = "%%MUSIC";
	public static String HEADER_ALERT = "%%ALERT";
	public static String HEADER_ALERT_FB = "%%ALERS";
	public static String HEADER_NODE_INFO = "%%NINFO";
	public static String HEADER_DEVICE_FB = "%%DVSFB";
	public static String HEADER_SENSOR_FB = "%%SENFB";
	public static String HEADER_DOOR_FB = "%%DOORS";
	public static String HEADER_POWER_UPDATE_VALUE = "%%POWER";
	public static String HEADER_POWER_BUFFER = "%%ENBUF";
	public static String HEADER_POWER_OVERLOADED = "%%OVERS";
	public static String HEADER_MOTION_FB = "%%PIRFB";
	public static String HEADER_TIMER_FB = "%%TMRFB";
	public static String HEADER_FULL_NODE_FB = "%%PEDFB";
	public static String HEADER_DOOR_GATEWAY_FB = "%%STDOO";
	public static String HEADER_MOTION_GATEWAY_FB = "%%STPIR";
	public static String HEADER_SENSOR_GATEWAY_FB = "%%STENV";
	public static String HEADER_REQUEST_KEY = "%%RQKEY";
	public static String HEADER_SYNC_TIME = "%%STIME";
	public static String HEADER_NODE_RQT_SYNC_ALIAS = "%%SYNCT";
	public static String HEADER_SCAN_SENSORTAG = "%%SCNRP";
	public static String HEADER_SCAN_SENSORTAG_FB = "%%RVSCN";
	public static String HEADER_RGB_COLOR_FB = "%%RGBCL";

	/**
	 * This text begins both HEADER_SEND_RGB_COLOR_DIMMING and HEADER_SEND_RGB_COLOR_EFECT, which
	 * add 1 and 2. A startsWith check for it matches all three, so either use equals or test the
	 * longer headers first.
	 */
	public static String HEADER_RGB_EFFECT = "%%RGBEF";

	public static String HEADER_RGB_TIMER = "%%LSCHE";

	public static String HEADER_BLIND_OPEN = "%%DIROP"; // mở rèm
	public static String HEADER_BLIND_CLOSE = "%%DIRCL"; // đóng rèm
	public static String HEADER_BLIND_PAUSE = "%%DIRHO"; // dừng rèm
	public static String HEADER_BLIND_FB = "%%RVPOS"; // phản hồi mở, đóng,
														// dừng

	public static String HEADER_BLIND_POSITION = "%%DIRCP"; // update vị trí
															// rèm
	public static String HEADER_BLIND_STATUS = "%%BLPOS"; // update trạng thái
															// rèm
	public static String HEADER_BLIND_TIMER = "%%BLTMR";
	public static String HEADER_BLIND_TIMER_FB = "%%BLTFB";

	public static String HEADER_FENCE_STATUS = "%%FENCE"; // cài đặt hàng rào
															// on/off
	public static String HEADER_FENCE_DETECT = "%%FEDEC"; // khi dectect ra
															// người
	public static String HEADER_FENCE_FB = "%%REVFD";

	// listener alert from sensor (gateway alert)
	public static String HEADER_SET_GATEWAY_ALERT_MODE = "%%SETAL";
	public static String HEADER_GATEWAY_ALERT_MODE_STATUS = "%%ALTRI";
	public static String HEADER_GATEWAY_ALERT_ON_OFF = "%%ALMMO";
	public static String HEADER_UPDATE_SENSOR_LIST_ALARM = "%%USENA";
	public static String HEADER_RECEIVER_ALERT_SENSOR = "%%BUGAL";
	public static String HEADER_SEND_ALERT_SENSOR_FB = "%%REVBA";

	public static String HEADER_NEW_PASS = "%%STTPW";

	// for service
	public static String HEADER_SEND_AUTOMATION = "%%AUTO";
	public static String HEADER_SEND_IR_LEARN = "%%LEARN";
	public static String HEADER_SEND_IR_CONTROL = "%%IROUT";
	public static String HEADER_ALERT_MODE_INFO = "%%ALMOD";
	/**
	 * Same text as HEADER_SET_GATEWAY_ALERT_MODE, so incoming messages under either field arrive
	 * with one identical header.
	 */
	public static String HEADER_SEND_ALERT_CONFIG = "%%SETAL";
	/**
	 * Same text as HEADER_SEND_ALERT_SENSOR_FB above. A message sent under either field is
	 * indistinguishable by header.
	 */
	public static String HEADER_SEND_ALERT_FB = "%%REVBA";

	/* for alert declare */
	public static String HEADER_MOTION_ALERT = "%%BUGAL";
	/**
	 * Several alert headers repeat earlier values. HEADER_MOTION_ALERT equals
	 * HEADER_RECEIVER_ALERT_SENSOR, this field equals HEADER_ALERT_GAS_2, and HEADER_SMOKE_ALERT
	 * equals HEADER_ALERT_GAS_1. A match on any of them also matches its twin.
	 */
	public static String HEADER_GAS_ALERT = "%%GAALM";
	public static String HEADER_GAS_ALERT_FB = "%%REAAL";
	public static String HEADER_SMOKE_ALERT = "%%SMALM";

	public static String ALERT_MOTION_YES = "1";
	public static String ALERT_DOOR_OPEN = "2";
	public static String ALERT_MOTION_OR_DOOR = "3";

	public static String ALERT_TOXIC_GAS = "4";
	public static String ALERT_SMOKE = "4";

	// value alert in package

	public static String ALERT_TEMPERATURE = "5";

	/**
	 * HEADER_CHECK below is a prefix of both %%CHECK_STATUS and %%CHECK_PIN. With startsWith, the
	 * longer headers must be tested before the shorter one, or they are taken for it.
	 */
	public static String HEADER_CHECK_STATUS = "%%CHECK_STATUS";
	public static String HEADER_CHECK_PIN = "%%CHECK_PIN";
	public static String HEADER_SENSOR_PIN_UPDATE = "%%PINSS";

	public static String HEADER_SEND_PIN_VALUE = "%%PINVL";

	public static String HEADER_CHECK = "%%CHECK";
	public static String HEADER_SEND_TIMER = "%%TIMER";
	public static String HEADER_SEND_DEVICE_CONTROL = "%%DRIVE";
	public static String HEADER_SEND_QUICK_CONTROL = "%%QUICK";
	public static String HEADER_SEND_QUICK_AIR = "%%CTXIR";
	public static String HEADER_SEND_QUICK_COLOR = "%%CTXCL";
	public static String HEADER_SEND_QUICK_BLIND = "%%CTXBL";
	public static String HEADER_SEND_SCAN_SENSORTAG = "%%SCNST";
	public static String HEADER_SEND_REQUEST_NODE_INFORMATION = "%%RQTIF";
	public static String HEADER_SEND_ON_OFF_POWER = "%%CLOAD";
	public static String HEADER_CONFIG_FINISH = "%%CDONE";
	public static String HEADER_CONFIG_DELETE = "%%DDONE";
	public static String HEADER_CONFIG_MOTHER = "MOT";
	public static String HEADER_CONFIG_DAUGHTER = "DAU";
	public static String HEADER_CONTEXT = "%%CONTEXT";
	public static String HEADER_SEND_RGB_COLOR = "%%RGBSC";
	public static String HEADER_RGB_COLOR_TIMER = "%%LSCFB";
	public static String HEADER_RGB_COLOR_TIMER_FB = "%%RVLSC";

	/**
	 * The third field holding %%CONFG, shared with both password config headers near the top.
	 */
	public static String HEADER_SEND_CONFIG = "%%CONFG";
	public static String HEADER_SEND_RGB_COLOR_ALL = "%%GLOCL";
	public static String HEADER_SEND_RGB_COLOR_DIMMING = "%%RGBEF1";
	public static String HEADER_SEND_RGB_COLOR_EFECT = "%%RGBEF2";
	public static String HEADER_SEND_RGB_COLOR_FB = "%%RVRGB";

	public static String HEADER_SERVER_LOG = "%%SERVER_LOG";
	public static String HEADER_CLIENT_LIST = "%%CLIENT_LIST";

	public static String HEADER_SEND_POWER_OVER_FB = "%%REVOL";
	public static String HEADER_SEND_POWER_FB = "%%RVPOW";
	public static String HEADER_SEND_EBUFF_FB = "%%RVBUF";
	public static String HEADER_SEND_NODE_INFO_FB = "%%REVNI";
	public static String HEADER_SEND_SCAN_FB = "%%REVSR";
	public static String HEADER_SEND_TIMER_FB = "%%RVTMR";
	public static String HEADER_SEND_DEVICE_CONTROL_FB = "%%REVFB";
	public static String HEADER_SEND_FULL_DEVICE_FB = "%%RVPED";
	public static String HEADER_SEND_DOOR_MOTION_FB = "%%RVKEY";

	/**
	 * Every HEADER_SYNCHRONOUS_ field below starts with this text, so startsWith on it matches the
	 * whole group. HEADER_SYNCHRONOUS and HEADER_NODE_RQT_SYNC_ALIAS start with %%SYNC but
	 * continue with H and T, so they fall outside it.
	 */
	public static String HEADER_SYNCHRONOUS_UPDATE = "%%SYNC_";
	public static String HEADER_SYNCHRONOUS = "%%SYNCHRONOUS";
	public static String HEADER_SYNCHRONOUS_COMPLETE = "%%SYNC_COMPLETE";
	public static String HEADER_SYNCHRONOUS_ROOM = "%%SYNC_ROOM";
	public static String HEADER_SYNCHRONOUS_DEVICE = "%%SYNC_DEVICE";
	public static String HEADER_SYNCHRONOUS_CAMERA = "%%SYNC_CAMERA";
	public static String HEADER_SYNCHRONOUS_SENSOR = "%%SYNC_SENSOR";
	public static String HEADER_SYNCHRONOUS_DOOR = "%%SYNC_DOOR";
	public static String HEADER_SYNCHRONOUS_NODE = "%%SYNC_NODE";
	public static String HEADER_SYNCHRONOUS_CONTEXT = "%%SYNC_CONTEXT";
	public static String HEADER_SYNCHRONOUS_MOTION = "%%SYNC_MOTION";
	public static String HEADER_SYNCHRONOUS_CLIENT = "%%SYNC_CLIENT";
	public static String HEADER_SYNCHRONOUS_TIMER = "%%SYNC_TIMER";
	public static String HEADER_SYNCHRONOUS_MEDIA_NODE = "%%SYNC_MEDIA_NODE";
	public static String HEADER_SYNCHRONOUS_POWER_MODE = "%%SYNC_POWER_NODE";
	public static String HEADER_SYNCHRONOUS_POWER_EBUFF = "%%SYNC_EBUFF";

	public static long MS_PER_1_MINUTES = 60000;
	public static long MS_PER_5_MINUTES = MS_PER_1_MINUTES * 5;
	/**
	 * Evaluated left to right in long arithmetic because MS_PER_5_MINUTES is long: 300000 * 12 =
	 * 3600000, then * 24 = 86400000 milliseconds. The int literals are widened to long, so nothing
	 * overflows. The result is fixed at class load, so reassigning MS_PER_5_MINUTES later leaves
	 * it unchanged.
	 */
	public static long MS_PER_DAY = MS_PER_5_MINUTES * 12 * 24;
	/**
	 * 300000 * 12 = 3600000. It is declared after MS_PER_DAY, but neither reads the other; both
	 * read MS_PER_5_MINUTES.
	 */
	public static long MS_PER_HOUR = MS_PER_5_MINUTES * 12;

	/**
	 * Copies 60000 when the class loads and does not follow later changes to MS_PER_1_MINUTES.
	 */
	public static long WAITING_FOR_NODE_CONFIG = MS_PER_1_MINUTES;

	/**
	 * Child node kinds are strings: CHILE_NODE_NULL is 0, dimming is 1 and color light is 2.
	 * Comparing one with an int needs parsing first.
	 */
	public static final String CHILE_NODE_TYPE_DIMMING = "1";
	public static final String CHILE_NODE_NULL = "0";
	public static final String CHILE_NODE_TYPE_COLOR_LIGHT = "2";

	/**
	 * Arrays.asList gives a fixed-size list backed by an array: add and remove throw
	 * UnsupportedOperationException, while set still replaces an entry. So final fixes the
	 * reference, not the contents. contains is case-sensitive, so JPG matches only after lowering.
	 */
	public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg",
			"png");

	/**
	 * Ends in a slash so a file name can be appended directly to form a relative path.
	 */
	public static final String FOLDER_ALERT_NAME = "BaoDongTrucTiep/";
	public static int AUTO_LOCK_ON = 1;
	public static int AUTO_LOCK_OFF = 0;
	public static int DEVICE_OFF = 0;
	/**
	 * DEVICE_ON is 9, not 1, so a state test must compare with this constant. A check such as
	 * state == 1 would not treat an on state as on.
	 */
	public static int DEVICE_ON = 9;
	/**
	 * MOTOR_LOCK and MOTOR_UNLOCK use the same numbers, 1 and 0, as LOCK_CLOSE and LOCK_OPEN
	 * further down.
	 */
	public static int MOTOR_LOCK = 1; // khoá
	public static int MOTOR_UNLOCK = 0; // mở

	// lock send command
	public static String HEADER_SEND_SET_AUTO_LOCK = "%%AURLK"; // bat tu dong
																// khoa
	public static String HEADER_RECEIVER_SET_AUTO_LOCK_FB = "%%ARLST";
	public static String HEADER_SEND_SET_AUTO_LOCK_FBD = "%%RVARL";
	public static String HEADER_RECEIVER_LOCK_FULL_STATUS = "%%SLSTT"; // tat
																		// ca
																		// cac
																		// thong
																		// so
																		// ve
																		// trang
																		// thai
																		// hien
																		// tai
																		// cua
																		// lock
	public static String HEADER_SEND_LOCK_FULL_STATUS_FB = "%%RVSLS";
	public static String HEADER_RECEIVER_MOTOR_STATUS = "%%LMOTO"; // tra ve
																	// trang
																	// thai
																	// motor
																	// 1 khoa,0
																	// mo
	public static String HEADER_SEND_MOTOR_STATUS_FB = "%%RVLMO";
	public static String HEADER_RECEIVER_LOCK_ERROR = "%%INIFW";
	public static String HEADER_SEND_LOCK_ERROR_FB = "%%RVINI";
	public static String HEADER_RECEIVER_WRONG_TOUCHPAS_PASS = "%%WTPWD";
	public static String HEADER_SEND_WRONG_TOUCHPAS_PASS_FB = "%%RVWTP";
	public static String HEADER_RECEIVER_DIS_LOCK_5 = "%%DISTP";
	public static String HEADER_SEND_DIS_LOCK_5_FB = "%%RVDTP";
	public static String HEADER_SEND_REQUEST_TOKEN = "%%RQRTO"; // yeu cau token
																// ngau nhien
																// cho smart
																// lock
	public static String HEADER_RECEIVER_RANDOM_TOKEN = "%%RTOKK";
	public static String HEADER_SEND_RANDOM_TOKEN_FB = "%%RVRTO";
	public static String HEADER_SEND_UNLOCK = "%%ULOCK"; // mở
	public static String HEADER_SEND_LOCK = "%%LCKSL"; // khoá
	public static String HEADER_RECEIVER_WRONG_PASS_ONLINE = "%%WRPWD";
	public static String HEADER_SEND_WRONG_PASS_ONLINE_FB = "%%RVWRP";
	public static String HEADER_RECEIVER_LOCK_CHANGE = "%%LCHAN";
	public static String HEADER_SEND_LOCK_CHANGE_FB = "%%RVLCH";
	public static String HEADER_RECEIVER_STUCK_LOCK = "%%STUFB";
	public static String HEADER_SEND_STUCK_LOCK_FB = "%%RVSTU";

	public static String HEADER_SEND_REQUEST_PASS = "%%RQPWD";
	public static String HEADER_RECEIVER_PASSWORD = "%%CURPW";
	public static String HEADER_SEND_PASSWORD_FB = "%%RVPWD";

	public static String HEADER_SEND_SMART_LOCK_LOG_FILE = "%%RQTLF";
	public static String HEADER_RECEIVER_SMART_LOCK_LOG_FILE = "%%SLELF";

	// send, receiver context
	public static String HEADER_SEND_SETUP_CONTEXT = "%%SETCT";
	public static String HEADER_RECEIVE_SETUP_CONTEXT_FB = "%%SCTFB";
	public static String HEADER_SEND_SETUP_CONTEXT_FB = "%%FBTFB";
	public static String HEADER_RECEIVE_CONTEXT_CONTROL = "%%ONCNT";
	public static String HEADER_SEND_CONTEXT_CONTROL_FB = "%%RVONC";

	// logs type
	public static final int LOG_EVENT_CHANGE_REMOTE_PWD = 1;
	/**
	 * Log event codes run 1 to 16 with no gap and no zero. As static final int constants they can
	 * be case labels in a switch, unlike the non-final int codes elsewhere here. Codes 1 to 15
	 * each have a _CONTENT text below, and 16 has its own near the end.
	 */
	public static final int LOG_EVENT_CHANGE_TOUCH_PWD = 2;
	public static final int LOG_EVENT_AUTO_RELOCK_CHANGE = 3;
	public static final int LOG_EVENT_SYSTEM_REBOOT = 4;
	public static final int LOG_EVENT_LOCK_STUCKED = 5;
	public static final int LOG_EVENT_MOTOR_CHANGE_POSITION = 6;
	public static final int LOG_EVENT_PRI_SEC_LOCK_CHANGE = 7;
	public static final int LOG_EVENT_INCORRECT_TOUCH_PWD = 8;
	public static final int LOG_EVENT_INCORRECT_REMOTE_PWD = 9;
	public static final int LOG_EVENT_LOW_BATTERRY = 10;
	public static final int LOG_EVENT_BURGLAR_ALARM_MODE_CHANGE = 11;
	public static final int LOG_EVENT_BURGLAR_DETECTED = 12;
	public static final int LOG_EVENT_USING_MANUAL_KEY = 13;
	public static final int LOG_EVENT_DOOR_CHANGE_STATE = 14;
	public static final int LOG_EVENT_DISABLE_TOUCHPAD = 15;
	public static final int LOG_EVENT_USERS_REQUESTED_SAVED_PWD = 16;

	// logs content_0,content_1
	public static String LOG_EVENT_CHANGE_REMOTE_PWD_CONTENT = "có người đã thay đổi password dùng để khóa/mở khóa từ xa";
	public static String LOG_EVENT_CHANGE_TOUCH_PWD_CONTENT = "có người đã thay đổi password của touchpad";
	public static String LOG_EVENT_AUTO_RELOCK_CHANGE_CONTENT = "chế độ khoá tự động";
	/**
	 * The _1 and _0 suffixes start with a space, so appending one to
	 * LOG_EVENT_AUTO_RELOCK_CHANGE_CONTENT gives readable text with no extra separator. An event
	 * value of 1 selects the _1 suffix.
	 */
	public static String LOG_EVENT_AUTO_RELOCK_CHANGE_1 = " vừa được bật";
	public static String LOG_EVENT_AUTO_RELOCK_CHANGE_0 = " vừa được tắt";
	public static String LOG_EVENT_SYSTEM_REBOOT_CONTENT = "ổ khóa thông minh vừa reboot";
	public static String LOG_EVENT_LOCK_STUCKED_CONTENT = "ổ khóa bị kẹt";
	public static String LOG_EVENT_MOTOR_CHANGE_POSITION_CONTENT = "Khoá ở ";
	/**
	 * DATA1_0 and DATA1_1 hold the same texts as LOG_EVENT_DOOR_CHANGE_STATE_1 and _0 below, with
	 * the digit swapped. The motor and door events therefore map one state value to opposite
	 * texts, and each suffix must be chosen by its own field name.
	 */
	public static String LOG_EVENT_MOTOR_CHANGE_POSITION_DATA1_0 = " vừa được mở ";
	public static String LOG_EVENT_MOTOR_CHANGE_POSITION_DATA1_1 = " vừa được đóng ";
	public static String LOG_EVENT_PRI_SEC_LOCK_CHANGE_CONTENT = " cửa vừa được ";
	public static String LOG_EVENT_PRI_SEC_LOCK_CHANGE_DATA_0 = " mở";
	public static String LOG_EVENT_PRI_SEC_LOCK_CHANGE_DATA_1 = " khoá";
	public static String LOG_EVENT_INCORRECT_TOUCH_PWD_CONTENT = "có người đã nhập sai mật khẩu touchpad";
	public static String LOG_EVENT_INCORRECT_REMOTE_PWD_CONTENT = "có người đã mở cửa/khóa cửa bằng điện thoại nhưng nhập sai mật khẩu";
	public static String LOG_EVENT_LOW_BATTERRY_CONTENT = "pin của ổ khóa quá thấp";
	public static String LOG_EVENT_BURGLAR_ALARM_MODE_CHANGE_CONTENT = "có người đã thay đổi chế độ chống trộm. Chỉ dùng trong bản bán lẻ.";
	public static String LOG_EVENT_BURGLAR_DETECTED_CONTENT = "phát hiện người mở cửa (trộm). Chỉ dùng trong bản bán lẻ.";
	public static String LOG_EVENT_USING_MANUAL_KEY_CONTENT = "có người mở khóa cửa bằng chìa khóa cơ.";
	public static String LOG_EVENT_DOOR_CHANGE_STATE_CONTENT = "Cửa ở ";
	public static String LOG_EVENT_DOOR_CHANGE_STATE_1 = " vừa được mở ";
	public static String LOG_EVENT_DOOR_CHANGE_STATE_0 = " vừa được đóng ";
	public static String LOG_EVENT_DISABLE_TOUCHPAD_CONTENT = "tạm thời khóa touchpad do người dùng nhập sai password touchpad quá nhiều lần.";

	/* Lock log message typedefine */
	public static String LOG_MOTOR_UNLOCK_CONTENT = "cửa vừa được mở khoá";// + cho mo bang
															// gl/kh
	public static String LOG_MOTOR_UNLOCK_CONTENT_1 = " qua thiết bị thông minh";
	/**
	 * These suffixes are appended to LOG_MOTOR_UNLOCK_CONTENT, which is why the non-blank ones
	 * begin with a space.
	 */
	public static String LOG_MOTOR_UNLOCK_CONTENT_2 = " qua việc nhập mật khẩu trên khoá";
	public static String LOG_MOTOR_UNLOCK_CONTENT_3 = "";
	public static String LOG_MOTOR_UNLOCK_CONTENT_4 = " do hệ thống khởi động lại";

	// smart lock warnings message
	public static String LOCK_LOG_TITLE = "[Khoá ở ";

	/* Lock log LOCK_WRPWD_MESSAGE typedefine */
	public static String LOCK_WRPWD_MESSAGE = " có ai đó nhập sai mật khẩu mở khoá qua thiết bị thông minh ";

	/* Lock log LOCK_DISTP_MESSAGE typedefine */
	public static String LOCK_DISTP_MESSAGE = " tạm thời khoá chức năng mở khoá trên bàn phím cảm ứng do có người nhập sai mật khẩu quá nhiều lần ";

	/* Lock log 3 typedefine */
	public static String LOCK_WTPWD_MESSAGE = " có người nhập sai mật khẩu trên bàn phím cảm ứng ";

	/* Lock log 4 typedefine */
	public static String LOCK_INIFW_MESSAGE_1 = " không khởi tạo được mật khẩu trên bàn phím cảm ứng ";
	public static String LOCK_INIFW_MESSAGE_2 = " không khởi tạo được mật khẩu điều khiển qua thiết bị thông minh ";
	public static String LOCK_INIFW_MESSAGE_3 = " không khởi tạo được mật khẩu";

	/* Lock log 5 typedefine */
	public static String LOCK_STUFB_MESSAGE = " Khoá bị kẹt";

	// smart lock log

	/* Lock log 6 typedefine */
	public static String LOG_EVENT_USERS_REQUESTED_SAVED_PWD_CONTENT = " Người dùng yêu cầu smartlock gửi thông tin về các mật khẩu dùng để mở khóa đã lưu. ";

	// smart lock send
	public static int TYPE_STAMP_TICK = 0;
	/**
	 * TYPE_STAMP_TICK/TYPE_STAMP_TIMER and ENTER_PASSWORD_DISABLE/ENTER_PASSWORD_ENABLE are both
	 * 0/1 pairs, so a stored int alone does not show which pair it came from.
	 */
	public static int TYPE_STAMP_TIMER = 1;
	public static int ENTER_PASSWORD_DISABLE = 0;
	public static int ENTER_PASSWORD_ENABLE = 1;
	public static int LOCK_OPEN = 0;
	public static int LOCK_CLOSE = 1;
	/**
	 * LOCK_PARAMS_TOKEN has the same text as POST_HEADER_TOKEN. Solution and retail are the two
	 * type values listed for the lock_type key.
	 */
	public static String LOCK_PARAMS_TYPE = "lock_type";
	public static String LOCK_PARAMS_USER = "user";
	public static String LOCK_PARAMS_PASS = "pass";
	public static String LOCK_PARAMS_TOKEN = "token";
	public static String LOCK_PARAMS_CONTENT = "content";
	public static String LOCK_PARAMS_TYPE_SOLUTION = "solution";
	public static String LOCK_PARAMS_TYPE_RETAIL = "retail";

	/* responses from user on cloud server */
	public static int OK = 1;
	public static int NOT_OK = 0;

	/**
	 * ENCODE and DIS_ERROR take 0 and ENCODE_LOCAL takes 1 at class load. The values are copied,
	 * so reassigning OK or NOT_OK later does not move these three, and changing one of them leaves
	 * the others as they are.
	 */
	public static int ENCODE = NOT_OK;
	public static int ENCODE_LOCAL = OK;

	public static int DIS_ERROR = NOT_OK;

	public static final String POST_TOKEN = "YOUR_POST_TOKEN";
	public static final String POST_HEADER_TOKEN = "token";

	/**
	 * With three characters after %%, this header is shorter than most. Being final and literal,
	 * it is inlined into readers at compile time.
	 */
	public static final String HEADER_GCM = "%%GMC";

	/**
	 * Every UPDATE_TYPE_ field is a final String literal, so it can be a case label in a switch on
	 * a String, which compares with equals and is case-sensitive.
	 */
	public static final String UPDATE_TYPE = "UpdateType";
	public static final String UPDATE_TYPE_SERVER = "Server"; // kiểm tra xem có lỗi
														// ở gateway hay
														// không? nếu có sẽ cập
														// nhật thiết bị lên.
	public static final String UPDATE_TYPE_SERVER_NAME = "ServerName"; // cập nhật
																	// lại tên
																	// gateway
	public static final String UPDATE_TYPE_SERVER_PASS = "ServerPassword"; // cập
																		// nhật
																		// pass
																		// cho
																		// gateway

	public static final String UPDATE_TYPE_TIMER = "Timer"; // cập nhật timer
	public static final String UPDATE_TYPE_DEVICE = "Device"; // cập nhật node, chỉ
														// ở động thiết bị,
														// cảm biến
	public static final String UPDATE_TYPE_CLIENT = "Client"; // cập nhật client in
														// home
	public static final String UPDATE_TYPE_MOTION = "Motion"; // cập nhật motion
	public static final String UPDATE_TYPE_SENSOR = "Sensor"; // cập nhật sensor
	public static final String UPDATE_TYPE_SENSOR_ALARM = "SensorAlarm"; // cập nhật
																	// cấu hình
																	// sensor
																	// alarm
	public static final String UPDATE_TYPE_CAMERA = "Camera"; // cập nhật camera
	public static final String UPDATE_TYPE_CONTEXT = "Context"; // cập nhật ngữ cảnh
	public static final String UPDATE_TYPE_AUTOMATION = "Automation";
	public static final String UPDATE_TYPE_KEY_CONFIG = "ConfigKey"; // cập nhật
																// remote
	public static final String UPDATE_TYPE_DOOR = "Door"; // cập nhật cửa
	public static final String UPDATE_TYPE_POWER_NODE = "PowerNode"; // nút điện
	public static final String UPDATE_TYPE_EBUFF = "Ebuff"; // ebuff
	public static final String UPDATE_TYPE_RGB_DIMMING = "RGBDimming"; // màu sắc
																	// đèn
	public static final String UPDATE_TYPE_BLIND_TIMER = "BlindTimer"; // timer rèm
	public static final String UPDATE_TYPE_PASSWORD = "Password"; // update pass khoa
	public static final String UPDATE_TYPE_SMART_LOCK = "SmartLock"; // update khoá,
																// trạng thái
																// gồm: tự
																// động khoá,
																// xoá passtouch
																// (hủy
																// passdoan)
	public static final String UPDATE_TYPE_NODE = "Node"; // update node cho
													// server
	public static final String UPDATE_TYPE_MEDIA_NODE = "MediaNode"; // update node
																// cho server
	public static final String UPDATE_TYPE_RGB_EFFRCT = "RGBEffect";
	public static final String UPDATE_TYPE_RGB_TIMER = "RGBTimer";
	public static final String UPDATE_TYPE_ROOM = "Room"; // update phòng
	public static final String UPDATE_TYPE_SENSOR_TAG = "SensorTag";
	public static final String UPDATE_TYPE_COLOR_LIGHT = "ColorLight";
	public static final String UPDATE_TYPE_SMARTSETTING = "SmartSetting";

	/**
	 * Error codes group by prefix (CL, H, A, TOKEN and CLIENT), each followed by digits. Each pair
	 * or triple marks success with its first code.
	 */
	public static final String ERORR_CODE_GET_CLIENT_OK = "CL1";
	public static final String ERORR_CODE_GET_CLIENT_ERROR = "CL2";

	public static final String ERORR_CODE_GET_HOME_INFO_OK = "H0";
	public static final String ERORR_CODE_HOME_NOT_FOUND = "H1";

	public static final String ERORR_CODE_FAIL_TO_AUTHENTICATE = "A0";
	public static final String ERORR_CODE_NO_TOKEN_PROVIDED = "A1";

	public static final String ERORR_CODE_REGISTER_DEVICE_TOKEN_OK = "TOKEN10";
	public static final String ERORR_CODE_REGISTER_DEVICE_TOKEN_FAIL = "TOKEN11";

	public static final String ERORR_CODE_REGISTER_OK = "CLIENT10";
	public static final String ERORR_CODE_USER_NOT_FOUND = "CLIENT11";
	public static final String ERORR_CODE_USER_ALREADY_EXIST = "CLIENT12";
	/**
	 * This code begins with A, not CLIENT, so grouping by startsWith("A") places it beside A0 and
	 * A1, while startsWith("CLIENT") misses it.
	 */
	public static final String ERORR_CODE_USER_ALREADY_EXCEED = "ACLIENT13";

	/**
	 * HEADER_TEMP x is a prefix of xx but not of yy, so startsWith(HEADER_TEMP) is true for
	 * HOME_ROOM_ID and false for TEMP_ROOM_ID.
	 */
	public static final String HOME_ROOM_ID = "xx";
	public static final String TEMP_ROOM_ID = "yy";
	public static final String HEADER_TEMP = "x";

}
