/*
 * Activity screen for one IR-controlled air conditioner, identified by the deviceId in the DATA
 * bundle of the launching intent. onCreate loads that device's row, shows its room name and sets
 * up an 18 to 30 temperature picker. initInfo must run first because it binds the views and
 * attaches the click listeners. The On button turns the two radio choices and the picked
 * temperature into a 19-bit mask, maps the mask to a three-digit code, and sends header + code +
 * deviceId through MyService; Off sends code 000. Choosing a room through a child activity
 * rewrites the room on both the node record and the device record.
 */
package com.jaltario.setting.node.ir;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTDeviceDao;
import com.jaltario.database.VSTNode;
import com.jaltario.database.VSTNodeDao;
import com.jaltario.database.VSTSensor;
import com.jaltario.database.VSTSensorDao;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.setting.node.ChooseRoomSetingIR;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.MyService;
import com.jaltario.smartlockdemo.R;

public class AirconditionerConfigure2 extends AppCompatActivity {

    public static int SET_VALUE_OF_TEMP = 1;
    /**
     * Request code used when starting the room chooser; onActivityResult compares the returned
     * result code against this same value.
     */
    public static int SET_ROOM_NAME = 2;
    Button btnAirControlOff_cf,btnAirControlOn_cf;
    RadioButton radioFanModeAuto, radioFanModeStrong, radioSwingModeAuto, radioSwingModeFan;
    NumberPicker numberpicker;

    ImageView airConfig_img_set_room_name;
    TextView txtRoomName;

    String deviceId;

    /**
     * Each mask is 19 binary digits holding a single 1, read base 2 in sendControlMessageToDevice.
     * Fan uses the top two bits (2^18 auto, 2^17 strong), swing the next two (2^16 auto, 2^15
     * fan), and TEMP_18 through TEMP_32 run from 2^14 down to 2^0. One fan, one swing and one
     * temperature value therefore OR together without overlapping.
     */
    final String FAN_MODE_AUTO = "1000000000000000000";
    final String FAN_MODE_STRONG = "0100000000000000000";
    final String SWING_MODE_AUTO = "0010000000000000000";
    final String SWING_MODE_FAN = "0001000000000000000";
    final String TEMP_18 = "0000100000000000000";
    final String TEMP_19 = "0000010000000000000";
    final String TEMP_20 = "0000001000000000000";
    final String TEMP_21 = "0000000100000000000";
    final String TEMP_22 = "0000000010000000000";
    final String TEMP_23 = "0000000001000000000";
    final String TEMP_24 = "0000000000100000000";
    final String TEMP_25 = "0000000000010000000";
    final String TEMP_26 = "0000000000001000000";
    final String TEMP_27 = "0000000000000100000";
    final String TEMP_28 = "0000000000000010000";
    final String TEMP_29 = "0000000000000001000";
    final String TEMP_30 = "0000000000000000100";
    final String TEMP_31 = "0000000000000000010";
    final String TEMP_32 = "0000000000000000001";

    /**
     * Three-digit codes placed in the outgoing message. CODE_0 is sent by Off and is also the
     * fallback in getCode; CODE_1 to CODE_60 each match one mask combination in getCode.
     */
    final String CODE_0 = "000";
    final String CODE_1 = "001";
    final String CODE_2 = "002";
    final String CODE_3 = "003";
    final String CODE_4 = "004";
    final String CODE_5 = "005";
    final String CODE_6 = "006";
    final String CODE_7 = "007";
    final String CODE_8 = "008";
    final String CODE_9 = "009";
    final String CODE_10 = "010";
    final String CODE_11 = "011";
    final String CODE_12 = "012";
    final String CODE_13 = "013";
    final String CODE_14 = "014";
    final String CODE_15 = "015";
    final String CODE_16 = "016";
    final String CODE_17 = "017";
    final String CODE_18 = "018";
    final String CODE_19 = "019";
    final String CODE_20 = "020";
    final String CODE_21 = "021";
    final String CODE_22 = "022";
    final String CODE_23 = "023";
    final String CODE_24 = "024";
    final String CODE_25 = "025";
    final String CODE_26 = "026";
    final String CODE_27 = "027";
    final String CODE_28 = "028";
    final String CODE_29 = "029";
    final String CODE_30 = "030";
    final String CODE_31 = "031";
    final String CODE_32 = "032";
    final String CODE_33 = "033";
    final String CODE_34 = "034";
    final String CODE_35 = "035";
    final String CODE_36 = "036";
    final String CODE_37 = "037";
    final String CODE_38 = "038";
    final String CODE_39 = "039";
    final String CODE_40 = "040";
    final String CODE_41 = "041";
    final String CODE_42 = "042";
    final String CODE_43 = "043";
    final String CODE_44 = "044";
    final String CODE_45 = "045";
    final String CODE_46 = "046";
    final String CODE_47 = "047";
    final String CODE_48 = "048";
    final String CODE_49 = "049";
    final String CODE_50 = "050";
    final String CODE_51 = "051";
    final String CODE_52 = "052";
    final String CODE_53 = "053";
    final String CODE_54 = "054";
    final String CODE_55 = "055";
    final String CODE_56 = "056";
    final String CODE_57 = "057";
    final String CODE_58 = "058";
    final String CODE_59 = "059";
    final String CODE_60 = "060";

