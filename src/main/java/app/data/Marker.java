/*
 * Declares an empty annotation type with no elements and no values.
 */
package app.data;

public @interface Marker {
}
