package app.account;

/**
 * What an unlock of the accounts ended with: code 0 is success; detail goes with code 4.
 */
public final class ResultCode {
    public final int code;
    public final String detail;

    public ResultCode(int code, String detail) {
        this.code = code;
        this.detail = detail;
    }
}
