/*
 * Holds the package-scoped permission name as a compile-time string constant.
 */
package com.selnezo.free.btair;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.selnezo.free.btair.permission.C2D_MESSAGE";
    }
}
