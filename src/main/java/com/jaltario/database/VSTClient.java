/*
 * Holds one row of the VSTCLIENT table, a Long id plus user, password, host and port strings, with
 * getters and setters only; VSTClientDao uses the five-argument constructor when reading rows.
 */
package com.jaltario.database;

/**
 * The server account, keyed by id.
 * Entity mapped to table "VSTCLIENT".
 */
public class VSTClient {

    private Long id;
    private String user;
    private String password;
    private String host;
    /**
     * Kept as text, unlike VSTCamera's Integer port, so any string is stored unchanged.
     */
    private String port;

    /**
     * Leaves every field null, including id.
     */
    public VSTClient() {
    }

    public VSTClient(Long id, String user, String password, String host, String port) {
        this.id = id;
        this.user = user;
        this.password = password;
        this.host = host;
        this.port = port;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
