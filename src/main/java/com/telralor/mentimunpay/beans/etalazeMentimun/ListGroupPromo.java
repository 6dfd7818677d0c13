/*
 * Response that wraps the promo groups found under the listGroupPromo key. The field is
 * package-private, but Gson reads it through its annotation whatever its access.
 */
package com.telralor.mentimunpay.beans.etalazeMentimun;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListGroupPromo extends GenericResp{
    @SerializedName("listGroupPromo")
    List<GroupPromo> groupPromoList ;

    public List<GroupPromo> getGroupPromoList() {
        return groupPromoList;
    }
}
