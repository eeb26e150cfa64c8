/*
 * Immutable goods item built from one JSON object of the goods list. All four fields are required,
 * and a missing or mistyped one throws JSONException, which fails the list it came from.
 */
package com.quadeno.shoppingguide.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品
 */
public class Goods {

    private final String title;
    private final double price;
    private final double coupon;
    private final String link;

    public Goods(JSONObject json) throws JSONException {
        title = json.getString("title");
        // org.json's getDouble also accepts numeric strings, such as "9.9".
        price = json.getDouble("price");
        coupon = json.getDouble("coupon");
        link = json.getString("link");
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon() {
        return coupon;
    }

    public String getLink() {
        return link;
    }
}
