package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static stubserver.Json.empty;
import static stubserver.Json.num;
import static stubserver.Json.str;

/**
 * Stands in for the store servers (https://www.store.example/... and https://store.example/...: paymentaux, biller,
 * rest-api), the "micro" billing service on the same host (/paymentaux/billingservice/...) and the B2C back office's
 * push registration (/AmazonSNS/push/register). One handler answers every path, always HTTP 200, from state kept in
 * memory next to the wallet core's (Wallet): store users with their roles and menu, registrations, forgot-PIN OTPs,
 * reset-PIN tickets, top-ups, e-mail, cash-out marks, promos and agent locations. Orders are in StoreOrders, the FIF
 * biller and favourites in StoreBiller. Every call runs under the Wallet class lock. /images/ serves the art of the menu
 * tiles, promo banners and top-up banks (404 for any other picture).
 */
public final class Store {
    /** Most OTP requests (sends and resends) a flow allows; also served as the OTP settings. */
    public static final int OTP_COUNT = 3;
    /** The lowest app versionCode that may still run (lower: forced update). */
    public static int minVersion = 1;
    /** The last e-mail or receipt sent to each address or phone, as its text. */
    public static final Map<String, String> outbox = new HashMap<>();
    /** B2C back office push registrations: uid (phone) to GCM registration id. */
    public static final Map<String, String> pushIds = new HashMap<>();

    /** A store user; made for a phone with a wallet account on first use, or by setRoles/addAgent. */
    public static class User {
        public final String phone;
        public final int userId, customerId;
        public int agentId;
        public String name = "", email = "", newEmail, gcmId, referredBy;
        public boolean emailValidated, visible = true;
        public final Set<String> roles = new LinkedHashSet<>();
        /** For agents: address, city, district, postcode, state, latitude, longitude (top-up locations). */
        public JsonObject location;

        User(String phone, int n) {
            this.phone = phone;
            userId = 1000 + n;
            customerId = 5000 + n;
        }
    }

    /** A reset-PIN ticket (keyed by the app's uniqueId). */
    static class Ticket {
        String phone, otp;
        int resends, wrong;
        boolean validated;
    }

    /** A top-up by bank transfer: Pending, Dalam Proses (customer says it is sent), Sukses, Dibatalkan or Expired. */
    static class Topup {
        int id, userId;
        double amount;
        String va, phone, sender, senderAccount, status = "Pending";
        long created = System.currentTimeMillis(), claimedAt, modified = created;
        JsonObject bank;
    }

    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, JsonObject> registrations = new HashMap<>();
    static final Map<String, String> forgotOtps = new HashMap<>();
    static final Map<String, Ticket> tickets = new HashMap<>();
    static final List<Topup> topups = new ArrayList<>();
    static final Map<String, Long> cashouts = new HashMap<>();
    static final List<JsonObject> banks = new ArrayList<>(), promos = new ArrayList<>();
    static final Map<String, String> errors = new LinkedHashMap<>();
    static int seq;

    static {
        init();
    }

    private Store() {}

    /** Serves the store paths, with the B2C back office push registration, on the HTTPS server on 443. */
    public static void register(HttpServer s) {
        for (String p : new String[] {"/paymentaux/", "/biller/", "/rest-api/", "/AmazonSNS/"}) s.createContext(p, Store::serve);
        s.createContext("/images/", Store::image);
    }

