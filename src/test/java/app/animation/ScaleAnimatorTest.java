/*
 * Checks that ScaleAnimator drives the x scale from 0 to 1 over a 500 ms animation and leaves the
 * y scale at 1. It records the x scale on every frame callback, then advances Robolectric's paused
 * main looper past the animation's end.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The chart animator grows the x scale from 0 to 1 and reports each frame. */
@RunWith(RobolectricTestRunner.class)
public class ScaleAnimatorTest {

    @Test
    public void animatesScaleToFull() {
        List<Float> frames = new ArrayList<>();
        ScaleAnimator[] holder = new ScaleAnimator[1];
        // The listener reaches the animator through a one-element array because a lambda cannot
        // read the local it is being assigned to; holder[0] is set before any frame runs, since
        // frames only fire when the looper is idled.
        holder[0] = new ScaleAnimator(animation -> frames.add(holder[0].getScaleX()));
        holder[0].animateX(500);
        // 600 ms of looper time covers the 500 ms duration with slack, so the last frame lands on
        // the end value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertTrue(frames.size() > 1);
        // A smallest recorded value of exactly 0 shows the first frame starts from zero.
        assertEquals(0f, Collections.min(frames), 0f);
        assertEquals(1f, holder[0].getScaleX(), 1e-6f);
        assertEquals(1f, holder[0].getScaleY(), 0f);
    }
}
