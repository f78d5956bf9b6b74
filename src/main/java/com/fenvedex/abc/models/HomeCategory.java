/*
 * Holds one category entry with a name, image name, banner URL, id and two flags, filled through
 * setters after the no-argument constructor and read back unchanged by the getters.
 */
package com.fenvedex.abc.models;

public class HomeCategory {
    private String imageName;
    private String name;
    private String bannerUrl;
    /**
     * These boxed flags start as false rather than null, so their getters return false until set;
     * passing null to a setter makes its getter return null.
     */
    private Boolean isCharity = false;
    private Boolean isDisabled = false;
    /**
     * Id reads 0 until setId is called.
     */
    private Integer id = 0;

    public HomeCategory() {

    }

    public String getName() {
        return name;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public Integer getId() {
        return id;
    }

    public String getImageName() {
        return imageName;
    }

    public Boolean getIsCharity() {
        return isCharity;
    }

    public Boolean getIsDisabled() {
        return isDisabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setIsCharity(Boolean isCharity) {
        this.isCharity = isCharity;
    }

    public void setIsDisabled(Boolean isDisabled) {
        this.isDisabled = isDisabled;
    }
}
