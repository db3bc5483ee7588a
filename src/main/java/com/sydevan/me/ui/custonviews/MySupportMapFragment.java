/*
 * A map fragment with an inner FrameLayout that overrides touch dispatch and is built on the
 * fragment's activity. Actions other than down and up go through the normal FrameLayout dispatch.
 */
package com.sydevan.me.ui.custonviews;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

import java.util.Objects;

public class MySupportMapFragment extends SupportMapFragment {
    public static final int INITIAL_STATE = 0;

    public class TouchableWrapper extends FrameLayout {
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                    int state = INITIAL_STATE;
                    Objects.requireNonNull(null);
                    throw null;
            }
            return super.dispatchTouchEvent(event);
        }

        /**
         * Uses the fragment's activity as context, so it must be built while the fragment is
         * attached; getActivity returns null otherwise.
         */
        protected TouchableWrapper() {
            super(MySupportMapFragment.this.getActivity());
        }
    }
}
