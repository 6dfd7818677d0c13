/*
 * Sends the app's backend calls through the shared Volley request queue and reports every outcome
 * as an event on an Otto Bus instead of returning it. Each request method builds a JSON body,
 * either by converting a bean with JsonConverterHelper or from values held in
 * SharedPreferencesHelper, logs the URL and body, and queues a JsonObjectRequest under the string
 * form of a VolleyRequestTag. When the reply arrives, Gson maps it onto a response bean, and a
 * status check decides whether the bean is posted bare, wrapped in ResponseSuccess, or wrapped in
 * ResponseFailure with the tag. Volley errors become NetworkFailure carrying the same tag. Callers
 * therefore subscribe on the bus for the bean type or the wrapper and match on the tag, and they
 * can drop queued calls through cancelRequest using that same tag string.
 */
package com.telralor.mentimunpay.api.etalazeMentimunRequest;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telralor.mentimunpay.MentimunPayController;
import com.telralor.mentimunpay.api.EtalazeMentimunApiUrl;
import com.telralor.mentimunpay.beans.etalazeMentimun.ArDetail;
import com.telralor.mentimunpay.beans.etalazeMentimun.ArInfoheaderResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.CashOutMarkAndCheckResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.CheckValidateEmailResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.CustomerCancelTopupResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.CustomerClaimedTransferredReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.CustomerClaimedTransferredResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.ForceUpdateEmailResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.OrderWarungResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.OtpRetryResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.OtpSettingsResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.PayOrderWarungReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.PayOrderWarungResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ResetPinRequestResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ResetPinResendOtpResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ResetPinSetNewPinReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.ResetPinSetNewPinResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ResetPinValidatePinResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ResetPinValidateReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.RoleMenuResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.SendValidateEmailResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.SetGcmToEtalazeResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.TopUpApplyReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.TopUpApplyResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.TopupBankResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.UpdateEmailReq;
import com.telralor.mentimunpay.helpers.GlobalLog;
import com.telralor.mentimunpay.helpers.JsonConverterHelper;
import com.telralor.mentimunpay.helpers.NetworkFailure;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.helpers.TokenHelper;
import com.telralor.mentimunpay.type.SharedPreferencesKey;
import com.telralor.mentimunpay.type.VolleyRequestTag;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-call state: each method builds and queues its own request, so several calls can be
 * in flight at once. Subscribers tell the replies apart only by the posted bean type or by the tag
 * inside the wrapper.
 */
public class ApiEtalazeHelper {

    /**
     * Set by the injection in the constructor, not by callers. Every response and error listener
     * below posts to this bus, so it must be set before any reply is delivered.
     */
    @Inject
    Bus bus;
    public Context context;

    /**
     * The Context is only stored. The dependency wiring happens in the body of the constructor.
     */
    public ApiEtalazeHelper(Context context) {
        this.context = context;
        // Injection runs here, before the object reaches any caller, which guarantees bus is
        // filled before a request method can queue anything that later posts to it.
        MentimunPayController.getInstance().getApplicationComponent().inject(this);
    }

    /**
     * Passes a free-form message to the app controller's simple event log.
     */
    public void forwardLog(String log){
        // Delegates to the controller singleton, so the log goes wherever the controller sends
        // simple events; this class adds nothing to the message.
        MentimunPayController.getInstance().logSimpleEvent(log);
    }

    /**
     * Cancels every queued request posted under the given Volley tag.
     */
    public void cancelRequest(String tag) {
        // The tag string must equal the VolleyRequestTag.toString() used when queuing. Requests
        // already delivered are unaffected, and a cancelled request calls neither of its
        // listeners, so no bus event is posted for it.
        MentimunPayController.getInstance().getRequestQueue().cancelAll(tag);
    }

    /**
     * Drops a top-up history request still in the queue, so a refresh starts again.
     */
    public void reset() {
        // TOPUP_HISTORY is the tag used by getTopupHistory, so this affects only that call; every
        // other request keeps running.
        cancelRequest(VolleyRequestTag.TOPUP_HISTORY.toString());
    }

    // region ====================REQUEST===================

