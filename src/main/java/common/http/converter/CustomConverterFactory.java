package common.http.converter;

import retrofit2.Converter;

/**
 * Added after the Gson factory; it takes no type of its own, so Retrofit's built-in converters
 * handle whatever Gson leaves.
 */
public final class CustomConverterFactory extends Converter.Factory {
}
