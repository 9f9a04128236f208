/*
 * Tests the catalog's expandable list inside the navigation menu and the book pages it opens. The
 * two helpers are shared with the anatomy tests: openCatalog shows the catalog, and tapChild
 * expands a group when needed, taps one child and returns the intent the menu started. The tests
 * check that only one group is open at a time and which screen each child opens, with which
 * extras. They also check that a book page shows its title and article, and that only the first
 * page's contact line opens a link and finishes the page.
 */
package com.selrolor.sportlifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The catalog and its book pages.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    static ExpandableListView openCatalog(ActivityNavigationMenu menu) {
        menu.findViewById(R.id.btn_catalog).performClick();
        // Commits the fragment transaction now, so the catalog's list exists before it is looked
        // up.
        menu.getSupportFragmentManager().executePendingTransactions();
        return (ExpandableListView) menu.findViewById(R.id.lvBooks);
    }

    /** Taps child c of group g, with the groups as the catalog shows them, and returns the intent. */
    static Intent tapChild(ActivityNavigationMenu menu, ExpandableListView list, int g, int c) {
        // A click on a collapsed group expands it, but clicking an open group would close it,
        // hence the check. Flat positions shift as groups open and close, so they are computed
        // from packed positions.
        if (!list.isGroupExpanded(g)) list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
        // The child's flat position is taken after the expand, so it counts the rows the open
        // group now shows.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void groupsToggleOneAtATimeAndChildrenOpenTheirScreens() {
        ActivityNavigationMenu menu = AppStart.navigationMenu();
        ExpandableListView list = openCatalog(menu);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        // Group 1 starts expanded, so the first tap on group 0 also tests the one-open-at-a-time
        // rule.
        assertTrue(list.isGroupExpanded(1));

        // Flat position 0 is always group 0's header, because no group comes before it.
        list.performItemClick(null, 0, 0);
        assertTrue(list.isGroupExpanded(0));
        assertFalse(list.isGroupExpanded(1));
        // A second tap on the open group closes it, leaving no group open.
        list.performItemClick(null, 0, 0);
        assertFalse(list.isGroupExpanded(0));

        // Book children pass their group and child positions as strings.
        Intent book = tapChild(menu, list, 0, 2);
        assertEquals(ActivityDescriptionItemBook.class.getName(), book.getComponent().getClassName());
        assertEquals("0", book.getStringExtra("groupPosition"));
        assertEquals("2", book.getStringExtra("childPosition"));
        // In group 1, child 0 opens the anatomy pager and child 1 opens the exercise search.
        assertEquals(ActivityAnatomyBodyViewPager.class.getName(), tapChild(menu, list, 1, 0).getComponent().getClassName());
        assertEquals(ActivitySearchExercises.class.getName(), tapChild(menu, list, 1, 1).getComponent().getClassName());
        // Group 2's two children open the workout list with sexType 0 and 1, passed as ints,
        // unlike the book extras.
        for (int sex = 0; sex < 2; sex++) {
            Intent workouts = tapChild(menu, list, 2, sex);
            assertEquals(ActivityListWorkout.class.getName(), workouts.getComponent().getClassName());
            assertEquals(sex, workouts.getIntExtra("sexType", -1));
        }
    }

    @Test
    public void bookPageShowsItsArticleAndOnlyTheFirstHasTheContactLine() {
        ActivityNavigationMenu menu = AppStart.navigationMenu();
        ExpandableListView list = openCatalog(menu);
        String[] titles = menu.getResources().getStringArray(R.array.children_groups_0);

        // Child 1 of group 0: its title is the second entry of children_groups_0, shown in upper
        // case.
        ActivityDescriptionItemBook page = Robolectric.buildActivity(ActivityDescriptionItemBook.class, tapChild(menu, list, 0, 1)).setup().get();
        assertEquals(titles[1].toUpperCase(), ((TextView) page.findViewById(R.id.tvDescription)).getText().toString());
        // The article is loaded into the WebView as data with a base URL, and the test only looks
        // for one sentence in it.
        String html = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Warm up for ten minutes"));
        TextView mail = (TextView) page.findViewById(R.id.tvMail);
        // Pages other than the first leave the contact line empty and without a click listener.
        assertEquals("", mail.getText().toString());
        assertFalse(mail.hasOnClickListeners());

        page = Robolectric.buildActivity(ActivityDescriptionItemBook.class, tapChild(menu, list, 0, 0)).setup().get();
        mail = (TextView) page.findViewById(R.id.tvMail);
        mail.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
        // Following the contact link also finishes the page.
        assertTrue(page.isFinishing());
    }
}
