package com.fenvedex.abc.models;

/***
 * A Class OrderDetail use for getting order detail information of particular product.
 */
public class OrderDetail {
    /**A variable offerId hold Offer Id*/
    private String offerId = null;
    /**A variable orderId hold Order Id*/
    private int orderId;
    /**A variable productName hold product name*/
    private String productName;
    /**A variable seName hold Order product Se code*/
    private String seName;
    /**A variable shortDescription hold Order product short detail*/
    private String shortDescription;
    /**A variable imageName hold Order product image source*/
    private String imageName;
    /**A variable folderPath hold Order product folder path*/
    private String folderPath;
    /**A variable price hold Order product price*/
    private float price;
    /**A variable isSale hold Order product isSale*/
    private boolean isSale;
    /**A variable salePrice hold Order product sale price*/
    private float salePrice;
    /**A variable isCustomize hold Order product is customize flag*/
    private boolean isCustomize;
    /**A variable productId hold product Id*/
    private float productId;
    /**A variable itemType hold product item type*/
    private float itemType;
    /**A variable tenantId hold tenant Id*/
    private float tenantId;
    /**A variable quantity hold Order product quantity*/
    private int quantity;
    /**A variable stockQuantity hold Order product stock quantity*/
    private float stockQuantity;
    /**A variable weight hold Order product weight*/
    private float weight;
    /**A variable length hold Order product length*/
    private float length;
    /**A variable width hold Order product width*/
    private float width;
    /**A variable height hold Order product height*/
    private float height;
    /**A variable id hold product detail id*/
    private int id;

    /**Methods for getting information of Order ID
     * @Return Order ID which is use to get Order ID for particular product
     * * */
    public int getOrderId() {
        // The order id is an int, while product id and tenant id in this class are floats.
        return orderId;
    }

    /**Methods for getting information of product name
     * @Return product name which is use to get product name for particular order
     * * */
    public String getProductName() {
        return productName;
    }

    /**Methods for getting information of SE code
     * @Return SE code which is use to get SE code for particular product
     * * */
    public String getSeName() {
        return seName;
    }

    /**Methods for getting information of short description
     * @Return short description which is use to get short description for particular product
     * * */
    public String getShortDescription() {
        return shortDescription;
    }

    /**Methods for getting information of image name
     * @Return image name which is use to get image name for particular product
     * * */
    public String getImageName() {
        return imageName;
    }

    /**Methods for getting information of folder path
     * @Return folder path which is use to get folder path for particular product
     * * */
    public String getFolderPath() {
        return folderPath;
    }

    /**Methods for getting information of product price
     * @Return product price which is use to get product price for particular product
     * * */
    public float getPrice() {
        // Price and sale price are both kept; nothing here picks which one applies, and isSale
        // does not change getPrice.
        return price;
    }

    /**Methods for getting information of is sale
     * @Return is sale which is use to get is sale for particular product
     * * */
    public boolean getIsSale() {
        // A true value does not force salePrice to be set; salePrice stays 0.0 unless setSalePrice
        // is called.
        return isSale;
    }

    /**Methods for getting information of sale price
     * @Return sale price which is use to get sale price for particular product
     * * */
    public float getSalePrice() {
        return salePrice;
    }

    /**Methods for getting information of is customize order
     * @Return is customize which is use to get is customize for particular order
     * * */
    public boolean getIsCustomize() {
        return isCustomize;
    }

    /**Methods for getting information of product ID
     * @Return product ID which is use to get product ID for particular product
     * * */
    public float getProductId() {
        // Product id is a float, so ids above 16777216 may collide after rounding.
        return productId;
    }

    /**Methods for getting information of product item type for particular order
     * @Return item type which is use to get item type for particular product
     * * */
    public float getItemType() {
        return itemType;
    }

    /**Methods for getting information of offer ID
     * @Return offer ID which is use to get offer ID for particular product
     * * */
    public String getOfferId() {
        // Starts null, set explicitly in the field initialiser, until setOfferId is called.
        return offerId;
    }

    /**Methods for getting information of tenant ID
     * @Return tenant ID which is use to get tenant ID for particular product
     * * */
    public float getTenantId() {
        return tenantId;
    }

    /**Methods for getting information of quantity
     * @Return quantity which is use to get quantity for particular product
     * * */
    public int getQuantity() {
        // Quantity is an int, while stock quantity is a float; the two are not compared here.
        return quantity;
    }

