package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

/**
 * A package on sale, as the app server sends it: a coin package or a VIP product.
 */
public class CoinPackage implements Serializable {
    private int id;
    private String productId;
    private String goodsCode;
    private String name;
    private String price;
    private int count;
    private boolean autoRenew;

    public int getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    /** A package the store sells: it has a product id. */
    public boolean isValid() {
        return productId != null && productId.length() > 0;
    }
}
