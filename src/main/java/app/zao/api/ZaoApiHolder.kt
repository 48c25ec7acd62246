/*
 * Builds the TipApi client once, on first access, from RetrofitProvider.
 */
package app.zao.api

import app.network.retrofit.RetrofitProvider

val zaoEffectApi: TipApi by lazy {
  RetrofitProvider.createRetrofit().create(TipApi::class.java)
}
