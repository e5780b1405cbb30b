/*
 * Value object holding what one ad request needs, with getters and no setters. Instances come
 * either from create, which replaces a non-positive retry count with 3, or from the public empty
 * constructor, which leaves every field at its Java default. Fields marked @Ignore are excluded
 * from Room's mapping, so only type, source, adParamKey and priority take part in it.
 */
package com.seldeno.adlibrary.bean;

import androidx.annotation.NonNull;
import androidx.room.Ignore;

public class AdParam {
    private int type;

    private int source;

    @Ignore
    private int sceneId;
    @Ignore
    private String codeId;
    @Ignore
    private String appKey;
    private String adParamKey;
    // 重试次数
    @Ignore
    private int retryCount;

    @Ignore
    private int showType;

    private int priority;


    public int getRetryCount() {
        return retryCount;
    }

    public int getShowType() {
        return showType;
    }

    public String getAdParamKey() {
        return adParamKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getPriority() {
        return priority;
    }

    public int getType() {
        return type;
    }


    /**
     * Factory that delegates to the private constructor. For example, create(…, retryCount = -1,
     * …) gives getRetryCount() == 3, while a retryCount of 2 stays 2.
     */
    public static AdParam create(int source, int type, int sceneId, @NonNull String codeId, @NonNull String appKey,
                                 @NonNull String adParamKey, int retryCount, int showType, int priority) {

        return new AdParam(source, type, sceneId, codeId, appKey, adParamKey, retryCount, showType, priority);
    }

    public int getSource() {
        return source;
    }

    /**
     * Leaves retryCount at 0, because the default of 3 is applied only by the private constructor
     * that create uses.
     */
    public AdParam() {
    }

    private AdParam(int source, int type, int sceneId, String codeId, String appKey, String adParamKey, int retryCount, int showType, int priority) {
        this.source = source;
        this.type = type;
        this.sceneId = sceneId;
        this.codeId = codeId;
        this.appKey = appKey;
        this.adParamKey = adParamKey;
        this.retryCount = retryCount;
        this.showType = showType;
        this.priority = priority;

        if (retryCount <= 0) {
            this.retryCount = 3; // 重试次数, 默认是 3
        }
    }

}
