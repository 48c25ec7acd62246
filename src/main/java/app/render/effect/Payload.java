package app.render.effect;

/**
 * Declares no methods; GroupLayer keeps one in its payload field.
 */
public interface Payload {

}
