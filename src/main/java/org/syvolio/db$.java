/*
 * Turns the name of struct field n into underscore form through YebUtils.camelCaseToUnderline and
 * std$string.__, then appends it to the builder out; both out and struct must be set before apply
 * runs.
 */
package org.syvolio;

import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.Num;
import yeti.lang.Struct;
import yeti.lang.std$string;

// Appends the underscored form of the n-th field name, comma-separated after the first.
final class db$ extends Fun {
   StringBuilder out;
   Struct struct;

   public final Object apply(Object n) {
      Fun convert = std$string.__;
      String fieldName = this.struct.name(((Num) n).intValue());
      // UNDEF_STR is matched by identity and mapped to null for the conversion, then mapped back
      // after it.
      if (fieldName == Core.UNDEF_STR) {
         fieldName = null;
      }
      String underlined = YebUtils.camelCaseToUnderline(fieldName);
      String column = (String) convert.apply(underlined == null ? Core.UNDEF_STR : underlined);
      if (((Num) n).rCompare(0L) < 0) {
         this.out.append(", ");
      }

      this.out.append(column == Core.UNDEF_STR ? null : column);
      return null;
   }
}
