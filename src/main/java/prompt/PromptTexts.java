package prompt;

/** The string resources of a biometric prompt; 0 leaves a text out. */
public final class PromptTexts {
    public final int titleRes;
    public final int subtitleRes;
    public final int descriptionRes;
    public final int negativeTextRes;

    public PromptTexts(int titleRes, int subtitleRes, int descriptionRes, int negativeTextRes) {
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.descriptionRes = descriptionRes;
        this.negativeTextRes = negativeTextRes;
    }
}
