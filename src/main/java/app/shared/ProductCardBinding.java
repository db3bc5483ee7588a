/*
 * Data binding class for a product card layout. The constructor receives seventeen views from the
 * layout, passes the root and binding bookkeeping to ViewDataBinding, and keeps seven of them as
 * public fields for callers to fill in: the card, icon, title, subtitle, footer, price and sale
 * badge.
 */
package app.shared;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import soup.neumorphism.NeumorphCardView;

public abstract class ProductCardBinding extends ViewDataBinding {

    public final NeumorphCardView card;
    public final AppCompatImageView icon;
    public final AppCompatTextView priceText;
    public final AppCompatTextView saleBadge;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView footerText;

    /**
     * Parameter order must match the order callers pass views in, since several neighbours share a
     * type and a swap would still compile.
     */
    public ProductCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ConstraintLayout body,
                                 ConstraintLayout body2,
                                 ConstraintLayout body3,
                                 AppCompatImageView icon,
                                 NeumorphCardView cardBackground,
                                 NeumorphCardView card,
                                 ShimmerFrameLayout shimmerLayout,
                                 AppCompatTextView titleText,
                                 AppCompatTextView subtitleText,
                                 AppCompatTextView priceText,
                                 AppCompatTextView priceTextStriked,
                                 AppCompatTextView saleBadge,
                                 AppCompatTextView outOfStockBackground,
                                 AppCompatTextView outOfStockText,
                                 AppCompatTextView footerText,
                                 AppCompatTextView badgeText) {
        // _localFieldCount is the number of observable variables ViewDataBinding tracks for this
        // layout.
        super(_bindingComponent, _root, _localFieldCount);
        // The field takes the card parameter, not cardBackground, which comes just before it and
        // has the same type.
        this.card = card;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        // priceText is the plain price view; priceTextStriked is a separate parameter of the same
        // type.
        this.priceText = priceText;
        this.saleBadge = saleBadge;

    }
}
