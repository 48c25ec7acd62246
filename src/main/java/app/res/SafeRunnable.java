/*
 * Runnable whose final run calls execute and prints, rather than rethrows, any Throwable it
 * raises.
 */
package app.res;

public abstract class SafeRunnable implements Runnable {

	@Override
	public final void run() {
		try {
			execute();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public abstract void execute() throws Exception;
}
