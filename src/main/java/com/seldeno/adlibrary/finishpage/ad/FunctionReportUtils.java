/*
 * A singleton that posts report beans to the report/function endpoint, through a Retrofit service
 * obtained from the app's repository manager. reportUserEventInfo builds a bean from one behaviour
 * string, fills the common request fields, then sends it. reportFunctionRequest sends any bean
 * already prepared. The call is enqueued, so it runs off the caller's thread. Both callbacks are
 * empty, so neither outcome ever reaches the caller.
 */
package com.seldeno.adlibrary.finishpage.ad;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.google.gson.JsonObject;
import com.jess.arms.base.App;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Sends the pages' reports to the backend; a report that cannot be sent is dropped. */
public class FunctionReportUtils {
    private static final FunctionReportUtils INSTANCE = new FunctionReportUtils();

    /**
     * The repository manager builds the implementation of this interface, so the path is resolved
     * against the app's configured Retrofit base URL.
     */
    private interface ReportService {
        @POST("report/function")
        Call<JsonObject> reportFunction(@Body FunctionReportInfo info);
    }

    public static FunctionReportUtils getInstance() {
        return INSTANCE;
    }

    /** Reports a tap of the user's, named by the event. */
    public void reportUserEventInfo(String event) {
        FunctionReportInfo info = new FunctionReportInfo();
        info.setBehavior(event);
        // The return value is ignored, so this call has to act on info itself. It runs before the
        // send so that whatever it sets goes out with the report.
        HttpCommonDataUtil.getHttpCommentBean(info);
        reportFunctionRequest(info);
    }

    public void reportFunctionRequest(FunctionReportInfo info) {
        ((App) CommonApplication.getAppContext()).getAppComponent().repositoryManager()
                .obtainRetrofitService(ReportService.class).reportFunction(info).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                    }
                });
    }
}
