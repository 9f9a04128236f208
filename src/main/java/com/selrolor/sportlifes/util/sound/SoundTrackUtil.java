package com.selrolor.sportlifes.util.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.selrolor.sportlifes.util.SharedPreferencesUtil;

import java.io.IOException;

//Class represents our soundtrack to run
public class SoundTrackUtil {

    private MediaPlayer track;
    private boolean playable = true;
    private String name;

    //Sound TrackUtil constructor with a given args
    public SoundTrackUtil(Context cont, int resid, String name, boolean looped) {
        // create returns null if the resource cannot be loaded, and the next line then throws.
        track = MediaPlayer.create(cont, resid);
        track.setLooping(looped);
        this.name = name;
    }

    //playing soundTrack
    public void start() {
        // Playback happens only when this preference is true; when it is false, any playing sound
        // is stopped instead.
        if (SharedPreferencesUtil.getEnabledMusic()) {
            //start playing ONLY if track is paused or not started
            if (!track.isPlaying())
                track.start();
        } else {
            stop();
        }
    }

    //force to start playing
    public void forceStart() {
        if (SharedPreferencesUtil.getEnabledMusic()) {
            // Restarts from the beginning if already playing, so repeated calls replay the sound.
            if (track.isPlaying()) {
                track.pause();
                track.seekTo(0);
                track.start();
            } else
                track.start();
        }
    }

    //pausing soundtrack
    public void pause() {
        if (track.isPlaying())
            track.pause();
    }

    //stoping soundTrack
    public void stop() {
        if (track.isPlaying()) {
            track.stop();
            // A stopped player must be prepared again before start can play it.
            try {
                track.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //rewind soundtrack
    public void rewind() {
        // stop prepares the player again, and it only acts while playing.
        stop();
        track.seekTo(0);
        start();
    }

    //if soundtrack is playable
    public boolean isPlayable() {
        return playable;
    }

    //set if soundtrack is playable
    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    //get name from soundtrack
    public String getName() {
        return name;
    }


}
