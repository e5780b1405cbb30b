package com.seldeno.adlibrary.bean;

import androidx.room.Entity;
import androidx.room.Index;

/**
 * Uniqueness covers the title and description pair, so one title may repeat with different
 * descriptions.
 */
@Entity(indices = {@Index(value = {"title", "description"}, unique = true)})
public class AdTextRecord {

}
