/*
 * Displays a chapter of two page entries, an image URL and label for each, in a RecyclerView
 * filled by ChapterAdapter, with a banner ad in the bannerId frame. onCreate first checks for
 * Wi-Fi or cellular connectivity and shows a dialog if there is none. It then sets up the banner
 * configuration, the list and the banner view. Pressing Back loads an interstitial ad, guarded by
 * the adLoading field. The banner is destroyed and the activity finished once loading fails or the
 * shown ad is dismissed.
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

public class Chapter32 extends AppCompatActivity {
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

        // The dialog does not block onCreate, so the rest of the setup runs while it is visible.
        if (!isConnected(Chapter32.this)) buildDialog(Chapter32.this).show();

        // Ads Banner
        BannerAds.buildNewConfig(Chapter32.this);

        // Two entries, labelled 80Bav and 81Bav, added in that order.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-Cmq33qapSKo/Xq231VtCgcI/AAAAAAAAhTI/6UyT1GPgQoAqjA4MEoMPlQJxIkIDmb3HACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_80.jpg","80Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-A15NCTisYO8/Xq2313lVIFI/AAAAAAAAhTM/CpjT0mSyyOoaZK0hpUtYZgWjRhURKGnggCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_81.jpg","81Bav"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(Chapter32.this));

        // The adapter takes the list after it has both entries, so no change notification is
        // needed.
        ChapterAdapter adapter = new ChapterAdapter(Chapter32.this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Ads Banner
        FrameLayout container = findViewById(R.id.bannerId);
        // This lookup relies on setContentView above. Called earlier, it would return null.
        BannerAds.ShowBanner(Chapter32.this, container);
    }

    //internet
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities;

        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                capabilities = connectivityManager.getNetworkCapabilities(network);
                // Returns true for a Wi-Fi or cellular transport on the active network. Any other
                // transport, or a null manager, network or capabilities, leads to the false below.
                if (capabilities!= null) return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)|| capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        }
        return false;
    }

    public AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // The positive button ends the activity rather than only closing the dialog.
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * Back is consumed without calling super. The activity finishes only when the ad fails to load
     * or is dismissed. Presses while it loads start no other load.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        // Raised before loadAd, because the result arrives through a callback and further presses
        // must hit the early return meanwhile.
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The placement ID comes from the interstitial_ads string resource.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load still leaves the screen, after releasing the banner.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(final PAGInterstitialAd ad) {
                // Cleared once the ad is in hand. Then the interaction listener is set before
                // show, so the dismissal callback fires.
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
                ad.show(Chapter32.this);
            }
        });
    }

}
