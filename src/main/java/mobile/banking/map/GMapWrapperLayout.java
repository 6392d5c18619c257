/*
 * Layout placed around a Google map so that a marker's info window reacts to touches. After init
 * supplies the map and setMarkerWithInfoWindow supplies the marker and its view, each touch is
 * first offered to that view in the view's own coordinates while the window is shown. Touches it
 * does not consume go through normal dispatch, where interception hides the window.
 */
package mobile.banking.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class GMapWrapperLayout extends RelativeLayout {

    private GoogleMap map;
    /**
     * Pixel gap between the bottom of the info window and the marker's screen point, used to line
     * touches up with the drawn window.
     */
    private int bottomOffsetPixels;
    private Marker marker;
    private View infoWindow;
    boolean isClick = false;

    public GMapWrapperLayout(Context context) {
        super(context);
    }

    public GMapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GMapWrapperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isInfoWindowShown() {
        if (marker != null) if (marker.isInfoWindowShown())
            return true;

        return false;
    }

    public void closeInfoWindowShown() {
        if (marker != null)
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();

            }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (marker != null) {
            if (marker.isInfoWindowShown()) {
                // there is infoWindow
                if (map != null) {
                    if (infoWindow != null) {
                        /* convert the marker's LatLong location on the Map to a Pixel coordinates on screen */
                        Point markerScreenPosition = map.getProjection().toScreenLocation(marker.getPosition());

                        /* shift the event into the info window's own coordinate space */
                        MotionEvent copy = MotionEvent.obtain(ev);
                        // The window sits centred above the marker, so its top-left is at
                        // (marker.x - width/2, marker.y - height - offset). Example: marker at
                        // (500, 800), window 200x100, offset 20: a touch at (450, 700) becomes
                        // (50, 20), inside the window.
                        copy.offsetLocation(-markerScreenPosition.x + (infoWindow.getWidth() / 2), -markerScreenPosition.y + (infoWindow.getHeight()) + bottomOffsetPixels);

                        if (infoWindow.dispatchTouchEvent(copy)) {
                            return true;
                        }
                    }
                }
            }
        }
        // Reached when no window is shown or the window did not consume the touch; the ViewGroup
        // dispatch here is what calls onInterceptTouchEvent.
        if (super.dispatchTouchEvent(ev) == false) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (marker != null)
            if (marker.isInfoWindowShown()) {
                if (map != null) {
                    if (infoWindow != null) {
                        marker.hideInfoWindow();

                    }
                }
            }

        return super.onInterceptTouchEvent(ev);
    }

    public void init(GoogleMap map, int bottomOffsetPixels) {
        this.map = map;
        this.bottomOffsetPixels = bottomOffsetPixels;
    }

    public void setMarkerWithInfoWindow(Marker marker, View infoWindow) {
        this.marker = marker;
        this.infoWindow = infoWindow;
    }
}
