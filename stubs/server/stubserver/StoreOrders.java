package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static stubserver.Json.num;
import static stubserver.Json.str;
import static stubserver.Store.mc;
import static stubserver.Store.st;
import static stubserver.Store.text;

/**
 * Stands in for the store's order back end (part of the store servers, see Store): marketplace orders paid through
 * the wallet (rest-api/mpay/..., rest-api/integration/paymentConfirmation/...), a warung's delayed ("bayar tempo") and
 * cash-on-delivery bills (paymentaux/delaypayment/..., and the micro service's paymentaux/billingservice/...) and
 * warung QR orders (paymentaux/paybyqr/...). Money moves through Wallet: an inquiry opens a pending wallet
 * transaction to the store pocket and sends its OTP; the confirm finishes it with the OTP and books the payment on
 * the order, once.
 */
public final class StoreOrders {
    /** An order of a buyer. method: FULL (paid at once), BAYAR_TEMPO (a first instalment, then the rest) or COD. */
    public static class Order {
        public long orderId, orderNumber, date = System.currentTimeMillis();
        public String phone, customerName, method;
        public double total, first, paid;
        /** {productName, quantity} rows; payments: {isFirstPayment, type 0, paymentAmount, paymentTime}. */
        public final JsonArray items = new JsonArray(), payments = new JsonArray();

        public double outstanding() {
            return total - paid;
        }

        /** What the next payment must be: the first instalment while nothing is paid, else the rest. */
        public double due() {
            return paid == 0 && first > 0 ? first : outstanding();
        }
    }

    /** An order a warung shows as a QR code (its text is the transactionIdMerchant, WRNG...). */
    public static class WarungOrder {
        public String id, merchantPhone, storeName, description, orderNumber, mpayTrxId, paidBy;
        public int merchantId, total;
        public long created = System.currentTimeMillis(), paidAt;
    }

    static final Map<Long, Order> orders = new LinkedHashMap<>();
    static final Map<String, WarungOrder> warungOrders = new LinkedHashMap<>();
    /** Wallet transaction id to the order it pays; a transaction is booked on its order once. */
    static final Map<String, Order> paying = new HashMap<>(), booked = new HashMap<>();
    static long seq;

    private StoreOrders() {}

    static void reset() {
        orders.clear();
        warungOrders.clear();
        paying.clear();
        booked.clear();
        seq = 0;
    }

    /** Adds an order; items are name, quantity pairs. first > 0 makes it an instalment order (first payment, then the rest). */
    public static Order addOrder(String phone, String customerName, String method, double total, double first, Object... items) {
        synchronized (Wallet.class) {
            Order o = new Order();
            o.orderId = 5001 + seq;
            o.orderNumber = 100001 + seq++;
            o.phone = phone;
            o.customerName = customerName;
            o.method = method;
            o.total = total;
            o.first = first;
            for (int i = 0; i + 1 < items.length; i += 2) {
                JsonObject it = new JsonObject();
                it.addProperty("productName", (String) items[i]);
                it.addProperty("quantity", (Integer) items[i + 1]);
                o.items.add(it);
            }
            orders.put(o.orderId, o);
            return o;
        }
    }

    /** The orders every new store user starts with: one to pay at once, one in instalments, one cash-on-delivery bill. */
    static void seed(String phone, String name) {
        addOrder(phone, name, "FULL", 150000, 0, "Beras 5 kg", 1, "Minyak goreng 2 L", 2);
        addOrder(phone, name, "BAYAR_TEMPO", 500000, 200000, "Gula pasir 1 kg", 20, "Kopi bubuk 250 g", 10);
        addOrder(phone, name, "COD", 300000, 100000, "Mi instan (dus)", 5);
    }

    /** A warung order to pay by QR; returns its transactionIdMerchant. The warung (merchantPhone) becomes a store user. */
    public static String addWarungOrder(String merchantPhone, String storeName, int total, String description) {
        synchronized (Wallet.class) {
            Store.User m = Store.users.containsKey(merchantPhone) ? Store.users.get(merchantPhone) : Store.setRoles(merchantPhone, "warung");
            m.name = storeName;
            WarungOrder w = new WarungOrder();
            w.id = String.format("WRNG%06d", warungOrders.size() + 1);
            w.orderNumber = "W" + (900001 + warungOrders.size());
            w.merchantPhone = merchantPhone;
            w.merchantId = m.userId;
            w.storeName = storeName;
            w.total = total;
            w.description = description;
            warungOrders.put(w.id, w);
            return w.id;
        }
    }

