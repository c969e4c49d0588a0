/*
 * Maps AddressEntity objects to rows of the SQLite table ADDRESS_ENTITY for greenDAO. The static
 * methods create and drop the table. bindValues writes an entity into an insert or update
 * statement, and the readEntity methods build or refill an entity from a cursor row. The
 * list-valued address field is stored as one TEXT column, with the shared converter turning it
 * into a string and back. The id column is the row key, and after an insert the generated row id
 * is written back into the entity.
 */
package com.gardavia.plz.agent.common.entity.region;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gardavia.plz.agent.common.dao.SubRegionConverter;
import com.gardavia.plz.agent.common.entity.config.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ADDRESS_ENTITY".
 */
public class AddressEntityDao extends AbstractDao<AddressEntity, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ADDRESS_ENTITY";

    /**
     * Properties of entity AddressEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal (0 to 5) is its column position. readEntity reads column offset
         * + ordinal, and bindValues binds parameter ordinal + 1, so all three must change
         * together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pid = new Property(1, Long.class, "pid", false, "PID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Level = new Property(3, int.class, "level", false, "LEVEL");
        public final static Property IsSelected = new Property(4, boolean.class, "isSelected", false, "IS_SELECTED");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
    }

    /**
     * One converter per DAO, used in both directions for the ADDRESS column.
     */
    private final SubRegionConverter addressConverter = new SubRegionConverter();

    public AddressEntityDao(DaoConfig config) {
        super(config);
    }

    public AddressEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "_id INTEGER PRIMARY KEY" makes the id the SQLite rowid, so inserting with a null id
        // gets a new one. LEVEL and IS_SELECTED are NOT NULL because the entity holds them as
        // primitives.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PID\" INTEGER," + // 1: pid
                "\"NAME\" TEXT," + // 2: name
                "\"LEVEL\" INTEGER NOT NULL ," + // 3: level
                "\"IS_SELECTED\" INTEGER NOT NULL ," + // 4: isSelected
                "\"ADDRESS\" TEXT);"); // 5: address
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddressEntity entity) {
        // Null fields are skipped rather than bound. Without clearing, a reused statement would
        // keep the previous entity's value at that index instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(2, pid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getLevel());
        // The boolean is stored as 1 or 0, and the readers treat any non-zero value as true.
        stmt.bindLong(5, entity.isSelected() ? 1L: 0L);

        List<AddressEntity> address = entity.getAddress();
        if (address != null) {
            // A null list leaves the column NULL. Any other list, even an empty one, goes through
            // the converter as a string.
            stmt.bindString(6, addressConverter.convertToDatabaseValue(address));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AddressEntity entity) {
        // Same binding as above, for the platform's SQLiteStatement, so the two methods must stay
        // in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(2, pid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getLevel());
        stmt.bindLong(5, entity.isSelected() ? 1L: 0L);

        List<AddressEntity> address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, addressConverter.convertToDatabaseValue(address));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so with offset 3 the key
        // is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AddressEntity readEntity(Cursor cursor, int offset) {
        // The arguments must follow the AddressEntity constructor's order. Columns that can be
        // NULL give null, while LEVEL and IS_SELECTED are read directly because the schema forbids
        // NULL there.
        AddressEntity entity = new AddressEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // level
            cursor.getShort(offset + 4) != 0, // isSelected
            cursor.isNull(offset + 5) ? null : addressConverter.convertToEntityProperty(cursor.getString(offset + 5)) // address
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AddressEntity entity, int offset) {
        // Refills the given entity in place instead of creating a new one, using the same column
        // layout as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevel(cursor.getInt(offset + 3));
        entity.setSelected(cursor.getShort(offset + 4) != 0);
        // A NULL column gives a null list, not an empty one.
        entity.setAddress(cursor.isNull(offset + 5) ? null : addressConverter.convertToEntityProperty(cursor.getString(offset + 5)));
     }

    @Override
    protected final Long updateKeyAfterInsert(AddressEntity entity, long rowId) {
        // rowId is the SQLite rowid, which equals _id here. Storing it lets later updates and
        // deletes find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AddressEntity entity) {
        // Tolerates a null entity, unlike hasKey, which requires a non-null one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AddressEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
