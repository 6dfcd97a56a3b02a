/*
 * Lets the user edit one air-conditioner setting and hands it back to the calling screen. onCreate
 * reads a "temperature@fan@swing@code" string from the "DATA" bundle into shared fields, and
 * loadData shows them on a number picker and radio buttons. On back press,
 * getControlMessageToDevice ORs one-bit masks for fan mode, swing mode and temperature and getCode
 * maps the sum to a three-digit code. getData then reads the widgets back into the fields, and the
 * four-part string is returned with result code 1. The code must be derived before the string is
 * built, because the string reads the code field.
 */
package com.jaltario.setting.context;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.jaltario.smartlockdemo.R;

public class AirConditionerContext extends AppCompatActivity {

    /**
     * content is the raw "@"-joined string received from the caller; code holds its fourth field
     * until getControlMessageToDevice replaces it.
     */
    String code, content, deviceId, isActive;
    NumberPicker numberpicker;
    RadioButton radioFanModeAuto, radioFanModeStrong, radioSwingModeAuto, radioSwingModeFan;
    RadioButton AirContextOn, AirContextOff;
    /**
     * fan and swing store 1 for the auto button and 2 for the other one; onOff stores 1 for on, 0
     * for off and 2 when neither is checked.
     */
    int temperature, fan, swing, onOff;
    /**
     * Each mask is a 19-digit binary string with a single 1, read with radix 2 so every option
     * owns its own bit: FAN_MODE_AUTO is 2^18 = 262144, FAN_MODE_STRONG 2^17 = 131072,
     * SWING_MODE_AUTO 2^16 = 65536, SWING_MODE_FAN 2^15 = 32768, and TEMP_18 down to TEMP_32 run
     * from 2^14 = 16384 to 2^0 = 1. Nineteen bits fit easily in an int, so ORing never overflows.
     */
    final String FAN_MODE_AUTO = "1000000000000000000",
            FAN_MODE_STRONG = "0100000000000000000",
            SWING_MODE_AUTO = "0010000000000000000",
            SWING_MODE_FAN = "0001000000000000000",
            TEMP_18 = "0000100000000000000",
            TEMP_19 = "0000010000000000000",
            TEMP_20 = "0000001000000000000",
            TEMP_21 = "0000000100000000000",
            TEMP_22 = "0000000010000000000",
            TEMP_23 = "0000000001000000000",
            TEMP_24 = "0000000000100000000",
            TEMP_25 = "0000000000010000000",
            TEMP_26 = "0000000000001000000",
            TEMP_27 = "0000000000000100000",
            TEMP_28 = "0000000000000010000",
            TEMP_29 = "0000000000000001000",
            TEMP_30 = "0000000000000000100",
            TEMP_31 = "0000000000000000010",
            TEMP_32 = "0000000000000000001";

    /**
     * Codes returned by getCode: CODE_1 to CODE_60 cover 4 fan/swing pairs times 15 temperatures,
     * and CODE_0 marks a sum that matches none of them.
     */
    final String
            CODE_0 = "000",
            CODE_1 = "001",
            CODE_2 = "002",
            CODE_3 = "003",
            CODE_4 = "004",
            CODE_5 = "005",
            CODE_6 = "006",
            CODE_7 = "007",
            CODE_8 = "008",
            CODE_9 = "009",
            CODE_10 = "010",
            CODE_11 = "011",
            CODE_12 = "012",
            CODE_13 = "013",
            CODE_14 = "014",
            CODE_15 = "015",
            CODE_16 = "016",
            CODE_17 = "017",
            CODE_18 = "018",
            CODE_19 = "019",
            CODE_20 = "020",
            CODE_21 = "021",
            CODE_22 = "022",
            CODE_23 = "023",
            CODE_24 = "024",
            CODE_25 = "025",
            CODE_26 = "026",
            CODE_27 = "027",
            CODE_28 = "028",
            CODE_29 = "029",
            CODE_30 = "030",
            CODE_31 = "031",
            CODE_32 = "032",
            CODE_33 = "033",
            CODE_34 = "034",
            CODE_35 = "035",
            CODE_36 = "036",
            CODE_37 = "037",
            CODE_38 = "038",
            CODE_39 = "039",
            CODE_40 = "040",
            CODE_41 = "041",
            CODE_42 = "042",
            CODE_43 = "043",
            CODE_44 = "044",
            CODE_45 = "045",
            CODE_46 = "046",
            CODE_47 = "047",
            CODE_48 = "048",
            CODE_49 = "049",
            CODE_50 = "050",
            CODE_51 = "051",
            CODE_52 = "052",
            CODE_53 = "053",
            CODE_54 = "054",
            CODE_55 = "055",
            CODE_56 = "056",
            CODE_57 = "057",
            CODE_58 = "058",
            CODE_59 = "059",
            CODE_60 = "060";

