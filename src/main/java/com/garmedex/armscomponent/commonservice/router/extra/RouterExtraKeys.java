/*
 * Keeps the extra key in one constant, so a sending screen and a receiving screen use the same
 * name for the come-from value.
 */
package com.garmedex.armscomponent.commonservice.router.extra;

/** Extra keys shared by the routed screens. */
public class RouterExtraKeys {
    public static final String KEY_COME_FROM = "key_come_from";
}
