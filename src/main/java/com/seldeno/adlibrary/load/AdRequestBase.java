package com.seldeno.adlibrary.load;

/** Base of the ad requesters of the ad sources. */
public abstract class AdRequestBase {
}
