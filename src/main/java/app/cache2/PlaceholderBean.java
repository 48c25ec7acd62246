/*
 * Declares an empty class holding no state and no behavior.
 */
package app.cache2;

public class PlaceholderBean
{
}
