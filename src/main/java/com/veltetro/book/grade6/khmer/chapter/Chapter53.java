/*
 * Shows one chapter page as a vertical list of four image entries, with a banner ad at the bottom
 * and an interstitial ad shown when leaving. onCreate tests for a Wi-Fi or cellular connection
 * and, if none, pops a dialog whose only button closes the activity. The list, adapter and banner
 * are set up after that check either way. Back is intercepted: it starts an interstitial load, and
 * the activity finishes after a failed load or after the loaded ad is dismissed, in both cases
 * destroying the banner first. adLoading links the Back press to the asynchronous callbacks.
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

public class Chapter53 extends AppCompatActivity {
    /**
     * Held for the load callback, where this refers to the anonymous listener rather than the
     * activity.
     */
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    ChapterMainBinding binding;
    /**
     * The adapter is handed this list after all entries are added, so it starts with the full
     * chapter.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        // The layout must be the content view before findViewById can find bannerId further down.
        setContentView(binding.getRoot());

        // connection
        if (!isConnected(this)) buildDialog(this).show();

        // Runs after the connectivity check regardless of its result; banner config comes before
        // ShowBanner, which is called last in onCreate.
        BannerAds.buildNewConfig(this);

        // First of four entries, each an image address with its label; they appear in the order
        // added, 121Bav through 124Bav.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-xpUEz1txFxQ/Xq228YLfeSI/AAAAAAAAhL4/XSwrGV_TlrQjqEkJjlxjxGc6R7L83peDgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_121.jpg", "121Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-M0N750D7QE8/Xq227xyomKI/AAAAAAAAhL0/q-XABH3vot0lTEAhtzuyQdNJvStNb0ApgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_122.jpg", "122Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-PhdTVXmbx5g/Xq229LpHhKI/AAAAAAAAhL8/h4aVYM57Do06jul8r4KzCgh8iT5eA5S-gCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_123.jpg", "123Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-LhdX46mNFOU/Xq229f4Ah5I/AAAAAAAAhMA/OTYMzpuzZE0w-oyL4wGNTeoAlzgTNtD4QCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_124.jpg", "124Bav"));

        // The RecyclerView's size is declared independent of its items, letting it skip
        // re-measuring when the items change.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        // Built after the list is filled, so the adapter sees all four entries from the start.
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // banner ads
        FrameLayout container = findViewById(R.id.bannerId);
        // Places the banner into the bannerId frame of the layout set above.
        BannerAds.ShowBanner(this, container);
    }

    // connection
    public boolean isConnected(Context context) {
        // Falls through as false at each null step: no manager, no active network, or no
        // capabilities.
        boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
                // Requires the active network to use Wi-Fi or cellular; other transports are
                // treated as no connection.
                if (nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)))
                    connected = true;
            }
        }
        return connected;
    }

    // connection
    public AlertDialog.Builder buildDialog(Context c) {

        // Returned unshown; onCreate calls show() on it only when isConnected is false.
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        // The dialog's one button ends this activity rather than only closing the dialog.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    // interstitial back pressed
    @Override
    public void onBackPressed() {
        // Back never reaches super.onBackPressed; repeat presses during a pending load are
        // ignored, and exit happens only via finish() in the callbacks.
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The load is asynchronous; exactly one of onError or onAdLoaded is expected to follow for
        // this request.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load still lets the user leave: banner destroyed, activity finished
                // immediately, with adLoading left true.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd interstitialAd) {
                // Reset on arrival, so after this point another Back press begins a new load.
                adLoading = false;
                PAGInterstitialAdInteractionListener adInteractionListener = new PAGInterstitialAdInteractionListener() {

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdDismissed() {
                        // Runs after the ad closes; the banner goes away before the activity
                        // finishes, as in onError.
                        BannerAds.DestroyBanner();
                        finish();
                    }
                };
                // The listener is set before show() so the close event is delivered to
                // onAdDismissed.
                interstitialAd.setAdInteractionListener(adInteractionListener);
                interstitialAd.show(activity);
            }

        });
    }
}
