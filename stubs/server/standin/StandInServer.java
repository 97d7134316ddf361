// A stand-in for the app's backend, which can't be had. It speaks the wire format of
// net/OkhttpUtils.postFromDate (para = URL-encoded Base64 of 3DES over "k=v&k=v", parasign = MD5 of that text) and
// computes every answer from the state it keeps in memory (wallets, records, pay passwords, phone accounts, SMS codes)
// and from the small text files in its data directory.
// Run from /work/main: java stubs/server/standin/StandInServer.java [--port N] [--data DIR] [--balance X]
//   [--version-code N] [--apk-file PATH] [--force] [--version-error MSG] [--confirm-ms N]
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class StandInServer {

    /** The key of utils/Des3Util; the app and this server must share it. */
    private static final String KEY = "PLACEHOLDER_3DES_KEY_24B";
    private static final List<String> PATHS = Arrays.asList("upversion", "upregister", "upgetwords",
            "uprecoveraccount", "uphome", "upassetdetail", "uptransfer", "uptranshistory", "uptransdetail",
            "upupdatelog", "upchangepaypasswd");
    /** Coins in the order of the home list, with their fee range (minerCostMin, minerCostMax). */
    private static final String[] COINS = {"LKL", "ETC", "ETH", "CTS"};
    private static final String[][] FEES = {{"0.001", "0.01"}, {"0.0001", "0.01"}, {"0.0005", "0.01"}, {"0.01", "0.1"}};
    /** Block heights count 15-second blocks from this time. */
    private static final long GENESIS_MS = 1438269973000L;
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** Rows a page of records, as the app's Ini.limit. */
    private static final int PAGE_SIZE = 10;

    private int portOption = 8086;
    private File dataDir = new File("stubs/server/data");
    private BigDecimal openingBalance = BigDecimal.ZERO;
    private String versionCode;
    private File apkFile;
    private boolean force;
    private String versionError;
    private long confirmMs = 10000;

    private final List<String> words = new ArrayList<>();
    private final List<String[]> countries = new ArrayList<>();
    private final List<String[]> updateLog = new ArrayList<>();
    private final Map<String, Map<String, List<Point>>> quotes = new LinkedHashMap<>();

    private final Map<String, Wallet> walletsByWords = new HashMap<>();
    private final Map<String, Wallet> walletsByMac = new HashMap<>();
    private final Map<String, Asset> assetsByAddress = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long seq;

    private HttpServer http;
    private ExecutorService pool;

    static class Wallet {
        String payPass;
        final List<Asset> assets = new ArrayList<>();
        final List<Record> records = new ArrayList<>();
    }

    static class Asset {
        Wallet wallet;
        String symbol, address, feeMin, feeMax;
        BigDecimal balance;
    }

    static class Record {
        long seq, bookedAt, doneAt;
        String id, type, symbol, fromAddr, toAddr, address, txno, txid;
        BigDecimal amount, fee;
        boolean failed;

        /** "1" pending until doneAt, then "5" done or "6" failed. */
        String state(long now) {
            return now < doneAt ? "1" : failed ? "6" : "5";
        }
    }

    static class Account {
        String areaCode, phone, password, userName;
    }

    static class Point {
        String label;
        BigDecimal price, volume;
    }

    /** A refused request: answered with this errno and message. */
    static class Refusal extends Exception {
        final String errno;

        Refusal(String errno, String message) {
            super(message);
            this.errno = errno;
        }
    }

    private static Refusal refuse(String message) {
        return new Refusal("1", message);
    }

    public static StandInServer start(String... args) throws IOException {
        StandInServer s = new StandInServer();
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if (a.equals("--force")) {
                s.force = true;
                continue;
            }
            if (i + 1 >= args.length) {
                throw new IllegalArgumentException("Option needs a value or is unknown: " + a);
            }
            String v = args[++i];
            if (a.equals("--port")) s.portOption = Integer.parseInt(v);
            else if (a.equals("--data")) s.dataDir = new File(v);
            else if (a.equals("--balance")) s.openingBalance = new BigDecimal(v);
            else if (a.equals("--version-code")) s.versionCode = String.valueOf(Integer.parseInt(v));
            else if (a.equals("--apk-file")) s.apkFile = new File(v);
            else if (a.equals("--version-error")) s.versionError = v;
            else if (a.equals("--confirm-ms")) s.confirmMs = Long.parseLong(v);
            else throw new IllegalArgumentException("Unknown option: " + a);
        }
        s.load();
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), s.portOption), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdown();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last SMS code issued to this area code + number, or null. */
    public synchronized String smsCode(String fullPhone) {
        return smsCodes.get(fullPhone);
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args);
        System.out.println("Stand-in backend listening on http://127.0.0.1:" + s.port() + "/");
    }

    // ---- data files ----

    private List<String> lines(String name) throws IOException {
        List<String> out = new ArrayList<>();
        for (String line : Files.readAllLines(new File(dataDir, name).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) out.add(line);
        }
        return out;
    }

    private void load() throws IOException {
        words.addAll(lines("words.txt"));
        if (words.size() < 12) throw new IOException("words.txt needs at least 12 words");
        for (String line : lines("countries.txt")) countries.add(line.split("\\s+", 3));
        if (countries.isEmpty()) throw new IOException("countries.txt is empty");
        for (String line : lines("updatelog.txt")) updateLog.add(line.split("\\|", 3));
        // Newest first; the sort is stable, so entries of the same day keep the file's order.
        updateLog.sort((a, b) -> b[0].compareTo(a[0]));
        for (String line : lines("quotes.txt")) {
            String[] f = line.split("\\s+");
            Point p = new Point();
            p.label = f[2];
            p.price = new BigDecimal(f[3]);
            p.volume = new BigDecimal(f[4]);
            quotes.computeIfAbsent(f[0], k -> new LinkedHashMap<>()).computeIfAbsent(f[1], k -> new ArrayList<>()).add(p);
        }
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/pic/") && path.substring(5).matches("[A-Za-z0-9_-]+\\.png")) {
                sendFile(ex, new File(new File(dataDir, "pic"), path.substring(5)), "image/png");
            } else if (path.startsWith("/download/") && apkFile != null && path.substring(10).equals(apkFile.getName())) {
                sendFile(ex, apkFile, "application/vnd.android.package-archive");
            } else if (PATHS.contains(path.substring(1))) {
                Map<String, Object> answer;
                try {
                    Map<String, String> p = readParams(ex);
                    synchronized (this) {
                        answer = dispatch(path.substring(1), p);
                    }
                } catch (Refusal r) {
                    answer = obj("errno", r.errno, "err_msg", r.getMessage());
                }
                StringBuilder sb = new StringBuilder();
                json(sb, answer);
                send(ex, 200, "application/json; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void sendFile(HttpExchange ex, File file, String type) throws IOException {
        if (file.isFile()) send(ex, 200, type, Files.readAllBytes(file.toPath()));
        else send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    /** Decodes the form body (para, parasign) into the app's parameters; the sign must match. */
    private static Map<String, String> readParams(HttpExchange ex) throws IOException, Refusal {
        if (!ex.getRequestMethod().equals("POST")) throw refuse("Use POST with the form fields para and parasign");
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        Map<String, String> form = new HashMap<>();
        String plain;
        try {
            for (String piece : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
                int eq = piece.indexOf('=');
                if (eq > 0) form.put(URLDecoder.decode(piece.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(piece.substring(eq + 1), "UTF-8"));
            }
            String para = form.get("para");
            if (para == null || para.isEmpty()) throw refuse("The request has no para");
            // The client URL-encodes para itself and the form encodes it again; a '+' here is a Base64 '+'.
            while (para.indexOf('%') >= 0) para = URLDecoder.decode(para.replace("+", "%2B"), "UTF-8");
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede")
                    .generateSecret(new DESedeKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
            plain = new String(cipher.doFinal(Base64.getDecoder().decode(para)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw refuse("para can't be decrypted");
        }
        String sign = form.get("parasign");
        if (sign == null || !sign.equalsIgnoreCase(md5(plain))) throw refuse("parasign doesn't match para");
        Map<String, String> p = new HashMap<>();
        if (!plain.isEmpty()) {
            for (String piece : plain.split("&", -1)) {
                int eq = piece.indexOf('=');
                if (eq < 0) p.put(piece, "");
                else p.put(piece.substring(0, eq), piece.substring(eq + 1));
            }
        }
        return p;
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- JSON ----

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = obj("errno", "0", "err_msg", "OK");
        m.putAll(obj(kv));
        return m;
    }

    private static void json(StringBuilder sb, Object o) {
        if (o instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sep);
                json(sb, e.getKey());
                sb.append(':');
                json(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (o instanceof List) {
            sb.append('[');
            String sep = "";
            for (Object item : (List<?>) o) {
                sb.append(sep);
                json(sb, item);
                sep = ",";
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : String.valueOf(o).toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }

    // ---- helpers ----

    private static String param(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static int intParam(Map<String, String> p, String key) throws Refusal {
        String v = param(p, key);
        try {
            return v.isEmpty() ? 0 : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw refuse("Not a whole number: " + key + "=" + v);
        }
    }

    private static BigDecimal decimal(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String plain(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }

    private static String time(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    private String hex(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(Character.forDigit(random.nextInt(16), 16));
        return sb.toString();
    }

    private String picUrl(String coin) {
        return "http://127.0.0.1:" + port() + "/pic/" + coin + ".png";
    }

    // ---- requests ----

    private Map<String, Object> dispatch(String path, Map<String, String> p) throws Refusal {
        switch (path) {
            case "upversion": return upversion(p);
            case "upgetwords": return getWords();
            case "upregister": return register(p);
            case "uprecoveraccount": return recover(p);
            case "uphome": return home(p);
            case "upassetdetail": return assetDetail(p);
            case "uptransfer": return transfer(p);
            case "uptranshistory": return ok("result", obj("detail", page(wallet(p), null, p)));
            case "uptransdetail": return transDetail(p);
            case "upupdatelog": return updateLogAnswer();
            default: return payPass(p);
        }
    }

    /** Ini.upversion carries 8 requests, told apart by their parameters. */
    private Map<String, Object> upversion(Map<String, String> p) throws Refusal {
        if (p.containsKey("headers")) return quoteList();
        if (p.containsKey("ts")) return quoteDetail(p);
        if (p.containsKey("action")) return sendCode(p);
        if (p.containsKey("area_code") || p.containsKey("region") || p.containsKey("user_name")) return phoneRegister(p);
        if (p.containsKey("msgcode")) return resetPassword(p);
        if (p.containsKey("password")) return login(p);
        if (p.containsKey("app")) return countryList();
        if (versionError != null) throw refuse(versionError);
        String url = apkFile == null ? "" : "http://127.0.0.1:" + port() + "/download/" + apkFile.getName();
        String code = versionCode != null ? versionCode : param(p, "version");
        return ok("result", obj("code", code, "url", url, "type", force ? "2" : "1"));
    }

    private Map<String, Object> getWords() {
        List<String> shuffled = new ArrayList<>(words);
        Collections.shuffle(shuffled, random);
        List<Object> list = new ArrayList<>();
        for (String w : shuffled.subList(0, 12)) list.add(obj("word", w));
        return ok("words", list);
    }

    /** The 12 words word1..word12 in order, lower-cased and joined by spaces. */
    private static String mnemonic(Map<String, String> p) throws Refusal {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            String w = param(p, "word" + i).trim().toLowerCase();
            if (w.isEmpty()) throw refuse("All 12 words are needed; word" + i + " is missing");
            sb.append(i > 1 ? " " : "").append(w);
        }
        return sb.toString();
    }

    private static String mac(Map<String, String> p) throws Refusal {
        String mac = param(p, "mac");
        if (mac.isEmpty()) throw refuse("The request carries no mac");
        return mac;
    }

    private Map<String, Object> register(Map<String, String> p) throws Refusal {
        String mac = mac(p);
        String key = mnemonic(p);
        Wallet w = walletsByWords.get(key);
        if (w == null) {
            w = new Wallet();
            long now = System.currentTimeMillis();
            for (int i = 0; i < COINS.length; i++) {
                Asset a = new Asset();
                a.wallet = w;
                a.symbol = COINS[i];
                a.feeMin = FEES[i][0];
                a.feeMax = FEES[i][1];
                a.balance = openingBalance;
                do {
                    a.address = "0x" + hex(40);
                } while (assetsByAddress.containsKey(a.address));
                assetsByAddress.put(a.address, a);
                w.assets.add(a);
                if (openingBalance.signum() > 0) {
                    book(w, a.symbol, "3", openingBalance, BigDecimal.ZERO, "", a.address, a.address,
                            now, now, "0x" + hex(64), txno(now));
                }
            }
            walletsByWords.put(key, w);
        }
        walletsByMac.put(mac, w);
        return ok();
    }

    private Map<String, Object> recover(Map<String, String> p) throws Refusal {
        String mac = mac(p);
        Wallet w = walletsByWords.get(mnemonic(p));
        if (w == null) throw refuse("No wallet is known for these 12 words");
        walletsByMac.put(mac, w);
        return ok();
    }

    private Wallet wallet(Map<String, String> p) throws Refusal {
        Wallet w = walletsByMac.get(param(p, "mac"));
        if (w == null) throw new Refusal("2", "No wallet is bound to this device; create or restore one first");
        return w;
    }

    private static Asset asset(Wallet w, String symbol) throws Refusal {
        for (Asset a : w.assets) {
            if (a.symbol.equalsIgnoreCase(symbol)) return a;
        }
        throw refuse("Unknown coin: " + symbol);
    }

    private Map<String, Object> home(Map<String, String> p) throws Refusal {
        Wallet w = wallet(p);
        List<Object> detail = new ArrayList<>();
        for (Asset a : w.assets) {
            detail.add(obj("type", a.symbol, "address", a.address, "url", picUrl(a.symbol), "amount", plain(a.balance),
                    "minerCostMin", a.feeMin, "minerCostMax", a.feeMax));
        }
        return ok("result", obj("payState", w.payPass == null ? "0" : "1", "detail", detail));
    }

    private Map<String, Object> assetDetail(Map<String, String> p) throws Refusal {
        Wallet w = wallet(p);
        Asset a = asset(w, param(p, "symbol"));
        return ok("result", obj("amount", plain(a.balance), "minerCostMin", a.feeMin, "minerCostMax", a.feeMax,
                "detail", page(w, a.symbol, p)));
    }

    /** One page of the wallet's records (of one coin, or all when symbol is null), newest first. */
    private List<Object> page(Wallet w, String symbol, Map<String, String> p) throws Refusal {
        int filter = intParam(p, "type");
        int index = intParam(p, "index");
        if (filter < 0 || filter > 3) throw refuse("Unknown filter type: " + filter);
        if (index < 0) throw refuse("The page index can't be negative");
        long now = System.currentTimeMillis();
        List<Record> rows = new ArrayList<>();
        for (Record r : w.records) {
            if (symbol != null && !r.symbol.equals(symbol)) continue;
            if (filter == 1 && !r.type.equals("2") || filter == 2 && !r.type.equals("1")
                    || filter == 3 && !r.state(now).equals("6")) continue;
            rows.add(r);
        }
        rows.sort(Comparator.comparingLong((Record r) -> r.bookedAt / 1000).thenComparingLong(r -> r.seq).reversed());
        List<Object> out = new ArrayList<>();
        for (int i = index * PAGE_SIZE; i < rows.size() && i < (index + 1) * PAGE_SIZE; i++) {
            Record r = rows.get(i);
            out.add(obj("id", r.id, "type", r.type, "state", r.state(now), "symbol", r.symbol,
                    "amount", plain(r.amount), "createTime", time(r.bookedAt, TIME)));
        }
        return out;
    }

    private String txno(long now) {
        return time(now, "yyyyMMddHHmmss") + String.format("%06d", seq + 1);
    }

    private void book(Wallet w, String symbol, String type, BigDecimal amount, BigDecimal fee, String from, String to,
                      String counterparty, long bookedAt, long doneAt, String txid, String txno) {
        Record r = new Record();
        r.seq = ++seq;
        r.id = String.valueOf(r.seq);
        r.type = type;
        r.symbol = symbol;
        r.amount = amount;
        r.fee = fee;
        r.fromAddr = from;
        r.toAddr = to;
        r.address = counterparty;
        r.bookedAt = bookedAt;
        r.doneAt = doneAt;
        r.txid = txid;
        r.txno = txno;
        w.records.add(r);
    }

    private Map<String, Object> transfer(Map<String, String> p) throws Refusal {
        Wallet w = wallet(p);
        if (w.payPass == null) throw refuse("Set a pay password before sending");
        if (!w.payPass.equals(param(p, "pass"))) throw refuse("Wrong pay password");
        Asset a = asset(w, param(p, "symbol"));
        BigDecimal amount = decimal(param(p, "amount"));
        if (amount == null || amount.signum() <= 0) throw refuse("The amount must be a number above 0");
        BigDecimal fee = decimal(param(p, "minercost"));
        if (fee == null || fee.compareTo(new BigDecimal(a.feeMin)) < 0 || fee.compareTo(new BigDecimal(a.feeMax)) > 0) {
            throw refuse("The fee must be between " + a.feeMin + " and " + a.feeMax + " " + a.symbol);
        }
        if (amount.add(fee).compareTo(a.balance) > 0) {
            throw refuse("Insufficient balance: " + plain(a.balance) + " " + a.symbol + " available");
        }
        String to = param(p, "address").trim();
        if (to.isEmpty()) throw refuse("Enter the address to send to");
        Asset target = assetsByAddress.get(to.toLowerCase());
        if (target != null && target.wallet == w) throw refuse("That address belongs to this wallet");
        long now = System.currentTimeMillis();
        String txid = "0x" + hex(64);
        String txno = txno(now);
        // The chain refuses an address that isn't 0x and 40 hex digits: such a send fails and costs nothing.
        boolean failed = !to.matches("0x[0-9a-fA-F]{40}");
        if (!failed) a.balance = a.balance.subtract(amount.add(fee));
        book(w, a.symbol, "2", amount, fee, a.address, to, to, now, now + confirmMs, txid, txno);
        w.records.get(w.records.size() - 1).failed = failed;
        if (target != null && target.symbol.equals(a.symbol)) {
            target.balance = target.balance.add(amount);
            book(target.wallet, a.symbol, "1", amount, fee, a.address, target.address, a.address,
                    now, now + confirmMs, txid, txno);
        }
        return ok();
    }

    private Map<String, Object> transDetail(Map<String, String> p) throws Refusal {
        Wallet w = wallet(p);
        for (Record r : w.records) {
            if (r.id.equals(param(p, "id")) && r.symbol.equalsIgnoreCase(param(p, "symbol"))) {
                long now = System.currentTimeMillis();
                boolean done = now >= r.doneAt;
                return ok("result", obj("txType", r.type, "txState", r.state(now), "amount", plain(r.amount),
                        "fromAddr", r.fromAddr, "toAddr", r.toAddr, "minerCast", plain(r.fee),
                        "height", done ? String.valueOf((r.doneAt - GENESIS_MS) / 15000) : "NULL",
                        "createTime", time(r.bookedAt, TIME), "blockTime", done ? time(r.doneAt, TIME) : "NULL",
                        "txno", r.txno, "txid", r.txid, "address", r.address));
            }
        }
        throw refuse("No such transaction: " + param(p, "symbol") + " #" + param(p, "id"));
    }

    private Map<String, Object> payPass(Map<String, String> p) throws Refusal {
        Wallet w = wallet(p);
        String type = param(p, "type");
        if (type.equals("1")) {
            if (w.payPass == null || !w.payPass.equals(param(p, "oldPayPass"))) throw refuse("The old pay password is wrong");
        } else if (!type.equals("0")) {
            throw refuse("Unknown type: " + type);
        }
        String pass = param(p, "payPass");
        if (pass.length() != 6) throw refuse("The pay password must be 6 characters");
        w.payPass = pass;
        return ok();
    }

    private Map<String, Object> updateLogAnswer() {
        List<Object> list = new ArrayList<>();
        for (String[] e : updateLog) list.add(obj("title", e[1], "time", e[0], "content", e.length > 2 ? e[2] : ""));
        // An empty log has no result, which ActivityVersionDetails answers with not_data.
        return list.isEmpty() ? ok() : ok("result", list);
    }

    // ---- quotes ----

    /** price, flow, volume, last, min, max of a series; last is the previous close. */
    private static Map<String, Object> summary(List<Point> s, boolean day) {
        BigDecimal price = s.get(s.size() - 1).price;
        BigDecimal last = day || s.size() < 2 ? s.get(0).price : s.get(s.size() - 2).price;
        BigDecimal min = price, max = price, volume = BigDecimal.ZERO;
        for (Point pt : s) {
            min = min.min(pt.price);
            max = max.max(pt.price);
            volume = volume.add(pt.volume);
        }
        BigDecimal change = last.signum() == 0 ? BigDecimal.ZERO.setScale(2)
                : price.subtract(last).multiply(BigDecimal.valueOf(100)).divide(last, 2, RoundingMode.HALF_UP);
        String flow = (change.signum() < 0 ? "" : "+") + change.toPlainString();
        return obj("price", plain(price), "flow", flow, "volume", plain(volume), "last", plain(last),
                "min", plain(min), "max", plain(max));
    }

    private Map<String, Object> quoteList() {
        List<Object> list = new ArrayList<>();
        for (String coin : COINS) {
            List<Point> day = quotes.containsKey(coin) ? quotes.get(coin).get("DAY") : null;
            if (day == null || day.isEmpty()) continue;
            Map<String, Object> s = summary(day, true);
            list.add(obj("name", coin, "pic", picUrl(coin), "price", s.get("price"), "flow", s.get("flow")));
        }
        return ok("result", list);
    }

    private Map<String, Object> quoteDetail(Map<String, String> p) throws Refusal {
        String coin = param(p, "type").toUpperCase();
        String ts = param(p, "ts");
        List<Point> series = quotes.containsKey(coin) ? quotes.get(coin).get(ts) : null;
        if (series == null || series.isEmpty()) throw refuse("No quotes for " + coin + " " + ts);
        Map<String, Object> result = summary(series, ts.equals("DAY"));
        List<Object> data = new ArrayList<>();
        for (Point pt : series) data.add(obj("time", pt.label, "price", plain(pt.price)));
        result.put("data", data);
        return ok("result", result);
    }

    // ---- phone accounts ----

    private Map<String, Object> countryList() {
        List<Object> list = new ArrayList<>();
        for (String[] c : countries) list.add(obj("id", c[0], "cname", c[1], "code", c[2]));
        return ok("result", obj("country", list));
    }

    private Map<String, Object> sendCode(Map<String, String> p) throws Refusal {
        String phone = param(p, "phone");
        if (phone.isEmpty()) throw refuse("Enter a phone number");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok();
    }

    private Map<String, Object> phoneRegister(Map<String, String> p) throws Refusal {
        String full = param(p, "area_code") + param(p, "phone");
        String code = smsCodes.get(full);
        if (code == null || !code.equals(param(p, "msgcode"))) throw refuse("The SMS code is wrong");
        if (accounts.containsKey(param(p, "phone"))) throw refuse("This phone number is already registered");
        if (param(p, "password").isEmpty()) throw refuse("Enter a password");
        Account a = new Account();
        a.areaCode = param(p, "area_code");
        a.phone = param(p, "phone");
        a.password = param(p, "password");
        a.userName = param(p, "user_name");
        accounts.put(a.phone, a);
        smsCodes.remove(full);
        return ok();
    }

    private Map<String, Object> login(Map<String, String> p) throws Refusal {
        Account a = accounts.get(param(p, "phone"));
        if (a == null || !a.password.equals(param(p, "password"))) throw refuse("Wrong phone number or password");
        return ok("result", obj("phone", a.areaCode + a.phone, "user_name", a.userName));
    }

    private Map<String, Object> resetPassword(Map<String, String> p) throws Refusal {
        String phone = param(p, "phone");
        Account a = accounts.get(phone);
        if (a == null) throw refuse("No account is registered for this number");
        List<String> areaCodes = new ArrayList<>();
        areaCodes.add(a.areaCode);
        for (String[] c : countries) areaCodes.add(c[2]);
        String full = null;
        for (String area : areaCodes) {
            String code = smsCodes.get(area + phone);
            if (code != null && code.equals(param(p, "msgcode"))) full = area + phone;
        }
        if (full == null) throw refuse("The SMS code is wrong");
        if (param(p, "password").isEmpty()) throw refuse("Enter a password");
        a.password = param(p, "password");
        smsCodes.remove(full);
        return ok();
    }
}
