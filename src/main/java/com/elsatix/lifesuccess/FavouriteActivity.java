/*
 * Lists the articles marked as favourite and opens DetailActivity for the one tapped. onCreate
 * initialises mobile ads and requests an interstitial ad. It then loads the favourites once from
 * SuccessDbHelper into the articles field and calls loadFavourites, which binds FavouriteAdapter
 * over that same list to the ListView. The adapter and the click listener both index articles by
 * list position, so the list must be filled before loadFavourites runs.
 */
package com.elsatix.lifesuccess;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elsatix.lifesuccess.database.SuccessDbHelper;
import com.elsatix.lifesuccess.model.SuccessItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class FavouriteActivity extends AppCompatActivity {

    private InterstitialAd interstitialAd;
    /**
     * Favourite rows loaded once in onCreate and shared by the adapter and the click listener.
     */
    private ArrayList<SuccessItem> articles;

    public void loadFavourites(){
        FavouriteAdapter adp = new FavouriteAdapter();
        ListView lv = findViewById(R.id.listfav);
        lv.setAdapter(adp);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // Position indexes straight into articles because the adapter shows rows in
                    // the same order. The extras use the txtId, txtTitle and txtDescrip keys that
                    // DetailActivity reads.
                    int id_db             = articles.get(position).getId();
                    String name       = articles.get(position).getTitle();
                    String body       = articles.get(position).getDetail();
                    Intent newActivity = new Intent(FavouriteActivity.this,DetailActivity.class);
                    newActivity.putExtra("txtId", id_db);
                    newActivity.putExtra("txtTitle", name);
                    newActivity.putExtra("txtDescrip", body);
                    startActivity(newActivity);
                } catch (Exception e) { e.printStackTrace();}

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);
        // Mobile ads are initialised with the app id before the interstitial ad unit is set and
        // its request is sent.
        MobileAds.initialize(this, getString(R.string.appAdsID));
        setTitle("Избранные");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.Ad_Unit));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
        SuccessDbHelper database = new SuccessDbHelper(this.getApplicationContext());
        // Loaded before loadFavourites so the adapter count and item clicks see the filled list.
        articles = database.getFavorites();
        loadFavourites();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {


        switch (menuItem.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);

        }

    }

    class FavouriteAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows articles. getItem and getItemId return fixed values because
            // clicks look rows up by position instead.
            return articles.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View myView = getLayoutInflater().inflate(R.layout.customlayout, null);

            TextView solutionName = myView.findViewById(R.id.textView);

            // Numbering starts at 1, so position 0 with title Rest is shown as "1. Rest".
            String name = (1+position)+". "+articles.get(position).getTitle();
            solutionName.setText(name);
            return myView;

        }
    }

}
