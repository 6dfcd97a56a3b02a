/*
 * An activity that lets the user pick a fan mode, a swing mode and a temperature, then sends a
 * matching three-digit air-conditioner code with the device id through MyService. Each choice maps
 * to a 19-character binary string with a single 1. sendControlMessageToDevice parses these strings
 * in base 2, ORs them into one int, and getCode looks that int up to get the code. onCreate runs
 * initInfo first, so the views and button listeners exist, and then reads deviceId, which the
 * click handlers read later. The off button always sends code "000".
 */
package com.jaltario.setting.node.ir;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jaltario.database.VSTSensor;
import com.jaltario.database.VSTSensorDao;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.MyService;
import com.jaltario.smartlockdemo.R;

public class AirConditionerControl2 extends AppCompatActivity {

    public AirConditionerControl2(){
    }
    /**
     * View references; all stay null until initInfo runs findViewById after setContentView.
     */
    RadioButton radioFanModeAuto, radioFanModeStrong, radioSwingModeAuto, radioSwingModeFan;
    NumberPicker numberpicker;
    /**
     * Set from the "DATA" bundle extra in onCreate. It is appended to every outgoing message and
     * also passed to MyService as the target.
     */
    String deviceId;
    TextView ir_control_title_fan, ir_control_title_swing;
    Button btnAirControlOn, btnAirControlOff;

    //final values
    final String FAN_MODE_AUTO = "1000000000000000000";
    /**
     * Each string is 19 binary digits with exactly one 1, so parseInt(s, 2) gives a distinct power
     * of two. FAN_MODE_AUTO is 2^18 = 262144, FAN_MODE_STRONG 2^17, SWING_MODE_AUTO 2^16 and
     * SWING_MODE_FAN 2^15 = 32768. OR-ing one fan, one swing and one temperature value never
     * overlaps bits.
     */
    final String FAN_MODE_STRONG = "0100000000000000000";
    final String SWING_MODE_AUTO = "0010000000000000000";
    final String SWING_MODE_FAN = "0001000000000000000";
    /**
     * Temperature bits run from 2^14 = 16384 for 18 down to 2^0 = 1 for 32, one step per degree.
     */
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
     * Only read by the on-button handler, where it is compared with
     * ValuesConfigure.TEMPERATURE_VALUE. Nothing in this class assigns it after this initializer.
     */
    int _temperature = 29;

    //data of air codes
    final String CODE_0 = "000";
    /**
     * Codes are zero-padded to three characters and go into the message unchanged. CODE_0 is sent
     * both by the off button and for any lookup miss in getCode.
     */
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

