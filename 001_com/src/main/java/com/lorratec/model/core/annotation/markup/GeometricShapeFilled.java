/*
 * Lists the fill modes: none, inside or outside.
 */
package com.lorratec.model.core.annotation.markup;

public enum GeometricShapeFilled {
  NO, INSIDE, OUTSIDE
}
