/*
 * Shows a list of AppDetail entries. The constructor inserts dummy AppDetail rows into the given
 * list at fixed positions. getView binds each entry's icon, name, version, dates and package into
 * a recycled row. Tapping a row or its button opens PendingAppDetails_Activity for that entry, but
 * only when a network is connected. The filter matches app names by prefix against fullList and
 * passes the result to setListMenu, which replaces dataList and redraws. Rows and clicks both read
 * dataList when they run, so they follow the list set most recently.
 */
package update.software.appcompany;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class PendingAppListViewAdapter extends BaseAdapter implements Filterable {

    /**
     * The list that rows are read from. It starts as the constructor's list and is replaced by
     * setListMenu after each filtering.
     */
    private List<AppDetail> dataList;
    private List<AppDetail> fullList;
    /**
     * Rebuilt on every non-empty filtering, holding copies of the matching entries.
     */
    private ArrayList<AppDetail> searchList;
    private PackageManager packageManager = null;
    private PackageInfo packageInfo = null;
    private LayoutInflater inflater;
    private Context context;
    private String type;
    /**
     * The values getItemViewType returns. They must stay between 0 and getViewTypeCount() minus
     * one.
     */
    private final int TYPE_VIEW_ADS = 0;
    private final int TYPE_VIEW_LIST = 1;
    /**
     * Shared by all rows: loaded when a row is first inflated and reapplied on every bind.
     */
    Typeface font,font1;

    /**
     * The given list is changed in place, so it must support add(index, element). context must be
     * an Activity, because the click handlers cast it to start the detail screen. type must be
     * non-null, because getView calls equalsIgnoreCase on it.
     */
    public PendingAppListViewAdapter(Context context, List<AppDetail> dataList,String type) {
        this.context = context;
        this.dataList = dataList;
        // fullList holds the same list object as dataList, so the inserts below change it too; the
        // filter searches fullList.
        this.fullList = dataList;
        this.type = type;

        // Insert placeholder entries at the ad slot positions
        for (int j = 0; j < this.dataList.size(); j++) {
            // The loop re-reads size on each pass, so every insert extends its reach and shifts
            // later entries right. With 20 entries, j=6 inserts a dummy (size 21, old entry 6
            // moves to 7), then j=20 inserts another (size 22). j=10 fails the j > 10 test, so
            // dummies land at 6, 20, 30 and onward.
            if (j == 0) {

            } else if (j == 6 || (j % 10 == 0 && j > 10)) {
                AppDetail newDetail = new AppDetail();
                newDetail.setAppName("demo");
                newDetail.setInstallDate("demo");
                newDetail.setAppSize("demo");
                newDetail.setPkgName("demo");
                newDetail.setImage(context.getResources().getDrawable(R.drawable.icon128));
                newDetail.setApklength(1);
                newDetail.setVersion("demo");
                this.dataList.add(j, newDetail);
            }

        }

    }

    /**
     * Swaps in the list reference without copying it and asks the attached list view to redraw, so
     * later edits to menu show up here.
     */
    public void setListMenu(List<AppDetail> menu) {
        this.dataList = menu;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // These are the positions the constructor inserts at: 6, then every multiple of ten from
        // 20. The type depends only on the position, not on the entry found there.
        if (position == 0) {
            return TYPE_VIEW_LIST;
        } else if (position == 6 || (position % 10 == 0 && position > 10)) {
            return TYPE_VIEW_ADS;
        } else {
            return TYPE_VIEW_LIST;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values getItemViewType returns, 0 and 1, because the list view keeps a
        // separate recycle pool for each type.
        return 2;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;

        // A null convertView means a fresh row must be built. Otherwise the recycled row's holder
        // comes from its tag, which avoids repeating the findViewById lookups.
        if (null == convertView) {
            holder = new ViewHolder();
            inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.pending_app_item, parent, false);
            holder.imageView = rowView.findViewById(R.id.ic_app);
            holder.version = rowView.findViewById(R.id.version);
            holder.appName = rowView.findViewById(R.id.txt_appname);
            holder.installDate = rowView.findViewById(R.id.txt_intdatetime);
            holder.lastModified = rowView.findViewById(R.id.lastmodified_datetime);
            holder.packagename = rowView.findViewById(R.id.packagename);
            holder.txt_checkupdate = rowView.findViewById(R.id.txt_checkupdate);
            holder.li_checkupdate = rowView.findViewById(R.id.li_checkupdate);
            holder.layout = rowView.findViewById(R.id.li_holeLayoutClick);
            // Fonts are loaded only here. The first call always inflates, since nothing exists yet
            // to recycle, so the fonts are set before any recycled row is bound.
            font = Typeface.createFromAsset(context.getAssets(),  "Roboto-Regular.ttf");
            font1 = Typeface.createFromAsset(context.getAssets(),  "Roboto-Medium.ttf");
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.version.setTypeface(font);
        holder.appName.setTypeface(font);
        holder.installDate.setTypeface(font);
        holder.lastModified.setTypeface(font);
        holder.packagename.setTypeface(font);
        holder.txt_checkupdate.setTypeface(font1);

        // Every field is set on each bind, so a recycled row keeps none of its previous entry's
        // values.
        holder.imageView.setImageDrawable(dataList.get(position).getImage());
        holder.appName.setText(dataList.get(position).getAppName());
        holder.version.setText("Version:" + dataList.get(position).getVersion());
        holder.lastModified.setText("Last modified:" + dataList.get(position).getLastModifiedDate());
        holder.packagename.setText(dataList.get(position).getPkgName());
        holder.installDate.setText("Instlled:" + dataList.get(position).getInstallDate());

        // type is fixed for the adapter, so every row gets the same button text. When it does not
        // match, the layout's own text stays.
        if (type.equalsIgnoreCase("Update Found")){
            System.out.println("here is button text change " + type);
            holder.txt_checkupdate.setText("UPDATE NOW");
        }

        // Listeners are reset on every bind, so a recycled row opens the entry at its current
        // position. The entry is looked up in dataList when tapped, not when bound.
        holder.txt_checkupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isInternetConnected()){
                    // Request code 74 is passed to startActivityForResult so the hosting
                    // Activity's onActivityResult can identify this result.
                    Intent intent=new Intent(context, PendingAppDetails_Activity.class);
                    intent.putExtra("appname", dataList.get(position).getAppName());
                    intent.putExtra("PackageName",dataList.get(position).getPkgName());
                    intent.putExtra("sdkversion",dataList.get(position).getTargetsdk());
                    intent.putExtra("path",dataList.get(position).getPath());
                    intent.putExtra("ver",dataList.get(position).getVersion());
                    System.out.println("package name is here " + dataList.get(position).getPkgName());
                    ((Activity) context).startActivityForResult(intent,74);
                }else {
                    // With no connection, only a short message is shown and nothing is started.
                    Toast.makeText(context,R.string.internetConnetion , Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Tapping the whole row does the same as tapping the button.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInternetConnected()){
                    Intent intent=new Intent(context, PendingAppDetails_Activity.class);
                    intent.putExtra("appname", dataList.get(position).getAppName());
                    intent.putExtra("PackageName",dataList.get(position).getPkgName());
                    intent.putExtra("sdkversion",dataList.get(position).getTargetsdk());
                    intent.putExtra("path",dataList.get(position).getPath());
                    intent.putExtra("ver",dataList.get(position).getVersion());
                    System.out.println("package name is here " + dataList.get(position).getPkgName());
                    ((Activity) context).startActivityForResult(intent,74);
                }else {
                    Toast.makeText(context,R.string.internetConnetion , Toast.LENGTH_SHORT).show();
                }
            }
        });

        return rowView;
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new filter, but all of them share the searchList field.
        return new AppListFilter();
    }

    private class ViewHolder {
        private ImageView imageView;
        private TextView version;
        private TextView appName;
        private TextView installDate;
        TextView packagename;
        TextView lastModified;
        private TextView txt_checkupdate;
        TextView txt_findversion;
        LinearLayout li_checkupdate;
        private LinearLayout layout;
    }

    /**
     * A null or empty constraint returns fullList; otherwise it matches entries in fullList
     * whose name starts with the lower-cased constraint, ignoring case.
     */
    class AppListFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            System.out.println("here is the final 0432 " + constraint);
            FilterResults filterResults = new FilterResults();
            // Replaced on each call, so a list already passed to setListMenu is not changed by
            // later searches.
            searchList = new ArrayList<AppDetail>();
            if (constraint == null || constraint.length() == 0) {
                System.out.println("here is the final 0432  if ");
                filterResults.count = fullList.size();
                filterResults.values = fullList;
            } else {
                System.out.println("here is the final 0432  else " + constraint + "  " + dataList.size());
                // The constraint is lower-cased once and each name is compared in lower case. For
                // example, "Sum" matches "Summer" and "summary" but not "Resume".
                constraint = constraint.toString().toLowerCase();
                for (int i = 0; i < fullList.size(); i++) {
                    System.out.println("here is the final dummy" + fullList.size());
                    // String.valueOf turns a null name into the text "null" instead of throwing.
                    String data = String.valueOf(fullList.get(i).getAppName());
                    if (data.toLowerCase().startsWith(constraint.toString())) {

                        // Matches are copies holding the name, version, size, length, install
                        // and last-modified dates, package, image, path and target SDK.
                        AppDetail a = new AppDetail();
                        a.setAppName(fullList.get(i).getAppName());
                        a.setVersion(fullList.get(i).getVersion());
                        a.setAppSize(fullList.get(i).getAppSize());
                        a.setApklength(fullList.get(i).getApklength());
                        a.setInstallDate(fullList.get(i).getInstallDate());
                        a.setPkgName(fullList.get(i).getPkgName());
                        a.setImage(fullList.get(i).getImage());
                        a.setPath(fullList.get(i).getPath());
                        a.setTargetsdk(fullList.get(i).getTargetsdk());
                        a.setLastModifiedDate(fullList.get(i).getLastModifiedDate());

                        searchList.add(a);
                        System.out.println("here is the final data " + searchList.size());
                        // count and values are set only on a match. With no match, values stays
                        // null and count stays 0, which publishResults checks.
                        filterResults.count = searchList.size();
                        filterResults.values = searchList;
                    }
                }


            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            System.out.println("constraint " + constraint);
            System.out.println("here if the final result value " + results.values);
            System.out.println("here is final  result count " + results.count);
            System.out.println("here is the final count " + results.count);
            // No match shows an empty list of its own, as searchList may already hold a newer
            // filtering's matches; fullList stays whole for later searches.
            if (results.values == null && results.count <= 0) {
                setListMenu(new ArrayList<AppDetail>());
                System.out.println("here is the final count array " + dataList.size());
            } else {
                // The cast is unchecked; performFiltering always stores a List<AppDetail> here.
                setListMenu((List<AppDetail>) results.values);
            }
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     * getActiveNetworkInfo returns null when there is no network.
     */
    private boolean isInternetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            return true;
        }
        return false;
    }
}
