/*
 * Runs a countdown timer screen. The install button opens a time picker, and the chosen hours and
 * minutes become the countdown length. A CountDownTimer then rewrites a remaining-time text and an
 * elapsed-time text on every tick while the circle view animates the same interval. Pause cancels
 * the timer and pauses the circle, and resume builds a new timer from the last remaining millis.
 * When the countdown ends, the remaining text alternates between two animations that restart each
 * other while flagPause is true, and a repeating vibration and the default alarm ringtone run
 * until stop or onPause cancels them. Views are bound in onCreateView, which must run before any
 * listener fires.
 */
package com.selrolor.sportlifes;

import android.app.TimePickerDialog;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.selrolor.sportlifes.dialog.TimePickerFragment;
import com.selrolor.sportlifes.util.FontUtil;
import com.selrolor.sportlifes.util.sound.SoundPlayerUtil;
import com.selrolor.sportlifes.view.CircleTimerView;

import java.util.concurrent.TimeUnit;

public class FragmentTimer extends Fragment implements View.OnClickListener {

    private static final int MILLIS_PER_SECOND = 1000;
    /**
     * Hours, minutes and seconds, each padded to two digits, for example 01:05:09.
     */
    private static final String FORMAT = "%02d:%02d:%02d";

    private Button install_timer_btn;
    private Button pause_timer_btn;
    private Button stop_timer_btn;
    private TextView time_left_txt;
    private TextView time_begin_txt;
    private LinearLayout linear_layout_button;