    public void addFavorite(FavoriteReq req, final String securityKey) {
        // Saves favourites by sending the converted FavoriteReq with a reduced set of keys. On
        // responseStatus 1 the parsed FavoriteReq is posted bare, unlike deleteFavorite and
        // getFavorite, which wrap theirs in ResponseSuccess, so a subscriber waiting for an add
        // must listen for the FavoriteReq type itself.
        String url = EtalazeMentimunApiUrl.getSaveFavoriteUrl();
        final VolleyRequestTag tag = VolleyRequestTag.ADD_FAVORITE;

        // The converted object is used unchecked below (remove, getJSONArray, toString), so
        // toJsonObject must return a non-null object for this method to proceed.
        JsonConverterHelper jsonConverterHelper = new JsonConverterHelper();
        JSONObject jObj = jsonConverterHelper.toJsonObject(req);

        try {

            // These top-level keys are removed from the outgoing body only. JSONObject.remove on a
            // key that is absent does nothing, so a bean that never filled them passes unchanged.
            jObj.remove("limit");
            jObj.remove("page");
            jObj.remove("responseStatus");
            // getJSONArray throws JSONException when "data" is missing or is not an array. The
            // catch below then only prints, and the body is still sent with the three top-level
            // keys already stripped and the items untouched.
            final JSONArray jsonArray = jObj.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Re-reads the same array from jObj on each pass, so the removals edit the items
                // inside the body that is sent. For example, two items each holding isSelected,
                // band, id, status and other fields leave with only their other fields.
                JSONObject jsonObj = jObj.getJSONArray("data").getJSONObject(i);
                jsonObj.remove("isSelected");
                jsonObj.remove("band");
                jsonObj.remove("id");
                jsonObj.remove("status");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        // The body is serialised by JsonObjectRequest when queued, so later edits to jObj would
        // not change what was sent.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    // The same FavoriteReq class is used for both the request body and the reply,
                    // so the reply fills the fields this method strips from the request, such as
                    // responseStatus.
                    FavoriteReq resps = gson.fromJson(response.toString(), new TypeToken<FavoriteReq>(){}.getType());

                    // Only status 1 counts as success. Any other value, including whatever the
                    // bean holds when the reply has no responseStatus field, leads to
                    // ResponseFailure carrying the parsed bean.
                    if(resps.getResponseStatus() == 1) {
                        bus.post(resps);
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }

                } catch (Exception e) {
                    // A mapping error from Gson, or any exception thrown by a subscriber during
                    // bus.post, lands here and is reported as NetworkFailure. Subscribers
                    // therefore see the same event as for a transport error.
                    e.printStackTrace();
                    bus.post(new NetworkFailure(tag));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley routes timeouts, responses outside the 2xx range and bodies that are not
                // valid JSON here. All of them reach subscribers as the same NetworkFailure with
                // this method's tag.
                bus.post(new NetworkFailure(tag));
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                // Volley calls getHeaders when the request is executed, so PHONE and CARD_NUMBER
                // are read from preferences at send time, not when addFavorite was called.
                // securityKey is the value captured at call time.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("X-Security-Key", securityKey);
                headers.put("X-Account", SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
                headers.put("X-Pocket", SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
                TokenHelper.addTokenHeader(headers);
                return headers;
            }};

        // Queued under the tag's string so cancelRequest with the same string can remove it before
        // delivery.
        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    public void deleteFavorite(FavoriteReq req, final String securityKey) {
        // Removes favourites. Unlike addFavorite, it keeps id, band, status and the top-level
        // paging keys in the body and strips only isSelected from each item. Success is posted as
        // ResponseSuccess wrapping the parsed FavoriteReq.
        String url = EtalazeMentimunApiUrl.getRemoveFavoriteUrl();
        final VolleyRequestTag tag = VolleyRequestTag.DELETE_FAVORITE;

        JsonConverterHelper jsonConverterHelper = new JsonConverterHelper();
        JSONObject jObj = jsonConverterHelper.toJsonObject(req);

        try {
            // As in addFavorite, a missing or non-array "data" key is only printed, and the body
            // is then sent as converted, with no keys removed.
            final JSONArray jsonArray = jObj.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jObj.getJSONArray("data").getJSONObject(i);
                jsonObj.remove("isSelected");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    FavoriteReq resps = gson.fromJson(response.toString(), new TypeToken<FavoriteReq>(){}.getType());

                    if(resps.getResponseStatus() == 1) {
                        // Wrapped so that subscribers of ResponseSuccess can check the tag
                        // DELETE_FAVORITE and tell this apart from a GET_FAVORITE reply, which
                        // carries the same bean type.
                        bus.post(new ResponseSuccess(tag, resps));
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Mapping or subscriber exceptions are folded into NetworkFailure, the same as
                    // in addFavorite.
                    bus.post(new NetworkFailure(tag));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                // Carries the same security, account and pocket headers as addFavorite, all read
                // when Volley sends the request.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("X-Security-Key", securityKey);
                headers.put("X-Account", SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
                headers.put("X-Pocket", SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
                TokenHelper.addTokenHeader(headers);
                return headers;
            }};

        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Registers a push registration id for the stored user. Success posts the SetGcmToEtalazeResp
     * bare and other statuses post ResponseFailure. Only the token header is sent.
     */
    public void setGcmId(final String gcmId) {
        String url = EtalazeMentimunApiUrl.getSetGcmIdUrl();
        final VolleyRequestTag tag = VolleyRequestTag.SET_GCM_ETALAZE;

        JSONObject jObj = new JSONObject();
        try {
            // The empty-string concatenation turns the stored int into text, so a user id of 42
            // goes out as "42". getTopupHistory and checkLastTopupStatus send the same preference
            // as the number 42.
            jObj.put("userId", "" + SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
            // If gcmId is null, org.json's put removes the key instead of writing a null, so the
            // body then holds userId only.
            jObj.put("gcmId", gcmId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    SetGcmToEtalazeResp responses =
                            gson.fromJson(response.toString(), new TypeToken<SetGcmToEtalazeResp>(){}.getType());

                    if(responses.getResponseStatus() == 1) {
                        // Posted bare, so subscribers listen for SetGcmToEtalazeResp directly and
                        // get ResponseFailure for any status other than 1.
                        bus.post(responses);
                    } else {
                        bus.post(new ResponseFailure(tag, responses));
                    }

                } catch (Exception e) {
                    // An exception while mapping or posting is only printed here; no event reaches
                    // the bus, unlike favourites, which post NetworkFailure.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };
        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Fetches OTP settings with a GET. Passing null as the body makes JsonObjectRequest send no
     * payload, so only the URL and the token header identify the call.
     */
    public void getOtpSettings() {
        String url = EtalazeMentimunApiUrl.getOtpSettingsUrl();
        final VolleyRequestTag tag = VolleyRequestTag.OTP_SETTINGS;

        GlobalLog.logMessage("URL", url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    OtpSettingsResp resps =
                            gson.fromJson(response.toString(), new TypeToken<OtpSettingsResp>(){}.getType());

                    // Both status 1 and status 2 post the OtpSettingsResp bare. A subscriber that
                    // needs to tell them apart has to read getResponseStatus itself; every other
                    // status becomes ResponseFailure.
                    if(resps.getResponseStatus() == 1 || resps.getResponseStatus() == 2) {
                        bus.post(resps);
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }

                } catch (Exception e) {
                    // Mapping or subscriber exceptions are only printed, so no event follows for
                    // that reply.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };
        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Looks up the role menu for the phone number held in preferences under PHONE. That number is
     * read once, when the body is built here, not at send time like the header values elsewhere.
     */
    public void getRoleMenu() {
        String url = EtalazeMentimunApiUrl.getRoleByPhoneUrl();
        final VolleyRequestTag tag = VolleyRequestTag.GET_ROLE_MENU;

        JSONObject jObj = new JSONObject();
        try {
            // If the stored value is null, org.json removes the key instead of sending null, so
            // the body would be empty.
            jObj.put("handphoneNumber", SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
        } catch (Exception e) {
            e.printStackTrace();
        }

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    RoleMenuResp respons =
                            gson.fromJson(response.toString(), new TypeToken<RoleMenuResp>(){}.getType());

                    // Status 1 posts RoleMenuResp bare; anything else posts ResponseFailure with
                    // the parsed bean.
                    if(respons.getResponseStatus() == 1) {
                        bus.post(respons);
                    } else {
                        bus.post(new ResponseFailure(tag, respons));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };
        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Fetches the list of bank accounts for top-up with a GET and no body, authenticated only by
     * the token header.
     */
    public void getTopupBank() {
        String url = EtalazeMentimunApiUrl.getBankAccountsUrl();
        final VolleyRequestTag tag = VolleyRequestTag.TOPUP_GET_BANK;

        GlobalLog.logMessage("URL", url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    TopupBankResp respons =
                            gson.fromJson(response.toString(), new TypeToken<TopupBankResp>(){}.getType());

                        // Success here is decided by the mapped object being non-null, not by a
                        // response status, so any reply Gson can map is posted bare. The failure
                        // branch passes the null bean into ResponseFailure.
                        if(respons != null) {
                            bus.post(respons);
                        } else {
                            bus.post(new ResponseFailure(tag, respons));
                        }

                } catch (Exception e) {
                    // A mapping exception is only printed; subscribers get no event for that
                    // reply.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };
        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Requests the top-up history for the stored user and card number. Its TOPUP_HISTORY tag is
     * the one reset() cancels, so a history request still in the queue is dropped without any
     * event.
     */
    public void getTopupHistory() {
        String url = EtalazeMentimunApiUrl.getTopupHistoryUrl();
        final VolleyRequestTag tag = VolleyRequestTag.TOPUP_HISTORY;

        JSONObject jObj = new JSONObject();
        try {
            // Sent as a JSON number, unlike setGcmId and checkUpdatedEmail, which send the same
            // preference as a string.
            jObj.put("userId", SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
            // The card number is read here, when the body is built. If it is null, org.json drops
            // the vaNumber key instead of sending null.
            jObj.put("vaNumber", SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        } catch (Exception e) {
            e.printStackTrace();
        }

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    TopupHistoryResp resps =
                            gson.fromJson(response.toString(), new TypeToken<TopupHistoryResp>(){}.getType());

                    // Status 1 posts the history bean bare; other statuses post ResponseFailure
                    // carrying it.
                    if(resps.getResponseStatus() == 1 ) {
                        bus.post(resps);
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };
        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Reads favourites. The converted FavoriteReq is sent unchanged, with none of the key
     * stripping done by add and delete. Success is wrapped in ResponseSuccess with the tag
     * GET_FAVORITE.
     */
    public void getFavorite(FavoriteReq req, final String securityKey) {
        String url = EtalazeMentimunApiUrl.getReadFavoriteUrl();
        final VolleyRequestTag tag = VolleyRequestTag.GET_FAVORITE;

        JsonConverterHelper jsonConverterHelper = new JsonConverterHelper();
        JSONObject jObj = jsonConverterHelper.toJsonObject(req);

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    // Parses into the same FavoriteReq type as the request, so subscribers read
                    // the returned list from the wrapped bean.
                    FavoriteReq resps = gson.fromJson(response.toString(), new TypeToken<FavoriteReq>(){}.getType());

                    if(resps.getResponseStatus() == 1) {
                        bus.post(new ResponseSuccess(tag, resps));
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // As with the other favourite calls, mapping or subscriber exceptions are
                    // reported as NetworkFailure rather than dropped.
                    bus.post(new NetworkFailure(tag));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                // Same three headers plus the token as add and delete, read when Volley sends the
                // request.
                headers.put("X-Security-Key", securityKey);
                headers.put("X-Account", SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
                headers.put("X-Pocket", SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };
        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Sends the stored card number as accountNo to the cash-out check endpoint. It shares the
     * reply type with cashOutMark, so subscribers distinguish the two only by the tag inside
     * ResponseSuccess.
     */
    public void cashOutCheck() {
        String url = EtalazeMentimunApiUrl.getCashoutCheckUrl();
        final VolleyRequestTag tag = VolleyRequestTag.CASHOUT_CHECK;

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("accountNo", SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        } catch (Exception e) {
            e.printStackTrace();
        }

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    CashOutMarkAndCheckResp resps =
                            gson.fromJson(response.toString(), new TypeToken<CashOutMarkAndCheckResp>(){}.getType());

                        // Posted as ResponseSuccess without reading any status field, so every
                        // reply Gson can map arrives as success. The subscriber has to inspect the
                        // bean to learn the real result.
                        bus.post(new ResponseSuccess(tag, resps));
                } catch (Exception e) {
                    // A mapping exception is only printed and no event is posted.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }};
        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Asks for the status of the latest top-up, using the same body as getTopupHistory: the user
     * id as a number and the card number as vaNumber.
     */
    public void checkLastTopupStatus() {
        String url = EtalazeMentimunApiUrl.getLatestTopupStatusUrl();
        final VolleyRequestTag tag = VolleyRequestTag.TOPUP_CHECK_LATES_STATUS;

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("userId", SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
            jObj.put("vaNumber", SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        } catch (Exception e) {
            e.printStackTrace();
        }

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    LastTopupStatusResp resps =
                            gson.fromJson(response.toString(), new TypeToken<LastTopupStatusResp>(){}.getType());

                    // Status 1 posts the status bean bare; other statuses post ResponseFailure.
                    if(resps.getResponseStatus() == 1) {
                        bus.post(resps);
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };
        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Asks whether the stored user's email has been validated, sending the user id as a string in
     * the same way as setGcmId.
     */
    public void checkUpdatedEmail() {
        String url = EtalazeMentimunApiUrl.getIsEmailValidatedUrl();
        final VolleyRequestTag tag = VolleyRequestTag.CHECK_ISUPDATED_EMAIL;

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("userId", "" + SharedPreferencesHelper.getInt(SharedPreferencesKey.USERID));
        } catch (Exception e) {
            e.printStackTrace();
        }

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    CheckValidateEmailResp resps =
                            gson.fromJson(response.toString(), new TypeToken<CheckValidateEmailResp>(){}.getType());

                    // Only status 1 produces an event. Other statuses, mapping errors and network
                    // errors all post nothing, so a caller waiting for this reply cannot rely on
                    // one arriving.
                    if(resps.getResponseStatus() == 1) {
                        bus.post(resps);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // The error listener has an empty body: timeouts and HTTP errors for this call reach
            // no subscriber.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };
        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Sends a validation email for the address in the given UpdateEmailReq. It carries the
     * X-Security-Key header but not the account and pocket headers used by the favourite calls.
     */
    public void sendValidateEmail(UpdateEmailReq req, final String securityKey) {
        String url = EtalazeMentimunApiUrl.getSendEmailValidationUrl();
        final VolleyRequestTag tag = VolleyRequestTag.SEND_VALIDATE_EMAIL;

        JsonConverterHelper jsonConverterHelper = new JsonConverterHelper();
        JSONObject jObj = jsonConverterHelper.toJsonObject(req);

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    SendValidateEmailResp resps =
                            gson.fromJson(response.toString(), new TypeToken<SendValidateEmailResp>(){}.getType());

                    // Status 1 posts SendValidateEmailResp bare; any other status posts
                    // ResponseFailure.
                    if(resps.getResponseStatus() == 1) {
                        bus.post(resps);
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                // securityKey is captured at call time and added before the token header.
                headers.put("X-Security-Key", securityKey);
                TokenHelper.addTokenHeader(headers);
                return headers;
            }};
        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Marks a cash-out for the stored card number. The body has the same shape as in cashOutCheck,
     * but the reply arrives under the CASHOUT_MARK tag.
     */
    public void cashOutMark() {
        String url = EtalazeMentimunApiUrl.getCashoutMarkUrl();
        final VolleyRequestTag tag = VolleyRequestTag.CASHOUT_MARK;

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("accountNo", SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        } catch (Exception e) {
            e.printStackTrace();
        }

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    CashOutMarkAndCheckResp resps =
                            gson.fromJson(response.toString(), new TypeToken<CashOutMarkAndCheckResp>(){}.getType());

                    // Like cashOutCheck, wraps every mapped reply in ResponseSuccess without
                    // checking a status, so the subscriber must read the outcome from the bean.
                    bus.post(new ResponseSuccess(tag, resps));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };
        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Looks up a warung order by the merchant transaction id the caller passes. A null id would
     * remove the key from the body, as org.json's put does for null values.
     */
    public void searchWarungOrder(String transactionIdMerchant) {
        String url = EtalazeMentimunApiUrl.getInquireWarungOrderUrl();
        final VolleyRequestTag tag = VolleyRequestTag.SEARCH_WARUNG_ORDER;

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("transactionIdMerchant", transactionIdMerchant);
        } catch (Exception e) {
            e.printStackTrace();
        }

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    OrderWarungResp resps =
                            gson.fromJson(response.toString(), new TypeToken<OrderWarungResp>(){}.getType());

                    // Status 1 posts OrderWarungResp bare; other statuses post ResponseFailure.
                    if(resps.getResponseStatus() == 1) {
                        bus.post(resps);
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };
        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Updates the email from an UpdateEmailReq, the same bean type sendValidateEmail uses, but
     * this call sends only the token header, with no security key.
     */
    public void forceUpdateEmail(UpdateEmailReq req) {
        String url = EtalazeMentimunApiUrl.getUpdateEmailUrl();
        final VolleyRequestTag tag = VolleyRequestTag.FORCE_UPDATE_EMAIL;

        JsonConverterHelper jsonConverterHelper = new JsonConverterHelper();
        JSONObject jObj = jsonConverterHelper.toJsonObject(req);

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    ForceUpdateEmailResp resps =
                            gson.fromJson(response.toString(), new TypeToken<ForceUpdateEmailResp>(){}.getType());

                    // Status 1 posts ForceUpdateEmailResp bare; others post ResponseFailure.
                    if(resps.getResponseStatus() == 1) {
                        bus.post(resps);
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };
        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Asks for an OTP to be sent again for transaction trxId. The body's pocketNo is the value
     * stored under PHONE, while the X-Pocket header carries the one stored under CARD_NUMBER.
     */
    public void resendTopupOtp(String trxId, final String securityKey) {
        String url = EtalazeMentimunApiUrl.getBillerOtpRetryUrl();
        final VolleyRequestTag tag = VolleyRequestTag.OTP_RETRY;

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("pocketNo", SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
            jObj.put("trxId", trxId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    OtpRetryResp resps =
                            gson.fromJson(response.toString(), new TypeToken<OtpRetryResp>(){}.getType());

                    // Success is decided by the bean's isFailure method rather than by comparing
                    // responseStatus with 1. Both outcomes are wrapped, in ResponseSuccess or
                    // ResponseFailure with the tag OTP_RETRY.
                    if(!resps.isFailure()) {
                        bus.post(new ResponseSuccess(tag, resps));
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                // Same header set as the favourite calls: security key, account, pocket and token.
                headers.put("X-Security-Key", securityKey);
                headers.put("X-Account", SharedPreferencesHelper.getString(SharedPreferencesKey.PHONE));
                headers.put("X-Pocket", SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
                TokenHelper.addTokenHeader(headers);
                return headers;
            }};

        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Records an analytics event before anything else, so the click is logged even if the request
     * later fails or is cancelled.
     */
    public void resendResetPinOtp(String handphoneNumber, String uniqueId) {

        Bundle params = new Bundle();
        params.putString("HANDPHONE", handphoneNumber);
        params.putString("UNIQUE_ID", uniqueId);
        // The event carries the phone number and unique id passed in, under the keys HANDPHONE and
        // UNIQUE_ID.
        MentimunPayController.getInstance().logEvent("CLICK_PAGE_RESEND_OTP_RESET_PIN", params);

        // Builds the resend request from the same two arguments that were logged, rather than from
        // preferences, so it works before the user is stored.
        String url = EtalazeMentimunApiUrl.getGenerateResetOtpUrl();
        final VolleyRequestTag tag = VolleyRequestTag.RESET_PIN_RESEND_OTP;

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("handphoneNumber", handphoneNumber);
            jObj.put("uniqueId", uniqueId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    ResetPinResendOtpResp resps =
                            gson.fromJson(response.toString(), new TypeToken<ResetPinResendOtpResp>(){}.getType());

                    // Status 1 posts ResetPinResendOtpResp bare; others post ResponseFailure.
                    if(resps.getResponseStatus() == 1) {
                        bus.post(resps);
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }};

        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Sends one AR header lookup made of a field type and a value, both passed through unchanged.
     * A null value removes that key from the body.
     */
    public void sendArHeader(String fieldType, String value) {
        String url = EtalazeMentimunApiUrl.getArHeaderUrl();
        final VolleyRequestTag tag = VolleyRequestTag.AR_HEADER;

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("fieldType", fieldType);
            jObj.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    ArInfoheaderResp resps =
                            gson.fromJson(response.toString(), new TypeToken<ArInfoheaderResp>(){}.getType());

                    // Status 1 posts ArInfoheaderResp bare; other statuses post ResponseFailure.
                    if(resps.getResponseStatus() == 1) {
                        bus.post(resps);
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }};

        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Fetches AR details for one contract number; contractNo is final so the response listener can
     * read it when the reply arrives.
     */
    public void getArDetail(final String contractNo) {
        String url = EtalazeMentimunApiUrl.getArDetailUrl();
        final VolleyRequestTag tag = VolleyRequestTag.AR_DETAIL;

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("contractNo", contractNo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    ArDetail resps =
                            gson.fromJson(response.toString(), new TypeToken<ArDetail>(){}.getType());

                    if(resps.getResponseStatus() == 1) {
                        // The reply bean is stamped with the contract number that was requested,
                        // so a subscriber receiving details for several contracts can tell which
                        // request each ArDetail answers. The stamp is applied only on status 1,
                        // and the ResponseFailure bean keeps whatever contract number the server
                        // sent.
                        resps.setContractNo(contractNo);
                        bus.post(resps);
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }};

        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Pays a warung order from the converted PayOrderWarungReq, with only the token header.
     */
    public void payOrderWarung(PayOrderWarungReq req) {
        String url = EtalazeMentimunApiUrl.getPayWarungOrderUrl();
        final VolleyRequestTag tag = VolleyRequestTag.PAY_ORDER_WARUNG;

        JsonConverterHelper jsonConverterHelper = new JsonConverterHelper();
        JSONObject jObj = jsonConverterHelper.toJsonObject(req);

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    PayOrderWarungResp resps =
                            gson.fromJson(response.toString(), new TypeToken<PayOrderWarungResp>(){}.getType());

                    // Status 1 and status 2 both post PayOrderWarungResp bare, so a subscriber
                    // that must tell them apart reads the status from the bean. Every other status
                    // goes to ResponseFailure.
                    if(resps.getResponseStatus() == 1 || resps.getResponseStatus() == 2) {
                        bus.post(resps);
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }};

        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Starts a PIN reset: logs an analytics event with all three arguments, then sends the same
     * three values as the request body.
     */
    public void requestResetPin(String handphoneNumber, String deviceId, String uniqueId) {

        Bundle params = new Bundle();
        params.putString("HANDPHONE", handphoneNumber);
        params.putString("DEVICE_ID", deviceId);
        params.putString("UNIQUE_ID", uniqueId);
        // Logged before the request is built, so the event does not depend on the outcome.
        MentimunPayController.getInstance().logEvent("CLICK_PAGE_REQUEST_OTP_RESET_PIN", params);

        String url = EtalazeMentimunApiUrl.getChangePinRequestUrl();
        final VolleyRequestTag tag = VolleyRequestTag.RESET_PIN_REQUEST;

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("handphoneNumber", handphoneNumber);
            jObj.put("deviceId", deviceId);
            jObj.put("uniqueId", uniqueId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    ResetPinRequestResp resps =
                            gson.fromJson(response.toString(), new TypeToken<ResetPinRequestResp>(){}.getType());

                    // Status 1 posts ResetPinRequestResp bare; others post ResponseFailure.
                    if(resps.getResponseStatus() == 1) {
                        bus.post(resps);
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }};

        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Validates the OTP of a PIN reset from the converted ResetPinValidateReq and records an
     * analytics event with no parameters.
     */
    public void validateResetPin(ResetPinValidateReq req) {
        String url = EtalazeMentimunApiUrl.getValidateResetOtpUrl();
        final VolleyRequestTag tag = VolleyRequestTag.RESET_PIN_VALIDATE;

        JsonConverterHelper jsonConverterHelper = new JsonConverterHelper();
        JSONObject jObj = jsonConverterHelper.toJsonObject(req);

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());

        // The event Bundle is empty, so only the event name is recorded. It is logged after the
        // request body is logged and before the request is queued.
        Bundle params = new Bundle();
        MentimunPayController.getInstance().logEvent("CLICK_PAGE_VALIDATE_OTP_RESET_PIN", params);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    ResetPinValidatePinResp resps =
                            gson.fromJson(response.toString(), new TypeToken<ResetPinValidatePinResp>(){}.getType());

                    // Status 1 posts ResetPinValidatePinResp bare; other statuses post
                    // ResponseFailure.
                    if(resps.getResponseStatus() == 1) {
                        bus.post(resps);
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }};

        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Sets the new PIN from the converted ResetPinSetNewPinReq. Unlike the other reset steps, it
     * logs no analytics event.
     */
    public void setNewResetPin(ResetPinSetNewPinReq req) {
        String url = EtalazeMentimunApiUrl.getChangePinUrl();
        final VolleyRequestTag tag = VolleyRequestTag.RESET_PIN_SET_PIN;

        JsonConverterHelper jsonConverterHelper = new JsonConverterHelper();
        JSONObject jObj = jsonConverterHelper.toJsonObject(req);

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    ResetPinSetNewPinResp resps =
                            gson.fromJson(response.toString(), new TypeToken<ResetPinSetNewPinResp>(){}.getType());

                    // Status 1 posts ResetPinSetNewPinResp bare; others post ResponseFailure.
                    if(resps.getResponseStatus() == 1) {
                        bus.post(resps);
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }
        };
        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Applies for a top-up with the converted TopUpApplyReq. The request is queued under
     * TOPUP_REQUEST, which reset() does not cancel.
     */
    public void requestTopUp(TopUpApplyReq req) {
        String url = EtalazeMentimunApiUrl.getTopupRequestUrl();
        final VolleyRequestTag tag = VolleyRequestTag.TOPUP_REQUEST;

        JsonConverterHelper jsonConverterHelper = new JsonConverterHelper();
        JSONObject jObj = jsonConverterHelper.toJsonObject(req);

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    TopUpApplyResp resps =
                            gson.fromJson(response.toString(), new TypeToken<TopUpApplyResp>(){}.getType());

                    // Status 1 posts TopUpApplyResp bare; any other status posts ResponseFailure.
                    if(resps.getResponseStatus() == 1) {
                        bus.post(resps);
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }};

        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Tells the server the customer has transferred the top-up money, using the converted
     * CustomerClaimedTransferredReq.
     */
    public void claimTopUp(CustomerClaimedTransferredReq req) {
        String url = EtalazeMentimunApiUrl.getCustomerClaimTransferredUrl();
        final VolleyRequestTag tag = VolleyRequestTag.TOPUP_CLAIM;

        JsonConverterHelper jsonConverterHelper = new JsonConverterHelper();
        JSONObject jObj = jsonConverterHelper.toJsonObject(req);

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    CustomerClaimedTransferredResp resps =
                            gson.fromJson(response.toString(), new TypeToken<CustomerClaimedTransferredResp>(){}.getType());

                    // Status 1 posts CustomerClaimedTransferredResp bare; other statuses post
                    // ResponseFailure.
                    if(resps.getResponseStatus() == 1) {
                        bus.post(resps);
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }};
        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    /**
     * Cancels the top-up order with the given id for the stored card number.
     */
    public void cancelTopUp(int orderId) {
        String url = EtalazeMentimunApiUrl.getCancelTopupUrl();
        final VolleyRequestTag tag = VolleyRequestTag.TOPUP_CANCEL;

        JSONObject jObj = new JSONObject();
        try {
            // orderId is a primitive int, so it always goes out as a JSON number; zero or negative
            // ids are sent without any check.
            jObj.put("orderId", orderId);
            // The card number is read from preferences now, so a later change to the stored value
            // does not affect this queued request.
            jObj.put("vaNumber", SharedPreferencesHelper.getString(SharedPreferencesKey.CARD_NUMBER));
        } catch (Exception e) {
            e.printStackTrace();
        }

        GlobalLog.logMessage("URL", url);
        GlobalLog.logMessage("Request", jObj.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                GlobalLog.logMessage("Response", response.toString());
                try {
                    Gson gson = new Gson();
                    CustomerCancelTopupResp resps =
                            gson.fromJson(response.toString(), new TypeToken<CustomerCancelTopupResp>(){}.getType());

                    // Status 1 posts CustomerCancelTopupResp bare; other statuses post
                    // ResponseFailure.
                    if(resps.getResponseStatus() == 1) {
                        bus.post(resps);
                    } else {
                        bus.post(new ResponseFailure(tag, resps));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bus.post(new NetworkFailure(tag));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                TokenHelper.addTokenHeader(headers);
                return headers;
            }};

        // Queued under TOPUP_CANCEL, so cancelRequest with that tag's string can drop it before it
        // is sent.
        MentimunPayController.getInstance().addToRequestQueue(request, tag.toString());
    }

    //endregion
}
