package app.font;

/**
 * Where a font family comes from: a downloadable font request (FontRequest) or font files in the
 * app's resources (FontFamilyInfo).
 */
public interface FontSource {
}
