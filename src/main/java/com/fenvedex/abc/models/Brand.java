package com.fenvedex.abc.models;

/***
 * A Class Brand use for getting brand information of particular product.
 */
public class Brand {
    /**A variable name hold brand name*/
    private String name;
    /**A variable metaKeywords hold meta information of brand*/
    private String metaKeywords;
    /**A variable metaTitle hold meta information of brand*/
    private String metaTitle;
    /**A variable description hold brand description of brand*/
    private String description;
    /**A variable metaDescription hold meta description of brand*/
    private String metaDescription;
    /**A variable limitedToStores hold check flag of brand in store*/
    private boolean limitedToStores;
    /**A variable published hold data of brand is published or not*/
    private boolean published;
    /**A variable displayOrder hold value brand display order*/
    private int displayOrder;
    /**A variable tenantId hold data of brand tenant id*/
    private int tenantId;
    /**A variable id hold data of brand id*/
    private int id;

    /***
     * Constructor of Brand Class
     */
    public Brand() {
    }

    /***
     * Constructor of Brand Class
     * @param name its hold value brand name of particular product
     * @param metaKeywords its hold meta information of brand
     * @param metaTitle its hold meta title of brand
     * @param description its hold description of brand
     * @param metaDescription its hold meta description of brand
     * @param published its hold data of brand is published or not
     * @param displayOrder its hold value of brand display order
     * @param tenantId its hold data of brand tenant id
     * @param id its hold data of brand id
     */
    public Brand(String name, String metaKeywords, String metaTitle, String description,
                 String metaDescription, boolean published, int displayOrder,
                 int tenantId, int id) {
        // The constructor never sets limitedToStores, so a Brand built this way keeps the default
        // false until setLimitedToStores is called.
        this.name = name;
        this.metaKeywords = metaKeywords;
        this.metaTitle = metaTitle;
        this.description = description;
        this.metaDescription = metaDescription;
        this.published = published;
        this.displayOrder = displayOrder;
        this.tenantId = tenantId;
        // The tenant id and the brand id are separate ints; passing them in swapped order compiles
        // without complaint, so callers must keep the parameter order exactly.
        this.id = id;
    }

    /***
     * Methods for getting information of Name of brand
     * @return value of brand name
     * */
    public String getName() {
        // Returns the stored reference as is; the no-argument constructor leaves every String
        // field null until its setter runs.
        return name;
    }

    /***
     * Methods for getting information of MetaKeywords
     * @return value of Meta Keywords of brand
     * */
    public String getMetaKeywords() {
        return metaKeywords;
    }

    /***
     * Methods for getting information of MetaTitle
     * @return value of Meta Title of brand
     * */
    public String getMetaTitle() {
        return metaTitle;
    }

    /***
     * Methods for getting information of Description
     * @return value of Description of brand
     * */
    public String getDescription() {
        return description;
    }

    /***
     * Methods for getting information of MetaDescription
     * @return value of MetaDescription of brand
     * */
    public String getMetaDescription() {
        return metaDescription;
    }

    /***
     * Methods for getting check flag of LimitedToStores
     * @return value of check flag of LimitedToStores
     * */
    public boolean getLimitedToStores() {
        // Returns false for any Brand built through either constructor unless the setter has been
        // called afterwards.
        return limitedToStores;
    }

    /***
     * Methods for getting check flag of getPublished brand
     * @return value of check flag of getPublished
     * */
    public boolean getPublished() {
        return published;
    }

    /***
     * Methods for getting information of display order
     * @return value of display order of brand
     * */
    public int getDisplayOrder() {
        // Display order is a plain int with no range check, so negative or repeated values are
        // kept as given.
        return displayOrder;
    }

    /***
     * Methods for getting information of tenant id
     * @return value of tenant id of brand
     * */
    public int getTenantId() {
        return tenantId;
    }

    /***
     * Methods for getting information of Id
     * @return value of Id of brand
     * */
    public int getId() {
        return id;
    }

    /***
     * Methods for setting information of Name of brand
     * @param name variable holding information of name of brand which is set in setName
     * */
    public void setName(String name) {
        // No null or empty check is made; whatever is passed replaces the current name.
        this.name = name;
    }

    /***
     * Methods for setting information of Keyword of brand
     * @param metaKeywords variable holding information of meta keywords of brand which is set in setMetaKeywords
     * */
    public void setMetaKeywords(String metaKeywords) {
        this.metaKeywords = metaKeywords;
    }

    /***
     * Methods for setting information of Meta Title of brand
     * @param metaTitle variable holding information of Meta title of brand which is set in setMetaTitle
     * */
    public void setMetaTitle(String metaTitle) {
        this.metaTitle = metaTitle;
    }

    /***
     * Methods for setting information of Description of brand
     * @param description variable holding information of description of brand which is set in setDescription
     * */
    public void setDescription(String description) {
        this.description = description;
    }

    /***
     * Methods for setting information of Meta Description of brand
     * @param metaDescription variable holding information of Meta description of brand which is set in setMetaDescription
     * */
    public void setMetaDescription(String metaDescription) {
        this.metaDescription = metaDescription;
    }

    /***
     * Methods for setting information of Limited To Stores of brand
     * @param limitedToStores variable holding information of limited to store of brand which is set in setLimitedToStores
     * */
    public void setLimitedToStores(boolean limitedToStores) {
        this.limitedToStores = limitedToStores;
    }

    /***
     * Methods for setting information of Published of brand
     * @param published variable holding information of published of brand which is set in setPublished
     * */
    public void setPublished(boolean published) {
        this.published = published;
    }

    /***
     * Methods for setting information of Display order of brand
     * @param displayOrder variable holding information of display order of brand which is set in setDisplayOrder
     * */
    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    /***
     * Methods for setting information of TenantId of brand
     * @param tenantId variable holding information of tenant id of brand which is set in setTenantId
     * */
    public void setTenantId(int tenantId) {
        // Changing the tenant id here does not touch the brand id; the two are kept independently.
        this.tenantId = tenantId;
    }

    /***
     * Methods for setting information of Id of brand
     * @param id variable holding information of id of brand which is set in setId
     * */
    public void setId(int id) {
        this.id = id;
    }
}
