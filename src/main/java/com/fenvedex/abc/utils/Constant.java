/*
 * Holds the app's shared constants in three groups: int codes that tell a screen which kind of
 * list it is showing, string keys shared by the code that stores a value and the code that reads
 * it back, and web service addresses built from a few base strings. Nothing here has behaviour;
 * correctness depends on writers and readers using the same field, and on key strings staying
 * distinct where they share one store.
 */
package com.fenvedex.abc.utils;

/**
 * Every member is static, so code reads them through the class name without creating an instance.
 */
public class Constant {

    /**
     * The eight list-type codes run from 1 to 8 with no repeats, so a switch on them can tell each
     * kind apart; a new code needs a value outside this range, such as 9.
     */
    public static final int HOME_ARRIVAL_TYPE = 1;
    public static final int HOME_HOT_SELLING_TYPE = 2;
    public static final int HOME_DEALS_TYPE = 3;
    public static final int HOME_RECENT_TYPE = 4;
    public static final int CATEGORY_PRODUCTS = 5 ;
    public static final int SHOP_PRODUCTS = 6 ;
    public static final int INSURANCE_LIST_TYPE = 7 ;
    public static final int PRESCRIPTION_LIST_TYPE = 8 ;


    /**
     * The key string is the contract: a value written under PRODUCT_NAME is found again only with
     * the string "productName", so renaming the Java field changes nothing at run time, but
     * editing the string breaks the link between writers and readers.
     */
    public static final String PRODUCT_SIZE = "productSize";
    public static final String PRODUCT_PRICE = "productPrice";
    public static final String PRODUCT_IMAGE = "productImage";
    public static final String PRODUCT_KEY_ID = "productKey";
    public static final String PRODUCT_NAME = "productName";
    public static final String PRODUCT_LIST_TITLE = "productListTitle";
    public static final String PRODUCT_DETAIL = "productDetails";
    public static final String NANO_CATEGORY_TITLE = "nanoCategoryName";
    public static final String PRODUCT_TYPE = "productType";
    public static final String IS_FROM_CATEGORY = "isFromCategory";
    public static final String IS_GUEST = "isGuest";
    public static final String IS_CONT_SHOPPING = "continueShopping";
    public static final String CATEGORY_ID = "categoryID";
    /**
     * The stored string differs from the field name here, as it does for IS_FROM_SEARCH and
     * IS_SEARCH_FROM_FILTER, so search for the string itself when tracing where a key is read.
     */
    public static final String IS_CATEGORY_FROM_HOME = "cat_from";
    public static final String IS_OFFERS = "isOffers";
    public static final String NANO_CATEGORY_TYPE = "nanoCategory";
    public static final String CART_COUNT = "cartCount";

    //ADD CHARITY
    public static final String CHARITY_TYPE = "charityType";
    public static final String CHARITY_ADDR = "charityAddress";

    //ADD ORDER
    public static final String ORDER_DATE = "orderDate";
    public static final String ORDER_TOTAL = "orderTotal";
    public static final String ORDER_ID = "orderId";
    public static final String ORDER_STATUS = "orderStatus";
    public static final String WEBVIEW_TYPE = "webType";

    //ADD TO KNET
    public static final String KNET_PAYMENTID = "knetPaymentId";
    public static final String KNET_AMOUNT = "knetOrderedAmount";
    public static final String KNET_REF_NO = "knetRefNo";
    public static final String KNET_POST_DATE = "knetPostDate";
    /**
     * Unlike its neighbours this key carries no knet prefix, so it would share an entry with any
     * other "trackId" key placed in the same map.
     */
    public static final String KNET_TRACK_ID = "trackId";


    public static final String IS_FROM_SEARCH = "from_search";
    public static final String IS_SEARCH_FROM_FILTER = "search_from";
    public static final String IS_FIRST_TIME_CART = "isFirstCart";

    //ADD CART
    public static final String FINAL_TOTAL = "finalTotal";
    public static final String HOME_COLLECTION_TYPE = "homeCollectionType";
    public static final String DISCOUNT_CREDIT = "discountCredit";
    public static final String DELIVERY_COST = "deliverCost";
    /**
     * Has the same string as DEL_DATE below, so both fields address one entry; a value put under
     * either one can be read, or overwritten, through the other.
     */
    public static final String DELIVERY_DATE = "deliveryDate";


    //DELIVERY DETAILS

    public static final String DEL_ADD = "deliveryAddress";
    public static final String DEL_SHOP = "deliveryShop";
    public static final String DEL_SID = "deliveryShopId";
    public static final String DEL_ID = "deliveryId";
    public static final String DEL_DATE = "deliveryDate";
    public static final String DEL_TIME = "deliveryTime";
    public static final String DEL_COST = "delCost";
    public static final String DEL_NOTE = "deliveryNote";
    /**
     * Like REWARDS_GIVEN and PROCESS_DUMMY, this key is its own upper-case name rather than a
     * camelCase string; lookups must match that case exactly, because Java string comparison is
     * case sensitive.
     */
    public static final String PAY_TYPE = "PAY_TYPE";

