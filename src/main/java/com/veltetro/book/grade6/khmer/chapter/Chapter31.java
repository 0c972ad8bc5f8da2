/*
 * Displays one chapter as a scrolling list of four page entries, each a remote image URL with a
 * label, through ChapterAdapter in the RecyclerView of ChapterMainBinding, with a banner ad in the
 * bannerId container. onCreate shows a warning dialog when isConnected finds no Wi-Fi or cellular
 * transport, then builds the list. Back requests an interstitial ad. The adLoading flag, shared by
 * onBackPressed and the load callback, blocks repeat requests, and the banner is destroyed before
 * the activity finishes on either a load error or the ad's dismissal.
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

public class Chapter31 extends AppCompatActivity {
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

        // show() returns at once, so the list and banner below are still set up behind the dialog.
        // Tapping the dialog's Back button finishes the activity.
        if (!isConnected(Chapter31.this)) buildDialog(Chapter31.this).show();

        // Ads Banner
        BannerAds.buildNewConfig(this);

        // Labels run from 76Bav to 79Bav in the order added. The list is filled before the adapter
        // is built from it.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-ci3BPB7edh4/Xq23zLYZxxI/AAAAAAAAhS0/Pxw4yqyvGJs2-tXsZyNB6_DjJgT19VfqwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_76.jpg","76Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-FakE5T7gJ5c/Xq23zwC1nkI/AAAAAAAAhS4/aG-hX8tOXFgpeR3PijikcbSS7oO4QrK9wCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_77.jpg","77Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-0DyepkU369k/Xq230JkpA8I/AAAAAAAAhS8/OXs5cmtWZrYMGj7f_J5xdm41DQFM1-3VwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_78.jpg","78Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-T54mLoLP69I/Xq230YpTLxI/AAAAAAAAhTA/xZj7Mm0wVaIyC0ifNnIMUU4ImD3M8po0ACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_79.jpg","79Bav"));

        // The RecyclerView's own size does not depend on its adapter contents, so it can skip a
        // relayout when items change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));

        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Ads Banner
        FrameLayout container = findViewById(R.id.bannerId);
        // findViewById finds the container because setContentView has already installed the
        // binding root. The banner is shown after buildNewConfig ran earlier in onCreate.
        BannerAds.ShowBanner(Chapter31.this, container);
    }

    //internet
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities;

        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                capabilities = connectivityManager.getNetworkCapabilities(network);
                // Only Wi-Fi or cellular transport counts. A network with only Ethernet still
                // gives false, and the dialog appears; a missing manager, active network or
                // capabilities object also falls through to false.
                if (capabilities!= null) return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)|| capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        }
        return false;
    }

    public AlertDialog.Builder buildDialog(Context c) {

        // Returns the builder unshown, so the caller decides when to display it.
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * Back does not call super, so this screen closes only from the ad callbacks below. Presses
     * while the interstitial loads start no other load request.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        // Set before the asynchronous load, so a second press returns at the guard above.
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // With no ad to show, the screen still closes, tearing down the banner first.
                // adLoading stays true because the activity is finishing.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(final PAGInterstitialAd ad) {
                adLoading = false;
                // The listener is attached before show so that dismissing the ad reaches
                // onAdDismissed. The shown and clicked callbacks do nothing.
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
                ad.show(Chapter31.this);
            }
        });
    }

}
