package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldeto.hire.R;

import java.util.List;

import model.PriceItem;

/**
 * The VIP prices: each "¥price", the recommended one tagged, the selected one framed.
 */
public class PriceAdapter extends BaseAdapter {

    private final Context context;
    private final List<PriceItem> prices;

    public PriceAdapter(Context context, List<PriceItem> prices) {
        this.context = context;
        this.prices = prices;
    }

    @Override
    public int getCount() {
        return prices == null ? 0 : prices.size();
    }

    @Override
    public Object getItem(int position) {
        return prices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_price_option, parent, false);
        PriceItem item = prices.get(position);
        ((TextView) view.findViewById(R.id.tv_price)).setText("¥" + item.price);
        view.findViewById(R.id.tv_recommend).setVisibility(item.recommend == 1 ? View.VISIBLE : View.INVISIBLE);
        view.setBackgroundColor(item.isSelected ? 0xFFFDF0E3 : 0xFFF5F5F5);
        return view;
    }
}
