package compat;

/**
 * The implementation BindingHandler kind 11 holds on API 30 and above; no file calls a member of
 * it.
 */
public final class Api30Impl {
}
