/*
 * Holds the thirteen settings and operations of one data source as a record whose fields can be
 * read by name or by position. Both get methods map each name to the same field, with position 0
 * for connectionTL through 12 for withTransaction, in the alphabetical order of the names. The
 * fields are package-private and are assigned directly by db$defineDataSource, so the record
 * itself checks nothing.
 */
package org.syvolio;

import yeti.lang.AStruct;

final class db$defineDataSource$dataSource extends AStruct {
   Object connectionTL;
   Object dataSource;
   Object handleWarnings;
   Object logger;
   Object maxRows;
   Object name;
   Object operateStatement;
   Object queryTimeOut;
   Object sqlBaseQuery;
   Object sqlUpdate;
   Object transactionTL;
   Object withConnection;
   Object withTransaction;

   public db$defineDataSource$dataSource() {
      super(db.DATA_SOURCE_NAMES, null);
   }

   /**
    * Rethrows any Throwable, checked or not, without wrapping it: the unchecked cast to T lets a
    * checked exception leave a method that declares none. The RuntimeException return type exists
    * only so callers can write throw sneakyThrow(e).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      throw (T) throwable;
   }

   public Object get(String field) {
      try {
         Object value;
         // Names are compared by reference, not with equals, so the caller must pass the very
         // String instance of the literal, such as an interned one; an equal but distinct string
         // ends in NoSuchFieldException.
         if(field == "connectionTL") {
            value = this.connectionTL;
         } else if(field == "dataSource") {
            value = this.dataSource;
         } else if(field == "handleWarnings") {
            value = this.handleWarnings;
         } else if(field == "logger") {
            value = this.logger;
         } else if(field == "maxRows") {
            value = this.maxRows;
         } else if(field == "name") {
            value = this.name;
         } else if(field == "operateStatement") {
            value = this.operateStatement;
         } else if(field == "queryTimeOut") {
            value = this.queryTimeOut;
         } else if(field == "sqlBaseQuery") {
            value = this.sqlBaseQuery;
         } else if(field == "sqlUpdate") {
            value = this.sqlUpdate;
         } else if(field == "transactionTL") {
            value = this.transactionTL;
         } else if(field == "withConnection") {
            value = this.withConnection;
         } else {
            // Any name not matched above, null included, lands here and raises
            // NoSuchFieldException, which the catch rethrows unwrapped.
            if(field != "withTransaction") {
               throw new NoSuchFieldException(field);
            }

            value = this.withTransaction;
         }

         return value;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public Object get(int index) {
      Object value;
      switch(index) {
      case 0:
         value = this.connectionTL;
         break;
      case 1:
         value = this.dataSource;
         break;
      case 2:
         value = this.handleWarnings;
         break;
      case 3:
         value = this.logger;
         break;
      case 4:
         value = this.maxRows;
         break;
      case 5:
         value = this.name;
         break;
      case 6:
         value = this.operateStatement;
         break;
      case 7:
         value = this.queryTimeOut;
         break;
      case 8:
         value = this.sqlBaseQuery;
         break;
      case 9:
         value = this.sqlUpdate;
         break;
      case 10:
         value = this.transactionTL;
         break;
      case 11:
         value = this.withConnection;
         break;
      case 12:
         value = this.withTransaction;
         break;
      default:
         // Positions outside 0 to 12 give null rather than an exception, unlike the lookup by
         // name.
         value = null;
      }

      return value;
   }
}
