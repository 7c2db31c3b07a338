/*
 * Builds a 13-field struct that copies twelve fields out of a source struct and keeps
 * withTransaction as a plain field, which is package-private and never set by the constructor.
 * Each copied field is held as a value plus a position from source.ref: a negative position means
 * the value is the field itself, otherwise the value is a Struct read at that position on every
 * access. get by name, get by index and ref share those pairs, with indexes running from
 * connectionTL at 0 to withTransaction at 12.
 */
package org.syvolio;

import yeti.lang.AStruct;
import yeti.lang.Struct;

final class db$dataSourceWithTransaction extends AStruct {
   /**
    * Every Object field but withTransaction is paired with an int Pos field holding the position
    * source.ref reported for it; get resolves the pair and ref passes it on unchanged.
    */
   private Object connectionTL;
   private int connectionTLPos;
   private Object dataSource;
   private int dataSourcePos;
   private Object handleWarnings;
   private int handleWarningsPos;
   private Object logger;
   private int loggerPos;
   private Object maxRows;
   private int maxRowsPos;
   private Object name;
   private int namePos;
   private Object operateStatement;
   private int operateStatementPos;
   private Object queryTimeOut;
   private int queryTimeOutPos;
   private Object sqlBaseQuery;
   private int sqlBaseQueryPos;
   private Object sqlUpdate;
   private int sqlUpdatePos;
   private Object transactionTL;
   private int transactionTLPos;
   private Object withConnection;
   private int withConnectionPos;
   /**
    * Held without a position, so get returns it as is and ref reports -1 for it; it stays null
    * until something assigns it.
    */
   Object withTransaction;

   /**
    * Requires source to carry every name in db.NAMES_BUT_WITH_TRANSACTION, in the same relative
    * order as that array: the array index drops only on a match, so an absent or out-of-order name
    * is skipped and its field pair is left unset.
    */
   public db$dataSourceWithTransaction(Struct source) {
      super(db.DATA_SOURCE_NAMES, null);
      // One-slot buffer that source.ref fills with the position of each matched field, reused
      // across all matches.
      int[] positions = new int[1];
      // walks the source fields backwards, matching the 12 names copied from it
      int index = 11;
      int count = source.count();

      // Example: with 13 source fields the first pass compares name 12 with array entry 11, which
      // lands in withConnection; a match moves to entry 10, a miss only moves on to name 11. Names
      // are compared by identity, so both sides must be the same interned strings.
      do {
         if (source.name(--count) == db.NAMES_BUT_WITH_TRANSACTION[index]) {
            // ref rather than get carries over any indirection in the source, a Struct and a
            // position, instead of reading the field's value once.
            Object value = source.ref(count, positions, 0);
            int pos = positions[0];
            switch (index) {
               case 0:
                  this.connectionTLPos = pos;
                  this.connectionTL = value;
                  break;
               case 1:
                  this.dataSourcePos = pos;
                  this.dataSource = value;
                  break;
               case 2:
                  this.handleWarningsPos = pos;
                  this.handleWarnings = value;
                  break;
               case 3:
                  this.loggerPos = pos;
                  this.logger = value;
                  break;
               case 4:
                  this.maxRowsPos = pos;
                  this.maxRows = value;
                  break;
               case 5:
                  this.namePos = pos;
                  this.name = value;
                  break;
               case 6:
                  this.operateStatementPos = pos;
                  this.operateStatement = value;
                  break;
               case 7:
                  this.queryTimeOutPos = pos;
                  this.queryTimeOut = value;
                  break;
               case 8:
                  this.sqlBaseQueryPos = pos;
                  this.sqlBaseQuery = value;
                  break;
               case 9:
                  this.sqlUpdatePos = pos;
                  this.sqlUpdate = value;
                  break;
               case 10:
                  this.transactionTLPos = pos;
                  this.transactionTL = value;
                  break;
               case 11:
                  this.withConnectionPos = pos;
                  this.withConnection = value;
            }

            // Stops once all 12 entries have matched, leaving earlier source fields unread.
            if (--index < 0) {
               return;
            }
         }
      } while (count > 0);

   }

