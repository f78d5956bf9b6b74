/*
 * Holds one catalogue product as a mutable record of text, price, stock, size and flag fields,
 * with no logic beyond storing and returning them. It can be built empty and filled through
 * setters, or filled in one step by the 25-argument constructor. Price, stock, weight and length
 * are floats while width and height are kept as strings, so any arithmetic or parsing on them
 * happens in calling code.
 */
package com.fenvedex.abc.models;

public class Product {
    private int tenantId;
    private String name;
    private String seName;
    private String shortDescription;
    private String fullDescription;
    /**
     * Starts as null with the no-arg constructor; there is no setter for it, so only the full
     * constructor gives it a value.
     */
    private String sku = null;
    private String imageName;
    private boolean isGiftCard;
    private float stockQuantity;
    private float price;
    private float salePrice;
    private boolean isSale;
    private float productCost;
    private String folderPath;
    private float weight;
    private float length;
    /**
     * Width and height are strings, unlike the float weight and length, and both start as null
     * until set.
     */
    private String width = null;
    private String height = null;
    private String brandId = null;
    private int displayOrder;
    private boolean published;
    /**
     * Unlike sku, width, height and brandId, these two start as empty strings, so an object from
     * the no-arg constructor returns "" rather than null for them.
     */
    private String dosageFoam = "";
    private String size = "";
    private boolean isPrescriptionRequired;
    private int id;
    /**
     * Not among the constructor arguments and with no setter, so it stays 0 after either
     * constructor.
     */
    private int categoryId;

    /**
     * Leaves every field at its declared default: numbers 0, booleans false, most strings null,
     * dosageFoam and size empty.
     */
    public Product(){

    }

    /**
     * Copies each argument into the matching field with no checks; the order follows the field
     * declarations, with id last and categoryId absent. Passing null for dosageFoam or size
     * replaces their empty-string defaults with null.
     */
    public Product(int tenantId, String name, String seName, String shortDescription, String fullDescription, String sku, String imageName, boolean isGiftCard, float stockQuantity, float price, float salePrice, boolean isSale, float productCost, String folderPath, float weight, float length, String width, String height, String brandId, int displayOrder, boolean published, String dosageFoam, String size, boolean isPrescriptionRequired, int id) {
        this.tenantId = tenantId;
        this.name = name;
        this.seName = seName;
        this.shortDescription = shortDescription;
        this.fullDescription = fullDescription;
        this.sku = sku;
        this.imageName = imageName;
        this.isGiftCard = isGiftCard;
        this.stockQuantity = stockQuantity;
        this.price = price;
        this.salePrice = salePrice;
        this.isSale = isSale;
        this.productCost = productCost;
        this.folderPath = folderPath;
        this.weight = weight;
        this.length = length;
        this.width = width;
        this.height = height;
        this.brandId = brandId;
        this.displayOrder = displayOrder;
        this.published = published;
        this.dosageFoam = dosageFoam;
        this.size = size;
        this.isPrescriptionRequired = isPrescriptionRequired;
        this.id = id;
    }

    /**
     * The int field is widened to float on return; ints above 16,777,216 may round, e.g.
     * 16,777,217 comes back as 16,777,216.0, while ordinary values such as 7 come back as 7.0.
     */
    public float getTenantId() {
        return tenantId;
    }

    public String getName() {
        return name;
    }

    public String setName() {
        return name;
    }

    public String getSeName() {
        return seName;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public String getSku() {
        return sku;
    }

    public String getImageName() {
        return imageName;
    }

    public boolean getIsGiftCard() {
        return isGiftCard;
    }

    public float getStockQuantity() {
        return stockQuantity;
    }

    public float getPrice() {
        return price;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public float getSalePrice() {
        return salePrice;
    }

    public boolean getIsSale() {
        return isSale;
    }

    public float getWeight() {
        return weight;
    }

    public float getLength() {
        return length;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getBrandId() {
        return brandId;
    }

    /**
     * Same int-to-float widening as getTenantId; a display position of 3 comes back as 3.0.
     */
    public float getDisplayOrder() {
        return displayOrder;
    }

    public boolean getPublished() {
        return published;
    }

    public String getDosageFoam() {
        return dosageFoam;
    }

    public String getSize() {
        return size;
    }

    public boolean getIsPrescriptionRequired() {
        return isPrescriptionRequired;
    }

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeName(String seName) {
        this.seName = seName;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * The parameter is named description, but the value goes straight into fullDescription.
     */
    public void setFullDescription(String description) {
        this.fullDescription = description;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setIsGiftCard(boolean isGiftCard) {
        this.isGiftCard = isGiftCard;
    }

    public void setStockQuantity(float stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public void setIsSale(boolean isSale) {
        this.isSale = isSale;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setFolderPath(String folderPath){
        this.folderPath = folderPath;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public void setDosageFoam(String dosageFoam) {
        this.dosageFoam = dosageFoam;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setIsPrescriptionRequired(boolean isPrescriptionRequired) {
        this.isPrescriptionRequired = isPrescriptionRequired;
    }

    public void setId(int id) {
        this.id = id;
    }
}
