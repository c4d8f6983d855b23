/*
 * Declares the Retrofit service interface through which the app reaches its backend; Retrofit
 * builds an implementation at runtime, and each method returns a Call that does nothing until the
 * caller runs execute() or enqueue(). A Call can run only once, so a retry needs clone(). Nearly
 * every method POSTs a JSON RequestBody that the caller builds, and only the state and city
 * lookups use GET. Replies are either turned into the named model types by the configured
 * converter or handed back raw as a ResponseBody. The interface holds no state, and no method
 * depends on another having been called first.
 */
package com.brabezo.api;

import com.brabezo.models.NormalResponse;
import com.brabezo.models.advaceListModel.AdavanceListResponse;
import com.brabezo.models.customerCreditModel.CustomerCreditResponse;
import com.brabezo.models.customerDetailModel.CustomerDetailResponse;
import com.brabezo.models.cutomerModel.CustomerListResponse;
import com.brabezo.models.dairySummaryModel.DairyResponse;
import com.brabezo.models.expenseHeadModel.ExpHeadResponse;
import com.brabezo.models.expenslistModel.ExpenseResponse;
import com.brabezo.models.mainPlatModel.MainPlantResponse;
import com.brabezo.models.managerModel.ManagerResponse;
import com.brabezo.models.memberCreditModel.MemberCreditResponse;
import com.brabezo.models.memberDashboard.MemDashResponse;
import com.brabezo.models.memberDetails.MemberDetailsResponse;
import com.brabezo.models.memberTransactionModel.TransactionResponse;
import com.brabezo.models.memberlistModel.MemberListResponse;
import com.brabezo.models.milkCollectionListModel.CollectionResponse;
import com.brabezo.models.milkCollectionModel.MilkReqResponse;
import com.brabezo.models.plantModel.PlantResponse;
import com.brabezo.models.plantsellModel.PlatSellResponse;
import com.brabezo.models.priceModel.PriceResponse;
import com.brabezo.models.prodmilkReqModel.RequestResponse;
import com.brabezo.models.productDetailModel.ProductDetailResponse;
import com.brabezo.models.productModels.ProductListResponse;
import com.brabezo.models.profileModel.ProfileResponse;
import com.brabezo.models.purchaseModel.PurchaseResponse;
import com.brabezo.models.sellModels.SellListResponse;
import com.brabezo.models.stateModels.StateResponse;
import com.brabezo.models.subPlantModel.SubPlantResponse;
import com.brabezo.models.subscritionModel.SubsResponse;
import com.brabezo.models.suppilerListResponse.SuppilerListResponse;
import com.brabezo.models.supplierDetailModel.SupplierDetailsResponse;
import com.brabezo.models.suppliersCreditModel.SupplierCreditResponse;
import com.brabezo.models.userInfoModel.InfoResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths that start with a slash resolve against the host root of the Retrofit base URL. The paths
 * without one (login, sendLoginOtp, otpLogin, setNewPass, logout, customerAdd, getMilkPrice)
 * resolve relative to the base URL's own path. The two forms reach the same place only when the
 * base URL has nothing after the host, so check both kinds of path before moving the base URL.
 */
public interface DMSApi {

    /**
     * Returns a raw ResponseBody instead of a model, so the caller reads and parses the JSON
     * itself and must close the body. Retrofit treats the Content-Type header as the body's media
     * type, and it overrides whatever type the caller's RequestBody was created with.
     */
    @Headers("Content-Type: application/json")
    @POST("api/login")
    Call<ResponseBody> userLogin(
            @Body RequestBody body
    );

    /**
     * NormalResponse is the shared reply model for this method and every other add, edit, delete
     * or send call that returns no list or detail.
     */
    @Headers("Content-Type: application/json")
    @POST("api/sendLoginOtp")
    Call<NormalResponse> userOTPLogin(
            @Body RequestBody body
    );

    /**
     * Like userLogin, this gives back an unconverted ResponseBody, so the caller has to parse and
     * close it. The converter does not map the reply to a model here.
     */
    @Headers("Content-Type: application/json")
    @POST("api/otpLogin")
    Call<ResponseBody> userOtpVerifyLogin(@Body RequestBody body);

