/*
 * onCreate only sets up the toolbar and finds the ListView; the list itself is filled in onResume,
 * which runs after onCreate and again each time the user returns from another screen. Each pass
 * asks the package manager for all packages, keeps those without FLAG_SYSTEM and sets a new
 * App_Uninstall_Adapter.
 */
package update.software.appcompany;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the installed apps that are not system apps; a row opens UninstallAppInfo. The list is
 * built again on every resume, so an app removed meanwhile is gone on return.
 */
public class UninstallApps extends AppCompatActivity {

    private Toolbar animtoolbar;
    private AppCompatTextView txt_toolbar_title;
    ListView app_list;
    Typeface font1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uninstall_apps);

        animtoolbar = findViewById(R.id.toolBar);
        setSupportActionBar(animtoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        font1 = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        txt_toolbar_title = findViewById(R.id.txt_toolbar_title);
        txt_toolbar_title.setTypeface(font1);

        app_list = findViewById(R.id.app_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PackageManager packageManager = getPackageManager();
        ArrayList<PackageInfo> packageInfoArrayList = new ArrayList<>();
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            // Unlike the pending list, this keeps the raw PackageInfo objects, which the adapter
            // passes on to UninstallAppInfo under "Info".
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageInfoArrayList.add(packageInfo);
            }
        }
        // The adapter shares this activity's PackageManager rather than fetching its own.
        app_list.setAdapter(new App_Uninstall_Adapter(this, packageInfoArrayList, packageManager));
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
