package app.proxy;

/**
 * Has no members, so it carries no state or behaviour of its own.
 */
public class Placeholder {

}