    private RingtoneManager mRingtoneManager;
    private CircleTimerView circle_timer_view;
    private Animation anim_time_left_txt_down;
    private Animation anim_time_left_txt_up;
    private Vibrator vibrator;
    private Ringtone ringtone;
    private CountDownTimer timer;
    /**
     * Remaining millis from the latest tick; the resume branch of the pause button restarts the
     * countdown from this value.
     */
    private long millisLeft;
    /**
     * Keeps the two text animations chaining each other while true; it is always set to true
     * before either animation is first started, so the listeners never read it unset.
     */
    private Boolean flagPause;
    /**
     * Total countdown length in milliseconds from the picker; it stays the same across pause and
     * resume, so elapsed time is always measured from it.
     */
    private int timeBegin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.fragment_timer, container, false);

        // RingtoneManager
        mRingtoneManager = new RingtoneManager(getActivity());
        circle_timer_view = (CircleTimerView)rootView.findViewById(R.id.circle_timer_view);
        install_timer_btn = (Button)rootView.findViewById(R.id.install_timer_btn);
        pause_timer_btn = (Button)rootView.findViewById(R.id.pause_timer_btn);
        stop_timer_btn = (Button)rootView.findViewById(R.id.stop_timer_btn);
        time_left_txt = (TextView)rootView.findViewById(R.id.time_left_txt);
        time_begin_txt = (TextView)rootView.findViewById(R.id.time_begin_txt);

        linear_layout_button = (LinearLayout)rootView.findViewById(R.id.linear_layout_button);

        anim_time_left_txt_down = AnimationUtils.loadAnimation(getActivity(),R.anim.anim_timer_time_left_txt_down);
        anim_time_left_txt_down.setAnimationListener(animationTimeLeftTxtDownListener);

        anim_time_left_txt_up = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_timer_time_left_txt_up);
        anim_time_left_txt_up.setAnimationListener(animationTimeLeftTxtUpListener);

        linear_layout_button.setVisibility(View.GONE);
        time_left_txt.setVisibility(View.GONE);
        time_begin_txt.setVisibility(View.GONE);
        circle_timer_view.stopIntervalAnimation();

        install_timer_btn.setOnClickListener(this);
        pause_timer_btn.setOnClickListener(this);
        stop_timer_btn.setOnClickListener(this);

        FontUtil.onLoadFontToButton(getActivity().getApplicationContext(), install_timer_btn, "Neuropol.ttf");
        FontUtil.onLoadFontToButton(getActivity().getApplicationContext(), pause_timer_btn, "Neuropol.ttf");
        FontUtil.onLoadFontToButton(getActivity().getApplicationContext(), stop_timer_btn, "Neuropol.ttf");
        FontUtil.onLoadFontToTextView(getActivity().getApplicationContext(), time_left_txt, "Usuzi.ttf");
        FontUtil.onLoadFontToTextView(getActivity().getApplicationContext(), time_begin_txt, "Usuzi.ttf");

        return rootView;
    }

    TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener(){
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            linear_layout_button.setVisibility(View.VISIBLE);
            install_timer_btn.setVisibility(View.GONE);
            time_left_txt.setVisibility(View.VISIBLE);
            time_begin_txt.setVisibility(View.VISIBLE);
            pause_timer_btn.setVisibility(View.VISIBLE);
            stop_timer_btn.setVisibility(View.VISIBLE);

            time_left_txt.setTextColor(getResources().getColor(R.color.colorBackgroundItem));

            // Picking 1 hour 30 minutes gives (60 + 30) * 60 * 1000 = 5,400,000 ms; the largest
            // pick, 23:59, is about 86.3 million ms and fits in an int.
            timeBegin = (hourOfDay*60 + minute)* 60 * MILLIS_PER_SECOND;
            showTimer(timeBegin);

            // The circle gets the same length as the countdown so its animation spans the whole
            // interval.
            circle_timer_view.setIntervalTime(timeBegin);
            circle_timer_view.startIntervalAnimation();
        }
    };

    Animation.AnimationListener animationTimeLeftTxtDownListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // While flagPause is true, the end of each animation starts the other one, so the text
            // keeps alternating; setting it false ends the loop.
            if(flagPause){
                time_left_txt.startAnimation(anim_time_left_txt_up);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation){
        }
    };

    Animation.AnimationListener animationTimeLeftTxtUpListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if(flagPause){
                time_left_txt.startAnimation(anim_time_left_txt_down);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.install_timer_btn:
                // The picker reports back through mTimeSetListener, which starts the countdown.
                DialogFragment newFragment = new TimePickerFragment(mTimeSetListener);
                newFragment.show(getActivity().getSupportFragmentManager(), "timePicker");
                SoundPlayerUtil.checkPlayMusic("sound_popup_show");
                break;
            case R.id.stop_timer_btn:

                // Vibration and ringtone are created only when a countdown finishes, so both may
                // still be null here.
                if(vibrator!=null) vibrator.cancel();
                if(ringtone!=null) ringtone.stop();

                pause_timer_btn.setText(getResources().getString(R.string.fragment_timer_pause_time_btn));
                flagPause = false;
                time_left_txt.clearAnimation();

                linear_layout_button.setVisibility(View.GONE);
                time_left_txt.setVisibility(View.GONE);
                time_begin_txt.setVisibility(View.GONE);
                install_timer_btn.setVisibility(View.VISIBLE);
                circle_timer_view.stopIntervalAnimation();

                // The stop button is shown only after a time was set, and by then showTimer has
                // created timer.
                timer.cancel();
                break;
            case R.id.pause_timer_btn:
                // The circle view's mAnimate flag tells whether the countdown is running; false
                // means it is paused, so this branch resumes.
                if(!circle_timer_view.mAnimate){
                    pause_timer_btn.setText(getResources().getString(R.string.fragment_timer_pause_time_btn));
                    flagPause = false;
                    time_left_txt.clearAnimation();
                    // Resuming builds a new CountDownTimer from millisLeft. timeBegin is
                    // unchanged, so the elapsed display continues from where it stopped.
                    showTimer((int)millisLeft);
                    circle_timer_view.startIntervalAnimation();
                } else {
                    pause_timer_btn.setText(getResources().getString(R.string.fragment_timer_play_time_btn));
                    flagPause = true;
                    time_left_txt.startAnimation(anim_time_left_txt_down);
                    timer.cancel();
                    circle_timer_view.pauseIntervalAnimation();
                }
                break;
        }
        // Runs after every button, so the picker button plays both the popup sound and this click
        // sound.
        SoundPlayerUtil.checkPlayMusic("sound_click_all");
    }

    private void showTimer(int countdownMillis) {

        // Cancels any earlier countdown so that only one timer writes to the views.
        if(timer!=null) timer.cancel();

        // The second argument requests a tick every millisecond; each tick also plays the tick
        // sound.
        timer = new CountDownTimer(countdownMillis, 1){
            @Override
            public void onTick(long millisUntilFinished) {
                millisLeft = millisUntilFinished;
                // For 3,725,000 ms: 1 hour, 62 - 60 = 2 minutes, 3725 - 3720 = 5 seconds, giving
                // 01:02:05.
                time_left_txt.setText(String.format(FORMAT,
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

                // The added second keeps the two texts in step: with timeBegin 60,000 and 59,400
                // left, the remaining text shows 00:00:59 and elapsed is 60,000 - 59,400 + 1,000 =
                // 1,600 ms, shown as 00:00:01.
                long elapsed = timeBegin - millisUntilFinished + MILLIS_PER_SECOND;
                time_begin_txt.setText(String.format(FORMAT,
                        TimeUnit.MILLISECONDS.toHours(elapsed),
                        TimeUnit.MILLISECONDS.toMinutes(elapsed) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(elapsed)),
                        TimeUnit.MILLISECONDS.toSeconds(elapsed) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsed))));
                SoundPlayerUtil.checkPlayMusic("sound_tick_timer");
            }

            @Override
            public void onFinish() {
                // Hiding pause leaves stop as the only button, and stop is what silences the
                // alarm.
                pause_timer_btn.setVisibility(View.GONE);

                circle_timer_view.stopIntervalAnimation();
                flagPause = true;
                time_left_txt.setTextColor(getResources().getColor(R.color.colorBackgroundSelectItem));
                time_left_txt.startAnimation(anim_time_left_txt_down);

                vibrator = (Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                long[] pattern = {0, 100, 1000, 300, 200, 100, 500, 200, 100};
                // Repeat index 0 loops the whole pattern until cancel is called from stop or
                // onPause.
                vibrator.vibrate(pattern, 0);
                Uri ringURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                ringtone  = mRingtoneManager.getRingtone(getActivity(), ringURI);
                ringtone.play();
                SoundPlayerUtil.checkPlayMusic("sound_tick_timer");
            }
        }.start();

    }

    @Override
    public void onPause(){
        // Silences a finished alarm when the fragment leaves the foreground; a running countdown
        // is not cancelled here.
        if(vibrator!=null) vibrator.cancel();
        if(ringtone!=null) ringtone.stop();
        super.onPause();
    }

    @Override
    public void onDestroyView(){
        // A countdown still running when the screen is left ends with the views it updates.
        if(timer!=null) timer.cancel();
        super.onDestroyView();
    }
}
