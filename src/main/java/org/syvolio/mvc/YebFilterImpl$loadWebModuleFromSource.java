/*
 * Rebuilds the web module from Yeti sources when any file under sourceDir is newer than the last
 * build. It scans modification times, and on a change it creates a YetiClassLoader that reads
 * sources from sourceDir and passes it to onLoaded, which YebFilterImpl sets to its loadWebModule.
 * All of this runs while holding the lock shared with doFilter, so a request never pairs the
 * handler of one build with the loader of another.
 */
package org.syvolio.mvc;

import java.io.File;
import java.util.ArrayList;

import org.yeticl.FileSourceReader;
import org.yeticl.YetiClassLoader;

import yeti.lang.AIter;
import yeti.lang.Core;
import yeti.lang.Fun;
import yeti.lang.LList;
import yeti.lang.Num;
import yeti.lang.Tag;
import yeti.lang.compiler.SourceReader;
import yeti.lang.std;
import yeti.lang.std$array;
import yeti.lang.std$string;

final class YebFilterImpl$loadWebModuleFromSource extends Fun {
    Fun onLoaded;
    YebFilterImpl yebFilter;
    Object lock;

    public final Object apply(Object ignored) {
        // The module load itself runs inside this block too, so concurrent requests wait until
        // classLoader and handler are both replaced.
        synchronized (lock) {
            // try to find src files newer than current module loaded
            Num newest = (Num) filter$findLastModifiedFile.__.apply(
                yebFilter.lastModified,
                new File(yebFilter.sourceDir == Core.UNDEF_STR ? null : yebFilter.sourceDir));

            Tag loaded;
            // lastModified is raised before loading, so if the load throws, the same sources are
            // not tried again until a newer file appears.
            if (((Comparable) newest).compareTo(yebFilter.lastModified) > 0) {
                // found a newer source file
                yebFilter.lastModified = newest;

                // Wraps the single sourceDir in a one-element list and walks it into a String
                // array for FileSourceReader.
                AIter dirs = (AIter) std$array.__.apply(
                    new LList(std$string.__.apply(yebFilter.sourceDir), null));
                ArrayList<String> sourceDirs = new ArrayList<>();
                if (dirs != null && !dirs.isEmpty()) {
                    do {
                        String dir = (String) dirs.first();
                        sourceDirs.add(dir == Core.UNDEF_STR ? null : dir);
                        dirs = dirs.next();
                    } while (dirs != null);
                }
                FileSourceReader reader = new FileSourceReader(
                    sourceDirs.toArray(new String[sourceDirs.size()]));

                filter.log.debug(Core.concat(new String[] {
                        "Reloading yeti-code in ",
                        yebFilter.sourceDir,
                        " directory"}) == Core.UNDEF_STR
                    ? null : Core.concat(new String[] {
                        "Reloading yeti-code in ",
                        yebFilter.sourceDir,
                        " directory"}));

                // The new loader's parent is the calling thread's context class loader, and the
                // result is tagged Some so the match below passes it on.
                loaded = new Tag((ClassLoader)
                    new YetiClassLoader(
                        Thread.currentThread().getContextClassLoader(),
                        (SourceReader)(Object) reader),
                    "Some");
            } else {
                // nothing to do
                loaded = std.none;
            }

            // Only a Some result triggers loading; None means the sources are unchanged and
            // nothing happens.
            if (loaded.name == "Some") {
                onLoaded.apply(loaded.value);
            } else if (loaded.name != "None") {
                Core.badMatch(loaded);
            }
        }
        return null;
    }
}
