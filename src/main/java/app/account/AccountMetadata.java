package app.account;

/**
 * The session's account settings; DeviceSession.reset starts a new, empty one.
 */
public final class AccountMetadata {
}
