/*
 * Shows a chapter screen with two ChapterModels entries in a vertical RecyclerView via
 * ChapterAdapter, plus a banner and an interstitial on Back. onCreate binds the layout, shows a
 * no-connection dialog if isConnected finds neither Wi-Fi nor cellular, then builds the BannerAds
 * config, fills the list and wires the adapter. The banner is requested last, after the layout is
 * in place. Back loads an interstitial, and the activity finishes when the load fails or the ad is
 * dismissed, with the banner destroyed first.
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

public class Chapter6 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Populated before the adapter is created, so ChapterAdapter receives both entries at once and
     * needs no change notification.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    /**
     * Needed because inside the anonymous ad listeners this names the listener, not the activity
     * that show() takes.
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

        // Only warns; the list and banner are still set up below whether or not the device is
        // online.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(this);
        // Entries 18Bav and 19Bav, each an image address and a label, appear in the order added.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-Nh_thR8YHHE/Xq23TA0fboI/AAAAAAAAhOs/8I7dgLChfx81u_Qr3uXuZfYZblrRKQkYACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_18.jpg", "18Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-bHDcISF8KmE/Xq23ThGwwyI/AAAAAAAAhOw/JvWuzQXkergTp7JsTiAwJjbTtVlhJMgJACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_19.jpg", "19Bav"));

        // Tells RecyclerView that adapter changes never alter its own size, so it can skip a
        // parent relayout.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        // findViewById reads the content view set above, so this must stay after setContentView.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * Walks ConnectivityManager, active network and its capabilities; any null on the way gives
     * false, and otherwise only Wi-Fi or cellular transport gives true.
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
     * Builds without showing; its single Back button calls finish(), closing the chapter rather
     * than just the dialog.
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
        // Back overrides without super: finish() runs only from onError or onAdDismissed, and a
        // press while the ad loads issues no other load request.
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit id is read from the interstitial_ads resource, and the outcome is reported
        // through this listener.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                BannerAds.DestroyBanner();
                // With no ad to show, the screen closes right after the banner is destroyed.
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Only cleared here, so a Back press after a successful load can request another
                // ad.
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
                // The stored activity is passed because this here is the load listener.
                pagInterstitialAd.show(activity);
            }
        });
    }
}
