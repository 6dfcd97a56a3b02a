/*
 * Collects log entries for one lock address, block by block. A block is accepted only for the
 * current address and only when it differs from the last block taken.
 */
package com.jaltario.vsmartlock;

import java.util.ArrayList;

public class LockLogFileBuffer {
    private String address = "";
    private int lockBlock = -1;
    private ArrayList<ObjectLockLogFile> listLog = new ArrayList<>();

    public LockLogFileBuffer() {
    }

    public LockLogFileBuffer(String address, int lockBlock, ArrayList<ObjectLockLogFile> listLog) {
        setAddress(address);
        setLockBlock(lockBlock);
        setListLog(listLog);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getLockBlock() {
        return lockBlock;
    }

    public void setLockBlock(int lockBlock) {
        this.lockBlock = lockBlock;
    }

    public ArrayList<ObjectLockLogFile> getListLog() {
        return listLog;
    }

    public void setListLog(ArrayList<ObjectLockLogFile> listLog) {
        this.listLog = listLog;
    }

    public void addNewLog(String _address,ArrayList<ObjectLockLogFile> logFile, int index)
    {
        // The address match ignores case, and a block equal to lockBlock is skipped. So blocks 0,
        // 0, 1 add block 0 once and then block 1.
        if(this.address.equalsIgnoreCase(_address) && index != this.lockBlock)
        {
            this.listLog.addAll(logFile);
            this.lockBlock = index;
        }
    }

    /**
     * Clears in place, so references held elsewhere, such as the adapter's, stay valid; setListLog
     * instead swaps in another list object.
     */
    public void resetLog()
    {
        this.listLog.clear();
    }

}
