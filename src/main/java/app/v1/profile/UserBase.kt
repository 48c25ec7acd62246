/*
 * Declares an empty class with no members or behaviour.
 */
package app.v1.profile

class UserBase
