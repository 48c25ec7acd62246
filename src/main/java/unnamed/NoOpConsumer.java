/*
 * Consumer that discards StringResponse values; ZERO and ONE are shared instances for kinds 0 and
 * 1, which behave the same.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import app.network.response.StringResponse;

public final class NoOpConsumer<T> implements Consumer {
  public static final NoOpConsumer ONE = new NoOpConsumer(1);
  public static final NoOpConsumer ZERO = new NoOpConsumer(0);
  public final int kind;

  public NoOpConsumer(int kind) {
    this.kind = kind;
  }

  @Override
  public final void accept(Object value) {
    int i = this.kind;
    if (i == 0) {
      // The cast still runs, so a non-null value of another type throws ClassCastException.
      StringResponse response = (StringResponse) value;
    } else if (i == 1) {
      StringResponse response = (StringResponse) value;
    } else {
      throw null;
    }
  }
}
