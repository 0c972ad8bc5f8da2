/*
 * Shows one chapter as a vertical list of page images, each ChapterModels pairing an image URL
 * with a label, handed to ChapterAdapter on the layout's RecyclerView. onCreate runs isConnected
 * once. When it returns false, onCreate shows the dialog from buildDialog, whose Back button
 * finishes the activity. BannerAds is configured and then places a banner in the bannerId frame. A
 * Back press loads an interstitial, and either a load error or dismissing the shown ad destroys
 * the banner and then finishes.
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

public class Chapter61 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Kept so the anonymous ad listeners can pass the activity to show(), because inside them this
     * refers to the listener.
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
        // Checked only at creation. The dialog does not stop onCreate, so the list and banner are
        // still set up behind it.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(activity);

        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-5ag_iqzr9WE/Xq23F4UUaII/AAAAAAAAhNA/-0xkHYZsnlU3xda5VbA5qfnIYYiuHw_ZACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_138.jpg", "138Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-0UKijkgMA-I/Xq23Fg-CLEI/AAAAAAAAhM8/bMidDCsgqyQbkR85zRpWPSt1ZItlsetawCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_139.jpg", "139Bav"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(activity));
        ChapterAdapter adapter = new ChapterAdapter(activity, arrayList);
        binding.rvMain.setAdapter(adapter);

        FrameLayout layout  = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(activity, layout);
    }
    /**
     * Returns true only if the active network has Wi-Fi or cellular transport. A missing service,
     * no active network or null capabilities all give false, and so does an Ethernet-only link. It
     * checks transport, not reachability, so Wi-Fi without internet access still counts.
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
     * Returns the builder unshown, so the caller must call show(). The button's finish() closes
     * this activity whatever context is passed.
     */
    public AlertDialog.Builder buildDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }
    /**
     * super is not called, so back closes the activity only once the ad fails to load or is
     * dismissed. Presses while it loads start none.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest  request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // adLoading stays true here, and finish follows, so no later press starts a load.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Cleared on load, so the guard covers only the loading window, not the time the
                // ad is on screen.
                adLoading = false;
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        // The banner is released before finish, in the same order as the error
                        // path.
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
                pagInterstitialAd.show(activity);
            }
        });

    }
}