    /**
     * Picker bounds; getTemperatureOfRoom clamps sensor readings to the same 18 to 30 range.
     */
    final int MAX_TEMPERATURE = 30;
    final int MIN_TEMPERATURE = 18;
    final int DEFAULT_TEMPERATURE = 25;
    int temperature;
    VSTDevice device;
    /**
     * Starts at the default and is kept in step with the picker by its change listener; sending
     * reads the picker directly instead.
     */
    int value = DEFAULT_TEMPERATURE;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airconditioner_configure2);
        // Views must be bound before the device is loaded, because setCurrentRoomName writes into
        // txtRoomName.
        initInfo();

        // Throws if the intent carries no DATA bundle. The first device with this id is taken; an
        // empty query result makes get(0) throw, and nothing here catches it.
        deviceId = getIntent().getBundleExtra("DATA").getString("deviceId");
        device = MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.DeviceId.eq(deviceId)).list().get(0);
        String roomId = device.getRoomId();
        setCurrentRoomName(roomId);
        numberpicker.setMinValue(MIN_TEMPERATURE);
        numberpicker.setMaxValue(MAX_TEMPERATURE);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard, so the value changes only by scrolling.
        numberpicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberpicker.setValue(value);

        numberpicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                value = newVal;
            }
        });
    }

    /**
     * Binds every view before wiring listeners, since the three listener setup methods dereference
     * the bound fields.
     */
    public void initInfo()
    {
        btnAirControlOff_cf = (Button)findViewById(R.id.btnAirControlOff_cf);
        radioFanModeAuto = (RadioButton)findViewById(R.id.radio_fan_mode_auto_cf);
        radioFanModeStrong = (RadioButton)findViewById(R.id.radio_fan_mode_strong_cf);
        radioSwingModeAuto = (RadioButton)findViewById(R.id.radio_swing_mode_auto_cf);
        radioSwingModeFan = (RadioButton)findViewById(R.id.radio_swing_mode_fan_cf);
        numberpicker = (NumberPicker)findViewById(R.id.tempNumberPicker_cf);
        txtRoomName = (TextView)findViewById(R.id.airConfig_room_name);
        airConfig_img_set_room_name = (ImageView)findViewById(R.id.airConfig_img_set_room_name);
        btnAirControlOn_cf = (Button)findViewById(R.id.btnAirControlOn_cf);
        setRoomOnClick();
        btnAirControlOn();
        btnAirControlOff();
    }
    /**
     * Looks up the room by id and shows its name. Any failure, such as no matching room, is
     * swallowed and leaves the label unchanged.
     */
    public void setCurrentRoomName(String roomId)
    {
        try
        {
            String roomName = MyApplication.daoSession.getVSTRoomDao().queryBuilder().where(com.jaltario.database.VSTRoomDao.Properties.RoomId.eq(roomId)).list().get(0).getName();
            // Concatenating with an empty string shows a null name as the text null instead of
            // throwing.
            txtRoomName.setText("" + roomName);
        }catch (Exception ex){}

    }
    /**
     * Opens the room chooser for a result; the chosen room comes back through onActivityResult.
     */
    public void setRoomOnClick()
    {
        airConfig_img_set_room_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AirconditionerConfigure2.this, ChooseRoomSetingIR.class);
                startActivityForResult(i, SET_ROOM_NAME);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the result code, not the request code, so the chooser has to return SET_ROOM_NAME
        // as its result code for the room to be applied.
        if(resultCode == SET_ROOM_NAME)
            setRoomName(data);
    }

    /**
     * Expects a DATA bundle holding roomName and roomId. It shows the name first, then stores the
     * room on the node and then on the device.
     */
    private void setRoomName(Intent data)
    {
        Bundle bundle = data.getBundleExtra("DATA");
        String roomName = bundle.getString("roomName");
        String roomId = bundle.getString("roomId");
        txtRoomName.setText("" + roomName);
        updateNode(roomName,roomId);
        updateDevice(roomId);
    }
	/**
	 * The node row is found by matching its Address to this deviceId. If none matches, get(0)
	 * throws and the update is skipped without notice.
	 */
	public void updateNode(String roomName,String roomId)
    {
        try
        {
            VSTNode node = MyApplication.daoSession.getVSTNodeDao().queryBuilder().where(VSTNodeDao.Properties.Address.eq(deviceId)).list().get(0);
            node.setRoomName(roomName);
            node.setRoomId(roomId);
            MyApplication.daoSession.getVSTNodeDao().update(node);
        }catch (Exception ex){}
    }
    /**
     * Writes the new room id onto the device loaded in onCreate and saves it; failures are
     * swallowed.
     */
    public void updateDevice(String roomId)
    {
        try
        {
            device.setRoomId(roomId);
            MyApplication.daoSession.getVSTDeviceDao().update(device);
        }catch (Exception ex){}
    }

    /**
     * Reads the first temperature sensor in the room and clamps its value into 18 to 30, so 35
     * becomes 30 and 10 becomes 18. With no sensor or any error it returns 25.
     */
    public int getTemperatureOfRoom(String roomId)
    {
        int temp = DEFAULT_TEMPERATURE;
        try
        {
            VSTSensor sensor = MyApplication.daoSession.getVSTSensorDao().queryBuilder()
                    .where(VSTSensorDao.Properties.RoomId.eq(roomId), VSTSensorDao.Properties.Type.eq(ValuesConfigure.SENSOR_TEMPERATURE_TYPE)).list().get(0);
            temp = sensor.getSensorValue();

            if(temp < MIN_TEMPERATURE)
                temp = MIN_TEMPERATURE;
            else if(temp > MAX_TEMPERATURE)
                temp = MAX_TEMPERATURE;

        }catch (Exception ex){}
        return temp;
    }

    /**
     * Builds and sends the On command. For example, fan auto (262144), swing auto (65536) and 18
     * degrees (16384) OR to 344064, which getCode maps to 046. The message is then
     * HEADER_SEND_IR_LEARN + 046 + deviceId. Any exception drops the send without notice.
     */
    public void sendControlMessageToDevice()
    {
        try
        {
            int numberFanMode,numberSwingMode;
            // When the auto radio is not checked, strong is used, so the fan group always
            // contributes one bit even if neither radio is selected.
            if(radioFanModeAuto.isChecked())
                numberFanMode = Integer.parseInt(FAN_MODE_AUTO, 2);
            else
                numberFanMode = Integer.parseInt(FAN_MODE_STRONG, 2);

            if(radioSwingModeAuto.isChecked())
                numberSwingMode = Integer.parseInt(SWING_MODE_AUTO, 2);
            else
                numberSwingMode = Integer.parseInt(SWING_MODE_FAN, 2);

            int numberTemperature = Integer.parseInt(getValueOfTemperature(), 2);
            // The three masks occupy disjoint bits, so OR here gives the same number as their sum.
            int result = numberFanMode | numberSwingMode | numberTemperature;
            String code = getCode(result);
            String message = ValuesConfigure.HEADER_SEND_IR_LEARN + code + deviceId;
            sendMessage(message);
        }catch (Exception ex){}

    }
    /**
     * Maps a combined mask to its code. Cases run in four blocks of 15 temperatures: strong + fan
     * is 001 to 015, strong + swing auto is 016 to 030, auto + fan is 031 to 045, and auto + swing
     * auto is 046 to 060. Within each block 18 degrees comes first and 32 last. Any other value
     * returns 000, the same code that Off sends.
     */
    public String getCode(int result)
    {
        String code = CODE_0;
        switch (result)
        {
            // Example: strong (131072) + swing fan (32768) + 18 degrees (16384) = 180224. The
            // block ends at 163841, which has 32 degrees (1).
            case 180224:
                code = CODE_1;
                break;
            case 172032:
                code = CODE_2;
                break;
            case 167936:
                code = CODE_3;
                break;
            case 165888:
                code = CODE_4;
                break;
            case 164864:
                code = CODE_5;
                break;
            case 164352:
                code = CODE_6;
                break;
            case 164096:
                code = CODE_7;
                break;
            case 163968:
                code = CODE_8;
                break;
            case 163904:
                code = CODE_9;
                break;
            case 163872:
                code = CODE_10;
                break;
            case 163856:
                code = CODE_11;
                break;
            case 163848:
                code = CODE_12;
                break;
            case 163844:
                code = CODE_13;
                break;
            case 163842:
                code = CODE_14;
                break;
            case 163841:
                code = CODE_15;
                break;
            // Start of the strong + swing auto block: 131072 + 65536 + 16384 = 212992.
            case 212992:
                code = CODE_16;
                break;
            case 204800:
                code = CODE_17;
                break;
            case 200704:
                code = CODE_18;
                break;
            case 198656:
                code = CODE_19;
                break;
            case 197632:
                code = CODE_20;
                break;
            case 197120:
                code = CODE_21;
                break;
            case 196864:
                code = CODE_22;
                break;
            case 196736:
                code = CODE_23;
                break;
            case 196672:
                code = CODE_24;
                break;
            case 196640:
                code = CODE_25;
                break;
            case 196624:
                code = CODE_26;
                break;
            case 196616:
                code = CODE_27;
                break;
            case 196612:
                code = CODE_28;
                break;
            case 196610:
                code = CODE_29;
                break;
            case 196609:
                code = CODE_30;
                break;
            // Start of the auto + swing fan block: 262144 + 32768 + 16384 = 311296.
            case 311296:
                code = CODE_31;
                break;
            case 303104:
                code = CODE_32;
                break;
            case 299008:
                code = CODE_33;
                break;
            case 296960:
                code = CODE_34;
                break;
            case 295936:
                code = CODE_35;
                break;
            case 295424:
                code = CODE_36;
                break;
            case 295168:
                code = CODE_37;
                break;
            case 295040:
                code = CODE_38;
                break;
            case 294976:
                code = CODE_39;
                break;
            case 294944:
                code = CODE_40;
                break;
            case 294928:
                code = CODE_41;
                break;
            case 294920:
                code = CODE_42;
                break;
            case 294916:
                code = CODE_43;
                break;
            case 294914:
                code = CODE_44;
                break;
            case 294913:
                code = CODE_45;
                break;
            // Start of the auto + swing auto block: 262144 + 65536 + 16384 = 344064. The block
            // ends at 327681 for 32 degrees.
            case 344064:
                code = CODE_46;
                break;
            case 335872:
                code = CODE_47;
                break;
            case 331776:
                code = CODE_48;
                break;
            case 329728:
                code = CODE_49;
                break;
            case 328704:
                code = CODE_50;
                break;
            case 328192:
                code = CODE_51;
                break;
            case 327936:
                code = CODE_52;
                break;
            case 327808:
                code = CODE_53;
                break;
            case 327744:
                code = CODE_54;
                break;
            case 327712:
                code = CODE_55;
                break;
            case 327696:
                code = CODE_56;
                break;
            case 327688:
                code = CODE_57;
                break;
            case 327684:
                code = CODE_58;
                break;
            case 327682:
                code = CODE_59;
                break;
            case 327681:
                code = CODE_60;
                break;

            default:
                break;
        }
        return code;
    }
    /**
     * Reads the picker's current value and returns its one-hot mask. A value outside 18 to 32
     * falls back to the 25 mask.
     */
    public String getValueOfTemperature()
    {
        String value = TEMP_25;
        int temperature = numberpicker.getValue();
        switch (temperature) {
            case 18:
                value = TEMP_18;
                break;
            case 19:
                value = TEMP_19;
                break;
            case 20:
                value = TEMP_20;
                break;
            case 21:
                value = TEMP_21;
                break;
            case 22:
                value = TEMP_22;
                break;
            case 23:
                value = TEMP_23;
                break;
            case 24:
                value = TEMP_24;
                break;
            case 25:
                value = TEMP_25;
                break;
            case 26:
                value = TEMP_26;
                break;
            case 27:
                value = TEMP_27;
                break;
            case 28:
                value = TEMP_28;
                break;
            case 29:
                value = TEMP_29;
                break;
            case 30:
                value = TEMP_30;
                break;
            case 31:
                value = TEMP_31;
                break;
            case 32:
                value = TEMP_32;
                break;

            default:
                break;
        }
        return value;
    }
    /**
     * Wires the On button to build and send the command from the current radio and picker state at
     * click time.
     */
    public void btnAirControlOn()
    {
        btnAirControlOn_cf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendControlMessageToDevice();
            }
        });
    }
    /**
     * Off sends code 000 with no mode or temperature bits, using the same header as On.
     */
    public void btnAirControlOff()
    {
        btnAirControlOff_cf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = ValuesConfigure.HEADER_SEND_IR_LEARN + CODE_0 + deviceId;
                sendMessage(message);
            }
        });
    }
    /**
     * Every outgoing command passes through MyService together with this device's id.
     */
    private void sendMessage(String message) {
        MyService.sendMessage(message, deviceId);
    }
}
