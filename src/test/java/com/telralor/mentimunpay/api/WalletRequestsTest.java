/*
 * Robolectric tests that drive the wallet-core request classes against the test server:
 * registration, login, balance, pocket-to-pocket transfer, cash-out and history. Accounts are
 * opened through the real registration request, and money is added with Wallet.credit. Each
 * money-moving flow is an inquiry that returns a trxId, then a confirmation carrying the OTP
 * Wallet recorded. Results are checked by waiting for the typed response or failure the requests
 * deliver.
 */
package com.telralor.mentimunpay.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.telralor.mentimunpay.api.jerukRequest.BalanceMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.CashoutInquiryMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.CashoutMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.LoginMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.RegistrationMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.TransactionHistoryMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.TransferVaToVaInquiryMethodRequest;
import com.telralor.mentimunpay.api.jerukRequest.TransferVaToVaMethodRequest;
import com.telralor.mentimunpay.beans.jeruk.BalanceReq;
import com.telralor.mentimunpay.beans.jeruk.BalanceResp;
import com.telralor.mentimunpay.beans.jeruk.CashoutInquiryReq;
import com.telralor.mentimunpay.beans.jeruk.CashoutInquiryResp;
import com.telralor.mentimunpay.beans.jeruk.CashoutReq;
import com.telralor.mentimunpay.beans.jeruk.CashoutResp;
import com.telralor.mentimunpay.beans.jeruk.LoginReq;
import com.telralor.mentimunpay.beans.jeruk.LoginResp;
import com.telralor.mentimunpay.beans.jeruk.RegisterReq;
import com.telralor.mentimunpay.beans.jeruk.RegisterResp;
import com.telralor.mentimunpay.beans.jeruk.Transaction;
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaInquiryReq;
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaInquiryResp;
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaReq;
import com.telralor.mentimunpay.beans.jeruk.TransferVaToVaResp;
import com.telralor.mentimunpay.beans.jeruk.TrxHistoryReq;
import com.telralor.mentimunpay.beans.jeruk.TrxHistoryResp;
import com.telralor.mentimunpay.helpers.SharedPreferencesHelper;
import com.telralor.mentimunpay.type.JerukCode;
import com.telralor.mentimunpay.type.SharedPreferencesKey;

import org.junit.Test;

import stubserver.Wallet;

/** The wallet core calls (register, login, balance, VA transfer, cash-out, history) through the app's requests. */
public class WalletRequestsTest extends ApiTestBase {
    private static final String ANI = "081234500001", BUDI = "081234500002", PIN = "123456";
    /**
     * Registration sends no card numbers, yet later calls address these pockets, so each must
     * equal the pocket the wallet opens for that phone.
     */
    private static final String ANI_POCKET = "8212001234500001", BUDI_POCKET = "8212001234500002";

    /**
     * Opens an account with the shared PIN; asserting that isFailure is false makes a refused
     * registration fail the test at once.
     */
    private void register(String phone, String name) throws InterruptedException {
        RegisterReq req = new RegisterReq();
        req.setAccountType("1");
        req.setBirthday("1901-01-01");
        req.setCardNumber(new String[0]);
        req.setGender("M");
        req.setIssuer("821200");
        req.setName(name);
        req.setPassword(PIN);
        req.setPhoneNumber(phone);
        req.setSecurityKey(key(phone, PIN));
        new RegistrationMethodRequest(context, null).register(req);
        assertFalse(await(RegisterResp.class).isFailure());
    }

    /**
     * The PIN goes both in the password field and inside the security key; nothing is awaited, so
     * each caller waits for the LoginResp or failure it expects.
     */
    private void login(String phone, String pin) {
        LoginReq req = new LoginReq();
        req.setAccount(phone);
        req.setIssuer("821200");
        req.setPassword(pin);
        req.setSecurityKey(key(phone, pin));
        new LoginMethodRequest(context, null).login(req);
    }

    /**
     * Signs with the shared PIN for whichever phone is passed, so it only works for accounts
     * registered with PIN.
     */
    private double balance(String phone, String pocket) throws InterruptedException {
        BalanceReq req = new BalanceReq();
        req.setAccount(phone);
        req.setPocket(pocket);
        req.setSecurityKey(key(phone, PIN));
        new BalanceMethodRequest(context, null).requestBalance(req);
        return await(BalanceResp.class).getBalance();
    }

