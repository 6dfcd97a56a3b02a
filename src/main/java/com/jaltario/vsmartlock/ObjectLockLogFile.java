/*
 * Holds one lock log entry: the constructor sets event type, time, content and extra text, and
 * only time and content are read back through getters.
 */
package com.jaltario.vsmartlock;

/**
 * One line of the lock event log.
 */
public class ObjectLockLogFile {
    private int eventType;
    private String time;
    private String content;
    private String extra;

    public ObjectLockLogFile(int eventType, String time, String content, String extra) {
        this.eventType = eventType;
        this.time = time;
        this.content = content;
        this.extra = extra;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
