/*
 * Shows one chapter as a vertical RecyclerView list built from two remote image URLs, each paired
 * with a short label and handed to ChapterAdapter. On creation it checks for a Wi-Fi or cellular
 * network and, if there is none, shows a dialog whose button closes the screen. It then configures
 * and shows a banner in the bannerId view. Back is routed through an interstitial ad load, and the
 * screen finishes from the ad callbacks after the banner is destroyed. The adLoading flag is the
 * state that onBackPressed and those callbacks share.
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

public class Chapter28 extends AppCompatActivity {
    ChapterMainBinding binding;
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that the ad listener can pass the Activity to show(), since inside an anonymous
        // listener this would name the listener instead.
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The dialog does not halt setup, so the list and the banner below are still built while
        // it is on screen.
        if (!isConnected(this)) buildDialog(this).show();
        BannerAds.buildNewConfig(this);
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-yi92IXthap0/Xq23tXEBndI/AAAAAAAAhSI/WchiVi--7FsH5eejBSbBKjBRFiC5B_hEgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_67.jpg","67Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-OXlAWI0ukRg/Xq23tpDjo4I/AAAAAAAAhSM/ECVhQOr8RaoKx2zCR-cNqRUah3LCGBtzwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_68.jpg","68Bav"));
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        // The list is filled before the adapter is made, so the first layout already has both
        // entries.
        ChapterAdapter adapter = new ChapterAdapter(this,arrayList);
        binding.rvMain.setAdapter(adapter);
        // bannerId is looked up in the layout inflated above, so this must come after
        // setContentView, and after buildNewConfig on the line before.
        BannerAds.ShowBanner(this,findViewById(R.id.bannerId));
    }

    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                // Only Wi-Fi and cellular count, so a device whose active network is Ethernet
                // alone gets false and sees the dialog.
                return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        // This path closes the screen at once, with no ad and no banner teardown.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());

        // Returned unshown, so the caller has to call show().
        return builder;
    }
    /**
     * Back does not close the screen at once. The Activity finishes only after the ad is dismissed
     * or fails to load, and presses while it loads send no other load request.
     */
    public void onBackPressed() {
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override public void onAdLoaded(PAGInterstitialAd ad) {
                adLoading = false;
                ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }
                    @Override public void onAdClicked() {}
                    @Override public void onAdShowed() {}
                });
                // The listener is set before show(), so the dismissal callback is already in place
                // when the ad appears.
                ad.show(activity);
            }
            @Override public void onError(int code, String message) {
                BannerAds.DestroyBanner();
                finish();
            }
        });
    }
}
