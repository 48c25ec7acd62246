package app.api.service;

import app.network.response.ApiResponse;

import e0.j0.c;
import e0.j0.e;
import e0.j0.n;

import y.a.h;

public interface LogApi {
  /**
   * Sends logContent and uploadKey as named fields; the reply carries a Long.
   */
  @e
  @n("applog/log/sync")
  h<ApiResponse<Long>> syncLog(
      @c("logContent") String logContent,
      @c("uploadKey") String uploadKey
  );

}