    static JsonObject handle(String path, JsonObject b, HttpExchange ex) {
        switch (path) {
            case "/rest-api/mpay/inquireListOrderAsynchronousPayment":
                return list(b, null);
            case "/paymentaux/delaypayment/getDelayedPayments":
                return list(b, "BAYAR_TEMPO");
            case "/rest-api/mpay/inquireOrderAsynchronousAllPaymentMethodList":
                return list(b, str(b, "warungPaymentMethodEnum") == null ? "ALL" : str(b, "warungPaymentMethodEnum"));
            case "/rest-api/mpay/inquireOrderAsynchronousPaymentDetail":
            case "/paymentaux/delaypayment/inquireOrder":
            case "/rest-api/mpay/inquireOrderDataAfterPaymentViaMpay": {
                Store.User u = Store.session(b);
                if (u == null) return st(-1, "Sesi tidak valid, silakan login ulang");
                Order o = null;
                for (Order x : orders.values()) if (x.phone.equals(u.phone) && (x.orderId == num(b, "orderId") || x.orderNumber == num(b, "orderId"))) o = x;
                boolean after = path.endsWith("ViaMpay");
                if (o == null || after && o.payments.size() == 0) return st(0, "Data pesanan tidak ditemukan");
                JsonObject r = st(1, "Sukses");
                r.add(after ? "orderDataAfterPaymentViaMpay" : "orderAsynchronousDetail", detail(o));
                return r;
            }
            case "/rest-api/integration/paymentConfirmation/fullPayment":
            case "/rest-api/integration/paymentConfirmation/installment":
                return confirmMarket(b, path.endsWith("installment"));
            case "/paymentaux/delaypayment/inquirePayment":
                return inquire(orders.get((long) num(b, "orderId")), b, "BAYAR_TEMPO");
            case "/paymentaux/billingservice/inquirePayment":
                return inquire(byNumber((long) num(b, "orderNumber")), b, "COD");
            case "/paymentaux/delaypayment/payOrder":
            case "/paymentaux/billingservice/payOrder":
                return settle(b);
            case "/paymentaux/billingservice/inquireOrder": {
                JsonArray list = new JsonArray();
                for (Order o : orders.values())
                    if ("COD".equals(o.method) && o.outstanding() > 0
                            && (b.has("orderNumber") ? String.valueOf(o.orderNumber).equals(str(b, "orderNumber")) : o.phone.equals(str(b, "phoneNumber"))))
                        list.add(codBill(o));
                JsonObject r = st(1, list.size() > 0 ? "Sukses" : "Tidak ada tagihan");
                r.add("orderList", list);
                return r;
            }
            case "/paymentaux/billingservice/orderHistory": {
                String q = ex.getRequestURI().getQuery();
                Order o = q != null && q.matches("(.*&)?orderNumber=\\d+(&.*)?") ? byNumber(Long.parseLong(q.replaceAll("(.*&)?orderNumber=(\\d+).*", "$2"))) : null;
                return o == null ? mc("14", "Data pesanan tidak ditemukan") : paymentResp(o, null);
            }
            case "/paymentaux/paybyqr/inquireDataOrderByTransactionIdMerchant": {
                WarungOrder w = warungOrders.get(str(b, "transactionIdMerchant"));
                if (w == null) return st(0, "Pesanan warung tidak ditemukan");
                if (w.paidAt > 0) return st(0, "Pesanan warung sudah dibayar");
                return warungJson(w, st(1, "Sukses"));
            }
            case "/paymentaux/paybyqr/payOrderWarungByTransactionIdMerchant":
                return payWarung(b);
            default:
                return null;
        }
    }

    static Order byNumber(long orderNumber) {
        for (Order o : orders.values()) if (o.orderNumber == orderNumber) return o;
        return null;
    }

    /** The user's orders that still have something to pay (or the one searched by number), of a payment method. */
    static JsonObject list(JsonObject b, String method) {
        Store.User u = Store.session(b);
        if (u == null) return st(-1, "Sesi tidak valid, silakan login ulang");
        JsonArray list = new JsonArray();
        for (Order o : orders.values()) {
            boolean wanted = b.has("orderNumber") ? String.valueOf(o.orderNumber).equals(str(b, "orderNumber")) : o.outstanding() > 0;
            if (!o.phone.equals(u.phone) || !wanted || !matches(o.method, method)) continue;
            JsonObject j = new JsonObject();
            j.addProperty("orderId", o.orderId);
            j.addProperty("orderNumber", o.orderNumber);
            j.addProperty("orderDate", o.date);
            j.addProperty("status", o.outstanding() <= 0 ? "APP" : o.paid > 0 ? "SUB" : "PND");
            j.addProperty("customerName", o.customerName);
            j.addProperty("totalOrder", o.total);
            j.addProperty("totalPaid", o.due());
            j.addProperty("virtualAccount", Wallet.pocketOf(o.phone));
            j.addProperty("installmentFlag", o.first > 0);
            j.addProperty("paidAble", o.outstanding() > 0);
            list.add(j);
        }
        JsonObject r = st(1, "Sukses");
        r.add("listOrderAsynchronous", list);
        return r;
    }