    /**
     * Only trxId, issuer and OTP are sent, so the account and amount must come from the inquiry
     * that issued the trxId; like login, it does not wait for the answer.
     */
    private void confirm(String trxId, String otp) {
        TransferVaToVaReq req = new TransferVaToVaReq();
        req.setTrxId(trxId);
        req.setIssuer("821200");
        req.setOtp(otp);
        new TransferVaToVaMethodRequest(context, null).submitTransferVaToVa(req);
    }

    /** Ani (50 000) sends 20 000 to Budi; returns the trxId. */
    private String transfer() throws InterruptedException {
        Wallet.credit(ANI_POCKET, 50000);
        TransferVaToVaInquiryReq inq = new TransferVaToVaInquiryReq();
        inq.setAccount(ANI);
        inq.setPocket(ANI_POCKET);
        inq.setDestinationPocket(BUDI_POCKET);
        inq.setAmount(20000);
        inq.setCurrency("IDR");
        inq.setDescription("makan siang");
        inq.setSecurityKey(key(ANI, PIN));
        inq.setTrxId(ANI_POCKET + "20240101120000");
        new TransferVaToVaInquiryMethodRequest(context, null).submitTransferVaToVaInquiry(inq);
        TransferVaToVaInquiryResp resp = await(TransferVaToVaInquiryResp.class);
        // The inquiry resolves the destination pocket's owner name before any money moves.
        assertEquals("Budi", resp.getName());
        confirm(resp.getTrxId(), Wallet.lastOtp(ANI));
        assertNotNull(await(TransferVaToVaResp.class).getRefNum());
        return resp.getTrxId();
    }

    @Test
    public void registerThenLogIn() throws Exception {
        register(ANI, "Ani");
        login(ANI, PIN);
        assertFalse(await(LoginResp.class).isFailure());

        // This request carries only phone and password, which is enough to reach the
        // DUPLICATE_ACCOUNT refusal.
        RegisterReq again = new RegisterReq();
        again.setPhoneNumber(ANI);
        again.setPassword(PIN);
        new RegistrationMethodRequest(context, null).register(again);
        assertEquals(JerukCode.DUPLICATE_ACCOUNT.toString(), awaitFailureCode());
    }

    @Test
    public void wrongPinIsRefusedThenTheAccountLocks() throws Exception {
        register(ANI, "Ani");
        // The first MAX_WRONG_KEYS - 1 wrong PINs each give SECURITY_KEY_FALSE; with a limit of 3,
        // attempts 1 and 2 are refused and attempt 3 locks the account.
        for (int i = 1; i < Wallet.MAX_WRONG_KEYS; i++) {
            login(ANI, "999999");
            assertEquals(JerukCode.SECURITY_KEY_FALSE.toString(), awaitFailureCode());
        }
        login(ANI, "999999");
        assertEquals(JerukCode.ACCOUNT_IS_LOCKED.toString(), awaitFailureCode());
        // Once the account is locked, even the right PIN is refused with ACCOUNT_IS_LOCKED.
        login(ANI, PIN);
        assertEquals(JerukCode.ACCOUNT_IS_LOCKED.toString(), awaitFailureCode());
    }

    @Test
    public void balanceIsReadAndStored() throws Exception {
        register(ANI, "Ani");
        Wallet.credit(ANI_POCKET, 75000);
        assertEquals(75000, balance(ANI, ANI_POCKET), 0);
        // The balance request also stores the amount in preferences as a long under
        // BALANCE_AMOUNT.
        assertEquals(75000, SharedPreferencesHelper.getLong(SharedPreferencesKey.BALANCE_AMOUNT));

        // the dashboard's path: Retrofit through ApiClientModule
        Wallet.credit(ANI_POCKET, 5000);
        BalanceReq req = new BalanceReq();
        req.setAccount(ANI);
        req.setPocket(ANI_POCKET);
        req.setSecurityKey(key(ANI, PIN));
        // JerukApiHelper is constructed directly rather than injected, and its answer still
        // reaches the recorded bus; the extra 5000 makes 80000, so a stale 75000 would be caught.
        new JerukApiHelper().requestBalance(req);
        assertEquals(80000, await(BalanceResp.class).getBalance(), 0);
    }

