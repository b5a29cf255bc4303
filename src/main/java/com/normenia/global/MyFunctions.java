package com.normenia.global;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Cache;
import com.android.volley.VolleyError;
import com.garladex.futuristicschools.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Shared helpers: stored values, messages, dates and numbers, colours, files and the server API. */
public class MyFunctions {
    private static final String PREFS = "app_prefs";
    private static final String SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static ApiInterface api;

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getSharedPrefs(Context ctx, String key, String def) {
        return prefs(ctx).getString(key, def);
    }

    public static boolean getSharedPrefs(Context ctx, String key, boolean def) {
        return prefs(ctx).getBoolean(key, def);
    }

    public static int getSharedPrefs(Context ctx, String key, int def) {
        return prefs(ctx).getInt(key, def);
    }

    public static void setSharedPrefs(Context ctx, String key, String value) {
        prefs(ctx).edit().putString(key, value).apply();
    }

    public static void setSharedPrefs(Context ctx, String key, int value) {
        prefs(ctx).edit().putInt(key, value).apply();
    }

    public static void setSharedPrefs(Context ctx, String key, boolean value) {
        prefs(ctx).edit().putBoolean(key, value).apply();
    }

    /** Shows a short toast; safe from a background thread. */
    public static void toastShort(final Context ctx, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** An alert over the activity. */
    public static void croutonAlert(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    public static void sop(String s) {
        System.out.println(s);
    }

    /** The Retrofit service on R.string.base_url; ctx may be null. */
    public static ApiInterface getApi(Context ctx) {
        if (api == null) {
            Context app = AppController.getInstance();
            api = new Retrofit.Builder()
                    .baseUrl(app.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    // answers reach the screens on the main thread, as Retrofit does on a device
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(ApiInterface.class);
        }
        return api;
    }

    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String IndianNumberFormat(String amount) {
        try {
            return IndianNumberFormat(Double.parseDouble(amount));
        } catch (NumberFormatException | NullPointerException e) {
            return amount;
        }
    }

    /** Groups the rupees as 12,34,567.00: thousands first, then by hundreds. */
    public static String IndianNumberFormat(double amount) {
        String plain = String.format(Locale.US, "%.2f", Math.abs(amount));
        String whole = plain.substring(0, plain.indexOf('.'));
        StringBuilder grouped = new StringBuilder();
        int end = whole.length();
        int size = 3;
        while (end > size) {
            grouped.insert(0, "," + whole.substring(end - size, end));
            end -= size;
            size = 2;
        }
        grouped.insert(0, whole.substring(0, end));
        return (amount < 0 ? "-" : "") + grouped + plain.substring(plain.indexOf('.'));
    }

    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault()).format(new Date());
    }

    /** Shows a tab's fragment in the dashboard's container, without a back-stack entry. */
    public static void addWithoutBackstackFragment(AppCompatActivity activity, Fragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_second, fragment)
                .commitAllowingStateLoss();
    }

