/*
 * Displays one chapter as a scrolling list of six remote image URLs with labels, bound through
 * ChapterAdapter to the rvMain RecyclerView. onCreate warns with a dialog when isConnected finds
 * no Wi-Fi or cellular network, builds the banner configuration and shows the banner in bannerId.
 * buildDialog only prepares the warning, and its Back button ends the screen directly. A Back
 * press starts one interstitial load guarded by adLoading. Either the dismissal of the shown ad or
 * a load error then destroys the banner and finishes the Activity.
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

public class Chapter29 extends AppCompatActivity {
    ChapterMainBinding binding;
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad callbacks below run inside anonymous classes, where this is not the Activity, so
        // this field supplies it to ad.show.
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // isConnected needs no view, but show() needs the window set up just above, and setup
        // carries on whatever the result.
        if (!isConnected(this)) buildDialog(this).show();
        // Configuration is built before ShowBanner uses it at the end of onCreate.
        BannerAds.buildNewConfig(this);
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-ueTSq2tD4SA/Xq23u0PPzUI/AAAAAAAAhSQ/8KuT_AKi4jMJSzPa-9LD7kfRskQjDZo5gCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_69.jpg","69Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-B4paKe1ktUw/Xq23v-S8AxI/AAAAAAAAhSY/kElllbgtziQJUzuizq9NxFdQxqHJqv_zQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_70.jpg","70Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-l0KTbp5rmOw/Xq23wXjwayI/AAAAAAAAhSc/DysTBi4ReX4R6Z09Zc6cD6nkRY-KcNI_QCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_71.jpg","71Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-aAHeuxAb8tU/Xq23xPRJhvI/AAAAAAAAhSg/hCuCK-7DIckYPbgXEI4Li7VnKeXbiSwbgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_72.jpg","72Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-Qd6zBpcS-lA/Xq23xfUbllI/AAAAAAAAhSk/_1kqa65dQbQKnroK1Jf7iF4ZmX2FXt3EQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_73.jpg","73Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-BtuU6xuuFnQ/Xq23xwxsrFI/AAAAAAAAhSo/kBB3WiIjY849-dEuqER9wrT1h4W9pcmuwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_74.jpg","74Bav"));
        // The list's size does not change with its contents, so RecyclerView can skip relayout
        // when items change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this,arrayList);
        binding.rvMain.setAdapter(adapter);
        BannerAds.ShowBanner(this,findViewById(R.id.bannerId));
    }

    public boolean isConnected(Context context) {
        // Each lookup below can yield null: no service, no active network or no capabilities all
        // fall through to false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                // For example, an active cellular network gives true, while an active network with
                // neither transport gives false.
                return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        // Finishing from the dialog skips the ad flow in onBackPressed entirely.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());

        // The caller decides when to show it, which onCreate does only when offline.
        return builder;
    }
    /**
     * Nothing calls finish here. Leaving depends on one of the two callbacks below, and a Back
     * press while the ad loads starts no other load.
     */
    public void onBackPressed() {
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override public void onAdLoaded(PAGInterstitialAd ad) {
                // Cleared as soon as an ad exists, so the guard above covers only the time spent
                // loading.
                adLoading = false;
                ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override public void onAdDismissed() {
                        // The banner is torn down before finish(), in the same order as in
                        // onError.
                        BannerAds.DestroyBanner();
                        finish();
                    }
                    @Override public void onAdClicked() {}
                    @Override public void onAdShowed() {}
                });
                ad.show(activity);
            }
            // A failed load still ends the screen, so Back can close it without any ad.
            @Override public void onError(int code, String message) {
                BannerAds.DestroyBanner();
                finish();
            }
        });
    }
}
