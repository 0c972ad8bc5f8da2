/*
 * Shows a chapter screen with a single ChapterModels entry listed by ChapterAdapter in a vertical
 * RecyclerView, plus a banner and a Back-key interstitial. onCreate sets the content view and
 * warns through a dialog when isConnected reports no Wi-Fi or cellular network. It then configures
 * BannerAds, fills the list, attaches the adapter and requests the banner. Back requests an
 * interstitial, and the screen finishes after a failed load or a dismissed ad, each time
 * destroying the banner first.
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

public class Chapter60 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Filled before ChapterAdapter is created, which is why no notify call follows.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    /**
     * Referenced inside the ad listener, where this is the listener rather than the activity
     * needed by show().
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

        // The dialog does not stop onCreate; the page is still built underneath it.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(this);
        // A single entry, 137Bav, made of an image address and its label.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-0bZiYCaPmVA/Xq23E2ltcmI/AAAAAAAAhM4/w9AcQBiB8Q8WTuPXB0ku0sFf2f7f1HnxQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_137.jpg", "137Bav"));

        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        // Relies on setContentView above, since findViewById searches the installed layout for
        // bannerId.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * False on a null ConnectivityManager, null active network or null capabilities; otherwise
     * true only with Wi-Fi or cellular transport.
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
     * Hands back an unshown builder; its Back button finishes this activity.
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
        // Back bypasses super, so closing depends on onError or onAdDismissed, and presses during
        // a pending load are ignored here.
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                BannerAds.DestroyBanner();
                // A failed load ends the screen at once, after the banner is destroyed.
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Reset on success, letting a later Back press request a new ad.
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
                // The saved activity is used because this refers to the listener object.
                pagInterstitialAd.show(activity);
            }
        });
    }
}
