/*
 * Shows one chapter page as a single-row RecyclerView list, with a banner ad at the bottom and an
 * interstitial ad before the screen closes. onCreate fills the list, sets up the banner, and shows
 * the no-connection dialog from buildDialog when isConnected reports neither Wi-Fi nor cellular.
 * onBackPressed replaces the usual Back handling: it starts an interstitial load. The screen
 * closes when that load fails or when the loaded ad is dismissed, and in both cases
 * BannerAds.DestroyBanner runs just before finish.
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

public class Chapter9 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * List backing the adapter; it gets its one entry in onCreate before the adapter is created.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    /**
     * Lets the anonymous load listener pass this activity to show().
     */
    Activity activity = this;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only shows the dialog; setup below continues whether or not the device is online.
        if (!isConnected(Chapter9.this)) buildDialog(Chapter9.this).show();
        BannerAds.buildNewConfig(this);

        // One image address and label make the single row; more add calls would give more rows.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-fJoH40PLdbk/Xq23WMML9VI/AAAAAAAAhPA/739wMl9qsCYLhPC5vdcxUzYQbmBoUuAFgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_22.jpg","22Bav"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        // Built after the list is filled, so the first layout already has the row.
        ChapterAdapter adapter = new ChapterAdapter(this,arrayList);
        binding.rvMain.setAdapter(adapter);
        // Relies on buildNewConfig having run above; the container view is located by id.
        BannerAds.ShowBanner(this,findViewById(R.id.bannerId));
    }
    /**
     * Gives false when the system manager, the active network or its capabilities are missing.
     * Otherwise true only for a network with Wi-Fi or cellular transport, so, for example, an
     * Ethernet-only network counts as offline.
     */
    public boolean isConnected(Context c) {
        ConnectivityManager connectivityManager = (ConnectivityManager)c.getSystemService(CONNECTIVITY_SERVICE);
        NetworkCapabilities networkCapabilities;
        Network activeNetwork;
        boolean result = false;

        if(connectivityManager!=null){
            activeNetwork = connectivityManager.getActiveNetwork();
            if(activeNetwork != null){
                networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if(networkCapabilities != null){
                    if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)){
                        result = true;
                    }
                }
            }
        }
        return result;
    }
    /**
     * Builds but does not show the dialog; pressing its Back button calls finish on this activity.
     */
    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    @Override
    public void onBackPressed() {
        // Presses while a load is pending are ignored, and super is never called, so closing
        // relies on the callbacks.
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // Load failure still exits, keeping Back usable without an ad.
                BannerAds.DestroyBanner();
                Chapter9.this.finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Reset once the ad arrives; exit now waits for dismissal.
                adLoading = false;
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        // The exit path after a successful load.
                        BannerAds.DestroyBanner();
                        Chapter9.this.finish();
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShowed() {

                    }
                });
                // Called only after the interaction listener is set, so dismissal is always
                // caught.
                pagInterstitialAd.show(activity);
            }
        });
    }
}
