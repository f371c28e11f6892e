/*
 * Three encoding choices; the config encoders here pass only DEFAULT.
 */
package app.data;

public enum Encoding {
  DEFAULT, SIGNED, FIXED
}
