/*
 * Presents a chapter screen with two page entries, each an image URL with a label, shown in order
 * through ChapterAdapter, plus a banner in the bannerId container. On creation it checks for Wi-Fi
 * or cellular and, if neither is found, shows a dialog whose Back button finishes the activity.
 * Back loads an interstitial, and the screen closes after the ad is dismissed or fails to load.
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

public class Chapter41 extends AppCompatActivity {

    Activity      activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    ChapterMainBinding binding;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating and setting the binding root first lets rvMain and the bannerId lookup below
        // find their views.
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Connectivity is checked only here, and the rest of onCreate still runs while the dialog
        // is shown.
        if (!isConnected(this)) {buildDialog(this).show();}
        // This call comes before ShowBanner at the end of onCreate.
        BannerAds.buildNewConfig(this);

        // Two entries are added, labelled as they stand (99Bav and 100aBav), and they are listed
        // in this order.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-PYIL_JJYeqQ/Xq23_QBK9NI/AAAAAAAAhUc/biRhCXFJmGUOFpGnEeVCG8Y2Y1x5FKVGwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_99.jpg",
                     "99Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-MdehcUs9LsU/Xq22tcLK8tI/AAAAAAAAhJ8/vSkF2bE2tl4fEH1gUDOxl-zbyimeSQYugCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_100%2Bcopy.jpg",
                "100aBav"));

        // Declares that the RecyclerView's size does not depend on adapter content, so content
        // changes need no full relayout.
        binding.rvMain.setHasFixedSize(true);
        // A LinearLayoutManager built this way stacks items vertically.
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // This only works after setContentView, because the lookup searches the current content
        // view.
        FrameLayout adContainerView = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, adContainerView);
    }

    /**
     * Returns false as soon as the manager, the active network or its capabilities is null.
     * Otherwise it returns true only for a Wi-Fi or cellular transport, so a device using Ethernet
     * alone is treated as offline.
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
     * The builder is returned unshown for the caller to show. Its Back button ends the activity
     * instead of only closing the dialog.
     */
    public AlertDialog.Builder buildDialog(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * A back press requests an interstitial unless one is loading, and the screen ends only in
     * onError or onAdDismissed.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit ID is taken from the interstitial_ads string resource, and the listener
        // receives either the loaded ad or an error.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads),
                request,
                new PAGInterstitialAdLoadListener() {
                    @Override
                    public void onError(int code, String message) { BannerAds.DestroyBanner(); finish();}

                    @Override
                    public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                        // Once the ad has loaded, the flag is cleared so another Back press may
                        // start a new request.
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
                        // Chapter41.this names the activity, because this here would be the
                        // listener. finish() waits for onAdDismissed.
                        pagInterstitialAd.show(Chapter41.this);
                    }
                });

    }
}
