package app.shared;

import com.sydevan.me.data.db.entity.HomeWidgets;

import java.util.List;

/** The home screen's widgets and promo banner the backend sent. */
public class HomeWidgetsResult {
    public List<HomeWidgets> widgets;
    public com.sydevan.me.data.model.homeresponse.Medium promo;
}
