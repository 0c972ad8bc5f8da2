/*
 * Shows a chapter as a one-row list of page images under a banner ad, and warns when no Wi-Fi or
 * cellular network is active. onCreate inflates the layout, checks isConnected, shows the
 * buildDialog dialog on failure, then fills arrayList and passes it to ChapterAdapter. Back starts
 * an interstitial load instead of closing. The activity finishes from the load error callback or
 * from the ad's dismissal, and in both cases the banner is destroyed first.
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

public class Chapter24 extends AppCompatActivity {

    /**
     * Kept so the listener in onAdLoaded can hand the activity to show(); inside that anonymous
     * class, this is the listener.
     */
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;

    /**
     * Rows appear in the order added; this chapter adds a single page.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    ChapterMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (!isConnected(this)) {
            buildDialog(this).show();
        }

        BannerAds.buildNewConfig(this);

        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-45yhLm12GBI/Xq23pR4jeGI/AAAAAAAAhRk/AOwQkXTTGIwIWEkKRT9M8mOzIWrbgLM8wCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_59.jpg", "59Bav"));

        // The list's own size does not change with its contents, so RecyclerView can skip a full
        // relayout when items change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));

    }

    /**
     * Checks only the active network: true when it carries Wi-Fi or cellular transport, false for
     * any other transport or when the service, network or capabilities are null.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(CONNECTIVITY_SERVICE);
        if(connectivityManager != null){
            Network network = connectivityManager.getActiveNetwork();
            if(network != null){
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    /**
     * The dialog's Back button calls finish() at once, skipping the interstitial and the banner
     * teardown.
     */
    public AlertDialog.Builder buildDialog(Context ctx){
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }

    @Override
    public void onBackPressed() {
        // While a load is pending, further presses do nothing, so only one request is in flight.
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // No call to super here, so the activity stays open until a callback below finishes it.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // No ad to show, so the banner is released and the activity closes at once.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                adLoading = false;
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        // The banner is destroyed before finishing, matching the error path.
                        finish();
                    }
                });
                pagInterstitialAd.show(activity);
            }
        });
    }
}
