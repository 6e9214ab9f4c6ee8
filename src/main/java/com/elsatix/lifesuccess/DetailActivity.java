/*
 * Shows one article passed in through intent extras and lets the user share it, copy it to the
 * clipboard or mark it as a favourite. onCreate reads the title, description and id extras. It
 * also loads the article's row from SuccessDbHelper to learn its stored favourite flag, and
 * applies the night theme and text size from AppSettings. onCreateOptionsMenu uses that flag to
 * pick the star icon, and onOptionsItemSelected writes flag changes back to the database while
 * keeping the field, icon and checked state in step. A short sound from the MediaPlayer plays on
 * copy and on each favourite change, and onDestroy releases the player.
 */
package com.elsatix.lifesuccess;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.elsatix.lifesuccess.database.SuccessDbHelper;
import com.elsatix.lifesuccess.model.SuccessItem;

import java.util.ArrayList;

public class DetailActivity extends AppCompatActivity {

    /**
     * Rows returned by getFavById for articleId; only the first element is read.
     */
    private ArrayList<SuccessItem> articles;
    Integer articleId;
    /**
     * Favourite flag of the shown article, 1 for favourite and 0 otherwise. onCreate sets it, the
     * favourite action updates it, and onCreateOptionsMenu reads it to choose the icon.
     */
    Integer favourite;

    private CoordinatorLayout coordinatorLayout;
    /**
     * Kept from onCreateOptionsMenu so the favourite handler can change the icon of item 0 after
     * the menu is built.
     */
    private Menu optionsMenu;
    private MediaPlayer player;
    SuccessDbHelper database;
    ClipboardManager clipboardManager;
    ClipData clipData;

    AppSettings settings;
    TextView titleView;
    TextView descriptionView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle bundle) {

        settings = new AppSettings(this);
        // The theme is set before super.onCreate and setContentView so the inflated layout and
        // action bar use the night or day style.
        setTheme(settings.isNightMode() ? R.style.AppTheme_Base_Night : R.style.AppTheme);
        super.onCreate(bundle);
        setContentView(R.layout.detail);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        descriptionView = findViewById(R.id.textView1);
        titleView = findViewById(R.id.textView2);
        // Sound played on copy and on each favourite toggle; released in onDestroy.
        player = MediaPlayer.create(this, R.raw.like);
        String name   = getIntent().getStringExtra("txtTitle");
        setTitle(name);
        database = new SuccessDbHelper(this.getApplicationContext());
        String desc   = getIntent().getStringExtra("txtDescrip");
        // Falls back to 0 when the extra is absent.
        articleId = getIntent().getIntExtra("txtId", 0);
        articles = database.getFavById(articleId);
        // Relies on the lookup returning at least one row for this id; the stored flag, not an
        // extra, decides the starting icon.
        favourite = articles.get(0).getFav();
        descriptionView.setText(desc);
        titleView.setText(name);
        // Only the description takes the text size from settings; the title keeps its layout size.
        descriptionView.setTextSize(settings.getTextSize());
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.sol_menu, menu);
        // Item 0 of sol_menu is the one treated as the favourite action here, matching
        // optionsMenu.getItem(0) in the handler below.
        if (favourite == 1) {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_fav));
        } else {
            menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_fav_off));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_sh:
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String name   = getIntent().getStringExtra("txtTitle");
                // Title and description are joined by a blank line; the copy action builds the
                // same body.
                String body      = name + "\n\n" + getIntent().getStringExtra("txtDescrip");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, name);
                intent.putExtra(android.content.Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(intent, "Поделиться"));
                return true;

            case R.id.action_copy:
                clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                body      = getIntent().getStringExtra("txtTitle") + "\n\n" + getIntent().getStringExtra("txtDescrip");
                clipData = ClipData.newPlainText("text", body);
                clipboardManager.setPrimaryClip(clipData);
                player.start();
                Snackbar.make(coordinatorLayout, "Скопировано в буфер обмена", Snackbar.LENGTH_LONG)
                        .setAction("Закрыть", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .show();
                return true;
            case R.id.action_fav:
                {
                    Snackbar snackbar;
                    // In practice favourite picks the branch. Opening an existing favourite gives
                    // favourite 1, so the first tap goes to else, clearing it to 0 and unchecking
                    // the item. The next tap finds the item unchecked and favourite 0, so it sets
                    // both back.
                    if(!menuItem.isChecked() && favourite == 0){
                        optionsMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_fav));
                        // Database, field, icon and checked state are changed together so the menu
                        // and a later reopen agree.
                        database.setFavorite(articleId, 1);
                        menuItem.setChecked(true);
                        favourite = 1;
                        player.start();

                        snackbar = Snackbar
                                .make(coordinatorLayout, "Добавлено в избранное", Snackbar.LENGTH_LONG)
                                .setAction("Закрыть", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                    }
                    else {
                        optionsMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_fav_off));
                        // Writing 0 clears the flag in the database for this id.
                        database.setFavorite(articleId, 0);
                        menuItem.setChecked(false);
                        favourite = 0;
                        player.start();
                        snackbar = Snackbar
                                .make(coordinatorLayout, "Удалена из избранных", Snackbar.LENGTH_LONG)
                                .setAction("Закрыть", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                    }

                    snackbar.show();
                    return true;

                }

            default:
                return super.onOptionsItemSelected(menuItem);

        }

    }

}
