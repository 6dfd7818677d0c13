package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Json.empty;
import static stubserver.Json.num;
import static stubserver.Json.str;

/**
 * Stands in for the wallet core ("Jeruk", https://pay.wallet.example:8781/jatis.va.main/pds/{op}/mobile): answers
 * the app's wallet calls from the shared {@link Wallet} state. Every answer is HTTP 200 with the envelope
 * {failure, errors:[{code,text,type}]} plus the payload; the codes are the app's JerukCode values.
 */
public final class WalletApi implements HttpHandler {
    public static final String BASE = "/jatis.va.main/pds/";

    private static final Map<String, String> TEXT = new HashMap<>();

    static {
        String[] t = {"01", "Nomor akun kosong", "02", "Akun tidak terdaftar", "04", "PIN tidak valid",
                "05", "Rekening tujuan tidak valid", "06", "Akun asal dan tujuan sama", "07", "PIN salah",
                "08", "Issuer tidak valid", "14", "Pocket tujuan tidak valid", "21", "Akun sudah terdaftar",
                "25", "Akun terkunci", "26", "Nomor tujuan terlalu pendek", "27", "Prefix nomor tujuan tidak valid",
                "41", "Jumlah harus lebih dari 0", "42", "Saldo tidak mencukupi", "52", "ID transaksi tidak valid",
                "57", "ID transaksi kosong", "59", "OTP salah", "66", "Terjadi kesalahan pada server",
                "87", "Event tidak ditemukan atau sudah berakhir", "92", "Pocket tidak valid"};
        for (int i = 0; i < t.length; i += 2) TEXT.put(t[i], t[i + 1]);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String op = ex.getRequestURI().getPath();
        if (op.startsWith(BASE)) op = op.substring(BASE.length());
        if (op.endsWith("/mobile")) op = op.substring(0, op.length() - "/mobile".length());
        JsonObject in = Json.read(ex);
        JsonObject out;
        try {
            synchronized (Wallet.class) {
                out = answer(op, in);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = fail("66");
        }
        Json.send(ex, out);
    }

    /** One wallet call: op is the path between /pds/ and /mobile, in the request body. */
    public static JsonObject answer(String op, JsonObject in) {
        switch (op) {
            case "login": // log in, and log out (the app posts its logout to the same URL)
                return login(in);
            case "register":
                return register(in);
            case "getbalance":
                return balance(in);
            case "getpocket":
                return pocket(in);
            case "getprofile":
                return profile(in);
            case "profilepage":
                return updateProfile(in);
            case "changepassword":
                return changePin(in);
            case "forgotpassword":
                return forgotPin(in);
            case "validateuser":
                return validateUser(in);
            case "inquiryvatova":
                return inquiryVaToVa(in);
            case "transfervatova":
                return confirm(in, "FDTRFVAVA");
            case "inquiryevent":
                return inquiryEvent(in);
            case "transferevent":
                return confirm(in, "EVENTTRF");
            case "gethistory":
                return history(in);
            case "detailhistorybiller":
                return billReceipt(in);
            case "getbanklist":
                return bankList();
            case "peertopeer/getaccountname":
                return accountName(in);
            case "peertopeer/requestotp":
                return requestOtp(in);
            case "inquiryvatoba":
                return cashoutInquiry(in);
            case "transfervatoba": // cash-out confirm, and (as the app calls it) the P2P bank transfer confirm
            case "peertopeer/transferpost":
                return confirm(in, "CASHOUTP2P", "FDTRFVABA");
            default:
                return fail("66");
        }
    }

    // ---- envelope ----

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("failure", false);
        o.add("errors", new JsonArray());
        return o;
    }

