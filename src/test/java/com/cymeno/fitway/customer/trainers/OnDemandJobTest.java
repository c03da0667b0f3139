/*
 * Drives the on-demand screens under Robolectric: the first test opens the class list with the
 * "onDemand" type, follows the first recorded class into the ExoPlayer screen and checks its media
 * item, autoplay and the two entry taps on it. The other two tests write a gender and a weight of
 * 100 into the stored profile through UserWeightDao, build a player screen afterwards, and let
 * about 12 s of scheduled work run before reading the calorie text. Each next screen is taken from
 * the intent the previous one started and built by hand, so no real navigation happens.
 */
package com.cymeno.fitway.customer.trainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.ClubsListActivity;
import com.cymeno.fitway.customer.activities.PlayOnDemandVideoActivity;
import com.cymeno.fitway.customer.activities.PlayOnDemandVideoExoActivity;
import com.cymeno.fitway.customer.activities.ScannedBarcodeActivity;
import com.cymeno.fitway.customer.ble_hr.SensorSelection.SensorSelectionActivity;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import fitway.stub.AppHarness;

/** On-demand classes: a recorded class from the list plays its video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OnDemandJobTest {

    @Test
    public void recordedClassPlaysItsVideo() throws Exception {
        ClubsSession.signIn(true);
        AppHarness.grantPermissions();
        // The "type" extra is what points ClubsListActivity at on-demand classes; the rows checked
        // below come from that listing.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ClubsListActivity.class).putExtra("type", "onDemand");
        ClubsListActivity list = Robolectric.buildActivity(ClubsListActivity.class, open).setup().get();
        // Lets the list's load run before polling for its first row.
        AppHarness.idle(300);
        RecyclerView classes = ClubsSession.waitForRows(list.findViewById(R.id.list_view), 1);
        assertTrue(ClubsSession.texts(classes), ClubsSession.texts(classes).contains("Arjun Mehta") && ClubsSession.texts(classes).contains("30 mins"));
        // The tap only records an intent; the test reads it from the shadow and builds the player
        // activity itself from that same intent.
        classes.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(PlayOnDemandVideoExoActivity.class.getName(), next.getComponent().getClassName());

        PlayOnDemandVideoExoActivity video = Robolectric.buildActivity(PlayOnDemandVideoExoActivity.class, next).setup().get();
        Player player = ((PlayerView) video.findViewById(R.id.videoView)).getPlayer();
        // The URI is read from the player's current media item, so this checks what was actually
        // handed to ExoPlayer, not just what the screen shows.
        assertEquals("https://videos.fitway.test/vod-1.mp4", player.getCurrentMediaItem().playbackProperties.uri.toString());
        // playWhenReady true means playback starts as soon as the media is ready, with no play tap
        // needed.
        assertTrue(player.getPlayWhenReady());

        // The mirror entry opens the mirror's code scan, the heart entry the sensor screen.
        video.findViewById(R.id.thumbnail).performClick();
        Intent scan = Shadows.shadowOf(video).getNextStartedActivity();
        assertEquals(ScannedBarcodeActivity.class.getName(), scan.getComponent().getClassName());
        // The "from" extra carries "onDemand" to the scan screen.
        assertEquals("onDemand", scan.getStringExtra("from"));
        video.findViewById(R.id.playIcon).performClick();
        assertEquals(SensorSelectionActivity.class.getName(), Shadows.shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void heartRateClassCountsCaloriesFromTheProfilesAgeAndWeight() throws Exception {
        ClubsSession.signIn(true);
        UserWeightDao dao = UserWeightDao.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        TextView[] shown = new TextView[2];
        // Runs for gender 1 and 2; shown[gender - 1] puts them at index 0 and 1, and each pass
        // reads the profile back, so the weight of 100 is stored again with the new gender.
        for (int gender = 1; gender <= 2; gender++) {
            UserProfile2 profile = dao.getProfile();
            profile.setGender(gender);
            profile.setWeight(100);
            dao.storeProfile(profile);
            // Both screens stay alive, so the single idle below advances both of them over the
            // same span.
            shown[gender - 1] = Robolectric.buildActivity(PlayOnDemandVideoActivity.class).setup().get().findViewById(R.id.calories);
        }
        // About 11 s at 70 bpm, 100 kg, aged about 30: the project's formula gives 0.7 kcal for
        // him and 1.1 for her (a fixed weight term gave him 0.35, a height term gave her 1.7).
        AppHarness.idle(12000);
        // The count is shown in whole kilocalories: 0.7 and 1.1 both read "1" here, while 0.35 or
        // 1.7, if rounded to the nearest whole number, would read "0" or "2".
        assertEquals("1", shown[0].getText().toString());
        assertEquals("1", shown[1].getText().toString());
    }

    @Test
    public void recordedClassCountsAMansAgeAndWeight() throws Exception {
        ClubsSession.signIn(true);
        UserWeightDao dao = UserWeightDao.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        UserProfile2 man = dao.getProfile();
        man.setGender(1);
        man.setWeight(100);
        dao.storeProfile(man);
        // Built with the default intent, so the screen works from the stored profile alone.
        PlayOnDemandVideoExoActivity video = Robolectric.buildActivity(PlayOnDemandVideoExoActivity.class).setup().get();
        // About 11 s at 70 bpm, 100 kg, aged about 30: 0.7 kcal (a fixed term for his age and
        // weight gave 0.35, his age counted as 0 gave 0.4).
        AppHarness.idle(12000);
        // On this screen the calorie count is in titleText.
        assertEquals("1", ((TextView) video.findViewById(R.id.titleText)).getText().toString());
    }
}
