package org.syvolio;

import java.sql.ResultSet;
import java.sql.SQLWarning;

import yeti.lang.AIter;
import yeti.lang.AList;
import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.GenericStruct;
import yeti.lang.IntNum;
import yeti.lang.ListRange;
import yeti.lang.Num;
import yeti.lang.Struct;
import yeti.lang.Tag;
import yeti.lang.std$failWith;

/**
 * Module of JDBC helpers: data sources, queries, inserts, updates, connections and transactions.
 * eval builds the struct once and every caller shares it afterwards.
 */
public class db {
    /**
     * cached and initialized are read and written only inside the synchronized eval. If building
     * throws before the end, initialized stays false and the next call rebuilds from the start.
     */
    private static Object cached;

    private static boolean initialized = false;

    /**
     * Field names of a data source record, sorted.
     */
    static final String[] DATA_SOURCE_NAMES = { "connectionTL", "dataSource", "handleWarnings", "logger",
            "maxRows", "name", "operateStatement", "queryTimeOut", "sqlBaseQuery", "sqlUpdate",
            "transactionTL", "withConnection", "withTransaction" };

    /**
     * The names that db$dataSourceWithConnection, db$dataSourceWithTransaction,
     * db$dataSourceWithSqlUpdate and DbModule copy from a data source: DATA_SOURCE_NAMES without
     * withConnection, withTransaction, sqlUpdate and sqlBaseQuery in turn.
     */
    static final String[] NAMES_BUT_WITH_CONNECTION = { "connectionTL", "dataSource", "handleWarnings", "logger",
            "maxRows", "name", "operateStatement", "queryTimeOut", "sqlBaseQuery", "sqlUpdate",
            "transactionTL", "withTransaction" };

    static final String[] NAMES_BUT_WITH_TRANSACTION = { "connectionTL", "dataSource", "handleWarnings", "logger",
            "maxRows", "name", "operateStatement", "queryTimeOut", "sqlBaseQuery", "sqlUpdate",
            "transactionTL", "withConnection" };

    static final String[] NAMES_BUT_SQL_UPDATE = { "connectionTL", "dataSource", "handleWarnings", "logger",
            "maxRows", "name", "operateStatement", "queryTimeOut", "sqlBaseQuery",
            "transactionTL", "withConnection", "withTransaction" };

    static final String[] NAMES_BUT_SQL_BASE_QUERY = { "connectionTL", "dataSource", "handleWarnings", "logger",
            "maxRows", "name", "operateStatement", "queryTimeOut", "sqlUpdate", "transactionTL",
            "withConnection", "withTransaction" };

    /**
     * Sorted like DATA_SOURCE_NAMES. Every set in eval must use a name from this list.
     */
    static final String[] EXPORTED_NAMES = { "connection", "connection?", "defineDataSource",
            "listResult", "sqlBaseQuery", "sqlGet", "sqlInsert", "sqlList", "sqlListOne",
            "sqlListQuery", "sqlSelectList", "sqlSelectSome", "sqlSome", "sqlSomeOne",
            "sqlSomeQuery", "sqlUpdate", "sqlUpdateStruct", "sqlWarningExceptionString",
            "transaction?", "withConnection", "withTransaction" };

