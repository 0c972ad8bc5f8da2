/*
 * Shows one chapter as a vertical list of five page entries, each pairing an image address with a
 * short label, with a banner ad underneath. onCreate inflates the layout, warns when no Wi-Fi or
 * cellular network is active, fills the list and hands it to the adapter, then places the banner.
 * Leaving goes through onBackPressed, which loads an interstitial and finishes the activity only
 * once that ad is dismissed or fails to load. The banner is destroyed just before each of those
 * finish calls.
 */
package com.veltetro.book.grade6.khmer.chapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.View;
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

public class Chapter10 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Holds this activity so the ad callbacks, where this names an anonymous listener, can pass
     * the activity to show.
     */
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    /**
     * Page entries in display order, labelled 26Bav to 30Bav as added; filled once in onCreate and
     * must hold every entry before the adapter is built.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Only a warning: when offline the dialog is shown but the rest of onCreate still runs, so
        // the list and banner are built anyway.
        boolean connected = isConnected(Chapter10.this);
        if (!connected) {
            AlertDialog.Builder builder = buildDialog(Chapter10.this);
            builder.show();
        }

        BannerAds.buildNewConfig(this);
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-h8yun1KmLRk/Xq23YPvZFHI/AAAAAAAAhPQ/PIFl6GaRdF8Ipq10MQ0kE8am2Viur4N2wCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_26.jpg", "26Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-sXIlV6HeSWU/Xq23YG71AgI/AAAAAAAAhPU/ImlhxWrQG1k4AmZ6k2wVhM36M0BqQjjNwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_27.jpg", "27Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-JEqYM3mZnYM/Xq23YfInbUI/AAAAAAAAhPY/SL3XQq2jdCMzbOEKsSQO_SHTQYFgXsgiwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_28.jpg", "28Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-PKkpZqBPcoo/Xq23ZWj2A3I/AAAAAAAAhPc/NAaJFABxJKAUSRqgqV6jfBlz5qh6FxIuwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_29.jpg", "29Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-NzyAFy6vtUw/Xq23Z67a05I/AAAAAAAAhPk/6OSCPd0Ns1oNOUS3tbwlhMN4rjS6py9_ACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_30.jpg", "30Bav"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter chapterAdapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(chapterAdapter);

        FrameLayout bannercontainer = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, bannercontainer);
    }

    /**
     * Returns true only when an active network exists and its capabilities report Wi-Fi or
     * cellular transport. No connectivity service, no active network, null capabilities or only
     * another transport, such as Ethernet, all give false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                return networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    /**
     * Builds but does not show the offline dialog, so the caller must call show; its single Back
     * button closes this activity.
     */
    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        builder.setPositiveButton("Back", (dialog, which) -> {
            finish();
        });
        return builder;
    }

    /**
     * Replaces the default Back handling: super is never called, so the activity closes only
     * through finish in the load-error or dismiss callbacks below.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Cleared as soon as the ad loads, before it is shown, so the guard only covers
                // the loading period.
                adLoading = false;
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {
                        // invoke when ad is shown
                    }

                    @Override
                    public void onAdClicked() {
                        // invoke when ad is clicked on
                    }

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
