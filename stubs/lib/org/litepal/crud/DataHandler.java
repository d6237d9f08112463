// Stand-in for LitePal (not served by the registry): the engine behind LitePal, FluentQuery and
// LitePalSupport. It reads assets/litepal.xml, opens the database with Android's SQLiteOpenHelper,
// makes one table per stored class (missing tables and columns are added on first use) and maps
// rows to fields by reflection. Only what the app's calls need.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class DataHandler {

    private static final String TAG = "LitePal";

    /** Column holding baseObjId; a bean field named "id" maps to it as well. */
    private static final String ID = "id";

    private static Context appContext;
    private static String dbName;
    private static int dbVersion;
    private static final List<String> mappings = new ArrayList<>();

    private static SQLiteOpenHelper helper;
    /** Classes whose table has been checked against their fields since the database was opened. */
    private static final Set<Class<?>> checkedTables = new HashSet<>();
    private static final Map<Class<?>, List<Field>> columnFields = new HashMap<>();

    private DataHandler() {
    }

    // ------------------------------------------------------------------ set-up

    /** Reads dbname, version and the mapping list from assets/litepal.xml; the database opens on first use. */
    public static synchronized void initialize(Context context) {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        checkedTables.clear();
        mappings.clear();
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        dbName = null;
        dbVersion = 1;
        try (InputStream in = appContext.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("dbname".equals(tag)) {
                    dbName = parser.getAttributeValue(null, "value");
                } else if ("version".equals(tag)) {
                    dbVersion = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(tag)) {
                    mappings.add(parser.getAttributeValue(null, "class").trim());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("LitePal: cannot read assets/litepal.xml", e);
        }
        if (dbName == null || dbName.trim().isEmpty()) {
            throw new IllegalStateException("LitePal: litepal.xml names no dbname");
        }
        dbName = dbName.trim();
        if (!dbName.endsWith(".db")) {
            dbName = dbName + ".db";
        }
    }

    private static synchronized SQLiteDatabase db() {
        if (helper == null) {
            if (appContext == null) {
                throw new IllegalStateException("LitePal: call LitePal.initialize(context) first");
            }
            // In this stub the version only reaches SQLiteOpenHelper: onOpen adds missing tables
            // and columns on every open and never drops or changes one, whereas LitePal rebuilds
            // its tables when the version in litepal.xml rises, dropping the tables and columns
            // whose mapped class or field is gone.
            helper = new SQLiteOpenHelper(appContext, dbName, null, dbVersion) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Tables are made in onOpen, which runs after this.
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // Rows are kept; onOpen adds the tables and columns a newer version needs.
                }

                @Override
                public void onOpen(SQLiteDatabase db) {
                    for (String name : mappings) {
                        try {
                            ensureTable(db, Class.forName(name, true, appContext.getClassLoader()));
                        } catch (ClassNotFoundException e) {
                            throw new IllegalStateException("LitePal: mapped class not found: " + name, e);
                        }
                    }
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /** The database, with the table of this class present and holding a column for each of its fields. */
    private static SQLiteDatabase db(Class<?> modelClass) {
        SQLiteDatabase db = db();
        ensureTable(db, modelClass);
        return db;
    }

    private static void ensureTable(SQLiteDatabase db, Class<?> modelClass) {
        synchronized (checkedTables) {
            if (checkedTables.contains(modelClass)) {
                return;
            }
            String table = tableName(modelClass);
            List<Field> fields = fieldsOf(modelClass);
            StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table))
                    .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields) {
                if (!isIdField(f)) {
                    create.append(", ").append(quote(columnName(f))).append(' ').append(sqlType(f.getType()));
                }
            }
            db.execSQL(create.append(')').toString());

            Set<String> existing = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null)) {
                int nameIndex = c.getColumnIndex("name");
                while (c.moveToNext()) {
                    existing.add(c.getString(nameIndex).toLowerCase(Locale.ROOT));
                }
            }
            for (Field f : fields) {
                if (!isIdField(f) && !existing.contains(columnName(f))) {
                    db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(columnName(f)) + ' ' + sqlType(f.getType()));
                }
            }
            checkedTables.add(modelClass);
        }
    }

    // ------------------------------------------------------------------ mapping

    static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static String columnName(Field f) {
        return f.getName().toLowerCase(Locale.ROOT);
    }

    /**
     * Here only a field named id, in any case, is taken as the id column, whereas LitePal also
     * treats a field named _id that way.
     */
    private static boolean isIdField(Field f) {
        return ID.equalsIgnoreCase(f.getName());
    }

    private static String quote(String identifier) {
        return '"' + identifier + '"';
    }

    /**
     * A field of any other type, such as char, another model class or a list of models, gets no
     * column in this stub, whereas LitePal stores char as text and keeps model and list fields as
     * associations in foreign-key columns or join tables.
     */
    private static boolean isSupported(Class<?> t) {
        return t == String.class || t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == float.class || t == Float.class
                || t == double.class || t == Double.class || t == boolean.class || t == Boolean.class
                || t == Date.class || t == byte[].class;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return "INTEGER";
    }

    /** Non-static, non-transient fields of a supported type, from the class up to LitePalSupport. */
    private static List<Field> fieldsOf(Class<?> modelClass) {
        synchronized (columnFields) {
            List<Field> fields = columnFields.get(modelClass);
            if (fields == null) {
                fields = new ArrayList<>();
                Set<String> names = new HashSet<>();
                for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        int m = f.getModifiers();
                        // The @Column annotation is not read here, so each qualifying field gets a
                        // plain column without its ignore, unique, nullable or defaultValue
                        // settings, whereas LitePal honors them.
                        if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !isSupported(f.getType())) {
                            continue;
                        }
                        if (names.add(columnName(f))) {
                            f.setAccessible(true);
                            fields.add(f);
                        }
                    }
                }
                columnFields.put(modelClass, fields);
            }
            return fields;
        }
    }

    private static Object toSqlValue(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        return value;
    }

    private static void bind(SQLiteProgram program, int index, Object value) {
        value = toSqlValue(value);
        if (value == null) {
            program.bindNull(index);
        } else if (value instanceof Float || value instanceof Double) {
            program.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            program.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            program.bindBlob(index, (byte[]) value);
        } else {
            program.bindString(index, value.toString());
        }
    }

    private static void readField(Object target, Field f, Cursor c, int index) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(index)) {
            if (!t.isPrimitive()) {
                f.set(target, null);
            }
            return;
        }
        if (t == String.class) {
            f.set(target, c.getString(index));
        } else if (t == int.class || t == Integer.class) {
            f.set(target, c.getInt(index));
        } else if (t == long.class || t == Long.class) {
            f.set(target, c.getLong(index));
        } else if (t == short.class || t == Short.class) {
            f.set(target, c.getShort(index));
        } else if (t == float.class || t == Float.class) {
            f.set(target, c.getFloat(index));
        } else if (t == double.class || t == Double.class) {
            f.set(target, c.getDouble(index));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(target, c.getLong(index) != 0);
        } else if (t == Date.class) {
            f.set(target, new Date(c.getLong(index)));
        } else if (t == byte[].class) {
            f.set(target, c.getBlob(index));
        }
    }

    private static void setIdField(Object target, Field f, long id) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == long.class || t == Long.class) {
            f.set(target, id);
        } else if (t == int.class || t == Integer.class) {
            f.set(target, (int) id);
        }
    }

    /** A new instance: through the no-argument constructor, or, for a class without one, allocated without running a constructor. */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> modelClass) throws Exception {
        Constructor<T> constructor;
        try {
            constructor = modelClass.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            return (T) unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, modelClass);
        }
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    // ------------------------------------------------------------------ queries

    /**
     * Runs a SELECT with its arguments bound as parameters (a null argument binds SQL NULL) and maps
     * every row to a new instance.
     */
    public static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        SQLiteDatabase db = db(modelClass);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(tableName(modelClass)));
        final String[] args = appendWhere(sql, conditions);
        if (orderBy != null && !orderBy.trim().isEmpty()) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        List<T> result = new ArrayList<>();
        try (Cursor c = db.rawQueryWithFactory((database, driver, editTable, query) -> {
            for (int i = 0; i < args.length; i++) {
                bind(query, i + 1, args[i]);
            }
            return new SQLiteCursor(driver, editTable, query);
        }, sql.toString(), null, null)) {
            List<Field> fields = fieldsOf(modelClass);
            int[] indexes = new int[fields.size()];
            for (int i = 0; i < indexes.length; i++) {
                Field f = fields.get(i);
                indexes[i] = c.getColumnIndex(isIdField(f) ? ID : columnName(f));
            }
            int idIndex = c.getColumnIndex(ID);
            while (c.moveToNext()) {
                T item = newInstance(modelClass);
                for (int i = 0; i < indexes.length; i++) {
                    if (indexes[i] >= 0) {
                        readField(item, fields.get(i), c, indexes[i]);
                    }
                }
                if (item instanceof LitePalSupport) {
                    ((LitePalSupport) item).baseObjId = c.getLong(idIndex);
                }
                result.add(item);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("LitePal: cannot make " + modelClass.getName() + " from a row", e);
        }
        return result;
    }

    /** Appends " WHERE clause" for LitePal's condition form (clause, then its arguments) and returns the arguments. */
    private static String[] appendWhere(StringBuilder sql, String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null || conditions[0].trim().isEmpty()) {
            return new String[0];
        }
        sql.append(" WHERE ").append(conditions[0]);
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    private static int executeUpdateDelete(SQLiteDatabase db, String sql, List<Object> args) {
        try (SQLiteStatement statement = db.compileStatement(sql)) {
            for (int i = 0; i < args.size(); i++) {
                bind(statement, i + 1, args.get(i));
            }
            return statement.executeUpdateDelete();
        }
    }

    public static int deleteAll(Class<?> modelClass, String[] conditions) {
        SQLiteDatabase db = db(modelClass);
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(quote(tableName(modelClass)));
        String[] args = appendWhere(sql, conditions);
        return executeUpdateDelete(db, sql.toString(), new ArrayList<>(Arrays.asList((Object[]) args)));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String[] conditions) {
        SQLiteDatabase db = db(modelClass);
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(tableName(modelClass))).append(" SET ");
        List<Object> args = new ArrayList<>();
        boolean first = true;
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(quote(entry.getKey())).append(" = ?");
            args.add(entry.getValue());
        }
        if (args.isEmpty()) {
            return 0;
        }
        for (String arg : appendWhere(sql, conditions)) {
            args.add(arg);
        }
        return executeUpdateDelete(db, sql.toString(), args);
    }

    // ------------------------------------------------------------------ rows of one object

    /** Inserts an unsaved object (its new row id becomes baseObjId) or rewrites the row of a saved one. */
    static void saveThrows(LitePalSupport model) throws IllegalAccessException {
        Class<?> modelClass = model.getClass();
        SQLiteDatabase db = db(modelClass);
        String table = quote(tableName(modelClass));
        List<Field> fields = fieldsOf(modelClass);
        List<String> columns = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        Field idField = null;
        for (Field f : fields) {
            if (isIdField(f)) {
                idField = f;
            } else {
                columns.add(quote(columnName(f)));
                args.add(f.get(model));
            }
        }
        if (model.baseObjId > 0) {
            if (columns.isEmpty()) {
                return;
            }
            StringBuilder sql = new StringBuilder("UPDATE ").append(table).append(" SET ");
            for (int i = 0; i < columns.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(columns.get(i)).append(" = ?");
            }
            sql.append(" WHERE ").append(ID).append(" = ?");
            args.add(model.baseObjId);
            executeUpdateDelete(db, sql.toString(), args);
            return;
        }
        String sql;
        if (columns.isEmpty()) {
            sql = "INSERT INTO " + table + " DEFAULT VALUES";
        } else {
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < columns.size(); i++) {
                marks.append(i == 0 ? "?" : ", ?");
            }
            sql = "INSERT INTO " + table + " (" + String.join(", ", columns) + ") VALUES (" + marks + ")";
        }
        long rowId;
        try (SQLiteStatement statement = db.compileStatement(sql)) {
            for (int i = 0; i < args.size(); i++) {
                bind(statement, i + 1, args.get(i));
            }
            rowId = statement.executeInsert();
        }
        if (rowId == -1) {
            throw new IllegalStateException("LitePal: insert into " + table + " failed");
        }
        model.baseObjId = rowId;
        if (idField != null) {
            setIdField(model, idField, rowId);
        }
    }

    static boolean save(LitePalSupport model) {
        try {
            saveThrows(model);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "save of " + model.getClass().getSimpleName() + " failed", e);
            return false;
        }
    }

    /** Saves every object in one transaction; false, with nothing kept, if one of them fails. */
    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = db(collection.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (T model : collection) {
                saveThrows(model);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "saveAll failed", e);
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /** Deletes the row of a saved object and marks it unsaved; the number of rows deleted. */
    static int delete(LitePalSupport model) {
        if (model.baseObjId <= 0) {
            return 0;
        }
        Class<?> modelClass = model.getClass();
        SQLiteDatabase db = db(modelClass);
        List<Object> args = new ArrayList<>();
        args.add(model.baseObjId);
        int count = executeUpdateDelete(db, "DELETE FROM " + quote(tableName(modelClass)) + " WHERE " + ID + " = ?", args);
        model.baseObjId = 0;
        return count;
    }
}
