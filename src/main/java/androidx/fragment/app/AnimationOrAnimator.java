package androidx.fragment.app;

import android.animation.Animator;
import android.view.animation.Animation;

/** A loaded fragment animation: either a view Animation or an Animator. */
public final class AnimationOrAnimator {

    public AnimationOrAnimator(Animation animation) {
    }

    public AnimationOrAnimator(Animator animator) {
    }
}
