/*
 * A yes or no check against a list position.
 */
package app.loader.rule;

public interface Rule {

	boolean test(int position);
}
