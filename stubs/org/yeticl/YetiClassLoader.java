// Plain stand-in for the Yeti shell's class loader (org.yeticl). The real one compiles Yeti
// source on demand; no Yeti compiler exists here, so this one finds the modules that are already
// compiled through its parent.
package org.yeticl;

import yeti.lang.compiler.SourceReader;

public class YetiClassLoader extends ClassLoader {
    public YetiClassLoader(ClassLoader parent, SourceReader reader) {
        super(parent);
    }
}