   /**
    * Matches the name by reference against string literals, so only interned strings are found. A
    * positioned field is read at call time: if loggerPos is 1, the result is ((Struct)
    * logger).get(1). withTransaction comes back directly, and an unknown name throws
    * NoSuchFieldException unchecked via rethrow.
    */
   public Object get(String field) {
      if (field == "connectionTL") {
         return this.connectionTLPos < 0 ? this.connectionTL : ((Struct) this.connectionTL).get(this.connectionTLPos);
      } else if (field == "dataSource") {
         return this.dataSourcePos < 0 ? this.dataSource : ((Struct) this.dataSource).get(this.dataSourcePos);
      } else if (field == "handleWarnings") {
         return this.handleWarningsPos < 0 ? this.handleWarnings : ((Struct) this.handleWarnings).get(this.handleWarningsPos);
      } else if (field == "logger") {
         return this.loggerPos < 0 ? this.logger : ((Struct) this.logger).get(this.loggerPos);
      } else if (field == "maxRows") {
         return this.maxRowsPos < 0 ? this.maxRows : ((Struct) this.maxRows).get(this.maxRowsPos);
      } else if (field == "name") {
         return this.namePos < 0 ? this.name : ((Struct) this.name).get(this.namePos);
      } else if (field == "operateStatement") {
         return this.operateStatementPos < 0 ? this.operateStatement : ((Struct) this.operateStatement).get(this.operateStatementPos);
      } else if (field == "queryTimeOut") {
         return this.queryTimeOutPos < 0 ? this.queryTimeOut : ((Struct) this.queryTimeOut).get(this.queryTimeOutPos);
      } else if (field == "sqlBaseQuery") {
         return this.sqlBaseQueryPos < 0 ? this.sqlBaseQuery : ((Struct) this.sqlBaseQuery).get(this.sqlBaseQueryPos);
      } else if (field == "sqlUpdate") {
         return this.sqlUpdatePos < 0 ? this.sqlUpdate : ((Struct) this.sqlUpdate).get(this.sqlUpdatePos);
      } else if (field == "transactionTL") {
         return this.transactionTLPos < 0 ? this.transactionTL : ((Struct) this.transactionTL).get(this.transactionTLPos);
      } else if (field != "withConnection") {
         if (field == "withTransaction") {
            return this.withTransaction;
         } else {
            throw rethrow(new NoSuchFieldException(field));
         }
      } else {
         return this.withConnectionPos < 0 ? this.withConnection : ((Struct) this.withConnection).get(this.withConnectionPos);
      }
   }

   /**
    * Index 12 returns withTransaction directly; every other index from 0 to 11 resolves its pair,
    * and any index outside 0 to 12 yields null instead of an error.
    */
   public Object get(int index) {
      switch (index) {
         case 0:
            return this.connectionTLPos < 0 ? this.connectionTL : ((Struct) this.connectionTL).get(this.connectionTLPos);
         case 1:
            return this.dataSourcePos < 0 ? this.dataSource : ((Struct) this.dataSource).get(this.dataSourcePos);
         case 2:
            return this.handleWarningsPos < 0 ? this.handleWarnings : ((Struct) this.handleWarnings).get(this.handleWarningsPos);
         case 3:
            return this.loggerPos < 0 ? this.logger : ((Struct) this.logger).get(this.loggerPos);
         case 4:
            return this.maxRowsPos < 0 ? this.maxRows : ((Struct) this.maxRows).get(this.maxRowsPos);
         case 5:
            return this.namePos < 0 ? this.name : ((Struct) this.name).get(this.namePos);
         case 6:
            return this.operateStatementPos < 0 ? this.operateStatement : ((Struct) this.operateStatement).get(this.operateStatementPos);
         case 7:
            return this.queryTimeOutPos < 0 ? this.queryTimeOut : ((Struct) this.queryTimeOut).get(this.queryTimeOutPos);
         case 8:
            return this.sqlBaseQueryPos < 0 ? this.sqlBaseQuery : ((Struct) this.sqlBaseQuery).get(this.sqlBaseQueryPos);
         case 9:
            return this.sqlUpdatePos < 0 ? this.sqlUpdate : ((Struct) this.sqlUpdate).get(this.sqlUpdatePos);
         case 10:
            return this.transactionTLPos < 0 ? this.transactionTL : ((Struct) this.transactionTL).get(this.transactionTLPos);
         case 11:
            return this.withConnectionPos < 0 ? this.withConnection : ((Struct) this.withConnection).get(this.withConnectionPos);
         case 12:
            return this.withTransaction;
         default:
            return null;
      }
   }

   /**
    * Returns the stored value unresolved and writes its position into positions[at], the same call
    * the constructor makes on its source. An index outside 0 to 12 returns null and leaves
    * positions untouched.
    */
   public Object ref(int index, int[] positions, int at) {
      switch (index) {
         case 0:
            positions[at] = this.connectionTLPos;
            return this.connectionTL;
         case 1:
            positions[at] = this.dataSourcePos;
            return this.dataSource;
         case 2:
            positions[at] = this.handleWarningsPos;
            return this.handleWarnings;
         case 3:
            positions[at] = this.loggerPos;
            return this.logger;
         case 4:
            positions[at] = this.maxRowsPos;
            return this.maxRows;
         case 5:
            positions[at] = this.namePos;
            return this.name;
         case 6:
            positions[at] = this.operateStatementPos;
            return this.operateStatement;
         case 7:
            positions[at] = this.queryTimeOutPos;
            return this.queryTimeOut;
         case 8:
            positions[at] = this.sqlBaseQueryPos;
            return this.sqlBaseQuery;
         case 9:
            positions[at] = this.sqlUpdatePos;
            return this.sqlUpdate;
         case 10:
            positions[at] = this.transactionTLPos;
            return this.transactionTL;
         case 11:
            positions[at] = this.withConnectionPos;
            return this.withConnection;
         case 12:
            // withTransaction has no position, so -1 tells the caller the returned value is the
            // field itself.
            positions[at] = -1;
            return this.get(index);
         default:
            return null;
      }
   }

   // throws a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the same exception object propagates; the RuntimeException
      // return type only lets callers write throw rethrow(...) to end a branch.
      throw (T) thrown;
   }
}
