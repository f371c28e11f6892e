package app.registry;

import descriptors.Quirk;

/**
 * The quirk under which XmlConfigLoader runs its work one task at a time (io.AccountStore); a
 * device has it when its quirk list holds it.
 */
public final class OptionalComponent implements Quirk {
}