    //temperature limits
    final int MAX_TEMPERATURE = 30;
    /**
     * These bound the picker and clamp the sensor reading in getTemperatureOfRoom.
     * DEFAULT_TEMPERATURE is the starting picker value and the fallback when no sensor reading is
     * found.
     */
    final int MIN_TEMPERATURE = 18;
    final int DEFAULT_TEMPERATURE = 25;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_conditioner_control2);
        WindowManager.LayoutParams wlp = AirConditionerControl2.this.getWindow().getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.dimAmount = 0;
        wlp.x = 0;
        wlp.y = 250;

        initInfo();

        // getBundleExtra returns null when the intent has no "DATA" extra, and the next line would
        // then throw a NullPointerException.
        Bundle bundle = getIntent().getBundleExtra("DATA");
        deviceId = bundle.getString("deviceId");

        // The picker only offers 18 to 30, so getValueOfTemperature receives values inside its
        // case range.
        numberpicker.setMinValue(MIN_TEMPERATURE);
        numberpicker.setMaxValue(MAX_TEMPERATURE);
        // Disable editText (number can not edit)
        numberpicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // value starts at DEFAULT_TEMPERATURE, so the picker opens at 25.
        numberpicker.setValue(value);
        numberpicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Tracks the picker, but sending reads numberpicker.getValue() directly rather
                // than this field.
                value = newVal;
            }
        });

    }

    /**
     * Binds every view and then attaches both button listeners. It must come before any use of
     * numberpicker in onCreate.
     */
    public void initInfo() {
        radioFanModeAuto = (RadioButton) findViewById(R.id.radio_fan_mode_auto);
        radioFanModeStrong = (RadioButton) findViewById(R.id.radio_fan_mode_strong);
        radioSwingModeAuto = (RadioButton) findViewById(R.id.radio_swing_mode_auto);
        radioSwingModeFan = (RadioButton) findViewById(R.id.radio_swing_mode_fan);
        ir_control_title_fan = (TextView) findViewById(R.id.ir_control_title_fan);
        ir_control_title_swing = (TextView) findViewById(R.id.ir_control_title_swing);

        numberpicker = (NumberPicker) findViewById(R.id.tempNumberPicker);
        btnAirControlOn = (Button) findViewById(R.id.btnAirControlOn);
        btnAirControlOff = (Button) findViewById(R.id.btnAirControlOff);

        btnAirControlOn();
        btnAirControlOff();
    }

    //get value of temperature from room
    int value = DEFAULT_TEMPERATURE;
    /**
     * Returns the first temperature-type sensor value stored for roomId, clamped into
     * MIN_TEMPERATURE..MAX_TEMPERATURE. For example, a reading of 35 becomes 30 and a reading of
     * 12 becomes 18.
     */
    public int getTemperatureOfRoom(String roomId) {
        int t = DEFAULT_TEMPERATURE;
        try {
            // If the query matches nothing, get(0) throws, and the catch leaves t at
            // DEFAULT_TEMPERATURE (25).
            VSTSensor sensor = MyApplication.daoSession.getVSTSensorDao().queryBuilder().where(VSTSensorDao.Properties.RoomId.eq(roomId), VSTSensorDao.Properties.Type.eq(ValuesConfigure.SENSOR_TEMPERATURE_TYPE)).list().get(0);
            t = sensor.getSensorValue();
            if( t < MIN_TEMPERATURE){
                t = MIN_TEMPERATURE;
            }else if(t > MAX_TEMPERATURE){
                t = MAX_TEMPERATURE;
            }
        } catch (Exception e) {


        }
        return t;
    }

    //send a control message to device
    public void sendControlMessageToDevice() {
        // The fan and swing choices come from radio state: if the "auto" button is not checked,
        // the other option's bits are used. Any exception, including one thrown by sendMessage, is
        // caught and ignored, so nothing is sent and nothing is reported.
        String code;
        try {
            String message;
            int numberFanMode, numberSwingMode, numberTemperature;

            //get value of fan mode
            if (radioFanModeAuto.isChecked()) {
                numberFanMode = Integer.parseInt(FAN_MODE_AUTO, 2);
            } else {
                numberFanMode = Integer.parseInt(FAN_MODE_STRONG, 2);
            }

            //get value of swing mode
            if (radioSwingModeAuto.isChecked()) {
                numberSwingMode = Integer.parseInt(SWING_MODE_AUTO, 2);
            } else {
                numberSwingMode = Integer.parseInt(SWING_MODE_FAN, 2);
            }
            //get value of temperature
            numberTemperature = Integer.parseInt(getValueOfTemperature(), 2);

            // Worked example: strong fan (131072), swing fan (32768) and 18 degrees (16384) OR to
            // 180224, which getCode maps to "001".
            int result = numberFanMode | numberSwingMode | numberTemperature;
            code = getCode(result);
            // The message is the header, then the three-digit code, then deviceId, concatenated
            // with no separators.
            message = ValuesConfigure.HEADER_SEND_IR_CONTROL + code + deviceId;
            sendMessage(message);
        } catch (Exception e) {

        }
    }

    //get code of air conditioner
    public String getCode(int result) {
        // Covers all 60 combinations in four blocks of 15, each block running from 18 to 32
        // degrees. Codes 1–15 are strong fan with swing fan (base 163840), 16–30 strong fan with
        // swing auto (196608), 31–45 auto fan with swing fan (294912), and 46–60 auto fan with
        // swing auto (327680).
        String code;
        switch (result) {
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
            // Any int outside the table yields "000", the same code the off button sends.
            default:
                code = CODE_0;
                break;
        }
        return code;
    }

    //get value of temperature from number picker
    public String getValueOfTemperature() {
        String temperatureCode;
        int temperature;
        // Converts the picker's degree value into its one-hot string, for example 25 into TEMP_25.
        temperature = numberpicker.getValue();
        switch (temperature) {
            case 18:
                temperatureCode = TEMP_18;
                break;
            case 19:
                temperatureCode = TEMP_19;
                break;
            case 20:
                temperatureCode = TEMP_20;
                break;
            case 21:
                temperatureCode = TEMP_21;
                break;
            case 22:
                temperatureCode = TEMP_22;
                break;
            case 23:
                temperatureCode = TEMP_23;
                break;
            case 24:
                temperatureCode = TEMP_24;
                break;
            case 25:
                temperatureCode = TEMP_25;
                break;
            case 26:
                temperatureCode = TEMP_26;
                break;
            case 27:
                temperatureCode = TEMP_27;
                break;
            case 28:
                temperatureCode = TEMP_28;
                break;
            case 29:
                temperatureCode = TEMP_29;
                break;
            case 30:
                temperatureCode = TEMP_30;
                break;
            case 31:
                temperatureCode = TEMP_31;
                break;
            case 32:
                temperatureCode = TEMP_32;
                break;
            // An out-of-range value falls back to the 25-degree string instead of failing.
            default:
                temperatureCode = TEMP_25;
                break;
        }
        return temperatureCode;
    }

    //------------------------------ACTION LISTENERS-----------------------------
    //button air control on listener
    public void btnAirControlOn() {
        // When _temperature is at or below ValuesConfigure.TEMPERATURE_VALUE, the user must
        // confirm in a dialog before sending; otherwise the message is sent at once.
        btnAirControlOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(_temperature <= ValuesConfigure.TEMPERATURE_VALUE){
                    AlertDialog.Builder dialog = new AlertDialog.Builder(AirConditionerControl2.this);
                    dialog.setMessage(""+ getString(R.string.nhiet_do_du_mat));
                    dialog.setPositiveButton(""+ getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendControlMessageToDevice();
                        }
                    });
                    // Choosing "no" only closes the dialog, so nothing is sent.
                    dialog.setNegativeButton(""+ getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    dialog.show();
                } else{
                    sendControlMessageToDevice();
                }
            }
        });
    }

    //button air control off listener
    public void btnAirControlOff() {
        btnAirControlOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message;
                // Off sends CODE_0 regardless of the radio buttons or the picker.
                String code = CODE_0;
                message = ValuesConfigure.HEADER_SEND_IR_CONTROL + code + deviceId;
                sendMessage(message);
            }
        });
    }

    //send a message to the device
    private void sendMessage(String tin) {
        // deviceId is passed separately to MyService even though it is already appended at the end
        // of the message text.
        MyService.sendMessage(tin, deviceId);
    }

}
