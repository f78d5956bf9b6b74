/*
 * Holds one product record as a mutable bean: catalog text, SEO metadata, identifiers, pricing,
 * shipping, inventory, review counts, display flags, and two lists of images and variants. Callers
 * build it with the implicit no-argument constructor and then fill it through setters. Nothing is
 * computed, validated or cross-checked, so each getter returns exactly what the last setter
 * stored, or the field default if that setter was never called. The two lists are shared with
 * callers by reference rather than copied. Several int fields are read back through float getters,
 * so those values come out widened.
 */
package com.fenvedex.abc.models;

import java.util.ArrayList;

/**
 * No constructor is declared, so Java supplies a public no-argument one. A new instance therefore
 * has 0 for numbers, false for flags, null for strings and empty lists for images and variants.
 * equals and hashCode are not overridden, so two instances with identical fields are still unequal
 * and act as distinct keys in a HashSet or HashMap.
 */
public class AllProduct {
    /**
     * Stored as int but returned by getTenantId as float, while the setter takes int, so writes
     * and reads use different types.
     */
    private int tenantId;

    private int categoryId;

    private String name;

    private String seName;

    /**
     * The explicit null gives the same result as the default. Fields such as name and
     * shortDescription that have no initializer are also null until set.
     */
    private String metaKeywords = null;

    private String metaTitle = null;

    private String sku= null;

    private String manufacturerPartNumber= null;

    private String gtin= null;

    private String requiredProductIds= null;

    private String allowedQuantities= null;

    private String productTypeId= null;

    private String parentGroupedProductId= null;

    private String visibleIndividually= null;

    private String shortDescription;

    private String fullDescription= null;

    private String adminComment= null;

    private String imageName;

    private String featuredImage;

    /**
     * Boolean flags start false, so showOnHomepage, published, isFeatured, isSale and the other
     * flags read false until their setters run.
     */
    private boolean showOnHomepage;

    private boolean hasAdons;

    private String metaDescription= null;

    private String allowCustomerReviews= null;

    private String approvedRatingSum= null;

    private String notApprovedRatingSum= null;

    private String approvedTotalReviews= null;

    private String notApprovedTotalReviews= null;

    private String limitedToStores= null;

    private boolean isGiftCard;

    private int giftCardTypeId;

    private String overriddenGiftCardAmount= null;

    private String requireOtherProducts= null;

    private boolean isShipEnabled;

    private boolean isFreeShipping;

    private boolean shipSeparately;

    /**
     * Money and measurement values use float, which holds a binary approximation: 19.99f is stored
     * as about 19.98999977, so sums of many such values can drift by small amounts.
     */
    private float additionalShippingCharge;

    /**
     * deliveryDateId is a String while most identifiers here are int, so it reads null when never
     * set, where the int identifiers read 0.
     */
    private String deliveryDateId;

    private int manageInventoryMethodId;

    private int productAvailabilityRangeId;

    private boolean useMultipleWarehouses;

    private int warehouseId;

    /**
     * No bound is enforced on stockQuantity; a negative value, or one below minStockQuantity, is
     * stored as given.
     */
    private int stockQuantity;

    private boolean displayStockAvailability;

    private boolean displayStockQuantity;

    private int minStockQuantity;

    private int lowStockActivityId;

    private boolean notifyAdminForQuantityBelow;

    /**
     * orderMinimumQuantity and orderMaximumQuantity are independent: both start at 0, and nothing
     * checks that the minimum does not exceed the maximum.
     */
    private int orderMinimumQuantity;

    private int orderMaximumQuantity;

    private float preparationHours;

    private boolean notReturnable;

    private boolean disableBuyButton;

    private boolean disableWishlistButton;

    private boolean availableForPreOrder;

    /**
     * Date-time values such as this one are kept as plain strings with no parsing, time-zone
     * handling or format check, so callers must agree on one format.
     */
    private String preOrderAvailabilityStartDateTimeUtc;

    private int brandId;

    private boolean markAsNew;

    private String availableStartDateTimeUtc;

    private String availableEndDateTimeUtc;

    private String volume;

    private int displayOrder;

    private boolean published;

    private String cart;

    private String backgroundImage;

    private boolean isFeatured;

    private int id;

    /**
     * price and salePrice are separate values; nothing in this class switches between them on
     * isSale or checks that salePrice is below price.
     */
    private float price;

    private float salePrice;

