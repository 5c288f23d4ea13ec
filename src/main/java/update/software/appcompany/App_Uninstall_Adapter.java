/*
 * Feeds a list of installed packages to a ListView, one row per PackageInfo. Each row shows the
 * icon and label fetched from the PackageManager, the package name, version, and the install and
 * last-update times formatted by setDateFormat. View lookups are cached in a MyViewHolder stored
 * as the row's tag, so recycled rows skip findViewById. Tapping either of two row areas opens
 * UninstallAppInfo with that row's PackageInfo in the "Info" extra.
 */
package update.software.appcompany;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class App_Uninstall_Adapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The empty list from the initializer is replaced in the constructor, so the adapter reads the
     * caller's list itself, and later changes to it appear in the rows.
     */
    ArrayList<PackageInfo>packageInfoArrayList= new ArrayList<>();
    Context context;
    PackageManager packageManager;
    Typeface font,font1;
    App_Uninstall_Adapter (Context context, ArrayList<PackageInfo>packageInfoArrayList, PackageManager packageManager){
        this.context = context;
        this.packageInfoArrayList = packageInfoArrayList;
        this.packageManager = packageManager;

    }


    @Override
    public int getCount() {
        return packageInfoArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return packageInfoArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MyViewHolder holder;
        View row = view;
        // A null view means no recycled row: inflate one and cache its child views in a new
        // holder. Otherwise the holder saved by setTag is reused.
        if (view == null) {

            holder = new MyViewHolder();
            inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.activity_uninstall_applist, parent, false);

            holder.apkName=row.findViewById(R.id.txt_appname);
            holder.package_tv=row.findViewById(R.id.packagename);
            holder.icon_iv=row.findViewById(R.id.ic_app);
            holder.install_tv=row.findViewById(R.id.txt_intdatetime);
            holder.lastmodify=row.findViewById(R.id.lastmodified_datetime);
            holder.version_tv=row.findViewById(R.id.version);
            holder.txt_uninstall=row.findViewById(R.id.txt_uninstall);
            holder.App_Updater=row.findViewById(R.id.App_Updater);
            holder.app_uninstall=row.findViewById(R.id.li_uninstall);
            row.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }

        final PackageInfo packageInfo=(PackageInfo)getItem(position);
        // Icon and label come from the package's ApplicationInfo. The label is a CharSequence,
        // turned into a String for display and logging.
        Drawable drawable= packageManager.getApplicationIcon(packageInfo.applicationInfo);
        final String apkName=packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
        final String pkgName=packageInfo.packageName;
        final String version=packageInfo.versionName;
        // firstInstallTime and lastUpdateTime are epoch milliseconds and become "yyyy-MM-dd HH:mm"
        // text here.
        final String installed=setDateFormat(packageInfo.firstInstallTime);
        final String lastModified=setDateFormat(packageInfo.lastUpdateTime);

        holder.icon_iv.setImageDrawable(drawable);
        holder.apkName.setText(apkName);
        Log.e("$apkName", apkName);
        holder.package_tv.setText(pkgName);
        holder.install_tv.setText("Installed:"+installed);
        holder.lastmodify.setText("Last Modified:"+lastModified);
        holder.version_tv.setText("Version:"+version);

        // Both typefaces are loaded from assets again on every bind, whether or not the row was
        // recycled.
        font = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
        font1 = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium.ttf");
        holder.version_tv.setTypeface(font);
        holder.apkName.setTypeface(font);
        holder.install_tv.setTypeface(font);
        holder.lastmodify.setTypeface(font);
        holder.package_tv.setTypeface(font);
        holder.txt_uninstall.setTypeface(font1);

        // Listeners are set on every bind, so a recycled row opens the package it now shows. The
        // final packageInfo is what the listener captures.
        holder.App_Updater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UninstallAppInfo.class);
                // PackageInfo is Parcelable, which lets it travel in the Intent extra under
                // "Info".
                intent.putExtra("Info", packageInfo);
                context.startActivity(intent);
            }
        });
        holder.app_uninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UninstallAppInfo.class);
                intent.putExtra("Info", packageInfo);
                context.startActivity(intent);
            }
        });

        return row;
    }

    private class MyViewHolder {
        private TextView apkName,package_tv,install_tv,lastmodify,version_tv,txt_uninstall;
        ImageView icon_iv;
        LinearLayout App_Updater,app_uninstall;



    }

    /**
     * Builds a new formatter per call in the device's default time zone. For example, 0 ms gives
     * "1970-01-01 00:00" when the zone is UTC. The annotation silences lint's warning about the
     * pattern's implied locale.
     */
    @SuppressLint("SimpleDateFormat")
    private String setDateFormat(long millisSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(new Date(millisSeconds));
    }
}
