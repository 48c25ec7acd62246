package lib.core.hybrid.function;

/**
 * A step of the web container that takes two values, written as a lambda.
 */
public interface JsCallback<A, B> {

    void invoke(A first, B second);
}
