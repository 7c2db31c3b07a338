/*
 * Pairs a value with an int SQL type code, both fixed at construction, so a null value still keeps
 * its type; isNull checks only the value.
 */
package org.syvolio;

public class DBValue {
    private final Object value;
    private final int sqlType;

    public DBValue(Object value, int sqlType) {
        this.value = value;
        this.sqlType = sqlType;
    }

    public int getSqlType() {
        return sqlType;
    }

    public Object getValue() {
        return value;
    }

    public boolean isNull(){
        return value==null;
    }
}
