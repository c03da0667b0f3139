/*
 * Animates two scale factors from 0 to 1 over a given duration and easing. ObjectAnimator finds
 * setPhaseX or setPhaseY from the property name it is given and calls it on each frame. The
 * listener passed to the constructor is added to every animator started here, so it can read the
 * current values through getScaleX and getScaleY.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.github.mikephil.charting.animation.Easing;

public class ScaleAnimator {

    /**
     * Both start at 1, so an axis that is never animated reads as full scale, and animating one
     * axis leaves the other unchanged.
     */
    protected float scaleX = 1f;
    protected float scaleY = 1f;
    private ValueAnimator.AnimatorUpdateListener updateListener;

    public ScaleAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.updateListener = listener;
    }

    private ObjectAnimator createPhaseXAnimator(int duration, Easing.EasingFunction interpolator) {
        // The name "phaseX" must match the setter setPhaseX, which ObjectAnimator looks up by that
        // name.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phaseX", 0f, 1f);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        return animator;
    }

    private ObjectAnimator createPhaseYAnimator(int duration, Easing.EasingFunction interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "phaseY", 0f, 1f);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        return animator;
    }

    public void animateX(int duration) {
        // Without an easing, the value rises linearly.
        this.animateX(duration, Easing.Linear);
    }

    public void animateX(int duration, Easing.EasingFunction interpolator) {
        // Each call makes a new animator, and one that is still running is not stopped, so both
        // keep setting scaleX.
        ObjectAnimator animator = this.createPhaseXAnimator(duration, interpolator);
        animator.addUpdateListener(this.updateListener);
        animator.start();
    }

    public void animateY(int duration) {
        this.animateY(duration, Easing.Linear);
    }

    public void animateY(int duration, Easing.EasingFunction interpolator) {
        ObjectAnimator animator = this.createPhaseYAnimator(duration, interpolator);
        animator.addUpdateListener(this.updateListener);
        animator.start();
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    /** Property setter the phaseX animator drives; the value is the x scale. */
    public void setPhaseX(float phase) {
        this.scaleX = phase;
    }

    /** Property setter the phaseY animator drives; the value is the y scale. */
    public void setPhaseY(float phase) {
        this.scaleY = phase;
    }

}
