/*
 * Returns the first int of a Random seeded with the current millisecond time, so calls within the
 * same millisecond return the same value.
 */
package cn.com.syvodor.bean;

import java.util.Random;

public class RandomSeed {
    public static int nextRandom() {
        return new Random(System.currentTimeMillis()).nextInt();
    }
}
