/*
 * Robolectric tests that drive the store-side requests against the test servers and check their
 * outcomes in the wallet. Most tests first call signedIn, which creates the account directly in
 * Wallet and writes the preferences the requests read. Multi-step flows (registration, PIN reset,
 * top-up, order payment, FIF bill) chain each response's id or OTP into the next call. Balances
 * are read back through a real balance request, so every money check also passes through the app's
 * code.
 */
package com.telralor.mentimunpay.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telralor.mentimunpay.api.etalazeMentimunRequest.ApiEtalazeHelper;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.BillerFIFCheckContractMethodRequest;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.BillerFIFPaymentMethodRequest;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.BillerInquireFIFMethodRequest;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.EtalazePayWithMPayMethodRequest;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.GetErrorMessageRequest;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.RegisterWithEtalazeMethodRequest;
import com.telralor.mentimunpay.api.etalazeMentimunRequest.TopupHistoryResp;
import com.telralor.mentimunpay.api.jerukRequest.BalanceMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.LoginMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.TransferVaToVaInquiryMethodRequest;
import com.telralor.mentimunpay.beans.PaymentFIF.CheckBillerFIFResponse;
import com.telralor.mentimunpay.beans.PaymentFIF.CheckFIFRequest;
import com.telralor.mentimunpay.beans.PaymentFIF.InquiryFIFResponse;
import com.telralor.mentimunpay.beans.PaymentFIF.PaymentFIFRequest;
import com.telralor.mentimunpay.beans.PaymentFIF.PaymentFIFResponse;
import com.telralor.mentimunpay.beans.PaymentFIF.RequestOtpFIFRequest;
import com.telralor.mentimunpay.beans.etalazeMentimun.CustomerCancelTopupResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.CustomerClaimedTransferredReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.CustomerClaimedTransferredResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ErrorMessageResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.EtalazePayWithMPayReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.EtalazePayWithMPayResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteData;
import com.telralor.mentimunpay.beans.etalazeMentimun.FavoriteReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.GenericMicroResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.RegisterWithEtalazeReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.RegisterWithEtalazeResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ResetPinRequestResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ResetPinSetNewPinReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.ResetPinSetNewPinResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ResetPinValidatePinResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.ResetPinValidateReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.RoleMenu;
import com.telralor.mentimunpay.beans.etalazeMentimun.RoleMenuResp;
import com.telralor.mentimunpay.beans.etalazeMentimun.TopUpApplyReq;
import com.telralor.mentimunpay.beans.etalazeMentimun.TopUpApplyResp;
import com.telralor.mentimunpay.beans.jeruk.BalanceReq;
import com.telralor.mentimunpay.beans.jeruk.BalanceResp;
import com.telralor.mentimunpay.beans.jeruk.LoginReq;
import com.telralor.mentimunpay.beans.jeruk.LoginResp;
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaInquiryReq;
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaInquiryResp;
import com.telralor.mentimunpay.helpers.GlobalController;
import com.telralor.mentimunpay.helpers.ResponseFailure;
import com.telralor.mentimunpay.helpers.ResponseSuccess;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.JerukCode;
import com.telralor.mentimunpay.type.MenuMpayType;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.junit.Test;

import java.util.ArrayList;

import stubserver.Store;
import stubserver.StoreOrders;
import stubserver.Wallet;

/** The store calls (errors, role menu, registration, reset PIN, top-up, order, FIF bill, favourites). */
public class StoreRequestsTest extends ApiTestBase {
    /**
     * POCKET is never sent when the account is created, yet balance and payment calls address it,
     * so it has to equal the pocket Wallet opens for this phone.
     */
    private static final String ANI = "081234500001", PIN = "123456", POCKET = "8212001234500001";

    /** A wallet account for Ani, signed in as the app keeps it (prefs PHONE, CARD_NUMBER, USERID). */
    private void signedIn() {
        // The account is made directly in Wallet rather than through the registration request, so
        // these tests skip the OTP flow.
        Wallet.create(ANI, PIN, "Ani", "ani@mail.example");
        SharedPreferencesHelper.saveString(SharedPreferencesKey.PHONE, ANI);
        SharedPreferencesHelper.saveString(SharedPreferencesKey.CARD_NUMBER, POCKET);
        // USERID comes from Store's record for the phone, which Wallet.create must already have
        // made; the role-menu test compares it with the server's answer.
        SharedPreferencesHelper.saveInt(SharedPreferencesKey.USERID, Store.user(ANI).userId);
    }

