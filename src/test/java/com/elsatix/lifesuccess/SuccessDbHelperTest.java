/*
 * Tests SuccessDbHelper against the shipped ideas: six rows whose ids start at 1, search positions
 * restarting at 1 on every search, an empty result for an unknown id, and a favourite flag that
 * outlives the helper that set it.
 */
package com.elsatix.lifesuccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.elsatix.lifesuccess.database.SuccessDbHelper;
import com.elsatix.lifesuccess.model.SuccessItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SuccessDbHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsTheShippedIdeas() {
        ArrayList<SuccessItem> all = new SuccessDbHelper(context).getAllItems();
        assertEquals(6, all.size());
        assertEquals(1, (int) all.get(0).getId());
        assertEquals("Ставьте ясные цели", all.get(0).getTitle());
        assertTrue(all.get(0).getDetail().length() > 0);
    }

    @Test
    public void searchNumbersEachResultFromOne() {
        SuccessDbHelper database = new SuccessDbHelper(context);
        ArrayList<SuccessItem> first = database.searchByTitle("е");
        assertTrue(first.size() > 1);
        // The last result's position equals the result count, so positions run 1 to n. With four
        // matches, the last would be 4.
        assertEquals(first.size(), (int) first.get(first.size() - 1).getPosition());
        ArrayList<SuccessItem> second = database.searchByTitle("здоровье");
        assertEquals(1, second.size());
        assertEquals("Заботьтесь о здоровье", second.get(0).getTitle());
        // This comes after an earlier search, yet the numbering starts again at 1.
        assertEquals(1, (int) second.get(0).getPosition());
    }

    @Test
    public void unknownIdHasNoFavouriteRow() {
        // An unknown id gives an empty list, not null.
        assertTrue(new SuccessDbHelper(context).getFavById(999).isEmpty());
    }

    @Test
    public void favouriteSurvivesANewHelper() {
        // The flag is written by one helper and read by another, so it must live in the database
        // rather than in helper memory.
        new SuccessDbHelper(context).setFavorite(4, 1);
        ArrayList<SuccessItem> favourites = new SuccessDbHelper(context).getFavorites();
        assertEquals(1, favourites.size());
        assertEquals(4, (int) favourites.get(0).getId());
    }
}
