/*
 * Wraps an OkHttp Call so that each finished or failed request produces an ApiCostDetailStatEvent
 * handed to Kanas. Both execute and enqueue take an elapsed-realtime start stamp and let the
 * wrapped call run. They then route the outcome through recordResponse or recordFailure, which
 * fill the event fields specific to that outcome, and both meet in sendStatEvent. Response events
 * read the per-phase timings that TimingInterceptor attached to the request, so those fields stay
 * 0 unless that interceptor ran. Results other than HTTP 200 are always sent, while HTTP 200
 * results are sampled by the configured ratio.
 */
package com.kwai.kanas.network;

import app.common.AppUtils;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.kanas.Kanas;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Provide a wrapper around OkHttp call to collect network related log info.
 */
@Deprecated
public class LoggedCall implements Call {
    /**
     * Substring searched for in the response's connection header to set keepAlive; the match is
     * case-sensitive.
     */
    public static final String KEEP_ALIVE = "keep-alive";
    /**
     * Shared source of the uniform draw used for success sampling in sendStatEvent.
     */
    public static final Random random = new Random();
    public final Call mRawCall;

    public LoggedCall(Call call) {
        mRawCall = call;
    }

    @Override
    public Request request() {
        return mRawCall.request();
    }

    @Override
    public Response execute() throws IOException {
        // Stamped before the blocking call so totalCost covers the whole execution; on IOException
        // the failure is logged and the same exception is rethrown to the caller.
        final long startTime = SystemClock.elapsedRealtime();
        try {
            Response response = mRawCall.execute();
            final long endTime = SystemClock.elapsedRealtime();
            recordResponse(response, startTime, endTime);
            return response;
        } catch (IOException exception) {
            final long endTime = SystemClock.elapsedRealtime();
            recordFailure(exception, startTime, endTime);
            throw exception;
        }
    }

