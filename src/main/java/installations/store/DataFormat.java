package installations.store;

/**
 * Registration state of the stored installation entry; its ordinal is what the store writes.
 */
public enum DataFormat {
    ATTEMPT_MIGRATION,
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR
}
