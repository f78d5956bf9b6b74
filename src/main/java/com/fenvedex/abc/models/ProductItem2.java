/*
 * Carries a reduced product listing with the same key, category, detail, price, offer, name, shop,
 * quantity, approval, pid and status fields that ProductItem has, plus its attributes and images
 * maps, but no reviews, likes, tags or counters. Two constructors fill fields in one call, and
 * getters and setters read and replace them one at a time. The map getters and setters pass the
 * stored map object itself, so callers share it with this object.
 */
package com.fenvedex.abc.models;

import java.util.HashMap;

public class ProductItem2 {
    private String key;
    private String catId;
    private String nCatId;
    private String details;
    private String detailsAr;
    private String Specifications;
    /**
     * Both maps start empty, but each constructor replaces them with the caller's map, so they are
     * null when null is passed.
     */
    private HashMap<String, AttributesItem> attributes = new HashMap<>();
    private HashMap<String, String> images = new HashMap<>();

    private double price;
    private boolean hasOffer = false;
    private double discountPrice;
    private String productName = "";
    private String productNameAr;
    private String shopId;
    private long created_at = 0;
    private int qty = 0;
    private boolean approved = false;
    /**
     * Starts as "-" as in ProductItem and keeps that value after the nine-argument constructor,
     * which has no pid parameter.
     */
    private String pid = "-";
    private int status = 0;
    public ProductItem2() {
    }

    /**
     * hasOffer is assigned to itself and so stays false.
     */
    public ProductItem2(String key, HashMap<String, String> images, double price, double discountPrice, String productName, String productNameAr, int qty, long created_at, HashMap<String, AttributesItem> attributes) {
        // Fields not among the arguments keep their declared defaults: approved false, pid "-",
        // status 0, and catId, nCatId, details, detailsAr, Specifications and shopId null.
        this.key = key;
        this.images = images;
        this.price = price;
        this.discountPrice = discountPrice;
        this.hasOffer = hasOffer;
        this.productName = productName;
        this.productNameAr = productNameAr;
        this.qty = qty;
        this.created_at = created_at;
        this.attributes = attributes;
    }

    /**
     * Takes the nine arguments of the shorter constructor in the same order, then approved, catId,
     * nCatId, details, detailsAr, specifications, shopId, pid and status; the seven strings from
     * catId to pid sit side by side, so swapped arguments compile unnoticed. hasOffer is left
     * false here as well, and only setHasOffer changes it.
     */
    public ProductItem2(String key, HashMap<String, String> images, double price, double discountPrice, String productName, String productNameAr, int qty, long created_at, HashMap<String, AttributesItem> attributes, boolean approved, String catId, String nCatId, String details, String detailsAr, String specifications, String shopId, String pid, int status) {
        this.key = key;
        this.images = images;
        this.price = price;
        this.discountPrice = discountPrice;
        this.hasOffer = hasOffer;
        this.productName = productName;
        this.productNameAr = productNameAr;
        this.qty = qty;
        this.created_at = created_at;
        this.approved = approved;
        this.catId = catId;
        this.nCatId = nCatId;
        this.details = details;
        this.detailsAr = detailsAr;
        Specifications = specifications;
        this.images = images;
        this.attributes = attributes;
        this.price = price;
        this.discountPrice = discountPrice;
        this.hasOffer = hasOffer;
        this.shopId = shopId;
        this.status = status;
        this.created_at = created_at;
        this.qty = qty;
        this.pid = pid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public HashMap<String, String> getImages() {
        return images;
    }

    public void setImages(HashMap<String, String> images) {
        this.images = images;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductNameAr() {
        return productNameAr;
    }

    public void setProductNameAr(String productNameAr) {
        this.productNameAr = productNameAr;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public boolean getApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getnCatId() {
        return nCatId;
    }

    public void setnCatId(String nCatId) {
        this.nCatId = nCatId;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDetailsAr() {
        return detailsAr;
    }

    public void setDetailsAr(String detailsAr) {
        this.detailsAr = detailsAr;
    }

    public String getSpecifications() {
        return Specifications;
    }

    public void setSpecifications(String specifications) {
        Specifications = specifications;
    }

    public HashMap<String, AttributesItem> getAttributes() {
        return attributes;
    }

    public void setAttributes(HashMap<String, AttributesItem> attributes) {
        this.attributes = attributes;
    }

    public boolean isHasOffer() {
        return hasOffer;
    }

    public void setHasOffer(boolean hasOffer) {
        this.hasOffer = hasOffer;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