    /**Methods for getting information of stock quantity
     * @Return stock quantity which is use to get stock quantity for particular product
     * * */
    public float getStockQuantity() {
        // Nothing here stops quantity from being larger than stock quantity.
        return stockQuantity;
    }

    /**Methods for getting information of weight
     * @Return weight which is use to get weight for particular product
     * * */
    public float getWeight() {
        // Weight and the three dimensions are floats with no unit or range check; zero or negative
        // values are kept.
        return weight;
    }

    /**Methods for getting information of length
     * @Return length which is use to get length for particular product
     * * */
    public float getLength() {
        return length;
    }

    /**Methods for getting information of width
     * @Return width which is use to get width for particular product
     * * */
    public float getWidth() {
        return width;
    }

    /**Methods for getting information of height
     * @Return height which is use to get height for particular product
     * * */
    public float getHeight() {
        return height;
    }

    /**Methods for getting information of Id
     * @Return Id which is use to get Id of particular order detail
     * * */
    public int getId() {
        // The detail id is separate from orderId; both are ints and can be swapped without a
        // compile error.
        return id;
    }

    /**Methods for setting information of order ID
     * @Param orderId variable holding information of order ID which is set in setOrderId
     * * */
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**Methods for setting information of product name
     * @Param productName variable holding information of product name which is set in setProductName
     * * */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**Methods for setting information of SE code
     * @Param seName variable holding information of SE code which is set in setSeName
     * * */
    public void setSeName(String seName) {
        this.seName = seName;
    }

    /**Methods for setting information of short description
     * @Param shortDescription variable holding information of short description which is set in setShortDescription
     * * */
    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**Methods for setting information of image name
     * @Param imageName variable holding information of image name which is set in setImageName
     * * */
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**Methods for setting information of folder path
     * @Param folderPath variable holding information of folder path which is set in setFolderPath
     * * */
    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    /**Methods for setting information of product price
     * @Param price variable holding information of product price which is set in setPrice
     * * */
    public void setPrice(float price) {
        // Negative or zero prices are stored as given.
        this.price = price;
    }

    /**Methods for setting information of is sale
     * @Param isSale variable holding information of is sale which is set in setIsSale
     * * */
    public void setIsSale(boolean isSale) {
        this.isSale = isSale;
    }

    /**Methods for setting information of sale price
     * @Param salePrice variable holding information of sale price which is set in setSalePrice
     * * */
    public void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    /**Methods for setting information of is customize
     * @Param isCustomize variable holding information of is customize which is set in setIsCustomize
     * * */
    public void setIsCustomize(boolean isCustomize) {
        this.isCustomize = isCustomize;
    }

    /**Methods for setting information of product id
     * @Param productId variable holding information of product id which is set in setProductId
     * * */
    public void setProductId(float productId) {
        this.productId = productId;
    }

    /**Methods for setting information of item type
     * @Param itemType variable holding information of item type which is set in setItemType
     * * */
    public void setItemType(float itemType) {
        this.itemType = itemType;
    }

    /**Methods for setting information of offer id
     * @Param offerId variable holding information of offer id which is set in setOfferId
     * * */
    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    /**Methods for setting information of tenant id
     * @Param tenantId variable holding information of tenant id which is set in setTenantId
     * * */
    public void setTenantId(float tenantId) {
        this.tenantId = tenantId;
    }

    /**Methods for setting information of quantity
     * @Param quantity variable holding information of quantity which is set in setQuantity
     * * */
    public void setQuantity(int quantity) {
        // No lower bound is checked, so zero or negative quantities are kept.
        this.quantity = quantity;
    }

    /**Methods for setting information of stock quantity
     * @Param stockQuantity variable holding information of stock quantity which is set in setStockQuantity
     * * */
    public void setStockQuantity(float stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    /**Methods for setting information of weight
     * @Param weight variable holding information of weight which is set in setWeight
     * * */
    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**Methods for setting information of length
     * @Param length variable holding information of length which is set in setLength
     * * */
    public void setLength(float length) {
        this.length = length;
    }

    /**Methods for setting information of width
     * @Param width variable holding information of width which is set in setWidth
     * * */
    public void setWidth(float width) {
        this.width = width;
    }

    /**Methods for setting information of height
     * @Param height variable holding information of height which is set in setHeight
     * * */
    public void setHeight(float height) {
        this.height = height;
    }

    /**Methods for setting information of Id
     * @Param id variable holding information of id which is set in setId
     * * */
    public void setId(int id) {
        // Only the id changes; orderId stays as it was.
        this.id = id;
    }
}
