/*
 * Holds one product listing with names and details in two variants each, price and offer data,
 * category and shop ids, and keyed maps for reviews, attributes, images, info, likes, tags and
 * viewing users. Counters such as totalLikes, totalReviews, totalRateCount and viewCount are plain
 * fields, not derived from those maps, so code that adds a like or a review must update both.
 * Getters return the stored map objects themselves and setters store the map passed in, so changes
 * made through either reference are shared with this object.
 */
package com.fenvedex.abc.models;

import java.util.HashMap;

public class ProductItem {
    private String key;
    private boolean approved = false;
    private String catId;
    private String nCatId;
    private String country;
    private String deliveryTime;
    private String details;
    /**
     * Starts as "-" instead of null; the full constructor overwrites it with whatever is passed,
     * null included.
     */
    private String pid = "-";
    private String detailsAr;
    /**
     * Capitalised unlike the other fields, so assignments to it are written without this; the
     * constructor and setter parameters differ from it only by case.
     */
    private String Specifications;
    /**
     * Each map starts empty with the no-arg constructor; the full constructor and the setters
     * replace it with the caller's map, which may be null, so code iterating these maps cannot
     * assume non-null after those calls.
     */
    private HashMap<String, Review> reviews = new HashMap<>();
    private HashMap<String, AttributesItem> attributes = new HashMap<>();
    private HashMap<String, String> images = new HashMap<>();
    private HashMap<String, String> info = new HashMap<>();
    /**
     * One Boolean per string key; totalLikes is kept separately and nothing here recounts it from
     * this map.
     */
    private HashMap<String, Boolean> likes = new HashMap<>();
    private HashMap<String , String> tags = new HashMap<>();
    private HashMap<String, String> viewUser = new HashMap<>();
    private double price;
    private boolean hasOffer = false;
    private String offerMsg;
    private String offerMsgAr;
    /**
     * Stored independently of price and hasOffer; nothing in this class relates the three values,
     * so keeping them consistent is up to the caller.
     */
    private double discountPrice;
    private String productName = "";
    private String productNameAr;
    private String shopId;
    /**
     * A boxed Double, unlike the other counters, so setTotalRateValue(null) is accepted, and a
     * caller that unboxes getTotalRateValue() afterwards gets a NullPointerException.
     */
    private Double totalRateValue = 0.0;
    /**
     * Counters start at 0 and change only through their setters or the full constructor; none is
     * recomputed from the maps.
     */
    private int totalLikes = 0;
    private int status = 0;
    private int totalRateCount = 0;
    private int totalReviews = 0;
    private int viewCount = 0;
    private long created_at = 0;
    private int qty = 0;
    private String nCatIds;
    private String reservations;
    private String brand;
    private String viewed;
    private String sCatId;
    private String sku;
    /**
     * Leaves every field at its declared default: empty maps, pid "-", counters 0, productName "",
     * totalRateValue 0.0, approved and hasOffer false, other strings null.
     */
    public ProductItem() {
    }