    @Override
    public void enqueue(@NonNull final Callback callback) {
        // The start is stamped at enqueue time, so totalCost spans from enqueue to the callback,
        // not only the network exchange.
        final long startTime = SystemClock.elapsedRealtime();
        mRawCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException exception) {
                final long endTime = SystemClock.elapsedRealtime();
                // The stat is recorded before the caller's callback runs, so a callback that
                // throws does not skip logging.
                reportFailure(LoggedCall.this, exception, startTime, endTime);
                callback.onFailure(call, exception);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                final long endTime = SystemClock.elapsedRealtime();
                reportResponse(LoggedCall.this, response, startTime, endTime);
                callback.onResponse(call, response);
            }
        });
    }

    @Override
    public void cancel() {
        mRawCall.cancel();
    }

    @Override
    public boolean isExecuted() {
        return mRawCall.isExecuted();
    }

    @Override
    public boolean isCanceled() {
        return mRawCall.isCanceled();
    }

    /**
     * The clone is wrapped again so that its outcome is logged as well.
     */
    @Override
    public Call clone() {
        return new LoggedCall(mRawCall.clone());
    }

    private void recordResponse(Response response, long startTime, long endTime) {
        Request request = response.request();
        ClientStat.ApiCostDetailStatEvent statEvent = new ClientStat.ApiCostDetailStatEvent();
        statEvent.url = request.url().toString();
        statEvent.host = request.url().host();
        statEvent.httpCode = response.code();
        statEvent.errorCode = 0;
        // These values are read from the request carried by the response, where TimingInterceptor
        // stores them; each defaults to 0 when absent.
        statEvent.requestCost = AppUtils.optMapValue(request, TimingInterceptor.REQUEST_TIME_COST, 0L);
        statEvent.dnsStart = AppUtils.optMapValue(request, TimingInterceptor.DNS_TIME_START, 0L);
        statEvent.dnsCost = AppUtils.optMapValue(request, TimingInterceptor.DNS_TIME_COST, 0L);
        statEvent.connectEstablishStart = AppUtils.optMapValue(request, TimingInterceptor.CONNECT_TIME_START, 0L);
        statEvent.connectEstablishCost = AppUtils.optMapValue(request, TimingInterceptor.CONNECT_TIME_COST, 0L);
        statEvent.requestStart = AppUtils.optMapValue(request, TimingInterceptor.REQUEST_TIME_START, 0L);
        statEvent.responseStart = AppUtils.optMapValue(request, TimingInterceptor.RESPONSE_TIME_START, 0L);
        long responseSize = 0L;
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            responseSize = responseBody.contentLength();
        }
        // contentLength gives -1 when the length is unknown, and that is reported as 0.
        statEvent.responseSize = responseSize == -1L ? 0L : responseSize;
        statEvent.keepAlive = AppUtils.nullToEmpty(response.headers().get("connection")).contains(KEEP_ALIVE);
        // Time from the stored response start to this end stamp, e.g. responseStart 1000 and
        // endTime 1040 give 40; a missing start gives 0 instead of the full elapsed clock value.
        statEvent.responseCost = statEvent.responseStart == 0L ? 0L : endTime - statEvent.responseStart;
        sendStatEvent(request, startTime, endTime, statEvent);
    }

    /**
     * With no response, the URL comes from this call's own request, httpCode is 0 and the stack
     * trace becomes the error message.
     */
    private void recordFailure(Exception exception, long startTime, long endTime) {
        ClientStat.ApiCostDetailStatEvent statEvent = new ClientStat.ApiCostDetailStatEvent();
        Request request = request();
        statEvent.url = request.url().toString();
        statEvent.host = request.url().host();
        statEvent.httpCode = 0;
        statEvent.errorMessage = Log.getStackTraceString(exception);
        statEvent.responseSize = 0L;
        statEvent.keepAlive = false;
        sendStatEvent(request, startTime, endTime, statEvent);
    }

    private void sendStatEvent(Request request, long startTime, long endTime,
            ClientStat.ApiCostDetailStatEvent statEvent) {
        // Fields shared by success and failure are filled here, after the caller has set the
        // outcome-specific ones.
        statEvent.errorDomain = "";
        if (request.body() != null) {
            // If contentLength throws, requestSize keeps its default.
            try {
                statEvent.requestSize = request.body().contentLength();
            } catch (IOException exception) {
                // request size stays unset
            }
        }
        statEvent.waitingResponseCost = 0L;
        // Both stamps come from elapsedRealtime, so the difference is not affected by wall-clock
        // changes.
        statEvent.totalCost = endTime - startTime;
        statEvent.proxyUsed = false;
        statEvent.requestId = AppUtils.nullToEmpty(request.headers().get("X-REQUESTID"));
        statEvent.xKslogid = AppUtils.nullToEmpty(request.headers().get("X-KSLOGID"));

        ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
        statPackage.apiCostDetailStatEvent = statEvent;
        // A 200 is kept only when a draw in [0,1) is at most the ratio, so a ratio of 0.1 keeps
        // about one in ten; the ratio used is stored on the event.
        if (statEvent.httpCode == HttpURLConnection.HTTP_OK) {
            float sampleRatio = Kanas.get().getConfig().apiSuccessSampleRatio();
            if (random.nextFloat() <= sampleRatio) {
                statPackage.apiCostDetailStatEvent.ratio = sampleRatio;
                Kanas.get().addStatEvent(statPackage);
            }
        } else {
            // Every other status, including 0 for failures, is sent unsampled with ratio 1.
            statPackage.apiCostDetailStatEvent.ratio = 1;
            Kanas.get().addStatEvent(statPackage);
        }
    }

    /**
     * Static forwarders used by the enqueue callback; each calls the matching recorder on the
     * given call.
     */
    public static void reportFailure(final LoggedCall call, Exception exception, long startTime, long endTime) {
        call.recordFailure(exception, startTime, endTime);
    }

    public static void reportResponse(final LoggedCall call, Response response, long startTime, long endTime) {
        call.recordResponse(response, startTime, endTime);
    }
}
