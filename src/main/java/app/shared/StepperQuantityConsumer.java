/*
 * Handles quantity changes from a stepper row in a bundle's product options. Each unhandled event
 * is checked against the options' maximum. If the selected total already equals the maximum, an
 * increase is refused and reported through the listener's callback. Otherwise the new quantity is
 * written to the row's item, and the listener, cast to DealMenuAdapter, is told of the change and
 * of the option being checked. All of the adapter's state is reached through the held view holder.
 */
package app.shared;

import androidx.recyclerview.widget.RecyclerView;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.productdetail.simple.adapter.SimpleStepperAdapter;
import com.sydevan.me.ui.productdetail.simple.viewHolder.SimpleStepperItemViewHolder;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class StepperQuantityConsumer
        implements Consumer
{
    public final SimpleStepperAdapter.StepperViewHolder holder;

    @Override
    public final void accept(Object object) {
        final SimpleStepperAdapter.StepperViewHolder viewHolder = this.holder;
        final Event<QuantityChange> event = (Event<QuantityChange>) object;
        Objects.requireNonNull( viewHolder );
        // Null events and events already marked handled are dropped, so a redelivered event is not
        // applied twice.
        if ( event == null || event.isAlreadyHandled() )
        {
            return;
        }

        final QuantityChange quantity = event.getData( );

        final SelectionState selection = viewHolder.adapter.selectionState;
        final BundleProductOptions options = viewHolder.adapter.productOptions;
        Objects.requireNonNull( selection );

        int maximumQty = options.getMaximumQty( );

        // Totals the selection quantities of all product links, skipping null links. For example,
        // links at 1 and 2 give 3.
        int totalQty = 0;
        for ( int i = 0; i < options.getProductLinksList( ).size( ); i++ )
        {
            final ProductLinks product = options.getProductLinksList( ).get( i );
            if ( product != null )
                totalQty = totalQty + product.getSelectionQty( );
        }

        // Only increases are refused at the maximum. With a maximum of 3 and a total of 3, a
        // decrease still goes through. notifyDataSetChanged rebinds the rows from their stored
        // quantities.
        if ( maximumQty == totalQty && quantity.isIncreased( ) )
        {
            final SimpleStepperItemViewHolder.StepperItemListener itemListener = viewHolder.adapter.listener;
            final int maxQty = viewHolder.adapter.productOptions.getMaximumQty( );
            ( (DealMenuAdapter) itemListener).callback.onMaxTotalReached( maxQty );
            viewHolder.adapter.notifyDataSetChanged( );
        }
        else
        {
            final int newQty = quantity.getQuantity( );
            final int adapterPosition = viewHolder.getAdapterPosition( );
            // Nothing is written while the holder has no adapter position.
            if ( adapterPosition != RecyclerView.NO_POSITION )
            {
                // The size check guards the item lookup. onOptionChecked below still fires even
                // when this check fails.
                if ( viewHolder.adapter.items.size( ) > adapterPosition )
                {
                    viewHolder.adapter.items.get( adapterPosition )
                            .setSelectionQty( newQty );
                    viewHolder.adapter.notifyDataSetChanged( );
                    ( (DealMenuAdapter) viewHolder.adapter.listener ).onSelectionChanged( );
                }
                final DealMenuAdapter dealAdapter = (DealMenuAdapter) viewHolder.adapter.listener;
                final BundleProductOptions productOptions = viewHolder.adapter.productOptions;
                final boolean increased = quantity.isIncreased( );
                dealAdapter.callback.onOptionChecked( productOptions, increased );
            }
        }
    }

    public StepperQuantityConsumer(SimpleStepperAdapter.StepperViewHolder holder) {
        this.holder = holder;
    }
}