    /**
     * Copies all 39 arguments straight into fields, keeping the passed map references rather than
     * copying them. Near the end the parameter order differs from the field order (qty, then
     * reservations, brand, nCatIds, viewed, sCatId, sku), and those six are all strings, so a call
     * that swaps two of them still compiles.
     */
    public ProductItem(String key, boolean approved, String catId, String nCatId, String country, String deliveryTime, String details, String pid, String detailsAr, String specifications, HashMap<String, Review> reviews, HashMap<String, AttributesItem> attributes, HashMap<String, String> images, HashMap<String, String> info, HashMap<String, Boolean> likes, HashMap<String, String> tags, HashMap<String, String> viewUser, double price, boolean hasOffer, String offerMsg, String offerMsgAr, double discountPrice, String productName, String productNameAr, String shopId, Double totalRateValue, int totalLikes, int status, int totalRateCount, int totalReviews, int viewCount, long created_at, int qty, String reservations, String brand, String nCatIds, String viewed, String sCatId, String sku) {
        this.key = key;
        this.approved = approved;
        this.catId = catId;
        this.nCatId = nCatId;
        this.country = country;
        this.deliveryTime = deliveryTime;
        this.details = details;
        this.pid = pid;
        this.detailsAr = detailsAr;
        Specifications = specifications;
        this.reviews = reviews;
        this.attributes = attributes;
        this.images = images;
        this.info = info;
        this.likes = likes;
        this.tags = tags;
        this.viewUser = viewUser;
        this.price = price;
        this.hasOffer = hasOffer;
        this.offerMsg = offerMsg;
        this.offerMsgAr = offerMsgAr;
        this.discountPrice = discountPrice;
        this.productName = productName;
        this.productNameAr = productNameAr;
        this.shopId = shopId;
        this.totalRateValue = totalRateValue;
        this.totalLikes = totalLikes;
        this.status = status;
        this.totalRateCount = totalRateCount;
        this.totalReviews = totalReviews;
        this.viewCount = viewCount;
        this.created_at = created_at;
        this.nCatIds = nCatIds;
        this.qty = qty;
        this.reservations = reservations;
        this.brand = brand;
        this.viewed = viewed;
        this.sCatId = sCatId;
        this.sku = sku;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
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

    /**
     * Returns the live map, so putting a review into it changes this item while totalReviews and
     * totalRateCount stay as they were.
     */
    public HashMap<String, Review> getReviews() {
        return reviews;
    }

    public void setReviews(HashMap<String, Review> reviews) {
        this.reviews = reviews;
    }

    public HashMap<String, AttributesItem> getAttributes() {
        return attributes;
    }

    public void setAttributes(HashMap<String, AttributesItem> attributes) {
        this.attributes = attributes;
    }

    public HashMap<String, String> getImages() {
        return images;
    }

    public void setImages(HashMap<String, String> images) {
        this.images = images;
    }

    public HashMap<String, String> getInfo() {
        return info;
    }

    public void setInfo(HashMap<String, String> info) {
        this.info = info;
    }

    public HashMap<String, Boolean> getLikes() {
        return likes;
    }

    public void setLikes(HashMap<String, Boolean> likes) {
        this.likes = likes;
    }

    public HashMap<String, String> getTags() {
        return tags;
    }

    public void setTags(HashMap<String, String> tags) {
        this.tags = tags;
    }

    public HashMap<String, String> getViewUser() {
        return viewUser;
    }

    public void setViewUser(HashMap<String, String> viewUser) {
        this.viewUser = viewUser;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Uses the is- prefix while approved uses get-, so code that finds accessors by name must
     * follow each as written.
     */
    public boolean isHasOffer() {
        return hasOffer;
    }

    public void setHasOffer(boolean hasOffer) {
        this.hasOffer = hasOffer;
    }

    public String getOfferMsg() {
        return offerMsg;
    }

    public void setOfferMsg(String offerMsg) {
        this.offerMsg = offerMsg;
    }

    public String getOfferMsgAr() {
        return offerMsgAr;
    }

    public void setOfferMsgAr(String offerMsgAr) {
        this.offerMsgAr = offerMsgAr;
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

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public Double getTotalRateValue() {
        return totalRateValue;
    }

    public void setTotalRateValue(Double totalRateValue) {
        this.totalRateValue = totalRateValue;
    }

    public int getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(int totalLikes) {
        this.totalLikes = totalLikes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalRateCount() {
        return totalRateCount;
    }

    public void setTotalRateCount(int totalRateCount) {
        this.totalRateCount = totalRateCount;
    }

    public int getTotalReviews() {
        return totalReviews;
    }

    public void setTotalReviews(int totalReviews) {
        this.totalReviews = totalReviews;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getsCatId() {
        return sCatId;
    }

    public void setsCatId(String sCatId) {
        this.sCatId = sCatId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
