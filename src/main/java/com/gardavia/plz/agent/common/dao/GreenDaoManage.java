/*
 * Holds one process-wide greenDAO session over a local SQLite file and wraps the config and
 * address table operations used elsewhere. setDataBase must run once with a Context before any
 * other method, because it opens the writable database and creates the DaoMaster and the session
 * that every query and insert goes through. Before that, getDaoSession returns null and each
 * helper throws NullPointerException. Address rows can be inserted one by one or in bulk, looked
 * up by id or parent id, loaded or wiped as a whole.
 */
package com.gardavia.plz.agent.common.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.gardavia.plz.agent.common.entity.config.ConfigEntity;
import com.gardavia.plz.agent.common.entity.config.ConfigEntityDao;
import com.gardavia.plz.agent.common.entity.config.DaoMaster;
import com.gardavia.plz.agent.common.entity.config.DaoSession;
import com.gardavia.plz.agent.common.entity.region.AddressEntity;
import com.gardavia.plz.agent.common.entity.region.AddressEntityDao;

import java.util.List;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Description: greenDao的管理类
 */
public class GreenDaoManage {

    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private static GreenDaoManage instance;
    private DaoMaster.DevOpenHelper devOpenHelper;
    private SQLiteDatabase db;
    /**
     * The database file name; changing it makes setDataBase open a different, separate database.
     */
    private static String DB_NAME="qcwj.db";

    private GreenDaoManage(){}

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the inner
     * check stops two racing callers from each creating an instance.
     */
    public static GreenDaoManage getInstance(){
        if (instance==null){
            synchronized (GreenDaoManage.class){
                if (instance==null)
                    instance=new GreenDaoManage();
            }
        }
        return instance;
    }


    public void setDataBase(Context context) {
        //区分数据库只需要修改下面这个地方传入的名字，还有表名
        devOpenHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        // The first getWritableDatabase call creates the file and tables. greenDAO's DevOpenHelper
        // drops and recreates all tables when the schema version rises, so stored rows do not
        // survive an upgrade.
        db = devOpenHelper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        // With IdentityScopeType.None there is no entity cache, so two loads of the same row
        // return distinct objects and edits to one are not seen through the other.
        daoSession = daoMaster.newSession(IdentityScopeType.None);

    }

    public SQLiteDatabase getDb() {
        return this.db;
    }

    public DaoSession getDaoSession() {
        return this.daoSession;
    }


    /**
     * 插入或替换配置实体类
     */
    public void insertOrReplaceConfig(ConfigEntity list){
        // A row whose primary key matches the entity's key is replaced; otherwise a new row is
        // inserted.
        getDaoSession().getConfigEntityDao().insertOrReplace(list);
    }

    /**
     * 插入或替换地址实体类
     */
    public void insertOrReplaceAddress(AddressEntity list){
        getDaoSession().getAddressEntityDao().insertOrReplace(list);
    }

    /**
     * 批量插入或替换地址实体类
     */
    public void insertOrReplaceAddressList(List<AddressEntity> list){
        // The whole list is written in one transaction rather than one per entity.
        getDaoSession().getAddressEntityDao().insertOrReplaceInTx(list);
    }

    /**
     * 查询配置key查询单个配置文件
     */
    public List<ConfigEntity> queryConfig(String key){
        // Returns an empty list, not null, when no row has this key.
        List<ConfigEntity> list = getDaoSession().getConfigEntityDao().
                queryBuilder().where(ConfigEntityDao.Properties.CommKey.eq(key)).list();
        return list;
    }

    /**
     * 获取config表数据条数
     */
    public Long queryConfigCount(){
        // Counts every row in the config table.
        return getDaoSession().getConfigEntityDao().
                queryBuilder().count();
    }

    /**
     * 根据上级id查询所有地址
     */
    public List<AddressEntity> queryAddressByPid(String pid){
        // Returns the direct children of the given parent id, or an empty list if there are none.
        List<AddressEntity> list = getDaoSession().getAddressEntityDao().
                queryBuilder().where(AddressEntityDao.Properties.Pid.eq(pid)).list();
        return list;
    }

    /**
     * 根据地址id查询所有地址
     */
    public List<AddressEntity> queryAddressById(String id){
        List<AddressEntity> list = getDaoSession().getAddressEntityDao().
                queryBuilder().where(AddressEntityDao.Properties.Id.eq(id)).list();
        return list;
    }

    /**
     * 查询地址库所有数据
     */
    public List<AddressEntity> queryAddressAll(){
        List<AddressEntity> list = getDaoSession().getAddressEntityDao().loadAll();
        return list;
    }


    /**
     * 删除address全部数据
     */
    public void deleteAddressAll(){
        getDaoSession().getAddressEntityDao().deleteAll();
    }
}
