// Stand-in for the partner API server, used by the start command and the tests: a small HTTP
// server on 127.0.0.1 that keeps all its state in one JSON document (partners with their profile,
// tasks, bookings, lost bookings, banners, bonus scheme, pop-ups and finance figures, and the open
// sessions) and answers the app's requests from it.
package partnerapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartnerApiServer {
    private final JSONObject state;
    private final HttpServer server;

    /** Port 0 takes any free port. The state document gains a "sessions" object if it has none. */
    public PartnerApiServer(JSONObject state, int port) throws IOException {
        this.state = state;
        try {
            if (!state.has("sessions")) state.put("sessions", new JSONObject());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Reads a state document; "@TODAY@" becomes today's yyyy-MM-dd and "@TZ@" the local offset (+0700). */
    public static JSONObject load(Path file) throws IOException, JSONException {
        Date now = new Date();
        return new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)
                .replace("@TODAY@", new SimpleDateFormat("yyyy-MM-dd").format(now))
                .replace("@TZ@", new SimpleDateFormat("Z").format(now)));
    }

    public void start() { server.start(); }

    public void stop() { server.stop(0); }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    /** The live state; lock on it while changing it with the server running. */
    public JSONObject state() { return state; }

    /** The partner record (with "partner", "tasks", "bookings", ...) of this e-mail, or null. */
    public JSONObject partnerByEmail(String email) throws JSONException {
        JSONArray partners = state.getJSONArray("partners");
        for (int i = 0; i < partners.length(); i++) {
            JSONObject record = partners.getJSONObject(i);
            if (email.equalsIgnoreCase(record.getJSONObject("partner").optString("email"))) return record;
        }
        return null;
    }

    private JSONObject partnerById(int id) throws JSONException {
        JSONArray partners = state.getJSONArray("partners");
        for (int i = 0; i < partners.length(); i++) {
            if (partners.getJSONObject(i).getJSONObject("partner").getInt("id") == id) return partners.getJSONObject(i);
        }
        return null;
    }

    private static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String out;
        synchronized (state) {
            try {
                String path = exchange.getRequestURI().getPath();
                if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
                boolean post = exchange.getRequestMethod().equals("POST");
                JSONObject in = query(exchange.getRequestURI().getRawQuery());
                if (post) merge(body(exchange), in);
                out = route(exchange.getRequestMethod() + " " + path, in).toString();
            } catch (ApiError e) {
                code = e.code;
                out = error(e.getMessage());
            } catch (JSONException e) {
                code = 400;
                out = error(e.getMessage());
            } catch (Exception e) {
                code = 500;
                out = error(String.valueOf(e));
            }
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(bytes);
        }
    }

    private static String error(String message) {
        try {
            return new JSONObject().put("error_description", message).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    private static JSONObject body(HttpExchange exchange) throws IOException, JSONException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) return multipart(bytes, type.substring(type.indexOf("boundary=") + 9));
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        return new JSONObject(text.isEmpty() ? "{}" : text);
    }

    /**
     * A multipart form: each text part becomes a string field; each file part is added to the
     * array under its name as {"filename", "size"} (the bytes themselves are not kept).
     */
    private static JSONObject multipart(byte[] bytes, String boundary) throws JSONException {
        JSONObject in = new JSONObject();
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split), content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (file.find()) in.append(name.group(1), new JSONObject().put("filename", file.group(1)).put("size", content.length()));
            else in.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return in;
    }

    private static void merge(JSONObject from, JSONObject into) throws JSONException {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            into.put(key, from.get(key));
        }
    }

    private static JSONObject query(String raw) throws JSONException {
        JSONObject in = new JSONObject();
        if (raw == null) return in;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            in.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return in;
    }

    /** The partner record of the request's session_key; 403 when it is missing or unknown. */
    private JSONObject session(JSONObject in) throws JSONException, ApiError {
        String key = in.optString("session_key", "");
        JSONObject sessions = state.getJSONObject("sessions");
        JSONObject record = sessions.has(key) ? partnerById(sessions.getInt(key)) : null;
        if (record == null) throw new ApiError(403, "Sesi tidak valid, silahkan login kembali");
        return record;
    }

    private JSONObject route(String route, JSONObject in) throws JSONException, ApiError {
        String popUps = "GET /api/pop-ups/partners/";
        if (route.startsWith(popUps) && route.substring(popUps.length()).matches("\\d+")) {
            JSONObject popUp = find(session(in).optJSONArray("pop_ups"), Integer.parseInt(route.substring(popUps.length())));
            if (popUp == null) throw new ApiError(404, "Pop-up tidak ditemukan");
            return popUp;
        }
        String detail = "GET /api/partners/bookings/detail/";
        if (route.startsWith(detail) && route.substring(detail.length()).matches("\\d+")) {
            return booking(session(in), Integer.parseInt(route.substring(detail.length())));
        }
        JSONObject job = jobRoute(route, in);
        if (job != null) return job;
        JSONObject profile = profileRoute(route, in);
        if (profile != null) return profile;
        switch (route) {
            case "POST /api/auth/partner-gmail-login": {
                JSONObject record = partnerByEmail(in.getString("email"));
                if (record == null) throw new ApiError(400, "Email tidak terdaftar");
                JSONObject partner = record.getJSONObject("partner");
                String key = UUID.randomUUID().toString().replace("-", "");
                state.getJSONObject("sessions").put(key, partner.getInt("id"));
                return new JSONObject().put("session_key", key)
                        .put("always_ask_for_location", record.getBoolean("always_ask_for_location"))
                        .put("always_ask_for_phone_access", record.getBoolean("always_ask_for_phone_access"))
                        .put("debug_mode", record.optBoolean("debug_mode"))
                        .put("is_on_trial", partner.optBoolean("is_on_trial"))
                        .put("referral_code", record.getString("referral_code"))
                        .put("partner", partner);
            }
            case "POST /api/devices/register-fcm-token":
                session(in).put("fcm_token", in.getString("fcm_token"));
                return new JSONObject();
            case "POST /api/auth/logout":
                session(in);
                state.getJSONObject("sessions").remove(in.getString("session_key"));
                return new JSONObject();
            case "GET /api/partners/sync-data": {
                JSONObject record = session(in), status = record.getJSONObject("status");
                JSONObject out = new JSONObject();
                for (Iterator<String> keys = status.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    out.put(key, status.get(key));
                }
                return out.put("banners", record.optJSONArray("banners") == null ? new JSONArray() : record.getJSONArray("banners"))
                        .put("bonus_scheme", record.isNull("bonus_scheme") ? JSONObject.NULL : record.get("bonus_scheme"))
                        .put("tasks", tasks(record));
            }
            case "GET /api/v2/tasks": {
                JSONObject record = session(in);
                return new JSONObject().put("tasks", tasks(record))
                        .put("lost_bookings", record.optJSONArray("lost_bookings") == null ? new JSONArray() : record.getJSONArray("lost_bookings"));
            }
            case "GET /api/partners/finance":
                return session(in).getJSONObject("finance");
            case "GET /api/partners/get-profile": {
                JSONObject record = session(in), partner = record.getJSONObject("partner");
                return new JSONObject().put("referral_code", record.getString("referral_code"))
                        .put("always_ask_for_location", record.getBoolean("always_ask_for_location"))
                        .put("is_on_trial", partner.optBoolean("is_on_trial"))
                        .put("support_chat_room_id", partner.getString("support_chat_room_id"))
                        .put("type", record.getJSONArray("types"))
                        .put("partner", partner);
            }
            case "POST /api/partners/save-last-address-confirmation":
                session(in).getJSONObject("status").put("last_address_confirmation", System.currentTimeMillis() / 1000);
                return new JSONObject();
            case "POST /api/partners/save-last-mobile-number-confirmation":
                session(in).getJSONObject("status").put("last_mobile_number_confirmation", System.currentTimeMillis() / 1000);
                return new JSONObject();
            case "POST /api/partners/health-checks/add":
                return addHealthCheck(session(in), in);
            case "POST /api/partners/antigen-metadatas/add":
                return addAntigenMetadata(session(in), in);
            default:
                throw new ApiError(404, "Not found");
        }
    }

    /**
     * A health check becomes the partner's "health_check" (fever from 37.5 °C on, the thermometer
     * photo's file name); a "booking" part must name one of the partner's bookings.
     */
    private static JSONObject addHealthCheck(JSONObject record, JSONObject in) throws JSONException, ApiError {
        double temperature;
        try {
            temperature = Double.parseDouble(in.optString("body_temperature").trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Suhu tubuh harus diisi dengan angka");
        }
        if (in.has("booking")) booking(record, in.getInt("booking"));
        JSONObject partner = record.getJSONObject("partner");
        JSONObject last = partner.optJSONObject("health_check");
        JSONObject check = new JSONObject().put("id", last == null ? 1 : last.getInt("id") + 1)
                .put("fever", temperature >= 37.5)
                .put("body_temperature", temperature)
                .put("dry_cough", in.optBoolean("dry_cough"))
                .put("shortness_of_breath", in.optBoolean("shortness_of_breath"))
                .put("photo", in.has("image") ? in.getJSONArray("image").getJSONObject(0).getString("filename") : JSONObject.NULL)
                .put("created", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date()));
        partner.put("health_check", check);
        return new JSONObject().put("health_check", check);
    }

    /** An antigen result is added to the booking's "antigen_metadatas"; result 0 is positive, 1 negative. */
    private static JSONObject addAntigenMetadata(JSONObject record, JSONObject in) throws JSONException, ApiError {
        JSONObject booking = booking(record, in.getInt("booking"));
        int result = in.getInt("result");
        if (in.optString("name").trim().isEmpty()) throw new ApiError(400, "Nama harus diisi");
        if (result != 0 && result != 1) throw new ApiError(400, "Hasil antigen tidak valid");
        if (!booking.has("antigen_metadatas")) booking.put("antigen_metadatas", new JSONArray());
        JSONArray metadatas = booking.getJSONArray("antigen_metadatas");
        int id = booking.getInt("id") * 100 + metadatas.length() + 1;
        JSONObject metadata = new JSONObject().put("id", id).put("name", in.getString("name"))
                .put("address", in.optString("address")).put("place_of_birth", in.optString("place_of_birth"))
                .put("date_of_birth", in.optString("date_of_birth"))
                .put("identification_number", in.optString("identification_number"))
                .put("result", result).put("booking", booking.getInt("id"));
        metadatas.put(metadata);
        return new JSONObject().put("antigen_metadata", metadata);
    }

    private static JSONObject find(JSONArray items, int id) throws JSONException {
        for (int i = 0; items != null && i < items.length(); i++) {
            if (items.getJSONObject(i).getInt("id") == id) return items.getJSONObject(i);
        }
        return null;
    }

    private static final String[] STATUSES = {"Assigned", "Acknowledged", "Departed", "Arrived", "Started", "Completed", "Canceled"};
    private static final String[] STEPS = {"acknowledged", "report-departure", "partner-arrived", "started", "completed"};
    private static final java.util.List<String> PAYMENT_METHODS = java.util.Arrays.asList("cash", "bank_transfer", "credit_card", "dana",
            "gopay", "bca_virtual_account", "ovo", "shopee_pay", "mandiri_virtual_account", "bni_va", "qris");
    private static final int CLEANING = 2, STARTED = 4, COMPLETED = 5;

    /**
     * Working a booking: its status steps (each only from the status before it), the product
     * checklist, the photos before the start, service timer logs, QRIS, payment and the review.
     * Null when the route is none of these.
     */
    private JSONObject jobRoute(String route, JSONObject in) throws JSONException, ApiError {
        for (int step = 0; step < STEPS.length; step++) {
            if (route.equals("POST /api/bookings/" + STEPS[step])) return step(session(in), in, step, false);
        }
        switch (route) {
            case "POST /api/external-bookings/complete":
                return step(session(in), in, STARTED, true);
            case "GET /api/partners/product-checklists": {
                JSONArray items = booking(session(in), in.getInt("booking_id")).getJSONArray("items"), out = new JSONArray();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject product = items.getJSONObject(i).getJSONObject("product");
                    String equipments = product.optString("equipments", "");
                    for (String equipment : equipments.split(",")) if (!equipment.isBlank()) out.put(equipment.trim());
                    if (equipments.isBlank()) out.put(product.getString("name"));
                }
                return new JSONObject().put("product_checklists", out);
            }
            case "POST /api/bookings/upload-photos": {
                JSONObject booking = booking(session(in), in.getInt("booking"));
                JSONArray self = in.optJSONArray("self_photos"), kit = in.optJSONArray("sk_photos");
                if (self == null || kit == null) throw new ApiError(400, "Mohon kirim foto selfie dan foto barang yang akan digunakan.");
                booking.put("photos_taken_before_start", true).put("photos", new JSONObject().put("self_photos", self).put("sk_photos", kit));
                return booking;
            }
            case "POST /api/partners/service-timer-logs/started":
            case "POST /api/partners/service-timer-logs/paused":
            case "POST /api/partners/service-timer-logs/finished": {
                JSONObject record = session(in);
                if (itemBooking(record, in.getInt("item")) == null) throw new ApiError(400, "Item tidak ditemukan");
                record.append("timer_logs", new JSONObject().put("event", route.substring(route.lastIndexOf('/') + 1))
                        .put("item", in.getInt("item")).put("created", in.getString("created")));
                return new JSONObject();
            }
            case "POST /api/partners/bookings/pay-with-qris": {
                JSONObject booking = booking(session(in), in.getInt("booking"));
                if (!booking.has("qr_code_url")) booking.put("qr_code_url", "https://qris.example/" + booking.getString("code") + "-" + UUID.randomUUID() + ".png");
                return new JSONObject().put("qr_code_url", booking.getString("qr_code_url"));
            }
            case "POST /api/partners/bookings/review": {
                JSONObject booking = booking(session(in), in.getInt("booking"));
                int rating = in.getInt("rating");
                if (booking.getInt("int_status") != COMPLETED) throw new ApiError(400, "Booking belum selesai");
                if (rating < 1 || rating > 5) throw new ApiError(400, "Rating harus antara 1 dan 5");
                booking.put("partner_rating", true).put("partner_review", new JSONObject().put("rating", rating).put("comment", in.optString("comment")));
                return new JSONObject().put("booking", booking);
            }
            default:
                return null;
        }
    }

    /**
     * Moves the booking one status on from [from] (the status the step starts at) and stamps it;
     * completing also records the payment method, and a CLEANING booking completes only on the
     * external endpoint.
     */
    private static JSONObject step(JSONObject record, JSONObject in, int from, boolean external) throws JSONException, ApiError {
        JSONObject booking = booking(record, in.getInt("booking"));
        if (booking.getInt("int_status") != from) throw new ApiError(400, "Booking tidak bisa diubah dari status " + STATUSES[booking.getInt("int_status")]);
        if (from == STARTED && external != (booking.optInt("type") == CLEANING)) throw new ApiError(400, "Booking ini diselesaikan di layanan lain");
        String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date());
        if (from == 2) booking.put("arrival", new JSONObject().put("lat", in.getDouble("lat")).put("long", in.getDouble("long")));
        if (from == 3) booking.put("started", in.has("started_time") ? reformat(in.getString("started_time")) : now);
        if (from == STARTED) {
            if (in.has("payment_method")) {
                int method = PAYMENT_METHODS.indexOf(in.getString("payment_method"));
                if (method < 0) throw new ApiError(400, "Metode pembayaran tidak dikenal");
                booking.put("payment_method", method);
            }
            booking.put("completed", now);
        }
        booking.put("int_status", from + 1).put("status", STATUSES[from + 1]);
        return new JSONObject().put("booking", booking);
    }

    /** An ISO date-time with a "+07:00" offset, as the app sends it, in the server's own form. */
    private static String reformat(String time) throws ApiError {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(time));
        } catch (java.text.ParseException e) {
            throw new ApiError(400, "Waktu tidak valid: " + time);
        }
    }

    /** The partner's booking that holds the booking item [itemId], or null. */
    private static JSONObject itemBooking(JSONObject record, int itemId) throws JSONException {
        JSONArray bookings = record.optJSONArray("bookings");
        for (int i = 0; bookings != null && i < bookings.length(); i++) {
            if (find(bookings.getJSONObject(i).getJSONArray("items"), itemId) != null) return bookings.getJSONObject(i);
        }
        return null;
    }

    /** The partner's booking with this id; 404 when the partner has none. */
    private static JSONObject booking(JSONObject record, int id) throws JSONException, ApiError {
        JSONObject booking = find(record.optJSONArray("bookings"), id);
        if (booking == null) throw new ApiError(404, "Booking tidak ditemukan");
        return booking;
    }

    /** The partner's tasks, each with the booking its booking_id names (or null) under "booking". */
    private static JSONArray tasks(JSONObject record) throws JSONException {
        JSONArray tasks = record.optJSONArray("tasks"), out = new JSONArray();
        for (int i = 0; tasks != null && i < tasks.length(); i++) {
            JSONObject task = new JSONObject(tasks.getJSONObject(i).toString());
            JSONObject booking = task.isNull("booking_id") ? null : find(record.optJSONArray("bookings"), task.getInt("booking_id"));
            task.remove("booking_id");
            out.put(task.put("booking", booking == null ? JSONObject.NULL : booking));
        }
        return out;
    }

    private static final String ISO = "yyyy-MM-dd'T'HH:mm:ssZ";
    /** Standby hours a partner commits to each month, and the hours a whole day of leave takes. */
    private static final double MONTHLY_STANDBY_HOURS = 160, LEAVE_DAY_HOURS = 8;

    /**
     * The profile screens: address and phone changes (a phone change needs the code the server
     * issued for that number), news, tutorials, products, standby history, coverage areas and
     * standby-hour requests, and leave requests (each lowers the month's leave quota and is logged).
     * Null when the route is none of these.
     */
    private JSONObject profileRoute(String route, JSONObject in) throws JSONException, ApiError {
        String news = "GET /api/partners/news/", polygon = "GET /api/locations/get-polygon/";
        if (route.startsWith(news) && route.substring(news.length()).matches("\\d+")) {
            session(in);
            JSONObject item = find(state.optJSONArray("news"), Integer.parseInt(route.substring(news.length())));
            if (item == null) throw new ApiError(404, "Berita tidak ditemukan");
            return new JSONObject().put("partner_news", item);
        }
        if (route.startsWith(polygon) && route.substring(polygon.length()).matches("\\d+")) {
            session(in);
            JSONObject area = find(state.optJSONArray("polygon_areas"), Integer.parseInt(route.substring(polygon.length())));
            if (area == null) throw new ApiError(404, "Area tidak ditemukan");
            return new JSONObject().put("polygon_area", area);
        }
        switch (route) {
            case "POST /api/partners/request-change-address": {
                JSONObject record = session(in);
                String address = in.optString("address").trim();
                if (address.length() < 10) throw new ApiError(400, "Mohon isi alamat baru Anda dengan lengkap.");
                record.getJSONObject("partner").put("address", address);
                record.getJSONObject("status").put("last_address_confirmation", System.currentTimeMillis() / 1000);
                record.append("address_changes", new JSONObject().put("address", address)
                        .put("photo", in.has("photo") ? in.getJSONArray("photo").getJSONObject(0).getString("filename") : JSONObject.NULL)
                        .put("created", new SimpleDateFormat(ISO).format(new Date())));
                return new JSONObject();
            }
            case "POST /api/auth/request-code": {
                String mobile = in.optString("mobile"), method = in.optString("method");
                if (!mobile.matches("\\+62\\d{8,13}")) throw new ApiError(400, "Nomor HP tidak valid");
                if (!method.equals("sms") && !method.equals("whatsapp")) throw new ApiError(400, "Metode pengiriman tidak dikenal");
                if (!state.has("verification_codes")) state.put("verification_codes", new JSONObject());
                String code = String.format("%04d", new java.util.Random().nextInt(10000));
                state.getJSONObject("verification_codes").put(mobile, new JSONObject().put("code", code).put("method", method));
                return new JSONObject();
            }
            case "POST /api/partners/change-phone-number": {
                JSONObject record = session(in), codes = state.optJSONObject("verification_codes");
                String mobile = in.optString("mobile_number");
                JSONObject issued = codes == null ? null : codes.optJSONObject(mobile);
                if (issued == null || !issued.getString("code").equals(in.optString("code"))) throw new ApiError(400, "Kode verifikasi salah");
                codes.remove(mobile);
                record.getJSONObject("partner").put("mobile_number", mobile);
                record.getJSONObject("status").put("last_mobile_number_confirmation", System.currentTimeMillis() / 1000);
                return new JSONObject().put("mobile_number", mobile);
            }
            case "GET /api/partners/news":
                session(in);
                return new JSONObject().put("partner_news", list(state, "news"));
            case "GET /api/partners/tutorials":
                session(in);
                return new JSONObject().put("tutorials", list(state, "tutorials"));
            case "GET /api/partners/get-products":
                return new JSONObject().put("products", list(session(in), "products"));
            case "GET /api/partners/standby-histories/get-standby-histories": {
                JSONArray histories = list(session(in), "standby_histories"), out = new JSONArray();
                String start = day(in.getString("start_date")), end = day(in.getString("end_date"));
                for (int i = 0; i < histories.length(); i++) {
                    String date = histories.getJSONObject(i).getString("date").substring(0, 10);
                    if (date.compareTo(start) >= 0 && date.compareTo(end) <= 0) out.put(histories.getJSONObject(i));
                }
                return new JSONObject().put("standby_histories", out);
            }
            case "GET /api/locations/get-polygons":
                session(in);
                return new JSONObject().put("polygon_areas", list(state, "polygon_areas"));
            case "POST /api/locations/request-change-coverage-area": {
                JSONObject record = session(in);
                if (find(state.optJSONArray("polygon_areas"), in.optInt("polygon_area")) == null) throw new ApiError(400, "Area tidak ditemukan");
                record.append("coverage_area_requests", new JSONObject().put("polygon_area", in.getInt("polygon_area"))
                        .put("created", new SimpleDateFormat(ISO).format(new Date())));
                return new JSONObject();
            }
            case "POST /api/locations/request-increase-standby-hours": {
                JSONObject record = session(in);
                int day = in.optInt("day", -1);
                String start = in.optString("start_time"), end = in.optString("end_time");
                if (day < 0 || day > 6) throw new ApiError(400, "Hari tidak valid");
                if (!start.matches("\\d{2}:\\d{2}") || !end.matches("\\d{2}:\\d{2}") || end.compareTo(start) <= 0)
                    throw new ApiError(400, "Jam berakhir harus setelah jam awal");
                record.append("standby_hour_requests", new JSONObject().put("day", day).put("start_time", start).put("end_time", end)
                        .put("created", new SimpleDateFormat(ISO).format(new Date())));
                return new JSONObject();
            }
            case "POST /api/partners/kpi/calculate-standby-commitment": {
                JSONObject status = session(in).getJSONObject("status");
                double hours = leaveHours(in.getString("start_time"), in.getString("end_time"));
                double left = MONTHLY_STANDBY_HOURS - status.optDouble("leave_hours_taken", 0) - hours;
                return new JSONObject().put("standby_commitment_percentage", String.format(java.util.Locale.US, "%.1f", Math.max(0, left) * 100 / MONTHLY_STANDBY_HOURS));
            }
            case "POST /api/partners/leave-request": {
                JSONObject record = session(in);
                String start = in.getString("start_date"), end = in.getString("end_date");
                double hours = leaveHours(start, end);
                if (hours <= 0) throw new ApiError(400, "Waktu berakhir harus setelah waktu awal");
                start = local(start);
                end = local(end);
                double remaining = takeLeave(record, in, hours, start, end);
                return new JSONObject().put("start_time", start).put("end_time", end)
                        .put("remaining_standby", remainingStandby(record, start, end))
                        .put("remaining_monthly_leave_request_hours", remaining);
            }
            case "POST /api/partners/leave-requests/add": {
                JSONObject record = session(in);
                String start = day(in.getString("start_date")), end = day(in.getString("end_date"));
                long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(start), java.time.LocalDate.parse(end)) + 1;
                if (days < 1) throw new ApiError(400, "Tanggal akhir harus setelah tanggal awal");
                String tz = new SimpleDateFormat("Z").format(new Date());
                double remaining = takeLeave(record, in, days * LEAVE_DAY_HOURS, start + "T00:00:00" + tz, end + "T23:59:00" + tz);
                return new JSONObject().put("status", "Approved").put("remaining_monthly_leave_request_hours", remaining);
            }
            case "GET /api/partners/leave-requests/logs": {
                JSONArray requests = list(session(in), "leave_requests"), out = new JSONArray();
                for (int i = requests.length() - 1; i >= 0; i--) out.put(requests.get(i));
                return new JSONObject().put("leave_request_logs", out);
            }
            default:
                return null;
        }
    }

    private static JSONArray list(JSONObject holder, String key) throws JSONException {
        return holder.optJSONArray(key) == null ? new JSONArray() : holder.getJSONArray(key);
    }

    /** A "yyyy/MM/dd" date as "yyyy-MM-dd"; 400 for anything else. */
    private static String day(String date) throws ApiError {
        if (!date.matches("\\d{4}/\\d{2}/\\d{2}")) throw new ApiError(400, "Tanggal tidak valid: " + date);
        return date.replace('/', '-');
    }

    /** Hours between two of the app's ISO times; the same time twice is a whole day of leave. */
    private static double leaveHours(String start, String end) throws ApiError {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
            long millis = format.parse(end).getTime() - format.parse(start).getTime();
            return millis == 0 ? LEAVE_DAY_HOURS : millis / 3600000.0;
        } catch (java.text.ParseException e) {
            throw new ApiError(400, "Waktu tidak valid");
        }
    }

    /** The app's "yyyy-MM-ddTHH:mm:ss+07:00" as the same wall-clock time in the server's form (local offset). */
    private static String local(String time) {
        return time.substring(0, 19) + new SimpleDateFormat("Z").format(new Date());
    }

    /** Logs a leave request of [hours] and lowers the month's quota by them; the new quota. */
    private static double takeLeave(JSONObject record, JSONObject in, double hours, String start, String end) throws JSONException, ApiError {
        if (in.optString("notes").trim().isEmpty()) throw new ApiError(400, "Catatan harus di isi");
        if (in.optInt("reason") < 1) throw new ApiError(400, "Alasan tidak valid");
        JSONObject status = record.getJSONObject("status");
        double remaining = status.getDouble("remaining_monthly_leave_request_hours") - hours;
        status.put("remaining_monthly_leave_request_hours", remaining).put("leave_hours_taken", status.optDouble("leave_hours_taken", 0) + hours);
        record.append("leave_requests", new JSONObject().put("id", list(record, "leave_requests").length() + 1)
                .put("created_by", record.getJSONObject("partner").getString("name")).put("created", new SimpleDateFormat(ISO).format(new Date()))
                .put("notes", in.getString("notes")).put("reason", in.getInt("reason")).put("number_of_hours", hours)
                .put("start_time", start).put("end_time", end));
        return remaining;
    }

    /** The partner's standby tasks on the leave's day that the leave leaves untouched, as "HH:mm - HH:mm"; blank when none. */
    private static String remainingStandby(JSONObject record, String start, String end) throws JSONException {
        JSONArray tasks = list(record, "tasks");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject task = tasks.getJSONObject(i);
            String from = task.getString("start"), to = task.getString("end");
            if (task.getInt("type") != 2 || !from.startsWith(start.substring(0, 10))) continue;
            if (to.compareTo(start) > 0 && from.compareTo(end) < 0) continue;
            out.append(out.length() == 0 ? "" : ", ").append(from, 11, 16).append(" - ").append(to, 11, 16);
        }
        return out.toString();
    }
}
