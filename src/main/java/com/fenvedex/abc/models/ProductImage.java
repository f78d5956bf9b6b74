/*
 * Describes one image attached to a product, with its property name, file name, owner ids, default
 * flag and URL, as plain fields read and written through getters and setters.
 */
package com.fenvedex.abc.models;

public class ProductImage {
    private String propertyName;
    private String imageName;
    /**
     * The three ids are floats, so a whole-number id such as 42 is stored and returned as 42.0.
     */
    private float tenantId;
    private float productId;
    private boolean isDefault;
    /**
     * Starts null; nothing in this class derives it from imageName, so it stays null until
     * setImageUrl is called.
     */
    private String imageUrl = null;
    private float id;

    public String getPropertyName() {
        return propertyName;
    }

    public String getImageName() {
        return imageName;
    }

    public float getTenantId() {
        return tenantId;
    }

    public float getProductId() {
        return productId;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getId() {
        return id;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setTenantId(float tenantId) {
        this.tenantId = tenantId;
    }

    public void setProductId(float productId) {
        this.productId = productId;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setId(float id) {
        this.id = id;
    }
}
