/*
 * Displays a chapter of three page entries, each an image URL and a label, in a RecyclerView
 * through ChapterAdapter, with a banner ad in the bannerId container. onCreate first tests for a
 * Wi-Fi or cellular network and shows a dialog if there is none, then configures the banner, fills
 * and binds the list, and shows the banner. Back loads an interstitial ad. The adLoading field,
 * read in onBackPressed and cleared in the load callback, keeps repeat presses from starting
 * loads. The banner is destroyed before finishing on a load error or after the ad is dismissed.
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

import androidx.annotation.Nullable;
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

public class Chapter35 extends AppCompatActivity {
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    ChapterMainBinding binding;
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ChapterMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // show() returns immediately, so the list and banner below are still set up behind the
        // dialog.
        if (!isConnected(Chapter35.this)) buildDialog(Chapter35.this).show();

        // Ads Banner
        BannerAds.buildNewConfig(Chapter35.this);

        // Three entries follow, labelled 84Bav, 85Bav and 86Bav in the order added.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-uNHjKo8Qi6s/Xq233ZzGpkI/AAAAAAAAhTY/4u7AW2FBj2YmwyUA1XPJmBPdWM5ONmTfQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_84.jpg","84Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-7HRNedVMW4I/Xq234EKqE8I/AAAAAAAAhTc/unWjp6GhP6UJG_RFLvbbwMeoBLP19CU6ACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_85.jpg","85Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-ECdAlnKves4/Xq234YJjslI/AAAAAAAAhTg/Qwtp0jhtE_o9IiDhRHjP80WhiewdKydwwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_86.jpg","86Bav"));

        // The RecyclerView's bounds do not depend on its items, so item changes need no relayout
        // of the view itself.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(Chapter35.this));

        // The list already holds all three entries when the adapter receives it.
        ChapterAdapter adapter = new ChapterAdapter(Chapter35.this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Ads Banner
        FrameLayout container = findViewById(R.id.bannerId);
        // The lookup works only because setContentView has already run, and the banner follows the
        // buildNewConfig call above.
        BannerAds.ShowBanner(Chapter35.this, container);
    }

    //internet
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities;

        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                capabilities = connectivityManager.getNetworkCapabilities(network);
                // Only Wi-Fi or cellular transport gives true. For example, an active network with
                // Ethernet transport alone returns false, as does a null manager, network or
                // capabilities.
                if (capabilities!= null) return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)|| capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        }
        return false;
    }

    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // The dialog's one button finishes the activity rather than merely dismissing the dialog.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * super is not called, so the activity ends only via the ad callbacks below. A back press
     * while the interstitial loads requests no other.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        // Set before the callback-driven load, so presses in the meantime stop at the check above.
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                BannerAds.DestroyBanner();
                // A load failure still closes the screen, with the banner released first.
                finish();
            }

            @Override
            public void onAdLoaded(final PAGInterstitialAd ad) {
                // Cleared once an ad is available. The listener is attached before show so the
                // dismissal reaches onAdDismissed; the shown and clicked callbacks do nothing.
                adLoading = false;
                ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {}
                    @Override
                    public void onAdClicked() {}
                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                ad.show(Chapter35.this);
            }
        });
    }

}
