// Stand-in for de.lighti.clipper (served by no registry): only what 001_com calls.
package de.lighti.clipper;

import java.util.ArrayList;

/**
 * A list of polygons.
 */
public class Paths extends ArrayList<Path> {
    private static final long serialVersionUID = 1L;
}