    /**
     * The images whose paths or URLs the store hands out (menu tiles, promo banners, bank logos): plain placeholder files
     * from stubs/server/images; 404 for others.
     */
    static void image(HttpExchange ex) throws IOException {
        Path file = Paths.get("stubs/server" + ex.getRequestURI().getPath());
        if (!Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static void serve(HttpExchange ex) throws IOException {
        JsonObject b = Json.read(ex), r;
        synchronized (Wallet.class) {
            try {
                r = handle(ex.getRequestURI().getPath(), b, ex);
            } catch (RuntimeException e) {
                e.printStackTrace();
                r = st(-1, "Terjadi kesalahan pada server");
            }
        }
        Json.send(ex, r);
    }

    /** Forgets the whole backend state, the wallet's too (Wallet.reset), and puts back the store's seed data. */
    public static void reset() {
        synchronized (Wallet.class) {
            Wallet.reset();
            init();
        }
    }

    /** Empties the store state and seeds it: top-up banks, promos, two agents, a warung QR order, FIF contracts, the error table. */
    static void init() {
        synchronized (Wallet.class) {
            users.clear();
            registrations.clear();
            forgotOtps.clear();
            tickets.clear();
            topups.clear();
            cashouts.clear();
            outbox.clear();
            pushIds.clear();
            banks.clear();
            promos.clear();
            seq = 0;
            minVersion = 1;
            bank("BANK BCA", "0123456789", "PT MENTIMUN NIAGA");
            bank("BANK MANDIRI", "1230004567890", "PT MENTIMUN NIAGA");
            bank("BANK BNI", "0098765432", "PT MENTIMUN NIAGA");
            promo(1, "BELANJA50", "Diskon belanja 50rb", "AGENTMPAY CUSTOMERMPAY GUEST");
            promo(2, "AGEN10", "Komisi agen 10%", "AGENTMPAY");
            promo(3, "ONGKIR0", "Gratis ongkir", "CUSTOMERMPAY GUEST");
            addAgent("081100000001", "Agen Maju Jaya", -6.2088, 106.8456, "Jl. Sudirman 10", "Jakarta Pusat");
            addAgent("081100000002", "Agen Sumber Rejeki", -6.9175, 107.6191, "Jl. Asia Afrika 5", "Bandung");
            StoreOrders.reset();
            StoreOrders.addWarungOrder("081200000001", "Warung Bu Sri", 25000, "Gula 1kg, Teh celup");
            StoreBiller.reset();
            errors.clear();
            String[] e = {"01", "Nomor akun kosong.", "02", "Akun tidak terdaftar.", "04", "PIN salah.",
                    "05", "Akun tujuan tidak valid.", "06", "Akun asal dan tujuan tidak boleh sama.",
                    "07", "PIN yang Anda masukkan salah.", "08", "Penerbit tidak valid.", "14", "Pocket tujuan tidak valid.",
                    "21", "Nomor handphone sudah terdaftar.", "25", "Akun Anda terkunci. Hubungi layanan pelanggan.",
                    "26", "Nomor tujuan terlalu pendek.", "27", "Awalan nomor tidak valid.", "41", "Jumlah harus lebih dari 0.",
                    "42", "Saldo Anda tidak mencukupi.", "43", "Jumlah di bawah batas minimum.", "44", "Jumlah melebihi batas maksimum.",
                    "45", "Saldo setelah transaksi di bawah batas minimum.", "47", "Transaksi melebihi batas harian.",
                    "52", "Nomor transaksi tidak valid.", "57", "Nomor transaksi kosong.", "58", "Transaksi sudah kedaluwarsa.",
                    "59", "Kode OTP salah.", "66", "Terjadi kesalahan pada server.", "87", "Event tidak ditemukan atau sudah berakhir.",
                    "92", "Pocket tidak valid.", "1021", "Pembayaran FIF lewat aplikasi sudah 3 kali hari ini."};
            for (int i = 0; i < e.length; i += 2) errors.put(e[i], e[i + 1]);
        }
    }

    // ---- envelopes and small helpers ----

    /** The store envelope (beans/etalazeMentimun/GenericResp). */
    static JsonObject st(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("responseStatus", status);
        o.addProperty("responseMessage", message);
        return o;
    }

    /** The biller/micro envelope (GenericMicroResp): code 00 is success. */
    static JsonObject mc(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("failure", !"00".equals(code));
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** The user text of a wallet/biller error code, from the error table the app loads. */
    static String text(String code) {
        return errors.getOrDefault(code, "Transaksi gagal (" + code + ").");
    }

    static String fmt(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    /** The wallet key check for a phone: null when the key is right, else the wallet's error code. */
    static String keyError(String phone, String key) {
        return Wallet.checkKey(Wallet.account(phone), key);
    }

    static JsonArray array(Iterable<String> items) {
        JsonArray a = new JsonArray();
        for (String s : items) a.add(s);
        return a;
    }

    // ---- users ----

    /** The store user of a phone; made (with its seed orders) on first use when the phone has a wallet account. */
    public static User user(String phone) {
        synchronized (Wallet.class) {
            User u = phone == null ? null : users.get(phone);
            Wallet.Account a = Wallet.account(phone);
            if (u == null && a != null) {
                users.put(phone, u = new User(phone, ++seq));
                u.name = a.name;
                u.email = a.email;
                StoreOrders.seed(phone, a.name);
            }
            return u;
        }
    }

    static User userById(int userId) {
        for (User u : users.values()) if (u.userId == userId) return u;
        return null;
    }

    /** The user whose userId and token (its wallet security key) the body carries; null when they do not match. */
    static User session(JsonObject b) {
        User u = userById((int) num(b, "userId"));
        Wallet.Account a = u == null ? null : Wallet.account(u.phone);
        return a != null && a.securityKey().equals(str(b, "token")) ? u : null;
    }

    /** Gives a phone its roles ("warung", "dealer", "topup", "cashout", "privilege"; "agent" also gives an agentId). */
    public static User setRoles(String phone, String... roles) {
        synchronized (Wallet.class) {
            User u = user(phone);
            if (u == null) users.put(phone, u = new User(phone, ++seq));
            u.roles.clear();
            u.roles.addAll(Arrays.asList(roles));
            u.agentId = u.roles.contains("agent") ? 7000 + u.userId : 0;
            return u;
        }
    }

    /** An agent that takes top-ups in cash, shown on the top-up location map. */
    public static User addAgent(String phone, String name, double lat, double lon, String address, String city) {
        synchronized (Wallet.class) {
            User u = setRoles(phone, "agent", "topup", "cashout");
            u.name = name;
            u.location = new JsonObject();
            u.location.addProperty("address", address);
            u.location.addProperty("city", city);
            u.location.addProperty("district", city);
            u.location.addProperty("postcode", "10000");
            u.location.addProperty("state", "Indonesia");
            u.location.addProperty("latitude", lat);
            u.location.addProperty("longitude", lon);
            return u;
        }
    }

    static final String[][] MENU = {{"MPAY_TOP_UP_SALDO", "Top Up Saldo"}, {"MPAY_TRANSFER_SALDO", "Transfer Saldo"},
            {"MPAY_KIRIM_AMPLOP", "Kirim Amplop"}, {"MPAY_TARIK_SALDO", "Tarik Saldo"}, {"MPAY_TRANSAKSI", "Transaksi"},
            {"MPAY_PEMBAYARAN_BELANJA", "Pembayaran Belanja"}, {"MPAY_BELANJA_ONLINE", "Belanja Online"},
            {"MPAY_FAVORIT", "Favorit"}, {"MENTIMUN_BILLER_FIF", "Angsuran FIF"}, {"MENTIMUN_BILLER_PLN", "Listrik PLN"},
            {"MENTIMUN_BILLER_TELKOM", "Telepon & Pulsa"}, {"MENTIMUN_BILLER_BPJS", "BPJS"},
            {"MPAY_REKSA_DANA", "Reksa Dana"}, {"MPAY_TAGIHAN_WARUNG", "Tagihan Warung"}, {"MENTIMUN_SETTINGS_MENU", "Pengaturan"}};

    static JsonObject roleMenu(String phone) {
        User u = user(phone);
        if (u == null) return st(0, "Nomor handphone belum terdaftar");
        JsonObject r = st(1, "Sukses");
        r.addProperty("userId", u.userId);
        r.addProperty("customerId", u.customerId);
        r.addProperty("agentId", u.agentId);
        r.addProperty("email", u.email);
        Wallet.Account a = Wallet.account(phone);
        r.addProperty("token", a == null ? "" : a.securityKey());
        r.add("roleAccess", array(u.roles));
        JsonArray menu = new JsonArray();
        for (String[] m : MENU) {
            if (m[0].equals("MPAY_TAGIHAN_WARUNG") && !u.roles.contains("warung")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("code", m[0]);
            o.addProperty("name", m[1]);
            o.addProperty("imageurlmpay", "/images/mpay/" + m[0].toLowerCase() + ".png");
            o.addProperty("menusettingordermpay", String.valueOf(menu.size() + 1));
            o.addProperty("urlredirectweb", m[0].startsWith("MENTIMUN_BILLER") || m[0].equals("MPAY_REKSA_DANA") ? "/" + m[0].toLowerCase() : "");
            menu.add(o);
        }
        r.add("roleMenu", menu);
        return r;
    }

    // ---- the calls ----

    static JsonObject handle(String path, JsonObject b, HttpExchange ex) {
        String phone = str(b, "handphoneNumber");
        User u;
        switch (path) {
            case "/paymentaux/error": {
                JsonObject r = new JsonObject(), e = new JsonObject();
                errors.forEach(e::addProperty);
                r.addProperty("version", 1);
                r.add("errors", e);
                return r;
            }
            case "/rest-api/version/mentimunPay/android":
                return num(b, "version") >= minVersion ? st(1, "Versi terbaru") : st(0, "Versi aplikasi sudah tidak didukung, silakan perbarui");
            case "/paymentaux/otp/getOTPSettings": {
                JsonObject r = st(1, "Sukses");
                r.addProperty("mpayCountOTP", OTP_COUNT);
                r.addProperty("mpayTimeoutOTP", 30);
                return r;
            }
            case "/paymentaux/access/getRoleByHandphoneNumber":
                return roleMenu(phone);
            case "/paymentaux/privilege": {
                JsonObject r = new JsonObject();
                List<String> vas = new ArrayList<>();
                for (User x : users.values()) if (x.roles.contains("privilege")) vas.add(Wallet.pocketOf(x.phone));
                r.addProperty("code", 1);
                r.add("users", array(vas));
                return r;
            }
            case "/rest-api/registerSimpleCustomerByMpay":
                return registerCustomer(b, phone);
            case "/rest-api/otp/mpay/sendOTPForgotPassword":
                if (Wallet.account(phone) == null) return st(0, "Nomor handphone belum terdaftar");
                if (num(b, "numAttempt") > OTP_COUNT) return st(0, "Batas permintaan kode OTP tercapai");
                forgotOtps.put(phone, Wallet.newOtp(phone));
                return st(1, "Kode OTP telah dikirim ke " + phone);
            case "/rest-api/otp/mpay/validateOTPForgotPassword":
                if (forgotOtps.get(phone) == null || !forgotOtps.get(phone).equals(str(b, "otp"))) return st(0, text("59"));
                forgotOtps.remove(phone);
                Wallet.allowPinReset(phone);
                return st(1, "Kode OTP benar");
            case "/paymentaux/reset/changePinRequest": {
                if (Wallet.account(phone) == null) return st(0, "Nomor handphone belum terdaftar");
                if (empty(str(b, "deviceId")) || empty(str(b, "uniqueId"))) return st(0, "Data perangkat tidak lengkap");
                Ticket t = new Ticket();
                t.phone = phone;
                t.otp = Wallet.newOtp(phone);
                tickets.put(str(b, "uniqueId"), t);
                JsonObject r = st(1, "Permintaan reset PIN diterima");
                r.addProperty("ticketNumber", "RP" + fmt("yyMMdd", System.currentTimeMillis()) + (++seq));
                return r;
            }
            case "/paymentaux/reset/generateOTP": {
                Ticket t = ticket(b);
                if (t == null) return st(9, "Permintaan reset PIN tidak ditemukan");
                if (++t.resends >= OTP_COUNT) return st(0, "Batas pengiriman ulang kode OTP tercapai");
                t.otp = Wallet.newOtp(phone);
                return st(1, "Kode OTP telah dikirim ulang");
            }
            case "/paymentaux/reset/validateOTP": {
                Ticket t = ticket(b);
                if (t == null) return st(9, "Permintaan reset PIN tidak ditemukan");
                if (!encode(str(b, "uniqueId") + t.otp).equals(str(b, "key"))) {
                    if (++t.wrong < OTP_COUNT) return st(0, "Kode OTP salah");
                    tickets.remove(str(b, "uniqueId"));
                    return st(9, "Kode OTP salah " + OTP_COUNT + " kali, ulangi permintaan reset PIN");
                }
                t.validated = true;
                return st(1, "Kode OTP benar");
            }
            case "/paymentaux/reset/changePin":
                for (Map.Entry<String, Ticket> e : tickets.entrySet()) {
                    if (e.getValue().validated && e.getValue().phone.equals(str(b, "account")) && !empty(str(b, "newPassword"))) {
                        tickets.remove(e.getKey());
                        Wallet.setPin(str(b, "account"), str(b, "newPassword"));
                        return st(1, "PIN berhasil diubah");
                    }
                }
                return st(0, "Kode OTP reset PIN belum divalidasi");
            case "/paymentaux/gcm/setMPayGcmId":
                if ((u = userById((int) num(b, "userId"))) == null) return st(0, "Pengguna tidak dikenal");
                u.gcmId = str(b, "gcmId");
                if (Wallet.account(u.phone) != null) Wallet.account(u.phone).gcmId = u.gcmId;
                return st(1, "Sukses");
            case "/paymentaux/email/sendValidationEmail": {
                String p = str(b, "phoneNumber"), mail = str(b, "newEmail"), err = keyError(p, ex.getRequestHeaders().getFirst("X-Security-Key"));
                if ((u = user(p)) == null || err != null) return st(0, u == null ? "Pengguna tidak dikenal" : text(err));
                if (mail == null || !mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return st(0, "Alamat email tidak valid");
                u.newEmail = mail;
                outbox.put(mail, "Verifikasi email Mentimun Pay untuk " + p);
                return st(1, "Email verifikasi telah dikirim ke " + mail);
            }
            case "/paymentaux/email/isEmailValidated": {
                if ((u = userById((int) num(b, "userId"))) == null) return st(0, "Pengguna tidak dikenal");
                JsonObject r = st(1, "Sukses");
                r.addProperty("validated", u.emailValidated);
                return r;
            }
            case "/paymentaux/email/updateEmail": {
                String err = keyError(str(b, "phoneNumber"), str(b, "securityKey"));
                if ((u = userById((int) num(b, "userId"))) == null || !u.phone.equals(str(b, "phoneNumber")) || err != null)
                    return st(0, err != null ? text(err) : "Pengguna tidak dikenal");
                if (empty(str(b, "newEmail"))) return st(0, "Alamat email kosong");
                setEmail(u, str(b, "newEmail"));
                return st(1, "Email berhasil diperbarui");
            }
            case "/paymentaux/cashout/mark":
            case "/paymentaux/cashout/check": {
                if (path.endsWith("mark")) cashouts.put(str(b, "accountNo"), System.currentTimeMillis());
                JsonObject r = new JsonObject();
                r.addProperty("last", cashouts.getOrDefault(str(b, "accountNo"), 0L));
                r.addProperty("accountNo", str(b, "accountNo"));
                return r;
            }
            case "/paymentaux/location/getVisibility": {
                if ((u = userById((int) num(b, "userId"))) == null) return st(0, "Pengguna tidak dikenal");
                JsonObject r = st(1, "Sukses");
                r.addProperty("userId", u.userId);
                r.addProperty("name", u.name);
                r.addProperty("isVisible", u.visible);
                return r;
            }
            case "/paymentaux/location/setVisibility":
                if ((u = userById((int) num(b, "userId"))) == null) return st(0, "Pengguna tidak dikenal");
                u.visible = b.has("setVisibilityTo") && b.get("setVisibilityTo").getAsBoolean();
                return st(1, u.visible ? "Lokasi Anda ditampilkan" : "Lokasi Anda disembunyikan");
            case "/paymentaux/location/getTopUpLocation":
                return locations(num(b, "latitude"), num(b, "longitude"), num(b, "radius"));
            case "/rest-api/category/groupPromo":
            case "/rest-api/guest/category/groupPromo": {
                String vis = path.contains("guest") ? "GUEST" : str(b, "applicationVisibility");
                int limit = b.has("limit") ? (int) num(b, "limit") : 20;
                JsonArray list = new JsonArray();
                for (JsonObject p : promos) if (list.size() < limit && vis != null && str(p, "applicationVisibility").contains(vis)) list.add(p);
                JsonObject r = st(1, "Sukses");
                r.add("listGroupPromo", list);
                return r;
            }
            case "/rest-api/contentPage/newContactUs": {
                JsonObject r = st(1, "Sukses");
                r.addProperty("contentPageName", "contact-us");
                r.addProperty("contentPageTitle", "Hubungi Kami");
                r.addProperty("contentPageDescription", "Layanan pelanggan: 021-5550100 (setiap hari 08.00-20.00), email cs@store.example");
                r.addProperty("contentPageImage", "/images/cs.png");
                return r;
            }
            case "/paymentaux/topup/topupRequest":
                return topupRequest(b);
            case "/paymentaux/topup/customerClaimTransferred":
            case "/paymentaux/topup/cancelTopupOrder": {
                boolean claim = path.endsWith("Transferred");
                Topup t = topup((int) num(b, claim ? "id" : "orderId"), str(b, "vaNumber"));
                if (t == null) return st(0, "Top up tidak ditemukan");
                if (!t.status.equals("Pending") && (claim || !t.status.equals("Dalam Proses"))) return st(0, "Top up sudah " + t.status);
                t.modified = System.currentTimeMillis();
                if (!claim) {
                    t.status = "Dibatalkan";
                    return st(1, "Top up dibatalkan");
                }
                t.status = "Dalam Proses";
                t.claimedAt = t.modified;
                if (!empty(str(b, "senderName"))) t.sender = str(b, "senderName");
                if (!empty(str(b, "bankAccountNumber"))) t.senderAccount = str(b, "bankAccountNumber");
                return st(1, "Terima kasih, transfer Anda sedang kami periksa");
            }
            case "/paymentaux/topup/topupHistory":
            case "/paymentaux/topup/checkLastestTopupStatus": {
                JsonArray list = new JsonArray();
                for (int i = topups.size() - 1; i >= 0; i--) if (topups.get(i).va.equals(str(b, "vaNumber"))) list.add(topupJson(topups.get(i)));
                if (path.endsWith("topupHistory")) {
                    JsonObject r = st(1, "Sukses");
                    r.add("trxList", list);
                    return r;
                }
                if (list.size() == 0) return st(0, "Belum ada top up");
                JsonObject r = st(1, "Sukses");
                r.add("transaction", list.get(0));
                return r;
            }
            case "/paymentaux/topup/getBankAccounts": {
                JsonObject r = new JsonObject();
                JsonArray list = new JsonArray();
                banks.forEach(list::add);
                r.add("bankDetails", list);
                return r;
            }
            case "/biller/otp/retry": {
                String otp = Wallet.sendOtp(str(b, "trxId"));
                JsonObject r = otp == null ? mc("52", text("52")) : mc("00", "Kode OTP telah dikirim ulang");
                r.addProperty("pocketNo", str(b, "pocketNo"));
                r.addProperty("trxId", str(b, "trxId"));
                return r;
            }
            case "/AmazonSNS/push/register": {
                JsonObject r = new JsonObject();
                boolean ok = !empty(str(b, "uid")) && !empty(str(b, "regId"));
                if (ok) pushIds.put(str(b, "uid"), str(b, "regId"));
                r.addProperty("result", ok ? "success" : "failed");
                r.addProperty("message", ok ? "Registrasi push berhasil" : "uid dan regId wajib diisi");
                r.addProperty("trxId", ok ? "PUSH" + (++seq) : "");
                return r;
            }
            default:
                JsonObject r = StoreOrders.handle(path, b, ex);
                if (r == null) r = StoreBiller.handle(path, b, ex);
                return r != null ? r : st(-1, "Layanan tidak dikenal: " + path);
        }
    }

    /** First call (no OTP): checks the data and sends an OTP (status 2). Call with the OTP: opens the wallet account (status 1). */
    static JsonObject registerCustomer(JsonObject b, String phone) {
        if (Wallet.account(phone) != null) return st(0, text("21"));
        String otp = str(b, "otpForMpayRegister"), ref = str(b, "mpayReferalCodeLinkedToAgent");
        if (empty(otp)) {
            if (empty(phone) || empty(str(b, "pinMpay")) || empty(str(b, "fullName"))) return st(0, "Data pendaftaran belum lengkap");
            if (!empty(ref) && (users.get(ref) == null || users.get(ref).agentId == 0)) return st(0, "Kode referal tidak dikenal");
            b.addProperty("otp", Wallet.newOtp(phone));
            registrations.put(phone, b);
            return st(2, "Kode OTP telah dikirim ke " + phone);
        }
        JsonObject r = registrations.get(phone);
        if (r == null) return st(0, "Pendaftaran tidak ditemukan, silakan daftar ulang");
        if (!otp.equals(str(r, "otp"))) return st(0, text("59"));
        registrations.remove(phone);
        Wallet.create(phone, str(r, "pinMpay"), str(r, "fullName"), str(r, "email"));
        User u = user(phone);
        u.referredBy = str(r, "mpayReferalCodeLinkedToAgent");
        return st(1, "Pendaftaran berhasil");
    }

    static Ticket ticket(JsonObject b) {
        Ticket t = tickets.get(str(b, "uniqueId"));
        return t != null && t.phone.equals(str(b, "handphoneNumber")) ? t : null;
    }

    /** The reset-PIN key as the app makes it: GlobalController.encode(uniqueId + OTP), called through the app's own class. */
    static String encode(String s) {
        try {
            return (String) Class.forName("com.telralor.mentimunpay.helpers.GlobalController").getMethod("encode", String.class).invoke(null, s);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("GlobalController.encode", e);
        }
    }

    static void setEmail(User u, String mail) {
        u.email = mail;
        u.newEmail = null;
        u.emailValidated = true;
        if (Wallet.account(u.phone) != null) Wallet.account(u.phone).email = mail;
    }

    /** The user opened the link of the verification e-mail: the new address becomes the user's, validated. False when none is waiting. */
    public static boolean confirmEmail(String phone) {
        synchronized (Wallet.class) {
            User u = users.get(phone);
            if (u == null || u.newEmail == null) return false;
            setEmail(u, u.newEmail);
            return true;
        }
    }

    /** Visible agents within radius km of the point, nearest first. */
    static JsonObject locations(double lat, double lon, double radius) {
        List<JsonObject> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.location == null || !u.visible) continue;
            double la = num(u.location, "latitude"), lo = num(u.location, "longitude");
            double d = 6371 * 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(Math.toRadians(la - lat) / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(la)) * Math.pow(Math.sin(Math.toRadians(lo - lon) / 2), 2)));
            if (d > radius) continue;
            JsonObject o = u.location.deepCopy();
            o.addProperty("agentid", String.valueOf(u.agentId));
            o.addProperty("name", u.name);
            o.addProperty("phonenumber", u.phone);
            o.addProperty("isvisible", true);
            o.addProperty("distanceToMe", Math.round(d * 100) / 100.0);
            list.add(o);
        }
        list.sort((x, y) -> Double.compare(num(x, "distanceToMe"), num(y, "distanceToMe")));
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        JsonObject r = st(1, "Sukses");
        r.add("topupLocations", a);
        return r;
    }

    // ---- top-ups ----

    static void bank(String name, String account, String holder) {
        JsonObject o = new JsonObject();
        o.addProperty("bankName", name);
        o.addProperty("accountNumber", account);
        o.addProperty("accountName", holder);
        o.addProperty("icon", "https://www.store.example/images/bank/" + name.substring(5).toLowerCase() + ".png");
        banks.add(o);
    }

    static void promo(int categoryId, String code, String name, String visibility) {
        JsonObject o = new JsonObject();
        o.addProperty("categoryId", categoryId);
        o.addProperty("code", code);
        o.addProperty("name", name);
        o.addProperty("promoType", "BANNER");
        o.addProperty("bannerImage", "https://www.store.example/images/promo/" + code.toLowerCase() + ".png");
        o.addProperty("bannerLink", "https://www.store.example/promo/" + code.toLowerCase());
        o.addProperty("applicationVisibility", visibility);
        promos.add(o);
    }

    static JsonObject topupRequest(JsonObject b) {
        double amount = num(b, "amount");
        JsonObject bank = null;
        for (JsonObject k : banks) if (str(k, "bankName").equalsIgnoreCase(str(b, "bank")) || str(k, "accountNumber").equals(str(b, "bank"))) bank = k;
        if (amount < 10000) return st(0, "Minimal top up Rp 10.000");
        if (bank == null) return st(0, "Bank tujuan tidak dikenal");
        if (Wallet.accountByPocket(str(b, "pocket")) == null) return st(0, text("92"));
        Topup t = new Topup();
        t.id = topups.size() + 1;
        t.amount = amount;
        t.va = str(b, "pocket");
        t.phone = Wallet.accountByPocket(t.va).phone;
        t.userId = (int) num(b, "userId");
        t.sender = str(b, "senderName");
        t.senderAccount = str(b, "bankAccountNumber");
        t.bank = bank;
        topups.add(t);
        JsonObject r = st(1, "Silakan transfer ke " + str(bank, "bankName") + " " + str(bank, "accountNumber"));
        r.addProperty("amount", amount);
        r.addProperty("orderId", t.id);
        return r;
    }

    /** The top-up of that id on that VA; a pending one older than 2 hours becomes Expired. */
    static Topup topup(int id, String va) {
        Topup t = id < 1 || id > topups.size() ? null : topups.get(id - 1);
        if (t == null || !t.va.equals(va)) return null;
        if (t.status.equals("Pending") && System.currentTimeMillis() > t.created + 2 * 3600_000L) t.status = "Expired";
        return t;
    }

    static JsonObject topupJson(Topup t) {
        topup(t.id, t.va);
        JsonObject o = new JsonObject();
        String f = "dd MMM yyyy HH:mm:ss";
        o.addProperty("id", t.id);
        o.addProperty("amount", t.amount);
        o.addProperty("vaNumber", t.va);
        o.addProperty("bankAccountNumber", t.senderAccount);
        o.addProperty("bankName", str(t.bank, "bankName"));
        o.addProperty("userId", t.userId);
        o.addProperty("senderName", t.sender);
        o.addProperty("phoneNumber", t.phone);
        o.addProperty("requestCreated", fmt(f, t.created));
        o.addProperty("validUntil", fmt(f, t.created + 2 * 3600_000L));
        o.addProperty("customerTransferred", t.claimedAt > 0);
        o.addProperty("moneyTransferred", t.status.equals("Sukses"));
        o.addProperty("modified", fmt(f, t.modified));
        o.addProperty("status", t.status);
        o.addProperty("customerClaimedTransferred", t.claimedAt > 0);
        o.addProperty("customerTransferredTime", t.claimedAt > 0 ? fmt(f, t.claimedAt) : "");
        o.add("bankDetails", t.bank);
        return o;
    }

    /** The back office saw the money of a top-up arrive: the wallet pocket is credited (a TUPNOSCP row). False when it is not open. */
    public static boolean creditTopup(int id) {
        synchronized (Wallet.class) {
            Topup t = id < 1 || id > topups.size() ? null : topup(id, topups.get(id - 1).va);
            if (t == null || !(t.status.equals("Pending") || t.status.equals("Dalam Proses"))) return false;
            if (Wallet.book("TUPNOSCP", "TOPUP." + id, null, t.va, t.amount, "Top up " + str(t.bank, "bankName")) == null) return false;
            t.status = "Sukses";
            t.modified = System.currentTimeMillis();
            return true;
        }
    }
}
