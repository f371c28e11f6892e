/*
 * Chooses and loads the enter or exit animation for a fragment transition. It reads a resource id
 * from the fragment's AnimationInfo, resets the stored ids, and gives up when the container has a
 * LayoutTransition. With no id set, a nonzero transition code picks a built-in open, close or fade
 * animator, and any other code gives -1. The id is then loaded as a view Animation or as an
 * Animator, with fallbacks chosen by resource type; null means no animation.
 */
package app.data;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.R;
import androidx.fragment.app.AnimationInfo;
import androidx.fragment.app.AnimationOrAnimator;
import androidx.fragment.app.Fragment;
import app.proxy.StringTable;

public abstract class FragmentAnimations {
    public static AnimationOrAnimator loadAnimation(
        Context context,
        Fragment fragment,
        boolean enter,
        boolean isPopTransition) {

            int nextAnim;
            AnimationInfo animationInfo = fragment.animationInfo;
            int transit;

            // A fragment without AnimationInfo gets transit 0 and nextAnim 0, so it returns null
            // unless the container check returns first.
            if (animationInfo == null) {
                transit = 0;
            } else {
                transit = animationInfo.nextTransition;
            }

            // Pop transitions read the pop enter and pop exit animations; others enter and exit.
            if (isPopTransition) {
                if (enter) {
                    if (animationInfo != null) {
                        nextAnim = animationInfo.popEnterAnim;
                    } else {
                        nextAnim = 0;
                    }
                } else {
                    if (animationInfo != null) {
                        nextAnim = animationInfo.popExitAnim;
                    } else {
                        nextAnim = 0;
                    }
                }
            } else {
                if (enter) {
                    if (animationInfo != null) {
                        nextAnim = animationInfo.enterAnim;
                    } else {
                        nextAnim = 0;
                    }
                } else {
                    if (animationInfo != null) {
                        nextAnim = animationInfo.exitAnim;
                    } else {
                        nextAnim = 0;
                    }
                }
            }

            // The ids were read into nextAnim above, so resetting them now does not affect this
            // call.
            fragment.setAnimations(0, 0, 0, 0);
            final View container = fragment.container;
            // The tag is cleared only when present; fragment.container is the same view as the
            // local container.
            if (container != null) {
                int visibilityAnimationStartedTag = R.id.visible_removing_fragment_view_tag;
                if (container.getTag(visibilityAnimationStartedTag) != null) {
                    fragment.container.setTag(visibilityAnimationStartedTag, null);
                }
            }

            // Any LayoutTransition on the container makes the method return null, even when
            // nextAnim is set; the reset above has still happened.
            if (fragment.container != null && fragment.container.getLayoutTransition() != null) {
                return null;
            }

            // The transition code is used only when no explicit id was set. Example: transit 4097
            // with enter true picks fragment_open_enter, and 8194 with enter false picks
            // fragment_close_exit.
            if (nextAnim == 0 && transit != 0) {
                if (transit == 4097) {
                    nextAnim = enter
                        ? R.animator.fragment_open_enter
                        : R.animator.fragment_open_exit;
                } else if (transit == 8194) {
                    nextAnim = enter
                        ? R.animator.fragment_close_enter
                        : R.animator.fragment_close_exit;
                } else if (transit == 4099) {
                    nextAnim = enter
                        ? R.animator.fragment_fade_enter
                        : R.animator.fragment_fade_exit;
                } else {
                    // -1 is nonzero, so an unknown code still goes on to the resource lookup
                    // below.
                    nextAnim = -1;
                }
            }

            if (nextAnim == 0) {
                return null;
            } else {
                // When the type name equals the StringTable entry, AnimationUtils is tried before
                // AnimatorInflater, and failures are handled differently.
                String resourceTypeName = context.getResources().getResourceTypeName(nextAnim);
                boolean isAnim = StringTable.get(7058).equals(resourceTypeName);
                boolean successfullyLoadedAnim = false;
                if (isAnim) {
                    try {
                        Animation loadedAnim = AnimationUtils.loadAnimation(context, nextAnim);
                        if (loadedAnim != null) {
                            return new AnimationOrAnimator(loadedAnim);
                        }
                        // Reached only when loadAnimation returned null; the flag then skips the
                        // Animator attempt, and the method returns null.
                        successfullyLoadedAnim = true;
                    } catch (Resources.NotFoundException e) {
                        // A missing resource is rethrown. Any other RuntimeException leaves the
                        // flag false, so the Animator path runs next.
                        throw e;
                    } catch (RuntimeException ignored) {
                    }
                }
                if (!successfullyLoadedAnim) {
                    try {
                        Animator animator = AnimatorInflater.loadAnimator(context, nextAnim);
                        if (animator != null) {
                            return new AnimationOrAnimator(animator);
                        }
                    } catch (RuntimeException e) {
                        // For the animation type the Animator failure is rethrown; for other types
                        // the id is retried as an Animation, and that attempt's exceptions
                        // propagate.
                        if (isAnim) {
                            throw e;
                        }
                        Animation loadedAnim = AnimationUtils.loadAnimation(context, nextAnim);
                        if (loadedAnim != null) {
                            return new AnimationOrAnimator(loadedAnim);
                        }
                    }
                }
            }
            // Reached when every attempt yielded null without throwing.
            return null;
    }
}
