/*
 * Shows the general settings screen, whose one checkbox switches the app's sound. On create it
 * sets the action bar title and wires the back view to onBackPressed. It then checks the box from
 * the stored music flag. Each later change first saves the new flag and then asks the sound player
 * to recheck the background track.
 */
package com.selrolor.sportlifes;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.selrolor.sportlifes.util.SharedPreferencesUtil;
import com.selrolor.sportlifes.util.ViewUtil;
import com.selrolor.sportlifes.util.sound.SoundPlayerUtil;

/**
 * General settings: sound on or off. Checked means sounds play.
 */
public class ActivityPreference extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference);

        ViewUtil.setViewActionBarActivity(this, getResources().getString(R.string.general_settings_txt));
        getSupportActionBar().getCustomView().findViewById(R.id.back_action_bar).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        CheckBox sound = (CheckBox) findViewById(R.id.preference_sound_check);
        // The state is set before the listener is attached, so this first sync neither saves the
        // flag nor touches playback.
        sound.setChecked(SharedPreferencesUtil.getEnabledMusic());
        sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.saveEnabledMusic(ActivityPreference.this, isChecked);
                // This runs after the save, so the stored flag already holds the new choice when
                // the background track is rechecked.
                SoundPlayerUtil.checkPlayMusic("music_background");
            }
        });
    }
}
