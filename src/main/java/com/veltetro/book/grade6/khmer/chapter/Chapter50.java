/*
 * Shows one chapter as a vertical list of two page images, with ads around it. onCreate checks
 * connectivity once and shows a dialog if no Wi-Fi or cellular transport is found. It then fills
 * the list, attaches ChapterAdapter to the RecyclerView and places a banner in the bannerId
 * container. A Back press does not close the screen at once: it loads an interstitial, and the
 * screen finishes only after that load fails or the shown ad is dismissed, with the banner
 * destroyed first in both paths. The adLoading flag is the state shared between the Back handler
 * and the load callbacks.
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

public class Chapter50 extends AppCompatActivity {
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    ChapterMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before setContentView so that its root becomes the content view;
        // rvMain below is reached through it.
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // Connectivity is checked once, at creation. The dialog does not stop the rest of
        // onCreate, so the list and banner are still built behind it.
        if (!isConnected(this)) {
            buildDialog(this).show();
        }

        // BannerAds is set up with this activity here, ahead of the ShowBanner call at the end of
        // onCreate.
        BannerAds.buildNewConfig(this);

        // Each entry pairs an image URL with a label. List order is screen order, so the page
        // labelled 117aBav shows above 117bBav.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-hkMemPC9EmQ/Xq223CeXUNI/AAAAAAAAhLM/pIbkrlEjqZsJzXXXD7RQS3KgrJUWx-9tACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_117%2Bcopy%2B2.jpg", "117aBav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-4VveKUNl8QI/Xq224IbmLvI/AAAAAAAAhLY/HT3Gdk6GaAgcGK70lCKGCdcumHlrQtv3wCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_117%2Bcopy%2B3.jpg", "117bBav"));

        // A fixed size fits because the list is complete before the adapter is attached, and this
        // class adds nothing to it afterwards.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter chapterAdapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(chapterAdapter);
        // findViewById can find the container only because setContentView has already run;
        // bannerId must exist in the inflated layout.
        FrameLayout bannerAdView = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, bannerAdView);
    }

    /**
     * Returns true only when the active network reports Wi-Fi or cellular transport; a missing
     * service, no active network or null capabilities each leave false. It checks the transport
     * type, not whether the network reaches the internet. An active network with only another
     * transport, such as Ethernet, also yields false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;

        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    boolean hasWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                    boolean hasMobile = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                    isConnected = hasWifi || hasMobile;
                }
            }
        }
        return isConnected;
    }

    /**
     * Returns the builder unshown, so the caller decides when to call show(). Its Back button
     * finishes the screen directly, without going through the interstitial flow of onBackPressed.
     */
    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder noInternetBuild = new AlertDialog.Builder(context);
        noInternetBuild.setTitle("No Connection");
        noInternetBuild.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        noInternetBuild.setPositiveButton("Back", (dialog, which) -> finish());
        return noInternetBuild;
    }

    /**
     * Back does not call super, so the screen stays open until the interstitial either fails to
     * load or is dismissed. Presses while it loads start none.
     */
    @Override
    public void onBackPressed() {
        // While a load is pending, further presses return here, so one press makes one load
        // request.
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest interstitialRequest = new PAGInterstitialRequest();
        // The ad unit id comes from the interstitial_ads string resource, and the result arrives
        // later through the listener below.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), interstitialRequest, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // On load failure the banner is torn down and the screen closes, so Back still
                // leaves when no ad is available.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Cleared once the ad has loaded, before it is shown.
                adLoading = false;
                // The listener is attached before show() so that onAdDismissed is in place when
                // the ad appears; showing and clicking need no action.
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdDismissed() {
                        // Dismissing the ad is the usual exit after a Back press: banner first,
                        // then finish.
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                // Chapter50.this names the activity; a plain this here would be the load listener.
                pagInterstitialAd.show(Chapter50.this);
            }
        });
    }
}
