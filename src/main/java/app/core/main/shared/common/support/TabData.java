package app.core.main.shared.common.support;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.ArrayList;
import java.util.List;

/** One step of a sub-category deal: its tab's title, its place and the products offered in it. */
public class TabData {
    public int index;
    public String title;
    public final List<ProductDbDto> products = new ArrayList<>();
}
