package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Json.empty;
import static stubserver.Json.num;
import static stubserver.Json.str;
import static stubserver.Store.mc;
import static stubserver.Store.st;
import static stubserver.Store.text;

/**
 * Stands in for the store's biller service (https://www.store.example/biller/... and paymentaux/fifar/...): FIF
 * instalment contracts (check, inquiry with OTP, payment through a wallet BILL transaction, receipts), their account
 * receivable (AR) header and detail, and the biller favourites of each VA. Part of the store servers (see Store).
 */
public final class StoreBiller {
    /** A FIF financing contract: instalments 1..tenor due monthly, the first {@code paid} of them paid. platform C or S (syariah). */
    public static class Contract {
        public String contractNo, custNo, name, address, platform, object;
        public double installment, penalty, collFee;
        public int tenor, paid;
        public LocalDate firstDue;
        /** Pay dates (yyyy-MM-dd) of the instalments paid through the app, by instalment number. */
        public final Map<Integer, String> paidOn = new HashMap<>();

        LocalDate due(int n) {
            return firstDue.plusMonths(n - 1);
        }

        /** 14 unknown contract, 17 nothing left to pay, 22 the last instalment, else 00. */
        String code() {
            return paid >= tenor ? "17" : paid == tenor - 1 ? "22" : "00";
        }

        double bill() {
            return installment + penalty + collFee;
        }
    }

    static final Map<String, Contract> contracts = new LinkedHashMap<>();
    /** Biller transaction id (from a check) to {contractNo, paying phone, customer phone}. */
    static final Map<String, String[]> checks = new HashMap<>();
    /** Favourites per "vaNumber|band|segment". */
    static final Map<String, List<JsonObject>> favorites = new HashMap<>();
    static int seq;

    private StoreBiller() {}

    static void reset() {
        contracts.clear();
        checks.clear();
        favorites.clear();
        seq = 0;
        addContract("801000000001", "C0001", "ANDI WIJAYA", "K", 850000, 24, 5);
        addContract("801000000002", "C0002", "RINA MARLINA", "S", 620000, 12, 3).penalty = 25000;
        addContract("801000000003", "C0002", "RINA MARLINA", "K", 400000, 12, 11);
        addContract("801000000004", "C0003", "DEDI KURNIAWAN", "K", 500000, 6, 6);
    }

    /** A contract whose next instalment (paid + 1) falls due in 5 days. */
    public static Contract addContract(String contractNo, String custNo, String name, String platform, double installment, int tenor, int paid) {
        synchronized (Wallet.class) {
            Contract c = new Contract();
            c.contractNo = contractNo;
            c.custNo = custNo;
            c.name = name;
            c.address = "Jl. Melati No. " + (contracts.size() + 1) + ", Jakarta";
            c.platform = platform;
            c.object = "HONDA BEAT";
            c.installment = installment;
            c.collFee = 5000;
            c.tenor = tenor;
            c.paid = paid;
            c.firstDue = LocalDate.now().plusDays(5).minusMonths(paid);
            contracts.put(contractNo, c);
            return c;
        }
    }

    static JsonObject handle(String path, JsonObject b, HttpExchange ex) {
        switch (path) {
            case "/biller/check":
                return check(b);
            case "/biller/inquiry":
                return inquiry(b);
            case "/biller/payment":
                return pay(b);
            case "/biller/sendFifReceipt": {
                Wallet.Trx t = Wallet.trx(str(b, "trxId"));
                String to = empty(str(b, "custEmail")) ? str(b, "custPhoneNo") : str(b, "custEmail");
                if (t == null || t.receipt == null) return mc("52", text("52"));
                if (empty(to)) return mc("01", "Email atau nomor handphone tujuan kosong");
                Store.outbox.put(to, "Struk pembayaran FIF " + t.description + " Rp " + (long) t.amount + " ref " + t.refNumber);
                return mc("00", "Struk telah dikirim ke " + to);
            }
            case "/biller/favorite/save":
            case "/biller/favorite/remove":
            case "/biller/favorite/read":
                return favorite(path.substring(path.lastIndexOf('/') + 1), b);
            case "/paymentaux/fifar/getARHeader": {
                JsonObject r = st(1, "Sukses");
                JsonArray syariah = new JsonArray(), conventional = new JsonArray();
                boolean byCust = "0".equals(str(b, "fieldType")) || "CUSTNO".equals(str(b, "fieldType"));
                for (Contract c : contracts.values()) {
                    if (!(byCust ? c.custNo : c.contractNo).equals(str(b, "value"))) continue;
                    JsonObject d = ar(c);
                    d.add("mobileArInfoDtl", row(c, Math.min(c.paid + 1, c.tenor)));
                    d.addProperty("mobileArInfoDetail", "");
                    ("S".equals(c.platform) ? syariah : conventional).add(d);
                }
                if (syariah.size() + conventional.size() == 0) return st(0, "Data kontrak tidak ditemukan");
                r.add("syariah", syariah);
                r.add("conventional", conventional);
                return r;
            }
            case "/paymentaux/fifar/getARDetail": {
                Contract c = contracts.get(str(b, "contractNo"));
                if (c == null) return st(0, "Data kontrak tidak ditemukan");
                JsonObject r = ar(c);
                JsonArray rows = new JsonArray();
                for (int i = 1; i <= c.tenor; i++) rows.add(row(c, i));
                r.addProperty("mobileArInfoDtl", "");
                r.add("mobileArInfoDetail", rows);
                r.addProperty("responseStatus", 1);
                r.addProperty("responseMessage", "Sukses");
                return r;
            }
            default:
                return null;
        }
    }

