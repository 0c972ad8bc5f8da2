/*
 * Presents a three-page chapter as a vertical RecyclerView of ChapterModels (image URL plus label)
 * through ChapterAdapter, and shows a BannerAds banner in bannerId. When no Wi-Fi or cellular
 * network is active at creation, it shows a dialog whose Back button finishes. Back presses
 * request an interstitial through loadAd. The activity closes only from the load's error callback
 * or the shown ad's dismissal, with DestroyBanner called just before finish in both.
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

public class Chapter64 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Holds this activity for the anonymous listeners, where this means the listener instead.
     */
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        activity = this;
        // A one-time check. The dialog stays over the screen while the rest of onCreate builds the
        // list and banner.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(activity);

        // Three pages, labelled 143Bav to 145Bav, added in the order they are displayed.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-amKQ9Pir0-o/Xq23IkklWQI/AAAAAAAAhNU/2GGbEHWcR1EW34AUryFE9jsD6IoS-oXwwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_143.jpg", "143Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-OlxxiG2TVbk/Xq23JDjO1HI/AAAAAAAAhNY/zguRnkMO0AgoPIZUSDK_GQ_35PgfKJjLACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_144.jpg", "144Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-h_PXZ0W8TEk/Xq23JCAx6HI/AAAAAAAAhNc/5YMMQfgtGbcsf4uwisx6Ql7C6tSoxD82wCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_145.jpg", "145Bav"));

        // Fixed size means adapter updates never change the RecyclerView's own dimensions.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(activity));
        ChapterAdapter adapter = new ChapterAdapter(activity, arrayList);
        binding.rvMain.setAdapter(adapter);

        FrameLayout layout  = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(activity, layout);
    }

    /**
     * Result is true only for an active network with Wi-Fi or cellular transport. No
     * ConnectivityManager, no active network, or null capabilities each leave it false. It tests
     * transport type only, so an Ethernet-only device gives false and a Wi-Fi link without
     * internet access gives true.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                    isConnected = true;
                }
            }
        }
        return isConnected;
    }
    /**
     * The caller must call show(). Its Back button finishes this activity no matter which context
     * is given.
     */
    public AlertDialog.Builder buildDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }
    /**
     * super is not called. The activity closes only after the ad fails to load or the shown ad is
     * dismissed, and presses while it loads begin none.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The unit id is read from the interstitial_ads string resource on each press that passes
        // the guard.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Cleared on load, so the guard applies only while the request is pending.
                adLoading = false;
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShowed() {

                    }
                });

                // Displayed through the activity field, because this inside the listener is not
                // the activity.
                pagInterstitialAd.show(activity);
            }
        });

    }
}
