package app.zao.api

import app.network.response.ApiResponse
import app.zao.model.ZaoTip
import e0.j0.f
import y.a.h

interface TipApi {
  /**
   * Takes no parameters. The response wraps a single ZaoTip.
   */
  @f("mv/template/zao/tip")
  fun getTip(): h<ApiResponse<ZaoTip>>

}