    private boolean isSale;

    private boolean isCustomize;

    private float productCost;

    private float weight;

    private float length;

    /**
     * width and height are Strings that start null, while length and weight are floats that start
     * at 0. Dimension math therefore needs parsing for two of them, and the unset cases differ.
     */
    private String width= null;

    private String height= null;

    private boolean isAttributeEnable;

    /** product measurement**/
    private float basepriceEnabled;
    private float basepriceAmount;
    private float basepriceUnitId;
    private float basepriceBaseAmount;
    private float basepriceBaseUnitId;

    private String folderPath;

    private boolean hasDiscountsApplied;

    private int manufacturerId;
    /**
     * select starts false and changes only through setSelect; its accessor is the one boolean
     * getter here using the is prefix.
     */
    private boolean select = false;
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Both lists have package-private access, so other classes in com.fenvedex.abc.models can read
     * or replace them without the accessors. They start as empty lists, so the getters return
     * non-null until a setter passes null.
     */
    ArrayList<ProductImage> productImages = new ArrayList<ProductImage>();
    ArrayList<Variation> productVariants = new ArrayList<Variation>();

    /**
     * Returns the stored list itself as a raw ArrayList, not a copy. Adding or removing items
     * through the result changes this product's images, and reading elements back as ProductImage
     * needs a cast.
     */
    public ArrayList getProductImage() {
        return productImages;
    }

    /**
     * Works like the image getter: the live variants list is returned raw, so edits reach the
     * product and elements need casting to Variation.
     */
    public ArrayList getProductVariants() {
        return productVariants;
    }

    /**
     * Widens the int to float on return. Whole numbers up to 16,777,216 come back exactly, so
     * setTenantId(42) reads as 42.0. Above that, rounding can occur: 16,777,217 reads as
     * 16,777,216.0. Cast with (int) to get an int back.
     */
    public float getTenantId() {
        return tenantId;
    }

    public String getName() {
        return name;
    }

    public String getSeName() {
        return seName;
    }

    public String getMetaKeywords() {
        return metaKeywords;
    }

    public String getMetaTitle() {
        return metaTitle;
    }

    public String getSku() {
        return sku;
    }

    public String getManufacturerPartNumber() {
        return manufacturerPartNumber;
    }

    public String getGtin() {
        return gtin;
    }

    public String getRequiredProductIds() {
        return requiredProductIds;
    }

