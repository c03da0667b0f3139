package com.cymeno.fitway.customer.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.cymeno.fitway.customer.event.TitleHolder;
import com.cymeno.fitway.customer.model.ListItem;
import com.cymeno.fitway.customer.session.WorkoutRepository;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Plays the audio of a guided workout (type 2) or a mindfulness item (any other type) from the
 * workout repository, in a bound service so that playback outlives the screen that started it.
 * The track's data (folder url + music name) is the source. "playing" and "stopped" are posted as
 * {@link TitleHolder} events.
 */
public class MediaPlayerService extends Service {

    private final IBinder binder = new LocalBinder();
    /** The player of the current track; null until a source is set and after stop. */
    public MediaPlayer player;
    /** The track last chosen through setSource. */
    public ListItem item;
    /** The track now loaded in the player; null when stopped. */
    public ListItem currentItem;

    public class LocalBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Picks the track at index of the guided workouts (type 2) or mindfulness items and starts it.
     * An index outside the list leaves the player as it is.
     */
    public void setSource(int type, int index) {
        WorkoutRepository repository = WorkoutRepository.getInstance(getApplicationContext());
        List<? extends ListItem> items = type == 2 ? repository.getWorkouts() : repository.getPrograms();
        if (items == null || index < 0 || index >= items.size()) return;
        item = items.get(index);
        start(item);
    }

    /** Commands from the exercise screen: the type and index of the track to play. */
    public void sendCommand(int type, int index) {
        setSource(type, index);
    }

    private void start(ListItem track) {
        release();
        player = new MediaPlayer();
        currentItem = track;
        try {
            player.setDataSource(track.getData());
            player.setOnPreparedListener(mp -> {
                mp.start();
                EventBus.getDefault().post(new TitleHolder("playing", 0));
            });
            player.setOnCompletionListener(mp -> stop());
            player.prepareAsync();
        } catch (Exception e) {
            Log.e("MediaPlayerService", "cannot play " + track.getData(), e);
            stop();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void play() {
        if (player != null) player.start();
    }

    public void pause() {
        if (player != null && player.isPlaying()) player.pause();
    }

    public void seekTo(int milliseconds) {
        if (player != null) player.seekTo(milliseconds);
    }

    public void stop() {
        release();
        EventBus.getDefault().post(new TitleHolder("stopped", 0));
    }

    public void stopPlayback() {
        stop();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        currentItem = null;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