    static JsonObject fail(String code) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("text", TEXT.getOrDefault(code, "Transaksi gagal"));
        e.addProperty("type", "ERROR");
        JsonObject o = new JsonObject();
        o.addProperty("failure", true);
        JsonArray errors = new JsonArray();
        errors.add(e);
        o.add("errors", errors);
        return o;
    }

    private static String money(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    /** The caller's account after the common checks, or null with the failure put in err[0]. */
    private static Wallet.Account caller(Wallet.Account a, JsonObject in, JsonObject[] err) {
        String issuer = str(in, "issuer");
        String code = !empty(issuer) && !Wallet.ISSUER.equals(issuer) ? "08" : Wallet.checkKey(a, str(in, "securityKey"));
        if (code == null && in.has("pocket") && !a.pocket.equals(str(in, "pocket"))) code = "92";
        if (code != null) err[0] = fail(code);
        return code == null ? a : null;
    }

    // ---- account ----

    private static JsonObject login(JsonObject in) {
        String account = str(in, "account");
        if (empty(account)) return fail("01");
        JsonObject[] err = new JsonObject[1];
        Wallet.Account a = caller(Wallet.account(account), in, err);
        if (a == null) {
            err[0].addProperty("account", account);
            return err[0];
        }
        if (!empty(str(in, "gcmId"))) a.gcmId = str(in, "gcmId");
        JsonObject o = ok();
        o.addProperty("account", account);
        return o;
    }

    private static JsonObject register(JsonObject in) {
        String phone = str(in, "phoneNumber"), pin = str(in, "password"), key = str(in, "securityKey");
        String issuer = str(in, "issuer");
        if (empty(phone)) return fail("01");
        if (!empty(issuer) && !Wallet.ISSUER.equals(issuer)) return fail("08");
        if (empty(pin)) return fail("04");
        if (!empty(key) && !key.equals(Wallet.securityKey(phone, pin))) return fail("07");
        Wallet.Account a = Wallet.create(phone, pin, str(in, "name"), str(in, "email"));
        if (a == null) return fail("21");
        if (!empty(str(in, "birthday"))) a.birthdate = str(in, "birthday");
        if (!empty(str(in, "gender"))) a.gender = str(in, "gender");
        a.gcmId = str(in, "gcmID");
        JsonObject o = ok();
        o.addProperty("account", phone);
        return o;
    }

    private static JsonObject balance(JsonObject in) {
        JsonObject[] err = new JsonObject[1];
        Wallet.Account a = caller(Wallet.account(str(in, "account")), in, err);
        if (a == null) return err[0];
        JsonObject o = ok();
        o.addProperty("account", a.phone);
        o.addProperty("balance", a.balance);
        o.addProperty("point", a.point);
        return o;
    }

    private static JsonObject pocket(JsonObject in) {
        JsonObject[] err = new JsonObject[1];
        Wallet.Account a = caller(Wallet.account(str(in, "account")), in, err);
        if (a == null) return err[0];
        JsonObject o = ok();
        o.addProperty("account", a.phone);
        JsonArray cards = new JsonArray();
        cards.add(a.pocket);
        o.add("cardNumbers", cards);
        return o;
    }

    /** The app's profile screen sends a device id as securityKey, so the profile calls go by the phone alone. */
    private static JsonObject profile(JsonObject in) {
        Wallet.Account a = Wallet.account(str(in, "account"));
        if (a == null) return fail("02");
        JsonObject o = ok();
        String birth = a.birthdate;
        try {
            birth = new SimpleDateFormat("MMM d, yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birth));
        } catch (ParseException ignored) {
            // kept as sent
        }
        o.addProperty("birthdate", birth);
        o.addProperty("email", a.email);
        o.addProperty("gender", a.gender);
        o.addProperty("idNumber", a.idNumber);
        o.addProperty("idType", a.idType);
        o.addProperty("memberStatus", a.memberStatus);
        o.addProperty("name", a.name);
        o.addProperty("phoneNumber", a.phone);
        o.addProperty("status", a.status);
        o.addProperty("statusDataKTP", a.statusDataKTP);
        o.addProperty("uploadFlag", a.uploadFlag);
        return o;
    }

    private static JsonObject updateProfile(JsonObject in) {
        Wallet.Account a = Wallet.account(str(in, "phoneNumber"));
        if (a == null) return fail("02");
        if (!empty(str(in, "name"))) a.name = str(in, "name");
        if (!empty(str(in, "email"))) a.email = str(in, "email");
        if (!empty(str(in, "birthdate"))) a.birthdate = str(in, "birthdate");
        if (!empty(str(in, "gender"))) a.gender = str(in, "gender");
        if (!empty(str(in, "idType"))) a.idType = str(in, "idType");
        if (!empty(str(in, "idNumber"))) a.idNumber = str(in, "idNumber");
        if (!empty(str(in, "fileIdCard"))) a.fileIdCard = str(in, "fileIdCard");
        if (!empty(str(in, "filePhoto"))) a.filePhoto = str(in, "filePhoto");
        if (!empty(str(in, "fileSignature"))) a.fileSignature = str(in, "fileSignature");
        if (a.fileIdCard != null && a.filePhoto != null && a.fileSignature != null && !a.uploadFlag) {
            a.uploadFlag = true;
            a.statusDataKTP = "SUB";
        }
        JsonObject o = ok();
        o.addProperty("name", a.name);
        return o;
    }

    private static JsonObject changePin(JsonObject in) {
        JsonObject[] err = new JsonObject[1];
        Wallet.Account a = caller(Wallet.account(str(in, "account")), in, err);
        if (a == null) return err[0];
        String pin = str(in, "newPassword");
        if (empty(pin)) return fail("04");
        Wallet.setPin(a.phone, pin);
        JsonObject o = ok();
        o.addProperty("account", a.phone);
        o.addProperty("newPassword", pin);
        return o;
    }

    /**
     * With newPassword: sets it, once the store has validated its forgot-PIN OTP for the phone. Without: makes a new
     * 6-digit PIN and sends it by SMS.
     */
    private static JsonObject forgotPin(JsonObject in) {
        String account = str(in, "account"), issuer = str(in, "issuer"), pin = str(in, "newPassword");
        Wallet.Account a = Wallet.account(account);
        if (a == null) return fail(empty(account) ? "01" : "02");
        if (!empty(issuer) && !Wallet.ISSUER.equals(issuer)) return fail("08");
        if (empty(pin)) {
            pin = Wallet.newOtp(a.phone);
        } else if (!Wallet.takePinReset(a.phone)) {
            return fail("07");
        }
        Wallet.setPin(a.phone, pin);
        JsonObject o = ok();
        o.addProperty("account", a.phone);
        return o;
    }

    /** Registered when an account holds the pocket of that phone; the account is echoed either way. */
    private static JsonObject validateUser(JsonObject in) {
        String account = str(in, "account");
        JsonObject o = empty(account) ? fail("01") : Wallet.accountByPocket(Wallet.pocketOf(account)) == null ? fail("02") : ok();
        o.addProperty("account", account);
        return o;
    }

    // ---- transfers ----

    /** Checks an amount the account pays: null or the code (41 not above 0, 42 not covered). */
    private static String payable(Wallet.Account a, double amount, double fee) {
        return amount <= 0 ? "41" : a.balance < amount + fee ? "42" : null;
    }

    private static JsonObject inquiryVaToVa(JsonObject in) {
        JsonObject[] err = new JsonObject[1];
        Wallet.Account a = caller(Wallet.account(str(in, "account")), in, err);
        if (a == null) return err[0];
        String trxId = str(in, "trxId"), dest = str(in, "destinationPocket");
        double amount = num(in, "amount");
        String code = empty(trxId) ? "57"
                : empty(dest) ? "14"
                : dest.length() < 16 ? "26"
                : !dest.startsWith(Wallet.ISSUER) ? "27"
                : !Wallet.isVaPocket(dest) ? "14"
                : dest.equals(a.pocket) ? "06"
                : payable(a, amount, 0);
        if (code != null) return fail(code);
        Wallet.Account to = Wallet.accountByPocket(dest);
        Wallet.Trx t = Wallet.pending("FDTRFVAVA", trxId, a.phone, dest, to == null ? "" : to.name, amount, 0, str(in, "description"));
        if (t == null) return fail("52");
        if (t.otp == null) Wallet.sendOtp(trxId);
        JsonObject o = ok();
        o.addProperty("name", t.destName);
        o.addProperty("trxId", trxId);
        return o;
    }

    private static JsonObject inquiryEvent(JsonObject in) {
        JsonObject[] err = new JsonObject[1];
        Wallet.Account a = caller(Wallet.account(str(in, "account")), in, err);
        if (a == null) return err[0];
        String trxId = str(in, "trxId"), phone = str(in, "destinationPhoneNumber");
        Wallet.Account to = empty(phone) ? null : Wallet.accountByPocket(Wallet.pocketOf(phone));
        double amount = num(in, "amount");
        String code = empty(trxId) ? "57"
                : !Wallet.EVENT_CODE.equals(str(in, "eventCode")) ? "87"
                : empty(phone) ? "05"
                : to == a ? "06"
                : payable(a, amount, 0);
        if (code != null) return fail(code);
        Wallet.Trx t = Wallet.pending("EVENTTRF", trxId, a.phone, Wallet.pocketOf(phone), to == null ? "" : to.name, amount, 0, str(in, "description"));
        if (t == null) return fail("52");
        if (t.otp == null) Wallet.sendOtp(trxId);
        JsonObject o = ok();
        o.addProperty("trxId", trxId);
        return o;
    }

    private static JsonObject cashoutInquiry(JsonObject in) {
        JsonObject[] err = new JsonObject[1];
        Wallet.Account a = caller(Wallet.account(str(in, "account")), in, err);
        if (a == null) return err[0];
        String trxId = str(in, "trxId"), bank = str(in, "destinationBankCode"), no = str(in, "destinationBankAccount");
        String name = Wallet.bankAccountName(bank, no);
        if (name == null) name = str(in, "destinationCustName");
        double amount = num(in, "amount");
        String code = empty(trxId) ? "57" : Wallet.bankName(bank) == null || empty(no) || empty(name) ? "05" : payable(a, amount, 0);
        if (code != null) return fail(code);
        Wallet.Trx t = Wallet.pending("FDTRFVABA", trxId, a.phone, no, name, amount, 0, str(in, "description"));
        if (t == null) return fail("52");
        t.bankCode = bank;
        t.bankName = Wallet.bankName(bank);
        if (t.otp == null) Wallet.sendOtp(trxId);
        JsonObject o = ok();
        o.addProperty("destinationCustName", name);
        o.addProperty("trxId", trxId);
        return o;
    }

    /** P2P to a bank account, step 1: looks the account name up and opens the transaction (its OTP comes on request). */
    private static JsonObject accountName(JsonObject in) {
        JsonObject[] err = new JsonObject[1];
        Wallet.Account a = Wallet.accountByPocket(str(in, "pocket"));
        if (a == null) return fail("92");
        if (caller(a, in, err) == null) return err[0];
        String trxId = str(in, "trxId"), bank = str(in, "destinationBankCode"), no = str(in, "destinationBankAccount");
        String name = Wallet.bankAccountName(bank, no);
        double amount = num(in, "amount");
        String code = empty(trxId) ? "57" : Wallet.bankName(bank) == null || name == null ? "05" : payable(a, amount, Wallet.BANK_FEE);
        if (code != null) return fail(code);
        // the history shows a bank transfer from its description, pocket#bank account#name
        Wallet.Trx t = Wallet.pending("CASHOUTP2P", trxId, a.phone, no, name, amount, Wallet.BANK_FEE, a.pocket + "#" + no + "#" + name);
        if (t == null) return fail("52");
        t.bankCode = bank;
        t.bankName = Wallet.bankName(bank);
        JsonObject o = ok();
        o.addProperty("destinationBankAccount", no);
        o.addProperty("destinationBankAccountName", name);
        o.addProperty("destinationBankName", t.bankName);
        o.addProperty("fee", money(t.fee));
        o.addProperty("pocket", a.pocket);
        o.addProperty("trxId", trxId);
        return o;
    }

    private static JsonObject requestOtp(JsonObject in) {
        JsonObject[] err = new JsonObject[1];
        Wallet.Account a = Wallet.accountByPocket(str(in, "pocket"));
        if (a == null) return fail("92");
        if (caller(a, in, err) == null) return err[0];
        String trxId = str(in, "trxId");
        Wallet.Trx t = Wallet.trx(trxId);
        if (empty(trxId)) return fail("57");
        if (t == null || !a.phone.equals(t.phone) || !"CASHOUTP2P".equals(t.type) || Wallet.sendOtp(trxId) == null) return fail("52");
        JsonObject o = ok();
        o.addProperty("trxId", trxId);
        return o;
    }

    /**
     * Confirms a pending transaction of one of the types with its OTP (the security key, when sent, must be the payer's).
     * Answers the fields of every confirm response: balance, pocket, refNum / refNo and the bank fields.
     */
    private static JsonObject confirm(JsonObject in, String... types) {
        String trxId = str(in, "trxId"), key = str(in, "securityKey"), issuer = str(in, "issuer");
        if (!empty(issuer) && !Wallet.ISSUER.equals(issuer)) return fail("08");
        if (empty(trxId)) return fail("57");
        Wallet.Trx t = Wallet.trx(trxId);
        if (t == null || !Arrays.asList(types).contains(t.type)) return fail("52");
        Wallet.Account a = Wallet.account(t.phone);
        String code = empty(key) ? null : Wallet.checkKey(a, key);
        if (code == null) code = Wallet.confirm(trxId, str(in, "otp"));
        if (code != null) return fail(code);
        JsonObject o = ok();
        o.addProperty("trxId", trxId);
        o.addProperty("balance", money(a.balance));
        o.addProperty("pocket", a.pocket);
        o.addProperty("refNum", t.refNumber);
        o.addProperty("refNo", t.refNumber);
        o.addProperty("destinationBankName", t.bankName);
        o.addProperty("destinationAccountName", t.destName);
        o.addProperty("destinationBankAccount", t.destAccount);
        return o;
    }

    // ---- history, receipts, banks ----

    /** Rows of the pocket, newest first: those between dateFrom and dateTo when given, else the last 10. */
    private static JsonObject history(JsonObject in) {
        JsonObject[] err = new JsonObject[1];
        Wallet.Account a = caller(Wallet.account(str(in, "account")), in, err);
        if (a == null) return err[0];
        Long from = time(str(in, "dateFrom")), to = time(str(in, "dateTo"));
        String type = str(in, "trxType");
        JsonArray list = new JsonArray();
        List<Wallet.Trx> rows = Wallet.history(a.pocket);
        for (Wallet.Trx t : rows) {
            if ((from != null && t.time < from) || (to != null && t.time > to) || (!empty(type) && !type.equals(t.type))) continue;
            if (from == null && to == null && list.size() == 10) break;
            list.add(t.toJson());
        }
        JsonObject o = ok();
        o.add("trxList", list);
        return o;
    }

    /** The app's history dates: "MMM dd, yyyy HH:mm:ss a" in Locale.US (24-hour with a marker). */
    private static Long time(String s) {
        try {
            return empty(s) ? null : new SimpleDateFormat("MMM dd, yyyy HH:mm:ss a", Locale.US).parse(s).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private static JsonObject billReceipt(JsonObject in) {
        JsonObject[] err = new JsonObject[1];
        Wallet.Account a = Wallet.accountByPocket(str(in, "pocket"));
        if (a == null) return fail("92");
        if (caller(a, in, err) == null) return err[0];
        String trxId = str(in, "trxId");
        if (empty(trxId)) return fail("57");
        Wallet.Trx t = Wallet.trx(trxId);
        if (t == null || t.receipt == null || !a.pocket.equals(t.sourceAccount)) return fail("52");
        JsonObject o = ok();
        for (Map.Entry<String, com.google.gson.JsonElement> e : t.receipt.entrySet()) o.add(e.getKey(), e.getValue());
        o.addProperty("failure", false);
        return o;
    }

    private static JsonObject bankList() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> b : Wallet.banks().entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("bankCode", b.getKey());
            o.addProperty("bankName", b.getValue());
            list.add(o);
        }
        JsonObject o = ok();
        o.add("bankList", list);
        return o;
    }
}
