/*
 * Builds an unstarted animator set that pulses a target, growing it to 1.3 times its size and back
 * in both directions at once; the caller starts it.
 */
package com.fenronix.khbuilib.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.CycleInterpolator
import android.view.animation.DecelerateInterpolator

object AnimationHelper {
    fun translate(
        animationDuration: Long,
        target: Any
    ):AnimatorSet{
        val set = AnimatorSet()
        // Both animators step through the same thirteen values, 1.0 up to 1.30 and back to 1.0, so
        // the target keeps its proportions and ends at its starting size.
        set.playTogether(
            ObjectAnimator.ofFloat(
                target,
                "scaleX",
                1.0f,
                1.05f,
                1.1f,
                1.15f,
                1.20f,
                1.25f,
                1.30f,
                1.25f,
                1.20f,
                1.15f,
                1.1f,
                1.05f,
                1.0f
            ).apply {
                duration = animationDuration
            },
            ObjectAnimator.ofFloat(
                target,
                "scaleY",
                1.0f,
                1.05f,
                1.1f,
                1.15f,
                1.20f,
                1.25f,
                1.30f,
                1.25f,
                1.20f,
                1.15f,
                1.1f,
                1.05f,
                1.0f
            ).apply {
                duration = animationDuration
            }
        )
        // Set on the set, the interpolator is handed to each child, so the pulse slows toward its
        // end.
        set.interpolator = DecelerateInterpolator()
        CycleInterpolator(1000f)
        return set
    }
}
