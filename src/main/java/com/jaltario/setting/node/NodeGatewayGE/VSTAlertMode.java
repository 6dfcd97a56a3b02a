/*
 * Packs four alert flags into one int bit field: door in bit 3, motion in bit 2, lock in bit 1 and
 * fence in bit 0. saveMode builds the field, the checkMode helpers test single bits and clearMode
 * turns bits off.
 */
package com.jaltario.setting.node.NodeGatewayGE;

public class VSTAlertMode {
    final int MODE_DOOR_MASK = 1<<3;
    final int MODE_MOTION_MASK = 1<<2;
    final int MODE_LOCK_MASK = 1<<1;
    final int MODE_FENCE_MASK  = 1;

    public boolean checkMode(int data,int mask){
        return ((data&mask)!=0);
    }

    public boolean checkModeDoor(int data){
       return checkMode(data,MODE_DOOR_MASK);
    }

    public boolean checkModeMotion(int data){
        return checkMode(data,MODE_MOTION_MASK);
    }

    public boolean checkModeLock(int data){
        return checkMode(data,MODE_LOCK_MASK);
    }
    public boolean checkModeFence(int data){
        return checkMode(data,MODE_FENCE_MASK);
    }
    public int setMode(int data,int mask){
        return (data|mask);
    }

    /**
     * Keeps every bit of data except those in mask. Example: clearMode(11, 2) is 11 & ~2 = 9,
     * turning lock off while door and fence stay on.
     */
    public int clearMode(int data,int mask){
        return ( data &(~mask));
    }

    /**
     * Starts from 0 and ORs in each chosen flag. Example: door, lock and fence give 8 | 2 | 1 =
     * 11.
     */
    public int saveMode(boolean isDoor,boolean isMotion,boolean isLock,boolean isFence){

        int data  = 0;
        if(isDoor){
            data = setMode(data,MODE_DOOR_MASK);
        }

        if(isMotion){
            data = setMode(data,MODE_MOTION_MASK);
        }
        if(isLock){
            data = setMode(data,MODE_LOCK_MASK);
        }
        if(isFence){
            data = setMode(data,MODE_FENCE_MASK);
        }

        return data;
    }
}
