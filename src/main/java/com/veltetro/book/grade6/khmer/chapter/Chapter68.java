/*
 * Lists one chapter's twelve page images vertically and places an interstitial ad between a Back
 * press and leaving the screen. onCreate inflates the layout, checks for an active Wi-Fi or
 * cellular network and opens a dialog if there is none, builds the image list, binds it through
 * ChapterAdapter and shows a banner. onBackPressed loads an interstitial; the banner is destroyed
 * and the activity finishes either when that ad is dismissed or when loading fails. adLoading is
 * set by the Back handler and cleared by the load callback.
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

public class Chapter68 extends AppCompatActivity {

    ChapterMainBinding binding;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();
    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding comes first because setContentView takes its root, and rvMain and the banner
        // container are found through that layout.
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        boolean connected;
        connected = isConnected(Chapter68.this);
        // Only a warning: setup below runs whether or not the dialog appears, and its Back button
        // closes the screen.
        if (!connected) {buildDialog(Chapter68.this).show();}

        // Banner configuration is done here, before ShowBanner at the end of onCreate.
        BannerAds.buildNewConfig(this);

        // Twelve entries, 150Bav through 161Bav, each label matching the _N suffix of its image
        // file; rows keep this add order.
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-AZmEXg63XpA/Xq23MrEAw6I/AAAAAAAAhN4/nlkrw4uTfuQoyV3erfLc4ZpZ-viAlZ7aQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_150.jpg",
                "150Bav"));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-RzgfaRF2kI0/Xq23MYEPn7I/AAAAAAAAhN0/oKb2ZXmGQS44shORh0sueONGrB6LgaR-wCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_151.jpg",
                "151Bav"));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-0t9k119jvzE/Xq23NNghiSI/AAAAAAAAhN8/xkYwCNlWwTsLoqAzxdMW8Eq09C0JnOdwgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_152.jpg",
                "152Bav"));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-trb6htDKC5A/Xq23NmLYMTI/AAAAAAAAhOA/b0p5CIf7bKsGy9iRT-T5TmwWMwIBP3NigCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_153.jpg",
                "153Bav"));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-V76BeTkO7-g/Xq23N3lqvJI/AAAAAAAAhOE/71E4FpCKaPMGWVZ-tQ5KhMxHhYxBnuXEwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_154.jpg",
                "154Bav"));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-BI1LkFZJnOQ/Xq23OXYrbLI/AAAAAAAAhOI/5L2pbx_iB14JfUi4LQMFwKxararfKlisACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_155.jpg",
                "155Bav"));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-Rg95rICB8tc/Xq23PFnjERI/AAAAAAAAhOM/c3ZzoOw-NDA-MTdxq9HrD6CFhJOVx6uaQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_156.jpg",
                "156Bav"));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-xh_e5oRmgOA/Xq23PaX3kiI/AAAAAAAAhOQ/hrWCxBoc188XNMB5cb5NryngLxLL1H6mgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_157.jpg",
                "157Bav"));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-Z3ZeKOs1qlc/Xq23PhH0v1I/AAAAAAAAhOU/YMPGjVA3WBMjSiJ8rLvgwO42LzRWDn9TQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_158.jpg",
                "158Bav"));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-Qzcet1Q-6YU/Xq23QhP4wWI/AAAAAAAAhOY/xFFqNG2DsDAEP_3CeqDnVl6FZLc6ZijIwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_159.jpg",
                "159Bav"));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-otmLZpggxvs/Xq23RaIC40I/AAAAAAAAhOg/DWbntOcW8q0GoRBbOs6veubxs3Xe2j8LwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_160.jpg",
                "160Bav"));
        arrayList.add(new ChapterModels(
                "https://1.bp.blogspot.com/-pdknvEFPkVE/Xq23SKXMKVI/AAAAAAAAhOk/CHJJVoYJY1c2W3yxz6QpuMQHkwhrDXPdQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_161.jpg",
                "161Bav"));

        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout for them.
        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets arrayList after all twelve entries are in it.
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // The container is looked up in the inflated layout, which works only after
        // setContentView.
        BannerAds.ShowBanner(Chapter68.this, findViewById(R.id.bannerId));

    }

    /**
     * True only when the active network offers Wi-Fi or cellular transport. A missing
     * ConnectivityManager, no active network or no capabilities all return false, as does a
     * network with only some other transport, such as Ethernet.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                return networkCapabilities != null
                        && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    /**
     * The builder is returned unshown; its Back button finishes this activity instead of merely
     * closing the dialog.
     */
    public AlertDialog.Builder buildDialog(Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialogInterface, i) -> finish());
        return builder;
    }

    /**
     * super is not called, so Back alone never closes the screen. Closing waits on the ad load
     * result, and presses while it loads issue none.
     */
    @Override
    public void onBackPressed(){
        // Example: with two quick presses, the first sets adLoading and starts a load, the second
        // returns here, and one ad request is made.
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // Closing on a failed load keeps Back usable when no ad can be served; the banner
                // is destroyed first.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                // Cleared once the ad exists; closing now waits for its dismissal.
                adLoading = false;
                pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }

                    // Showing and clicking need no handling; only dismissal closes the screen.
                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdClicked() {
                    }
                });
                pagInterstitialAd.show(Chapter68.this);
            }
        });
    }


}
