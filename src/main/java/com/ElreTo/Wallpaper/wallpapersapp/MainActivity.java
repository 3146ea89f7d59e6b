/*
 * Shows a fixed grid of remote wallpaper images in three columns, with a banner ad and an
 * interstitial ad that shows itself once loaded. onCreate sets things up in order: the layout,
 * then both ads, the toolbar, a network check that only picks which toast to post, and the grid
 * layout manager. Last, it fills the hard-coded list of image addresses, which getdata wraps in a
 * CustomAdapter. The options menu offers an exit confirmation and a refresh that relaunches the
 * activity with its own intent. The back key closes the start-side drawer before it leaves the
 * screen.
 */
package com.ElreTo.Wallpaper.wallpapersapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields are filled in onCreate; list and adapter are shared with getdata, and info is shared
 * with onOptionsItemSelected.
 */
public class MainActivity extends AppCompatActivity {
    private TextView textView;
    private RecyclerView recyclerView;
    ProgressDialog dialog;
    /**
     * Replaced on each getdata call, so the field always points at the adapter the grid currently
     * shows.
     */
    public CustomAdapter adapter;
    /**
     * The order of entries is the grid order. With 61 entries and 3 columns, entry i sits in row i
     * / 3 and column i % 3, giving 21 rows with one image in the last.
     */
    private List<Custom_Items> list;
    private Toolbar toolbar;
    private InterstitialAd mInterstitialAd;
    NetworkInfo info;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Declared final and local so the anonymous listener below can reach it. The listener is
        // attached before onCreate returns to the main loop, so the asynchronous load result still
        // reaches it.
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                // The ad is shown as soon as it arrives, with no user action. Every onCreate
                // requests and shows a new one, including the relaunch from the refresh item.
                mInterstitialAd.show();
            }
        });

        // The banner view comes from the layout and loads its own request independently of the
        // interstitial.
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());



        Toolbar toolbar=findViewById(R.id.toolbar);

        // Clears fullscreen mode so the status bar stays visible above the toolbar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The toolbar must be installed as the action bar first, or the getSupportActionBar calls
        // below have no bar to configure.
        setSupportActionBar(toolbar);

        // Hides both the up arrow and the home icon, so the toolbar shows only the title and menu.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);



        dialog = new ProgressDialog(this);
        // info is kept in the field. It is null when no network is active, and
        // onOptionsItemSelected reads it again before refreshing.
        ConnectivityManager cmgr = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        info = cmgr.getActiveNetworkInfo();
        // Either branch goes on to build the grid; the network state only decides which toast
        // appears.
        if(info != null)
        {
            Toast.makeText(this,"Loading..",Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(this,"No Internet Connection!", Toast.LENGTH_LONG).show();
        }


        recyclerView=findViewById(R.id.recyclerview);
        // False tells the RecyclerView that its size may depend on its content.
        recyclerView.setHasFixedSize(false);

        // Three columns per row; changing this number reflows the whole list.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));

        list = new ArrayList<>();
        // The list is built again from scratch on every onCreate, so a relaunch starts from the
        // same 61 entries.
        list.add(new Custom_Items("https://i.pinimg.com/564x/46/10/85/46108553be9a832341c3f6d3724821d9.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/6b/fb/23/6bfb23f212ca71d232c677e48490f7d1.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/e0/36/2e/e0362e58d645897234f261da5b0773f8.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/c1/36/33/c136332d0c3eed147cacaa8690ea975e.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/20/5f/13/205f13417759277475fdcdc2d00fa02b.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/eb/62/ef/eb62ef85375d476bee0ae3512b730645.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/e4/84/8f/e4848f66dd51d68c8d8b912f6e67a294.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/8c/cb/81/8ccb81763694ac11d24e9b441c80368c.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/d7/1e/36/d71e36b2093c7751ea9c970730b716d5.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/9d/e7/6f/9de76fc8aebd05d2bf9e2cffd351eeae.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/29/39/5a/29395a7b86acf468de3d7f49fb5e8fa6.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/98/2c/91/982c9156ba782fef7d13e32b13a3e8ae.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/83/f3/b9/83f3b9b90d7c1fddc09dcaa801cad206.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/ed/4a/30/ed4a30b157f824fea506122297b0d1bf.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/21/e1/51/21e1511ec49126f5cab3fa3638164aea.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/a0/b2/bc/a0b2bca3fe08d0a9f5f457574341a48e.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/62/9a/b1/629ab1d137459f15ae68db221696914a.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/58/9c/0a/589c0aa3625dda5984b81d5be2d64f40.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/fe/31/64/fe31647dba02fe801e670608e4d9cd05.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/8d/81/e6/8d81e67471df245945a6a7d33ad0a734.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/15/88/44/1588441d96d92559367ea5c37bde4df7.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/5b/72/d5/5b72d56f1b6aed18ccfc3af8cda5ff54.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/38/bd/31/38bd3169e69e12a9ac2ed7b4fac2e8b9.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/2c/36/1b/2c361be8a09db2c68132dcb8bc27b1d3.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/b3/66/24/b36624c2f8ce02d95fb26abab3a2e4aa.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/ea/fd/90/eafd901157f048a3ea0bc385076e3e1f.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/b4/1d/ce/b41dce40c154eb3d2663451f47c12a07.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/1a/97/f2/1a97f2aaf64eaf064eca1110f2a493f8.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/25/23/aa/2523aa91e1660ea27cdb4632d5b9081b.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/564x/aa/9d/ba/aa9dbacaddaea9a27ca0ba89fd4b4536.jpg"));
        list.add(new Custom_Items("https://wallpapercave.com/wp/wp5189394.jpg"));
        list.add(new Custom_Items("https://wallpapercave.com/wp/wp5190350.jpg"));
        list.add(new Custom_Items("https://wallpaperaccess.com/full/1281426.jpg"));
        list.add(new Custom_Items("https://ghantee.com/wp-content/uploads/2018/06/dhoni.jpg"));
        list.add(new Custom_Items("https://wallpaperset.com/w/full/8/c/7/465329.jpg"));
        list.add(new Custom_Items("https://image.winudf.com/v2/image/Y29tLmluZGlhbmNyaWNrZXQubXNkaG9uaXdhbGxwYXBlcnNfc2NyZWVuXzZfMTUzNTM3MDQ4N18wMzI/screen-6.jpg?fakeurl=1&type=.jpg"));
        list.add(new Custom_Items("https://fsa.zobj.net/crop.php?r=POLZ05cK5jiwPK6cf3Zm7waZbYW_CPH8D4COoaUSA6vq7aAdjr-dYK4ZIPQUED6K5tRF9bRUD1LuTwNiD61pHM-V9_G9hgZU_bfA7tTO_DDY9GwHnki0ZWKor1gqnTCmilWUmelm4FfjPhRODIEwjQank5i892MuuXXE3dkjD5hW8MnHQdUKQ6pcGnA"));
        list.add(new Custom_Items("https://ghantee.com/wp-content/uploads/2020/08/dhoni-hd-mobile-wallpaper-retirement-2020.jpg"));
        list.add(new Custom_Items("https://wallpapercave.com/wp/wp4151445.jpg"));
        list.add(new Custom_Items("https://ghantee.com/wp-content/uploads/2020/08/Dhoni-number-7-wallpaper-for-mobile-devices.jpg"));
        list.add(new Custom_Items("https://www.desktopbackground.org/download/360x640/2011/11/27/303628_ms-dhoni-free-hd-wallpapers-for-desktop_1280x1024_h.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/originals/fb/40/57/fb405739b0abf65e4e45b07b598c7e03.jpg"));
        list.add(new Custom_Items("https://s3.ap-south-1.amazonaws.com/hsdreams1/pins/2019/04/big/2b224843164fefe04ce756a6c5c8ca4d.jpeg"));
        list.add(new Custom_Items("https://www.desktopbackground.org/download/720x1280/2013/09/20/641591_mahendra-singh-dhoni-mahendra-singh-dhoni-wallpapers-high-quality_1200x1900_h.jpg"));
        list.add(new Custom_Items("https://www.99images.com/photos/celebrities/ms-dhoni/ms-dhoni-best-hd-photos-1080p-txt.jpg?v=1577292484"));
        list.add(new Custom_Items("https://i.pinimg.com/originals/ef/66/36/ef6636388341b240e7861266c9dae036.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/originals/9b/53/ef/9b53ef32a2317ce3489fb9e6a062fb1f.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/originals/ce/eb/d5/ceebd5fe93ea9378368bab3bfb7a4725.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/originals/f1/e1/25/f1e12517b8bd4b4c0b6afe9e74ed185c.jpg"));
        list.add(new Custom_Items("https://fsa.zobj.net/crop.php?r=SzG5Yo1qo1PucHMsi7hVCMyUmVa_jZlg8YoBiaxKcd4p4EMmm3g8ETsHQWbwn822ahp2lj6x5YyA4ZLM_YyWgUMbGbo1-QWc92qZMJyfhGxtvn87Mw_RmKeax7TIYs1O3LgvHVykD3sz58C6KlobE8twsVbb-roZggUcdOAHuyYo33JF0w2DxQaRcDV_sWFPUpOwvUMCx3Hh_R1Y"));
        list.add(new Custom_Items("https://i.pinimg.com/736x/3a/1e/2e/3a1e2ef9ba04de10f887bb0e2486dd7c.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/originals/33/db/40/33db408a977111dce75f6995dcd0304d.png"));
        list.add(new Custom_Items("https://i.pinimg.com/originals/b7/e4/72/b7e4729ce3e721b5bb7ec2e59ed45bea.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/736x/65/43/fc/6543fc3d9bb079d93abf05ab82868c3c.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/originals/14/e5/b9/14e5b96000e3f01703aa0d16921409f2.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/736x/71/13/9b/71139b316e836f4d5ffd0ec6c883ba45.jpg"));
        list.add(new Custom_Items("https://i.pinimg.com/originals/4e/c4/e1/4ec4e19b43bef56cb381358d44be5653.jpg"));
        list.add(new Custom_Items("https://images-na.ssl-images-amazon.com/images/I/41ShNVSYfZL.jpg"));
        list.add(new Custom_Items("https://fsa.zobj.net/crop.php?r=Ew7mykzjVF5kXM6nQCXoY_CTn8Hq62zjOREr2SswkzUiDKOt1hbEKiZ5bSyz0SG4LAKoTZt5HF4JDe7agPugECi-rprg5gUoZISnIfGSBydFMGtqgs6Y32lklhT56ZAcNbHR2jtrieKvKJfc3JnMxXVZ5dFi5hy6sOjZGzBK0MmxosDPdg2NdJyQKLg"));
        list.add(new Custom_Items("https://live.staticflickr.com/65535/46916277785_0e6d5caff8_b.jpg"));
        list.add(new Custom_Items("https://cdn.shopify.com/s/files/1/1002/7150/products/7_1_600x.jpg?v=1590578612"));

        // Must run after the list is filled and the layout manager is set, since the adapter is
        // built over the list as it is at this point.
        getdata();
    }

    /**
     * Creates a new adapter over the same list each time and swaps it into the grid, so the grid
     * rebinds from scratch rather than keeping the old adapter's state.
     */
    private void getdata() {
        adapter = new CustomAdapter(list, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed()
    {
        // The drawer is looked up on every press. Back first closes an open start-side drawer, and
        // only a second press reaches the default behaviour.
        DrawerLayout drawer=findViewById(R.id.drawer_layout);
        if(drawer.isDrawerOpen(GravityCompat.START))

            drawer.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();



        // Exit asks for confirmation first; only the positive button ends the activity.
        if(id == R.id. action_exit)
        {
            AlertDialog.Builder dialog=new AlertDialog.Builder(this);
            dialog.setMessage("Are you sure you want to Exit?");
            dialog.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Qualified with MainActivity because a plain this inside the anonymous
                    // listener would be the listener itself.
                    MainActivity.this.finish();
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                // Cancel only dismisses the dialog, and the activity keeps running.
                public void onClick(DialogInterface dialog, int id) {
                    //  Action for 'NO' Button
                    dialog.cancel();
                }
            });
            AlertDialog alert=dialog.create();
            alert.show();
        }
        // Refresh ends this instance and starts a new one from the same intent. The new instance
        // runs onCreate again, which reloads the ads, checks the network and rebuilds the list and
        // adapter.
        if(id==R.id.action_search)
        {
            finish();
            startActivity(getIntent());
            // After the relaunch is requested, this finishing instance checks the network again
            // and stores the result in the field.
            info = ((ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if(info!=null)
            {
                // Rebinds this instance's grid with a fresh adapter over the unchanged list.
                getdata();
            }
            else
            {
                // Offline, only a short toast is posted; the relaunch requested above still goes
                // ahead.
                Toast.makeText(this,"Internet Not Connected!",Toast.LENGTH_SHORT).show();
            }

        }
        // Both handled ids also fall through to here, so the result for every item comes from the
        // superclass.
        return super.onOptionsItemSelected(item);
    }
}
