package com.fenvedex.abc.models;

/***
 * A Class FamilyAllergy use for getting Family Allergy of particular product.
 */
public class FamilyAllergy {
    /**A variable name hold basic detail*/
    private String name;
    /**A variable familyTreeId hold family tree id*/
    private int familyTreeId;
    /**A variable id hold family allergy id*/
    private int id;

    /***
     * Constructor of FamilyAllergy Class
     */
    public FamilyAllergy() {
    }

    /***
     * Constructor of FamilyAllergy Class
     * @param name required variable for name
     * @param familyTreeId required variable for familyTreeId
     * @param id required variable for id of Family allergy
     */
    public FamilyAllergy(String name, int familyTreeId,  int id) {
        // Name, family tree id and id are stored as passed, with no null or range checks.
        this.name = name;
        this.familyTreeId = familyTreeId;
        this.id = id;
    }

    /***
     * Methods for getting information of basic detail
     * @return value of name of family allergy
     * */
    public String getName() {
        return name;
    }

    /***
     * Methods for getting information of family tree id
     * @return value of family tree id
     * */
    public int getFamilyTreeId() {
        // The family tree id links this allergy to a family tree entry only by number; nothing
        // here checks that the entry exists.
        return familyTreeId;
    }

    /***
     * Methods for getting information of id
     * @return value of id of family allergy
     * */
    public int getId() {
        // Returns 0 for an object built with the no-argument constructor until setId is called.
        return id;
    }

    /***
     * Methods for setting information of basic detail
     * @param name variable holding information of basic detail which is set in setName
     * */
    public void setName(String name) {
        this.name = name;
    }

    /***
     * Methods for setting information family tree id
     * @param familyTreeId variable holding information of family tree id which is set in setFamilyTreeId
     * */
    public void setFamilyTreeId(int familyTreeId) {
        this.familyTreeId = familyTreeId;
    }

    /***
     * Methods for setting information id
     * @param id variable holding information of id which is set in setId
     * */
    public void setId(int id) {
        this.id = id;
    }
}
