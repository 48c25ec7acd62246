package app.network.retrofit

import app.api.ApiConfig
import app.api.RequestConfig
import app.host.HostType
import common.http.converter.CustomConverterFactory
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

object RetrofitProvider {
    fun createRetrofit(): Retrofit {
        return createRetrofitBuilder(RequestConfig(HostType.API)).build()
    }

    fun createRetrofitBuilder(config: ApiConfig): Retrofit.Builder {
        // Factories are consulted in the order they are added. The config adapter factory is
        // therefore asked first and reaches the Rx factory through nextCallAdapter.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(config.getGson()))
            .addConverterFactory(CustomConverterFactory())
            .addCallAdapterFactory(ConfigCallAdapterFactory(config))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(config.getScheduler()))
            .baseUrl(config.getBaseUrl())
            .client(config.buildClient())
    }

    abstract class ObservableCallAdapterFactory : CallAdapter.Factory {
        var config: ApiConfig

        constructor(config: ApiConfig) : super() {
            this.config = config
        }

        override fun get(type: Type, anns: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Returning null for non-Observable types lets Retrofit try the next adapter factory.
            if (getRawType(type) != Observable::class.java) return null
            // nextCallAdapter skips this factory, so the delegate comes from a factory added after
            // it.
            val delegate = retrofit.nextCallAdapter(
                this, type, anns) as CallAdapter<Any, Observable<*>>
            return object : CallAdapter<Any, Any> {
                override fun responseType(): Type {
                    return delegate.responseType()
                }

                override fun adapt(call: Call<Any>): Any {
                    // The Rx adapter receives the wrapped call, so the Observable runs through it.
                    // buildObservable can then decorate the result using the method annotations.
                    val wrappedCall = config.buildCall(call)
                    return config.buildObservable(delegate.adapt(wrappedCall), wrappedCall, anns)
                }
            }
        }
    }

    internal class ConfigCallAdapterFactory(config: ApiConfig) : ObservableCallAdapterFactory(config)
}
