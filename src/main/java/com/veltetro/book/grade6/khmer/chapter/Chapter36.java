/*
 * Shows a chapter as a vertical list of two page entries, each made from an image address and a
 * short text, with a banner ad below. onCreate inflates the layout and shows a warning dialog when
 * neither Wi-Fi nor cellular is active. It then fills the list, hands it to ChapterAdapter and
 * shows the banner. Back does not close the screen directly: onBackPressed loads an interstitial,
 * and the screen finishes when the load fails or when the shown ad is dismissed, destroying the
 * banner first. adLoading is the state shared between the back handler and the load callbacks.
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

public class Chapter36 extends AppCompatActivity {

    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    ChapterMainBinding binding;
    /**
     * Filled once in onCreate before the adapter is built; entry order is display order.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The warning does not stop setup; the list and banner are still built, and only the
        // dialog's Back button closes the screen.
        if (!isConnected(this)){
            AlertDialog.Builder builder = buildDialog(this);
            builder.show();
        }

        BannerAds.buildNewConfig(this);

        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-3M9FW5ZYWvo/Xq2347Xhu5I/AAAAAAAAhTk/6FdmZBHmnu82aRZRapSTf-fNrlfQkf_TQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_87.jpg","87Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-otXbUsMYGrQ/Xq235D5SczI/AAAAAAAAhTo/dOAavSNlJj0NA2rentmgrwsU9WX2rof0gCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_88%2Bcopy.jpg","88aBav"));

        // Holds because the list is complete before the adapter is set and does not change
        // afterwards.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    /**
     * True only when the active network has Wi-Fi or cellular transport. A missing service, no
     * active network or null capabilities all give false, and any other transport alone counts as
     * offline.
     */
    public boolean isConnected(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null){
            Network network = connectivityManager.getActiveNetwork();
            if (network != null){
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                return networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    // Shows an interstitial before leaving; leaves directly if it fails to load.
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the screen closes only through finish in the
        // callbacks below.
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The screen stays open until a load callback fires, and back presses while the ad
        // loads start no other load request.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int errorCode, String message) {
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                // Cleared before show, so the flag covers only the load, not the time the ad is on
                // screen.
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
                // Passes the outer activity, since this inside the listener is the anonymous
                // class.
                ad.show(Chapter36.this);
            }
        });
    }

}
