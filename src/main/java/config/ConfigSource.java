package config;

/** The source a ConfigComponent reads its configuration from. */
public interface ConfigSource {
}