    public static synchronized Object eval() {
        if (initialized) {
            return cached;
        }
        // The std module is evaluated before this module's struct is built, because this module's
        // functions call into std.
        std.eval();
        Struct result = new GenericStruct(EXPORTED_NAMES, null);
        // One instance is made here, so every user of the cached struct shares the same
        // defineDataSource and its operateStatement.
        db$defineDataSource defineDataSource = new db$defineDataSource();
        defineDataSource.operateStatement = new OperateStatement();
        result.set("connection", connection.__);
        result.set("connection?", connection$q.__);
        result.set("defineDataSource", defineDataSource);
        result.set("listResult", db$listResult.__);
        result.set("sqlBaseQuery", sqlBaseQuery.__);
        result.set("sqlGet", sqlGet.__);
        result.set("sqlInsert", sqlInsert.__);
        result.set("sqlList", sqlList.__);
        result.set("sqlListOne", sqlListOne.__);
        result.set("sqlListQuery", sqlListQuery.__);
        result.set("sqlSelectList", sqlSelectList.__);
        result.set("sqlSelectSome", sqlSelectSome.__);
        result.set("sqlSome", sqlSome.__);
        result.set("sqlSomeOne", sqlSomeOne.__);
        result.set("sqlSomeQuery", sqlSomeQuery.__);
        result.set("sqlUpdate", sqlUpdate.__);
        result.set("sqlUpdateStruct", sqlUpdateStruct.__);
        result.set("sqlWarningExceptionString", sqlWarningExceptionString.__);
        result.set("transaction?", transaction$q.__);
        result.set("withConnection", withConnection.__);
        result.set("withTransaction", withTransaction.__);
        cached = result;
        // Set last, so a later call returns cached only after every field has been filled.
        initialized = true;
        return result;
    }

    /**
     * Gives each ? of sql as many marks, joined with ", ", as the parameter that it pairs with
     * binds: a list the sum over its elements, Some v as v, anything else one. So "IN (?)" with
     * [[1, 2]] becomes "IN (?, ?)".
     */
    static Object _expandSql0(Object extra, String sql, Object params) {
        StringBuilder out = new StringBuilder();
        // With null or empty params, every ? is copied unchanged. Once params run out, the
        // remaining ? are also copied unchanged, and extra params are ignored.
        AIter param = params == null || ((AList) params).isEmpty() ? null : (AList) params;
        for (int i = 0; i < sql.length(); ++i) {
            char c = sql.charAt(i);
            // Every ? character counts as a marker, wherever it appears in sql.
            if (c != '?' || param == null) {
                out.append(c);
                continue;
            }
            // Counting down leaves the separator off the last mark, so 3 gives "?, ?, ?". A count
            // of 0, from an empty list, emits no mark at all.
            for (int n = bindCount(param.first()); n > 0; --n) {
                out.append(n > 1 ? "?, " : "?");
            }
            param = param.next();
        }
        return out.toString();
    }

    // the number of statement parameters that SetStatementValueCall binds for value
    private static int bindCount(Object value) {
        // Nested lists are flattened, so [[1, 2], 3] counts 3. An empty list counts 0.
        if (value instanceof AList) {
            int n = 0;
            for (AIter i = ((AList) value).isEmpty() ? null : (AList) value; i != null;
                    i = i.next()) {
                n += bindCount(i.first());
            }
            return n;
        }
        // The tag name is compared by reference, so it must be the interned "Some". None and other
        // tags count as one.
        if (value instanceof Tag && ((Tag) value).name == "Some") {
            return bindCount(((Tag) value).value);
        }
        return 1;
    }

    /**
     * "SELECT " and the template's field names in their underscored form, e.g. {age, id,
     * userName} gives "SELECT age, id, user_name".
     */
    static Object _selectClauseFromStruct2(Object[] extra, Object template) {
        Struct struct = (Struct) template;
        db$ column = new db$();
        column.out = new StringBuilder("SELECT ");
        column.struct = struct;
        // Covers 0 to count-1. A struct with no fields gives an empty range, and the result is
        // just "SELECT ".
        AList indexes = ListRange.range(IntNum._0,
                new IntNum(struct.count()).sub(1L), null);
        if (indexes != null) {
            indexes.forEach(column);
        }
        return column.out.toString();
    }

    /**
     * The open connection of a data source; fails when there is none.
     */
    public static final class connection extends Fun {
        public static final Fun __ = new connection();

        private connection() {
        }

        public final Object apply(Object module) {
            // connectionTL holds a struct whose value is a Some connection or another tag.
            Tag conn = (Tag) ((Struct) ((Struct) module).get("connectionTL")).get("value");
            if (conn.name == "Some") {
                return conn.value;
            }
            return std$failWith.__.apply("there is no connection");
        }
    }

