/*
 * Shows a chapter as a vertical list of three page entries, each built from an image URL and a
 * label, and passes the bannerId frame to BannerAds.ShowBanner. onCreate warns by dialog when no
 * Wi-Fi or cellular network is active, then fills the list and hands it to ChapterAdapter. Back
 * loads an interstitial ad, and the screen calls BannerAds.DestroyBanner and finishes when the
 * load fails or the shown ad is dismissed. onBackPressed and its listeners share the adLoading
 * flag and the activity field.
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

public class Chapter2 extends AppCompatActivity {

    /**
     * Kept for the ad listeners, where this means the listener; set first in onCreate, so it is
     * filled before any Back press.
     */
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    ChapterMainBinding binding;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only warns: show returns at once and the rest of onCreate still runs, so the list and
        // banner are set up even offline.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(this);

        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-dL91jodU6Co/Xq23vzYUFYI/AAAAAAAAhSU/xFmLyusKpOMSkQAOk6MFyD1WXWi4B-DFQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_7.jpg", "7Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-eX68QwsApdE/Xq231LFuKhI/AAAAAAAAhTE/bKoFtp5X_8g7phEgCTjuXucRQ48XLRMVQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_8.jpg", "8Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-oG8YSGe1C8c/Xq236ayQCHI/AAAAAAAAhT0/k4V6fb-M50QdWm27c0Y1pRv4Vti_O9cHwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_9.jpg", "9Bav"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter chapterAdapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(chapterAdapter);

        //show Ads Banner
        FrameLayout bannerView = findViewById(R.id.bannerId);
        // Must stay after setContentView, or the findViewById above finds no frame and returns
        // null.
        BannerAds.ShowBanner(this, bannerView);
    }

    /**
     * True only if the active network reports a Wi-Fi or cellular transport; no manager, no active
     * network, null capabilities or another transport such as Ethernet all give false.
     */
    public boolean isConnected(Context context) {
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                connected = networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return connected;
    }

    /**
     * Returned unshown for the caller to show. Its Back button finishes the activity; the dialog
     * stays cancelable, so closing it any other way leaves the screen open.
     */
    public AlertDialog.Builder buildDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\ud83d\ude4f\ud83d\ude4f\ud83d\ude4f");
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }

    /**
     * Skips super, so the screen closes only after the ad fails to load or is dismissed. Presses
     * while the ad loads start no other load.
     */
    @Override
    public void onBackPressed() {
        //show ads interstitial
        if (adLoading) return;
        // Set before loadAd so presses during the load hit the return above; cleared in onAdLoaded
        // but not in onError, so presses after a failure are ignored.
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The load is asynchronous: this method returns at once and a callback below closes the
        // screen.
        PAGInterstitialAd.loadAd(this.getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // Back still closes the screen when no ad can load.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                adLoading = false;
                // Set before show so the dismiss callback, the one that acts, is in place when the
                // ad closes.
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
                pagInterstitialAd.show(activity);
            }
        });
    }
}
