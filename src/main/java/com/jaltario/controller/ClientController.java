/*
 * Keeps one client record from the local database in the static vstClient, which every instance
 * shares and which is reloaded whenever a controller is constructed. The other methods read and
 * write client rows through the DAO session held in MyApplication.
 */
package com.jaltario.controller;

import com.jaltario.database.VSTClient;
import com.jaltario.smartlockdemo.MyApplication;

import java.util.List;

public class ClientController {
    public static VSTClient vstClient;

    public ClientController() {
        vstClient = new VSTClient();
        loadData();
    }

    public List<VSTClient> getListClient() {
        return MyApplication.daoSession.getVSTClientDao().queryBuilder().list();
    }

    /**
     * Any failure is swallowed, so the caller gets no sign that nothing was written; insertClient
     * behaves the same way.
     */
    public void updateClient(VSTClient client) {
        try {
            MyApplication.daoSession.getVSTClientDao().update(client);
        } catch (Exception e) {
        }
    }

    public void insertClient(VSTClient client) {
        try {
            MyApplication.daoSession.getVSTClientDao().insert(client);
        } catch (Exception e) {
        }
    }

    public void loadData() {
        List<VSTClient> list = getListClient();
        if(list.size() > 0) {
            vstClient = list.get(0);

        } else {
            // With no stored rows, vstClient gets an unsaved object with a null id instead of
            // staying unset.
            vstClient = new VSTClient(null, "xxx", "xxx", "xxx", "xxx");
        }
    }
}
