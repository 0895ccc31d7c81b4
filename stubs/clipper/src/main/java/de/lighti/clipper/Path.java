// Stand-in for de.lighti.clipper (served by no registry): only what 001_com calls.
package de.lighti.clipper;

import java.util.ArrayList;

/**
 * A closed polygon: its vertices in order.
 */
public class Path extends ArrayList<Point.LongPoint> {
    private static final long serialVersionUID = 1L;
}