    /** Marketplace lists (null) show all but COD; the warung payment-method filter otherwise. */
    static boolean matches(String method, String filter) {
        if (filter == null) return !"COD".equals(method);
        switch (filter) {
            case "ALL":
                return true;
            case "NON_DANA_TALANGAN":
                return !"DANA_TALANGAN".equals(method);
            case "ALL_DANA_TALANGAN":
                return "DANA_TALANGAN".equals(method);
            default:
                return filter.equals(method);
        }
    }

    static JsonObject detail(Order o) {
        JsonObject d = new JsonObject();
        d.addProperty("orderId", o.orderId);
        d.addProperty("orderNumber", o.orderNumber);
        d.addProperty("totalAmount", o.total);
        d.add("items", o.items.deepCopy());
        return d;
    }

    static JsonObject codBill(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("billingSubmissionId", (int) o.orderId * 10 + o.payments.size() + 1);
        j.addProperty("expiryDate", Store.fmt("yyyy-MM-dd", o.date + 7 * 86400_000L));
        j.addProperty("mobileNumber", o.phone);
        j.addProperty("vaNumber", Wallet.pocketOf(o.phone));
        j.addProperty("orderNumber", o.orderNumber);
        j.addProperty("orderCreated", Store.fmt("yyyy-MM-dd HH:mm:ss", o.date));
        j.addProperty("amount", o.due());
        j.addProperty("isFirstPayment", o.paid == 0 && o.first > 0);
        j.addProperty("name", o.customerName);
        j.addProperty("description", o.items.size() + " barang");
        return j;
    }

    /** Delayed or COD bill payment, step 1: checks PIN and amount, opens the wallet transaction and sends its OTP. */
    static JsonObject inquire(Order o, JsonObject b, String method) {
        String phone = str(b, "account"), err = Store.keyError(phone, str(b, "securityKey"));
        double amount = num(b, "amount");
        if (o == null || !method.equals(o.method) || !o.phone.equals(phone)) return mc("14", "Tagihan tidak ditemukan");
        if (err != null) return mc(err, text(err));
        if (o.outstanding() <= 0) return mc("17", "Tagihan sudah lunas");
        if (amount != o.due()) return mc("41", "Jumlah pembayaran harus " + (long) o.due());
        if (Wallet.balance(Wallet.pocketOf(phone)) < amount) return mc("42", text("42"));
        String tag = "COD".equals(method) ? "COD" : o.paid == 0 ? "BSBDF" : "BSBDR";
        String trxId = phone + "." + tag + o.orderNumber + "." + Store.fmt("yyyyMMddHHmmss", System.currentTimeMillis());
        Wallet.Trx t = Wallet.pending("FDTRFVAVA", trxId, phone, Wallet.STORE_POCKET, "Mentimun", amount, 0,
                "Pembayaran tagihan warung (" + o.orderNumber + ")");
        if (t == null || Wallet.sendOtp(trxId) == null) return mc("52", text("52"));
        paying.put(trxId, o);
        JsonObject r = mc("00", "Kode OTP telah dikirim");
        r.addProperty("name", "Mentimun");
        r.addProperty("trxId", trxId);
        return r;
    }

    /** Delayed or COD bill payment, step 2: finishes the wallet transaction with its OTP and books it on the bill. */
    static JsonObject settle(JsonObject b) {
        String trxId = str(b, "trxId");
        Order o = paying.containsKey(trxId) ? paying.get(trxId) : booked.get(trxId);
        if (o == null) return mc("52", text("52"));
        String err = Wallet.confirm(trxId, str(b, "otp"));
        if (err != null) return mc(err, text(err));
        return paymentResp(o, book(o, Wallet.trx(trxId)));
    }

    /** Books a finished wallet transaction on its order (once) and returns it. */
    static Wallet.Trx book(Order o, Wallet.Trx t) {
        if (booked.put(t.trxId, o) != null) return t;
        JsonObject p = new JsonObject();
        p.addProperty("isFirstPayment", o.paid == 0);
        p.addProperty("type", 0);
        p.addProperty("paymentAmount", t.amount);
        p.addProperty("paymentTime", Store.fmt("dd MMM yyyy HH:mm", t.time));
        o.payments.add(p);
        o.paid += t.amount;
        paying.remove(t.trxId);
        return t;
    }

