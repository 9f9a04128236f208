/*
 * Runs the splash screen, lets two seconds of looper time pass, and checks it finishes and starts
 * the navigation menu. That menu is then built from the captured intent, and the test checks the
 * loaded practices and workouts, the main fragment and the four laid-out dashboard buttons. Last,
 * it draws the window into a PNG; the NATIVE graphics mode makes the drawing produce real pixels.
 */
package com.selrolor.sportlifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import com.selrolor.sportlifes.model.PlayerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start, as the launcher runs it: the splash screen, then the navigation menu's whole start to
 * the main screen, saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashOpensTheMainScreen() throws Exception {
        ActivitySplashScreen splash = Robolectric.buildActivity(ActivitySplashScreen.class).setup().get();
        // The splash starts the menu only after a delay, so the looper must advance in time before
        // the checks.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityNavigationMenu.class.getName(), next.getComponent().getClassName());

        ActivityNavigationMenu menu = AppStart.navigationMenu(next).get();
        // Start is expected to load 197 practices and 2 workouts.
        assertEquals(197, PlayerModel.getPractices().size());
        assertEquals(2, PlayerModel.getWorkouts().size());
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.frame_container_navigation_menu) instanceof FragmentMain);
        for (int id : new int[] {R.id.btn_catalog, R.id.btn_timer, R.id.btn_notepad, R.id.btn_journal}) {
            Button button = (Button) menu.findViewById(id);
            // isShown together with a positive height proves each button is visible and has been
            // laid out.
            assertTrue(button.isShown() && button.getHeight() > 0);
        }

        View root = menu.getWindow().getDecorView();
        // The bitmap matches the window's size. PNG is lossless, so the quality argument of 100
        // has no effect.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // try-with-resources closes the stream, and the target directory must already exist
        // relative to the working directory or opening the file fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
