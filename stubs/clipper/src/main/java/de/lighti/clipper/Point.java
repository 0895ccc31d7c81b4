// Stand-in for de.lighti.clipper (served by no registry): only what 001_com calls.
package de.lighti.clipper;

/**
 * A polygon vertex.
 */
public abstract class Point {

    private Point() {
    }

    /**
     * A vertex with integer coordinates.
     */
    public static class LongPoint extends Point {
        private final long x;
        private final long y;
        private final long z;

        public LongPoint(long x, long y) {
            this(x, y, 0);
        }

        public LongPoint(long x, long y, long z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        public long getX() {
            return x;
        }

        public long getY() {
            return y;
        }

        public long getZ() {
            return z;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof LongPoint && ((LongPoint) o).x == x && ((LongPoint) o).y == y;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(x) * 31 + Long.hashCode(y);
        }

        @Override
        public String toString() {
            return "(" + x + "," + y + ")";
        }
    }
}
