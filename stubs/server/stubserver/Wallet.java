package stubserver;

import com.google.common.hash.Hashing;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the ledger of the wallet core ("Jeruk", https://pay.wallet.example:8781/jatis.va.main/pds/): one
 * in-memory state of wallet accounts (phone, PIN, profile, KYC, wrong-key lock), their VA pockets and balances, pending
 * and finished transactions (which are also the history rows) and the SMS each phone received. Shared by the wallet
 * server (WalletApi) and the store server (Store*). Every method locks this class; code that reads and then changes
 * several things at once can hold {@code synchronized (Wallet.class)} itself.
 */
public final class Wallet {
    public static final String ISSUER = "821200";
    /** The store's collection pocket: store-order payments go here. */
    public static final String STORE_POCKET = "8212000000000000";
    /** The event code of "kirim amplop" (the app always sends it). */
    public static final String EVENT_CODE = "111222";
    /** Consecutive wrong security keys that lock an account (the app warns from the 4th wrong key on). */
    public static final int MAX_WRONG_KEYS = 5;
    /** Fee of a transfer to a bank account (P2P). */
    public static final double BANK_FEE = 6500;

    /** A wallet account, keyed by the phone number as the app sends it. Fields are read and set under the class lock. */
    public static class Account {
        public final String phone;
        public final String pocket;
        public String pin;
        public String name = "";
        public String email = "";
        /** yyyy-MM-dd as the app sends it; 1901-01-01 = not set. */
        public String birthdate = "1901-01-01";
        public String gender = "M";
        public String idType = "KTP";
        public String idNumber = "";
        /** KYC: ACT until the back office upgrades the account to UPG. */
        public String memberStatus = "ACT";
        public String status = "ACT";
        public String statusDataKTP = "";
        public boolean uploadFlag;
        public String fileIdCard, filePhoto, fileSignature;
        public String gcmId;
        public double balance, point;
        public int wrongKeys;
        public boolean locked;

        Account(String phone, String pin) {
            this.phone = phone;
            this.pocket = pocketOf(phone);
            this.pin = pin;
        }

        /** The key the app computes from phone and PIN (security/SecurityKey). */
        public String securityKey() {
            return Wallet.securityKey(phone, pin);
        }
    }

    /**
     * A transaction: pending (PND) after an inquiry, APP once confirmed. Money moves only on confirm (or at once for
     * {@link #book}). {@code phone} is the paying account; {@code destAccount} is a VA pocket or a bank account number.
     */
    public static class Trx {
        public String trxId, type, status = "PND", phone;
        public String sourceAccount = "", sourceName = "", destAccount = "", destName = "";
        public String bankCode = "", bankName = "", description = "", refNumber = "";
        public String otp;
        public double amount, fee;
        public long time = System.currentTimeMillis();
        public boolean printed;
        /** FIF receipt (shape of the biller payment response) served by detailhistorybiller; set by the store. */
        public JsonObject receipt;

        /** The history row (beans/jeruk/Transaction). */
        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("transactionType", type);
            o.addProperty("status", status);
            o.addProperty("enteredAmount", amount);
            o.addProperty("accountedAmount", amount + fee);
            o.addProperty("feeAmount", fee);
            o.addProperty("refNumber", refNumber);
            o.addProperty("transactionNumber", trxId);
            o.addProperty("transactionTimeStamp", new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.US).format(new Date(time)));
            o.addProperty("description", description);
            o.addProperty("sourceAccount", sourceAccount);
            o.addProperty("sourceName", sourceName);
            o.addProperty("destAccount", destAccount);
            o.addProperty("destName", destName);
            o.addProperty("isPrinted", printed);
            return o;
        }
    }

    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Money sent to VA pockets that no account holds yet; moved into the account when that phone registers. */
    private static final Map<String, Double> parked = new HashMap<>();
    private static final Map<String, Trx> trxs = new LinkedHashMap<>();
    private static final Map<String, String> sms = new HashMap<>();
    private static final Set<String> pinResets = new HashSet<>();
    private static final Map<String, String> banks = new LinkedHashMap<>();
    private static final Map<String, String> bankAccounts = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static long refSeq;

    static {
        reset();
    }

    private Wallet() {}

    /** Forgets everything and puts back the bank list and the known bank accounts. */
    public static synchronized void reset() {
        accounts.clear();
        parked.clear();
        trxs.clear();
        sms.clear();
        pinResets.clear();
        banks.clear();
        bankAccounts.clear();
        banks.put("002", "BANK BRI");
        banks.put("008", "BANK MANDIRI");
        banks.put("009", "BANK BNI");
        banks.put("013", "BANK PERMATA");
        banks.put("014", "BANK BCA");
        banks.put("022", "BANK CIMB NIAGA");
        addBankAccount("014", "1234567890", "BUDI SANTOSO");
        addBankAccount("008", "1370012345678", "SITI RAHAYU");
    }

    // ---- accounts ----

    /** H(phone + PIN) as the app computes it: SHA-256 over the text in the platform charset, lower-case hex. */
    public static String securityKey(String phone, String pin) {
        return Hashing.sha256().hashString(phone + pin, Charset.defaultCharset()).toString();
    }

    /** The 16-digit VA pocket of a phone: 821200 + its last 10 digits. */
    public static String pocketOf(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        d = d.length() >= 10 ? d.substring(d.length() - 10) : String.format("%10s", d).replace(' ', '0');
        return ISSUER + d;
    }

    public static boolean isVaPocket(String pocket) {
        return pocket != null && pocket.matches(ISSUER + "\\d{10}");
    }

    public static synchronized Account account(String phone) {
        return phone == null ? null : accounts.get(phone);
    }

    public static synchronized Account accountByPocket(String pocket) {
        for (Account a : accounts.values()) {
            if (a.pocket.equals(pocket)) return a;
        }
        return null;
    }

    /** Opens an account; null when the phone (or its pocket) is taken. Money parked on its pocket moves in. */
    public static synchronized Account create(String phone, String pin, String name, String email) {
        if (Json.empty(phone) || accounts.containsKey(phone) || accountByPocket(pocketOf(phone)) != null) return null;
        Account a = new Account(phone, pin);
        if (name != null) a.name = name;
        if (email != null) a.email = email;
        Double p = parked.remove(a.pocket);
        if (p != null) a.balance = p;
        accounts.put(phone, a);
        return a;
    }

    /** Sets a new PIN (so a new security key) and clears the wrong-key counter and the lock. False: no such account. */
    public static synchronized boolean setPin(String phone, String pin) {
        Account a = account(phone);
        if (a == null) return false;
        a.pin = pin;
        a.wrongKeys = 0;
        a.locked = false;
        return true;
    }

    /** The store calls this once its forgot-PIN OTP is validated: the next Jeruk forgot-PIN call for the phone may set a PIN. */
    public static synchronized void allowPinReset(String phone) {
        pinResets.add(phone);
    }

    static synchronized boolean takePinReset(String phone) {
        return pinResets.remove(phone);
    }

    /** The back office verified the KYC data: member status and status become UPG. */
    public static synchronized void upgrade(String phone) {
        Account a = account(phone);
        if (a == null) return;
        a.memberStatus = "UPG";
        a.status = "UPG";
        a.statusDataKTP = "APP";
    }

    /**
     * Checks a presented security key: null when it matches (the wrong-key counter restarts), else the Jeruk code:
     * 02 no account, 25 locked (also for the wrong key that reaches MAX_WRONG_KEYS), 07 wrong key.
     */
    public static synchronized String checkKey(Account a, String key) {
        if (a == null) return "02";
        if (a.locked) return "25";
        if (a.securityKey().equals(key)) {
            a.wrongKeys = 0;
            return null;
        }
        if (++a.wrongKeys >= MAX_WRONG_KEYS) {
            a.locked = true;
            return "25";
        }
        return "07";
    }

    // ---- money ----

    public static synchronized double balance(String pocket) {
        Account a = accountByPocket(pocket);
        return a != null ? a.balance : parked.getOrDefault(pocket, 0.0);
    }

    /** Adds money to an account's pocket, or parks it on a VA pocket nobody holds yet. False for other pockets or amount <= 0. */
    public static synchronized boolean credit(String pocket, double amount) {
        if (amount <= 0) return false;
        Account a = accountByPocket(pocket);
        if (a != null) {
            a.balance += amount;
        } else if (isVaPocket(pocket)) {
            parked.merge(pocket, amount, Double::sum);
        } else {
            return false;
        }
        return true;
    }

    /** Takes money from a pocket; false when amount <= 0 or the pocket does not hold that much. */
    public static synchronized boolean debit(String pocket, double amount) {
        if (amount <= 0 || balance(pocket) < amount) return false;
        Account a = accountByPocket(pocket);
        if (a != null) {
            a.balance -= amount;
        } else {
            parked.merge(pocket, -amount, Double::sum);
        }
        return true;
    }

    // ---- SMS and OTP ----

    /** Records an SMS to a phone; the text is what the app's SMS reader would fill in (just the code). */
    public static synchronized void sms(String phone, String text) {
        sms.put(phone, text);
    }

    /** A fresh 6-digit code, sent by SMS to the phone. */
    public static synchronized String newOtp(String phone) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        sms(phone, otp);
        return otp;
    }

    /** The last code sent by SMS to the phone (an OTP, or a PIN made by a forgot-PIN call without a new PIN); null if none. */
    public static synchronized String lastOtp(String phone) {
        return sms.get(phone);
    }

    // ---- transactions ----

    public static synchronized Trx trx(String trxId) {
        return trxId == null ? null : trxs.get(trxId);
    }

    /**
     * A pending (PND) transaction from the phone's pocket to destAccount (a VA pocket, or a bank account number for
     * bank transfers). The same trxId from the same phone returns the existing transaction (a resent inquiry); null
     * when the trxId is empty or another phone's, or the phone has no account.
     */
    public static synchronized Trx pending(String type, String trxId, String phone, String destAccount, String destName,
                                           double amount, double fee, String description) {
        Account a = account(phone);
        Trx t = trx(trxId);
        if (t != null) return t.phone != null && t.phone.equals(phone) ? t : null;
        if (a == null || Json.empty(trxId)) return null;
        t = new Trx();
        t.trxId = trxId;
        t.type = type;
        t.phone = phone;
        t.sourceAccount = a.pocket;
        t.sourceName = a.name;
        t.destAccount = destAccount == null ? "" : destAccount;
        t.destName = destName == null ? "" : destName;
        t.amount = amount;
        t.fee = fee;
        t.description = description == null ? "" : description;
        trxs.put(trxId, t);
        return t;
    }

    /** Sends (or resends) a new OTP of a pending transaction to its phone; returns it, null when not pending. */
    public static synchronized String sendOtp(String trxId) {
        Trx t = trx(trxId);
        if (t == null || !"PND".equals(t.status)) return null;
        t.otp = newOtp(t.phone);
        return t.otp;
    }

    /**
     * Confirms a pending transaction with its OTP and moves the money exactly once (amount + fee from the source,
     * amount to a VA destination; a bank destination is outside). Null on success, also for a repeated confirm of a
     * done one; else the Jeruk code: 57 empty trxId, 52 unknown or not pending, 59 wrong OTP, 25 locked, 42 balance
     * too low.
     */
    public static synchronized String confirm(String trxId, String otp) {
        if (Json.empty(trxId)) return "57";
        Trx t = trx(trxId);
        if (t == null) return "52";
        if ("APP".equals(t.status)) return null;
        if (!"PND".equals(t.status)) return "52";
        if (t.otp == null || !t.otp.equals(otp == null ? null : otp.trim())) return "59";
        Account a = account(t.phone);
        if (a != null && a.locked) return "25";
        if (!debit(t.sourceAccount, t.amount + t.fee)) return "42";
        if (isVaPocket(t.destAccount)) credit(t.destAccount, t.amount);
        finish(t);
        return null;
    }

    /**
     * A transaction done at once, without OTP: amount from sourcePocket (null: money from outside, e.g. a top-up or a
     * cashback) to destPocket (null or not a VA pocket: money leaves the wallet). Null when the source cannot pay or
     * the trxId is used.
     */
    public static synchronized Trx book(String type, String trxId, String sourcePocket, String destPocket, double amount,
                                        String description) {
        if (Json.empty(trxId) || trxs.containsKey(trxId) || amount <= 0) return null;
        if (sourcePocket != null && !debit(sourcePocket, amount)) return null;
        if (isVaPocket(destPocket)) credit(destPocket, amount);
        Account src = accountByPocket(sourcePocket), dst = accountByPocket(destPocket);
        Trx t = new Trx();
        t.trxId = trxId;
        t.type = type;
        t.phone = src != null ? src.phone : dst != null ? dst.phone : null;
        t.sourceAccount = sourcePocket == null ? "" : sourcePocket;
        t.sourceName = src != null ? src.name : "";
        t.destAccount = destPocket == null ? "" : destPocket;
        t.destName = dst != null ? dst.name : "";
        t.amount = amount;
        t.description = description == null ? "" : description;
        trxs.put(trxId, t);
        finish(t);
        return t;
    }

    private static void finish(Trx t) {
        t.status = "APP";
        t.time = System.currentTimeMillis();
        t.refNumber = String.format("%012d", ++refSeq);
    }

    /** The transactions of a pocket, newest first: those it pays (pending ones too) and those it received. */
    public static synchronized List<Trx> history(String pocket) {
        List<Trx> list = new ArrayList<>();
        for (Trx t : trxs.values()) {
            if (t.sourceAccount.equals(pocket) || (t.destAccount.equals(pocket) && !"PND".equals(t.status))) list.add(0, t);
        }
        list.sort((x, y) -> Long.compare(y.time, x.time));
        return list;
    }

    // ---- banks ----

    /** Bank code to bank name. */
    public static synchronized Map<String, String> banks() {
        return new LinkedHashMap<>(banks);
    }

    public static synchronized String bankName(String bankCode) {
        return bankCode == null ? null : banks.get(bankCode);
    }

    /** A bank account the account-name inquiry knows. */
    public static synchronized void addBankAccount(String bankCode, String accountNo, String name) {
        bankAccounts.put(bankCode + ":" + accountNo, name);
    }

    public static synchronized String bankAccountName(String bankCode, String accountNo) {
        return bankAccounts.get(bankCode + ":" + accountNo);
    }
}