    /** PaymentOrderResp: the bill's state and its payments (the app adds the total and outstanding rows itself). */
    static JsonObject paymentResp(Order o, Wallet.Trx t) {
        JsonObject r = mc("00", t == null ? "Sukses" : "Pembayaran berhasil"), d = new JsonObject();
        if (t != null) {
            r.addProperty("refNum", t.refNumber);
            r.addProperty("pocket", t.sourceAccount);
            r.addProperty("balance", Wallet.balance(t.sourceAccount));
        }
        d.addProperty("name", o.customerName);
        d.addProperty("firstPaymentAmount", o.first);
        d.addProperty("firstPaymentPaid", o.first > 0 && o.paid >= o.first);
        d.addProperty("orderAmount", o.total);
        d.addProperty("orderNumber", o.orderNumber);
        d.addProperty("orderPaid", o.outstanding() <= 0);
        d.addProperty("outstandingBillingAmount", o.outstanding());
        d.addProperty("paymentMethod", "COD".equals(o.method) ? 3 : "BAYAR_TEMPO".equals(o.method) ? 2 : 1);
        r.add("orderDetails", d);
        r.add("orderAsynchronousDetail", detail(o));
        r.add("paymentMade", o.payments.deepCopy());
        return r;
    }

    /**
     * Marketplace payment: the app made a wallet VA-to-VA inquiry to the store pocket for the amount due; this checks
     * that transaction against the order, finishes it with the OTP and books it (instalment: the first payment or the rest).
     */
    static JsonObject confirmMarket(JsonObject b, boolean installment) {
        Order o = orders.get((long) num(b, "orderId"));
        Wallet.Trx t = Wallet.trx(str(b, "trxId"));
        if (o == null || "COD".equals(o.method)) return st(0, "Pesanan tidak ditemukan");
        if (t == null || !Wallet.STORE_POCKET.equals(t.destAccount) || !o.phone.equals(t.phone)) return st(0, text("52"));
        if (booked.get(t.trxId) != o) {
            if (o.outstanding() <= 0) return st(0, "Pesanan sudah lunas");
            if (installment != o.first > 0) return st(0, "Jenis pembayaran tidak sesuai dengan pesanan");
            if (t.amount != o.due()) return st(0, "Jumlah pembayaran harus " + (long) o.due());
            String err = Store.keyError(t.phone, str(b, "securityKey"));
            if (err == null) {
                t.description = "Pembayaran pesanan nomor (" + o.orderNumber + ")";
                err = Wallet.confirm(t.trxId, str(b, "otp"));
            }
            if (err != null) return st(0, text(err));
            book(o, t);
        }
        JsonObject r = st(1, "Pembayaran pesanan " + o.orderNumber + " berhasil");
        r.addProperty("refNum", Long.parseLong(t.refNumber));
        return r;
    }

    static JsonObject warungJson(WarungOrder w, JsonObject r) {
        r.addProperty("transactionIdMerchant", w.id);
        r.addProperty("transactionIdMpay", w.mpayTrxId);
        r.addProperty("vaAccountMerchant", Wallet.pocketOf(w.merchantPhone));
        r.addProperty("vaAccountCustomer", w.paidBy);
        r.addProperty("orderNumberMerchant", w.orderNumber);
        r.addProperty("merchantId", w.merchantId);
        r.addProperty("created", w.created);
        r.addProperty("timestampSuccessTransferVaToVa", w.paidAt > 0 ? Store.fmt("yyyy-MM-dd HH:mm:ss", w.paidAt) : null);
        r.addProperty("attempModifyStatusOrder", 0);
        r.addProperty("total", w.total);
        r.addProperty("handphoneNumberMerchant", w.merchantPhone);
        r.addProperty("description", w.description);
        r.addProperty("createdString", Store.fmt("dd MMM yyyy HH:mm", w.created));
        r.addProperty("storeMerchantName", w.storeName);
        return r;
    }

    /** Pays a warung QR order at once (no OTP): the order's total moves from the payer's pocket to the warung's. */
    static JsonObject payWarung(JsonObject b) {
        WarungOrder w = warungOrders.get(str(b, "transactionIdMerchant"));
        String phone = str(b, "account"), err = Store.keyError(phone, str(b, "securityKey"));
        if (w == null) return st(0, "Pesanan warung tidak ditemukan");
        if (w.paidAt > 0) return st(0, "Pesanan warung sudah dibayar");
        if (err != null) return st(0, text(err));
        if (num(b, "amount") != w.total) return st(0, "Jumlah pembayaran harus " + w.total);
        String trxId = w.id + "." + Store.fmt("yyyyMMddHHmmss", System.currentTimeMillis());
        Wallet.Trx t = Wallet.book("FDTRFVAVA", trxId, Wallet.account(phone).pocket, Wallet.pocketOf(w.merchantPhone), w.total,
                "Pembayaran " + w.storeName + " " + w.orderNumber);
        if (t == null) return st(0, text("42"));
        t.destName = w.storeName;
        w.mpayTrxId = trxId;
        w.paidBy = t.sourceAccount;
        w.paidAt = t.time;
        return st(1, "Pembayaran ke " + w.storeName + " berhasil");
    }
}
