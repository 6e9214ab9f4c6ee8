/*
 * Checks that FavouriteActivity lists only the flagged ideas, numbered from 1 within its own list,
 * and that a tap opens DetailActivity with that idea's id, title and text.
 */
package com.elsatix.lifesuccess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
public class FavouriteActivityTest {

    @Test
    public void listsOnlyFavouritesAndOpensTheTappedOne() {
        SuccessDbHelper database = new SuccessDbHelper(RuntimeEnvironment.getApplication());
        ArrayList<SuccessItem> all = database.getAllItems();
        // Ideas 2 and 5 are flagged before the activity is created, so its first query sees both.
        database.setFavorite(2, 1);
        database.setFavorite(5, 1);

        FavouriteActivity activity = Robolectric.setupActivity(FavouriteActivity.class);
        ListView list = activity.findViewById(R.id.listfav);
        assertEquals(2, list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(1, null, list);
        // Row 1 is the second favourite, which is id 5. The test takes index 4 of getAllItems as
        // that idea.
        assertEquals("2. " + all.get(4).getTitle(), row.getText().toString());

        shadowOf(list).performItemClick(1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5, opened.getIntExtra("txtId", 0));
        assertEquals(all.get(4).getTitle(), opened.getStringExtra("txtTitle"));
        assertEquals(all.get(4).getDetail(), opened.getStringExtra("txtDescrip"));
    }
}
