/*
 * Turns an air-conditioner setting (fan mode, swing mode and a temperature from 18 to 32 degrees)
 * into a three-digit command code. Each option is a 19-character binary string with a single 1.
 * getControlMessage parses the chosen fan, swing and temperature strings in base 2, ORs them into
 * one int, and getCode looks that int up in a fixed table of the 60 valid combinations.
 * getValueOfTemperature supplies the temperature string and clamps unsupported values. All fields
 * are constants, so calls need no order and share no mutable state.
 */
package com.jaltario.controller;

public class AirConditionerController {

    /**
     * Parsed in base 2 these are 262144 (fan auto), 131072 (fan strong), 65536 (swing auto) and
     * 32768 (swing fan); a message always carries exactly one fan bit and one swing bit.
     */
    final String FAN_MODE_AUTO = "1000000000000000000";
    final String FAN_MODE_STRONG = "0100000000000000000";
    final String SWING_MODE_AUTO = "0010000000000000000";
    final String SWING_MODE_FAN = "0001000000000000000";
    /**
     * Temperature bits sit below the mode bits: TEMP_18 parses to 16384 and each degree halves it,
     * down to TEMP_32 = 1, so no temperature bit overlaps a fan or swing bit.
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
     * Zero-padded results of getCode: CODE_0 means the bit pattern matched no combination, and
     * CODE_1 to CODE_60 number the 2 x 2 x 15 fan, swing and temperature combinations.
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

    public AirConditionerController() {
    }

    /**
     * Maps an OR-ed setting pattern to its code. The cases come in four blocks of 15, one per fan
     * and swing base: strong+fan 163840 gives 1-15, strong+auto 196608 gives 16-30, auto+fan
     * 294912 gives 31-45 and auto+auto 327680 gives 46-60. Inside each block the code climbs with
     * temperature from 18 to 32, so code = 15 x block + degrees - 17. Any other int, such as 0, a
     * pattern with two temperature bits or one with no fan bit, returns "000".
     */
    public String getCode(int result) {
        String code;
        switch (result) {
            // 180224 = 131072 + 32768 + 16384: strong fan, swing fan, 18 degrees; each next case
            // halves the temperature bit, ending at 163841 for 32 degrees.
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

            // Second block: 212992 = 131072 + 65536 + 16384, strong fan with auto swing at 18
            // degrees.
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

            // Third block: 311296 = 262144 + 32768 + 16384, auto fan with fan swing at 18 degrees.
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
            // Fourth block, auto fan and auto swing: 344064 = 327680 + 16384 is 18 degrees, and
            // 327808 = 327680 + 128 is 25 degrees, giving CODE_53.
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
                code = CODE_0;
        }
        return code;
    }

    /**
     * Returns the binary flag for a temperature. There is no case for 25: 25 and any value outside
     * 18 to 32, such as 10 or 40, fall to the default TEMP_25, so the result is always one of the
     * fifteen flags.
     */
    public String getValueOfTemperature(int temperature) {
        String value;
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
     * Builds the command code for a setting: a true flag picks the auto fan or auto swing bit, a
     * false one picks strong fan or fan swing. Each input yields exactly one bit of each kind, so
     * the result always lands on a case in getCode. Example: 25 degrees, true, true gives 262144 |
     * 65536 | 128 = 327808, returned as "053".
     */
    public String getControlMessage(int temperature, boolean radioFanModeAuto, boolean radioSwingModeAuto) {
        // Stays the empty string only if a step in the try throws, because the exception is
        // swallowed.
        String code = "";
        try {
            int numberFanMode;
            if (radioFanModeAuto) {
                numberFanMode = Integer.parseInt(FAN_MODE_AUTO, 2);
            } else {
                numberFanMode = Integer.parseInt(FAN_MODE_STRONG, 2);
            }
            int numberSwingMode;
            if (radioSwingModeAuto) {
                numberSwingMode = Integer.parseInt(SWING_MODE_AUTO, 2);
            } else {
                numberSwingMode = Integer.parseInt(SWING_MODE_FAN, 2);
            }
            int numberTemperature = Integer.parseInt(getValueOfTemperature(temperature), 2);
            // The three bit sets are disjoint, so the OR equals their sum.
            int result = numberFanMode | numberSwingMode | numberTemperature;
            code = getCode(result);
        } catch (Exception ignored) {
        }
        return code;
    }
}
