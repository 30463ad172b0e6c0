/*
 * Session over the database that registers no DAOs; it only hands the connection to the base
 * session.
 */
package com.talvator.smart.dao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

/**
 * greenDAO 的会话；没有实体，所以没有 DAO
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(Database db) {
        super(db);
    }
}
