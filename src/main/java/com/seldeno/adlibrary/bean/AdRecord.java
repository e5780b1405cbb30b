package com.seldeno.adlibrary.bean;

import androidx.room.Entity;
import androidx.room.Index;

/**
 * adsId is unique, so inserting a second row with the same adsId conflicts.
 */
@Entity(indices = {@Index(value = "adsId", unique = true)})
public class AdRecord {
    private int type;

    public int getType() {
        return type;
    }
}
