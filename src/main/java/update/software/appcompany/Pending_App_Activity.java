/*
 * Builds the list of non-system apps once in onCreate, stores its size in preferences, and hands
 * the list to PendingAppListViewAdapter together with the title. Each keystroke in the search
 * field passes the whole current text to the adapter's filter, which narrows the rows
 * asynchronously. The list is not rebuilt on resume, so apps installed or removed while the screen
 * is open show up only the next time it is opened.
 */
package update.software.appcompany;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import update.software.appcompany.util.TimeUtils;

/**
 * Lists every installed app that is not a system app, titled with the "_data" extra, with a
 * search field that filters the list by name. The number of listed apps is stored under
 * "totalapp" in the "updateappp" preferences, which the home screen shows.
 */
public class Pending_App_Activity extends AppCompatActivity {

    private Toolbar animtoolbar;
    private AppCompatTextView txt_toolbar_title;
    EditText edt_search;
    ListView app_list;
    PendingAppListViewAdapter adapter;
    Typeface font, font1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_app);

        animtoolbar = findViewById(R.id.toolBar);
        setSupportActionBar(animtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        font = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        font1 = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        String type = getIntent().getStringExtra("_data");
        txt_toolbar_title = findViewById(R.id.txt_toolbar_title);
        txt_toolbar_title.setTypeface(font1);
        txt_toolbar_title.setText(type);

        List<AppDetail> list = getUserApps();
        // Stored before the adapter adds its placeholder rows to the same list.
        SharedPreferences pref = getSharedPreferences("updateappp", MODE_PRIVATE);
        // commit writes synchronously, so the home screen can read the new count as soon as this
        // screen has opened.
        pref.edit().putInt("totalapp", list.size()).commit();

        adapter = new PendingAppListViewAdapter(this, list, type);
        app_list = findViewById(R.id.app_list);
        app_list.setAdapter(adapter);

        edt_search = findViewById(R.id.edt_search);
        edt_search.setTypeface(font);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The full text is filtered each time, so clearing the field with an empty string
                // brings all rows back.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private List<AppDetail> getUserApps() {
        PackageManager packageManager = getPackageManager();
        List<AppDetail> list = new ArrayList<>();
        // getInstalledPackages(0) asks for no extra data, but applicationInfo is still filled in,
        // and the loop reads its flags and APK path.
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            ApplicationInfo info = packageInfo.applicationInfo;
            // FLAG_SYSTEM marks preinstalled apps; updated system apps keep the flag, so they are
            // left out too.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            // File.length returns 0 when the path cannot be read, so such an app's size shows as
            // "0" from Size_Converter.
            long apkLength = new File(info.sourceDir).length();
            AppDetail detail = new AppDetail();
            detail.setAppName(packageManager.getApplicationLabel(info));
            detail.setImage(packageManager.getApplicationIcon(info));
            detail.setVersion(packageInfo.versionName);
            detail.setInstallDate(TimeUtils.getTime(packageInfo.firstInstallTime));
            detail.setLastModifiedDate(TimeUtils.getTime(packageInfo.lastUpdateTime));
            detail.setPkgName(packageInfo.packageName);
            detail.setTargetsdk(info.targetSdkVersion);
            detail.setPath(info.sourceDir);
            detail.setApklength(apkLength);
            // Example: a 1536-byte APK gives "1.5 KB".
            detail.setAppSize(Storage_Details_Activity.Size_Converter(apkLength));
            list.add(detail);
        }
        return list;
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
