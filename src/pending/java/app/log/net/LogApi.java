package app.log.net;

import app.log.model.LogResponse;

import c0.d0_2;

import e0.j0.a_2;
import e0.j0.n;

import y.a.h;

public interface LogApi {

    /**
     * Uploads one log body to applog/log and yields a LogResponse.
     */
    @n("applog/log")
    h<LogResponse> upload(@a_2 d0_2 log);
}
