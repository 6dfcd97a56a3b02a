/*
 * Packs four on/off flags into one int bit field: the fence flag in bit 0 and three sensor tags in
 * bits 1 to 3. saveMode builds the field from booleans through setMode, and the checkMode helpers
 * read single bits back.
 */
package com.jaltario.setting.node.NodeGatewayGE;

public class AlertDeviceMode {
    // mask
    public static final int SENSOR_TAG_1 = 1 << 1;
    public static final int SENSOR_TAG_2 = 1 << 2;
    public static final int SENSOR_TAG_3 = 1 << 3;

    public static final int FENCE_MASK = 1;

    /**
     * True when any bit of mask is set in data.
     */
    public boolean checkMode(int data, int mask) {
        return ((data & mask) != 0);
    }

    public boolean checkModeFence(int data) {
        return checkMode(data, FENCE_MASK);
    }

    public boolean checkModeTag1(int data) {
        return checkMode(data, SENSOR_TAG_1);
    }

    public boolean checkModeTag2(int data) {
        return checkMode(data, SENSOR_TAG_2);
    }

    public boolean checkModeTag3(int data) {
        return checkMode(data, SENSOR_TAG_3);
    }

    public int setMode(int data, int mask) {
        return (data | mask);
    }

    /**
     * Starts from 0 and ORs in each chosen mask. Example: fence and tag 2 give 1 | 4 = 5;
     * checkModeTag2(5) is then true and checkModeTag1(5) false.
     */
    public int saveMode(boolean isFence, boolean isTag1, boolean isTag2,boolean isTag3) {

        int data = 0;
        if (isFence) {
            data = setMode(data, FENCE_MASK);
        }

        if (isTag1) {
            data = setMode(data, SENSOR_TAG_1);
        }
        if (isTag2) {
            data = setMode(data, SENSOR_TAG_2);
        }
        if (isTag3) {
            data = setMode(data, SENSOR_TAG_3);
        }

        return data;
    }
}
