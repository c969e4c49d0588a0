/*
 * Holds one DAO per entity for a single session, built from the master's shared configs. Each
 * config is cloned before its identity scope is set, so every session gets its own object cache
 * and the master's map stays untouched. registerDao lets the session's generic calls find the DAO
 * by entity class, and clear empties all three caches so later loads read from the database again.
 */
package com.gardavia.plz.agent.common.entity.config;

import com.gardavia.plz.agent.common.entity.region.AddressEntity;
import com.gardavia.plz.agent.common.entity.region.AddressEntityDao;
import com.gardavia.plz.agent.common.entity.search.SearchHistoryEntity;
import com.gardavia.plz.agent.common.entity.search.SearchHistoryEntityDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig configEntityDaoConfig;
    private final DaoConfig addressEntityDaoConfig;
    private final DaoConfig searchHistoryEntityDaoConfig;

    private final ConfigEntityDao configEntityDao;
    private final AddressEntityDao addressEntityDao;
    private final SearchHistoryEntityDao searchHistoryEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Without the clone, this session would set the scope on the config the master and other
        // sessions share.
        configEntityDaoConfig = daoConfigMap.get(ConfigEntityDao.class).clone();
        configEntityDaoConfig.initIdentityScope(type);

        addressEntityDaoConfig = daoConfigMap.get(AddressEntityDao.class).clone();
        addressEntityDaoConfig.initIdentityScope(type);

        searchHistoryEntityDaoConfig = daoConfigMap.get(SearchHistoryEntityDao.class).clone();
        searchHistoryEntityDaoConfig.initIdentityScope(type);

        // The configs must have their scopes set before the DAOs are built on them.
        configEntityDao = new ConfigEntityDao(configEntityDaoConfig, this);
        addressEntityDao = new AddressEntityDao(addressEntityDaoConfig, this);
        searchHistoryEntityDao = new SearchHistoryEntityDao(searchHistoryEntityDaoConfig, this);

        // Maps each entity class to its DAO for the session's generic insert, update and load
        // calls.
        registerDao(ConfigEntity.class, configEntityDao);
        registerDao(AddressEntity.class, addressEntityDao);
        registerDao(SearchHistoryEntity.class, searchHistoryEntityDao);
    }

    public void clear() {
        // Only cached objects are dropped; the rows in the database stay.
        configEntityDaoConfig.clearIdentityScope();
        addressEntityDaoConfig.clearIdentityScope();
        searchHistoryEntityDaoConfig.clearIdentityScope();
    }

    public ConfigEntityDao getConfigEntityDao() {
        return configEntityDao;
    }

    public AddressEntityDao getAddressEntityDao() {
        return addressEntityDao;
    }

    public SearchHistoryEntityDao getSearchHistoryEntityDao() {
        return searchHistoryEntityDao;
    }

}