    // connection?
    public static final class connection$q extends Fun {
        public static final Fun __ = new connection$q();

        private connection$q() {
        }

        public final Object apply(Object module) {
            Tag conn = (Tag) ((Struct) ((Struct) module).get("connectionTL")).get("value");
            return conn.name == "Some" ? Boolean.TRUE : Boolean.FALSE;
        }
    }

    // transaction?
    public static final class transaction$q extends Fun {
        public static final Fun __ = new transaction$q();

        private transaction$q() {
        }

        public final Object apply(Object module) {
            // Any nonzero value counts as being in a transaction, negative values included.
            Num state = (Num) ((Struct) ((Struct) module).get("transactionTL")).get("value");
            return state.rCompare(0L) != 0 ? Boolean.TRUE : Boolean.FALSE;
        }
    }

    /**
     * One line for each warning of the chain: its SQL state, vendor code and text.
     */
    public static final class sqlWarningExceptionString extends Fun {
        public static final Fun __ = new sqlWarningExceptionString();

        private sqlWarningExceptionString() {
        }

        public final Object apply(Object warnings) {
            StringBuilder out = new StringBuilder();
            // A null chain gives "". Lines are joined with '\n' and have no trailing newline.
            for (SQLWarning w = (SQLWarning) warnings; w != null; w = w.getNextWarning()) {
                if (out.length() > 0) {
                    out.append('\n');
                }
                // A null SQL state or message is appended as "null" by StringBuilder.
                out.append(w.getSQLState()).append(' ').append(w.getErrorCode()).append(": ")
                        .append(w.getMessage());
            }
            return out.toString();
        }
    }

    /**
     * Runs a query at once while a connection is open, or else inside the data source's
     * withConnection. The result takes the parameter list and then the ResultSet handler.
     */
    public static final class sqlBaseQuery extends Fun2 {
        public static final Fun __ = new sqlBaseQuery();

        private sqlBaseQuery() {
        }

        public final Object apply(Object dataSource, Object sql) {
            db$sqlBaseQuery$ query = new db$sqlBaseQuery$();
            query.runner = withConnection.__;
            query.query = (String) sql;
            query.context = (Struct) dataSource;
            query.predicate = connection$q.__;
            return query;
        }
    }

    /**
     * Like sqlBaseQuery for an update; the result takes the parameter list and gives the count of
     * rows changed.
     */
    public static final class sqlUpdate extends Fun2 {
        public static final Fun __ = new sqlUpdate();

        private sqlUpdate() {
        }

        public final Object apply(Object dataSource, Object sql) {
            db$sqlUpdate$ update = new db$sqlUpdate$();
            update.runner = withConnection.__;
            update.sql = (String) sql;
            update.context = (Struct) dataSource;
            update.predicate = connection$q.__;
            return update;
        }
    }

    /**
     * Takes the parameters, then a function from the ResultSet at a row, and gives the list of
     * its results.
     */
    public static final class sqlListQuery extends Fun2 {
        public static final Fun __ = new sqlListQuery();

        private sqlListQuery() {
        }

        public final Object apply(Object dataSource, Object sql) {
            db$sqlListQuery$ query = new db$sqlListQuery$();
            query.toParams = db$listResult.__;
            query.sql = (String) sql;
            query.context = (Struct) dataSource;
            query.makeQuery = sqlBaseQuery.__;
            return query;
        }
    }

    /**
     * Like sqlListQuery, giving the first row's result as Some, or None.
     */
    public static final class sqlSomeQuery extends Fun2 {
        public static final Fun __ = new sqlSomeQuery();

        private sqlSomeQuery() {
        }

        public final Object apply(Object dataSource, Object sql) {
            db$sqlSomeQuery$ query = new db$sqlSomeQuery$();
            query.toParams = someResult.__;
            query.sql = (String) sql;
            query.context = (Struct) dataSource;
            query.makeQuery = sqlBaseQuery.__;
            return query;
        }
    }

