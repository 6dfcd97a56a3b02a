/*
 * Collects the app's shared constants in one class: network ports and the broadcast address,
 * on/off and state codes for devices and sensors, setting and room type codes, device icon codes,
 * two-letter node type codes, result flags, and text used for folders, app and service names and
 * hardware info links. Other classes read these by name; for example, the settings screen switches
 * on the SETTING_TYPE_* values to choose which activity to open. Most values are public static
 * final, but the node type codes and the OK/NOT_OK group are only public static, so any code can
 * reassign them at run time.
 */
package com.jaltario.define;

public class VSTDefineValue {
 
	/**
	 * Sending and receiving use different ports, so a socket bound to receive must use 30304, not
	 * 50000.
	 */
	public static final int SOCKET_SEND_PORT = 50000;
	public static final int SOCKET_RECEIVER_PORT = 30304;
	
	public static final String POST_TOKEN = "YOUR_POST_TOKEN";
	public static final String INTER_ADDRESS = "255.255.255.255";

	public static final int STATUS_ON =1;
	public static final int STATUS_OFF =0;
	/**
	 * A third state beside on and off, for when a command should not change or check the status.
	 */
	public static final int STATUS_DON_NOT_CARE =2;
	
	public static final String CHECK_STATUS ="%%CHECK";
	
	public static final int ALERT_ON =1;
	public static final int ALERT_OFF =0;
	
	public static final int DOOR_OPEN =1;
	public static final int DOOR_CLOSE =0;
	
	public static final int MOTION_YES =1;
	public static final int MOTION_NO =0;
	
	public static final int BLIND_CLOSE = 0;
	public static final int BLIND_OPEN = 2;
	public static final int BLIND_UNKNOWN = 3;
	
	
	//Static Default Setting Value
	public static final int SETTING_TYPE_ROOM =0;
	/**
	 * Consecutive codes 0 to 7, one per entry on the settings screen; a switch there uses these as
	 * case labels, which works only because they are final compile-time constants.
	 */
	public static final int SETTING_TYPE_NODE =1;
	public static final int SETTING_TYPE_WIFI =2;
	public static final int SETTING_TYPE_CAMERA =3;
	public static final int SETTING_TYPE_PASSWORD =4;
	public static final int SETTING_TYPE_CONTEXT =5;
	public static final int SETTING_TYPE_ACCOUNT =6;
	public static final int SETTING_TYPE_BACKUP_DATABASE =7;
	
	/**
	 * Room type codes run 0 to 6; any new type needs a value not already taken here.
	 */
	public static final int ROOM_TYPE_LIVING_ROOM = 0;
	public static final int ROOM_TYPE_BED_ROOM = 1;
	public static final int ROOM_TYPE_KITCHEN = 2;
	public static final int ROOM_TYPE_OUTSIDE = 3;	
	public static final int ROOM_TYPE_BATH_ROOM = 4;
	public static final int ROOM_TYPE_DRESSING_ROOM = 5;
	public static final int ROOM_TYPE_GARAGE = 6;
	
	public static final int CHANGE_ROOM_RESULT = 1;
	public static final String APP_DATABASE_NAME = "VST_CLIENT_RETAIL";
	
	//option image room :
	public static final int DEVICE_OFF =0;
	/**
	 * Icon codes 0 to 12 for room options; DEVICE_LIGHT and DEVICE_ON below reuse values 0 and 9
	 * from this range, so a code alone does not tell which constant set it.
	 */
	public static final int DEVICE_FAN =1;
	public static final int DEVICE_TIVI =2;
	public static final int DEVICE_AIR_CONDITIONER =3;
	public static final int DEVICE_LAMP =4;
	public static final int DEVICE_LIGHT_COLOR =5;
	public static final int DEVICE_LIGHT_GARDEN =6;
	public static final int DEVICE_PUMP =7;
	public static final int DEVICE_OUTLET =8;
	public static final int DEVICE_BLIND =9;
	public static final int DEVICE_OTHER =10;
	public static final int DEVICE_ALARM =11;
	public static final int DEVICE_FENCE =12;
	
