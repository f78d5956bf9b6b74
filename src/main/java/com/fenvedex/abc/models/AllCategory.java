/*
 * Holds one category record: identifiers, texts, page metadata, image, banner and icon addresses,
 * ordering and visibility flags. Each field has a getter and a setter that pass the value through
 * unchanged, with no validation. An instance is therefore filled field by field after construction
 * and read back the same way. Fields that are never set keep their defaults of 0, null or false.
 */
package com.fenvedex.abc.models;

public class AllCategory {

    /**
     * id and tenantId are ints, while parentCategoryId and displayOrder below are floats.
     */
    private int id = 0;
    private int tenantId = 0;

    /**
     * All string fields start null and setters accept null, so readers must handle a missing
     * value.
     */
    private String name = null;
    private String description = null;
    private String bannerUrl = null;
    private String colorCode = null;
    private String iconUrl = null;
    private String imageUrl = null;
    private String metaDescription = null;
    private String metaKeywords = null;
    private String metaTitle = null;
    private String seName = null;
    /**
     * Holds one float value; nothing here splits it into bounds.
     */
    private float priceRanges = 0;
    /**
     * As a float it holds whole ids exactly only up to 16,777,216; setting 16,777,217 reads back
     * as 16,777,216.
     */
    private float parentCategoryId = 0;
    private float displayOrder = 0;
    private String folderPath = null;
    /**
     * The five flags default to false, so a category counts as not shown, not published and not
     * disabled until they are set.
     */
    private boolean showOnHomepage = false;
    private boolean includeInTopMenu = false;
    private boolean limitedToStores = false;
    private boolean published = false;
    private boolean isDisabled = false;

    /**
     *
     * @return
     * The Name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @return
     * The Description
     */
    public String getDescription() {
        return description;
    }

    /**
     *
     * @return
     * The MetaKeywords
     */
    public String getMetaKeywords() {
        return metaKeywords;
    }

    /**
     *
     * @return
     * The MetaTitle
     */
    public String getMetaTitle() {
        return metaTitle;
    }

    /**
     *
     * @return
     * The price ranges
     */
    public float getPriceRanges() {
        return priceRanges;
    }

    /**
     *
     * @return
     * The metaDescription
     */
    public String getMetaDescription() {
        return metaDescription;
    }

    /**
     *
     * @return
     * The ParentCategoryId
     */
    public float getParentCategoryId() {
        return parentCategoryId;
    }

    /**
     *
     * @return
     * The folderpath
     */
    public String getFolderPath() {
        return folderPath;
    }

    /**
     *
     * @return
     * The ImageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     *
     * @return
     * The Bannerurl
     */
    public String getBannerUrl() {
        return bannerUrl;
    }

    /**
     *
     * @return
     * The Sename
     */
    public String getSeName() {
        return seName;
    }

    /**
     *
     * @return
     * The showOnHomepage
     */
    public boolean getShowOnHomepage() {
        return showOnHomepage;
    }

    /**
     *
     * @return
     * The IncludeInTopMenu
     */
    public boolean getIncludeInTopMenu() {
        return includeInTopMenu;
    }

    /**
     *
     * @return
     * The Limitedtostores
     */
    public boolean getLimitedToStores() {
        return limitedToStores;
    }

    /**
     *
     * @return
     * The Published
     */
    public boolean getPublished() {
        return published;
    }

    /**
     *
     * @return
     * The IsDisabled
     */
    public boolean getIsDisabled() {
        // published and isDisabled are stored independently, so a category can be both published
        // and disabled.
        return isDisabled;
    }

    /**
     *
     * @return
     * The DisplayOrder
     */
    public float getDisplayOrder() {
        return displayOrder;
    }


    /**
     *
     * @return
     * The ColorCode
     */
    public String getColorCode() {
        return colorCode;
    }

    /**
     *
     * @return
     * The IconUrl
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     *
     * @return
     * The tenantId
     */
    public int getTenantId() {
        return tenantId;
    }

    /**
     *
     * @return
     * The id
     */
    public int getId() {
        return id;
    }

    /**
     * Setters store the argument as given; none trims, checks or rejects values.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMetaKeywords(String metaKeywords) {
        this.metaKeywords = metaKeywords;
    }

    public void setMetaTitle(String metaTitle) {
        this.metaTitle = metaTitle;
    }

    public void setPriceRanges(float priceRanges) {
        this.priceRanges = priceRanges;
    }

    public void setMetaDescription(String metaDescription) {
        this.metaDescription = metaDescription;
    }

    /**
     * An int id passed here is widened to float implicitly, with the precision limit noted at the
     * field.
     */
    public void setParentCategoryId(float parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    /**
     * Stored as given, with no change of case or formatting.
     */
    public void setSeName(String seName) {
        this.seName = seName;
    }

    public void setShowOnHomepage(boolean showOnHomepage) {
        this.showOnHomepage = showOnHomepage;
    }

    public void setIncludeInTopMenu(boolean includeInTopMenu) {
        this.includeInTopMenu = includeInTopMenu;
    }

    public void setLimitedToStores(boolean limitedToStores) {
        this.limitedToStores = limitedToStores;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public void setIsDisabled(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    /**
     * Any float is accepted, including negatives and NaN; nothing here orders categories by it.
     */
    public void setDisplayOrder(float displayOrder) {
        this.displayOrder = displayOrder;
    }


    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    /**
     * Stored as a plain string; nothing here parses or checks it as an address.
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Takes an int, unlike the float tenantId setter of AllBanner.
     */
    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Zero remains the id until this is called.
     */
    public void setId(int id) {
        this.id = id;
    }
}
