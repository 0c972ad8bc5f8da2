/*
 * Displays a one-entry chapter, one page image URL and its label, through ChapterAdapter in the
 * binding's RecyclerView, with a banner ad in the bannerId frame. onCreate warns by dialog when
 * the active network has no Wi-Fi or cellular transport, then configures the banner, fills the
 * list and shows the banner. Back starts an interstitial load. The adLoading field, shared with
 * the load callback, stops repeat loads. Both the load-error and ad-dismissed paths destroy the
 * banner and then finish the activity.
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

public class Chapter34 extends AppCompatActivity {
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

        // The warning dialog appears over the screen while the setup below continues, since show()
        // does not wait.
        if (!isConnected(Chapter34.this)) buildDialog(Chapter34.this).show();

        // Ads Banner
        BannerAds.buildNewConfig(Chapter34.this);

        // One entry, labelled 83Bav.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-ND68ZiQs4BE/Xq2323Uw_4I/AAAAAAAAhTU/XT0RRbmvtaAuv2-0pnQBmfUuqwoXO4CXwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_83.jpg","83Bav"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(Chapter34.this));

        // Built from the already-filled list, so the single row is present at first layout.
        ChapterAdapter adapter = new ChapterAdapter(Chapter34.this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Ads Banner
        FrameLayout container = findViewById(R.id.bannerId);
        // The bannerId view exists only after setContentView, which ran above.
        BannerAds.ShowBanner(Chapter34.this, container);
    }

    //internet
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities;

        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                capabilities = connectivityManager.getNetworkCapabilities(network);
                // Returns true when the active network has Wi-Fi or cellular transport. Other
                // transports fall out of this block to the false below.
                if (capabilities!= null) return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)|| capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        }
        return false;
    }

    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // Tapping Back in the dialog finishes the activity.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * Without super, back does not close the screen directly. finish runs only after the ad load
     * fails or the shown ad is dismissed. Presses while it loads start none.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        // Raised before loadAd returns, so a quick second press is ignored.
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad placement ID is read from the interstitial_ads string resource.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                BannerAds.DestroyBanner();
                // The banner is destroyed before finishing, so a failed load still closes the
                // screen cleanly.
                finish();
            }

            @Override
            public void onAdLoaded(final PAGInterstitialAd ad) {
                // The flag is reset when the ad arrives; the listener must be in place before show
                // for the dismissal to end the activity.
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
                ad.show(Chapter34.this);
            }
        });
    }

}
