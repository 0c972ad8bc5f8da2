/*
 * Shows a four-page chapter, one ChapterModels entry per page image, in a RecyclerView fed by
 * ChapterAdapter, with a BannerAds banner in the bannerId frame. onCreate runs isConnected and
 * shows the buildDialog prompt when neither Wi-Fi nor cellular transport is present; the prompt's
 * Back button finishes. onBackPressed requests an interstitial. The activity finishes from the
 * load's error callback, or from the dismissal callback of an ad that loaded and was shown, and
 * calls DestroyBanner first in both.
 */
package com.veltetro.book.grade6.khmer.chapter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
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

public class Chapter65 extends AppCompatActivity {
    ChapterMainBinding binding;
    /**
     * Lets the anonymous ad listeners reach the activity, since this inside them names the
     * listener.
     */
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Chapter65.this is the same object as this; the field is read later by show().
        activity = Chapter65.this;
        // Checked only here. The dialog does not block onCreate, so the list and banner are built
        // beneath it.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(activity);

        // Four pages, labelled 146Bav to 149Bav, added in display order.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-EfWKRZN1uwg/Xq23JaJi4XI/AAAAAAAAhNg/j86t5YoY5cA7SBo0LcdyRZJCv2U3C94wwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_146.jpg", "146Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-5nHsvA5oK_U/Xq23KbMwKEI/AAAAAAAAhNk/H50fcokSOY4QftNa_Eg4rUIojhzx5jjdACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_147.jpg", "147Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-fGcOhje-G0w/Xq23LApeCHI/AAAAAAAAhNs/ND9UMAk68FYocHKS3y6ogC8XPL0xj8CAACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_148.jpg", "148Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-_d6mjmRkFeo/Xq23LNlv1aI/AAAAAAAAhNo/8S50nvd0oAsl8Ptt7R4BWlCsDO0UpS8ZgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_149.jpg", "149Bav"));

        // The RecyclerView keeps its own size when the adapter's items change, so it need not
        // relayout.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(activity));
        ChapterAdapter adapter = new ChapterAdapter(activity, arrayList);
        binding.rvMain.setAdapter(adapter);

        FrameLayout layout  = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(activity, layout);
    }

    /**
     * Steps through service, active network and capabilities, stopping with false at any null.
     * Only Wi-Fi or cellular transport makes it true. A cellular-only phone returns true, an
     * Ethernet-only device false. It tests transport, not reachability, so a Wi-Fi link without
     * internet access still returns true. getActiveNetwork needs API level 23 or higher.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                    isConnected = true;
                }
            }
        }
        return isConnected;
    }
    /**
     * Returned unshown for onCreate to show. The Back button finishes this activity regardless of
     * the context argument.
     */
    public AlertDialog.Builder buildDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());
        return builder;
    }
    /**
     * Back does not call super, so the activity stays until the ad fails to load or the shown ad
     * is dismissed. Presses while it loads trigger none.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        // Raised before the asynchronous load, so extra presses in the loading window return at
        // the guard.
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
                // Attached before show() so that dismissal, the only callback that finishes, is
                // already handled when the ad appears.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    // Display and click need no action; only dismissal closes the screen.
                    @Override
                    public void onAdShowed() {

                    }
                });
                pagInterstitialAd.show(activity);
            }
        });
    }
}
