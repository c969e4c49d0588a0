/*
 * Maps ConfigEntity onto the three-column CONFIG_ENTITY table for greenDAO. bindValues writes an
 * entity into an insert or update statement, the readEntity overloads build or refill an entity
 * from a cursor row, and the key methods expose commKey as the string primary key. The cfgData
 * list goes through one ConfigConvert instance both ways, to a TEXT column and back. The
 * Properties ordinals, the CREATE TABLE column order, the bind positions and the cursor offsets
 * all follow one order, so a new column has to be added to all of them together.
 */
package com.gardavia.plz.agent.common.entity.config;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gardavia.plz.agent.common.dao.ConfigConvert;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONFIG_ENTITY". The config key is the primary key, so storing a list again
 * replaces the earlier one.
 */
public class ConfigEntityDao extends AbstractDao<ConfigEntity, String> {

    public static final String TABLENAME = "CONFIG_ENTITY";

    /**
     * Properties of entity ConfigEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's place in the row, and the true flag marks commKey as the
         * primary key.
         */
        public final static Property CommKey = new Property(0, String.class, "commKey", true, "COMM_KEY");
        public final static Property CommName = new Property(1, String.class, "commName", false, "COMM_NAME");
        /**
         * Typed String because the column holds the converted text, not the list.
         */
        public final static Property CfgData = new Property(2, String.class, "cfgData", false, "CFG_DATA");
    }

    /**
     * The same converter serves both writing and reading, so its text format must read back what
     * it writes.
     */
    private final ConfigConvert cfgDataConverter = new ConfigConvert();

    public ConfigEntityDao(DaoConfig config) {
        super(config);
    }

    public ConfigEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false SQLite raises an
        // error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // COMM_KEY is NOT NULL, so an entity without a commKey cannot be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG_ENTITY\" (" + //
                "\"COMM_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: commKey
                "\"COMM_NAME\" TEXT," + // 1: commName
                "\"CFG_DATA\" TEXT);"); // 2: cfgData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConfigEntity entity) {
        // Statements are reused, so the bindings are cleared first; otherwise a null field would
        // keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();

        String commKey = entity.getCommKey();
        if (commKey != null) {
            // Statement parameters count from 1: 1 is commKey, 2 commName, 3 cfgData.
            stmt.bindString(1, commKey);
        }

        String commName = entity.getCommName();
        if (commName != null) {
            stmt.bindString(2, commName);
        }

        List<ConfigEntity.CfgDataBean> cfgData = entity.getCfgData();
        if (cfgData != null) {
            // A null list leaves the column NULL; an empty list still goes through the converter.
            stmt.bindString(3, cfgDataConverter.convertToDatabaseValue(cfgData));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConfigEntity entity) {
        // Same steps as the DatabaseStatement overload; the two must stay in step.
        stmt.clearBindings();

        String commKey = entity.getCommKey();
        if (commKey != null) {
            stmt.bindString(1, commKey);
        }

        String commName = entity.getCommName();
        if (commName != null) {
            stmt.bindString(2, commName);
        }

        List<ConfigEntity.CfgDataBean> cfgData = entity.getCfgData();
        if (cfgData != null) {
            stmt.bindString(3, cfgDataConverter.convertToDatabaseValue(cfgData));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ConfigEntity readEntity(Cursor cursor, int offset) {
        // A NULL CFG_DATA column comes back as a null list, not an empty one.
        ConfigEntity entity = new ConfigEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // commKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // commName
            cursor.isNull(offset + 2) ? null : cfgDataConverter.convertToEntityProperty(cursor.getString(offset + 2)) // cfgData
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConfigEntity entity, int offset) {
        entity.setCommKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCommName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Refills the given instance in place, so a NULL column overwrites an existing value with
        // null.
        entity.setCfgData(cursor.isNull(offset + 2) ? null : cfgDataConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }

    @Override
    protected final String updateKeyAfterInsert(ConfigEntity entity, long rowId) {
        // The key is not the SQLite rowid, so rowId is ignored and the entity's own commKey is
        // returned.
        return entity.getCommKey();
    }

    @Override
    public String getKey(ConfigEntity entity) {
        if(entity != null) {
            return entity.getCommKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConfigEntity entity) {
        // An entity counts as keyed as soon as commKey is set.
        return entity.getCommKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update and refresh be used on this entity type.
        return true;
    }

}
