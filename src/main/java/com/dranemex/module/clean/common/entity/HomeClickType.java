/*
 * Each constant carries the string that getValue returns; ITEM_CLICK is the only constant.
 */
package com.dranemex.module.clean.common.entity;

/** Where a tap on the home came from. */
public enum HomeClickType {
    ITEM_CLICK("item_click");

    private final String value;

    HomeClickType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
