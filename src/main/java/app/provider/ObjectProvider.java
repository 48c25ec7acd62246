package app.provider;

import app.provider.runtime.factory.base.ObjectFactory;

/**
 * Returns a new GarmeDorLauncher on every create call.
 */
public final class ObjectProvider implements ObjectFactory {
  @Override public Object create() {
    return new GarmeDorLauncher();
  }
}
