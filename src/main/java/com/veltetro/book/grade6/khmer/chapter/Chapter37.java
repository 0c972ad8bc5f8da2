/*
 * Presents a chapter page list of four entries, each an image address paired with a short text, in
 * a RecyclerView with a banner ad, and shows an interstitial when the user backs out. Setup in
 * onCreate runs in a fixed order: layout, a connectivity check that may open a warning dialog,
 * banner configuration, list data, adapter, then the banner itself. Leaving runs through
 * onBackPressed and the ad SDK callbacks, which both destroy the banner before finish. The
 * adLoading flag links the back handler to those callbacks.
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

public class Chapter37 extends AppCompatActivity {

    Activity activity;
    // True from a Back press until its interstitial has loaded, so that more presses start no
    // other load.
    boolean adLoading;
    ChapterMainBinding binding;
    /**
     * Owned by this activity and read by ChapterAdapter; entries appear in the order they are
     * added.
     */
    final ArrayList<ChapterModels> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChapterMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (!isConnected(this)){
            AlertDialog.Builder builder = buildDialog(this);
            builder.show();
        }
        // Runs before ShowBanner at the end of onCreate; keep that order when moving banner code.
        BannerAds.buildNewConfig(this);

        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-TzmE6OUfA_M/Xq235j1vwRI/AAAAAAAAhTs/yGmhd9fF0JMRGF2DoYNG-OniIP-i_tsiACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_88.jpg","88Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-voopx_TcpfQ/Xq236NNrK_I/AAAAAAAAhTw/lIyr9zUFILoCExkxw38rLD82tNCQ3mmiACLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_89.jpg","89Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-FIbjiAmNY3w/Xq236jqcglI/AAAAAAAAhT4/U6PHTpmWAt8k11UZuiPAYAQIS74E5W4HwCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_90.jpg","90Bav"));
        arrayList.add(new ChapterModels("https://1.bp.blogspot.com/-2Mva2RzOG9Y/Xq237V5h_XI/AAAAAAAAhT8/jBkbZXgSXWUg8awJIcPy_xZEESpMChUewCLcBGAsYHQ/s3200/New%2BDoc%2B2020-03-25%2B18.42.35_91.jpg","91Bav"));

        binding.rvMain.setHasFixedSize(true);
        binding.rvMain.setLayoutManager(new LinearLayoutManager(this));
        ChapterAdapter adapter = new ChapterAdapter(this, arrayList);
        binding.rvMain.setAdapter(adapter);

        // Found with findViewById rather than through binding, so the inflated layout must contain
        // a view with id bannerId.
        BannerAds.ShowBanner(this, findViewById(R.id.bannerId));
    }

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

    /**
     * Returns the builder unshown so the caller decides when to show it, and its Back button
     * finishes this activity whatever context is passed. Cancelable stays at its default, so
     * tapping outside only dismisses the dialog and the screen stays open.
     */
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
        // Drops repeated presses; the flag is not cleared on error because the screen finishes
        // there.
        if (adLoading) return;
        adLoading = true;
        PAGInterstitialRequest request = new PAGInterstitialRequest();
        // Nothing finishes until a load callback arrives. Back presses while the ad loads send
        // no other load request.
        PAGInterstitialAd.loadAd(getString(R.string.interstitial_ads), request, new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int errorCode, String message) {
                // Same teardown order as onAdDismissed, banner first and then finish, so a failed
                // load still leaves the screen.
                BannerAds.DestroyBanner();
                finish();
            }

            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                adLoading = false;
                ad.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    // The only interaction callback that ends the screen; onAdShowed and
                    // onAdClicked take no action.
                    @Override
                    public void onAdDismissed() {
                        BannerAds.DestroyBanner();
                        finish();
                    }
                });
                // Chapter37.this is needed because plain this here is the anonymous load listener.
                ad.show(Chapter37.this);
            }
        });
    }

}
