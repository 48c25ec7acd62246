/*
 * Callback with deliver, which receives an ObservableHolder for the model type, and a no-argument
 * complete.
 */
package app.loader.source;

public interface LoadCallback<MODEL> {

	void deliver(ObservableHolder<MODEL> holder);

	void complete();
}
