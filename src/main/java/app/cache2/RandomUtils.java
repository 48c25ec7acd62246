package app.cache2;

import java.util.Random;

public class RandomUtils {
    public static final Random random = new Random();

    public static int randomInRange(int i, int i2) {
        if (i >= i2) {
            return i;
        }
        return random.nextInt(i2 - i + 1) + i;
    }
}
