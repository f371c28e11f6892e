package account;

/**
 * The credentials part of an AccountRequest.
 */
public class Credentials {
}