    /**
     * The path has no leading slash, so it resolves against the base URL's path, the same way the
     * other auth calls in this group do.
     */
    @Headers("Content-Type: application/json")
    @POST("api/setNewPass")
    Call<NormalResponse> userChnagePassword(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("api/logout")
    Call<NormalResponse> userLogout(
            @Body RequestBody body
    );

    /**
     * The reply is a raw ResponseBody, and the caller parses the JSON itself.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/dairyBalance")
    Call<ResponseBody> userBalanceDetails(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/productStockAdd")
    Call<NormalResponse> userProductStockAdd(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/supplierAdd")
    Call<NormalResponse> userAddSuppiler(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/supplierList")
    Call<SuppilerListResponse> userSuppilerList(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/supplierDetail")
    Call<SupplierDetailsResponse> userSuppilerDetails(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/supplierEdit")
    Call<NormalResponse> userEditSuppilerDetails(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/creditAdd")
    Call<NormalResponse> userCreditAdd(
            @Body RequestBody body
    );

    /**
     * The credit and debit supplier lists share SupplierCreditResponse. A field change to that
     * model must fit the JSON of both endpoints.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/creditSuppliers")
    Call<SupplierCreditResponse> userCreditSuppiler(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/debitSuppliers")
    Call<SupplierCreditResponse> userDebitSuppiler(
            @Body RequestBody body
    );

    /**
     * This is the only customer path with no leading slash. The other customer calls resolve from
     * the host root, so they reach the same server path only when the base URL has no path part.
     */
    @Headers("Content-Type: application/json")
    @POST("api/customerAdd")
    Call<NormalResponse> userAddCustomer(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/customerList")
    Call<CustomerListResponse> userListCustomer(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/memberDetail")
    Call<MemberDetailsResponse> userMemberDetails(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/memberEdit")
    Call<NormalResponse> userEditMemberinfo(
            @Body RequestBody body
    );

    /**
     * The credit and debit customer lists share CustomerCreditResponse, so that model must fit
     * both reply shapes.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/creditCustomers")
    Call<CustomerCreditResponse> userCreditCustomer(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/debitCustomers")
    Call<CustomerCreditResponse> userDebitCustomer(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/customerDetail")
    Call<CustomerDetailResponse> userCustomerDetails(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/customerEdit")
    Call<NormalResponse> userEditCustomerDetails(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/productAdd")
    Call<NormalResponse> userAddProductDetails(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/productList")
    Call<ProductListResponse> userProductList(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/productDetail")
    Call<ProductDetailResponse> userProductDetails(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/productEdit")
    Call<NormalResponse> userEditProductDetails(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/localSale")
    Call<NormalResponse> userAddLocalSell(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/productSale")
    Call<NormalResponse> userAddProductSell(
            @Body RequestBody body
    );

    /**
     * The local sale list and the product sale list both convert into SellListResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/localSaleList")
    Call<SellListResponse> userLocalSellList(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/productSaleList")
    Call<SellListResponse> userProductSellList(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/advanceAdd")
    Call<NormalResponse> userAdavanceAdd(
            @Body RequestBody body
    );

    /**
     * AdavanceListResponse is also the reply type of userCreditList, so changes to that model
     * affect both the advance and the credit lists.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/advanceList")
    Call<AdavanceListResponse> userAdvanceList(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/memberAdd")
    Call<NormalResponse> userAddMember(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/memberList")
    Call<MemberListResponse> userListMember(
            @Body RequestBody body
    );

    /**
     * Returns the same MemberListResponse as userListMember, but from a different path. Retrofit
     * sends the path string exactly as written, including its lowercase spelling.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/memberstatus")
    Call<MemberListResponse> userActiveListMember(
            @Body RequestBody body
    );

    /**
     * Unlike the other delete calls, this one returns a raw ResponseBody, which the caller must
     * read and close.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/memberDelete")
    Call<ResponseBody> userMemberDelete(
            @Body RequestBody body
    );

    /**
     * The credit and debit member lists share MemberCreditResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/creditMembers")
    Call<MemberCreditResponse> userCreditMember(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/debitMembers")
    Call<MemberCreditResponse> userDebitMember(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/mainMilkPlantList")
    Call<MainPlantResponse> userMainmilkPlantList(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/milkPlantList")
    Call<SubPlantResponse> userSubmilkPlantList(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/dairySubscription")
    Call<SubsResponse> userSubscription(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/milkCollection")
    Call<NormalResponse> userMilkCollection(
            @Body RequestBody body
    );

    /**
     * The edit and delete calls for milk collection return only NormalResponse. The caller gets no
     * updated record back and has to fetch milkCollectionList again to see the change.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/milkCollection_edit")
    Call<NormalResponse> userUpdateMilkCollection(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/milkCollection_delete")
    Call<NormalResponse> userDeleteMilkCollection(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/milkCollectionList")
    Call<CollectionResponse> milkCollectionList(
            @Body RequestBody body
    );

    /**
     * The product request list and the milk request list share RequestResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/memProdReqList")
    Call<RequestResponse> userProdReqList(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/memMilkReqList")
    Call<RequestResponse> userMilkReqList(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/milkPlantListForDairy")
    Call<PlantResponse> userMilkPlantList(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/addMilkPlantToDairy")
    Call<NormalResponse> userAddMilkPlant(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/dairy_summary")
    Call<DairyResponse> userDairy_summary(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/creditList")
    Call<AdavanceListResponse> userCreditList(
            @Body RequestBody body
    );

    /**
     * This method, userReqStatusUpdate and userMilkCollectionReq all convert into MilkReqResponse.
     * A status update therefore comes back in the same model shape as the request lists.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/productDlvryReqList")
    Call<MilkReqResponse> userProdDlveryReq(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/requestComplete")
    Call<MilkReqResponse> userReqStatusUpdate(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/milkRequestList")
    Call<MilkReqResponse> userMilkCollectionReq(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/memMilkProdReqSend")
    Call<NormalResponse> userMilkProReqsend(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/memDailyTransaction")
    Call<TransactionResponse> userMemberTransactionList(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/memDashboardSummary")
    Call<MemDashResponse> memDashboardSummary(
            @Body RequestBody body
    );

    /**
     * The type is written fully qualified because the simple name PurchaseResponse already refers
     * to the purchaseModel class imported for the next method. These are two distinct model
     * classes.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/memPurchaseHistory")
    Call<com.brabezo.models.purchaseHistoryModel.PurchaseResponse> userPurchaseTransactionList(
            @Body RequestBody body
    );

    /**
     * Uses the imported purchaseModel PurchaseResponse, not the purchaseHistoryModel class used by
     * the method above.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/productPurchaseHistory")
    Call<PurchaseResponse> userPurchaseHistoryTransactionList(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/updateProfile")
    Call<NormalResponse> userEditProfileinfo(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/showProfile")
    Call<ProfileResponse> userProfileDetails(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/expenseAdd")
    Call<NormalResponse> userAddExpense(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/expenseList")
    Call<ExpenseResponse> userExpenseList(
            @Body RequestBody body
    );

    /**
     * A relative path with a raw ResponseBody reply, so the caller must parse the rate card JSON
     * itself and close the body.
     */
    @Headers("Content-Type: application/json")
    @POST("api/getMilkPrice")
    Call<ResponseBody> getMilkRateCard(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/get_user_detail")
    Call<InfoResponse> getUserInfo(
            @Body RequestBody body
    );

    /**
     * The expense head list is read here, and new heads are added through userAddExpenseHead
     * below.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/expenseHeads")
    Call<ExpHeadResponse> usergetExpenseHeadList(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/expenseHeadNew")
    Call<NormalResponse> userAddExpenseHead(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/addCollectionManager")
    Call<NormalResponse> userAddManager(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/collectionManagers")
    Call<ManagerResponse> usergetManager(
            @Body RequestBody body
    );

    /**
     * Adding a plant sale returns only NormalResponse. The list comes from userPlantSaleList as a
     * PlatSellResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/plantSale")
    Call<NormalResponse> userAddPlantSale(
            @Body RequestBody body
    );

    @Headers("Content-Type: application/json")
    @POST("/api/plantSaleList")
    Call<PlatSellResponse> userPlantSaleList(
            @Body RequestBody body
    );

    /**
     * A GET with no parameters. It carries no body and no Content-Type header, unlike the POST
     * methods.
     */
    @GET("/api/getStates")
    Call<StateResponse> getStateList();

    /**
     * Retrofit URL-encodes stateId and appends it as the stateid query parameter; a null value
     * leaves the parameter out. The reply uses the same StateResponse model as getStateList.
     */
    @GET("/api/getCities")
    Call<StateResponse> getCityList(@Query("stateid") String stateId);

    /**
     * Posts the caller's JSON and converts the reply into PriceResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/fatSnfValue")
    Call<PriceResponse> fatSnfValueCalculate(
            @Body RequestBody body
    );


}
