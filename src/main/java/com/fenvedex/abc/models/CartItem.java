package com.fenvedex.abc.models;

/**
 * One line of a cart: the product's fields (name, prices, images, folder path) plus the line's
 * quantity, the product it refers to and the attribute type. Items from Cart/GetAllPaged carry
 * quantity; items kept in Firebase under users/{uid}/cartItems carry qty and price.
 */
public class CartItem extends AllProduct {
    /**
     * Set for items from Cart/GetAllPaged; 0 for Firebase items.
     */
    private int quantity = 0;
    private int productId = 0;
    private int attributeType = 0;
    /**
     * Set for Firebase items; 0 for server items. Read the count that matches the source.
     */
    private int qty = 0;

    public CartItem() {
    }

    public int getQuantity() {
        return quantity;
    }

    public int getProductId() {
        return productId;
    }

    public int getAttributeType() {
        return attributeType;
    }

    public int getQty() {
        return qty;
    }
}
