/*
 * Adapts a source struct into a struct with thirteen fixed fields. Twelve of them are bound by
 * reference into the source, and sqlBaseQuery is held directly. The constructor matches the
 * source's field names against db.NAMES_BUT_SQL_BASE_QUERY and keeps, for each match, the holder
 * object and the index that type.ref returns. get by name, get by position and ref then resolve a
 * field one of two ways: as the stored object itself when its index is negative, or as that index
 * within the stored struct.
 */
package org.syvolio;

import yeti.lang.AStruct;
import yeti.lang.Struct;

final class DbModule extends AStruct {
  /**
   * Each Index field goes with the Object field after it. Both are filled together from type.ref
   * and read together, so they must always change as a pair.
   */
  private int connectionTLIndex;
  private Object connectionTL;
  private int dataSourceIndex;
  private Object dataSource;
  private int handleWarningsIndex;
  private Object handleWarnings;
  private int loggerIndex;
  private Object logger;
  private int maxRowsIndex;
  private Object maxRows;
  private int nameIndex;
  private Object name;
  private int operateStatementIndex;
  private Object operateStatement;
  private int queryTimeOutIndex;
  private Object queryTimeOut;
  /**
   * Has no index partner and is not set by the constructor; get and ref hand it out as stored.
   */
  Object sqlBaseQuery;
  private int sqlUpdateIndex;
  private Object sqlUpdate;
  private int transactionTLIndex;
  private Object transactionTL;
  private int withConnectionIndex;
  private Object withConnection;
  private int withTransactionIndex;
  private Object withTransaction;

  public DbModule(Struct type) {
    super(db.DATA_SOURCE_NAMES, null);
    // One-slot out-parameter that type.ref fills with the index belonging to the holder it
    // returns.
    int[] index = new int[1];
    // walk the source struct's fields from the end, binding those whose names match
    int i = 11;
    int j = type.count();
    do {
      --j;
      // Names are compared with ==, so a match needs the very same String instance, as with
      // interned literals; an equal but separate string does not match.
      if (type.name(j) == db.NAMES_BUT_SQL_BASE_QUERY[i]) {
        final Object obj = type.ref(j, index, 0);
        final int idx = index[0];
        // These cases follow an array that omits sqlBaseQuery, so from sqlUpdate on they are one
        // less than the positions in get(int) and ref: sqlUpdate is case 8 here but position 9
        // there.
        switch (i) {
        case 0:
          connectionTL = obj;
          connectionTLIndex = idx;
          break;
        case 1:
          dataSource = obj;
          dataSourceIndex = idx;
          break;
        case 2:
          handleWarnings = obj;
          handleWarningsIndex = idx;
          break;
        case 3:
          logger = obj;
          loggerIndex = idx;
          break;
        case 4:
          maxRows = obj;
          maxRowsIndex = idx;
          break;
        case 5:
          name = obj;
          nameIndex = idx;
          break;
        case 6:
          operateStatement = obj;
          operateStatementIndex = idx;
          break;
        case 7:
          queryTimeOut = obj;
          queryTimeOutIndex = idx;
          break;
        case 8:
          sqlUpdate = obj;
          sqlUpdateIndex = idx;
          break;
        case 9:
          transactionTL = obj;
          transactionTLIndex = idx;
          break;
        case 10:
          withConnection = obj;
          withConnectionIndex = idx;
          break;
        case 11:
          withTransaction = obj;
          withTransactionIndex = idx;
          break;
        }
        // Stops once all twelve names are bound. Otherwise the loop ends after the source's first
        // field is checked, and every unmatched pair stays at null and 0.
        if (--i < 0) {
          return;
        }
      }
    } while (j > 0);
  }

