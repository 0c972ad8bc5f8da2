/*
 * Renders one chapter as a vertical RecyclerView list of two ChapterModels entries, each built
 * from an image URL and a short label string. onCreate inflates ChapterMainBinding and runs
 * isConnected. When offline it shows the dialog from buildDialog, yet continues with the rest of
 * setup. A banner is configured and placed in the bannerId view. Back is redirected by
 * onBackPressed into an interstitial load, and the screen is finished from the SDK's error or
 * dismissal callback; the adLoading and activity fields connect the method with those listeners.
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

public class Chapter17 extends AppCompatActivity {

    /**
     * Filled by ChapterMainBinding.inflate in onCreate; rvMain is only usable after that call.
     */
    ChapterMainBinding binding;
    /**
     * Populated with two entries in onCreate before the adapter is created; final does not freeze
     * its contents.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Stores this Activity for the anonymous load listener, where this would be the listener
     * instead.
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

        // The dialog is modal only visually: onCreate keeps going and still sets up the banner and
        // list.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(this);

        // The first add becomes the top row and the next add the second row.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-qqgV6HDr9gI/Xq23g7d_2rI/AAAAAAAAhQg/NiO2kjw96sMN7SsbCtZeBfZj9B6nZGC5wCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_44.jpg", "44Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-pmvaeDkUoyo/Xq23hrSbl9I/AAAAAAAAhQo/xZvAV4UoK5kQRf9BA_P_tm1RcqMqWSqwgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_45.jpg", "45Bav"));
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Needs the layout set by setContentView, or findViewById would not find bannerId.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                // Only Wi-Fi or cellular transport is accepted; an active network with neither, or
                // with null capabilities, reports false.
                return networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        // Hit when either the ConnectivityManager or the active network is null.
        return false;
    }

    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // Handed back unshown; the dialog's Back button finishes this Activity.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());
        return builder;
    }

    /**
     * Back does not call super. Only a load error or the ad being dismissed closes the screen, and
     * presses while the ad loads trigger no other load.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        adLoading = true;
        final PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // A load error finishes the screen straight away, calling DestroyBanner first as
                // the dismissal path does.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                // Set back to false before show, so the flag guards loading only.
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
                // Shown through the saved Activity; the exit now comes from onAdDismissed.
                ad.show(activity);
            }
        });
    }

}
