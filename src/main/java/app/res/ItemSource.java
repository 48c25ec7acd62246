/*
 * Contract for looking up one item of type T by an int position.
 */
package app.res;

public interface ItemSource<T> {
    T getItem(int position);
}