    /**
     * Takes the parameters, then a template struct, and gives a struct like it for each row.
     */
    public static final class sqlList extends Fun2 {
        public static final Fun __ = new sqlList();

        private sqlList() {
        }

        public final Object apply(Object dataSource, Object sql) {
            db$sqlList$ query = new db$sqlList$();
            query.toArgs = rowToStruct.__;
            query.toParams = db$listResult.__;
            query.table = (String) sql;
            query.context = (Struct) dataSource;
            query.makeQuery = sqlBaseQuery.__;
            return query;
        }
    }

    /**
     * Like sqlList, giving the first row's struct as Some, or None.
     */
    public static final class sqlSome extends Fun2 {
        public static final Fun __ = new sqlSome();

        private sqlSome() {
        }

        public final Object apply(Object dataSource, Object sql) {
            db$sqlSome$ query = new db$sqlSome$();
            query.toArgs = rowToStruct.__;
            query.toParams = someResult.__;
            query.table = (String) sql;
            query.context = (Struct) dataSource;
            query.makeQuery = sqlBaseQuery.__;
            return query;
        }
    }

    /**
     * Takes the parameters, then a template value, and gives the first column of each row.
     */
    public static final class sqlListOne extends Fun2 {
        public static final Fun __ = new sqlListOne();

        private sqlListOne() {
        }

        public final Object apply(Object dataSource, Object sql) {
            db$sqlListOne$ query = new db$sqlListOne$();
            query.toArgs = firstColumn.__;
            query.toParams = db$listResult.__;
            query.table = (String) sql;
            query.context = (Struct) dataSource;
            query.makeQuery = sqlBaseQuery.__;
            return query;
        }
    }

    /**
     * Like sqlListOne, giving the first row's first column as Some, or None.
     */
    public static final class sqlSomeOne extends Fun2 {
        public static final Fun __ = new sqlSomeOne();

        private sqlSomeOne() {
        }

        public final Object apply(Object dataSource, Object sql) {
            db$sqlSomeOne$ query = new db$sqlSomeOne$();
            query.toArgs = firstColumn.__;
            query.toParams = someResult.__;
            query.table = (String) sql;
            query.context = (Struct) dataSource;
            query.makeQuery = sqlBaseQuery.__;
            return query;
        }
    }

    /**
     * Selects the template's fields: takes the rest of the SQL after the select clause, then the
     * parameters.
     */
    public static final class sqlSelectList extends Fun2 {
        public static final Fun __ = new sqlSelectList();

        private sqlSelectList() {
        }

        public final Object apply(Object dataSource, Object template) {
            db$sqlSelectList$ query = new db$sqlSelectList$();
            query.context = (Struct) dataSource;
            query.makeQuery = sqlList.__;
            query.template = template;
            return query;
        }
    }

    /**
     * Like sqlSelectList, giving the first row's struct as Some, or None.
     */
    public static final class sqlSelectSome extends Fun2 {
        public static final Fun __ = new sqlSelectSome();

        private sqlSelectSome() {
        }

        public final Object apply(Object dataSource, Object template) {
            db$sqlSelectSome$ query = new db$sqlSelectSome$();
            query.context = (Struct) dataSource;
            query.makeQuery = sqlSome.__;
            query.template = template;
            return query;
        }
    }

    /**
     * Takes a table, then a template, and gives the row whose id-like field equals the
     * template's as Some struct, or None.
     */
    public static final class sqlGet extends Fun2 {
        public static final Fun __ = new sqlGet();

        private sqlGet() {
        }

        public final Object apply(Object dataSource, Object table) {
            db$sqlGet$ get = new db$sqlGet$();
            get.context = (Struct) dataSource;
            get.dispatch = sqlSelectSome.__;
            get.table = (String) table;
            return get;
        }
    }

