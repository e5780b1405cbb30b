/*
 * Checks under Robolectric that WeChatApi's shared instance gives a non-null IWXAPI, and the same
 * object on a second call.
 */
package com.dranemex.wechatpay.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeChatApiTest {

    @Test
    public void getWXApiRegistersOnceAndKeepsTheApi() {
        IWXAPI first = WeChatApi.getInstance().getWXApi();
        assertNotNull(first);
        // assertSame compares identity, so an equal but newly built object would fail.
        assertSame(first, WeChatApi.getInstance().getWXApi());
    }
}
