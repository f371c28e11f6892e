package com.google.android.material.behavior;

/**
 * Swipe-to-dismiss settings (Material): where in the swipe, as fractions of the view width, the
 * view starts and ends fading, and which directions dismiss it (0 = either).
 */
public class SwipeDismissBehavior {
    public float alphaStartSwipeDistance;
    public float alphaEndSwipeDistance;
    public int swipeDirection;
}
