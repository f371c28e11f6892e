package app.data;

public final class UserInfo {
}
