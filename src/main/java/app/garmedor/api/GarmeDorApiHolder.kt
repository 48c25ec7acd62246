/*
 * Holds one service, built by the factory on first access and then reused.
 */
package app.garmedor.api

val GarmeDorApi: GarmeDorApiService by lazy(GarmeDorApiFactory::invoke)