    /**
     * Bit values of the current selection, filled by getControlMessageToDevice; the picker
     * listener writes raw degrees into numberTemperature, which the next getControlMessageToDevice
     * overwrites with the bit value.
     */
    int numberFanMode, numberSwingMode, numberTemperature;

    /**
     * Bounds given to the picker, so the user can choose only 18 through 30 degrees.
     */
    final int MAX_TEMPERATURE = 30, MIN_TEMPERATURE = 18;
    final int DEFAULT_TEMPERATURE = 25;

    int value = DEFAULT_TEMPERATURE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_conditioner_context);

        initInfo();

        // The caller must supply a "DATA" bundle whose "content" has at least four "@"-separated
        // fields with integers in the first three; otherwise a null bundle, a short array or a
        // NumberFormatException stops the activity here.
        Bundle bundle = getIntent().getBundleExtra("DATA");
        content = bundle.getString("content");

        String data[] = content.split("@");
        //trà ve bang content
        temperature = Integer.parseInt(data[0]);
        fan = Integer.parseInt(data[1]);
        swing = Integer.parseInt(data[2]);
        code = data[3];

        //cap nhat giao dien
        numberpicker.setMinValue(MIN_TEMPERATURE);
        numberpicker.setMaxValue(MAX_TEMPERATURE);
        // Keeps the picker's child views from taking focus, so the value is changed by scrolling
        // rather than typing.
        numberpicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        numberpicker.setValue(temperature);
        // loadData sets the picker again and checks the radio buttons from fan, swing and onOff;
        // onOff is not parsed from content, so on first load it is the int default 0 and the Off
        // button is checked.
        loadData();

        numberpicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Keeps temperature in step with the picker, though getData reads the picker again
                // before the result is built.
                temperature = newVal;
                numberTemperature = newVal;
            }
        });
    }

    /**
     * Binds the widgets by id; it must run after setContentView and before any other method here
     * touches a view.
     */
    public void initInfo() {
        radioFanModeAuto = findViewById(R.id.AirContext_radio_fan_mode_auto);
        radioFanModeStrong = (RadioButton) findViewById(R.id.AirContext_radio_fan_mode_strong);
        radioSwingModeAuto = (RadioButton) findViewById(R.id.AirContext_radio_swing_mode_auto);
        radioSwingModeFan = (RadioButton) findViewById(R.id.AirContext_radio_swing_mode_fan);
        numberpicker = findViewById(R.id.AirContext_tempNumberPicker);
        AirContextOn = findViewById(R.id.AirContextOn);
        AirContextOff = findViewById(R.id.AirContextOff);
    }

    /**
     * Builds the device code from the current widget state. An unchecked auto button selects the
     * second mask, so with neither fan button checked the fan counts as strong. If an exception is
     * thrown, the empty catch leaves code at its previous value.
     */
    public void getControlMessageToDevice() {
        try {
            int result;

            //get fan mode number
            if (radioFanModeAuto.isChecked()) {
                numberFanMode = Integer.parseInt(FAN_MODE_AUTO, 2);
            } else {
                numberFanMode = Integer.parseInt(FAN_MODE_STRONG, 2);
            }
            //get swing mode number
            if (radioSwingModeAuto.isChecked()) {
                numberSwingMode = Integer.parseInt(SWING_MODE_AUTO, 2);
            } else {
                numberSwingMode = Integer.parseInt(SWING_MODE_FAN, 2);
            }
            //get temperature number
            numberTemperature = Integer.parseInt(getValueOfTemperature(), 2);
            //get result
            result = numberFanMode | numberSwingMode | numberTemperature;

            // For example auto fan, swing fan and 25 degrees give 262144 | 32768 | 128 = 295040,
            // which getCode turns into "038".
            code = getCode(result);
        } catch (Exception e) {

        }
    }

    /**
     * Maps an OR of one fan bit, one swing bit and one temperature bit to its code. Codes are
     * numbered by fan/swing group first and temperature second: strong+fan take 1–15, strong+auto
     * 16–30, auto+fan 31–45 and auto+auto 46–60, each group starting at 18 degrees.
     */
    public String getCode(int result) {
        String code;
        switch (result) {
            // FAN_MODE_STRONG | SWING_MODE_FAN | TEMP_18..TEMP_32
            case 180224:
                // 131072 + 32768 + 16384 = 180224: strong fan, swing fan, 18 degrees.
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

            // FAN_MODE_STRONG | SWING_MODE_AUTO | TEMP_18..TEMP_32
            case 212992:
                // 131072 + 65536 + 16384 = 212992: strong fan, swing auto, 18 degrees.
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

            // FAN_MODE_AUTO | SWING_MODE_FAN | TEMP_18..TEMP_32
            case 311296:
                // 262144 + 32768 + 16384 = 311296: auto fan, swing fan, 18 degrees.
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

            // FAN_MODE_AUTO | SWING_MODE_AUTO | TEMP_18..TEMP_32
            case 344064:
                // 262144 + 65536 + 16384 = 344064: auto fan, swing auto, 18 degrees.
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
                // 262144 + 65536 + 1 = 327681, the smallest sum in this group: auto fan, swing
                // auto, 32 degrees.
                code = CODE_60;
                break;

            default:
                // Any sum that lacks exactly one bit from each group ends up here and yields
                // "000".
                code = CODE_0;
                break;
        }
        return code;
    }

    /**
     * Turns the picker's current degrees into the matching one-bit mask string; for example 20
     * gives TEMP_20, which parses to 2^12 = 4096. Values outside 18–32 fall back to the 25-degree
     * mask.
     */
    public String getValueOfTemperature() {
        String value;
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
                value = TEMP_25;
                break;
        }
        return value;
    }

    /**
     * Replaces the normal back action. The code is computed first because the content string reads
     * the code field, then getData refreshes temperature, fan and swing, and finish() closes the
     * screen with result code 1 without calling super. Example result: "25@1@2@038".
     */
    @Override
    public void onBackPressed() {
        getControlMessageToDevice();
        getData();

        String content = temperature + "@" + fan + "@" + swing + "@" + code;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        intent.putExtra("DATA", bundle);
        setResult(1, intent);
        finish();
    }

    /**
     * Reads widget state back into the shared fields, using the same 1/2 encoding that loadData
     * expects.
     */
    public void getData() {
        temperature = numberpicker.getValue();

        if (radioFanModeAuto.isChecked()) {
            fan = 1;
        } else {
            fan = 2;
        }

        if (radioSwingModeAuto.isChecked()) {
            swing = 1;
        } else {
            swing = 2;
        }
        if (AirContextOn.isChecked()) {
            onOff = 1;
        } else if (AirContextOff.isChecked()) {
            onOff = 0;
        } else {
            // With neither on nor off checked, onOff becomes 2, which loadData shows as both
            // buttons unchecked.
            onOff = 2;
        }
    }

    /**
     * Shows the fields on the widgets; a fan or swing value other than 1 or 2 leaves both of its
     * buttons unchecked.
     */
    public void loadData() {
        numberpicker.setValue(temperature);

        radioFanModeAuto.setChecked(fan == 1);
        radioFanModeStrong.setChecked(fan == 2);

        radioSwingModeAuto.setChecked(swing == 1);
        radioSwingModeFan.setChecked(swing == 2);

        AirContextOn.setChecked(onOff == 1);
        AirContextOff.setChecked(onOff == 0);
    }
}
