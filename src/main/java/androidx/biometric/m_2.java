package androidx.biometric;

/** Shows the prompt of a biometric fragment (posted when the prompt has to wait). */
public final class m_2 implements Runnable {
    public final n_2 fragment;

    public m_2(n_2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.S();
    }
}
