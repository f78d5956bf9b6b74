package com.fenvedex.abc.models;

/**
 * A pickup branch or charity to choose from: a tenant from Tenant/GetTenants or an entry of
 * Charity/GetAllPaged. id is 0 until set.
 */
public class Branch {
    /**
     * Stays 0 when the payload carries no id.
     */
    private int id = 0;
    private String name;
    /**
     * Filled for tenants; a charity may have only name.
     */
    private String companyName;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCompanyName() {
        return companyName;
    }
}
