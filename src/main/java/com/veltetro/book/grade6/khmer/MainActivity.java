/*
 * Runs the start screen: it initializes the PAG ad SDK, sets the main button to open LessonTitle,
 * opens two web pages in a browser, and starts a Play in-app update check. On first launch it
 * stores a language preference, so later launches take the other branch, though both branches give
 * the button the same action. The update steps run in order: Update creates appUpdateManager and
 * registers listener, the listener shows a snackbar once a flexible update has downloaded, and
 * onDestroy unregisters it.
 */
package com.veltetro.book.grade6.khmer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.veltetro.book.grade6.khmer.chapter.LessonTitle;

public class MainActivity extends AppCompatActivity {

    /**
     * Request code that tags the in-app update flow started in Update.
     */
    public static int UPDATE_CODE =22;
    private AppUpdateManager  appUpdateManager;

    SharedPreferences sharedPreferences;

    /**
     * Built anew on each onCreate, and debugLog(true) turns on the SDK's logging.
     */
    private static PAGConfig buildNewConfig(Context context) {
        return new PAGConfig.Builder().appId(context.getString(R.string.pangle_id))
                .appIcon(R.mipmap.ic_launcher)
                .debugLog(true)
                .build();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PAGSdk.init(this, buildNewConfig(this), new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                // These privacy flags are set only after init succeeds, so a failed init leaves
                // them unset.
                PAGConfig.setChildDirected(0);
                PAGConfig.setGDPRConsent(1);
                PAGConfig.setDoNotSell(0);

            }


            @Override
            public void fail(int i, String s) {

            }
        });
        Button button = findViewById(R.id.button);
        TextView txt_1 =findViewById(R.id.txt_1);
        TextView txt_2= findViewById(R.id.txt_2);
        txt_1.setText("");
        txt_2.setText("");
        button.setText("");

        sharedPreferences =getSharedPreferences("MySharedPref",MODE_PRIVATE);
      // The default is empty, so a first launch takes the else branch, which saves Cambodia and
      // sends later launches into the first branch.
      String language = sharedPreferences.getString("language","");
      if (language.equals("Cambodia")){
          button.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, LessonTitle.class)));

      }else {

          button.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, LessonTitle.class)));
          SharedPreferences.Editor editor = sharedPreferences.edit();
          editor.putString("language", "Cambodia");
          // apply writes asynchronously, so the value is visible in this process at once but
          // reaches disk later.
          editor.apply();
      }
        Button booklist =findViewById(R.id.booklist1);
        booklist.setText("");
        booklist.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://books.example/2020/11/allbook.html"))));
        TextView privacy= findViewById(R.id.txt_4);
        privacy.setOnClickListener(v -> {
            Uri uri = Uri.parse("https://books.example/2018/09/privacy-policy.html");
            startActivity(new Intent(Intent.ACTION_VIEW,uri));
        });
        // Runs on every onCreate, so each recreation builds a new manager and registers listener
        // again.
        Update();
    }

    private void Update(){
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // The flow starts only when an update is available and allows the flexible type, so
            // updates that allow only the immediate type are left alone.
            if (appUpdateInfo.updateAvailability()==UpdateAvailability.UPDATE_AVAILABLE&&appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)){
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo,AppUpdateType.FLEXIBLE,this,UPDATE_CODE);
                }catch (IntentSender.SendIntentException ex){
                    ex.printStackTrace();
                    Log.d("update_error", "onSuccess:"+ex );
                }
            }
        });
        // Registered right after the info request, so progress of a download started by this flow
        // reaches listener.
        appUpdateManager.registerListener(listener);

    }
    /**
     * Field initializers run before onCreate, so listener already exists when Update registers it.
     */
    InstallStateUpdatedListener listener = state -> {
        if (state.installStatus()==InstallStatus.DOWNLOADED){
            popUp();
        }
    };
    private void popUp(){
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                "App Update Almost Done",Snackbar.LENGTH_INDEFINITE);
        // completeUpdate installs the downloaded update and restarts the app.
        snackbar.setAction("Reload", view -> appUpdateManager.completeUpdate());
        snackbar.setTextColor(Color.WHITE);
        snackbar.show();

    }
    @Override
    protected void onDestroy() {
        // Depends on Update having run in onCreate, because otherwise appUpdateManager is still
        // null here.
        appUpdateManager.unregisterListener(listener);
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
