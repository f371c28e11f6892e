package app.data;

/**
 * A scanned code as text: the label to show and the text read.
 */
public final class ScanResult {
    public final String label;
    public final String text;

    public ScanResult(String label, String text) {
        this.label = label;
        this.text = text;
    }
}
