package app.core2;

/** The holder of the current configuration a ConfigComponent is built with. */
public final class ConfigHolder {
}
