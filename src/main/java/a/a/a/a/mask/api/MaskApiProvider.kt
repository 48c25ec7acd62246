/*
 * Holds one MaskApiService, built by MaskApiFactory on first access only.
 */
package a.a.a.a.mask.api

val MaskApi: MaskApiService by lazy(MaskApiFactory)
