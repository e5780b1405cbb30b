/*
 * Room entity for an ad title and description. The unique index covers the pair, so each
 * title-description combination is stored once while either value alone may repeat.
 */
package com.seldeno.adlibrary.bean;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(indices = {@Index(value = {"title", "description"}, unique = true)})
public class AdTextRecord {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String title;
    public String description;
}
