package client;

import account.Credentials;

import android.accounts.Account;

import app.auth.NoOptions;

/**
 * A request for an account: the account, its credentials and the options (made with two names too).
 */
public final class AccountRequest {
    public final Account account;
    public final Credentials credentials;
    public final NoOptions options;

    public AccountRequest(Account account, Credentials credentials, String first, String second, NoOptions options) {
        this.account = account;
        this.credentials = credentials;
        this.options = options;
    }
}
