package com.seldeno.adlibrary.bean;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * adsId is unique, so inserting a second row with the same adsId conflicts.
 */
@Entity(indices = {@Index(value = "adsId", unique = true)})
public class AdRecord {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String adsId;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
