/*
 * Displays a one-page chapter in a RecyclerView through ChapterAdapter, with a banner from
 * BannerAds placed under the bannerId frame. When the device lacks Wi-Fi or cellular transport at
 * creation, a dialog built by buildDialog lets the user back out. Back presses do not close the
 * screen at once: they request an interstitial, and the activity finishes after the load fails or
 * the ad is dismissed, with the banner destroyed first on both paths.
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

public class Chapter62 extends AppCompatActivity {
    /**
     * View binding for the chapter layout; rvMain is its RecyclerView, and its root becomes the
     * content view.
     */
    ChapterMainBinding binding;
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
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(activity);

        // A single page here, so the list holds exactly one entry.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-x5S-agxfY0Q/Xq23HCEH1BI/AAAAAAAAhNI/BP0-2_XwHekxS-NsCIV1ku7JXN2Qx2UZgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_140.jpg", "140Bav"));

        // Adapter changes cannot alter the RecyclerView's own size, which lets it skip a full
        // relayout when items change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(activity));
        ChapterAdapter adapter = new ChapterAdapter(activity, arrayList);
        binding.rvMain.setAdapter(adapter);

        FrameLayout layout  = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(activity, layout);
    }
    /**
     * Walks service, active network, then capabilities, returning false at the first null.
     * getActiveNetwork needs API level 23 or higher and the network-state permission. A
     * cellular-only phone returns true; an Ethernet-only device returns false.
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
     * The positive button is labelled Back and calls this activity's finish(), not anything on the
     * passed context.
     */
    public AlertDialog.Builder buildDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }
    /**
     * Back does not call super. The activity finishes only when loading fails or the shown ad is
     * dismissed, and presses while it loads issue none.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        // Raised before loadAd so that presses arriving while the request is pending return at the
        // guard.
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
                adLoading = false;
                // Registered before show() so the dismissal callback is attached when the ad
                // appears.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    // Showing and clicking need no handling; only dismissal closes the screen.
                    @Override
                    public void onAdShowed() {

                    }
                });

                pagInterstitialAd.show(activity);
            }
        });

    }
}
