// Stand-in for ObjectBox 3.5.1 (io.objectbox:objectbox-java): no Arm build of ObjectBox's native library
// is served, so on aarch64 (profile "objectbox-standin", README) the app's store lives in memory.
package io.objectbox.model;

public final class PropertyFlags {
    public static final int ID = 1;
    public static final int UNIQUE_ON_CONFLICT_REPLACE = 32768;
}