    public static String ConvertDate(String value, String fromPattern, String toPattern) {
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.US).parse(value);
            return new SimpleDateFormat(toPattern, Locale.US).format(date);
        } catch (ParseException | NullPointerException e) {
            return value;
        }
    }

    /** dd-MM-yyyy, padded or not, to the server's yyyy-MM-dd. */
    public static String dateReverseFormatter(String date) {
        return ConvertDate(date, "d-M-yyyy", "yyyy-MM-dd");
    }

    public static String dateFormatterConvert(String dateTime) {
        return ConvertDate(dateTime, SERVER_DATE_TIME, "dd, MMM yy hh:mm a");
    }

    public static String NewdateFormatterConvert(String dateTime) {
        return ConvertDate(dateTime, SERVER_DATE_TIME, "hh:mm a");
    }

    public static String DuedateFormatterConvert(String dateTime) {
        return ConvertDate(dateTime, SERVER_DATE_TIME, "dd-MM-yyyy HH:mm:ss");
    }

    /** An academic-year bound (yyyy-MM-dd) as "MMM yyyy". */
    public static String myYearFormatter(String yearText) {
        return ConvertDate(yearText, "yyyy-MM-dd", "MMM yyyy");
    }

    public static String myFeeDateFormatter(String date) {
        return ConvertDate(date, "dd.MM.yyyy", "yyyy-MM-dd");
    }

    public static String myFeeDateFormatters(String date) {
        return ConvertDate(date, "d-M-yyyy", "yyyy-MM-dd");
    }

    public static String myDateFormatter(String date) {
        return ConvertDate(date, "yyyy-MM-dd", "dd MMM yyyy");
    }

    public static String myDateMonthFormatter(String date) {
        return ConvertDate(date, "yyyy-MM-dd", "dd MMM");
    }

    public static String myPHPDateFormatter(String date) {
        return ConvertDate(date, "dd-MM-yyyy", "yyyy-MM-dd");
    }

    public static String pad(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    private static int storedColor(Context ctx, String key, int colorRes) {
        try {
            return Color.parseColor(getSharedPrefs(ctx, key, ""));
        } catch (RuntimeException notAColour) {
            return ContextCompat.getColor(ctx, colorRes);
        }
    }

    /** Applies the colours that the dashboard call stored: statusbar_color and actionbar_color. */
    public static void statusbarColor(Window w, CollapsingToolbarLayout ctl, Toolbar tb, AppBarLayout abl, Context ctx) {
        statusbarToolbarColor(w, tb, ctx);
        int bar = storedColor(ctx, "actionbar_color", R.color.colorPrimary);
        ctl.setContentScrimColor(bar);
        ctl.setBackgroundColor(bar);
        abl.setBackgroundColor(bar);
    }

    public static void statusbarToolbarColor(Window w, Toolbar tb, Context ctx) {
        statusbarColorOnly(w, ctx);
        tb.setBackgroundColor(storedColor(ctx, "actionbar_color", R.color.colorPrimary));
    }

    public static void statusbarColorOnly(Window w, Context ctx) {
        w.setStatusBarColor(storedColor(ctx, "statusbar_color", R.color.colorPrimaryDark));
    }

    private static String firstGroup(String regex, String url) {
        Matcher m = Pattern.compile(regex).matcher(url);
        return m.find() ? m.group(1) : null;
    }

    /** The id of a youtu.be/ID link. */
    public static String extractYouTubeId(String url) {
        return firstGroup("youtu\\.be/([\\w-]+)", url);
    }

    /** The id of a youtube.com link: watch?v=ID, embed/ID or v/ID. */
    public static String getYouTubeVideoId(String url) {
        return firstGroup("youtube\\.com/(?:.*[?&]v=|embed/|v/)([\\w-]+)", url);
    }

    public static String getUniqueID(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static byte[] readFile(File f) throws IOException {
        InputStream in = new FileInputStream(f);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public static String getBase64Encode(File f) {
        try {
            return Base64.encodeToString(readFile(f), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    public static String getStringFile(File f) {
        return getBase64Encode(f);
    }

    public static File stringtoFile(String path) {
        return new File(path);
    }

    public static String convertImageToString(Bitmap bmp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String DecimalFormat1(double v) {
        return new DecimalFormat("0.0").format(v);
    }

    public static String DecimalFormater(float v) {
        return new DecimalFormat("0.00").format(v);
    }

    public static Cache.Entry chechVolleyCacheByUrl(Context ctx, String url) {
        return AppController.getInstance().getRequestQueue().getCache().get(url);
    }

    /** The cached answer for url; throws NullPointerException when nothing is cached. */
    public static JSONObject getVolleyCacheEntryByUrl(Context ctx, String url) {
        try {
            return new JSONObject(new String(chechVolleyCacheByUrl(ctx, url).data, "UTF-8"));
        } catch (JSONException | IOException e) {
            return null;
        }
    }

    /** Clears the stored login and leaves the screen. */
    public static void logOutActions(Context ctx) {
        prefs(ctx).edit().clear().apply();
        if (ctx instanceof Activity) {
            ((Activity) ctx).finishAffinity();
        }
    }

    /** The server's message from an error answer, else the error's own. */
    public static String parseVolleyError(VolleyError e) {
        try {
            return new JSONObject(new String(e.networkResponse.data, "UTF-8")).getString("message");
        } catch (Exception notJson) {
            return e.getMessage() != null ? e.getMessage() : "Something went wrong, please try again";
        }
    }

    public static int getAppVersion(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getFileExt(String fileName) {
        return fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    /** Opens the school's social page stored under fb_url. */
    public static void gotoFacebookURL(Context ctx) {
        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getSharedPrefs(ctx, "fb_url", ""))));
    }

    /** True, with an error on the field, when the field is empty. */
    public static boolean isEditTextEmpty(EditText et, String fieldName) {
        if (et.getText().toString().trim().isEmpty()) {
            et.setError(fieldName + " is required");
            return true;
        }
        return false;
    }

    /** Downloads the file at url through the system's download manager. */
    public void downloadFile(Context ctx, String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
