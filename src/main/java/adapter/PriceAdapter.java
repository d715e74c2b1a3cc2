/*
 * Binds each PriceItem into an item_price_option row through RowAdapter.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jaldeto.hire.R;

import java.util.List;

import model.PriceItem;

/**
 * The VIP prices: each "¥price", the recommended one tagged, the selected one framed.
 */
public class PriceAdapter extends RowAdapter<PriceItem> {

    public PriceAdapter(Context context, List<PriceItem> prices) {
        super(context, prices, R.layout.item_price_option);
    }

    @Override
    protected void bind(View view, PriceItem item) {
        ((TextView) view.findViewById(R.id.tv_price)).setText("¥" + item.price);
        // INVISIBLE keeps the tag's space, so rows with and without it stay the same size; only
        // recommend equal to 1 shows it.
        view.findViewById(R.id.tv_recommend).setVisibility(item.recommend == 1 ? View.VISIBLE : View.INVISIBLE);
        // Both branches set a colour, so a recycled row never keeps an earlier item's selection.
        view.setBackgroundColor(item.isSelected ? 0xFFFDF0E3 : 0xFFF5F5F5);
    }
}
