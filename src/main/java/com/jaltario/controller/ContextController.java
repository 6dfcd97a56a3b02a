/*
 * Checks, lists and deletes stored context records through MyApplication's DAO session, turning
 * query failures into permissive defaults.
 */
package com.jaltario.controller;

import com.jaltario.database.VSTContext;
import com.jaltario.database.VSTContextDao;
import com.jaltario.smartlockdemo.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class ContextController {

    /**
     * Returns true when no context has this name, so true means the name is free; a failing query
     * also returns true.
     */
    public boolean checkContextName(String name) {
        try {
            List<VSTContext> list = MyApplication.daoSession.getVSTContextDao().queryBuilder().where(VSTContextDao.Properties.Name.eq(name)).list();
            if (list.size() > 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
    }

    public List<VSTContext> getListContext() {
        List<VSTContext> list = new ArrayList<>();
        try {
            list.addAll(MyApplication.daoSession.getVSTContextDao().queryBuilder().list());
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Unlike the other methods, this one catches nothing, so exceptions reach the caller.
     */
    public void deleteContext(VSTContext context) {
        MyApplication.daoSession.getVSTContextDao().delete(context);
    }
}
