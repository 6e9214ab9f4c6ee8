/*
 * Checks MainActivity's numbered list, its title search, the tap that opens DetailActivity and the
 * menu item that opens favourites. JUnit builds a new instance for each test method, so every test
 * gets its own freshly set-up activity. Field order matters: the reference list all is read before
 * the activity is set up.
 */
package com.elsatix.lifesuccess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elsatix.lifesuccess.database.SuccessDbHelper;
import com.elsatix.lifesuccess.model.SuccessItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final ArrayList<SuccessItem> all =
            new SuccessDbHelper(RuntimeEnvironment.getApplication()).getAllItems();
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final ListView list = activity.findViewById(R.id.list);

    /**
     * Inflates the row with no view to reuse. The cast to TextView holds only while the root of
     * customlayout is that TextView.
     */
    private String row(int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void listsEveryIdeaNumberedFromOne() {
        assertEquals(all.size(), list.getAdapter().getCount());
        assertEquals("1. " + all.get(0).getTitle(), row(0));
        // The last row is numbered with the full count, so six ideas give "6. " and the title of
        // the last item.
        assertEquals(all.size() + ". " + all.get(all.size() - 1).getTitle(), row(all.size() - 1));
    }

    @Test
    public void searchShowsMatchesAndClearingShowsAll() {
        EditText search = activity.findViewById(R.id.search);
        // setText fires the TextWatcher at once, so the adapter has already been replaced when the
        // count is checked. The single match is renumbered 1.
        search.setText("время");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1. Берегите своё время", row(0));
        search.setText("");
        assertEquals(all.size(), list.getAdapter().getCount());
    }

    @Test
    public void tapOpensDetailWithTheRow() {
        // Position 2 is the third row, and with no search active it matches all.get(2).
        shadowOf(list).performItemClick(2);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals((int) all.get(2).getId(), opened.getIntExtra("txtId", 0));
        assertEquals(all.get(2).getTitle(), opened.getStringExtra("txtTitle"));
        assertEquals(all.get(2).getDetail(), opened.getStringExtra("txtDescrip"));
    }

    @Test
    public void menuOpensFavourites() {
        shadowOf(activity).clickMenuItem(R.id.action_favourites);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavouriteActivity.class.getName(), opened.getComponent().getClassName());
    }
}
