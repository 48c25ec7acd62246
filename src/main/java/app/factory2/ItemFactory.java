/*
 * Implements ObjectFactory by returning a new RouterActivityProvider on each create call.
 */
package app.factory2;

import app.provider.runtime.factory.base.ObjectFactory;

public final class ItemFactory implements ObjectFactory {

  @Override
  public Object create() {
    return new RouterActivityProvider();
  }
}
