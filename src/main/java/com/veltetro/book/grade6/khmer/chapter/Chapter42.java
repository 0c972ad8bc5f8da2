/*
 * Displays a chapter screen listing six page entries, each an image URL with a label, in order
 * through ChapterAdapter, with a banner in the bannerId container. During creation it checks for
 * Wi-Fi or cellular and, if neither is found, shows a dialog whose Back button ends the activity.
 * A Back press loads an interstitial, and the activity ends only from the ad's dismissal or a load
 * error.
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

public class Chapter42 extends AppCompatActivity {

    Activity      activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    ChapterMainBinding binding;
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set up and made the content view before anything reads rvMain or looks up
        // bannerId.
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The dialog appears on top, but setup continues, so the list and banner are built even
        // when offline.
        if (!isConnected(this)) { buildDialog(this).show();}
        // Runs before ShowBanner, which comes last in onCreate.
        BannerAds.buildNewConfig(this);

        // Six entries, 100Bav through 105Bav, are added in display order, and all are in place
        // before the adapter is created.
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-dcyK7Jd2o08/Xq22ujwBe-I/AAAAAAAAhKI/CGuVbdKp1Vo-fIboi0GzLUVGiAFH9hWYQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_100.jpg",
                     "100Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-vKchyLDPcts/Xq22vO_TE6I/AAAAAAAAhKM/CUlzaclOkQ0Nw4JqL1JbmBvpjDicMnr5wCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_101.jpg",
                "101Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-b3uwATolRGo/Xq22vTf9qyI/AAAAAAAAhKQ/yECZUeBZnZghWX-5_laljiYCc-l9TymgACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_102.jpg",
                "102Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-xe756-UZSmU/Xq22v_PS88I/AAAAAAAAhKU/ANTNAv4ylvcdmrQ9cWmGEEpnabiIgISTwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_103.jpg",
                "103Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-1WcEV8-yJgQ/Xq22wadW_CI/AAAAAAAAhKY/CvOhyqu2TRsrVUFNy4l0yTfSn4CXQNPDQCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_104.jpg",
                "104Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-aFmMDOPX_dU/Xq22wuMDEII/AAAAAAAAhKc/INjU6YytnfoKK25nvhQLc2_EuMxFG9QDgCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_105.jpg",
                "105Bav"));

        // Tells the RecyclerView that adapter content changes leave its size unchanged, which lets
        // it avoid a full relayout.
        binding.rvMain.setHasFixedSize(true);
        // By default, a LinearLayoutManager gives a vertical list.
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // The lookup relies on setContentView having run, since it searches the current content
        // view.
        FrameLayout adContainerView = findViewById(R.id.bannerId);
        BannerAds.ShowBanner(this, adContainerView);

    }

    /**
     * A null manager, no active network or null capabilities each return false. A network counts
     * only if it reports a Wi-Fi or cellular transport, so Ethernet alone is treated as no
     * connection.
     */
    public  boolean isConnected(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null){
            Network network = connectivityManager.getActiveNetwork();
            if (network != null){
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                return networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
            }
        }
        return false;
    }

    /**
     * Returns the builder without showing it, so the caller calls show(). Its Back button finishes
     * the activity rather than only dismissing the dialog.
     */
    public AlertDialog.Builder buildDialog(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Connection");
        builder.setMessage("Please help connect to the internet. \n\uD83D\uDE4F\uD83D\uDE4F\uD83D\uDE4F");
        builder.setPositiveButton("Back", (dialog, which) -> finish());

        return builder;
    }

    /**
     * A back press loads an interstitial unless one is loading, and finish() runs only from
     * onError or onAdDismissed.
     */
    @Override
    public void onBackPressed() {
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // The ad unit ID is loaded from the interstitial_ads string resource, and the listener is
        // told of either success or failure.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads),
                request,
                new PAGInterstitialAdLoadListener() {
                    @Override
                    public void onError(int code, String message) { BannerAds.DestroyBanner(); finish();}

                    @Override
                    public void onAdLoaded(PAGInterstitialAd pagInterstitialAd) {
                        // Clearing the flag after a successful load allows a later Back press to
                        // request another ad.
                        adLoading = false;
                        pagInterstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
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
                        // The activity is passed as Chapter42.this, because this inside the
                        // listener would refer to the listener. The screen stays open until
                        // onAdDismissed runs.
                        pagInterstitialAd.show(Chapter42.this);
                    }
                });

    }
}