    /**
     * Returns true on a LoginResp and false on a ResponseFailure; waiting for either type keeps a
     * refused login from stalling until awaitAny's 30-second limit.
     */
    private boolean logsIn(String pin) throws InterruptedException {
        LoginReq req = new LoginReq();
        req.setAccount(ANI);
        req.setIssuer("821200");
        req.setSecurityKey(key(ANI, pin));
        new LoginMethodRequest(context, null).login(req);
        return awaitAny(LoginResp.class, ResponseFailure.class) instanceof LoginResp;
    }

    private double balance() throws InterruptedException {
        BalanceReq req = new BalanceReq();
        req.setAccount(ANI);
        req.setPocket(POCKET);
        req.setSecurityKey(key(ANI, PIN));
        new BalanceMethodRequest(context, null).requestBalance(req);
        return await(BalanceResp.class).getBalance();
    }

    private String microCode() throws InterruptedException {
        // Store failures carry a GenericMicroResp rather than the GenericResp that
        // awaitFailureCode unpacks, so the code is read from it here; any other payload type
        // throws ClassCastException.
        return ((GenericMicroResp) await(ResponseFailure.class).getResponseTag().getData()).getCode();
    }

    @Test
    public void errorTableAndRoleMenuOfARegisteredPhone() throws Exception {
        // The error table needs no signed-in user, so it is fetched before signedIn runs.
        new GetErrorMessageRequest(context, null).loadErrorMessages();
        assertTrue(await(ErrorMessageResp.class).getErrors().containsKey(JerukCode.INVALID_OTP.toString()));

        signedIn();
        new ApiEtalazeHelper(context).getRoleMenu();
        RoleMenuResp menu = await(RoleMenuResp.class);
        assertEquals(Store.user(ANI).userId, menu.getUserId());
        // The menu's token is the same security-key hash the app computes from phone and PIN.
        assertEquals(key(ANI, PIN), menu.getToken());
        // valueOf throws IllegalArgumentException for a code with no MenuMpayType constant, so any
        // unknown menu code fails the test without an explicit assertion.
        for (RoleMenu m : menu.getRoleMenu()) MenuMpayType.valueOf(m.getCode());
    }

    @Test
    public void registrationWithOtpOpensTheWalletAccount() throws Exception {
        RegisterWithEtalazeReq req = new RegisterWithEtalazeReq();
        req.setFullName("Ani");
        req.setHandphoneNumber(ANI);
        req.setPinMpay(PIN);
        new RegisterWithEtalazeMethodRequest(context, null).registerWithEtalaze(req);
        // Without an OTP the server answers status 2 and records an OTP instead of opening the
        // account, so the PIN does not yet log in.
        assertEquals(2, await(RegisterWithEtalazeResp.class).getResponseStatus());
        assertFalse(logsIn(PIN));

        // The same request is sent again, now carrying the OTP Wallet recorded for the phone;
        // status 1 means the account was opened and the PIN logs in.
        req.setOtpForMpayRegister(Wallet.lastOtp(ANI));
        new RegisterWithEtalazeMethodRequest(context, null).registerWithEtalaze(req);
        assertEquals(1, await(RegisterWithEtalazeResp.class).getResponseStatus());
        assertTrue(logsIn(PIN));
    }

    @Test
    public void resetPinWithOtpChangesTheLoginPin() throws Exception {
        signedIn();
        ApiEtalazeHelper helper = new ApiEtalazeHelper(context);
        // uniqueId is the device id followed by a timestamp, giving "device-120240101120000"; the
        // request and the validation key must use this one string.
        String uniqueId = "device-1" + "20240101120000";
        helper.requestResetPin(ANI, "device-1", uniqueId);
        await(ResetPinRequestResp.class);

        ResetPinValidateReq validate = new ResetPinValidateReq();
        validate.setHandphoneNumber(ANI);
        validate.setUniqueId(uniqueId);
        // The key is GlobalController.encode of uniqueId followed by the OTP, never the OTP alone.
        validate.setKey(GlobalController.encode(uniqueId + Wallet.lastOtp(ANI)));
        helper.validateResetPin(validate);
        await(ResetPinValidatePinResp.class);

        ResetPinSetNewPinReq pin = new ResetPinSetNewPinReq();
        pin.setAccount(ANI);
        pin.setIssuer("821200");
        pin.setNewPassword("654321");
        helper.setNewResetPin(pin);
        await(ResetPinSetNewPinResp.class);
        assertTrue(logsIn("654321"));
        // The old PIN must now be refused, showing the reset replaced the PIN rather than adding a
        // second one.
        assertFalse(logsIn(PIN));
    }

