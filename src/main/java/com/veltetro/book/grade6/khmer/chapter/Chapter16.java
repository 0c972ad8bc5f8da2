/*
 * Presents one chapter as a vertical RecyclerView list of four ChapterModels entries, each built
 * from an image URL and a short label string. onCreate inflates ChapterMainBinding and tests
 * connectivity with isConnected, showing the buildDialog dialog when offline while the remaining
 * setup continues. A banner is configured and shown in the bannerId view. onBackPressed replaces
 * normal Back handling with an interstitial load. The error and dismissal callbacks then finish
 * the screen, sharing the adLoading and activity fields with it.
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

public class Chapter16 extends AppCompatActivity {

    /**
     * Created in onCreate by ChapterMainBinding.inflate; rvMain is read from it afterwards, so the
     * order matters.
     */
    ChapterMainBinding binding;
    /**
     * Receives four entries in onCreate, in row order, before it is passed to ChapterAdapter;
     * final fixes only the reference.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    /**
     * Gives the anonymous ad listener access to the Activity for show(), because this there is the
     * listener object.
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

        // Offline only adds the dialog on top; onCreate goes on to build the banner and list, and
        // the screen closes only through the dialog's Back button.
        if (!isConnected(this)) buildDialog(this).show();

        BannerAds.buildNewConfig(this);

        // Rows follow insertion order: this entry is first and the fourth call below is last,
        // giving the adapter four items.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-gXU7FFNAZDk/Xq23fj9d7jI/AAAAAAAAhQU/vm_4DF4QM0MUcgK_X_NdfsN7HpFOjaZOwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_41.jpg", "41Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-VNfJoZimpNQ/Xq23fj0pi8I/AAAAAAAAhQY/7ZhYANrdzeEzFwvj-yN8_SK3hswqgMlfACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_42.jpg", "42Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-RX_kVExj8wc/Xq23gTBOYKI/AAAAAAAAhQc/hPk8Qsy1VNk_J0c3ADzvP3JWV-K2W2DKwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_43.jpg", "43Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-69SG_Dp2TQw/Xq23g54JDOI/AAAAAAAAhQk/Jmg_jaKn2fwu0ODCYhxEOEBaD8faYYJOwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_44%2Bcopy.jpg", "44aBav"));
        // Declares that the RecyclerView's own size does not change with adapter content.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Placed after setContentView because findViewById needs the inflated layout to locate
        // bannerId.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                // Requires Wi-Fi or cellular transport; for example, a network reporting only
                // Ethernet returns false, as do null capabilities.
                return networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        // Returned when the ConnectivityManager or the active network is null.
        return false;
    }

    public AlertDialog.Builder buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        // The caller gets the builder and shows it; its Back button finishes this Activity.
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());
        return builder;
    }

    /**
     * Without super, the screen only closes from the error or dismissal callbacks below. A second
     * press while the ad loads starts no other load.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        adLoading = true;
        final PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // When loading fails, the screen closes without an ad, with DestroyBanner called
                // before finish just as on dismissal.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                // Cleared ahead of show, so the guard spans only the load.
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
                // Displayed with the stored Activity; finishing now waits for onAdDismissed.
                ad.show(activity);
            }
        });
    }

}
