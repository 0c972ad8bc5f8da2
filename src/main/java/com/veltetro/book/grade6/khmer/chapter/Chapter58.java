/*
 * Shows a chapter screen whose RecyclerView lists two ChapterModels entries through
 * ChapterAdapter, alongside a banner and an interstitial shown on Back. onCreate sets the content
 * view and shows a no-connection dialog if isConnected reports neither Wi-Fi nor cellular. It then
 * builds the BannerAds config, fills the list, wires the adapter and finally places the banner.
 * Back starts an interstitial load, and the activity finishes on a load error or when the ad is
 * dismissed, each time after BannerAds.DestroyBanner.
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

public class Chapter58 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Must be complete before ChapterAdapter is constructed below, since nothing notifies the
     * adapter of later additions.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    /**
     * Stored because inside the anonymous ad listeners this is the listener, while show() needs
     * the activity.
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

        // Only a warning: the rest of onCreate still runs, so the list and banner are set up even
        // when offline.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(this);
        // Two entries, 134Bav then 135Bav, each an image address with its label; the adapter shows
        // them in this order.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-dNkjJeZzJ3w/Xq23DBPlhsI/AAAAAAAAhMs/gv93Vs4oKRwJ9ry2vDP4aRellylWyH_ygCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_134.jpg", "134Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-31FM70W3Nww/Xq23DStnP5I/AAAAAAAAhMw/sKU_ldlAU7cGUhvspCiccedKDmLg4cGyQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_135.jpg", "135Bav"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        // Must follow setContentView, because findViewById looks the banner container up in the
        // installed layout.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * A null ConnectivityManager, no active network or null capabilities each fall through to
     * false; otherwise the result is true just for Wi-Fi or cellular transport.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    /**
     * Returns the builder unshown; pressing its Back button calls finish() on this activity.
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

    @Override
    public void onBackPressed() {
        // Without a call to super, Back closes the screen only via the finish() calls in the
        // callbacks, and a press during a load returns here.
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                BannerAds.DestroyBanner();
                // Load failure exits straight away, without an ad, after the banner is torn down.
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Reset only on success; onError leaves it set because the screen is closing.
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
                // The stored activity is needed because this here refers to the load listener.
                pagInterstitialAd.show(activity);
            }
        });
    }
}
