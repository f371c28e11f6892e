package app.font;

/**
 * A font family made of font files in the app's resources.
 */
public final class FontFamilyInfo implements FontSource {
    public FontFile[] files;
}
