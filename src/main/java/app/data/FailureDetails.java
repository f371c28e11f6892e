package app.data;

public final class FailureDetails {
}
