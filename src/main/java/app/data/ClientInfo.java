package app.data;

public final class ClientInfo {
}
