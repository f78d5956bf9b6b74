/*
 * Represents one variant of a product with its own price, stock, sku and attribute type ids, plus
 * a select flag that starts false and is changed only through setSelect. Product id and stock are
 * floats while the variant's own id is an int.
 */
package com.fenvedex.abc.models;

public class Variation {
    private float price;
    private String variant;
    private int id;
    /**
     * Starts null and stays so until setSku is called.
     */
    private String sku = null;
    private float productId;
    private float stockQuantity;
    /**
     * Kept as one string exactly as given; nothing in this class splits it into separate ids.
     */
    private String atrributeTypeIds;
    private boolean select = false;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public float getPrice() {
        return price;
    }

    public String getVariant() {
        return variant;
    }

    public String getAtrributeTypeIds() {
        return atrributeTypeIds;
    }

    public String getSku() {
        return sku;
    }

    public float getProductId() {
        return productId;
    }

    public float getStockQuantity() {
        return stockQuantity;
    }

    public int getId() {
        return id;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setAtrributeTypeIds(String atrributeTypeIds) {
        this.atrributeTypeIds = atrributeTypeIds;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setProductId(float productId) {
        this.productId = productId;
    }

    public void setStockQuantity(float stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public void setId(int id) {
        this.id = id;
    }
}
