/*
 * Builds a chapter screen that lists three page entries, each an image URL with a label, in
 * insertion order through ChapterAdapter, and puts a banner in the bannerId container. Creation
 * checks for Wi-Fi or cellular and, if neither is present, shows a dialog whose Back button ends
 * the activity. Back presses load an interstitial ad, and the activity ends only after the ad is
 * dismissed or its load fails.
 */
package com.veltetro.book.grade6.khmer.chapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.widget.FrameLayout;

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

public class Chapter40 extends AppCompatActivity {

    Activity      activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    ChapterMainBinding binding;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as content first, because rvMain and the bannerId lookup
        // both depend on that view tree.
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The dialog is shown without halting onCreate, so the list and banner are still set up
        // beneath it.
        if (!isConnected(this))buildDialog(this).show();
        // Called ahead of ShowBanner at the end of onCreate.
        BannerAds.buildNewConfig(this);

        // The list gets three entries, 96Bav through 98Bav, and it is complete before the adapter
        // receives it.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-OJCQ2kp-1TM/Xq2392SVdvI/AAAAAAAAhUQ/N-sbX7-YBqsp9CSMIav5oGigGtIT3NzPwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_96.jpg",
                "96Bav"));

        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-s5MBW-HTnBs/Xq23-mtNFvI/AAAAAAAAhUU/LcjP6MveZ0sJzo-JIg6e7kLSe9bJIuiEQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_97.jpg",
                "97Bav"));

        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-DR92_PURU7Q/Xq23_TjwkYI/AAAAAAAAhUY/k5Pa1RhSxmAZhS6_bfCNU0Z-p86W8Zd0wCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_98.jpg",
                "98Bav"));

        // The default LinearLayoutManager gives a vertical list.
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // findViewById searches the content view set above, so it must come after setContentView.
        FrameLayout adContainerView = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, adContainerView);
    }

    /**
     * Any missing step, whether the manager, the active network or its capabilities, yields false.
     * A network is counted only when it reports a Wi-Fi or cellular transport, so Ethernet alone
     * returns false.
     */
    public  boolean isConnected(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null){
            Network network = connectivityManager.getActiveNetwork();
            if (network != null){
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                return networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    /**
     * The caller gets an unshown builder and must call show(). Pressing its Back button finishes
     * this activity.
     */
    public AlertDialog.Builder buildDialog(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }
    /**
     * The default back handling is never called. A press starts one interstitial load, and further
     * presses are ignored until that ad loads. finish() runs only from onError or onAdDismissed.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit ID is read from the interstitial_ads string resource, and results come back
        // through the anonymous load listener.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads),
                request,
                new PAGInterstitialAdLoadListener() {
                    @Override
                    public void onError(int code, String message) { BannerAds.DestroyBanner(); finish();}

                    @Override
                    public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                        // Reset on a successful load, so a later press can trigger a new request.
                        adLoading = false;
                        pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                            @Override
                            public void onAdShowed() {}

                            @Override
                            public void onAdClicked() {}

                            @Override
                            public void onAdDismissed() {
                                BannerAds.DestroyBanner();
                                finish();
                            }
                        });
                        // The outer instance is named explicitly because this inside the listener
                        // refers to the listener. Closing waits for onAdDismissed.
                        pagInterstitialAd.show(Chapter40.this);
                    }
                });

    }
}
