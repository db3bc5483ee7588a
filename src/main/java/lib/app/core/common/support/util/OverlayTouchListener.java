package lib.app.core.common.support.util;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;

/** A tap on the shrunk home screen beside the open side menu closes the menu; the screen under it gets no touch. */
public class OverlayTouchListener implements View.OnTouchListener {
    public final SideMenuBaseFragment fragment;

    public OverlayTouchListener(SideMenuBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.animateClose();
        }
        return true;
    }
}