  /**
   * Compares names with ==, so the argument must be the same instance as the literal. An unknown
   * name throws NoSuchFieldException unchecked through rethrow.
   */
  public Object get(String name) {
    final Object obj;
    final int idx;
    if (name == "connectionTL") {
      obj = connectionTL;
      idx = connectionTLIndex;
    } else if (name == "dataSource") {
      obj = dataSource;
      idx = dataSourceIndex;
    } else if (name == "handleWarnings") {
      obj = handleWarnings;
      idx = handleWarningsIndex;
    } else if (name == "logger") {
      obj = logger;
      idx = loggerIndex;
    } else if (name == "maxRows") {
      obj = maxRows;
      idx = maxRowsIndex;
    } else if (name == "name") {
      obj = this.name;
      idx = nameIndex;
    } else if (name == "operateStatement") {
      obj = operateStatement;
      idx = operateStatementIndex;
    } else if (name == "queryTimeOut") {
      obj = queryTimeOut;
      idx = queryTimeOutIndex;
    } else if (name == "sqlBaseQuery") {
      // sqlBaseQuery has no holder, so it is returned as it is.
      return sqlBaseQuery;
    } else if (name == "sqlUpdate") {
      obj = sqlUpdate;
      idx = sqlUpdateIndex;
    } else if (name == "transactionTL") {
      obj = transactionTL;
      idx = transactionTLIndex;
    } else if (name == "withConnection") {
      obj = withConnection;
      idx = withConnectionIndex;
    } else if (name == "withTransaction") {
      obj = withTransaction;
      idx = withTransactionIndex;
    } else {
      throw rethrow(new NoSuchFieldException(name));
    }
    // a negative index means the value is held directly, not inside another struct
    return idx < 0 ? obj : ((Struct) obj).get(idx);
  }

  /**
   * Positions follow the alphabetical order of the thirteen names, with sqlBaseQuery at 8; any
   * other position gives null rather than an error.
   */
  public Object get(int i) {
    final Object obj;
    final int idx;
    switch (i) {
    case 0:
      obj = connectionTL;
      idx = connectionTLIndex;
      break;
    case 1:
      obj = dataSource;
      idx = dataSourceIndex;
      break;
    case 2:
      obj = handleWarnings;
      idx = handleWarningsIndex;
      break;
    case 3:
      obj = logger;
      idx = loggerIndex;
      break;
    case 4:
      obj = maxRows;
      idx = maxRowsIndex;
      break;
    case 5:
      obj = name;
      idx = nameIndex;
      break;
    case 6:
      obj = operateStatement;
      idx = operateStatementIndex;
      break;
    case 7:
      obj = queryTimeOut;
      idx = queryTimeOutIndex;
      break;
    case 8:
      return sqlBaseQuery;
    case 9:
      obj = sqlUpdate;
      idx = sqlUpdateIndex;
      break;
    case 10:
      obj = transactionTL;
      idx = transactionTLIndex;
      break;
    case 11:
      obj = withConnection;
      idx = withConnectionIndex;
      break;
    case 12:
      obj = withTransaction;
      idx = withTransactionIndex;
      break;
    default:
      return null;
    }
    return idx < 0 ? obj : ((Struct) obj).get(idx);
  }

  /**
   * Hands out the same holder-and-index pair the constructor took from its source, with the index
   * written to index[offset]. For sqlBaseQuery it writes -1 and returns the value itself, which
   * readers treat as held directly.
   */
  public Object ref(int i, int[] index, int offset) {
    switch (i) {
    case 0:
      index[offset] = connectionTLIndex;
      return connectionTL;
    case 1:
      index[offset] = dataSourceIndex;
      return dataSource;
    case 2:
      index[offset] = handleWarningsIndex;
      return handleWarnings;
    case 3:
      index[offset] = loggerIndex;
      return logger;
    case 4:
      index[offset] = maxRowsIndex;
      return maxRows;
    case 5:
      index[offset] = nameIndex;
      return name;
    case 6:
      index[offset] = operateStatementIndex;
      return operateStatement;
    case 7:
      index[offset] = queryTimeOutIndex;
      return queryTimeOut;
    case 8:
      index[offset] = -1;
      return get(i);
    case 9:
      index[offset] = sqlUpdateIndex;
      return sqlUpdate;
    case 10:
      index[offset] = transactionTLIndex;
      return transactionTL;
    case 11:
      index[offset] = withConnectionIndex;
      return withConnection;
    case 12:
      index[offset] = withTransactionIndex;
      return withTransaction;
    default:
      return null;
    }
  }

  /**
   * The cast targets an erased type parameter, so checked exceptions pass through without being
   * declared. It never returns; the RuntimeException return type only lets callers write throw
   * rethrow(...).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
    throw (T) error;
  }
}
