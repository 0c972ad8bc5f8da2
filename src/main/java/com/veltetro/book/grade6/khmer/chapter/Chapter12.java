/*
 * Lists two chapter pages, labelled 33Bav and 34Bav, in a vertical RecyclerView with a banner ad
 * beneath, all wired up in onCreate. Connectivity is checked once at creation; when neither Wi-Fi
 * nor cellular is active, a dialog offers a Back button that finishes the activity, though the
 * list is still built. The Back key is taken over to load an interstitial, and the activity closes
 * after that ad is dismissed or fails to load, each time after the banner is destroyed.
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

public class Chapter12 extends AppCompatActivity {
    ChapterMainBinding binding;
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    /**
     * Filled in onCreate before the adapter is created; the order of adding is the display order.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // View binding inflated from the chapter layout; rvMain below comes from it.
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        boolean connected = isConnected(this);
        if (!connected) {
            AlertDialog.Builder builder = buildDialog(this);
            builder.show();
        }

        BannerAds.buildNewConfig(this);
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-vBE3wPXOQEc/Xq23bFYjvFI/AAAAAAAAhPw/423CMbTMJ1M1SdZgHhAUdX44VVJkEUU6gCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_33.jpg", "33Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/--vF4yucAcY4/Xq23bwLcO5I/AAAAAAAAhP0/2Dn4e394hU8e69PrlMaWy4C1MP5rNoV7gCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_34.jpg", "34Bav"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter chapterAdapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(chapterAdapter);

        // The banner goes into this container, found by id after setContentView has attached the
        // layout.
        FrameLayout bannercontainer = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, bannercontainer);
    }

    /**
     * Reports Wi-Fi or cellular transport on the active network; any missing piece along the way,
     * or only another transport, returns false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                return networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    /**
     * Returns the builder unshown so the caller decides when to show it; the positive button's
     * only action is finish.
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

    /**
     * Overrides Back without calling super; closing happens only in the callbacks below.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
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
                        finish();
                    }
                });
                // Uses the stored activity field, since this here is the load listener.
                pagInterstitialAd.show(activity);
            }
        });
    }
}
