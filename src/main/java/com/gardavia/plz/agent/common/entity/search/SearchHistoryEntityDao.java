/*
 * Maps search-history rows, each a nullable keyword text and a non-null integer search type,
 * between SQLite and SearchHistoryEntity through greenDAO. The table has no primary key, so every
 * key method returns null or false. The static createTable and dropTable helpers run at schema
 * setup. bindValues writes the columns in the order keyword then search type, and readEntity reads
 * them back in that same order from a cursor offset.
 */
package com.gardavia.plz.agent.common.entity.search;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gardavia.plz.agent.common.entity.config.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "qcwj_search_history".
 */
public class SearchHistoryEntityDao extends AbstractDao<SearchHistoryEntity, Void> {

    /**
     * Must match the table name literal used in createTable and dropTable.
     */
    public static final String TABLENAME = "qcwj_search_history";

    /**
     * Properties of entity SearchHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps to cursor offset + 0 and bind index 1, and ordinal 1 maps to offset + 1
         * and bind index 2, so the ordinals must follow the column order in createTable.
         */
        public final static Property Keyword = new Property(0, String.class, "keyword", false, "KEYWORD");
        public final static Property SearchType = new Property(1, int.class, "searchType", false, "SEARCH_TYPE");
    }


    public SearchHistoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS
        // "qcwj_search_history" (...), so creating a table that already exists does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"qcwj_search_history\" (" + //
                "\"KEYWORD\" TEXT," + // 0: keyword
                "\"SEARCH_TYPE\" INTEGER NOT NULL );"); // 1: searchType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"qcwj_search_history\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryEntity entity) {
        // The statement can be reused across entities, and a null keyword skips binding index 1,
        // so without clearing, the previous entity's keyword would stay bound.
        stmt.clearBindings();
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }
        // Always bound because searchType is a primitive int and the column is NOT NULL.
        stmt.bindLong(2, entity.getSearchType());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryEntity entity) {
        stmt.clearBindings();
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(1, keyword);
        }
        stmt.bindLong(2, entity.getSearchType());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is no key to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SearchHistoryEntity readEntity(Cursor cursor, int offset) {
        // The isNull check keeps an SQL NULL keyword as Java null rather than reading it as a
        // string.
        SearchHistoryEntity entity = new SearchHistoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // keyword
            cursor.getInt(offset + 1) // searchType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchHistoryEntity entity, int offset) {
        // Refreshes an existing entity in place, using the same column offsets as the constructing
        // readEntity.
        entity.setKeyword(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSearchType(cursor.getInt(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(SearchHistoryEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SearchHistoryEntity entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SearchHistoryEntity entity) {
        // Consistent with getKey returning null, because the entity carries no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
