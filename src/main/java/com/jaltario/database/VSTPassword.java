/*
 * Holds one row of the VSTPASSWORD table: a Long id, which is the table's autoincrement key, and
 * four password strings. The only constructor takes every field, so VSTPasswordDao.readEntity and
 * other callers supply all values at once. Passing null for id lets the insert assign one, and
 * VSTPasswordDao.updateKeyAfterInsert then stores it through setId.
 */
package com.jaltario.database;

/**
 * The password record; id is autoincremented when inserted as null.
 * Entity mapped to table "VSTPASSWORD".
 */
public class VSTPassword {

    /**
     * null until the row is inserted, after which it holds the key SQLite assigned.
     */
    private Long id;
    private String lockScreenPassword;
    private String nodeConfigPassword;
    /** Set only through the constructor; its name is not used by the code. */
    private String encodePassword;
    private String adminPassword;

    /**
     * Parameter order matches VSTPasswordDao's cursor offsets 0 to 4.
     */
    public VSTPassword(Long id, String lockScreenPassword, String nodeConfigPassword, String encodePassword, String adminPassword) {
        this.id = id;
        this.lockScreenPassword = lockScreenPassword;
        this.nodeConfigPassword = nodeConfigPassword;
        this.encodePassword = encodePassword;
        this.adminPassword = adminPassword;
    }

    public Long getId() {
        return id;
    }

    /**
     * Also called by VSTPasswordDao after an insert to record the generated key.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getLockScreenPassword() {
        return lockScreenPassword;
    }

    public void setLockScreenPassword(String lockScreenPassword) {
        this.lockScreenPassword = lockScreenPassword;
    }

    public String getNodeConfigPassword() {
        return nodeConfigPassword;
    }

    public void setNodeConfigPassword(String nodeConfigPassword) {
        this.nodeConfigPassword = nodeConfigPassword;
    }

    public String getEncodePassword() {
        return encodePassword;
    }

    public void setEncodePassword(String encodePassword) {
        this.encodePassword = encodePassword;
    }

    public String getAdminPassword() {
        return adminPassword;
    }

    public void setAdminPassword(String adminPassword) {
        this.adminPassword = adminPassword;
    }
}
