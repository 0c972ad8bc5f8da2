/*
 * Shows a single-page chapter: one ChapterModels entry in a vertical RecyclerView via
 * ChapterAdapter, with a banner and a Back-triggered interstitial. onCreate installs the layout,
 * shows a warning dialog when isConnected sees no Wi-Fi or cellular network, sets up BannerAds and
 * the list, and shows the banner last. onBackPressed requests an interstitial, and the screen
 * finishes either when the request fails or when the shown ad is dismissed, with the banner
 * destroyed before each finish().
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

public class Chapter59 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Holds the single entry; it is filled before the adapter is built, so no notify call is
     * required.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    /**
     * Lets the ad listener pass the activity to show(), since this inside that listener is not the
     * screen.
     */
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Setup continues after the dialog, so the page still loads behind it if the network
        // returns.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(this);
        // One entry, labelled 136Bav, pairing an image address with that label.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-eh3wQGknCWc/Xq23DhhOmFI/AAAAAAAAhM0/moFJAkTfJ7weSmcZ6LjsnHm3pQtoMNCaQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_136.jpg", "136Bav"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        // Needs setContentView to have run first, or findViewById finds no banner container.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * True only for an active network with Wi-Fi or cellular transport; every null along the way,
     * or any other transport alone, returns false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    /**
     * Leaves show() to the caller; the Back button closes this activity rather than only the
     * dialog.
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

    @Override
    public void onBackPressed() {
        // Back skips super, so the only exits are the finish() calls in onError and onAdDismissed;
        // a second press during loading stops here.
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // On a failed load the banner is destroyed and the screen closes without an ad.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Cleared on success only, so Back works again after this point.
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
                // Uses the stored activity since this refers to the listener here.
                pagInterstitialAd.show(activity);
            }
        });
    }
}
