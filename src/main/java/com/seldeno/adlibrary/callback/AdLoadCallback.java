/*
 * AdManager calls request first and then exactly one of success or fail. The count given to
 * success is 1 when there is an ad object and 0 without one.
 */
package com.seldeno.adlibrary.callback;

import com.seldeno.adlibrary.bean.AdParam;

/** Progress of one ad load: asked for, then loaded or failed. */
public interface AdLoadCallback {
    void request(AdParam param);

    void success(AdParam param, int count);

    void fail(AdParam param, String message);
}
