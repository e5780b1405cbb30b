/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: types only;
 * no ad object is ever produced here.
 */
package com.bytedance.sdk.openadsdk;

public interface FilterWord {
    String getName();
}
