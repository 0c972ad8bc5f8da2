/*
 * Displays a one-entry chapter page list, made from an image address and short text, in a
 * RecyclerView with a banner ad, and shows an interstitial when leaving. onCreate checks for Wi-Fi
 * or cellular and opens a warning dialog when neither is active. It then configures the banner,
 * fills the list, attaches ChapterAdapter and shows the banner. onBackPressed starts an ad load,
 * and finish happens in the load-error or ad-dismissed callback, each after
 * BannerAds.DestroyBanner. adLoading keeps repeated presses from starting new loads while one is
 * pending.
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

public class Chapter39 extends AppCompatActivity {

    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    ChapterMainBinding binding;
    /**
     * Only onCreate adds to it, here a single entry; add further pages before the adapter is
     * attached.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Does not return early: with no connection the dialog opens over a screen that is still
        // fully built.
        if (!isConnected(this)){
            AlertDialog.Builder builder = buildDialog(this);
            builder.show();
        }
        // Precedes ShowBanner at the end of onCreate; keep that order.
        BannerAds.buildNewConfig(this);

        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-VXX--J3kOe4/Xq238x9zQqI/AAAAAAAAhUI/92_jIUkv0L8dOrP3qtnkpw5gGsvwe-CFgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_94.jpg","94Bav"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Looked up by id rather than through binding, so the layout must define bannerId.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    public boolean isConnected(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null){
            Network network = connectivityManager.getActiveNetwork();
            if (network != null){
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                // For example, Wi-Fi alone or cellular alone gives true, while Ethernet alone
                // gives false.
                return networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // The Back button finishes this activity, whichever context built the dialog.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    // Shows an interstitial before leaving; leaves directly if it fails to load.
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        adLoading = true;
        // A fresh request with no extra settings; the ad unit comes from the interstitial_ads
        // string resource.
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // Leaving waits for a load callback, and back presses while it loads send none.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int errorCode, String message) {
                // A failed load still closes the screen, after the banner is destroyed.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                adLoading = false;
                ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                // Uses Chapter39.this because this inside the listener is the anonymous class.
                ad.show(Chapter39.this);
            }
        });
    }

}
