/*
 * Tests the db module against an in-memory H2 database through the module's own exported
 * functions. Before each test, defineDataSource builds a data source named "users" and rebuilds
 * the users table with three rows (ann 30, bob 40, cy 50) using the module's sqlUpdate and
 * sqlInsert. The private helpers apply the curried functions: first the data source and the SQL or
 * table, then the parameters or the struct. The tests cover lookups by id, updates, list expansion
 * of "?" marks, single-row queries, and connection and transaction scoping.
 */
package org.syvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.syvolio.YetiValues.fn;
import static org.syvolio.YetiValues.fun;
import static org.syvolio.YetiValues.javaList;
import static org.syvolio.YetiValues.list;
import static org.syvolio.YetiValues.num;
import static org.syvolio.YetiValues.struct;

import java.sql.Connection;
import java.sql.ResultSet;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Before;
import org.junit.Test;

import yeti.lang.Fun;
import yeti.lang.Struct;
import yeti.lang.Tag;

public class DbTest {
    /**
     * eval caches its struct, so every test instance gets the same module.
     */
    private final Object db = org.syvolio.db.eval();
    private Object ds;

    @Before
    public void defineDataSource() {
        JdbcDataSource h2 = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive between the connections that each
        // call outside withConnection opens.
        h2.setURL("jdbc:h2:mem:dbtest;DB_CLOSE_DELAY=-1");
        ds = fun(db, "defineDataSource").apply("users", h2);
        // The table is dropped first because the named database outlives a single test, and the
        // inserts would otherwise clash on the primary keys of earlier rows.
        update("DROP TABLE IF EXISTS users", null);
        update("CREATE TABLE users (id BIGINT PRIMARY KEY, user_name VARCHAR(40), age INT)", null);
        insert(1, "ann", 30);
        insert(2, "bob", 40);
        insert(3, "cy", 50);
    }

    private Object update(String sql, Object params) {
        return ((Fun) fun(db, "sqlUpdate").apply(ds, sql)).apply(params);
    }

    private Object insert(long id, String name, long age) {
        return ((Fun) fun(db, "sqlInsert").apply(ds, "users"))
                .apply(struct("age", num(age), "id", num(id), "userName", name));
    }

    /**
     * Only the id value selects the row; the other template values stand for the field types of
     * the struct that comes back.
     */
    private Object get(long id) {
        return ((Fun) fun(db, "sqlGet").apply(ds, "users"))
                .apply(struct("age", num(0), "id", num(id), "userName", ""));
    }

    private Object userName(long id) {
        // Expects a row to exist; a None result makes the cast fail.
        return ((Struct) ((Tag) get(id)).value).get("userName");
    }

    @Test
    public void dataSourceStartsWithoutConnectionOrTransaction() {
        assertEquals("users", ((Struct) ds).get("name"));
        assertSame(Boolean.FALSE, fun(db, "connection?").apply(ds));
        assertSame(Boolean.FALSE, fun(db, "transaction?").apply(ds));
    }

    @Test
    public void insertedStructIsGotByIdAndMissingIdGivesNone() {
        // The count of inserted rows comes back as a yeti number.
        assertEquals(num(1), insert(7, "dee", 25));
        Tag found = (Tag) get(7);
        assertEquals("Some", found.name);
        Struct user = (Struct) found.value;
        assertEquals("dee", user.get("userName"));
        assertEquals(num(25), user.get("age"));
        assertEquals(num(7), user.get("id"));
        // None is the shared std.none value, so identity is checked.
        assertSame(yeti.lang.std.none, get(99));
    }

    @Test
    public void updateStructChangesTheRowOfItsId() {
        Object count = ((Fun) fun(db, "sqlUpdateStruct").apply(ds, "users"))
                .apply(struct("age", num(31), "id", num(1), "userName", "anne"));
        assertEquals(num(1), count);
        Struct user = (Struct) ((Tag) get(1)).value;
        assertEquals("anne", user.get("userName"));
        assertEquals(num(31), user.get("age"));
    }

