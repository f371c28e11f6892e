package androidx.biometric;

/** Shows the prompt of a biometric fragment (posted when the prompt has to wait). */
public final class ShowPromptForAuthenticationRunnable implements Runnable {
    public final BiometricFragment fragment;

    public ShowPromptForAuthenticationRunnable(BiometricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.showPromptForAuthentication();
    }
}