    @Test
    public void topUpRequestClaimAndCancel() throws Exception {
        signedIn();
        ApiEtalazeHelper helper = new ApiEtalazeHelper(context);
        TopUpApplyReq req = new TopUpApplyReq();
        req.setAmount(100000.0);
        req.setPocket(POCKET);
        req.setBank("BANK BCA");
        req.setBankAccountNumber("5550001111");
        req.setSenderName("ANI");
        req.setPhoneNumber(ANI);
        req.setUserId(Store.user(ANI).userId);
        helper.requestTopUp(req);
        // The order id from the apply response is the handle that both the claim and the cancel
        // name.
        int id = await(TopUpApplyResp.class).getOrderId();

        CustomerClaimedTransferredReq claim = new CustomerClaimedTransferredReq();
        claim.setId(id);
        claim.setVaNumber(POCKET);
        claim.setSenderName("ANI");
        claim.setBankAccountNumber("5550001111");
        claim.setCustomerClaimedTransferred(true);
        helper.claimTopUp(claim);
        await(CustomerClaimedTransferredResp.class);
        helper.getTopupHistory();
        // With a single top-up on the account, entry 0 is this order; after the claim its status
        // reads "Dalam Proses".
        assertEquals("Dalam Proses", await(TopupHistoryResp.class).getTrxList().get(0).getStatus());

        helper.cancelTopUp(id);
        await(CustomerCancelTopupResp.class);
        helper.getTopupHistory();
        assertEquals("Dibatalkan", await(TopupHistoryResp.class).getTrxList().get(0).getStatus());
        // A top-up that was claimed and then cancelled leaves the pocket at 0.
        assertEquals(0, balance(), 0);
    }

    @Test
    public void orderPaidInFullMovesTheBalance() throws Exception {
        signedIn();
        Wallet.credit(POCKET, 200000);
        // The 150000 order is added straight to StoreOrders; its orderId seeds the inquiry's trxId
        // and is named again in the payment.
        StoreOrders.Order order = StoreOrders.addOrder(ANI, "Ani", "FULL", 150000, 0, "Beras 5 kg", 1);
        TransferVaToVaInquiryReq inq = new TransferVaToVaInquiryReq();
        inq.setAccount(ANI);
        inq.setPocket(POCKET);
        inq.setDestinationPocket(Wallet.STORE_POCKET);
        inq.setAmount(150000);
        inq.setCurrency("IDR");
        inq.setSecurityKey(key(ANI, PIN));
        // trxId is the order id, a dot and a timestamp, e.g. "7.20240101120000" for order 7; the
        // payment sends the trxId the inquiry returns, not this one.
        inq.setTrxId(order.orderId + ".20240101120000");
        new TransferVaToVaInquiryMethodRequest(context, null).submitTransferVaToVaInquiry(inq);
        String trxId = await(TransferVaToVaInquiryResp.class).getTrxId();

        EtalazePayWithMPayReq pay = new EtalazePayWithMPayReq();
        pay.setOrderId(String.valueOf(order.orderId));
        pay.setTrxId(trxId);
        pay.setSecurityKey(key(ANI, PIN));
        pay.setOtp(Wallet.lastOtp(ANI));
        new EtalazePayWithMPayMethodRequest(context, null, false).payWithMPay(pay);
        assertEquals(1, await(EtalazePayWithMPayResp.class).getResponseStatus());
        // 200000 credited minus the 150000 order leaves 50000, and the order's outstanding amount
        // reaches 0, so one call both moves the money and settles the order.
        assertEquals(50000, balance(), 0);
        assertEquals(0, order.outstanding(), 0);
    }

