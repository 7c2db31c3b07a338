/*
 * Returns the larger of a given time and the modification times found under a file, recursing into
 * directories by folding itself over their children.
 */
package org.syvolio.mvc;

import java.io.File;

import yeti.lang.Fun;
import yeti.lang.Fun2;
import yeti.lang.IntNum;
import yeti.lang.MList;
import yeti.lang.std$array;
import yeti.lang.std$fold;

final class filter$findLastModifiedFile extends Fun2 {
    public static final Fun __ = new filter$findLastModifiedFile();
    private filter$findLastModifiedFile() { }
    public final Object apply(final Object newest, final Object fileArg) {
        final File file = (File) fileArg;
        final IntNum modified = new IntNum(file.lastModified());
        // A newer file or directory returns at once without scanning its children, because the
        // shown caller only tests whether the result exceeds the old time.
        if (modified.compareTo(newest) > 0) {
            return modified;
        }
        if (!file.isDirectory()) {
            return newest;
        }
        // Example: with newest 1000, a directory with mtime 900 holding a child with mtime 1200
        // folds to 1200.
        final Fun foldChildren = (Fun) std$fold.__.apply(this, newest);
        // listFiles gives null on an I/O error, which is treated as no children.
        final File[] children = file.listFiles();
        return foldChildren.apply(std$array.__.apply(
            children != null ? new MList((Object[]) children) : new MList()));
    }
}
