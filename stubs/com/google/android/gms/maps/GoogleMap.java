// Stand-in for the Google Maps SDK's GoogleMap (the Maps SDK needs Google Play services and draws
// map tiles): a map that keeps its camera and reports camera moves to the listeners the app sets,
// as the real map does when it is moved (a move starts, then the camera comes to rest).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** The map: its camera, its zoom limit and its camera listeners. */
public class GoogleMap {
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);
    private float minZoom = 2;
    private final UiSettings uiSettings = new UiSettings();
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraIdleListener idleListener;

    /** Hears that the camera starts to move, with the reason. */
    public interface OnCameraMoveStartedListener {
        /** The user moved the map. */
        int REASON_GESTURE = 1;
        /** The app moved the camera. */
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    /** Hears that the camera came to rest. */
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** There is no my-location layer to show. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /** Moves the camera as the app asks: the move starts, the camera takes the target, then rests. */
    public void animateCamera(CameraUpdate update) {
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** The user drags the map to the target: the move starts, then the camera rests there. */
    public void dragTo(LatLng target) {
        move(new CameraUpdate(target, cameraPosition.zoom), OnCameraMoveStartedListener.REASON_GESTURE);
    }

    private void move(CameraUpdate update, int reason) {
        if (moveStartedListener != null) {
            moveStartedListener.onCameraMoveStarted(reason);
        }
        cameraPosition = new CameraPosition(update.target, Math.max(minZoom, update.zoom));
        if (idleListener != null) {
            idleListener.onCameraIdle();
        }
    }
}
