/*
 * Shows one chapter screen: a vertical RecyclerView of three ChapterModels entries passed to
 * ChapterAdapter, plus a banner and an interstitial ad tied to the Back key. onCreate inflates the
 * layout and warns with a dialog when isConnected finds no Wi-Fi or cellular network. It then
 * configures BannerAds, fills the list and attaches the adapter before requesting the banner.
 * onBackPressed loads an interstitial and finishes only when that load fails or the shown ad is
 * dismissed, destroying the banner first either way.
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

public class Chapter57 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Filled only in onCreate and before the adapter is created, so ChapterAdapter sees every
     * entry at its first layout without any change notification.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    /**
     * Kept so the ad callbacks, where this means the anonymous listener, can still hand the screen
     * to show().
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

        // The dialog only warns: onCreate carries on and still builds the list and banner behind
        // it, and the dialog's Back button finishes the activity.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(this);
        // Each entry pairs an image address with a label, and insertion order is the order the
        // adapter receives: 131Bav, 132Bav, 133Bav.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-kE2fUv89N9w/Xq23BnL7IjI/AAAAAAAAhMk/93xSBP17kMIud64H8YsAfSPFvqUg0j3wgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_131.jpg", "131Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-WnmLfsiiud0/Xq23BtO3SZI/AAAAAAAAhMg/pnJQ1N70UpIV7Xxs33LAH0VQ__hnBWXrQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_132.jpg", "132Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-kpVDZqQvIJw/Xq23CEUkpjI/AAAAAAAAhMo/ia1NyCA5LJc13r1XhUpqQYbVakJ_y5lmgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_133.jpg", "133Bav"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);
        // findViewById searches the content view, so this call has to stay after setContentView
        // above.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * Returns true only when the active network reports a Wi-Fi or cellular transport; a missing
     * ConnectivityManager, no active network, null capabilities or any other transport alone all
     * give false.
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
     * Builds the dialog without showing it, leaving show() to the caller; its one button finishes
     * the whole activity, not just the dialog.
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
        // Back never calls super, so the screen closes only through one of the two finish() calls
        // below, and presses while the ad loads start no other load.
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit id comes from the interstitial_ads string resource, and the outcome is
        // reported through this listener.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load still leaves the screen; adLoading is not reset here, as the
                // activity is finishing.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Cleared once an ad is in hand, so a later Back press starts a fresh load.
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
                // Passes the stored activity because this inside the listener is the listener
                // object, not the screen.
                pagInterstitialAd.show(activity);
            }
        });
    }
}
