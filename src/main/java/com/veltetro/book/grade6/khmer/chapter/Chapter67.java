/*
 * Shows a one-page chapter as a vertical image list, with an interstitial ad between Back and
 * closing the screen. onCreate inflates the layout, warns through a dialog when neither Wi-Fi nor
 * cellular is active, adds a single image entry, attaches ChapterAdapter and shows a banner. A
 * Back press loads an interstitial; the banner is destroyed and the activity finishes after the ad
 * is dismissed or its load fails, with adLoading blocking repeat loads meanwhile.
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

public class Chapter67 extends AppCompatActivity {

    ChapterMainBinding binding;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must come before setContentView, and the views used later exist only once the
        // root is set.
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        boolean connected;
        connected = isConnected(Chapter67.this);
        // Being offline does not stop setup; the dialog's Back button is how the user leaves.
        if (!connected) {buildDialog(Chapter67.this).show();}

        BannerAds.buildNewConfig(this);

        // A single entry, so the list shows one row: the image ending _95, labelled 95Bav.
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-5eWEyGmYN1I/Xq2396yJa-I/AAAAAAAAhUM/_HfszwsHWt8jrAJp7xRyTluruCKbUNpJACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_95.jpg",
                "95Bav"));

        // Declares that adapter changes leave the RecyclerView's own size unchanged; items are all
        // added before the adapter is set.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        BannerAds.ShowBanner(Chapter67.this, findViewById(R.id.bannerId));

    }

    /**
     * Reports connected only for Wi-Fi or cellular transport on the active network. Each null
     * along the way, from the service to the capabilities, ends in false.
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
     * Left unshown for the caller; pressing Back in it calls finish on this activity.
     */
    public AlertDialog.Builder buildDialog(Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());
        return builder;
    }

    /**
     * Without super, Back does not close the screen by itself: the first press starts a load and
     * closing waits for its result, while later presses stop at the adLoading guard.
     */
    @Override
    public void onBackPressed(){
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load still destroys the banner and closes, so a missing ad never traps
                // the user here.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Cleared once the ad exists; from here closing depends on the ad being dismissed.
                adLoading = false;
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
                pagInterstitialAd.show(Chapter67.this);
            }
        });
    }


}
