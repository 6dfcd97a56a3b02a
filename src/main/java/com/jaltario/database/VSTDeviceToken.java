package com.jaltario.database;

/**
 * Registered with the session only; no code reads or writes it.
 * Entity mapped to table "VSTDEVICE_TOKEN".
 */
public class VSTDeviceToken {

    private Long id;

    public VSTDeviceToken(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
