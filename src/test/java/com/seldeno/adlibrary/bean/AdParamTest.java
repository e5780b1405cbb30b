package com.seldeno.adlibrary.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdParamTest {

    @Test
    public void createDefaultsAMissingRetryCountToThree() {
        assertEquals(3, AdParam.create(1, 2, 0, "code", "key", "open_normal_kp", 0, 1, 1).getRetryCount());
        assertEquals(5, AdParam.create(1, 2, 0, "code", "key", "open_normal_kp", 5, 1, 1).getRetryCount());
    }
}
