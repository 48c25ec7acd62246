/*
 * Packs two ints into one long with high in the upper 32 bits; masking low keeps its sign bits
 * from overwriting them.
 */
package app.util;

import java.util.Random;

public class LongId {
  public static final Random RANDOM = new Random(System.currentTimeMillis());

  public long value;

  public LongId(int high, int low) {
    this.value = ((long) high << 32) | (low & 0xFFFFFFFFL);
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
