/*
 * Declares an open, empty base class extending DisposableViewModel for subclassing.
 */
package app.base

open class AppBaseHelper : DisposableViewModel()