    @Test
    public void vaToVaTransferMovesMoneyOnceAndOnlyWithTheRightOtp() throws Exception {
        register(ANI, "Ani");
        register(BUDI, "Budi");
        Wallet.credit(ANI_POCKET, 50000);
        TransferVaToVaInquiryReq inq = new TransferVaToVaInquiryReq();
        inq.setAccount(ANI);
        inq.setPocket(ANI_POCKET);
        inq.setDestinationPocket(BUDI_POCKET);
        inq.setAmount(20000);
        inq.setCurrency("IDR");
        inq.setSecurityKey(key(ANI, PIN));
        inq.setTrxId(ANI_POCKET + "20240101120000");
        new TransferVaToVaInquiryMethodRequest(context, null).submitTransferVaToVaInquiry(inq);
        String trxId = await(TransferVaToVaInquiryResp.class).getTrxId();
        String otp = Wallet.lastOtp(ANI);

        // A wrong OTP chosen so it can never equal the real one.
        confirm(trxId, otp.equals("000000") ? "111111" : "000000");
        assertEquals(JerukCode.INVALID_OTP.toString(), awaitFailureCode());
        // A rejected confirmation moves nothing, so Ani still holds 50000.
        assertEquals(50000, balance(ANI, ANI_POCKET), 0);

        confirm(trxId, otp);
        assertNotNull(await(TransferVaToVaResp.class).getRefNum());
        // Confirming the same trxId again still answers TransferVaToVaResp, but the balances below
        // (30000 and 20000) show the 20000 moved only once.
        confirm(trxId, otp);
        await(TransferVaToVaResp.class);
        assertEquals(30000, balance(ANI, ANI_POCKET), 0);
        assertEquals(20000, balance(BUDI, BUDI_POCKET), 0);
    }

    @Test
    public void cashOutToABankAccount() throws Exception {
        register(ANI, "Ani");
        Wallet.credit(ANI_POCKET, 100000);
        CashoutInquiryReq inq = new CashoutInquiryReq();
        inq.setAccount(ANI);
        inq.setPocket(ANI_POCKET);
        inq.setDestinationBankCode("014");
        inq.setDestinationBankAccount("1234567890");
        inq.setDestinationCustName("BUDI SANTOSO");
        inq.setAmount(40000);
        inq.setCurrency("IDR");
        inq.setSecurityKey(key(ANI, PIN));
        inq.setTrxId(ANI_POCKET + "20240101130000");
        new CashoutInquiryMethodRequest(context, null).requestCashoutInquiry(inq);
        CashoutInquiryResp resp = await(CashoutInquiryResp.class);

        CashoutReq req = new CashoutReq();
        req.setTrxId(resp.getTrxId());
        req.setIssuer("821200");
        req.setOtp(Wallet.lastOtp(ANI));
        new CashoutMethodRequest(context, null).requestCashout(req);
        assertNotNull(await(CashoutResp.class).getRefNum());
        // 100000 credited minus the 40000 cash-out leaves 60000, so this flow takes nothing beyond
        // the amount.
        assertEquals(60000, balance(ANI, ANI_POCKET), 0);
    }

    @Test
    public void historyListsTheTransfer() throws Exception {
        register(ANI, "Ani");
        register(BUDI, "Budi");
        String trxId = transfer();
        TrxHistoryReq req = new TrxHistoryReq();
        req.setAccount(BUDI);
        req.setPocket(BUDI_POCKET);
        req.setSecurityKey(key(BUDI, PIN));
        new TransactionHistoryMethodRequest(context, null).submitTransactionHistory(req);
        // Budi's history is read, so this row is the receiving side of Ani's transfer; it still
        // names Ani's pocket as the source and the full 20000.
        Transaction row = await(TrxHistoryResp.class).getTrxList().get(0);
        assertEquals(trxId, row.getTransactionNumber());
        assertEquals("FDTRFVAVA", row.getTransactionType());
        assertEquals("APP", row.getStatus());
        assertEquals(ANI_POCKET, row.getSourceAccount());
        assertEquals(20000, row.getEnteredAmount(), 0);
    }
}
