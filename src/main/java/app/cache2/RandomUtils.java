/*
 * Gives a random int from min to max inclusive, and returns min when min >= max. For example, (3,
 * 5) calls nextInt(3) and adds 3.
 */
package app.cache2;

import java.util.Random;

public class RandomUtils {
    public static final Random random = new Random();

    public static int randomInRange(int min, int max) {
        if (min >= max) {
            return min;
        }
        return random.nextInt(max - min + 1) + min;
    }
}
