package app.data;

public final class SessionDetails {
}
