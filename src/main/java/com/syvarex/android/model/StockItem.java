package com.syvarex.android.model;

/**
 * The stock left of one product. A null stock means the server gave no limit.
 */
public class StockItem {
    private Integer id;
    private Integer stock;

    public StockItem(Integer id, Integer stock) {
        this.id = id;
        this.stock = stock;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }
}
