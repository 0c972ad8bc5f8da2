/*
 * Renders a chapter as a two-entry list of remote image URLs with their labels, using
 * ChapterAdapter in the rvMain RecyclerView. onCreate shows a no-connection dialog when no Wi-Fi
 * or cellular network is active, then fills the list, attaches the adapter and shows the banner.
 * On Back, one interstitial load runs at a time. Its dismissal or failure destroys the banner and
 * finishes the screen, so leaving depends on those callbacks.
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

public class Chapter30 extends AppCompatActivity {
    ChapterMainBinding binding;
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed because this inside the anonymous ad listeners refers to the listener, not to the
        // Activity that ad.show needs.
        activity = this;
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only a warning: onCreate carries on, and the dialog's button is the only thing here that
        // closes the screen from it.
        if (!isConnected(this)) buildDialog(this).show();
        BannerAds.buildNewConfig(this);
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-_Gj_3k6nD18/Xq23yav1IMI/AAAAAAAAhSw/5F1v79N3r4ki4Rh-fDhZllbpdWoecyp0wCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_75.jpg","75Bav"));
        // The label "76aBav" is used exactly as written.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-et_QjekAF_Q/Xq23ycGWXjI/AAAAAAAAhSs/KqjVwNYQQqcSEd6A2HfWbF4QyTmyrS_bQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_76%2Bcopy.jpg","76aBav"));
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        // The list is complete before the adapter is created, so nothing later has to notify it.
        ChapterAdapter adapter = new ChapterAdapter(this,arrayList);
        binding.rvMain.setAdapter(adapter);
        // This runs last, after buildNewConfig and after the layout with bannerId exists.
        BannerAds.ShowBanner(this,findViewById(R.id.bannerId));
    }

    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                // true needs a non-null capability set with Wi-Fi or cellular transport; a network
                // with only other transports gives false.
                return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");

        // Leaving through this button skips the interstitial and does not destroy the banner.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());

        return builder;
    }
    /**
     * Finishing happens only in the ad callbacks. Until one fires, Back leaves the screen open,
     * and presses while the ad loads ask for no other ad.
     */
    public void onBackPressed() {
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override public void onAdLoaded(PAGInterstitialAd ad) {
                // From here on, adLoading no longer blocks Back, since loading is over.
                adLoading = false;
                ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override public void onAdDismissed() {
                        // The banner is destroyed before finishing, on both the dismissal path and
                        // the error path.
                        BannerAds.DestroyBanner();
                        finish();
                    }
                    @Override public void onAdClicked() {}
                    @Override public void onAdShowed() {}
                });
                ad.show(activity);
            }
            @Override public void onError(int code, String message) {
                BannerAds.DestroyBanner();
                finish();
            }
        });
    }
}
