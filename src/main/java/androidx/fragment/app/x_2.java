package androidx.fragment.app;

import android.animation.Animator;
import android.view.animation.Animation;

/** A loaded fragment animation: either a view Animation or an Animator. */
public final class x_2 {

    public x_2(Animation animation) {
    }

    public x_2(Animator animator) {
    }
}
