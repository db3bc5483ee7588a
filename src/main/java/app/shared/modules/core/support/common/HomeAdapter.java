/*
 * Turns the home page's widget list into RecyclerView rows. A caller first passes the page's
 * widgets through filterWidgets, then hands the result and the two latest orders to setData, which
 * keeps an order row only when it has an order and redraws every row. Each bind empties the
 * recycled row and builds its items again: an order's text, banner images in sequence sized from
 * screenWidth, or product tiles. Taps go back through Listener, or for an order row straight to
 * the hosting activity.
 */
package app.shared.modules.core.support.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.homeresponse.CtaAction;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.model.homeresponse.Product;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.home.HomeFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.shared.AppPreferences;
import app.shared.ImageLoader;
import app.shared.MediumSequenceComparator;

/**
 * The home screen's widgets, one row each: a BANNER widget's media in their sequence (a tap runs
 * its action; a video's plays it), a product list's products (a tap runs the product's action),
 * and the user's latest order to follow (ORDER_HISTORY) or to order again (REORDER), shown only
 * while there is one.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.WidgetHolder> {

    /** What the home screen does with a tapped banner or product. */
    public interface Listener {
        /** A banner's category, product or sub-category action. */
        void handleAction(CtaAction action, HomeWidgets.WidgetData widgetData);

        /** A product's action, or a video banner's (with the video's URL). */
        void onCtaAction(CtaAction action, String videoUrl);

        void onAddressBarClicked(boolean isOpenSavedAddresses, int interactionFrom);
    }

    /**
     * Width in pixels that the banner and tile sizes are worked out from.
     */
    public final int screenWidth;
    public final Listener listener;
    public final HomeAdapterConfig config;
    public LinearLayoutManager layoutManager;
    /**
     * The rows shown, in order, refilled by each setData call.
     */
    public final List<HomeWidgets> widgets = new ArrayList<>();
    /**
     * The orders setData was last given; orderFor reads REORDER rows from reorderHistory and every
     * other order row from orderHistory.
     */
    public OrderHistoryList reorderHistory;
    public OrderHistoryList orderHistory;

    public HomeAdapter(int screenWidth, Listener listener, HomeAdapterConfig config) {
        this.screenWidth = screenWidth;
        this.listener = listener;
        this.config = config;
    }

    /** The widgets this adapter can draw: banners, product lists and the order rows. */
    public List<HomeWidgets> filterWidgets(List<HomeWidgets> list) {
        List<HomeWidgets> drawable = new ArrayList<>();
        for (HomeWidgets widget : list) {
            // A widget needs data plus media, products or an order-row type; an order row passes
            // here even with no order, because setData drops those later.
            if (widget.widgetData != null && (widget.widgetData.getMedia() != null || widget.widgetData.getProducts() != null
                    || isOrderRow(widget))) {
                drawable.add(widget);
            }
        }
        return drawable;
    }

    /** Shows the widgets; an order row shows only with its order. */
    public void setData(List<HomeWidgets> list, OrderHistoryList reorderHistory, OrderHistoryList orderHistory) {
        this.reorderHistory = reorderHistory;
        this.orderHistory = orderHistory;
        widgets.clear();
        for (HomeWidgets widget : list) {
            // A non-order widget always stays; an order row stays only when its matching history
            // is non-null, so a REORDER widget with reorderHistory null is dropped.
            if (!isOrderRow(widget) || orderFor(widget) != null) {
                widgets.add(widget);
            }
        }
        // Rows can be added or dropped anywhere in the list, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    private static boolean isOrderRow(HomeWidgets widget) {
        // Null widgetData gives a null type, which equalsIgnoreCase treats as no match, so such a
        // widget is not an order row.
        String type = widget.widgetData != null ? widget.widgetData.getWidgetType() : null;
        return "ORDER_HISTORY".equalsIgnoreCase(type) || "REORDER".equalsIgnoreCase(type);
    }

    private OrderHistoryList orderFor(HomeWidgets widget) {
        // Any type other than REORDER, ORDER_HISTORY included, takes orderHistory; widgetData must
        // be non-null here.
        return "REORDER".equalsIgnoreCase(widget.widgetData.getWidgetType()) ? reorderHistory : orderHistory;
    }

    @Override
    public int getItemCount() {
        return widgets.size();
    }

    @Override
    public WidgetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WidgetHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_widget, parent, false));
    }

    @Override
    public void onBindViewHolder(WidgetHolder holder, int position) {
        HomeWidgets widget = widgets.get(position);
        HomeWidgets.WidgetData data = widget.widgetData;
        holder.tvTitle.setText(data.getTitle());
        // Holders are reused across widgets, so the previous widget's items are cleared before
        // this one's are added.
        holder.llItems.removeAllViews();
        if (isOrderRow(widget)) {
            // Non-null as long as the histories are the ones setData kept this row for.
            OrderHistoryList order = orderFor(widget);
            TextView row = text(holder, order.getuOrderRef() + " · " + order.getStatus().getSt());
            // The view's context must implement HomeFragment.HomeHost, or the cast throws.
            row.setOnClickListener(v -> ((HomeFragment.HomeHost) v.getContext()).openOrderStatus(order, order.getStatus()));
        } else if (data.getMedia() != null) {
            // A copy is sorted so the widget's own media list keeps its order.
            List<Medium> media = new ArrayList<>(data.getMedia());
            Collections.sort(media, MediumSequenceComparator.INSTANCE);
            // Each banner is 80% of the screen wide and bannerRatio of that high: on a 1080 px
            // screen with the default 0.45, that is 864 by 388 px (388.8 truncated).
            int width = (int) (screenWidth * 0.8f);
            for (Medium medium : media) {
                AppCompatImageView banner = new AppCompatImageView(holder.itemView.getContext());
                banner.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * config.bannerRatio)));
                banner.setScaleType(AppCompatImageView.ScaleType.CENTER_CROP);
                banner.setBackgroundResource(R.color.c_banner_placeholder);
                CtaAction action = medium.getAction();
                banner.setContentDescription(action != null ? action.getType() : null);
                // The medium's path is appended to the home image base URL kept in preferences.
                ImageLoader.with(banner).load(AppPreferences.getInstance().getHomeImageUrl() + medium.getMediaUrl()).into(banner);
                banner.setOnClickListener(v -> {
                    // Only a non-null action of type video goes to onCtaAction with the video URL;
                    // any other action, a null one included, goes to handleAction with the
                    // widget's data.
                    if (action != null && "video".equalsIgnoreCase(action.getType())) {
                        listener.onCtaAction(action, medium.getVideoUrl());
                    } else {
                        listener.handleAction(action, data);
                    }
                });
                holder.llItems.addView(banner);
            }
        } else {
            // Reached only for non-order widgets without media, so products must be non-null, as
            // filterWidgets ensures for lists it returns.
            for (Product product : data.getProducts()) {
                TextView tile = text(holder, product.getName());
                // Tiles are productTileRatio of the screen wide, e.g. 432 px of 1080 with the
                // default 0.4, and as tall as their text.
                tile.setLayoutParams(new LinearLayout.LayoutParams((int) (screenWidth * config.productTileRatio), ViewGroup.LayoutParams.WRAP_CONTENT));
                tile.setOnClickListener(v -> listener.onCtaAction(product.getAction(), null));
            }
        }
    }

    /**
     * Inflates a text item into the row, adds it and returns it, so the caller can set its click
     * handler or size.
     */
    private static TextView text(WidgetHolder holder, String text) {
        TextView view = (TextView) LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_home_text, holder.llItems, false);
        view.setText(text);
        holder.llItems.addView(view);
        return view;
    }

    /** A widget's row: its title and its items side by side. */
    public static class WidgetHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView tvTitle;
        public final LinearLayout llItems;

        public WidgetHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_widget_title);
            llItems = view.findViewById(R.id.ll_widget_items);
        }
    }
}
