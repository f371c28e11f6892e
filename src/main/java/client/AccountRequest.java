package client;

import account.Credentials;

import android.accounts.Account;

import app.auth.NoOptions;

/**
 * A request for an account: the account, its credentials, two names and the options.
 */
public final class AccountRequest {
    public final Account account;
    public final Credentials credentials;
    public final String first;
    public final String second;
    public final NoOptions options;

    public AccountRequest(Account account, Credentials credentials, String first, String second, NoOptions options) {
        this.account = account;
        this.credentials = credentials;
        this.first = first;
        this.second = second;
        this.options = options;
    }
}
