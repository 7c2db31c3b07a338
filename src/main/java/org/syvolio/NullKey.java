/*
 * A serializable single instance whose equality is identity and whose hash is a fixed constant.
 */
package org.syvolio;

import java.io.Serializable;

// Placeholder for null Key.
class NullKey implements Serializable {
    static final NullKey SINGLETON = new NullKey();

    private NullKey() { }

    /**
     * Deserialization swaps in SINGLETON, so identity equality survives a serialization round
     * trip.
     */
    private Object readResolve() {
        return SINGLETON;
    }

    @Override
    public boolean equals(Object obj) { return obj == this; }

    @Override
    public int hashCode() { return 234567899; }
}
