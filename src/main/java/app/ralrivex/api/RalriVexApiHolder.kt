package app.ralrivex.api

/**
 * Created on first use through RalriVexApiFactory and reused afterwards.
 */
val RalriVexApi: RalriVexApiService by lazy(RalriVexApiFactory)
