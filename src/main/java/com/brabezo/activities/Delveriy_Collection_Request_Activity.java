/*
 * Admin review of the members' product delivery requests (sent with type "product"): the screen of
 * Milk_Collection_Request_Activity, fed by userProdDlveryReq (/api/productDlvryReqList).
 */
package com.brabezo.activities;

import com.brabezo.api.DMSApi;
import com.brabezo.models.milkCollectionModel.MilkReqResponse;

import okhttp3.RequestBody;

import retrofit2.Call;

public class Delveriy_Collection_Request_Activity extends Milk_Collection_Request_Activity {

    @Override
    protected String getScreenTitle() {
        return "Product Delivery Requests";
    }

    @Override
    protected Call<MilkReqResponse> requestList(DMSApi dmsApi, RequestBody body) {
        return dmsApi.userProdDlveryReq(body);
    }
}