    @Test
    public void listParameterExpandsIntoInMarks() {
        // The list [1, 3] binds two marks and Some 20 binds one, so "IN (?)" becomes "IN (?, ?)"
        // and "age > ?" stays as it is.
        assertEquals("SELECT * FROM users WHERE id IN (?, ?) AND age > ?", org.syvolio.db
                ._expandSql0(null, "SELECT * FROM users WHERE id IN (?) AND age > ?",
                        list(list(num(1), num(3)), new Tag(num(20), "Some"))));
        // The select clause comes from the template fields id and userName, and the rest of the
        // SQL follows it.
        Object rows = ((Fun) fun(db, "sqlSelectList").apply(ds, struct("id", num(0), "userName", "")))
                .apply("FROM users WHERE id IN (?) ORDER BY id", list(list(num(1), num(3))));
        assertEquals(2, javaList(rows).size());
        assertEquals("ann", ((Struct) javaList(rows).get(0)).get("userName"));
        assertEquals("cy", ((Struct) javaList(rows).get(1)).get("userName"));
    }

    @Test
    public void someQueryGivesTheFirstRowOrNone() {
        Fun query = (Fun) fun(db, "sqlSomeQuery").apply(ds,
                "SELECT user_name FROM users WHERE age > ? ORDER BY age");
        Fun name = fn(rs -> {
            try {
                return ((ResultSet) rs).getString(1);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // bob (age 40) is the first row above 35 by age, and no row is above 60, so that query
        // gives None.
        assertEquals(new Tag("bob", "Some"), query.apply(list(num(35)), name));
        assertSame(yeti.lang.std.none, query.apply(list(num(60)), name));
    }

    @Test
    public void withConnectionOpensOneConnectionAndClosesItAfter() throws Exception {
        Connection[] inside = new Connection[1];
        Object result = fun(db, "withConnection").apply(ds, fn(unit -> {
            assertSame(Boolean.TRUE, fun(db, "connection?").apply(ds));
            inside[0] = (Connection) fun(db, "connection").apply(ds);
            try {
                // A nested withConnection on the same data source must fail while the outer
                // connection is open.
                fun(db, "withConnection").apply(ds, fn(x -> x));
                fail("nested withConnection");
            } catch (IllegalStateException e) {
                // The message ends with a space.
                assertEquals("there is already a connection ", e.getMessage());
            }
            return userName(2);
        }));
        assertEquals("bob", result);
        // The connection is closed once the body returns, and connection? turns false again.
        assertTrue(inside[0].isClosed());
        assertSame(Boolean.FALSE, fun(db, "connection?").apply(ds));
    }

    @Test
    public void withTransactionCommitsOrRollsBackOnFailure() {
        fun(db, "withConnection").apply(ds, fn(unit -> {
            fun(db, "withTransaction").apply(ds, fn(x -> {
                assertSame(Boolean.TRUE, fun(db, "transaction?").apply(ds));
                // This transaction commits, so "al" is the value that the later rollback returns
                // to.
                return update("UPDATE users SET user_name = ? WHERE id = ?", list("al", num(1)));
            }));
            try {
                fun(db, "withTransaction").apply(ds, fn(x -> {
                    update("UPDATE users SET user_name = ? WHERE id = ?", list("zed", num(1)));
                    // The update to "zed" is rolled back, and the body's own exception reaches the
                    // caller unchanged.
                    throw new IllegalStateException("body failed");
                }));
                fail("the body's failure is lost");
            } catch (IllegalStateException e) {
                assertEquals("body failed", e.getMessage());
            }
            try {
                Connection conn = (Connection) fun(db, "connection").apply(ds);
                // Autocommit is back on after the failed transaction, and transaction? is false.
                assertTrue(conn.getAutoCommit());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            assertSame(Boolean.FALSE, fun(db, "transaction?").apply(ds));
            return null;
        }));
        assertEquals("al", userName(1));
    }

    @Test
    public void templateWithoutIdFieldFails() {
        try {
            ((Fun) fun(db, "sqlGet").apply(ds, "users")).apply(struct("age", num(1), "userName", ""));
            fail("no id field");
        } catch (RuntimeException e) {
            // sqlGet refuses a template that has neither an id field nor a field ending in _id.
            assertEquals("the struct must contain a 'id' or '*_id' field", e.getMessage());
        }
    }

    @Test
    public void oneVariantsReadTheFirstColumn() {
        // sqlListOne takes null as its parameter list and num(0) as a template that stands for the
        // column's type.
        assertEquals(java.util.Arrays.asList(num(1), num(2), num(3)), javaList(((Fun) fun(db,
                "sqlListOne").apply(ds, "SELECT id FROM users ORDER BY id")).apply(null, num(0))));
        assertEquals(new Tag("cy", "Some"), ((Fun) fun(db, "sqlSomeOne").apply(ds,
                "SELECT user_name FROM users WHERE id = ?")).apply(list(num(3)), ""));
    }
}
