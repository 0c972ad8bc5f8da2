/*
 * Shows one chapter as a vertical list of page images, and puts an interstitial ad between a Back
 * press and closing the screen. onCreate inflates the layout, shows a dialog when no Wi-Fi or
 * cellular network is active, fills arrayList with image URL and label pairs, hands that list to
 * ChapterAdapter and then shows a banner. onBackPressed loads an interstitial, destroys the banner
 * and finishes once the ad is dismissed or the load fails. The adLoading flag is the state shared
 * between the Back handler and the load callback.
 */
package com.veltetro.book.grade6.khmer.chapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.veltetro.book.grade6.khmer.Ads.BannerAds;
import com.veltetro.book.grade6.khmer.R;
import com.veltetro.book.grade6.khmer.adapter.ChapterAdapter;
import com.veltetro.book.grade6.khmer.databinding.ChapterMainBinding;
import com.veltetro.book.grade6.khmer.model.ChapterModels;

import java.util.ArrayList;

public class Chapter66 extends AppCompatActivity {

    ChapterMainBinding binding;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView because its root becomes the screen;
        // rvMain and the banner container are reachable only after that.
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        boolean connected;
        connected = isConnected(Chapter66.this);
        // The dialog only informs: onCreate goes on, so the list and banner are still set up while
        // offline.
        if (!connected) {buildDialog(Chapter66.this).show();}

        BannerAds.buildNewConfig(this);

        ///add item
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-P_bEb5sbciY/Xq23WX_6oUI/AAAAAAAAhPE/eQ53hNX1aUgyIv5tukIJPMOclMBxdXEQwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_23.jpg",
                "23Bav"));
        // Rows follow the order of these calls; each label's number matches the _N suffix of its
        // image file, so 23Bav, 24Bav and 25Bav give three rows.
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-PBIPensZ9ak/Xq23WTJUD8I/AAAAAAAAhPI/NBS7UpwUWuwyz_Ty6MvAM2WGA9HvMZ8VwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_24.jpg",
                "24Bav"));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-cUoc9WFUHhs/Xq23XHFrjrI/AAAAAAAAhPM/zucS81WQsHg0O-FXAT7XJDL2EG9cuLKQgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_25.jpg",
                "25Bav"));

        // Fixed size tells RecyclerView that adapter changes do not resize the view itself; the
        // list is complete before the adapter is attached.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        BannerAds.ShowBanner(Chapter66.this, findViewById(R.id.bannerId));

    }

    /**
     * True only when the active network has Wi-Fi or cellular transport. No ConnectivityManager,
     * no active network or no capabilities all give false, and so does a network with only another
     * transport, such as Ethernet.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                return networkCapabilities != null
                        && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    /**
     * Returns the builder unshown so the caller chooses when to show it; its Back button finishes
     * this activity.
     */
    public AlertDialog.Builder buildDialog(Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());
        return builder;
    }

    /**
     * super is not called, so Back leaves the screen only after an ad is dismissed or fails to
     * load. Presses while it loads start none.
     */
    @Override
    public void onBackPressed(){
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            // A failed load still closes the screen, after destroying the banner, so Back works
            // when no ad is available.
            @Override
            public void onError(int code, String message) {
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                adLoading = false;
                // The listener is set before show so that the dismissal that closes the screen is
                // not missed.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }

                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdClicked() {
                    }
                });
                pagInterstitialAd.show(Chapter66.this);
            }
        });
    }


}
