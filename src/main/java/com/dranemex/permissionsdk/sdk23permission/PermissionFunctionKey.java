/*
 * Integer feature codes; storage, code 1, is the only one defined.
 */
package com.dranemex.permissionsdk.sdk23permission;

/** The features a permission is asked for. */
public class PermissionFunctionKey {
    public static final int STORAGE = 1;
}
