/*
 * Fills a details screen from the intent extras set by a list row: package name, label, version,
 * target SDK and APK path. The icon is read from the package manager when the screen opens. The
 * package name is kept in a field because the update button's listener builds the store link from
 * it after onCreate returns. The toolbar's up arrow closes the screen.
 */
package update.software.appcompany;

import android.content.Intent;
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

/**
 * Details of one listed app, from the extras that PendingAppListViewAdapter passes. The update
 * button opens the app's store page.
 */
public class PendingAppDetails_Activity extends AppCompatActivity {

    private Toolbar animtoolbar;
    private AppCompatTextView txt_toolbar_title;
    ImageView ic_app;
    TextView txt_appname, packagename, version, txt_sdkversion, txt_path, txt_update;
    Typeface font, font1;
    String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_app_details);

        animtoolbar = findViewById(R.id.toolBar);
        setSupportActionBar(animtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden so that only the custom txt_toolbar_title shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        font = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        font1 = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        txt_toolbar_title = findViewById(R.id.txt_toolbar_title);
        txt_toolbar_title.setTypeface(font1);

        Intent intent = getIntent();
        packageName = intent.getStringExtra("PackageName");

        ic_app = findViewById(R.id.ic_app);
        try {
            // If the package is no longer installed, getApplicationIcon throws
            // NameNotFoundException and the bundled icon is shown instead.
            ic_app.setImageDrawable(getPackageManager().getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            ic_app.setImageResource(R.drawable.icon128);
        }

        txt_appname = findViewById(R.id.txt_appname);
        packagename = findViewById(R.id.packagename);
        version = findViewById(R.id.version);
        txt_sdkversion = findViewById(R.id.txt_sdkversion);
        txt_path = findViewById(R.id.txt_path);
        txt_update = findViewById(R.id.txt_update);

        txt_appname.setTypeface(font1);
        packagename.setTypeface(font);
        version.setTypeface(font);
        txt_sdkversion.setTypeface(font);
        txt_path.setTypeface(font);
        txt_update.setTypeface(font1);

        txt_appname.setText(intent.getCharSequenceExtra("appname"));
        packagename.setText(packageName);
        // A missing string extra joins in as the text null, giving "Version:null".
        version.setText("Version:" + intent.getStringExtra("ver"));
        // getIntExtra falls back to 0, so a missing extra reads "Target SDK:0".
        txt_sdkversion.setText("Target SDK:" + intent.getIntExtra("sdkversion", 0));
        txt_path.setText("Path:" + intent.getStringExtra("path"));

        txt_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled above; finishing returns to whatever screen
        // opened this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
