/*
 * Stand-in for LitePal's LitePalSupport (org.litepal, not served by any registry here): the base of
 * the app's stored entities. An entity's table is named after its class, with an "id" key and one
 * column per field (numbers, booleans and strings); the table is made, or given the missing
 * columns, when the class is first used. Values always go to SQLite as parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePalSupport {
    private static final Set<Class<?>> READY = new HashSet<>();
    private static SQLiteDatabase readyDatabase;

    /** The row id; 0 until saved. */
    private long baseObjId;

    /** Inserts this entity, or updates its row once it has been saved. */
    public boolean save() {
        SQLiteDatabase db = database(getClass());
        ContentValues values = values(this, false);
        if (baseObjId == 0) {
            baseObjId = db.insert(getClass().getSimpleName(), null, values);
            return baseObjId != -1;
        }
        return db.update(getClass().getSimpleName(), values, "id = ?", new String[]{String.valueOf(baseObjId)}) == 1;
    }

    /**
     * Writes this entity's fields that hold other than default values (0, false, null) to every
     * row matching conditions[0], whose "?" take the following values. Returns the rows changed
     * (none when every field holds its default).
     */
    public int updateAll(String... conditions) {
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        ContentValues values = values(this, true);
        return values.size() == 0 ? 0 : database(getClass()).update(getClass().getSimpleName(), values, conditions[0], args);
    }

    /** Every row of the class's table, in the order saved. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = database(modelClass).query(modelClass.getSimpleName(), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T entity = modelClass.getDeclaredConstructor().newInstance();
                ((LitePalSupport) entity).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    if (!cursor.isNull(index)) {
                        field.set(entity, read(cursor, index, field.getType()));
                    }
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't read " + modelClass.getName(), e);
        }
        return result;
    }

    private static synchronized SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = Connector.getDatabase();
        if (db != readyDatabase) {
            READY.clear();
            readyDatabase = db;
        }
        if (READY.add(modelClass)) {
            String table = modelClass.getSimpleName();
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> existing = new HashSet<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (cursor.moveToNext()) {
                    existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                }
            }
            for (Field field : columns(modelClass)) {
                if (!existing.contains(field.getName())) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + field.getName() + " " + sqlType(field.getType()));
                }
            }
        }
        return db;
    }

    /** The stored fields: those of the entity class and its superclasses up to this one. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> type = modelClass; type != LitePalSupport.class && type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && sqlType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type.isPrimitive() && type != char.class || Number.class.isAssignableFrom(type) || type == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static ContentValues values(Object entity, boolean setOnly) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                Object value = field.get(entity);
                if (setOnly && (value == null || value.equals(false) || value instanceof Number && ((Number) value).doubleValue() == 0)) {
                    continue;
                }
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getLong(index) != 0;
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getDouble(index);
    }
}