    //Save DETAILS

    public static final String UID = "uid";

    public static final String PRES_REQUIRED = "prescriptionRequired";

    //STORE LOCATOR

    public static final String OUTLET_NAME = "outletName";
    public static final String OUTLET_ADDRESS = "outletAddress";
    public static final String OUTLET_PHONE = "outletPhone";
    public static final String OUTLET_LATITUDE = "outletLatitude";
    public static final String OUTLET_LONGITUDE = "outletLongitude";

    //DIRECTORY QUERIES
    public static final String DIRECTORY_TITLE = "directoryTitle";
    public static final String DIRECTORY_TYPE = "directoryType";
    public static final String DIRECTORY_CAT_ID = "directoryCat";
    public static final String DIRECTORY_KEY_ID = "directoryKey";

    //STATE ID

    public static final String STATE_ID = "stateId";
    public static final String CITY_ID = "cityId";
    public static final String COUNTRY_ID = "countryId";



    //PROCESS ORDER
    public static final String REWARDS_GIVEN = "REWARDS_GIVEN";
    public static final String PROCESS_DUMMY = "PROCESS_DUMMY";

    //SELECTED ID FOR EDIT

    public static final String SELECTED_ID = "selectedId";
    public static final String STOCK_QUANTITY = "stockQuantity";


    /**
     * The stored string is "isFirstLogin", not the field name, and that string decides which saved
     * flag is read.
     */
    public static final String IS_FIRST_TIME_APP = "isFirstLogin";
    public static final String SHOP_SELECTED_TYPE = "shopSelected";

