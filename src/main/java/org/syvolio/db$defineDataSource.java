/*
 * Builds a new data source record from a name and an underlying data source and fills all thirteen
 * of its fields. The warning handler is linked back to that same record, so it logs through the
 * logger made here from the name. The operations sqlBaseQuery, sqlUpdate, withConnection,
 * withTransaction and this object's operateStatement are stored after passing through std.$_.
 */
package org.syvolio;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.IntNum;
import yeti.lang.Tag;
import yeti.lang.std$threadLocal;

final class db$defineDataSource extends Fun2 {
   Fun operateStatement;

   public final Object apply(Object name, Object dataSource) {
      db$defineDataSource$dataSource source = new db$defineDataSource$dataSource();
      final Tag none = yeti.lang.std.none;
      // Each record gets its own thread-local connection slot, starting as none, and below a
      // thread-local transaction value starting at 0.
      source.connectionTL = std$threadLocal.__.apply(none);
      source.dataSource = dataSource;
      db$defineDataSource$handleWarnings handleWarnings1 = new db$defineDataSource$handleWarnings();
      handleWarnings1.warningToString = db.sqlWarningExceptionString.__;
      handleWarnings1.context = source;
      source.handleWarnings = handleWarnings1;
      source.logger = std.getLogger.__.apply(name);
      // maxRows and queryTimeOut both start at 0.
      source.maxRows = IntNum._0;
      source.name = name;
      source.operateStatement = std.$_.__.apply(this.operateStatement);
      source.queryTimeOut = IntNum._0;
      source.sqlBaseQuery = std.$_.__.apply(SqlBaseQuery.__);
      source.sqlUpdate = std.$_.__.apply(SqlUpdate.__);
      source.transactionTL = std$threadLocal.__.apply(IntNum._0);
      source.withConnection = std.$_.__.apply(WithConnection.__);
      source.withTransaction = std.$_.__.apply(WithTransaction.__);
      return source;
   }
}
