/*
 * Holds an optional read-only map of string keys to string values.
 */
package app.launch

class ParamsHolder(val params: Map<String, String>?)
