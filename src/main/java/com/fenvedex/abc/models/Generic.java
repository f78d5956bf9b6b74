package com.fenvedex.abc.models;

/***
 * A Class Generic use for getting generic information of particular product.
 */
public class Generic {
    /**A variable name hold generic name*/
    private String name;
    /**A variable metaKeywords hold meta information*/
    private String metaKeywords;
    /**A variable metaTitle hold meta information*/
    private String metaTitle;
    /**A variable description hold generic description*/
    private String description;
    /**A variable metaDescription hold meta information*/
    private String metaDescription;
    /**A variable limitedToStores hold limited to store flag*/
    private boolean limitedToStores;
    /**A variable published hold published flag*/
    private boolean published;
    /**A variable displayOrder hold display order*/
    private int displayOrder;
    /**A variable tenantId hold tenant id*/
    private int tenantId;
    /**A variable id hold generic id*/
    private int id;

    /***
     * Constructor of Generic Class
     */
    public Generic() {
    }

    /***
     * Constructor of Generic Class
     * @param name required variable for name
     * @param metaKeywords required variable for meta-key words
     * @param metaTitle required variable for meta title
     * @param description required variable for description of generic
     * @param metaDescription required variable for meta description
     * @param published required variable for published information
     * @param displayOrder required variable for display order
     * @param tenantId required variable for tenant ID information
     * @param id required variable for Id information
     */
    public Generic(String name, String metaKeywords, String metaTitle, String description,
                   String metaDescription, boolean published, int displayOrder,
                   int tenantId, int id) {
        // As in Brand, this constructor leaves limitedToStores at its default false.
        this.name = name;
        this.metaKeywords = metaKeywords;
        this.metaTitle = metaTitle;
        this.description = description;
        this.metaDescription = metaDescription;
        this.published = published;
        this.displayOrder = displayOrder;
        this.tenantId = tenantId;
        // Tenant id and id are both ints in adjacent parameters, so a swap at the call site
        // compiles silently.
        this.id = id;
    }

    /***
     * Methods for getting information of name
     * @return value of name
     * */
    public String getName() {
        // Null when built with the no-argument constructor until setName is called.
        return name;
    }

    /***
     * Methods for getting information of meta-key words
     * @return value of meta-key words
     * */
    public String getMetaKeywords() {
        return metaKeywords;
    }

    /***
     * Methods for getting information of meta title
     * @return value of meta title
     * */
    public String getMetaTitle() {
        return metaTitle;
    }

    /***
     * Methods for getting information of generic description
     * @return value of generic-description
     * */
    public String getDescription() {
        return description;
    }

    /***
     * Methods for getting information of meta Description
     * @return value of meta description
     * */
    public String getMetaDescription() {
        return metaDescription;
    }

    /***
     * Methods for getting information of limited-to-store for particular generic
     * @return value of limited to store
     * */
    public boolean getLimitedToStores() {
        // Only setLimitedToStores can make this true; no constructor sets it.
        return limitedToStores;
    }

    /***
     * Methods for getting information of generic published info
     * @return value of published
     * */
    public boolean getPublished() {
        return published;
    }

    /***
     * Methods for getting information of diplay-order for particular
     * @return value of display order of generic
     * */
    public int getDisplayOrder() {
        // Display order is kept unchecked, so negative or duplicate orders pass through.
        return displayOrder;
    }

    /***
     * Methods for getting information of tenant I'd information
     * @return value of tenant Id
     * */
    public int getTenantId() {
        return tenantId;
    }

    /***
     * Methods for getting information of Id of generic
     * @return value of Id
     * */
    public int getId() {
        return id;
    }

    /***
     * Methods for setting information of name of particular generic
     * @param name variable holding information of name which is set in setName
     * */
    public void setName(String name) {
        // No validation is done; null and empty strings are stored as given.
        this.name = name;
    }

    /***
     * Methods for setting information key word for particular value
     * @param metaKeywords variable holding information of meta key word which is set in setMetaKeywords
     * */
    public void setMetaKeywords(String metaKeywords) {
        this.metaKeywords = metaKeywords;
    }

    /***
     * Methods for setting information of meta-title
     * @param metaTitle variable holding information of meta-title which is set in setMetaTitle
     * */
    public void setMetaTitle(String metaTitle) {
        this.metaTitle = metaTitle;
    }

    /***
     * Methods for setting information description
     * @param description variable holding information of description which is set in setDescription
     * */
    public void setDescription(String description) {
        this.description = description;
    }

    /***
     * Methods for setting information meta description
     * @param metaDescription variable holding information of meta-description which is set in setMetaDescription
     * */
    public void setMetaDescription(String metaDescription) {
        this.metaDescription = metaDescription;
    }

    /***
     * Methods for setting information of limited to store value
     * @param limitedToStores variable holding information of limited to store  which is set in setLimitedToStores
     * */
    public void setLimitedToStores(boolean limitedToStores) {
        this.limitedToStores = limitedToStores;
    }

    /***
     * Methods for setting information of published value for particular generic
     * @param published variable holding information of published which is set in setPublished
     * */
    public void setPublished(boolean published) {
        this.published = published;
    }

    /***
     * Methods for setting information of diplay Order for particular generic
     * @param displayOrder variable holding information of display order which is set in setDisplayOrder
     * */
    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    /***
     * Methods for setting information of tenant id for particular generic
     * @param tenantId variable holding information of tenant id which is set in setTenantId
     * */
    public void setTenantId(int tenantId) {
        // The tenant id is independent of the generic id and is stored unchecked.
        this.tenantId = tenantId;
    }

    /***
     * Methods for setting information of particular Id
     * @param id variable holding information of Id which is set in setId
     * */
    public void setId(int id) {
        this.id = id;
    }
}