    /** The v* fields of a contract's next instalment, shared by the check and the payment answers. */
    static JsonObject bill(Contract c, JsonObject o) {
        boolean s = "S".equals(c.platform);
        int n = Math.min(c.paid + 1, c.tenor);
        String[] f = {"vnama", c.name, "valamat", c.address, "vjenis_pelanggan", "PERORANGAN", "vkode_cabang", "10101",
                "vno_tagihan", String.valueOf(n), "vjatuh_tempo", c.due(n) + " 00:00:00",
                "vpokok_hutang", num0(c.installment * (c.tenor - c.paid)), "vbunga", "0", "vtagihan", num0(c.bill()),
                "vrespon_code", c.code(), "vdenda_tawidh", num0(c.penalty), "vbtagih", s ? "0" : num0(c.collFee),
                "vtazir", s ? num0(c.collFee) : "0", "vplatform", c.platform, "vinstall_amt", num0(c.installment),
                "vbranch_name", "JAKARTA PUSAT", "vcompany_code", "FIF", "vcompany_name", "FIF GROUP", "vtop", String.valueOf(c.tenor),
                "vouts_denda_tawidh", "0", "vouts_btagih", "0", "vouts_tazir", "0",
                "vheader", "Pembayaran Angsuran " + (s ? "FIF Syariah" : "FIF"), "vfooter", "Terima kasih",
                "vLBLccontract", "No. Kontrak", "vLBLnama", "Nama", "vLBLno_tagihan", "Angsuran Ke", "vLBLjatuh_tempo", "Jatuh Tempo",
                "vLBLtagihan", "Total Bayar", "vLBLinstall_amt", "Angsuran", "vLBLtop", "Tenor",
                "vLBLdenda_tawidh", s ? "Ta'widh" : "Denda", "vLBLtagih", "Biaya Tagih", "vLBLtazir", "Ta'zir",
                "vLBLouts_denda_tawidh", s ? "Sisa Ta'widh" : "Sisa Denda", "vLBLouts_btagih", "Sisa Biaya Tagih", "vLBLouts_tazir", "Sisa Ta'zir"};
        for (int i = 0; i < f.length; i += 2) o.addProperty(f[i], f[i + 1]);
        return o;
    }

    static String num0(double d) {
        return String.valueOf((long) d);
    }

    /** Payments of FIF bills the phone finished today (the app sends a user past 3 elsewhere: code 1021). */
    static int paidToday(String phone) {
        int n = 0;
        for (Wallet.Trx t : Wallet.history(Wallet.pocketOf(phone)))
            if ("BILL".equals(t.type) && "APP".equals(t.status) && Store.fmt("yyyyMMdd", t.time).equals(Store.fmt("yyyyMMdd", System.currentTimeMillis()))) n++;
        return n;
    }

