/*
 * Checks the anatomy pager and the exercise description page end to end under Robolectric,
 * starting from the navigation menu and the catalog. The first test taps muscle groups and an
 * exercise on the front page, then checks the extras that carry that exercise and the back
 * button's intent. The second follows such an intent into the description page and checks its
 * text, image and web link, both with a network and without one. It also toggles the favourite
 * star, whose state survives a fresh launch through a stored file.
 */
package com.selrolor.sportlifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrolor.sportlifes.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The anatomy pages and the exercise description.
 */
@RunWith(RobolectricTestRunner.class)
public class AnatomyAndDescriptionTest {

    /**
     * Reaches the anatomy screen the way a user would, through catalog group 1, child 0. It then
     * builds that activity from the intent the tap started.
     */
    private static ActivityAnatomyBodyViewPager openAnatomy() {
        ActivityNavigationMenu menu = AppStart.navigationMenu();
        Intent intent = CatalogTest.tapChild(menu, CatalogTest.openCatalog(menu), 1, 0);
        ActivityAnatomyBodyViewPager anatomy = Robolectric.buildActivity(ActivityAnatomyBodyViewPager.class, intent).setup().get();
        // Lets work queued on the main looper run before the tests read the lists.
        ShadowLooper.idleMainLooper();
        return anatomy;
    }

    @Test
    public void frontAndRearListTheirGroupsAndATapOpensTheExercise() {
        ActivityAnatomyBodyViewPager anatomy = openAnatomy();
        ListView frontImages = (ListView) anatomy.findViewById(R.id.anatomy_body_before_list_image);
        ListView frontExercises = (ListView) anatomy.findViewById(R.id.anatomy_body_before_list_description);
        ListView rearExercises = (ListView) anatomy.findViewById(R.id.anatomy_body_rear_list_description);
        TextView frontName = (TextView) anatomy.findViewById(R.id.anatomy_body_before_name_praxis);
        // The front page has nine body-part images. It opens on Neck with five exercises, while
        // the rear page opens on Trapezius with eleven.
        assertEquals(9, frontImages.getAdapter().getCount());
        assertEquals("Neck", frontName.getText().toString());
        assertEquals(5, frontExercises.getAdapter().getCount());
        assertEquals("Trapezius", ((TextView) anatomy.findViewById(R.id.anatomy_body_rear_name_praxis)).getText().toString());
        assertEquals(11, rearExercises.getAdapter().getCount());

        // Position 3 is Chest, whose list replaces Neck's and grows it from 5 to 18 rows.
        frontImages.performItemClick(null, 3, 3);
        assertEquals("Chest", frontName.getText().toString());
        assertEquals(18, frontExercises.getAdapter().getCount());
        // Each image row is a list whose third entry is a selection flag stored as a string, so
        // only the tapped row reads "true".
        assertEquals("true", ((java.util.List<?>) frontImages.getAdapter().getItem(3)).get(2));
        assertEquals("false", ((java.util.List<?>) frontImages.getAdapter().getItem(0)).get(2));

        // Taps the third chest exercise, at position 2. The extras below carry its name, the
        // resource array prefix, the position as a string and the group name.
        frontExercises.performItemClick(null, 2, 2);
        Intent exercise = shadowOf(anatomy).getNextStartedActivity();
        assertEquals(ActivityDescriptionPractice.class.getName(), exercise.getComponent().getClassName());
        assertEquals("Chest exercise 3", exercise.getStringExtra("mainText"));
        assertEquals("txt_chest", exercise.getStringExtra("childName"));
        assertEquals("2", exercise.getStringExtra("childPosition"));
        assertEquals("Chest", exercise.getStringExtra("namePraxisRu"));
        // The link matches a web search for the exercise name, with its spaces written as plus
        // signs.
        assertEquals("https://www.google.com/search?q=Chest+exercise+3", exercise.getStringExtra("urlText"));

        // The back view starts the navigation menu with a position extra of 1.
        anatomy.getActionBar().getCustomView().findViewById(R.id.back_action_bar).performClick();
        Intent back = shadowOf(anatomy).getNextStartedActivity();
        assertEquals(ActivityNavigationMenu.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("position", -1));
    }

    @Test
    public void descriptionShowsTheExerciseLinksAndKeepsTheFavouriteStar() {
        ActivityAnatomyBodyViewPager anatomy = openAnatomy();
        ((ListView) anatomy.findViewById(R.id.anatomy_body_rear_list_description)).performItemClick(null, 1, 1);
        // Rear list position 1 is the second trapezius exercise.
        Intent intent = shadowOf(anatomy).getNextStartedActivity();

        ActivityDescriptionPractice page = Robolectric.buildActivity(ActivityDescriptionPractice.class, intent).setup().get();
        // The title shows the name in upper case, while the muscles text starts with the same name
        // in its original case.
        assertEquals("TRAPEZIUS EXERCISE 2", ((TextView) page.findViewById(R.id.tv_description_praxis_main)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tv_description_muscles)).getText().toString().startsWith("Trapezius exercise 2 trains"));
        assertNotNull(((BitmapDrawable) ((ImageView) page.findViewById(R.id.img_description_praxis)).getDrawable()).getBitmap());
        View link = page.findViewById(R.id.description_praxis_linkage_btn);
        link.performClick();
        // With a network, the link starts a view of exactly the URL taken from the intent.
        assertEquals(intent.getStringExtra("urlText"), shadowOf(page).getNextStartedActivity().getDataString());
        AppStart.disconnect(page);
        link.performClick();
        // Once the network is gone, the same click starts nothing and shows the connection-problem
        // dialog instead.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(page.getString(R.string.connection_problem_dialog_title_txt),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        View bar = page.getSupportActionBar().getCustomView();
        assertEquals(View.VISIBLE, bar.findViewById(R.id.star_favorite_unselect_action_bar).getVisibility());
        // A fresh page shows the empty star, and tapping it swaps in the filled one.
        bar.findViewById(R.id.star_favorite_unselect_action_bar).performClick();
        assertEquals(View.VISIBLE, bar.findViewById(R.id.star_favorite_select_action_bar).getVisibility());
        // The favourites file now holds the line "txt_trapeze 1 \n": a prefix followed by this
        // exercise's index 1.
        assertEquals("txt_trapeze 1 \n", FileUtil.openFile(page, "file_favorite_practice.txt"));

        page = Robolectric.buildActivity(ActivityDescriptionPractice.class, intent).setup().get();
        bar = page.getSupportActionBar().getCustomView();
        assertEquals(View.VISIBLE, bar.findViewById(R.id.star_favorite_select_action_bar).getVisibility());
        // A second launch from the same intent reads the file back, so the filled star shows and
        // the empty one is gone.
        assertEquals(View.GONE, bar.findViewById(R.id.star_favorite_unselect_action_bar).getVisibility());
        bar.findViewById(R.id.star_favorite_select_action_bar).performClick();
        assertEquals(View.VISIBLE, bar.findViewById(R.id.star_favorite_unselect_action_bar).getVisibility());
        // Unstarring removes only the index, leaving the prefix and its trailing space on the
        // line.
        assertEquals("txt_trapeze \n", FileUtil.openFile(page, "file_favorite_practice.txt"));
    }
}
