/*
 * Shows a chapter screen listing one chapter item in a RecyclerView, with a banner ad below and a
 * dialog that warns when no network is present. Back starts an interstitial ad step instead of
 * closing the screen. The screen finishes only when the ad fails to load or is dismissed, and the
 * shared banner is destroyed first in both cases.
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

public class Chapter1 extends AppCompatActivity {

    /**
     * Handed to ChapterAdapter as is; the item added in onCreate goes in before the adapter is
     * set, so no notify call is needed.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    ChapterMainBinding binding;
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Check Connection
        if (!isConnected(Chapter1.this)) buildDialog(Chapter1.this).show();

        BannerAds.buildNewConfig(this);

        // The single item this screen lists. The adapter uses its SubjectName as the name of the
        // saved image file.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-v4Uk4UoEcKk/Xq23pvuBFdI/AAAAAAAAhRo/TQiymU6GOmIkiI2WdM87O-GsGyYuUOBXgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_6.jpg" ,"6Bav"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));

        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);

        binding.rvMain.setAdapter(adapter);

        // Show ad
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));

    }
    /**
     * Returns true only when the active network reports Wi-Fi or cellular transport. No manager,
     * no active network or no capabilities give false, as does a network with only Ethernet
     * transport.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                return networkCapabilities != null &&
                        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }
    /**
     * Returns an unshown builder whose one button finishes this activity; the caller shows it.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        builder.setPositiveButton("Back", (dialog, which) -> {
            finish();
        });
        return builder;
    }

    /**
     * Super is not called, so the screen is not closed by the press itself. One press sets
     * adLoading and starts a single interstitial load, and further presses are ignored until an ad
     * loads. On a load error the banner is destroyed and the screen finishes. A loaded ad is
     * shown, and the screen closes when that ad is dismissed.
     */
    @Override
    public void onBackPressed() {

        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads),request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {

                BannerAds.DestroyBanner();
                Chapter1.this.finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd interstitialAd) {
                // Cleared once the ad is in hand; the screen now closes only from onAdDismissed.
                adLoading = false;

                interstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdDismissed() {

                        BannerAds.DestroyBanner();
                        Chapter1.this.finish();
                    }
                });
                // Displays the ad over this activity; finishing waits for the dismissal callback.
                interstitialAd.show(Chapter1.this);
            }
        });
    }

}
