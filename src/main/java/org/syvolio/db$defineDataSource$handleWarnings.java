/*
 * Logs the warnings of a JDBC Statement at info level through the data source's slf4j logger, with
 * warningToString turning them into text; it returns null either way and ignores its first
 * argument.
 */
package org.syvolio;

import java.sql.SQLWarning;
import java.sql.Statement;

import org.slf4j.Logger;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Fun2;

final class db$defineDataSource$handleWarnings extends Fun2 {
   Fun warningToString;
   /**
    * The record whose logger field receives the message; it must be set before the first call.
    */
   db$defineDataSource$dataSource context;

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      throw (T) throwable;
   }

   public final Object apply(Object unused, Object statement) {
      try {
         Object res;
         SQLWarning warnings = ((Statement)statement).getWarnings();
         if(warnings != null && (Object)warnings != Core.UNDEF_STR) {
            ((Logger)this.context.logger).info((String)this.warningToString.apply(((Statement)statement).getWarnings()));
            res = null;
         } else {
            res = null;
         }

         return res;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }
}
