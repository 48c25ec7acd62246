package app.net.service;

import app.api.ApiConfig;
import app.network.retrofit.RetrofitProvider;

/**
 * Creates a Retrofit service from a config: its base URL, client, Gson, scheduler and call hooks.
 */
public class ServiceFactory {

    public static <T> T create(ApiConfig config, Class<T> service) {
        return RetrofitProvider.INSTANCE.createRetrofitBuilder(config).build().create(service);
    }
}
