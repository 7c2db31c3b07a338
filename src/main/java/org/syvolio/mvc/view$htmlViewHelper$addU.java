package org.syvolio.mvc;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.IntNum;
import yeti.lang.std$contains;
import yeti.lang.std$push;

final class view$htmlViewHelper$addU extends Fun2 {

  public static final Fun __ = new view$htmlViewHelper$addU();

  private view$htmlViewHelper$addU() {}

  // pushes a non-empty item to the list unless it is already there
  public final Object apply(Object list, Object item) {

    // item must be a String. Rejected items are returned unchanged too, so the caller cannot tell
    // whether the item was added.
    if(!(new IntNum(((String)item).length()).rCompare(0L) < 0) || 
     std$contains.__.apply(item, list) == Boolean.TRUE) return item;

    std$push.__.apply(list, item);
    return item;
  }

  }
