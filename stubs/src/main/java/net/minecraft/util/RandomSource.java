// Stand-in for Minecraft 1.20.1's RandomSource: this project's plain replacement, written from the mod's callers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** A source backed by java.util.Random. */
    static RandomSource create() {
        return create(new Random().nextLong());
    }

    /** A source backed by java.util.Random with the given seed. */
    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }

            public boolean m_188499_() {
                return random.nextBoolean();
            }

            public float m_188501_() {
                return random.nextFloat();
            }

            public double m_188500_() {
                return random.nextDouble();
            }

            public double m_188583_() {
                return random.nextGaussian();
            }
        };
    }

    /** nextInt(bound) */
    int m_188503_(int bound);

    /** nextBoolean */
    boolean m_188499_();

    /** nextFloat */
    float m_188501_();

    /** nextDouble */
    double m_188500_();

    /** nextGaussian */
    double m_188583_();
}
