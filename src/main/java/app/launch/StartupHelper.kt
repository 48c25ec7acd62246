/*
 * Declares StartupHelper as an empty class with no fields or methods.
 */
package app.launch

class StartupHelper
