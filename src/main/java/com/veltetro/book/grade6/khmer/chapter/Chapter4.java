/*
 * Shows one chapter as a vertical list of four page entries, each an image URL with a label, fed
 * in order to ChapterAdapter, with a banner placed in the bannerId container. onCreate first
 * checks for Wi-Fi or cellular and, if neither is found, opens a dialog whose Back button closes
 * the screen. A Back press loads an interstitial, and the screen closes only when that ad is
 * dismissed or fails to load.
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

public class Chapter4 extends AppCompatActivity {

    Activity      activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    ChapterMainBinding binding;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set and its root made the content view before rvMain or findViewById
        // below are used.
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The check runs once, at creation, and the dialog does not stop onCreate, so the list and
        // banner are still built behind it.
        if (!isConnected(this)) { buildDialog(this).show();}
        // Runs before ShowBanner at the end of onCreate, so the banner is shown only after this
        // call.
        BannerAds.buildNewConfig(this);

        // Entries appear top to bottom in the order they are added, and all four must be in the
        // list before the adapter is built from it.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-sp-JBe87U-I/Xq226aSSA1I/AAAAAAAAhLs/gnhRfr2c96IB_jv9lf8-OtIlbyJgsi3ZgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_12.jpg",
                     "12Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-7pZEVWbjQds/Xq23AE64uUI/AAAAAAAAhMY/dfXV_YwaPw4tpOlUxC82fYRr04E09kFjQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_13.jpg",
                "13Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-qDuGNJXXByo/Xq23Gc_qs-I/AAAAAAAAhNE/6l8-pUc8fm8KK1nzELImTf2qfVW24jVsACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_14.jpg",
                "14Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-ZLNx9CAJ28g/Xq23L_Cz2oI/AAAAAAAAhNw/VDlCbuprQ5MDnRKDtM-x6ZKpWYFOOG_YgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_15.jpg",
                "15Bav"));

        // Tells the RecyclerView that changes in adapter content do not change its own size, so it
        // can skip a full relayout on such changes.
        binding.rvMain.setHasFixedSize(true);
        // A LinearLayoutManager made this way lays items out vertically.
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // The banner container is looked up in the layout set by setContentView above, so this
        // call depends on that order.
        FrameLayout adContainerView = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, adContainerView);
    }

    /**
     * Returns false when there is no ConnectivityManager, no active network or no capabilities for
     * it. It returns true only when the active network reports a Wi-Fi or cellular transport, so a
     * device on Ethernet alone counts as offline.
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
     * Returns the builder unshown, and the caller must call show(). The Back button ends the
     * activity rather than only closing the dialog.
     */
    public AlertDialog.Builder buildDialog(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * Default back handling is not called. The screen closes only through finish() in onError or
     * onAdDismissed, and presses while the ad loads start no other load.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit ID comes from the interstitial_ads string resource, and the result arrives
        // through the listener below.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads),
                request,
                new PAGInterstitialAdLoadListener() {
                    // The error code and message are not used. The banner is destroyed and the
                    // screen closes, so a failed load still lets the user leave.
                    @Override
                    public void onError(int code, String message) { BannerAds.DestroyBanner(); finish();}

                    @Override
                    public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                        // Cleared once the ad has loaded, so a later Back press can request
                        // another ad.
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
                        // Chapter4.this is needed because plain this here is the listener. The
                        // screen stays open until onAdDismissed.
                        pagInterstitialAd.show(Chapter4.this);
                    }
                });
    }
}