    public String getAllowedQuantities() {
        return allowedQuantities;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public String getParentGroupedProductId() {
        return parentGroupedProductId;
    }

    public String getVisibleIndividually() {
        return visibleIndividually;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public String getAdminComment() {
        return adminComment;
    }

    public String getImageName() {
        return imageName;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public boolean getShowOnHomepage() {
        return showOnHomepage;
    }

    public String getMetaDescription() {
        return metaDescription;
    }

    public String getAllowCustomerReviews() {
        return allowCustomerReviews;
    }

    public String getApprovedRatingSum() {
        return approvedRatingSum;
    }

    public String getNotApprovedRatingSum() {
        return notApprovedRatingSum;
    }

    public String getApprovedTotalReviews() {
        return approvedTotalReviews;
    }

    public String getNotApprovedTotalReviews() {
        return notApprovedTotalReviews;
    }

    public String getLimitedToStores() {
        return limitedToStores;
    }

    public boolean getIsGiftCard() {
        return isGiftCard;
    }

    /**
     * Returns the int giftCardTypeId widened to float, so setGiftCardTypeId(2) reads back as 2.0f.
     */
    public float getGiftCardTypeId() {
        return giftCardTypeId;
    }

    public String getOverriddenGiftCardAmount() {
        return overriddenGiftCardAmount;
    }

    public String getRequireOtherProducts() {
        return requireOtherProducts;
    }

    public boolean getIsShipEnabled() {
        return isShipEnabled;
    }

    public boolean getIsFreeShipping() {
        return isFreeShipping;
    }

    public boolean getShipSeparately() {
        return shipSeparately;
    }

    public float getAdditionalShippingCharge() {
        return additionalShippingCharge;
    }

    public String getDeliveryDateId() {
        return deliveryDateId;
    }

    /**
     * manageInventoryMethodId, productAvailabilityRangeId, warehouseId, minStockQuantity and
     * lowStockActivityId are all int fields read through float getters like this one, with the
     * same widening as getTenantId.
     */
    public float getManageInventoryMethodId() {
        return manageInventoryMethodId;
    }

    public float getProductAvailabilityRangeId() {
        return productAvailabilityRangeId;
    }

    public boolean getUseMultipleWarehouses() {
        return useMultipleWarehouses;
    }

    public float getWarehouseId() {
        return warehouseId;
    }

    /**
     * Unlike the neighbouring inventory getters, this returns stockQuantity as int with no
     * conversion, so comparing it with getMinStockQuantity() promotes it to float.
     */
    public int getStockQuantity() {
        return stockQuantity;
    }

    public boolean getDisplayStockAvailability() {
        return displayStockAvailability;
    }

    public boolean getDisplayStockQuantity() {
        return displayStockQuantity;
    }

    public float getMinStockQuantity() {
        return minStockQuantity;
    }

    public float getLowStockActivityId() {
        return lowStockActivityId;
    }

    public boolean getNotifyAdminForQuantityBelow() {
        return notifyAdminForQuantityBelow;
    }

    public int getOrderMinimumQuantity() {
        return orderMinimumQuantity;
    }

    public int getOrderMaximumQuantity() {
        return orderMaximumQuantity;
    }

    public float getPreparationHours() {
        return preparationHours;
    }

    public boolean getNotReturnable() {
        return notReturnable;
    }

    public boolean getDisableBuyButton() {
        return disableBuyButton;
    }

    public boolean getDisableWishlistButton() {
        return disableWishlistButton;
    }

    public boolean getAvailableForPreOrder() {
        return availableForPreOrder;
    }

    public boolean getIsAttributeEnable() {
        return isAttributeEnable;
    }

    public String getPreOrderAvailabilityStartDateTimeUtc() {
        return preOrderAvailabilityStartDateTimeUtc;
    }

    public float getPrice() {
        return price;
    }

    /**
     * Returns salePrice as stored whether or not isSale is true; a sale price that was never set
     * reads 0.0.
     */
    public float getSalePrice() {
        return salePrice;
    }

    public boolean getIsSale() {
        return isSale;
    }

    public boolean getIsCustomize() {
        return isCustomize;
    }

    public float getProductCost() {
        return productCost;
    }

    /**
     * The five base-price accessors pass float values straight through; no conversion between
     * basepriceAmount and basepriceBaseAmount or their unit ids happens here.
     */
    public float getBasepriceEnabled() {
        return basepriceEnabled;
    }

    public float getBasepriceAmount() {
        return basepriceAmount;
    }

    public float getBasepriceUnitId() {
        return basepriceUnitId;
    }

    public float getBasepriceBaseAmount() {
        return basepriceBaseAmount;
    }

    public float getBasepriceBaseUnitId() {
        return basepriceBaseUnitId;
    }

    public boolean getMarkAsNew() {
        return markAsNew;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public boolean getHasDiscountsApplied() {
        return hasDiscountsApplied;
    }
    public boolean getHasAdons() {
        return hasAdons;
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

    /**
     * brandId and manufacturerId are int fields returned as float, so setBrandId(7) reads back as
     * 7.0f.
     */
    public float getBrandId() {
        return brandId;
    }

    public float getManufacturerId() {
        return manufacturerId;
    }

    public String getAvailableStartDateTimeUtc() {
        return availableStartDateTimeUtc;
    }

    public String getAvailableEndDateTimeUtc() {
        return availableEndDateTimeUtc;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public boolean getPublished() {
        return published;
    }

    public String getCart() {
        return cart;
    }
    public String getBackgroundImage() {
        return backgroundImage;
    }


    public boolean getIsFeatured() {
        return isFeatured;
    }

    public int getId() {
        return id;
    }
    public String getVolume() {
        return volume;
    }

    public int getCategoryId() {
        return categoryId;
    }

    // set
    public void setProductImage(ArrayList productImages) {
        // Replaces the list reference rather than copying items, so later edits to the caller's
        // list show up in this product. Passing null makes getProductImage return null. The raw
        // parameter accepts any ArrayList, so only ProductImage elements should be passed for
        // later casts to succeed.
        this.productImages = productImages;
    }

    public void setProductVariants(ArrayList productVariants) {
        // Replaces the reference the same way setProductImage does, for the Variation list.
        this.productVariants = productVariants;
    }

    /**
     * Takes an int even though getTenantId returns float; that getter describes the widening rule.
     */
    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeName(String seName) {
        this.seName = seName;
    }

    public void setMetaKeywords(String metaKeywords) {
        this.metaKeywords = metaKeywords;
    }



    public void setMetaTitle(String  metaTitle) {
        this.metaTitle = metaTitle;
    }

    public void setSku(String sku) {
        // Stores the code as given; no uniqueness, trimming or format check is done on sku or on
        // other identifier strings such as gtin.
        this.sku = sku;
    }

    public void setManufacturerPartNumber(String manufacturerPartNumber) {
        this.manufacturerPartNumber = manufacturerPartNumber;
    }

    public void setGtin(String gtin) {
        this.gtin = gtin;
    }

    public void setRequiredProductIds(String requiredProductIds) {
        this.requiredProductIds = requiredProductIds;
    }

    public void setAllowedQuantities(String allowedQuantities) {
        this.allowedQuantities = allowedQuantities;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setParentGroupedProductId(String parentGroupedProductId) {
        this.parentGroupedProductId = parentGroupedProductId;
    }

    public void setVisibleIndividually(String visibleIndividually) {
        this.visibleIndividually = visibleIndividually;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public void setAdminComment(String adminComment) {
        this.adminComment = adminComment;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public void setShowOnHomepage(boolean showOnHomepage) {
        this.showOnHomepage = showOnHomepage;
    }

    public void setMetaDescription(String metaDescription) {
        this.metaDescription = metaDescription;
    }

    public void setAllowCustomerReviews(String allowCustomerReviews) {
        this.allowCustomerReviews = allowCustomerReviews;
    }

    public void setApprovedRatingSum(String approvedRatingSum) {
        this.approvedRatingSum = approvedRatingSum;
    }

    public void setNotApprovedRatingSum(String notApprovedRatingSum) {
        this.notApprovedRatingSum = notApprovedRatingSum;
    }

    public void setApprovedTotalReviews(String approvedTotalReviews) {
        this.approvedTotalReviews = approvedTotalReviews;
    }

    public void setNotApprovedTotalReviews(String notApprovedTotalReviews) {
        this.notApprovedTotalReviews = notApprovedTotalReviews;
    }

    public void setLimitedToStores(String limitedToStores) {
        this.limitedToStores = limitedToStores;
    }

    public void setIsGiftCard(boolean isGiftCard) {
        this.isGiftCard = isGiftCard;
    }

    public void setGiftCardTypeId(int giftCardTypeId) {
        this.giftCardTypeId = giftCardTypeId;
    }

    public void setOverriddenGiftCardAmount(String overriddenGiftCardAmount) {
        this.overriddenGiftCardAmount = overriddenGiftCardAmount;
    }

    public void setRequireOtherProducts(String requireOtherProducts) {
        this.requireOtherProducts = requireOtherProducts;
    }

    public void setIsShipEnabled(boolean isShipEnabled) {
        this.isShipEnabled = isShipEnabled;
    }

    public void setIsFreeShipping(boolean isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    public void setShipSeparately(boolean shipSeparately) {
        this.shipSeparately = shipSeparately;
    }

    public void setAdditionalShippingCharge(float additionalShippingCharge) {
        this.additionalShippingCharge = additionalShippingCharge;
    }

    public void setDeliveryDateId(String deliveryDateId) {
        this.deliveryDateId = deliveryDateId;
    }

    public void setManageInventoryMethodId(int manageInventoryMethodId) {
        this.manageInventoryMethodId = manageInventoryMethodId;
    }

    public void setProductAvailabilityRangeId(int productAvailabilityRangeId) {
        this.productAvailabilityRangeId = productAvailabilityRangeId;
    }

    public void setUseMultipleWarehouses(boolean useMultipleWarehouses) {
        this.useMultipleWarehouses = useMultipleWarehouses;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setStockQuantity(int stockQuantity) {
        // Any int is accepted, including negatives, and nothing adjusts stock against
        // orderMinimumQuantity or orderMaximumQuantity.
        this.stockQuantity = stockQuantity;
    }

    public void setDisplayStockAvailability(boolean displayStockAvailability) {
        this.displayStockAvailability = displayStockAvailability;
    }

    public void setDisplayStockQuantity(boolean displayStockQuantity) {
        this.displayStockQuantity = displayStockQuantity;
    }

    public void setMinStockQuantity(int minStockQuantity) {
        this.minStockQuantity = minStockQuantity;
    }

    public void setLowStockActivityId(int lowStockActivityId) {
        this.lowStockActivityId = lowStockActivityId;
    }

    public void setNotifyAdminForQuantityBelow(boolean notifyAdminForQuantityBelow) {
        this.notifyAdminForQuantityBelow = notifyAdminForQuantityBelow;
    }

    public void setOrderMinimumQuantity(int orderMinimumQuantity) {
        this.orderMinimumQuantity = orderMinimumQuantity;
    }

    public void setOrderMaximumQuantity(int orderMaximumQuantity) {
        // A value of 0, which is also the default, is stored like any other; nothing here gives 0
        // a special meaning.
        this.orderMaximumQuantity = orderMaximumQuantity;
    }

    public void setPreparationHours(float preparationHours) {
        this.preparationHours = preparationHours;
    }

    public void setNotReturnable(boolean notReturnable) {
        this.notReturnable = notReturnable;
    }

    public void setDisableBuyButton(boolean disableBuyButton) {
        this.disableBuyButton = disableBuyButton;
    }

    public void setDisableWishlistButton(boolean disableWishlistButton) {
        this.disableWishlistButton = disableWishlistButton;
    }

    public void setAvailableForPreOrder(boolean availableForPreOrder) {
        this.availableForPreOrder = availableForPreOrder;
    }

    public void setIsAttributeEnable(boolean isAttributeEnable) {
        this.isAttributeEnable = isAttributeEnable;
    }

    public void setPreOrderAvailabilityStartDateTimeUtc(String preOrderAvailabilityStartDateTimeUtc) {
        this.preOrderAvailabilityStartDateTimeUtc = preOrderAvailabilityStartDateTimeUtc;
    }

    public void setPrice(float price) {
        // Stores the float as given with no rounding to currency units, so 9.995f stays as its
        // nearest float rather than becoming 9.99 or 10.00.
        this.price = price;
    }

    public void setSalePrice(float salePrice) {
        // Setting a sale price does not set isSale; setIsSale must be called separately for that
        // flag to read true.
        this.salePrice = salePrice;
    }

    public void setIsSale(boolean isSale) {
        this.isSale = isSale;
    }

    public void setIsCustomize(boolean isCustomize) {
        this.isCustomize = isCustomize;
    }

    public void setProductCost(float productCost) {
        this.productCost = productCost;
    }

    public void setBasepriceEnabled(float basepriceEnabled) {
        this.basepriceEnabled = basepriceEnabled;
    }

    public void setBasepriceAmount(float basepriceAmount) {
        this.basepriceAmount = basepriceAmount;
    }

    public void setBasepriceUnitId(float basepriceUnitId) {
        this.basepriceUnitId = basepriceUnitId;
    }

    public void setBasepriceBaseAmount(float basepriceBaseAmount) {
        this.basepriceBaseAmount = basepriceBaseAmount;
    }

    public void setBasepriceBaseUnitId(float basepriceBaseUnitId) {
        this.basepriceBaseUnitId = basepriceBaseUnitId;
    }

    public void setMarkAsNew(boolean markAsNew) {
        this.markAsNew = markAsNew;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setHasDiscountsApplied(boolean hasDiscountsApplied) {
        this.hasDiscountsApplied = hasDiscountsApplied;
    }
    public void setHasAdons(boolean hasAdons) {
        this.hasAdons = hasAdons;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public void setWidth(String width) {
        // Keeps width as text, so numeric width must be parsed by the caller; setWidth(null)
        // leaves it null.
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setManufacturerId(int manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public void setAvailableStartDateTimeUtc(String availableStartDateTimeUtc) {
        this.availableStartDateTimeUtc = availableStartDateTimeUtc;
    }

    public void setAvailableEndDateTimeUtc(String availableEndDateTimeUtc) {
        this.availableEndDateTimeUtc = availableEndDateTimeUtc;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void  setPublished(boolean published) {
        this.published = published;
    }

    public void setCart(String cart) {
        this.cart = cart;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setIsFeatured(boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setId(int id) {
        // Nothing prevents two instances from sharing an id, and because equals is not overridden,
        // matching ids alone do not make instances equal.
        this.id = id;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setCategoryId(int categoryId) {
        // Holds a single category id; a product whose category was never set reads 0.
        this.categoryId = categoryId;
    }



}