    /** Step 1: checks the PIN and the contract; answers the bill with a new biller trxId (pocket.BILL01.time) the next steps use. */
    static JsonObject check(JsonObject b) {
        String phone = str(b, "phoneNo"), err = Store.keyError(phone, str(b, "securityKey"));
        if (err != null) return mc(err, text(err));
        Contract c = contracts.get(str(b, "contractNo"));
        JsonObject r = mc("00", "Sukses");
        if (c == null) {
            r.addProperty("vrespon_code", "14");
            return r;
        }
        String trxId = Wallet.pocketOf(phone) + ".BILL01." + Store.fmt("yyyyMMddHHmmss", System.currentTimeMillis()) + (++seq);
        String cust = empty(str(b, "custPhoneNo")) ? phone : str(b, "custPhoneNo");
        checks.put(trxId, new String[] {c.contractNo, phone, cust});
        bill(c, r);
        r.addProperty("vca_code", "CA" + c.contractNo.substring(c.contractNo.length() - 4));
        r.addProperty("vcontract_no", c.contractNo);
        r.addProperty("trxId", trxId);
        r.addProperty("custPhoneNo", cust);
        r.addProperty("cashback", 0.0);
        r.addProperty("adminFee", 0.0);
        r.addProperty("agentFee", 0.0);
        return r;
    }

    /** Step 2: opens the wallet BILL transaction for the bill and sends its OTP to the paying phone. */
    static JsonObject inquiry(JsonObject b) {
        String trxId = str(b, "trxId");
        String[] k = checks.get(trxId);
        Contract c = k == null ? null : contracts.get(k[0]);
        if (c == null || !c.contractNo.equals(str(b, "contractNo"))) return mc("52", text("52"));
        JsonObject r;
        if (!c.code().equals("00") && !c.code().equals("22")) {
            r = mc("00", "Sukses");
            r.addProperty("code", c.code());
        } else if (paidToday(k[1]) >= 3) {
            r = mc("1021", text("1021"));
        } else {
            Wallet.Trx t = Wallet.pending("BILL", trxId, k[1], c.contractNo, c.name, c.bill(), 0, c.contractNo);
            if (t == null || Wallet.sendOtp(trxId) == null) return mc("52", text("52"));
            r = mc("00", "Sukses");
            r.addProperty("text", "Kode OTP telah dikirim ke " + k[1]);
        }
        r.addProperty("custPhoneNo", k[2]);
        r.addProperty("trxID", trxId);
        return r;
    }

    /** Step 3: finishes the wallet transaction with its OTP, marks the instalment paid and keeps the receipt on the transaction. */
    static JsonObject pay(JsonObject b) {
        String trxId = str(b, "trxId");
        String[] k = checks.get(trxId);
        Contract c = k == null ? null : contracts.get(k[0]);
        Wallet.Trx t = Wallet.trx(trxId);
        if (c == null || t == null || !c.contractNo.equals(str(b, "contractNo"))) return mc("52", text("52"));
        if (t.receipt != null) return t.receipt;
        String err = Store.keyError(k[1], str(b, "securityKey"));
        if (err == null && paidToday(k[1]) >= 3) err = "1021";
        if (err == null) err = Wallet.confirm(trxId, str(b, "otp"));
        if (err != null) return mc(err, text(err));
        JsonObject r = bill(c, mc("00", "Pembayaran berhasil"));
        r.addProperty("vrespon_code", "00");
        r.addProperty("vccontract", c.contractNo);
        r.addProperty("vid_reg_fif", "REG" + t.refNumber);
        r.addProperty("vmessage_fif", "Pembayaran angsuran ke-" + (c.paid + 1) + " diterima");
        r.addProperty("refNum", t.refNumber);
        r.addProperty("custPhoneNo", k[2]);
        c.paid++;
        c.penalty = 0;
        c.paidOn.put(c.paid, LocalDate.now().toString());
        t.receipt = r;
        return r;
    }

    /** The AR header/detail strings of a contract. */
    static JsonObject ar(Contract c) {
        boolean s = "S".equals(c.platform), done = c.paid >= c.tenor;
        int overdue = 0;
        for (int i = c.paid + 1; i <= c.tenor; i++) if (c.due(i).isBefore(LocalDate.now())) overdue++;
        String next = done ? "" : c.due(c.paid + 1).toString();
        String[] f = {"outStandingPokok", num0(c.installment * (c.tenor - c.paid)), "applicationNo", "APP" + c.contractNo,
                "totalHarusDibayar", done ? "0" : num0(c.bill()), "angsuranOverDue", String.valueOf(overdue), "angsuranDueDate", next,
                "dendaHarusDibayar", num0(c.penalty), "collFeeHarusDibayar", done ? "0" : num0(c.collFee),
                "takwid", s ? num0(c.penalty) : "0", "takzir", s && !done ? num0(c.collFee) : "0", "jatuhTempoBerikutnya", next,
                "platform", c.platform, "seqNo", "1", "contractNo", c.contractNo, "custNo", c.custNo, "custName", c.name,
                "bussUnit", "MOTOR", "coyId", "FIF", "objDesc", c.object, "objPrice", num0(c.installment * c.tenor * 0.8),
                "dp", num0(c.installment * 2), "top", String.valueOf(c.tenor), "tglPerjanjian", c.firstDue.minusMonths(1).toString(),
                "qty", "1", "message_", ""};
        JsonObject o = new JsonObject();
        for (int i = 0; i < f.length; i += 2) o.addProperty(f[i], f[i + 1]);
        return o;
    }

