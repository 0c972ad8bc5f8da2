/*
 * Shows one chapter as a vertical RecyclerView list of three ChapterModels entries, each built
 * from an image URL and a short label string. onCreate inflates ChapterMainBinding and checks
 * isConnected, showing the buildDialog dialog when there is no usable network while the rest of
 * setup still proceeds. It then configures a banner and shows it in the bannerId view.
 * onBackPressed turns Back into an interstitial load. The screen ends from the load-error or
 * ad-dismissed callback, and the adLoading and activity fields are shared with those listeners.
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

public class Chapter18 extends AppCompatActivity {

    /**
     * Assigned in onCreate from ChapterMainBinding.inflate; reading rvMain before that would fail.
     */
    ChapterMainBinding binding;
    /**
     * Holds three entries after onCreate, added in row order before ChapterAdapter receives the
     * list; final pins only the reference.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Makes the Activity reachable from the anonymous ad listener for show(), since this there
     * names the listener.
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

        // The dialog does not end onCreate: the banner and the three-row list are still set up,
        // and only its Back button finishes the screen.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(this);

        // Insertion order sets the rows: this entry is first and the third add is last.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-7udpVh5agy4/Xq23idLYrFI/AAAAAAAAhQw/guLGEY-StQEqQMmPL85--MGP2uZyTz0hQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_46.jpg", "46Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-iXWNr54lvCM/Xq23iTQv39I/AAAAAAAAhQs/Q593Y6UF5nM2fcFMkHSx4mZOQbDUAHn-ACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_47.jpg", "47Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-SnBOMF0Lhls/Xq23i7wtJlI/AAAAAAAAhQ0/iGIak6axJSkvduu09HLpw2Q-kt6x3AAtACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_48.jpg", "48Bav"));
        // Tells the RecyclerView that its own size stays the same whatever the adapter content.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Must follow setContentView, because findViewById searches the inflated layout for
        // bannerId.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                // Accepts only Wi-Fi or cellular transport. For example, capabilities listing only
                // Ethernet give false, and null capabilities give false too.
                return networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        // Used when the ConnectivityManager is null or there is no active network.
        return false;
    }

    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // The builder comes back unshown for the caller to display; its Back button finishes this
        // Activity.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());
        return builder;
    }

    /**
     * Back bypasses super. The screen finishes only when the ad fails to load or is dismissed, and
     * presses while the ad loads issue no other load request.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        adLoading = true;
        final PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // If loading fails, the screen closes with no ad, and DestroyBanner runs before
                // finish as it does on dismissal.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                // Cleared before the ad is shown, so only the load is guarded.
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
                // Shown through the stored Activity; leaving now depends on onAdDismissed.
                ad.show(activity);
            }
        });
    }

}
