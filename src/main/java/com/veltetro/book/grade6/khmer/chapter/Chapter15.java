/*
 * Displays one chapter as a vertical RecyclerView list of two ChapterModels entries, each built
 * from an image URL and a short label string. onCreate inflates ChapterMainBinding, checks the
 * network with isConnected, and shows the buildDialog dialog when offline without halting the rest
 * of setup. It then prepares and shows a banner in the bannerId view. The Back key is turned into
 * an interstitial load in onBackPressed. The screen finishes from the load-error or dismissal
 * callback, with the anonymous listeners sharing the adLoading and activity fields.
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

public class Chapter15 extends AppCompatActivity {

    /**
     * Set once in onCreate; rvMain comes from it, so list setup must follow the inflate call.
     */
    ChapterMainBinding binding;
    /**
     * Gets its two entries in onCreate before the adapter is built; final keeps the reference
     * fixed, while the list itself stays mutable.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Lets the nested ad listener reach the Activity for show(), since this inside the anonymous
     * class refers to the listener.
     */
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Showing the dialog does not return early, so the banner and list below are still set up
        // behind it.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(this);

        // Entries are added in display order; the second call below becomes the second row.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-ab1zpsLW6Ik/Xq23d-FWDCI/AAAAAAAAhQI/BMhrZevEm-U9NJgEaJ1OG1qC9FXHsSIGQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_39.jpg", "39Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-TkoN5QU00kw/Xq23e19asrI/AAAAAAAAhQQ/lcrmZKv6W_QjiWlW_xRjEjFeUZ-ooRr9QCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_40.jpg", "40Bav"));
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Must come after setContentView: before it, findViewById has no layout in which to find
        // bannerId.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                // Counts only Wi-Fi or cellular transport; an active network that reports neither,
                // or null capabilities, yields false.
                return networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        // Covers both a missing ConnectivityManager and no active network.
        return false;
    }

    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // Returns the builder without showing it; pressing Back in the dialog finishes this
        // Activity.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());
        return builder;
    }

    /**
     * Back never calls super. Leaving depends on the load failing or the shown ad being dismissed,
     * and presses while the ad loads send no other load request.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        adLoading = true;
        final PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load ends the screen immediately, calling DestroyBanner first as the
                // dismissal path also does.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                // Reset before the ad is shown, so only the loading window is guarded.
                adLoading = false;
                ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                // Uses the saved Activity; closing now depends on onAdDismissed.
                ad.show(activity);
            }
        });
    }

}
