/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package app.launch;

public class EmptySignal {}
