/*
 * Shows one chapter page as a vertical RecyclerView list holding a single ChapterModels entry,
 * built from an image URL and a short label string. onCreate inflates the layout through
 * ChapterMainBinding and calls isConnected; when that returns false it shows the dialog from
 * buildDialog, and setup carries on either way. A banner is configured and attached to the
 * bannerId view. Back is intercepted: onBackPressed loads an interstitial, and the screen is
 * finished from the SDK callbacks. The adLoading and activity fields are shared between that
 * method and its anonymous listeners.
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

public class Chapter14 extends AppCompatActivity {

    /**
     * Assigned in onCreate from ChapterMainBinding.inflate, so it must be set before rvMain is
     * read for the list setup.
     */
    ChapterMainBinding binding;
    /**
     * Filled only in onCreate, here with one entry, and then handed to the adapter; final fixes
     * the reference, not the contents.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Holds this Activity so that the anonymous ad listener, where this means the listener, can
     * pass it to show().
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

        // The offline dialog does not stop onCreate: the banner and list setup below still run,
        // and only the dialog's Back button closes the screen.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(this);

        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-TECr1vy6854/Xq23dvf20lI/AAAAAAAAhQE/YH_SCwtnG7sEvzIVsc_F7eIN2xbxpjJ_ACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_38.jpg", "38Bav"));
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Runs after setContentView because findViewById looks up bannerId in the inflated layout
        // and would find nothing earlier.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                // Only Wi-Fi or cellular transport counts. For example, an active network whose
                // capabilities list only Ethernet gives false, and so do null capabilities.
                return networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        // Reached when there is no ConnectivityManager or no active network.
        return false;
    }

    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // The builder is returned unshown so the caller decides when to show it; its Back button
        // calls finish on this Activity.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());
        return builder;
    }

    /**
     * Back skips super, so the screen closes only from the ad callbacks, either after a load error
     * or once the ad is dismissed. Presses while the ad loads start no other load.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        adLoading = true;
        final PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // On a load failure the screen closes at once with no ad, and DestroyBanner runs
                // before finish as it does on the dismissal path.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                // Cleared before show, so the flag covers only the load phase.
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
                // Shown with the stored Activity; from here, leaving waits for onAdDismissed.
                ad.show(activity);
            }
        });
    }
}
