/*
 * Drives the countdown timer screen in one activity: it opens the timer from the navigation menu
 * and sets durations through the time picker dialog. It then moves the main looper's clock to
 * check the remaining and elapsed texts, the circle's arc, pause, resume and stop, and the
 * vibration at the end. The helpers read views from the shared menu field, so the test sets it
 * first.
 */
package com.selrolor.sportlifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selrolor.sportlifes.view.CircleTimerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The countdown timer.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {

    /**
     * Set once by the test from its activity controller; text, visibility, arc and pick all look
     * views up through it and fail if it is still null.
     */
    private ActivityNavigationMenu menu;

    private String text(int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return menu.findViewById(id).getVisibility();
    }

    /** The sweep of the arc the circle draws now. */
    private float arc() {
        // Draws the circle onto a throwaway 100x100 bitmap and reads the sweep of the first arc
        // the canvas recorded, or 0 when no arc was drawn.
        CircleTimerView circle = (CircleTimerView) menu.findViewById(R.id.circle_timer_view);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        circle.draw(canvas);
        return shadowOf(canvas).getArcPaintHistoryCount() == 0 ? 0 : shadowOf(canvas).getDrawnArc(0).sweepAngle;
    }

    /**
     * Clicks the install button and idles so the dialog is shown. It then takes the latest dialog,
     * sets the time and confirms. The last idle lets the countdown start before the caller moves
     * the clock.
     */
    private void pick(int hours, int minutes) {
        menu.findViewById(R.id.install_timer_btn).performClick();
        ShadowLooper.idleMainLooper();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hours, minutes);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void countsDownPausesResumesStopsAndRingsAtTheEnd() {
        // The controller is kept so the activity can later be paused and resumed to check the
        // vibration.
        ActivityController<ActivityNavigationMenu> controller = AppStart.navigationMenu(null);
        menu = controller.get();
        menu.findViewById(R.id.btn_timer).performClick();
        // Runs the fragment transaction now so the timer's views exist before they are looked up.
        menu.getSupportFragmentManager().executePendingTransactions();
        assertEquals(View.GONE, visibility(R.id.linear_layout_button));

        // Frames come only as the clock moves, as on a phone: the host otherwise runs each frame
        // at once and the end's blinking, which lasts until Stop, would never let time pass.
        ShadowChoreographer.setPaused(true);
        pick(0, 2);
        assertEquals(View.GONE, visibility(R.id.install_timer_btn));
        assertEquals(View.VISIBLE, visibility(R.id.linear_layout_button));
        // After 30 of 120 seconds, 90 remain, and the arc is a quarter of 360 degrees, 90.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("00:01:30", text(R.id.time_left_txt));
        assertEquals("00:00:31", text(R.id.time_begin_txt));
        assertEquals(90f, arc(), 1f);

        // Pausing switches the button to its play label and animates the remaining text; 20 paused
        // seconds change neither the text nor the arc.
        menu.findViewById(R.id.pause_timer_btn).performClick();
        assertEquals(menu.getString(R.string.fragment_timer_play_time_btn), ((Button) menu.findViewById(R.id.pause_timer_btn)).getText());
        assertNotNull(menu.findViewById(R.id.time_left_txt).getAnimation());
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals("00:01:30", text(R.id.time_left_txt));
        assertEquals(90f, arc(), 1f);

        menu.findViewById(R.id.pause_timer_btn).performClick();
        assertEquals(menu.getString(R.string.fragment_timer_pause_time_btn), ((Button) menu.findViewById(R.id.pause_timer_btn)).getText());
        // After the resume, 30 + 29.5 + 0.5 = 60 seconds have run. The elapsed text reaches a
        // minute first; the remaining text and the 180 degree half circle follow after the last
        // half second.
        ShadowLooper.idleMainLooper(29500, TimeUnit.MILLISECONDS);
        assertEquals("00:01:00", text(R.id.time_begin_txt));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("00:01:00", text(R.id.time_left_txt));
        assertEquals(180f, arc(), 1f);

        // Stop hides the remaining text, brings back the install button and clears the arc; ten
        // more seconds must not restart anything.
        menu.findViewById(R.id.stop_timer_btn).performClick();
        assertEquals(View.GONE, visibility(R.id.time_left_txt));
        assertEquals(View.VISIBLE, visibility(R.id.install_timer_btn));
        assertEquals(0f, arc(), 0f);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, visibility(R.id.install_timer_btn));

        // A one minute countdown run for 61 seconds vibrates with a repeat index of 0, so the
        // pattern loops from its start. It hides pause, and the text still animates five seconds
        // later.
        pick(0, 1);
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        Vibrator vibrator = (Vibrator) menu.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(0, shadowOf(vibrator).getRepeat());
        assertEquals(View.GONE, visibility(R.id.pause_timer_btn));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNotNull(menu.findViewById(R.id.time_left_txt).getAnimation());

        // Pausing the activity must stop the looping vibration.
        controller.pause();
        assertFalse(shadowOf(vibrator).isVibrating());

        // A countdown left running when the user goes back to the main screen rings no more.
        controller.resume();
        menu.findViewById(R.id.stop_timer_btn).performClick();
        pick(0, 1);
        menu.onBackPressed();
        menu.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertFalse(shadowOf(vibrator).isVibrating());
    }
}
