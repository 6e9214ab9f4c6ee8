/*
 * Robolectric tests that open DetailActivity with the same three extras MainActivity sends. They
 * check the title and text at the saved size, the favourite toggle in the database, menu icon and
 * snackbar, and the copy and share actions. They also check that the sound player is released,
 * that Up finishes the activity and that night mode selects the night theme.
 */
package com.elsatix.lifesuccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import com.elsatix.lifesuccess.database.SuccessDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private Context context;

    /**
     * ShadowMediaPlayer fails on data sources it does not know. This registers the raw like
     * sound's resource URI with a 300 ms duration and no preparation delay, so the activity's
     * player can be prepared.
     */
    @Before
    public void registerSound() {
        context = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + R.raw.like),
                new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /**
     * setup drives the activity through its creation steps. Idling the main looper then runs any
     * posted work before the assertions.
     */
    private DetailActivity open(int id) {
        Intent intent = new Intent(context, DetailActivity.class)
                .putExtra("txtId", id)
                .putExtra("txtTitle", "Заголовок")
                .putExtra("txtDescrip", "Текст идеи");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The menu is read from the support action bar's Toolbar, found by appcompat's action_bar id.
     */
    private Menu menu(Activity activity) {
        return ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
    }

    @Test
    public void showsTitleAndTextAtTheSettingsSize() {
        // Committed before the activity opens, so it reads 25 instead of the default of 18.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("text_size", 25).commit();
        DetailActivity activity = open(1);
        assertEquals("Заголовок", ((TextView) activity.findViewById(R.id.textView2)).getText().toString());
        TextView text = activity.findViewById(R.id.textView1);
        assertEquals("Текст идеи", text.getText().toString());
        // getTextSize is in pixels, so the expected value is sp times scaledDensity: 25 at a
        // density of 2.0 gives 50 px. The 0.01 delta absorbs float rounding.
        assertEquals(25 * activity.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
    }

    @Test
    public void favouriteTogglesStoredFlagIconAndSnackbar() {
        DetailActivity activity = open(3);
        Menu menu = menu(activity);
        // Item 0 is the favourite action. Idea 3 starts unflagged, so its icon must come from
        // ic_fav_off.
        assertEquals(R.drawable.ic_fav_off, shadowOf(menu.getItem(0).getIcon()).getCreatedFromResId());

        menu.performIdentifierAction(R.id.action_fav, 0);
        assertTrue(shownSnackbarText(activity).contains("Добавлено в избранное"));
        SuccessDbHelper database = new SuccessDbHelper(context);
        // A separate helper reads the stored flag, proving the tap wrote to the database.
        assertEquals(1, (int) database.getFavById(3).get(0).getFav());
        assertEquals(R.drawable.ic_fav, shadowOf(menu.getItem(0).getIcon()).getCreatedFromResId());

        // A second tap reverses all three effects: the flag drops to 0 and the icon returns to
        // off.
        menu.performIdentifierAction(R.id.action_fav, 0);
        assertEquals(0, (int) database.getFavById(3).get(0).getFav());
        assertEquals(R.drawable.ic_fav_off, shadowOf(menu.getItem(0).getIcon()).getCreatedFromResId());
    }

    /**
     * The snackbar text is found only after the looper has run the posted work that shows it.
     */
    private String shownSnackbarText(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text.getText().toString();
    }

    @Test
    public void copyPutsTitleAndTextOnTheClipboard() {
        DetailActivity activity = open(1);
        menu(activity).performIdentifierAction(R.id.action_copy, 0);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Title and text are joined with one blank line between them.
        assertEquals("Заголовок\n\nТекст идеи", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareStartsAChooserAroundSend() {
        DetailActivity activity = open(1);
        menu(activity).performIdentifierAction(R.id.action_sh, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent as EXTRA_INTENT. Its subject is the title
        // alone, and its body matches the clipboard text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Заголовок", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Заголовок\n\nТекст идеи", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void leavingReleasesTheSoundPlayer() {
        // Only the id extra is given here.
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class,
                new Intent(context, DetailActivity.class).putExtra("txtId", 1)).setup();
        // Reads the private field named player by reflection, so renaming that field breaks this
        // test.
        MediaPlayer player = ReflectionHelpers.getField(controller.get(), "player");
        controller.destroy();
        // END is the state a MediaPlayer reaches after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void homeFinishes() {
        DetailActivity activity = open(1);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nightModeGivesTheNightTheme() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("night_mode", true).commit();
        assertEquals(R.style.AppTheme_Base_Night, open(1).getThemeResId());
    }
}
