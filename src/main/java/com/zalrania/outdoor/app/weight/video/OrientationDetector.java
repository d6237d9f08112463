/*
 * Turns raw orientation angles from the sensor into one of four rotations (0, 90, 180 or 270) and
 * calls the listener only when that rotation changes. onOrientationChanged skips unknown readings,
 * maps the angle through normalize and compares the result with previousDegree before notifying.
 * The latest rotation can be read at any time through the getter.
 */
package com.zalrania.outdoor.app.weight.video;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

/**
 * 设备旋转监听器，监听屏幕方向
 */
public class OrientationDetector extends OrientationEventListener {
    private RefreshUIListener mListener;
    private int mCurrentNormalizedOrientation;
    private int previousDegree;

    public OrientationDetector(Context context, RefreshUIListener listener) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.mListener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }

        mCurrentNormalizedOrientation = normalize(orientation);
        // previousDegree starts at 0, so a first reading in the 0 bucket, such as 10 degrees, does
        // not call the listener.
        if (previousDegree != mCurrentNormalizedOrientation) {
            mListener.onRefresh(mCurrentNormalizedOrientation);
            previousDegree = mCurrentNormalizedOrientation;
        }
    }

    private int normalize(int degrees) {
        // Each bucket is 90 degrees wide and centred on 0, 90, 180 or 270, and the side buckets
        // are swapped. For example, 100 degrees returns 270 and 250 degrees returns 90.
        if (degrees > 315 || degrees <= 45) {
            return 0;
        }

        if (degrees > 45 && degrees <= 135) {
            return 270;
        }

        if (degrees > 135 && degrees <= 225) {
            return 180;
        }

        if (degrees > 225 && degrees <= 315) {
            return 90;
        }

        throw new RuntimeException("The physics as we know them are no more. Watch out for anomalies.");
    }

    public int getCurrentNormalizedOrientation() {
        return mCurrentNormalizedOrientation;
    }

    /**
     * 刷新UI
     */
    public interface RefreshUIListener {
        int onRefresh(int orientation);
    }
}
