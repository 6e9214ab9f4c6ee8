/*
 * Lists every idea from SuccessDbHelper, narrows the list by title as the user types in the search
 * box, and opens DetailActivity for a tapped row, while the options menu leads to
 * FavouriteActivity. The articles field always holds the items the current adapter was built from.
 * This lets the click listener turn a row position back into its SuccessItem, and it lets a search
 * replace both together. The intent keys txtId, txtTitle and txtDescrip are what the detail screen
 * and the tests read.
 */
package com.elsatix.lifesuccess;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.elsatix.lifesuccess.database.SuccessDbHelper;
import com.elsatix.lifesuccess.model.SuccessItem;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Replaced on every call to showArticles, so its index i is always the item behind adapter row
     * i.
     */
    private ArrayList<SuccessItem> articles;
    private SuccessDbHelper database;
    private ListView list;

    // Shows the given ideas numbered from 1; a tap reads the row from articles by position.
    private void showArticles(ArrayList<SuccessItem> items) {
        articles = items;
        ArrayList<String> names = new ArrayList<>();
        for (SuccessItem item : items) {
            // The number is taken before the add, so the first row reads "1. title" and the fourth
            // reads "4. title". Search results are numbered afresh from 1.
            names.add((names.size() + 1) + ". " + item.getTitle());
        }
        // Each call builds a new adapter from customlayout, with the row text placed in its
        // textView.
        list.setAdapter(new ArrayAdapter<>(this, R.layout.customlayout, R.id.textView, names));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        database = new SuccessDbHelper(this.getApplicationContext());
        list = findViewById(R.id.list);
        // The list must be found first, because showArticles sets its adapter.
        showArticles(database.getAllItems());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SuccessItem item = articles.get(position);
                Intent newActivity = new Intent(MainActivity.this, DetailActivity.class);
                // The id goes out as an int extra, so it must be read back with getIntExtra under
                // txtId.
                newActivity.putExtra("txtId", (int) item.getId());
                newActivity.putExtra("txtTitle", item.getTitle());
                newActivity.putExtra("txtDescrip", item.getDetail());
                startActivity(newActivity);
            }
        });
        ((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke. Empty text brings back the full list rather than
                // searching; any other text, even one letter, goes to searchByTitle.
                showArticles(s.length() == 0 ? database.getAllItems() : database.searchByTitle(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_favourites) {
            startActivity(new Intent(this, FavouriteActivity.class));
            return true;
        }
        // Menu items other than favourites fall through to the default handling.
        return super.onOptionsItemSelected(menuItem);
    }
}
