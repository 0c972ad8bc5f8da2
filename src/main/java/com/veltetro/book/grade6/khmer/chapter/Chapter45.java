/*
 * Shows one chapter page as a scrolling list of image entries under a banner ad, and plays an
 * interstitial ad before the page closes. onCreate inflates the layout, shows a warning dialog
 * when neither Wi-Fi nor cellular is active, fills arrayList and hands it to ChapterAdapter, then
 * places the banner. Back presses go through onBackPressed, which loads an interstitial and
 * finishes the screen from the ad callbacks, with adLoading blocking repeat loads.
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

public class Chapter45 extends AppCompatActivity {
    ChapterMainBinding binding;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Set to this in onCreate so the ad callbacks, where this means the listener object, can still
     * pass the screen to show.
     */
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    /**
     * The binding is inflated and set as content before findViewById looks up the banner view,
     * which would return null any earlier. The connection check only shows a dialog and does not
     * stop setup, so the list and banner are built even when offline.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //check internet connection
        if (!isConnected(Chapter45.this)) buildDialog(Chapter45.this).show();
        //Ads
        BannerAds.buildNewConfig(this);

        // Two entries, each an image address with its label; the vertical list shows them in the
        // order they are added here.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-MM_ugYfW6Ws/Xq22yiPrIJI/AAAAAAAAhKs/HO5Yqn7cstk3RfIidkB2INdT0TbbN1KRQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_109.jpg","109Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-oISc90Nx9R0/Xq22zdiOgSI/AAAAAAAAhK0/V3_OBrVjFuQgleJ5OMrhYkmmRQ8dHF6iQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_110.jpg","110Bav"));


        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));

    }
    /**
     * Returns true only when the active network reports Wi-Fi or cellular transport. A missing
     * manager, no active network, no capabilities, or any other transport on its own all leave the
     * result false.
     */
    public boolean isConnected(Context context) {
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null)
                    connected = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        }
        return connected;
    }

    /**
     * Returns the builder without showing it, so the caller must call show; its one button, Back,
     * finishes this screen.
     */
    public AlertDialog.Builder buildDialog(Context c) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }

    /**
     * Back does not close at once: a press starts an ad load unless one is loading, and the
     * screen finishes only when loading fails or the shown ad is dismissed.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The string resource is passed as the ad unit id; either callback may run after this
        // method has already returned.
        PAGInterstitialAd.loadAd(this.getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load releases the banner and closes the screen with no ad shown;
                // adLoading stays true, so further presses do nothing while the screen finishes.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Cleared before the ad shows, so a later Back press can start a new load.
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
                // Uses the stored activity because this, inside the listener, is not the screen.
                pagInterstitialAd.show(activity);
            }
        });
    }
}
