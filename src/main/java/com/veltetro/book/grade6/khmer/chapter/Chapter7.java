/*
 * Displays a one-page chapter as a vertical image list and shows an interstitial ad before leaving
 * on Back. onCreate inflates the layout, raises a dialog when no Wi-Fi or cellular network is
 * active, adds one image entry, attaches ChapterAdapter and shows a banner. On Back, an
 * interstitial loads; the banner is destroyed and the activity finishes after the ad is dismissed
 * or its load fails, while adLoading keeps further presses from starting another load.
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

public class Chapter7 extends AppCompatActivity {

    ChapterMainBinding binding;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating first is needed since setContentView uses the binding's root, which holds
        // rvMain and the banner container.
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        boolean connected;
        connected = isConnected(Chapter7.this);
        // The dialog does not stop onCreate; list and banner are still set up, and its Back button
        // closes the screen.
        if (!connected) {buildDialog(Chapter7.this).show();}

        BannerAds.buildNewConfig(this);

        ///add item
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-GpL1lVfj5TA/Xq23UT9SFqI/AAAAAAAAhO4/RQe2DLS447Yy4TSKHEKwpB43q47f2UY8wCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_20.jpg",
                "20Bav"));


        // One entry gives one row, the image ending _20 labelled 20Bav; fixed size tells
        // RecyclerView adapter changes do not resize the view.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        BannerAds.ShowBanner(Chapter7.this, findViewById(R.id.bannerId));

    }

    /**
     * True only for an active network with Wi-Fi or cellular transport; a null manager, network or
     * capabilities leads to false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                return networkCapabilities != null
                        && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    /**
     * Returned unshown so the caller shows it; its Back button finishes this activity.
     */
    public AlertDialog.Builder buildDialog(Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());
        return builder;
    }

    /**
     * With no super call, Back does not close the screen by itself; the first press starts a load
     * and later presses return at the adLoading guard until it loads.
     */
    @Override
    public void onBackPressed(){
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // On a failed load the banner is destroyed and the screen still closes, so Back
                // works without an ad.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                adLoading = false;
                // Set before show so the dismissal that finishes the activity is caught; showing
                // and clicking need no action.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }

                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdClicked() {
                    }
                });
                pagInterstitialAd.show(Chapter7.this);
            }
        });
    }


}
