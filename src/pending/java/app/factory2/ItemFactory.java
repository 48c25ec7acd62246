package app.factory2;

import a.v.a.a.a.ObjectFactory;

public final class ItemFactory implements ObjectFactory {

  @Override
  public Object create() {
    // Every call returns a new RouterActivityProvider; nothing is cached or reused.
    return new RouterActivityProvider();
  }
}
