/*
 * Reads the device location, refreshes the session's branch list from the server, and opens a map
 * of branches. openMapEngine first gets the location permission, then centres the map on
 * getCurrentLatLong's result, or on 0,0 without one. syncBranchesFromServer makes its request on a
 * new thread and swaps the shared branch list under that list's lock.
 */
package mobile.banking.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import mob.banking.android.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import mobile.banking.enums.SiteType;
import mobile.banking.session.BranchInfo;
import mobile.banking.session.SessionData;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import mobile.banking.activity.GeneralActivity;

/**
 * The device's location, for the requests that carry it.
 */
public class MapUtil {

    /**
     * The last known latitude and longitude, as text; null without the location permission or a
     * known location.
     */
    public static String[] getCurrentLatLong() {
        try {
            // Uses the screen in front as the context, so with no screen the result is null.
            Context context = GeneralActivity.lastActivity;
            if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)
                return null;
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Returns the known location of the first enabled provider in the order given, not the
            // newest one.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null)
                    return new String[]{String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())};
            }
        } catch (Exception e) {
            Log.e(null, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Fetches the bank's branches (general/real-branches) off the UI thread into
     * SessionData.getBranchInfos, then runs onDone (when given) on the main thread; a failure is
     * only logged.
     */
    public static void syncBranchesFromServer(Context context, SiteType siteType, Runnable onDone) {
        // A server set in the system property "mobile.banking.server" takes the place of the
        // default base address.
        String baseUrl = System.getProperty("mobile.banking.server") != null
                ? "http://" + System.getProperty("mobile.banking.server") + "/MobileBankingServer/"
                : "https://api.mobilebank.example:443/MobileBankingServer/";
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(baseUrl + "general/real-branches").build()).execute()) {
                if (!response.isSuccessful())
                    return;
                java.util.ArrayList<BranchInfo> branches = new java.util.ArrayList<>();
                // Expects an object whose "branches" array holds objects with string "code" and
                // "name". Any other shape throws and is only logged, which leaves the old list in
                // place.
                for (JsonElement branch : JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("branches"))
                    branches.add(new BranchInfo(branch.getAsJsonObject().get("code").getAsString(), branch.getAsJsonObject().get("name").getAsString()));
                // The new list is filled before the lock is taken, so readers that lock the same
                // list see either the whole old list or the whole new one.
                synchronized (SessionData.getBranchInfos()) {
                    SessionData.getBranchInfos().clear();
                    SessionData.getBranchInfos().addAll(branches);
                }
                // Reached only after a successful parse, so onDone never runs after a refused or
                // failed request.
                if (onDone != null)
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(onDone);
            } catch (Exception e) {
                Log.e("syncBranchesFromServer", e.getMessage(), e);
            }
        }).start();
    }

    /**
     * Shows the bank's branches near the device on the device's map app; asks for the location
     * permission first (request 1301, after which the screen calls here again).
     */
    public static void openMapEngine(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Asks for fine and coarse location under request code 1301 and returns; the map is
            // not opened in this call.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1301);
            return;
        }
        String[] latLong = getCurrentLatLong();
        // Without a known location, the map opens at 0,0 with the search for the bank's branches.
        String place = latLong != null ? latLong[0] + "," + latLong[1] : "0,0";
        try {
            // A device with no app for geo: links throws here, and the exception is only logged.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + place + "?q=" + Uri.encode(activity.getString(R.string.bank_branches)))));
        } catch (Exception e) {
            Log.e("openMapEngine", e.getMessage(), e);
        }
    }

    public static void syncBranchesFromServer(Context context, SiteType siteType) {
        syncBranchesFromServer(context, siteType, null);
    }
}
