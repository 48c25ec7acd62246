/*
 * Runs one DownloadTask by its mode: 0 issues a get, 1 a head and 2 a post through HttpCalls. The
 * task is marked running around the call. A null response or any exception becomes a
 * connectionError. A task asking for the raw response gets it as is. A status of 400 or more
 * becomes a server error, and anything else is parsed and delivered, or its embedded error
 * reported. Errors go through deliverError on the callback executor, and the response is handed to
 * closeResponse on every path.
 */
package app.net.progress;

import app.net.dispatch.DispatcherHolder;
import app.net.dispatch.ThreadPool;
import app.net.error.NetError;
import app.net.request.DownloadPriority;
import app.net.request.DownloadTask;
import app.net.request.Result;
import app.net.request.ResultType;

import c0.e0_2;

import common.net.ResponseHelper;

public class RequestTask implements Runnable {

    public final DownloadTask request;
    public final int timeoutMs;
    /**
     * Holds request.priority, despite the name; getResponse returns it.
     */
    public final DownloadPriority response;


    public RequestTask(DownloadTask request) {

        this.request = request;

        // Copied at construction, so later changes on the task do not reach here.
        this.timeoutMs = request.timeoutMs;
        this.response = request.priority;
    }

    public DownloadPriority getResponse() {
        return response;
    }

    @Override
    public void run() {

        // A mode outside 0 to 2 matches no case and only toggles the running flag.
        request.setRunning(true);
        e0_2 resp = null;

        switch (request.mode) {
            case 0:

                try {
                    resp = HttpCalls.get(request);
                    // A null response is reported the same way as a thrown exception.
                    if (resp == null) {
                        NetError err = new NetError();
                        err.kind = "connectionError";
                        deliverError(request, err);
                    } else if (request.resultType == ResultType.OK_HTTP_RESPONSE) {
                        request.handleResponse(resp);
                    } else if (resp.c >= 400) {
                        NetError err = new NetError(resp);
                        ResponseHelper.fillServerError(err, request, resp.c);
                        deliverError(request, err);
                    } else {
                        Result inst = request.parseResult(resp);
                        // Parsing can report failure inside the result instead of throwing.
                        if (inst.error != null) {
                            deliverError(request, inst.error);
                        } else {
                            inst.response = resp;
                            request.deliver(inst);
                        }
                    }

                } catch (Exception e) {

                    // Any exception here, including one from parseResult or deliver, is reported
                    // as a connectionError.
                    NetError err = new NetError(e);
                    err.kind = "connectionError";
                    deliverError(request, err);

                } finally {

                    // Runs on every path, including a null resp and after an exception.
                    ResponseHelper.closeResponse(resp, request);
                }

                break;
            case 1:

                try {
                    resp = HttpCalls.head(request);

                    if (resp == null) {
                        NetError err = new NetError();
                        err.kind = "connectionError";
                        deliverError(request, err);
                    } else if (resp.c >= 400) {
                        NetError err = new NetError(resp);
                        ResponseHelper.fillServerError(err, request, resp.c);
                        deliverError(request, err);
                    } else {
                        // A head response has no body to parse, so success goes straight to
                        // complete.
                        request.complete();
                    }

                } catch (Exception e) {

                    NetError err = new NetError(e);
                    err.kind = "connectionError";
                    deliverError(request, err);

                } finally {

                    ResponseHelper.closeResponse(resp, request);
                }
                break;
            case 2:
                try {
                    resp = HttpCalls.post(request);

                    if (resp == null) {
                        NetError err = new NetError();
                        err.kind = "connectionError";
                        deliverError(request, err);
                    } else if (request.resultType == ResultType.OK_HTTP_RESPONSE) {
                        request.handleResponse(resp);
                    } else if (resp.c >= 400) {
                        NetError err = new NetError(resp);
                        ResponseHelper.fillServerError(err, request, resp.c);
                        deliverError(request, err);
                    } else {
                        Result inst = request.parseResult(resp);
                        if (inst.error != null) {
                            deliverError(request, inst.error);
                        } else {
                            inst.response = resp;
                            request.deliver(inst);
                        }
                    }

                } catch (Exception e) {

                    NetError err = new NetError(e);
                    err.kind = "connectionError";
                    deliverError(request, err);

                } finally {

                    ResponseHelper.closeResponse(resp, request);
                }
                break;
        }

        // Not in a finally block; errors that are not Exceptions skip it.
        request.setRunning(false);
    }


    /**
     * Runs fail then finish in one runnable on the callback executor, so setRunning(false) may
     * happen before they execute.
     */
    public final void deliverError(final DownloadTask task, final NetError error) {
        ((ThreadPool) DispatcherHolder.get().threadPool).callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                task.fail(error);
                task.finish();
            }
        });
    }

}
