/*
 * Shows a list of Goods in a RecyclerView, one item_goods row each with title, price and coupon.
 * Tapping a row starts a VIEW intent for that item's link. setData swaps the list reference and
 * redraws every row.
 */
package com.quadeno.shoppingguide.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dataoke.shoppingguide.app548058.R;

import java.util.List;

/**
 * 商品列表适配器：标题、价格、优惠券；点击打开商品链接
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsHolder> {

    /**
     * Used to inflate rows, to format the price and coupon strings and to start the link intent.
     */
    private final Context context;
    private List<Goods> goods;

    public GoodsAdapter(Context context, List<Goods> goods) {
        this.context = context;
        this.goods = goods;
    }

    public void setData(List<Goods> goods) {
        this.goods = goods;
        // Triggers a full refresh with no diffing, so every visible row rebinds.
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        final Goods item = goods.get(position);
        holder.title.setText(item.getTitle());
        // The price is passed as a double, so the goods_price format must accept a floating-point
        // argument; the same holds for goods_coupon.
        holder.price.setText(context.getString(R.string.goods_price, item.getPrice()));
        holder.coupon.setText(context.getString(R.string.goods_coupon, item.getCoupon()));
        // The listener is set again on every bind and captures this position's item, so a recycled
        // row opens the link of the item it now shows.
        holder.itemView.setOnClickListener(v ->
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()))));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once when the holder is created and reused on each bind.
         */
        final TextView title, price, coupon;

        GoodsHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
            coupon = itemView.findViewById(R.id.tv_goods_coupon);
        }
    }
}