	public static final int DEVICE_LIGHT =0;
	public static final int DEVICE_ON = 9;
	
	//NODE_TYPE
	public static String    NODE_TYPE_GATEWAY_0="G0",
					        NODE_TYPE_GATEWAY_1="G1",
							NODE_TYPE_GATEWAY_2="G2",
							NODE_TYPE_GATEWAY_3="G3",
							NODE_TYPE_GATEWAY_S="GS",
							NODE_TYPE_GATEWAY_B="GB",
							NODE_TYPE_GATEWAY_E="GE",
		
							NODE_TYPE_LOCK="WL",
							NODE_TYPE_GAS="S0",
							NODE_TYPE_SMOKE="S1",
							NODE_TYPE_DOOR="S4",
							NODE_TYPE_MOTION="S2",
							NODE_TYPE_SENSOR="S3",
							
							NODE_TYPE_IR="I0",
							
							NODE_TYPE_DEVICE_1="D1",
							NODE_TYPE_DEVICE_2="D2",
							NODE_TYPE_DEVICE_3="D3",
							NODE_TYPE_DEVICE_4="D4",
							NODE_TYPE_DEVICE_8="D8",
							
							NODE_TYPE_COLOR_LED="L0",
							NODE_TYPE_MUSIC="L0",
							
							NODE_TYPE_DEVICE_DIMMING_A1="A1",
							NODE_TYPE_DEVICE_DIMMING_A2="A2",
							
							NODE_TYPE_DEVICE_DIMMING_Z1="Z1",
							NODE_TYPE_DEVICE_DIMMING_Z2="Z2",
		
							NODE_TYPE_OUTLET_1="O1",
							NODE_TYPE_OUTLET_2="O2",
							NODE_TYPE_OUTLET_3="O3",
							
							NODE_TYPE_PUMP="PU",
							NODE_TYPE_WINDOWS="W0",
							NODE_TYPE_POWER="P0",
		
							NODE_TYPE_MEDIA="M0",
							
							NODE_TYPE_BLIND="B0";
	
	/**
	 * Not final, so these cannot serve as switch case labels; ENCODE, ENCODE_LOCAL and DIS_ERROR
	 * copy NOT_OK when the class initializes, so they start at 0, and later reassigning NOT_OK
	 * does not change them.
	 */
	public static int OK =1,NOT_OK =0,ENCODE=NOT_OK,ENCODE_LOCAL=NOT_OK,DIS_ERROR = NOT_OK;
	
	public static final int MOTION_ACTIVE =1;
	public static final int MOTION_NOT_ACTIVE =0;
	
	/**
	 * 1 alerts on the door sensor alone, 2 on either the door or another sensor.
	 */
	public static final int ALERT_MODE_DOOR_ONLY =1;
	public static final int ALERT_MODE_DOOR_OR_SENSOR =2;
	
	public static final String IMAGE_RESIZE_FOLDER ="/VSTRETAIL/";
	
	
	
	// app Name 
	
	public static final String TEMP_CLIENT_NAME = "xxx";
	// client Service 
	public static final String TEMP_CLIENT_SERVICE = "client-service.example";
	
	// type support option Image 
	public static final String TYPE_OPTION_DOOR = "door";
	/**
	 * These strings name the option types that pair with the three hardware info links below.
	 */
	public static final String TYPE_OPTION_MOTION = "motion";
	public static final String TYPE_OPTION_SENSOR = "sensor";
	// url Hardware
	public static final String URL_DOOR_INFO = "http://www.hardware-shop.example/san-pham/STD.17.2R";

	public static final String URL_SENSOR_INFO = "http://www.hardware-shop.example/san-pham/STE.17.2R";

	public static final String URL_MOTION_INFO = "http://www.hardware-shop.example/san-pham/STP.17.2R";
	
}
