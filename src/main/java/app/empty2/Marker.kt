/*
 * Declares an empty class with no members or behavior.
 */
package app.empty2

class Marker {

}