    /**
     * API_DOMAIN, API_AUTH and API_HOST are each written out in full rather than built from one
     * another, so moving the backend means editing all three; each ends in a slash, which lets
     * endpoint paths be joined on with plain concatenation.
     */
    public static final String API_DOMAIN = "https://api.shop-backend.example/";
    public static final String API_AUTH = "https://api.shop-backend.example/api/";
    public static final String API_HOST = "https://api.shop-backend.example/api/services/app/";
    /**
     * Login is the only endpoint built on API_AUTH; every endpoint after it is built on API_HOST,
     * which adds a service segment the authentication path does not have.
     */
    public static final String loginAPI = API_AUTH + "TokenAuth/Authenticate";
    public static final String signupAPI = API_HOST + "User/CreateOrUpdateCustomer";
    public static final String updateProfileAPI = API_HOST + "Profile/UpdateCurrentUserProfile";
    public static final String getProfileAPI = API_HOST + "Profile/GetCurrentUserProfileForEdit";
    /**
     * These static final strings are joined only from literals, so each is a compile-time
     * constant; classes that use them hold the joined value and must be rebuilt if a base string
     * changes.
     */
    public static final String homeBannerAPI = API_HOST + "HomeBanner/GetAllPaged";
    public static final String categoriesAPI = API_HOST + "Category/GetAllPaged";
    public static final String allProductsAPI = API_HOST + "Product/GetAllPaged";
    public static final String mostSProductsAPI = API_HOST + "Product/GetMostOrdersList";
    public static final String productDetailAPI = API_HOST + "Product/GetDetails";
    public static final String forgotPasswordAPI = API_HOST + "Account/SendPasswordResetCode";
    public static final String getAddressAPI = API_HOST + "Address/GetAllPaged";
    public static final String editAddressAPI = API_HOST + "Address/GetForEdit";
    public static final String addEditCartAPI = API_HOST + "Cart/AddOrEdit";
    public static final String getAllCartAPI = API_HOST + "Cart/GetAllPaged";
    public static final String getCartCountAPI = API_HOST + "Cart/GetCount";
    public static final String removeCartAPI = API_HOST + "Cart/Remove";
    /**
     * This and getTimeSlotAPI resolve to the same address, so a request through either field
     * reaches one endpoint.
     */
    public static final String getSettingsAPI = API_HOST + "TenantSettings/GetAllSettingsByTenant";
    public static final String getTimeSlotAPI = API_HOST + "TenantSettings/GetAllSettingsByTenant";
    public static final String addAddressAPI = API_HOST + "Address/AddOrEdit";
    public static final String removeAddressAPI = API_HOST + "Address/Remove";
    public static final String addOrderAPI = API_HOST + "Order/Add";
    public static final String historyOrderAPI = API_HOST + "Order/GetAllPaged";
    public static final String historyDetailAPI = API_HOST + "Order/GetForEdit";
    public static final String reorderAPI = API_HOST + "Cart/ReOrderCart";
    public static final String confirmOrderAPI = API_HOST + "Order/ConfirmOrder";
    public static final String addBulkCartAPI = API_HOST + "Cart/InsertBulkCart";
    public static final String getDiscountAPI = API_HOST + "Coupon/GetByCode";
    public static final String allBrandAPI = API_HOST + "Brand/GetAllPaged";
    public static final String addAllergyAPI = API_HOST + "Allergy/AddOrEdit";
    public static final String removeAllergyAPI = API_HOST + "Allergy/Remove";
    public static final String addFamilyTreeAPI = API_HOST + "FamilyTree/AddOrEdit";
    public static final String removeFamilyTreeAPI = API_HOST + "FamilyTree/Remove";
    public static final String addFamilyAllergyAPI = API_HOST + "FamilyAllergy/AddOrEdit";
    public static final String removeFamilyAllergyAPI = API_HOST + "FamilyAllergy/Remove";
    public static final String getHealthInfoAPI = API_HOST + "HealthInfo/GetAllPaged";
    public static final String addHealthInfoAPI = API_HOST + "HealthInfo/Add";
    public static final String editHealthInfoAPI = API_HOST + "HealthInfo/Edit";
    public static final String removeHealthInfoAPI = API_HOST + "HealthInfo/Remove";
    public static final String getFamilyTreeAPI = API_HOST + "FamilyTree/GetAllPaged";
    public static final String getInsuranceAPI = API_HOST + "Insurance/GetAllPaged";
    public static final String addInsuranceAPI = API_HOST + "Insurance/Add";
    public static final String removeInsuranceAPI = API_HOST + "Insurance/Remove";
    public static final String askPharmacistAPI = API_HOST + "AskPharmacistMenu/GetAllPaged";
    public static final String removePrescriptionAPI = API_HOST + "Prescription/Remove";
    public static final String getPrescriptionAPI = API_HOST + "Prescription/GetAllPaged";
    public static final String addPrescriptionAPI = API_HOST + "Prescription/Add";
    public static final String getDrugInterActionAPI = API_HOST + "DrugInterAction/GetAllPaged";
    /**
     * paymentSuccess and paymentFailure also resolve to the same address, so choosing between the
     * two fields does not change which endpoint is called.
     */
    public static final String paymentSuccess = API_HOST + "Order/GetUPayemenetDisclosureUrl";
    public static final String paymentFailure = API_HOST + "Order/GetUPayemenetDisclosureUrl";
    public static final String allStateAPI = API_HOST + "State/GetAllPaged";
    public static final String allCityAPI = API_HOST + "City/GetAllPaged";
    public static final String allCountryAPI = API_HOST + "Country/GetAllPaged";
    public static final String allGenericAPI = API_HOST + "Generic/GetAllPaged";
    public static final String allTenantsAPI = API_HOST + "Tenant/GetTenants";
    public static final String allCharityAPI = API_HOST + "Charity/GetAllPaged";
    public static final String addWishlistAPI = API_HOST + "WishList/Add";
    public static final String removeWishlistAPI = API_HOST + "WishList/Remove";
    /**
     * The wishlist is fetched through the Product service, while adding and removing items go
     * through the WishList service.
     */
    public static final String getWishlistAPI = API_HOST + "Product/GetWishList";



    /**
     * These payment fields are public static but not final, so any code can reassign them at run
     * time and later readers in the process see the new value; they are not compile-time
     * constants, so readers get the current value.
     */
    public static String BASE_URL = "https://apps.bookeey.com/pgapi/api/payment/requestLink";
    public static String SUCCESS_URL = "https://demo.bookeey.com/portal/paymentSuccess";
    public static String FAILED_URL = "https://demo.bookeey.com/portal/paymentfailure";
    public static String MERCHANT_SUBUID ="YOUR_MERCHANT_SUBUID";
    public static String MERCHANT_UID ="YOUR_MERCHANT_UID";

    /**
     * Each user and tenant key differs from every other string in this class, so values stored
     * under them cannot overwrite product, order or delivery entries in a shared store.
     */
    public static final String USER_ID = "userId";
    public static final String USER_EMAIL = "userEmail";
    public static final String USER_NAME = "userName";
    public static final String USER_MOBILE = "userMobile";
    public static final String USER_PASS = "userPass";
    public static final String TENANT_ID = "tenantId";
    public static final String USER_TOKEN = "userToken";

    public static final String FAMILY_NAME = "familyName";
    public static final String DISCOUNT_CODE = "discountCode";
    public static final String DISCOUNT_VALUE = "discountValue";

    public static final String HOME_OPTION = "homeOption";
}