    @Test
    public void fifBillPaidWithOtpAndWrongOtpRefused() throws Exception {
        signedIn();
        Wallet.credit(POCKET, 1000000);
        CheckFIFRequest check = new CheckFIFRequest();
        check.setSecurityKey(key(ANI, PIN));
        check.setPocket(POCKET);
        check.setContractNo("801000000001");
        // This trxId is the pocket followed by a timestamp; the inquiry and payment then reuse the
        // one the bill response returns.
        check.setTrxId(POCKET + "20240101120000");
        check.setPhoneNo(ANI);
        check.setCustPhoneNo(ANI);
        check.setCode("FIF");
        // The recording callback is passed here instead of null, so an onSuccess payload lands in
        // events alongside anything posted on the bus.
        new BillerFIFCheckContractMethodRequest(context, callback).checkContract(check);
        CheckBillerFIFResponse bill = await(CheckBillerFIFResponse.class);

        RequestOtpFIFRequest inquiry = new RequestOtpFIFRequest();
        inquiry.setCode("FIF");
        inquiry.setContractNo("801000000001");
        inquiry.setPhoneNo(ANI);
        inquiry.setPocket(POCKET);
        inquiry.setTrxId(bill.getTrxId());
        new BillerInquireFIFMethodRequest(context, null).inquire(inquiry, key(ANI, PIN));
        await(InquiryFIFResponse.class);
        // The OTP is read only after InquiryFIFResponse arrives, so lastOtp returns the code
        // issued for this bill.
        String otp = Wallet.lastOtp(ANI);

        PaymentFIFRequest pay = new PaymentFIFRequest();
        pay.setSecurityKey(key(ANI, PIN));
        pay.setPocket(POCKET);
        pay.setContractNo("801000000001");
        pay.setPhoneNo(ANI);
        pay.setCustPhoneNo(ANI);
        pay.setCode("FIF");
        pay.setCaCode(bill.getVcaCode());
        pay.setTerminalId("01");
        pay.setVnomortandaterima("00");
        pay.setAmount(bill.getVtagihan());
        pay.setTrxId(bill.getTrxId());
        // Picks an OTP sure to differ from the real one: "000000", unless that is the real OTP, in
        // which case "111111".
        pay.setOtp(otp.equals("000000") ? "111111" : "000000");
        new BillerFIFPaymentMethodRequest(context).pay(pay);
        assertEquals(JerukCode.INVALID_OTP.toString(), microCode());
        // A refused payment must leave the full 1000000 untouched.
        assertEquals(1000000, balance(), 0);

        pay.setOtp(otp);
        new BillerFIFPaymentMethodRequest(context).pay(pay);
        assertEquals("00", await(PaymentFIFResponse.class).getResponCode());
        // The balance drops by exactly the bill amount, parsed from its string vtagihan; a bill of
        // "250000" would leave 750000.
        assertEquals(1000000 - Double.parseDouble(bill.getVtagihan()), balance(), 0);
    }

    @Test
    public void favouritesSavedReadAndRemoved() throws Exception {
        signedIn();
        ApiEtalazeHelper helper = new ApiEtalazeHelper(context);
        FavoriteData contract = new FavoriteData();
        contract.setAccount("801000000001");
        contract.setName("Motor Ani");
        FavoriteReq save = favorites();
        save.getData().add(contract);
        helper.addFavorite(save, key(ANI, PIN));
        // addFavorite answers with a FavoriteReq payload directly, unlike getFavorite below.
        await(FavoriteReq.class);

        helper.getFavorite(favorites(), key(ANI, PIN));
        // getFavorite's list arrives wrapped in a ResponseSuccess whose tag data is the
        // FavoriteReq.
        FavoriteReq read = (FavoriteReq) await(ResponseSuccess.class).getResponseTag().getData();
        assertEquals(1, read.getData().size());
        assertEquals("Motor Ani", read.getData().get(0).getName());

        FavoriteReq remove = favorites();
        // The entry read back from the server is sent for deletion, not the local contract object,
        // so the server's own copy of the entry is what is named.
        remove.getData().add(read.getData().get(0));
        helper.deleteFavorite(remove, key(ANI, PIN));
        await(ResponseSuccess.class);
        helper.getFavorite(favorites(), key(ANI, PIN));
        // After the delete, a fresh read must return an empty list, not the one entry saved
        // earlier.
        assertEquals(0, ((FavoriteReq) await(ResponseSuccess.class).getResponseTag().getData()).getData().size());
    }

    /**
     * Each call builds a new query with its own empty list, so adding an entry to one request
     * never leaks into another; limit 20 and page 1 ask for the first page.
     */
    private static FavoriteReq favorites() {
        FavoriteReq req = new FavoriteReq();
        req.setVaNumber(POCKET);
        req.setBand("1");
        req.setSegment("DEFAULT");
        req.setLimit(20);
        req.setPage(1);
        req.setData(new ArrayList<FavoriteData>());
        return req;
    }
}
