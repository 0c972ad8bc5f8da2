/*
 * Displays a chapter with a single page entry, one image URL with its label, in a RecyclerView
 * through ChapterAdapter, plus a banner ad in the bannerId container. On creation the activity
 * checks for a Wi-Fi or cellular network and, lacking one, shows a dialog whose button finishes
 * it. Back triggers an interstitial load; adLoading, written by onBackPressed and by the load
 * callback, keeps extra presses from starting more loads. The banner is destroyed and the activity
 * finished after a load error or after the ad is dismissed.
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

import androidx.annotation.Nullable;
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

public class Chapter33 extends AppCompatActivity {
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    ChapterMainBinding binding;
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // show() is non-blocking, so the list is still built below the dialog.
        if (!isConnected(Chapter33.this)) buildDialog(Chapter33.this).show();

        // Ads Banner
        BannerAds.buildNewConfig(Chapter33.this);

        // A single entry, labelled 82Bav, so the list has one row.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-ZPjHtgMl3Lo/Xq2323ju2OI/AAAAAAAAhTQ/JCHTtOrC2K4YdwUo5yj4qqWVBj2SjEqhQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_82.jpg","82Bav"));

        // The list's own size is independent of its contents, which lets the RecyclerView avoid
        // relayouts on item changes.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(Chapter33.this));

        ChapterAdapter adapter = new ChapterAdapter(Chapter33.this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Ads Banner
        FrameLayout container = findViewById(R.id.bannerId);
        // The container must be looked up after setContentView, or findViewById returns null.
        BannerAds.ShowBanner(Chapter33.this, container);
    }

    //internet
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities;

        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                capabilities = connectivityManager.getNetworkCapabilities(network);
                // Wi-Fi or cellular is required. For example, a device on Ethernet alone gets
                // false here and sees the dialog.
                if (capabilities!= null) return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)|| capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        }
        // Reached when the manager, the active network or its capabilities is null.
        return false;
    }

    public AlertDialog.Builder buildDialog(Context c) {

        // The builder is returned unshown and displayed by the caller.
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * Back does not call super. Closing happens only through the load-error or ad-dismissed
     * callbacks, and presses while the ad loads issue no other load.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        // Set before the asynchronous request, so repeated presses stop at the check above until
        // the ad loads.
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // Even without an ad, Back still closes the screen, with the banner destroyed
                // first.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(final PAGInterstitialAd ad) {
                // The flag is cleared as soon as an ad arrives, and the listener is set before
                // show so onAdDismissed can finish the activity.
                adLoading = false;
                ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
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
                ad.show(Chapter33.this);
            }
        });
    }

}
