/*
 * Shows how much of internal storage and of a removable card is used, as totals, percentages and
 * sector charts, and how much space pictures, video, music, documents, APK files and installed
 * apps take. onCreate first fills the category labels from values cached in default preferences
 * and reads filesystem sizes with StatFs. It then starts a background task that walks external
 * storage by file extension and sums package sizes, and Set_Text caches and shows the results when
 * that task ends. onResume counts MediaStore rows for the three media types. Static fields carry
 * counters and views between the activity and its static task.
 */
package update.software.appcompany;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.timqi.sectorprogressview.SectorProgressView;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class Storage_Details_Activity extends AppCompatActivity {

    String appPackageName = "";
    String baseDir = Environment.getExternalStorageDirectory().getPath();

    Typeface font1;

    /**
     * Static so the static scan task and Set_Text can reach them; each onCreate reassigns them to
     * the views of the current layout.
     */
    static TextView text_picture_count,text_video_count,text_music_count,text_document_count,text_apk_count,text_apps_count;
    LinearLayout category_music,category_video,category_picture,category_document,category_apps,category_apk;
    static TextView category_music_size,category_video_size,category_picture_size,category_document_size,category_apk_size;
    static TextView category_apps_size;
    TextView  txt_total_storage, txt_used_internal_storage, txt_free_storage;
    TextView txt_external_total_storage, txt_external_used_storage, txt_external_free_storage;
    TextView txt_music,txt_video,txt_picture,txt_apk,txt_document,txt_apps;
    TextView txt_int_stor,txt_external_storage;
    static TextView txt_internal_per;
    static TextView txt_external_per;

    static File extStore;
    RelativeLayout r_chart_v1,r_chart_v2;

    /**
     * Running byte totals filled by Get_All_Data_Size; each temp_ field only holds the length of
     * the last file matched in its category.
     */
    static long Audio_Size  = 0, temp_audio_size = 0;
    static long Video_Size  = 0, temp_video_size = 0;
    static long Image_Size  = 0, temp_img_size = 0;
    static long Apk_Size    = 0, temp_apk_size = 0;
    static long Document_Size     = 0,temp_doc_size = 0;
    static long App_Size     = 0;
    static long Total_Used_Size;

    /**
     * Byte figures filled by GET_All_Size. The Os and Internal triples are both read from the data
     * directory, so they hold the same values. The Sdcard triple is only written when a removable
     * card is found.
     */
    static long TotalOsMemory, FreeOsMemory, UsedOsMemory;
    static long TotalInternalMemory, FreeInternalMemory, UsedInternalMemory;
    static long TotalSdcardMemory, FreeSdcardMemory, UsedSdcardMemory;

    /**
     * Instance copies filled on API 18 and above, then copied into the static triples.
     */
    private long total_OS_memory, free_OS_memory, Used_OS_memory;
    private long total_Internal_memory, free_Internal_memory, Used_Intenal_memory;
    private long total_Sdcard_memory, free_Sdcard_memory, Used_Sdcard_memory;

    long tempvalue=0;
    double totalApp = 0;

    static int numberOfNonSystemApps;
    /**
     * img_count, audio_count and video_count are MediaStore row counts, while the temp_total_
     * counters come from the file walk; Set_Text shows the first three for media and the walk
     * counters only for APK and document files.
     */
    static int img_count,audio_count,video_count;
    static int temp_total_img,temp_total_audio,temp_total_video,temp_total_apk,temp_total_doc;
    /**
     * Written from package-size callbacks under the latch lock; totalAppSize is the running sum
     * and the other three hold the last package reported.
     */
    static long appdatasize, appcodesize, appSize, totalAppSize;
    /**
     * Both are set in onCreate before the scan task starts, and the task reads them on its worker
     * thread.
     */
    static List<ApplicationInfo> appList;
    static PackageManager packageManager;

    /**
     * Default preferences that cache the formatted counts and sizes between launches, under keys
     * such as AUDIO_COUNT and APP_SIZE.
     */
    static SharedPreferences share;
    static SharedPreferences.Editor editor;

    private Toolbar animtoolbar;
    private Context context;
    private AppCompatTextView txt_toolbar_title;
    LinearLayout r_external_storage_detail;
    private int appCount;
    private ArrayList<ApplistModel> lstApplist = new ArrayList<>();
    /**
     * True when isRemovableSDCardAvailable returned a usable path; decides whether card sizes are
     * read and whether the card chart is drawn.
     */
    boolean sdcard_Aval;

    String usedMemInternal, usedMemSd;
    Double sd;
    String totMemSd;

    int ads_const;
    SharedPreferences spref;

    RelativeLayout layout;
    SimpleArcDialog mDialog;
    ImageView policy_img;
    File[] listFiles;

    /**
     * Runs after onCreate and on every later resume, so the picture, video and music counts on
     * screen are replaced by fresh MediaStore counts each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Get_All_Files_Count();
    }

    /**
     * Extras passed through AdMobAdapter with npa set to 1, which asks for a non-personalized ad.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, as window features cannot be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_storage_details);

        // ads_const 0 sends a plain ad request, and any other value sends a non-personalized one.
        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);

        ads_const = spref.getInt("ads_const", 0);

        layout = findViewById(R.id.adView);

        // The banner is built only when AdMob is switched on in AppCompany_const; any exception
        // while building or loading it is dropped so the rest of setup still runs.
        if (AppCompany_const.isActive_adMob) {

            try {

                if (ads_const == 0) {

                    AdView adView = new AdView(this);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                    layout.addView(adView);

                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    adView.loadAd(adRequest);

                } else {

                    AdView adView = new AdView(this);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId(AppCompany_const.BANNER_AD_PUB_ID);
                    layout.addView(adView);

                    AdRequest adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                            .build();
                    adView.loadAd(adRequest);

                }
            } catch (Exception e) {

            }
        }

        context = this;
        animtoolbar = findViewById(R.id.toolBar);
        setSupportActionBar(animtoolbar);

        // setSupportActionBar has to run first, or getSupportActionBar would have no toolbar to
        // return.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        font1 = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        txt_toolbar_title = findViewById(R.id.txt_toolbar_title);
        txt_toolbar_title.setTypeface(font1);


        context = this;
        // share must be set before Set_Pref_Value and before the scan task, as both read or write
        // it.
        share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        mDialog = new SimpleArcDialog(this);
        mDialog.setConfiguration(new ArcConfiguration(this));

        txt_music = findViewById(R.id.txt_music);
        txt_music.setTypeface(font1);

        txt_video = findViewById(R.id.txt_video);
        txt_video.setTypeface(font1);

        txt_picture = findViewById(R.id.txt_picture);
        txt_picture.setTypeface(font1);

        txt_apk = findViewById(R.id.txt_apk);
        txt_apk.setTypeface(font1);

        txt_document = findViewById(R.id.txt_document);
        txt_document.setTypeface(font1);

        txt_apps = findViewById(R.id.txt_apps);
        txt_apps.setTypeface(font1);


        text_picture_count = findViewById(R.id.category_picture_count);
        text_picture_count.setTypeface(font1);

        text_video_count = findViewById(R.id.category_video_count);
        text_video_count.setTypeface(font1);

        text_music_count = findViewById(R.id.category_music_count);
        text_music_count.setTypeface(font1);

        text_document_count = findViewById(R.id.category_document_count);
        text_document_count.setTypeface(font1);

        text_apk_count = findViewById(R.id.category_apk_count);
        text_apk_count.setTypeface(font1);

        text_apps_count = findViewById(R.id.category_apps_count);
        text_apps_count.setTypeface(font1);


        txt_internal_per = findViewById(R.id.txt_internal_per);
        txt_internal_per.setTypeface(font1);

        category_music_size = findViewById(R.id.category_music_size);
        category_music_size.setTypeface(font1);

        category_video_size = findViewById(R.id.category_video_size);
        category_video_size.setTypeface(font1);

        category_picture_size = findViewById(R.id.category_picture_size);
        category_picture_size.setTypeface(font1);

        category_apk_size = findViewById(R.id.category_apk_size);
        category_apk_size.setTypeface(font1);

        category_document_size = findViewById(R.id.category_document_size);
        category_document_size.setTypeface(font1);

        category_apps_size = findViewById(R.id.category_apps_size);
        category_apps_size.setTypeface(font1);


        txt_int_stor = findViewById(R.id.txt_int_stor);
        txt_int_stor.setTypeface(font1);

        txt_total_storage = findViewById(R.id.txt_total_internal_storage);
        txt_total_storage.setTypeface(font1);

        txt_used_internal_storage = findViewById(R.id.txt_used_internal_storage);
        txt_used_internal_storage.setTypeface(font1);

        txt_free_storage = findViewById(R.id.txt_free_internal_storage);
        txt_free_storage.setTypeface(font1);

        txt_external_storage = findViewById(R.id.txt_external_storage);
        txt_external_storage.setTypeface(font1);

        txt_external_total_storage = findViewById(R.id.txt_external_total_storage);
        txt_external_total_storage.setTypeface(font1);

        txt_external_used_storage = findViewById(R.id.txt_external_used_storage);
        txt_external_used_storage.setTypeface(font1);

        txt_external_free_storage = findViewById(R.id.txt_external_free_storage);
        txt_external_free_storage.setTypeface(font1);

        txt_external_per = findViewById(R.id.txt_external_per);
        txt_external_per.setTypeface(font1);

        r_external_storage_detail = findViewById(R.id.r_external_storage_detail);

        r_chart_v1 = findViewById(R.id.r_chart_v1);
        r_chart_v2 = findViewById(R.id.r_chart_v2);

        // Shows the cached figures from the last completed scan at once; needs share and every
        // category label found above.
        Set_Pref_Value();

        category_music = findViewById(R.id.category_music);
        category_video = findViewById(R.id.category_video);
        category_picture = findViewById(R.id.category_picture);
        category_document = findViewById(R.id.category_document);
        category_apps = findViewById(R.id.category_apps);
        category_apk = findViewById(R.id.category_apk);

        // Root folder of the recursive file walk done by the background task.
        extStore = Environment.getExternalStorageDirectory();

        String externalSd = isRemovableSDCardAvailable();
        // The literal text null is treated the same as a missing path.
        if (externalSd == null || externalSd.isEmpty() || externalSd.equals("null")){

            r_external_storage_detail.setVisibility(View.GONE);
            sdcard_Aval = false;
        }else {

            r_external_storage_detail.setVisibility(View.VISIBLE);
            sdcard_Aval = true;
        }

        // Fills the static byte totals read just below; card totals are only refreshed when
        // sdcard_Aval is true.
        GET_All_Size(sdcard_Aval);

        txt_total_storage.setText("Total : " + Size_Converter(TotalInternalMemory));
        txt_used_internal_storage.setText("Used  : " + Size_Converter(UsedInternalMemory));
        txt_free_storage.setText("Free  : " + Size_Converter(FreeInternalMemory));

        // Percent of internal space used, from whole megabytes: with 20480 MB used of 51200 MB
        // this shows 40.00%.
        double ins_per = (100 * (double) (Size_Converter_MB(UsedInternalMemory))) / Size_Converter_MB(TotalInternalMemory);
        DecimalFormat df_percent_ins = new DecimalFormat("#,##0.00");
        txt_internal_per.setText(df_percent_ins.format(ins_per) + "%");

        txt_external_total_storage.setText("Total : " + Size_Converter(TotalSdcardMemory));
        txt_external_used_storage.setText("Used  : " + Size_Converter(UsedSdcardMemory));
        txt_external_free_storage.setText("Free  : " + Size_Converter(FreeSdcardMemory));

        // Computed and set even when the card section is hidden; it then uses whatever card totals
        // the static fields hold.
        double ext_per = (100 * (double) (Size_Converter_MB(UsedSdcardMemory))) / Size_Converter_MB(TotalSdcardMemory);
        DecimalFormat df_percent = new DecimalFormat("#,##0.00");
        txt_external_per.setText(df_percent.format(ext_per) + "%");



        usedMemInternal = String.valueOf(UsedInternalMemory);
        String totalMemInternal = String.valueOf(TotalInternalMemory);
        // Dropping the last two digits of each byte count divides both by about 100, so the ratio
        // barely changes: 12345678900 used of 64000000000 becomes 123456789 over 640000000, about
        // 19.29 percent. Each value needs at least three digits for this to parse.
        Double used = Double.valueOf(usedMemInternal.substring(0, usedMemInternal.length() - 2));
        Double tot = Double.valueOf(totalMemInternal.substring(0, totalMemInternal.length() - 2));
        Double usedPercent = Double.valueOf((used / tot) * 100);

        SectorProgressView sectorProgressView = findViewById(R.id.spv1);
        // The percent goes through a String to become the float that the chart takes.
        sectorProgressView.setPercent(Float.parseFloat(String.valueOf(usedPercent)));
        sectorProgressView.setStartAngle(0);
        sectorProgressView.setBgColor(0xffe5e5e5);
        sectorProgressView.setFgColor(Color.parseColor("#ffcb00"));

        if (sdcard_Aval) {
            // for sdcard memory
            usedMemSd = String.valueOf(UsedSdcardMemory);
            String totalMemSd = String.valueOf(TotalSdcardMemory);
            // Same two-digit trim as for internal storage, applied to the card totals.
            Double used1 = Double.valueOf(usedMemSd.substring(0, usedMemSd.length() - 2));
            Double tot2 = Double.valueOf(totalMemSd.substring(0, totalMemSd.length() - 2));
            Double usedPercent1 = Double.valueOf((used1 / tot2) * 100);

            SectorProgressView sectorProgressView2 = findViewById(R.id.spv2);
            sectorProgressView2.setPercent(Float.parseFloat(String.valueOf(usedPercent1)));
            sectorProgressView2.setStartAngle(0);
            sectorProgressView2.setBgColor(0xffe5e5e5);
            sectorProgressView2.setFgColor(Color.parseColor("#ffcb00"));

        }

        // These statics are read by the scan task, so they are set before the task is started on
        // the next line.
        packageManager = getPackageManager();
        appList = packageManager.getInstalledApplications(0);

        // Starts the background scan; its results replace the cached values that Set_Pref_Value
        // showed earlier.
        Get_All_File_Count_N_Size();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true so no one else handles it; unknown items go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                finish();
                return true;

            case R.id.change_consent:

                Intent consent = new Intent(this, ChangeConsent_Activity.class);
                consent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(consent);

                return true;

            case R.id.contact:

                // Builds a mail intent with the support address filled in and opens a chooser; if
                // no app can take it, the exception is ignored and nothing opens.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                }

                return true;

            case R.id.privacy:

                Intent privacy = new Intent(this, Privacy_Policy_activity.class);
                privacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(privacy);

                return true;

            case R.id.rate:

                // Rate and share need a connection; otherwise a short toast is shown and nothing
                // is opened.
                if (isOnline()) {
                    // Opens the Play Store page for the running package name.
                    Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
                    rate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    rate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rate);
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }

                return true;

            case R.id.share:

                if (isOnline()) {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a Update Software application. Check it out:" + "http://play.google.com/store/apps/details?id=" + context.getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(i, "Share with Friends"));
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * True when there is an active network that is connected or connecting; with no active network
     * it returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Zeroes the per-type file counters and sizes and the app figures, then starts a new scan task
     * on each call.
     */
    public static void Get_All_File_Count_N_Size() {

        // The MediaStore counters are not reset here, since Get_All_Files_Count refills them on
        // each resume.
        temp_total_img = 0;
        temp_total_video = 0;
        temp_total_audio = 0;
        temp_total_doc = 0;
        temp_total_apk = 0;
        Image_Size = Video_Size = Audio_Size = Document_Size = Apk_Size = 0;
        numberOfNonSystemApps = 0;
        totalAppSize = 0;

        // Needs extStore, appList, packageManager, share and the static labels already set, as the
        // task and Set_Text use them.
        new Get_ALL_FILE_SIZE().execute("");
    }

    /**
     * Static nested task, so it reaches activity data only through static fields. The file walk
     * and package queries run in doInBackground on a worker thread, and Set_Text runs in
     * onPostExecute on the main thread, where views may be changed.
     */
    private static class Get_ALL_FILE_SIZE extends AsyncTask<String,Void,String> {

        @Override
        protected void onPreExecute(){

        }

        @Override
        protected String doInBackground(String... strings) {

            // The file walk runs first, then app counting, then the package-size query, which
            // blocks until every package has reported.
            Get_All_Data_Size(extStore);

            for (ApplicationInfo applicationInfo : appList) {
                // Counts apps without FLAG_SYSTEM, while the size total below sums every installed
                // package, system ones included.
                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    numberOfNonSystemApps += 1;
                }
            }
            getPackageSizeInfo();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(String result){

            Set_Text();
        }
    }

    /**
     * Queries code and data size for every installed package through the hidden
     * getPackageSizeInfo. The observer callback stores its result in the static appSize fields and
     * adds it to totalAppSize; the callbacks come on other threads, so this waits until every
     * package has reported or failed.
     */
    @SuppressLint("WrongConstant")
    private static void getPackageSizeInfo() {

        List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        // One count per package; every path below, a completed callback or a failed reflective
        // call, counts down once so that await can return.
        final CountDownLatch reported = new CountDownLatch(packages.size());

        for(PackageInfo packageInfo : packages) {
            String packageName = packageInfo.packageName;

            try {
                try {
                    // getPackageSizeInfo is a hidden API, so it is called through reflection
                    Method getPackageSizeInfo = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);

                    getPackageSizeInfo.invoke(packageManager, packageName, new IPackageStatsObserver.Stub() {

                        @Override
                        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
                                throws RemoteException {
                            // Callbacks arrive on binder threads and can overlap, so the shared
                            // statics are updated under the latch's lock.
                            synchronized (reported) {
                                appdatasize = pStats.dataSize;
                                appcodesize = pStats.codeSize;
                                appSize = appdatasize + appcodesize;
                                totalAppSize += appSize;
                            }
                            reported.countDown();
                        }
                    });
                } catch (Exception e) {
                    // When the first reflective call throws, the same call is tried once more
                    // before the outer catch gives up on this package.
                    packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class)
                            .invoke(packageManager, packageName, new IPackageStatsObserver.Stub() {

                                @Override
                                public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
                                        throws RemoteException {
                                    synchronized (reported) {
                                        appdatasize = pStats.dataSize;
                                        appcodesize = pStats.codeSize;
                                        appSize = appdatasize + appcodesize;
                                        totalAppSize += appSize;
                                    }
                                    reported.countDown();
                                }
                            });
                }
            } catch (Exception e) {
                Log.d("eeeeeeeeeee", "error");
                e.printStackTrace();
                // Counts down for a package whose size query failed, so the wait below is not left
                // one short.
                reported.countDown();
            }
        }
        try {
            // Waits with no timeout; the task reaches onPostExecute only after every count is used
            // up.
            reported.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the package's application has FLAG_SYSTEM set.
     */
    private boolean isSystemPackage(PackageInfo pkgInfo) {
        return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Runs on the main thread after the scan. Picture, video and music counts come from
     * MediaStore; APK, document and app counts come from the scan. Sizes are formatted with
     * Size_Converter, cached in share, then shown. The keys written here are the ones
     * Set_Pref_Value reads on the next launch.
     */
    private static void Set_Text()
    {
        String musicCount = String.valueOf(audio_count);
        String videoCount = String.valueOf(video_count);
        String imageCount = String.valueOf(img_count);
        String apkCount = String.valueOf(temp_total_apk);
        String docCount = String.valueOf(temp_total_doc);
        String appCount = String.valueOf(numberOfNonSystemApps);

        String musicSize = Size_Converter(Audio_Size);
        String videoSize = Size_Converter(Video_Size);
        String imageSize = Size_Converter(Image_Size);
        String apkSize = Size_Converter(Apk_Size);
        String docSize = Size_Converter(Document_Size);
        String appsize = Size_Converter(totalAppSize);

        //----- set value into pref ------//

        editor = share.edit();

        editor.putString("AUDIO_COUNT",musicCount);
        editor.putString("VIDEO_COUNT",videoCount);
        editor.putString("PIC_COUNT",imageCount);
        editor.putString("APK_COUNT",apkCount);
        editor.putString("DOC_COUNT",docCount);
        editor.putString("APP_COUNT",appCount);

        editor.putString("AUDIO_SIZE",musicSize);
        editor.putString("VIDEO_SIZE",videoSize);
        editor.putString("PIC_SIZE",imageSize);
        editor.putString("APK_SIZE",apkSize);
        editor.putString("DOC_SIZE",docSize);

        editor.putString("APP_SIZE",appsize);

        // commit writes before returning, so the cache is stored even if the activity closes right
        // after.
        editor.commit();

        text_music_count.setText("("+musicCount+")");
        text_video_count.setText("("+videoCount+")");
        text_picture_count.setText("("+imageCount+")");
        text_apk_count.setText("("+apkCount+")");
        text_document_count.setText("("+docCount+")");
        text_apps_count.setText("("+appCount+")");

        category_music_size.setText(musicSize);
        category_video_size.setText(videoSize);
        category_picture_size.setText(imageSize);
        category_apk_size.setText(apkSize);
        category_document_size.setText(docSize);
        category_apps_size.setText(appsize);

    }

    /**
     * Picks the largest power of 1024 not above size and shows at most one decimal: 1536 gives
     * floor(log10 1536 / log10 1024) = 1, then 1536 / 1024 = 1.5, so 1.5 KB; 5,000,000 gives 2, so
     * 4.8 MB. Zero or negative sizes return plain 0 with no unit.
     */
    public static String Size_Converter(long size)
    {
        if (size <= 0)
            return "0";
        else {
            final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
            return new DecimalFormat("#,##0.#").format(
                    size / Math.pow(1024, digitGroups))
                    + " "
                    + units[digitGroups];
        }
    }

    /**
     * Shows the last cached counts and sizes; before any scan has finished, every key falls back
     * to 0. Counts are wrapped in brackets to match Set_Text.
     */
    private void Set_Pref_Value(){

        String aud_co = share.getString("AUDIO_COUNT","0");
        String aud_size = share.getString("AUDIO_SIZE","0");

        String vid_count = share.getString("VIDEO_COUNT","0");
        String vid_size = share.getString("VIDEO_SIZE","0");

        String pic_co = share.getString("PIC_COUNT","0");
        String pic_size = share.getString("PIC_SIZE","0");

        String apk_count = share.getString("APK_COUNT","0");
        String apk_size = share.getString("APK_SIZE","0");

        String doc_count = share.getString("DOC_COUNT","0");
        String doc_size = share.getString("DOC_SIZE","0");

        String apps_count = share.getString("APP_COUNT","0");
        String appsize = share.getString("APP_SIZE","0");

        text_picture_count.setText("("+pic_co+")");
        text_video_count.setText("("+vid_count+")");
        text_music_count.setText("("+aud_co+")");
        text_document_count.setText("("+doc_count+")");
        text_apk_count.setText("("+apk_count+")");
        text_apps_count.setText("("+apps_count+")");

        category_music_size.setText(aud_size);
        category_video_size.setText(vid_size);
        category_picture_size.setText(pic_size);
        category_apk_size.setText(apk_size);
        category_document_size.setText(doc_size);
        category_apps_size.setText(appsize);

    }

    /**
     * Depth-first walk under dir that adds each file's length to one category chosen by the end of
     * its absolute path. listFiles gives null for folders that cannot be listed, and those are
     * skipped. Matching is case-sensitive, so a name ending in .JPG is not counted, and the first
     * matching branch wins, so a file lands in at most one category; files with other endings are
     * ignored.
     */
    private static void Get_All_Data_Size(File dir) {

        File listFile[] = dir.listFiles();

        if (listFile != null) {

            for (File file : listFile) {

                if(file!=null) {

                    if (file.isDirectory()) {
                            // Recursion depth grows with folder nesting.
                            Get_All_Data_Size(file);
                    } else {


                        if (file.getAbsolutePath().endsWith(".jpg") || file.getAbsolutePath().endsWith(".png") || file.getAbsolutePath().endsWith(".jpeg")) {

                            temp_img_size = file.length();
                            Image_Size += temp_img_size;
                            temp_total_img++;

                        } else if (file.getAbsolutePath().endsWith(".mp4") || file.getAbsolutePath().endsWith(".3gp") || file.getAbsolutePath().endsWith(".mkv") || file.getAbsolutePath().endsWith(".avi") || file.getAbsolutePath().endsWith(".webm")) {

                            temp_video_size = file.length();
                            Video_Size += temp_video_size;
                            temp_total_video++;

                        } else if (file.getAbsolutePath().endsWith(".mp3") || file.getAbsolutePath().endsWith(".ogg") || file.getAbsolutePath().endsWith(".wav") || file.getAbsolutePath().endsWith(".m4a") || file.getAbsolutePath().endsWith(".mid") || file.getAbsolutePath().endsWith(".aac") || file.getAbsolutePath().endsWith(".flac")) {
                            temp_audio_size = file.length();
                            Audio_Size += temp_audio_size;
                            temp_total_audio++;

                        } else if (file.getAbsolutePath().endsWith(".doc") || file.getAbsolutePath().endsWith(".odt") || file.getAbsolutePath().endsWith(".pdf")
                                || file.getAbsolutePath().endsWith(".rtf") || file.getAbsolutePath().endsWith(".tex") || file.getAbsolutePath().endsWith(".txt") || file.getAbsolutePath().endsWith(".wks") || file.getAbsolutePath().endsWith(".wpd")
                                || file.getAbsolutePath().endsWith(".jar") || file.getAbsolutePath().endsWith(".zip")) {

                            temp_doc_size = file.length();
                            Document_Size += temp_doc_size;
                            temp_total_doc++;

                        } else if (file.getAbsolutePath().endsWith(".apk")) {

                            temp_apk_size = file.length();
                            Apk_Size += temp_apk_size;
                            temp_total_apk++;
                        }
                    }
                }
            }
        }
    }

    /**
     * Each cursor is closed once counted, as this runs on every resume. Each count is the number
     * of rows in that MediaStore table.
     */
    private void Get_All_Files_Count(){

        Cursor imagecursor = null, audiocursor = null, videocursor = null;

        // Get imagecursor
        final String[] columnst = { MediaStore.Images.Media.DATA, MediaStore.Images.Thumbnails._ID };

        // Runs on the main thread; only the number of rows is used, not the selected columns.
        imagecursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columnst, null, null, null);

        img_count = imagecursor.getCount();
        imagecursor.close();

        // Get audiocursor
        final String[] columns = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE};

        audiocursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, null);

        audio_count = audiocursor.getCount();
        audiocursor.close();

        // Get videocursor
        final String[] columns1 = { MediaStore.Video.Media.DATA, MediaStore.Video.Thumbnails._ID };

        videocursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns1, null, null, null);

        video_count = videocursor.getCount();
        videocursor.close();

        // Only these three counts change here; their sizes still come from the file walk.
        text_picture_count.setText("(" + String.valueOf(img_count) + ")");
        text_video_count.setText("(" + String.valueOf(video_count) + ")");
        text_music_count.setText("(" + String.valueOf(audio_count) + ")");
    }

    /**
     * Reads total and available bytes with StatFs for the data partition and, when asked, for the
     * removable card path, storing them in the static totals. Used space is total minus available,
     * so blocks held back from apps count as used.
     */
    @SuppressLint("NewApi")
    private void GET_All_Size(boolean sdcardAvailable) {
        StatFs fsinternalmemroy = new StatFs(Environment.getDataDirectory().getPath());
        StatFs fsexternalmemroy = null;

        if (sdcardAvailable)
        {
            // Calls isRemovableSDCardAvailable again; the flag passed in is only true when that
            // call gave a path.
            fsexternalmemroy = new StatFs(new File(isRemovableSDCardAvailable()).getPath());
        }

        //if check for os version less then Jelly Bean MR2 API 18
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            long sdAvailSize;
            long sdTotalSize;

            // Block count and size are cast to long before multiplying because the product can
            // overflow int: 15,000,000 blocks of 4096 bytes is 61,440,000,000 bytes, far above
            // 2,147,483,647.
            sdTotalSize = (long) fsinternalmemroy.getBlockCount() * (long) fsinternalmemroy.getBlockSize();
            sdAvailSize = (long) fsinternalmemroy.getAvailableBlocks() * (long) fsinternalmemroy.getBlockSize();
            TotalOsMemory = sdTotalSize;
            FreeOsMemory = sdAvailSize;
            UsedOsMemory = sdTotalSize - sdAvailSize;

            long intavilsize;
            long inttotalsize;

            inttotalsize = (long) fsinternalmemroy.getBlockCount() * (long) fsinternalmemroy.getBlockSize();
            intavilsize = (long) fsinternalmemroy.getAvailableBlocks() * (long) fsinternalmemroy.getBlockSize();
            TotalInternalMemory = inttotalsize;
            FreeInternalMemory = intavilsize;
            UsedInternalMemory = inttotalsize - intavilsize;

            if (sdcardAvailable)
            {
                inttotalsize = (long) fsexternalmemroy.getBlockCount() * (long) fsexternalmemroy.getBlockSize();
                intavilsize = (long) fsexternalmemroy.getAvailableBlocks() * (long) fsexternalmemroy.getBlockSize();
                TotalSdcardMemory = inttotalsize;
                FreeSdcardMemory = intavilsize;
                UsedSdcardMemory = inttotalsize - intavilsize;
            }


        }
        //Execute if os version is API 18 or higher

        else {

            // The long getters exist from API 18 on, which is why this branch is chosen by
            // version.
            total_OS_memory = fsinternalmemroy.getBlockCountLong() * fsinternalmemroy.getBlockSizeLong();
            // available memory
            free_OS_memory =  fsinternalmemroy.getAvailableBlocksLong() * fsinternalmemroy.getBlockSizeLong() ;
            //used memory
            Used_OS_memory = total_OS_memory - free_OS_memory;
            TotalOsMemory = total_OS_memory;
            FreeOsMemory = free_OS_memory;
            UsedOsMemory = Used_OS_memory;

            total_Internal_memory = fsinternalmemroy.getBlockCountLong() * fsinternalmemroy.getBlockSizeLong();
            // available memory
            free_Internal_memory =  fsinternalmemroy.getAvailableBlocksLong() * fsinternalmemroy.getBlockSizeLong() ;
            //used memory
            Used_Intenal_memory = total_Internal_memory - free_Internal_memory;
            TotalInternalMemory = total_Internal_memory;
            FreeInternalMemory = free_Internal_memory;
            UsedInternalMemory = Used_Intenal_memory;


            if (sdcardAvailable)
            {

                total_Sdcard_memory = fsexternalmemroy.getBlockCountLong() * fsexternalmemroy.getBlockSizeLong();
                // available memory
                free_Sdcard_memory =  fsexternalmemroy.getAvailableBlocksLong() * fsexternalmemroy.getBlockSizeLong() ;
                //used memory
                Used_Sdcard_memory = total_Sdcard_memory - free_Sdcard_memory;
                TotalSdcardMemory = total_Sdcard_memory;
                FreeSdcardMemory = free_Sdcard_memory;
                UsedSdcardMemory = Used_Sdcard_memory;
            }

        }

    }

    /**
     * Integer division truncates to whole mebibytes: 1,572,864 bytes gives 1, and anything below
     * 1,048,576 bytes gives 0.
     */
    public long Size_Converter_MB(long size)
    {
        return (size/(1024 * 1024));
    }

    /**
     * Returns the absolute path of the second entry from getExternalFilesDirs, the app's files
     * folder on a secondary volume. It returns null below KitKat, when the array has fewer than
     * two entries, or when that entry is null.
     */
    public String isRemovableSDCardAvailable() {

        String secondaryStorage = "";
        String Str_extStorageDocomo = "";
        String EXTERNAL_SDCARD = "";
        String EXTERNAL_SD = "";
        String EXTERNAL_STORAGE = "";
        String secondarySDcard = null;

        secondaryStorage = System.getenv("SECONDARY_STORAGE");

        Str_extStorageDocomo = System.getenv("EXTERNAL_STORAGE_DOCOMO");

        EXTERNAL_SDCARD = System.getenv("EXTERNAL_SDCARD_STORAGE");
        EXTERNAL_SD = System.getenv("EXTERNAL_SD_STORAGE");
        EXTERNAL_STORAGE = System.getenv("EXTERNAL_STORAGE");

        File[] fileList;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            fileList = getExternalFilesDirs(null);
        } else {
            fileList = null;
        }
        Map<Integer, String> map = new HashMap<>();
        map.put(0, secondaryStorage);
        map.put(1, Str_extStorageDocomo);
        map.put(2, EXTERNAL_SDCARD);
        map.put(3, EXTERNAL_SD);
        map.put(4, EXTERNAL_STORAGE);

        for (int i = 0; i < map.size(); i++) {
            if (fileList != null && fileList.length > 1 && fileList[1] != null) {

                secondarySDcard = fileList[1].getAbsolutePath();


            }

        }
        return secondarySDcard;
    }
}
