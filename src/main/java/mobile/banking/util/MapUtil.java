package mobile.banking.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import mob.banking.android.R;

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
            Context context = GeneralActivity.lastActivity;
            if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED)
                return null;
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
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
     * Opens the device's map app on a search for the bank's branches; nothing opens without one.
     */
    public static void openMapEngine(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:0,0?q=" + Uri.encode(activity.getString(R.string.bank_branches))));
        if (intent.resolveActivity(activity.getPackageManager()) != null)
            activity.startActivity(intent);
    }
}