    /**
     * The result holds the data source and table, and runs its statement through sqlUpdate.
     */
    public static final class sqlInsert extends Fun2 {
        public static final Fun __ = new sqlInsert();

        private sqlInsert() {
        }

        public final Object apply(Object dataSource, Object table) {
            db$sqlInsert$ insert = new db$sqlInsert$();
            insert.context = (Struct) dataSource;
            insert.makeQuery = sqlUpdate.__;
            insert.table = (String) table;
            return insert;
        }
    }

    /**
     * Like sqlInsert: the result holds the data source and table, and runs its statement through
     * sqlUpdate.
     */
    public static final class sqlUpdateStruct extends Fun2 {
        public static final Fun __ = new sqlUpdateStruct();

        private sqlUpdateStruct() {
        }

        public final Object apply(Object dataSource, Object table) {
            db$sqlUpdateStruct$ update = new db$sqlUpdateStruct$();
            update.context = (Struct) dataSource;
            update.makeQuery = sqlUpdate.__;
            update.table = (String) table;
            return update;
        }
    }

    public static final class withConnection extends Fun2 {
        public static final Fun __ = new withConnection();

        private withConnection() {
        }

        public final Object apply(Object dataSource, Object fun) {
            // Calls the data source's own withConnection field with the data source as first
            // argument, so behavior depends on what that record holds.
            return ((Fun) ((Struct) dataSource).get("withConnection")).apply(dataSource, fun);
        }
    }

    public static final class withTransaction extends Fun2 {
        public static final Fun __ = new withTransaction();

        private withTransaction() {
        }

        public final Object apply(Object dataSource, Object fun) {
            // Calls the data source's own withTransaction field with the data source as first
            // argument.
            return ((Fun) ((Struct) dataSource).get("withTransaction")).apply(dataSource, fun);
        }
    }

    /**
     * The first row through mapper as Some, or None when there is no row.
     */
    static final class someResult extends Fun2 {
        static final Fun __ = new someResult();

        private someResult() {
        }

        public final Object apply(Object mapper, Object rs) {
            try {
                // Moves the cursor once, so only the first row is read and later rows are left
                // unread.
                if (((ResultSet) rs).next()) {
                    return new Tag(((Fun) mapper).apply(rs), "Some");
                }
                return yeti.lang.std.none;
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }
    }

    /**
     * The row as a struct with the template's fields, each read from the column of its
     * underscored name.
     */
    static final class rowToStruct extends Fun2 {
        static final Fun __ = new rowToStruct();

        private rowToStruct() {
        }

        public final Object apply(Object template, Object rs) {
            Struct t = (Struct) template;
            // The result has exactly the template's fields, in the template's order.
            String[] names = new String[t.count()];
            for (int i = 0; i < names.length; ++i) {
                names[i] = t.name(i);
            }
            Struct row = new GenericStruct(names, null);
            try {
                for (String name : names) {
                    // Column names come from camelCaseToUnderline, so userName reads column
                    // user_name. SQL NULL arrives as null and is stored as is.
                    row.set(name, yetiValue(
                            ((ResultSet) rs).getObject(YebUtils.camelCaseToUnderline(name))));
                }
            } catch (Throwable e) {
                throw rethrow(e);
            }
            return row;
        }
    }

    /**
     * The row's first column; the template only stands for the value's type.
     */
    static final class firstColumn extends Fun2 {
        static final Fun __ = new firstColumn();

        private firstColumn() {
        }

        public final Object apply(Object template, Object rs) {
            try {
                // JDBC column indexes start at 1, so this is the first column.
                return yetiValue(((ResultSet) rs).getObject(1));
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }
    }

    // a JDBC number becomes a yeti number, through std.objectMaybeNum; other values stay as they are
    private static Object yetiValue(Object value) {
        return value instanceof Number ? ((Tag) std.objectMaybeNum.__.apply(value)).value : value;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
        throw (T) error;
    }
}
