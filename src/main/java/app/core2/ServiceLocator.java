package app.core2;

/**
 * The type under which the component runtime hands out other components; InstallationIdStore's
 * component names it as a dependency.
 */
public interface ServiceLocator {
}
