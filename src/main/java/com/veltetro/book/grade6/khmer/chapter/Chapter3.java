/*
 * Presents one chapter as a list of four remote image URLs, each with the label given here, shown
 * in rvMain by ChapterAdapter with a LinearLayoutManager. When created, it tests whether the
 * active network uses Wi-Fi or cellular and, if not, shows a dialog that can close the screen.
 * Banner setup and display follow, in that order. Back starts an interstitial load, and adLoading
 * keeps repeated presses from stacking loads. The Activity closes from the ad dismissal callback
 * or the load error callback, each of which destroys the banner first.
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

public class Chapter3 extends AppCompatActivity {
    ChapterMainBinding binding;
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored because ad.show inside the load listener needs the Activity, and this there would
        // be the listener.
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Setup continues behind the dialog, so the list and banner exist even when offline.
        if (!isConnected(this)) buildDialog(this).show();
        BannerAds.buildNewConfig(this);
        // The labels are used as they stand, whatever their naming scheme, and this code places no
        // rule on their form.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-NRVqx0Cq-Cg/Xq22t1ZM4-I/AAAAAAAAhKA/6cGGzQ4Xs4Q9-rOmKcZ8yM_20ku_6ijqwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_10.jpg","10Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-k_DlHuDyX0w/Xq22ze7WENI/AAAAAAAAhKw/dvG1SlRxCV4-oX4hKrEHs8nKcCZj5gtHwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_11.jpg","11Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-bHutrARtJXw/Xft7TVtX5aI/AAAAAAAAHkY/1xJl39N20Ac2ann-CH9sUAnjtD0uotKcACLcBGAsYHQ/s3200/New%2BDoc%2B2019-12-07%2B09.17.59_7.jpg","7Bca"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-orewrPXAOiQ/Xft7caQg7cI/AAAAAAAAHlQ/Nr9G9bEb7qQtiwfE79WtF_4Sr7UTpR7mACLcBGAsYHQ/s3200/New%2BDoc%2B2019-12-07%2B09.17.59_8.jpg","8Bca"));
        // Set because the RecyclerView's own size stays fixed when items change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this,arrayList);
        binding.rvMain.setAdapter(adapter);
        // The container is found by id in the layout that setContentView installed above.
        BannerAds.ShowBanner(this,findViewById(R.id.bannerId));
    }

    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        // A null manager, network or capability set each leads to false, never to an exception
        // here.
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                // Both transports are checked, so either Wi-Fi or cellular alone is enough; for
                // example, Wi-Fi with no cellular still returns true.
                return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        // The dialog's Back calls finish() directly, bypassing the interstitial.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());

        // Not shown here; onCreate calls show() on the result.
        return builder;
    }
    /**
     * The screen stays open until the ad is dismissed or its load fails. A second press while
     * the ad loads sends no other load request.
     */
    public void onBackPressed() {
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override public void onAdLoaded(PAGInterstitialAd ad) {
                // Reset once the ad is in hand, so the guard stops only the presses made during
                // loading.
                adLoading = false;
                ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }
                    @Override public void onAdClicked() {}
                    @Override public void onAdShowed() {}
                });
                // Shown on the stored Activity; the interaction listener has to be set just before
                // this.
                ad.show(activity);
            }
            @Override public void onError(int code, String message) {
                // Error details are not used; any failure destroys the banner and closes the
                // screen.
                BannerAds.DestroyBanner();
                finish();
            }
        });
    }
}
