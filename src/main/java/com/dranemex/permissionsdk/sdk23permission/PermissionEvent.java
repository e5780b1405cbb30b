/*
 * Holds only the int type given at construction, fixed for the event's life.
 */
package com.dranemex.permissionsdk.sdk23permission;

/** Posted when a permission request has an answer; closes the explanation overlay. */
public class PermissionEvent {
    private final int type;

    public PermissionEvent(int type) {
        this.type = type;
    }
}
