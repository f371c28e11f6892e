package compat;

/**
 * The implementation BindingHandler kind 11 holds below API 30; no file calls a member of it.
 */
public final class LegacyImpl {
}
