// Plain stand-in for the Yeti shell's source reader (org.yeticl): it keeps the source folders,
// which only the absent Yeti compiler would read.
package org.yeticl;

import yeti.lang.compiler.SourceReader;

public class FileSourceReader implements SourceReader {
    final String[] dirs;

    public FileSourceReader(String[] dirs) {
        this.dirs = dirs;
    }
}
