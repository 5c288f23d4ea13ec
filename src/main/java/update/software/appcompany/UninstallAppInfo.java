/*
 * Shows one app from the PackageInfo parcel passed under "Info". Icon and label are resolved
 * through the local PackageManager from its applicationInfo, while the version and install and
 * update times come straight from the parcel. The PackageInfo is kept in a field because the
 * uninstall listener reads its package name after onCreate. Starting ACTION_DELETE only hands the
 * request to the system's uninstall dialog; this screen stays open and is not told the outcome.
 */
package update.software.appcompany;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import update.software.appcompany.util.TimeUtils;

/**
 * Shows the app that App_Uninstall_Adapter passes under "Info"; the uninstall button asks the
 * system to remove it.
 */
public class UninstallAppInfo extends AppCompatActivity {

    private Toolbar animtoolbar;
    private AppCompatTextView txt_toolbar_title;
    ImageView ic_app;
    TextView txt_appname, packagename, version, txt_intdatetime, lastmodified_datetime, txt_uninstall;
    Typeface font, font1;
    PackageInfo packageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uninstall_app_info);

        animtoolbar = findViewById(R.id.toolBar);
        setSupportActionBar(animtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        font = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        font1 = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        txt_toolbar_title = findViewById(R.id.txt_toolbar_title);
        txt_toolbar_title.setTypeface(font1);

        // The caller must pass "Info": getParcelableExtra returns null when it is absent, and
        // every read of packageInfo below depends on it.
        packageInfo = getIntent().getParcelableExtra("Info");
        PackageManager packageManager = getPackageManager();

        ic_app = findViewById(R.id.ic_app);
        txt_appname = findViewById(R.id.txt_appname);
        packagename = findViewById(R.id.packagename);
        version = findViewById(R.id.version);
        txt_intdatetime = findViewById(R.id.txt_intdatetime);
        lastmodified_datetime = findViewById(R.id.lastmodified_datetime);
        txt_uninstall = findViewById(R.id.txt_uninstall);

        txt_appname.setTypeface(font1);
        packagename.setTypeface(font);
        version.setTypeface(font);
        txt_intdatetime.setTypeface(font);
        lastmodified_datetime.setTypeface(font);
        txt_uninstall.setTypeface(font1);

        // These ApplicationInfo overloads work from the parcel's data and declare no
        // NameNotFoundException, unlike the package-name form used on the details screen.
        ic_app.setImageDrawable(packageManager.getApplicationIcon(packageInfo.applicationInfo));
        txt_appname.setText(packageManager.getApplicationLabel(packageInfo.applicationInfo));
        packagename.setText(packageInfo.packageName);
        version.setText("Version:" + packageInfo.versionName);
        // firstInstallTime and lastUpdateTime are milliseconds since the epoch, turned into text
        // by TimeUtils.getTime.
        txt_intdatetime.setText("Installed:" + TimeUtils.getTime(packageInfo.firstInstallTime));
        lastmodified_datetime.setText("Last Modified:" + TimeUtils.getTime(packageInfo.lastUpdateTime));

        txt_uninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: com.example.alpha gives the data URI package:com.example.alpha.
                startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageInfo.packageName)));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
