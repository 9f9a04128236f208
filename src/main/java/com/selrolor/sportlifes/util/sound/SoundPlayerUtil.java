package com.selrolor.sportlifes.util.sound;

import android.content.Context;

import java.util.ArrayList;

/**
 * This class is controlling or organising SoundTrack class
 */
public class SoundPlayerUtil {
    //soundtrracks ArrayList
    private static ArrayList<SoundTrackUtil> tracks = new ArrayList<SoundTrackUtil>();

    //Add new soundTrack to tracks ArrayList
    public static void addTrack(Context c, int resid, String name, boolean looped) {
        // Duplicate names are allowed; later duplicates can never be found by name.
        SoundTrackUtil track = new SoundTrackUtil(c, resid, name, looped);
        tracks.add(track);
    }

    //Get SoundTrackClass by String of name
    public static SoundTrackUtil getTrackByName(String name) {

        SoundTrackUtil t = null;

        for (SoundTrackUtil a : tracks) {
            // Matches by reference first so a null name finds a track whose name is null;
            // otherwise compares by equals, and the first match in insertion order wins.
            if (a.getName() == name || (name != null && name.equals(a.getName()))) {
                t = a;
                break;
            }
        }

        // Returns null when no track has the name, so callers that dereference the result throw.
        return t;
    }

    //Play all tracks from non set to "unplayable"
    public static void playAll() {
        for (SoundTrackUtil a : tracks) {
            // Tracks marked unplayable are skipped here but stopAll still stops them.
            if (a.isPlayable()) {
                a.start();
            }
        }
    }

    //Stop a sound by set its name
    public static void stopSound(String name) {
        SoundTrackUtil soundTrack = SoundPlayerUtil.getTrackByName(name);
        soundTrack.stop();
    }

    //Stop all tracks playing
    public static void stopAll() {
        for (SoundTrackUtil a : tracks) {
            a.stop();
        }
    }

    //Play the Sound of given name
    public static void checkPlayMusic(String name) {
        SoundTrackUtil soundTrack = SoundPlayerUtil.getTrackByName(name);
        soundTrack.start();
    }

}
