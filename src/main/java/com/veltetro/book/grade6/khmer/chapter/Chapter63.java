/*
 * Lists two page images for one chapter, built from fixed ChapterModels entries and bound to
 * rvMain by ChapterAdapter, with a BannerAds banner in the bannerId frame. Creation checks
 * connectivity through isConnected and, if there is no Wi-Fi or cellular transport, shows the
 * buildDialog prompt whose Back button finishes. Pressing Back loads an interstitial. A failed
 * load finishes at once, while a loaded ad is shown and the activity finishes on its dismissal,
 * each after DestroyBanner.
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

public class Chapter63 extends AppCompatActivity {
    ChapterMainBinding binding;
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    /**
     * Filled once in onCreate before the adapter is created; insertion order is the order on
     * screen.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        activity = this;
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(activity);

        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-iVbp99_qwS0/Xq23HQy81vI/AAAAAAAAhNM/LRMhrmX3rKU7IShwXkzbQWBXKpMZ4kAGwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_141.jpg", "141Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-MTJReFWiXs8/Xq23HpQeJJI/AAAAAAAAhNQ/PR3Ui6WTXoMnQI22CT1wwHghxre7bkgoACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_142.jpg", "142Bav"));


        binding.rvMain.setHasFixedSize(true);
        // Chapter63.this and the activity field are the same object, so either can be passed here.
        binding.rvMain.setLayoutManager(new LinearLayoutManager(Chapter63.this));
        ChapterAdapter adapter = new ChapterAdapter(Chapter63.this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Found with findViewById rather than the binding; it works because the binding root is
        // already the content view.
        FrameLayout layout  = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(activity, layout);

    }
    /**
     * Any null along the chain leaves the result false. Only Wi-Fi and cellular transports count,
     * so a network that reports either one returns true even if it cannot reach the internet.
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
     * Built but not shown here; onCreate shows it. Its Back button ends this activity, independent
     * of the context argument.
     */
    public AlertDialog.Builder buildDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }
    /**
     * super is skipped, so closing waits for the ad load to fail or the shown ad to be dismissed.
     * Presses while the ad loads start no other load.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        // Set first, so a second Back press during loading returns at the check above.
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // The flag is not reset on failure, since the activity finishes straight after.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Reset as soon as the ad arrives, before it is displayed.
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

                // The activity field is needed because this here is the load listener.
                pagInterstitialAd.show(activity);
            }
        });

    }
}
