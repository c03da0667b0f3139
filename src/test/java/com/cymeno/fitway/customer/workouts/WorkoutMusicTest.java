/*
 * Plays a guided run's music through MediaPlayerService with ShadowMediaPlayer standing in for the
 * platform player. The setup saves one guided run whose folder and file name make the path
 * registered with the shadow, and registers the test on EventBus so titles collects each
 * TitleHolder the service posts. Tests call the service directly and idle the main looper where
 * preparing or seeking completes asynchronously.
 */
package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cymeno.fitway.customer.event.TitleHolder;
import com.cymeno.fitway.customer.model.GuidedWorkout;
import com.cymeno.fitway.customer.services.MediaPlayerService;
import com.cymeno.fitway.customer.session.WorkoutRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Music during a workout: the media service plays the chosen guided run's local audio file,
 * pauses, resumes and stops it, and tells the screens "playing" and "stopped".
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutMusicTest {
    /**
     * Filled on the posting thread by onTitle, in post order; the first and last entries are what
     * the tests check.
     */
    public final List<String> titles = new ArrayList<>();

    @Subscribe
    public void onTitle(TitleHolder holder) {
        titles.add(holder.title);
    }

    @Before
    public void oneGuidedRunWithALocalTrack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject run = new JSONObject().put("id", 1).put("name", "Easy 5k").put("time", 1800000)
                .put("workout_type", "Run").put("level", "Beginner").put("trainer_image", "t1.png")
                .put("trainer_name", "Ravi").put("music_genre", "Pop").put("folder_url", "/sdcard/Music/")
                .put("music_name", "easy5k.mp3");
        // folder_url plus music_name give "/sdcard/Music/easy5k.mp3", the same path registered
        // with the shadow below; without that registration the shadow player would fail to
        // prepare.
        WorkoutRepository.getInstance(context).saveWorkouts(context, new JSONArray().put(run));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Music/easy5k.mp3"),
                new ShadowMediaPlayer.MediaInfo(1800000, 0));
        EventBus.getDefault().register(this);
    }

    @After
    public void off() {
        // Unregistering keeps one test's instance from collecting titles posted during the next.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void guidedRunTrackPlaysPausesAndStops() {
        MediaPlayerService service = Robolectric.setupService(MediaPlayerService.class);
        service.sendCommand(2, 0);
        // Preparation completes on the main looper, so playback and the "playing" title only
        // appear after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.currentItem instanceof GuidedWorkout);
        assertTrue(service.isPlaying());
        assertEquals("playing", titles.get(0));

        service.pause();
        assertFalse(service.isPlaying());
        service.play();
        assertTrue(service.isPlaying());
        service.seekTo(30000);
        shadowOf(Looper.getMainLooper()).idle();
        // The position is allowed to differ from 30000 ms by up to 1000 ms.
        assertEquals(30000, service.player.getCurrentPosition(), 1000);

        service.stopPlayback();
        assertNull(service.player);
        assertEquals("stopped", titles.get(titles.size() - 1));
    }

    @Test
    public void indexOutsideTheListLeavesThePlayerIdle() {
        MediaPlayerService service = Robolectric.setupService(MediaPlayerService.class);
        // Index 5 lies outside the one-item list, so no player is made and no title is posted.
        service.setSource(2, 5);
        assertNull(service.player);
        assertTrue(titles.isEmpty());
    }
}
