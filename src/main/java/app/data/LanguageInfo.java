package app.data;

public final class LanguageInfo {
}