    /** An instalment row of the AR (paid ones show what was paid). */
    static JsonObject row(Contract c, int n) {
        boolean paid = n <= c.paid, next = n == c.paid + 1;
        String[] f = {"tglJatuhTempo", c.due(n).toString(), "angsuran", num0(c.installment), "denda", next ? num0(c.penalty) : "0",
                "collFee", num0(c.collFee), "angsuranDiBayar", paid ? num0(c.installment) : "0", "dendaDiBayar", "0",
                "collFeeDiBayar", paid ? num0(c.collFee) : "0", "paidMethod", paid ? (c.paidOn.containsKey(n) ? "MPAY" : "KASIR") : "",
                "tglBayar", paid ? c.paidOn.getOrDefault(n, c.due(n).toString()) : "", "instNo", String.valueOf(n), "message_", ""};
        JsonObject o = new JsonObject();
        for (int i = 0; i < f.length; i += 2) o.addProperty(f[i], f[i + 1]);
        return o;
    }

    /** Favourites of a VA per band and segment: save (new accounts get an id, known ones a new name), remove (by id), read (search, pages). */
    static JsonObject favorite(String op, JsonObject b) {
        if (empty(str(b, "vaNumber")) || empty(str(b, "band")) && op.equals("save")) return st(0, "Nomor VA dan jenis favorit wajib diisi");
        // Without a band, read and remove reach the VA's favourites of every band in the segment.
        List<List<JsonObject>> lists = new ArrayList<>();
        if (!empty(str(b, "band"))) lists.add(favorites.computeIfAbsent(str(b, "vaNumber") + "|" + str(b, "band") + "|" + str(b, "segment"), x -> new ArrayList<>()));
        else for (Map.Entry<String, List<JsonObject>> e : favorites.entrySet())
            if (e.getKey().startsWith(str(b, "vaNumber") + "|") && e.getKey().endsWith("|" + str(b, "segment"))) lists.add(e.getValue());
        List<JsonObject> list = lists.size() == 1 ? lists.get(0) : new ArrayList<>();
        if (lists.size() != 1) for (List<JsonObject> l : lists) list.addAll(l);
        JsonArray data = new JsonArray(), in = b.has("data") && b.get("data").isJsonArray() ? b.getAsJsonArray("data") : new JsonArray();
        if (op.equals("read")) {
            int limit = b.has("limit") ? Math.max(1, (int) num(b, "limit")) : 20, page = Math.max(1, (int) num(b, "page"));
            String q = str(b, "search") == null ? "" : str(b, "search").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject f : list) if ((str(f, "account") + " " + str(f, "name")).toLowerCase().contains(q)) found.add(f);
            for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) data.add(found.get(i));
        }
        for (JsonElement e : in) {
            JsonObject item = e.getAsJsonObject(), f = null;
            for (JsonObject x : list) if (op.equals("save") ? str(x, "account").equals(str(item, "account")) : num(x, "id") == num(item, "id")) f = x;
            if (op.equals("remove") && f != null) for (List<JsonObject> l : lists) l.remove(f);
            if (op.equals("save") && !empty(str(item, "account"))) {
                if (f == null) {
                    list.add(f = new JsonObject());
                    f.addProperty("id", ++seq);
                    f.addProperty("account", str(item, "account"));
                    f.addProperty("band", (int) num(b, "band"));
                    f.addProperty("status", 1);
                }
                f.addProperty("name", str(item, "name"));
            }
            if (f != null) data.add(f);
        }
        JsonObject r = st(1, "Sukses");
        for (String key : new String[] {"vaNumber", "band", "segment", "search"}) r.addProperty(key, str(b, key));
        r.addProperty("limit", b.has("limit") ? (int) num(b, "limit") : 20);
        r.addProperty("page", b.has("page") ? (int) num(b, "page") : 1);
        r.add("data", data);
        return r;
    }
}
