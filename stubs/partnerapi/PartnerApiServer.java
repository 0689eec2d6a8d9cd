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
            JSONObject record = session(in);
            int id = Integer.parseInt(route.substring(detail.length()));
            JSONObject request = find(record.optJSONArray("booking_requests"), id);
            return request != null ? request : booking(record, id);
        }
        JSONObject job = jobRoute(route, in);
        if (job != null) return job;
        JSONObject profile = profileRoute(route, in);
        if (profile != null) return profile;
        JSONObject request = requestRoute(route, in);
        if (request != null) return request;
        JSONObject money = financeRoute(route, in);
        if (money != null) return money;
        JSONObject background = backgroundRoute(route, in);
        if (background != null) return background;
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
     * A health check becomes the partner's "health_check" (fever from 37.5 °C on, read with a decimal
     * point or comma; the thermometer photo's file name); a "booking" part must name one of the
     * partner's bookings.
     */
    private static JSONObject addHealthCheck(JSONObject record, JSONObject in) throws JSONException, ApiError {
        double temperature;
        try {
            temperature = Double.parseDouble(in.optString("body_temperature").trim().replace(',', '.'));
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
                .put("created", now());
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
    private static final int CLEANING = 2, STARTED = 4, COMPLETED = 5, STANDBY = 2;

    /**
     * Working a booking: its status steps (each only from the status before it), the product
     * checklist, the photos before the start, its items changed, service timer logs, QRIS, payment
     * and the review.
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
            case "POST /api/partners/bookings/add-item":
            case "POST /api/partners/bookings/edit-item":
            case "POST /api/partners/bookings/delete-item": {
                // A booking's items changed during the job: an item takes its price from the product, the
                // booking's price (not its original price) follows, and with "update_booking_time" its
                // duration and end too. The booking is answered as the detail endpoint gives it.
                JSONObject record = session(in), booking = booking(record, in.getInt("booking_id")), item = null;
                JSONArray items = booking.getJSONArray("items");
                boolean add = route.endsWith("add-item");
                if (!add && (item = find(items, in.getInt("item_id"))) == null) throw new ApiError(400, "Item tidak ditemukan di booking ini");
                if (route.endsWith("delete-item")) remove(items, item.getInt("id"));
                else {
                    JSONObject product = find(record.getJSONArray("products"), in.getInt("product"));
                    if (product == null || in.getInt("quantity") < 1) throw new ApiError(400, "Layanan tidak tersedia");
                    if (add) {
                        int id = booking.getInt("id") * 10;
                        while (itemBooking(record, id) != null) id++;
                        items.put(item = new JSONObject().put("id", id));
                    }
                    item.put("quantity", in.getInt("quantity")).put("price", product.getDouble("price")).put("product", product);
                }
                double price = 0;
                int minutes = 0;
                for (int i = 0; i < items.length(); i++) {
                    JSONObject line = items.getJSONObject(i);
                    price += line.getDouble("price") * line.getInt("quantity");
                    minutes += line.getJSONObject("product").getInt("time_needed") * line.getInt("quantity");
                }
                double discount = Math.min(price, booking.optDouble("discount", 0));
                booking.put("price", price - discount).put("amount_to_collect", price - discount);
                if (in.optBoolean("update_booking_time"))
                    booking.put("duration", minutes).put("end_time", TIME.format(new Date(time(booking.getString("time")).getTime() + minutes * 60000L)));
                return booking;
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
        String now = now();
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

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    /**
     * Booking requests and bookings the partner adds: a request's travel time, accepting (it joins
     * the partner's bookings and tasks) or rejecting it, the product catalog, the partner's customers
     * (by name or mobile number), the preview of a new booking, promotion codes and adding the booking
     * (refused when it clashes with a task), and adding a standby (refused when it overlaps any
     * task). A new booking without a chosen client (user 0) is a walk-in client at the partner's
     * address. Null when the route is none of these.
     */
    private JSONObject requestRoute(String route, JSONObject in) throws JSONException, ApiError {
        switch (route) {
            case "POST /api/tasks/calculate-travel-time": {
                JSONObject record = session(in), booking = request(record, in.getInt("booking"));
                JSONObject from = record.optJSONObject("last_location") != null ? record.getJSONObject("last_location") : record.getJSONObject("partner");
                double km = distanceKm(from.getDouble("lat"), from.getDouble("long"), booking.getDouble("lat"), booking.getDouble("long"));
                long needed = Math.round(km / 30 * 60), available = (time(booking.getString("time")).getTime() - System.currentTimeMillis()) / 60000;
                // Only a tight schedule is reported: the minutes left, when they are fewer than the trip needs.
                return available < needed ? new JSONObject().put("available_travel_time", Math.max(1, available)) : new JSONObject();
            }
            case "POST /api/partners/bookings/accept": {
                JSONObject record = session(in), booking = request(record, in.getInt("booking"));
                remove(record.getJSONArray("booking_requests"), booking.getInt("id"));
                remove(record.getJSONArray("lost_bookings"), booking.getInt("id"));
                booking.put("int_status", 0).put("status", STATUSES[0]);
                record.getJSONArray("bookings").put(booking);
                addTask(record, booking);
                return new JSONObject();
            }
            case "POST /api/partners/booking-requests/reject": {
                JSONObject record = session(in), booking = null;
                JSONArray requests = record.optJSONArray("booking_requests");
                for (int i = 0; requests != null && i < requests.length(); i++) {
                    if (requests.getJSONObject(i).getInt("booking_request_id") == in.getInt("booking_request")) booking = requests.getJSONObject(i);
                }
                if (booking == null) throw new ApiError(404, "Permintaan booking tidak ditemukan");
                remove(requests, booking.getInt("id"));
                remove(record.getJSONArray("lost_bookings"), booking.getInt("id"));
                record.append("rejected_booking_requests", booking.getInt("booking_request_id"));
                return new JSONObject();
            }
            case "GET /api/partners/get-products":
                return new JSONObject().put("products", list(session(in), "products"));
            case "GET /api/partners/get-customers": {
                JSONArray customers = list(session(in), "customers"), users = new JSONArray();
                String query = in.optString("query").toLowerCase();
                for (int i = 0; i < customers.length(); i++) {
                    JSONObject customer = customers.getJSONObject(i);
                    if (customer.getString("name").toLowerCase().contains(query) || customer.getString("mobile_number").contains(query)) users.put(customer);
                }
                return new JSONObject().put("users", users);
            }
            case "POST /api/partners/bookings/preview": {
                JSONObject record = session(in), client = client(record, in.getJSONObject("booking").getInt("user"));
                return new JSONObject().put("user", client.getString("name")).put("lat", client.getDouble("lat"))
                        .put("long", client.getDouble("long")).put("address", client.getString("address"))
                        .put("duration", items(record, in.getJSONArray("items"), null));
            }
            case "POST /api/bookings/validate-promotion-code":
                session(in);
                if (promotion(in.getString("promotion_code")) == null) throw new ApiError(400, "Kode promo tidak ditemukan");
                return new JSONObject();
            case "POST /api/partners/bookings/add": {
                JSONObject record = session(in), body = in.getJSONObject("booking");
                JSONObject client = client(record, body.getInt("user"));
                JSONArray items = new JSONArray();
                int duration = items(record, in.getJSONArray("items"), items);
                Date start = time(body.getString("time")), end = new Date(start.getTime() + duration * 60000L);
                if (overlaps(record, start, end, false)) throw new ApiError(400, "Anda tidak bisa membuat job baru karena ada job yang bentrok.");
                double price = 0;
                for (int i = 0; i < items.length(); i++) price += items.getJSONObject(i).getDouble("price") * items.getJSONObject(i).getInt("quantity");
                JSONObject promotion = body.optString("promotion_code").isEmpty() ? null : promotion(body.getString("promotion_code"));
                if (!body.optString("promotion_code").isEmpty() && promotion == null) throw new ApiError(400, "Kode promo tidak ditemukan");
                double discount = promotion == null ? 0 : Math.min(price, promotion.getDouble("discount"));
                JSONObject booking = new JSONObject(record.getJSONArray("bookings").getJSONObject(0).toString());
                int id = nextBookingId();
                booking.put("id", id).put("code", "BK-" + id).put("time", TIME.format(start)).put("end_time", TIME.format(end))
                        .put("status", STATUSES[0]).put("int_status", 0).put("started", JSONObject.NULL).put("completed", JSONObject.NULL)
                        .put("user", new JSONObject().put("id", client.getInt("id")).put("name", client.getString("name")).put("mobile_number", client.optString("mobile_number")))
                        .put("items", items).put("address", client.getString("address")).put("lat", client.getDouble("lat")).put("long", client.getDouble("long"))
                        .put("price", price - discount).put("original_price", price).put("discount", discount).put("amount_to_collect", price - discount)
                        .put("duration", duration).put("promo_code", body.optString("promotion_code")).put("notes_from_client", "")
                        .put("payment_method_preference", body.getInt("payment_method_preference")).put("qiscus_room_id", "700" + id)
                        .put("partner_commission", Math.round((price - discount) * 0.7));
                record.getJSONArray("bookings").put(booking);
                addTask(record, booking);
                return new JSONObject().put("booking", booking);
            }
            case "POST /api/tasks/add-standby": {
                JSONObject record = session(in);
                Date start = time(in.getString("start_time")), end = time(in.getString("end_time"));
                if (overlaps(record, start, end, true)) throw new ApiError(400, "Standby bentrok dengan tugas lain.");
                addTask(record, STANDBY, TIME.format(start), TIME.format(end), JSONObject.NULL);
                return new JSONObject();
            }
            default:
                return null;
        }
    }

    /** A booking request made to the partner; 404 when there is none with this id. */
    private static JSONObject request(JSONObject record, int id) throws JSONException, ApiError {
        JSONObject booking = find(record.optJSONArray("booking_requests"), id);
        if (booking == null) throw new ApiError(404, "Permintaan booking tidak ditemukan");
        return booking;
    }

    /**
     * The client of a new booking: one of the partner's customers, one the partner has served, or
     * for user 0 a walk-in at the partner's address.
     */
    private static JSONObject client(JSONObject record, int user) throws JSONException, ApiError {
        JSONObject customer = find(record.optJSONArray("customers"), user);
        if (customer != null) return customer;
        if (user == 0) {
            JSONObject partner = record.getJSONObject("partner");
            return new JSONObject().put("id", 0).put("name", "Pelanggan").put("address", partner.getString("address"))
                    .put("lat", partner.getDouble("lat")).put("long", partner.getDouble("long"));
        }
        JSONArray bookings = record.getJSONArray("bookings");
        for (int i = 0; i < bookings.length(); i++) {
            JSONObject booking = bookings.getJSONObject(i);
            if (booking.getJSONObject("user").getInt("id") == user)
                return new JSONObject(booking.getJSONObject("user").toString()).put("address", booking.getString("address"))
                        .put("lat", booking.getDouble("lat")).put("long", booking.getDouble("long"));
        }
        throw new ApiError(400, "Pelanggan tidak ditemukan");
    }

    /**
     * The minutes the chosen products take; each is looked up in the partner's catalog, and with
     * [out] given, added to it as a booking item. No product, or one not in the catalog, is refused.
     */
    private int items(JSONObject record, JSONArray chosen, JSONArray out) throws JSONException, ApiError {
        if (chosen.length() == 0) throw new ApiError(400, "Pilih minimal satu layanan");
        int minutes = 0;
        for (int i = 0; i < chosen.length(); i++) {
            JSONObject product = find(record.getJSONArray("products"), chosen.getJSONObject(i).getInt("product"));
            int quantity = chosen.getJSONObject(i).getInt("quantity");
            if (product == null || quantity < 1) throw new ApiError(400, "Layanan tidak tersedia");
            minutes += product.getInt("time_needed") * quantity;
            if (out != null) out.put(new JSONObject().put("id", nextBookingId() * 10 + i).put("quantity", quantity).put("price", product.getDouble("price")).put("product", product));
        }
        return minutes;
    }

    private JSONObject promotion(String code) throws JSONException {
        JSONArray promotions = state.getJSONArray("promotions");
        for (int i = 0; i < promotions.length(); i++) {
            if (promotions.getJSONObject(i).getString("code").equalsIgnoreCase(code)) return promotions.getJSONObject(i);
        }
        return null;
    }

    /** One more than the highest booking or request id any partner has. */
    private int nextBookingId() throws JSONException {
        int max = 0;
        JSONArray partners = state.getJSONArray("partners");
        for (int i = 0; i < partners.length(); i++) {
            for (String key : new String[]{"bookings", "booking_requests"}) {
                JSONArray list = partners.getJSONObject(i).optJSONArray(key);
                for (int j = 0; list != null && j < list.length(); j++) max = Math.max(max, list.getJSONObject(j).getInt("id"));
            }
        }
        return max + 1;
    }

    /** The booking's job on the partner's task list. */
    private static void addTask(JSONObject record, JSONObject booking) throws JSONException {
        addTask(record, 0, booking.getString("time"), booking.getString("end_time"), booking.getInt("id"));
    }

    /** Whether one of the partner's tasks (standbys only where [standbys] says so) overlaps start to end. */
    private static boolean overlaps(JSONObject record, Date start, Date end, boolean standbys) throws JSONException, ApiError {
        JSONArray tasks = record.getJSONArray("tasks");
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject task = tasks.getJSONObject(i);
            if ((standbys || task.getInt("type") != STANDBY) && start.before(time(task.getString("end"))) && time(task.getString("start")).before(end)) return true;
        }
        return false;
    }

    /** A task of this type on the partner's task list. */
    private static void addTask(JSONObject record, int type, String start, String end, Object bookingId) throws JSONException {
        JSONArray tasks = record.getJSONArray("tasks");
        int id = 0;
        for (int i = 0; i < tasks.length(); i++) id = Math.max(id, tasks.getJSONObject(i).getInt("id"));
        tasks.put(new JSONObject().put("id", id + 1).put("type", type).put("start", start).put("end", end).put("booking_id", bookingId));
    }

    private static void remove(JSONArray items, int id) throws JSONException {
        for (int i = items.length() - 1; i >= 0; i--) if (items.getJSONObject(i).getInt("id") == id) items.remove(i);
    }

    /** A date-time as the server writes it (+0700) or as the app sends it (+07:00). */
    private static Date time(String text) throws ApiError {
        try {
            return text.matches(".*[+-]\\d\\d:\\d\\d$") ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(text) : TIME.parse(text);
        } catch (java.text.ParseException e) {
            throw new ApiError(400, "Waktu tidak valid: " + text);
        }
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** An ISO date-time with a "+07:00" offset, as the app sends it, in the server's own form. */
    private static String reformat(String time) throws ApiError {
        return TIME.format(time(time));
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

    /**
     * What the app's background jobs send: location reports (each kept in "location_updates", the
     * newest as "last_location"), the partner approaching a departed booking (kept on the booking
     * once, with the partner's last location; a second report is refused) and the receipt of a
     * booking's push (its id added to "booking_notifications_received"). Null when the route is
     * none of these.
     */
    private JSONObject backgroundRoute(String route, JSONObject in) throws JSONException, ApiError {
        switch (route) {
            case "POST /api/locations/update": {
                JSONObject record = session(in);
                double lat = in.optDouble("lat", Double.NaN), lng = in.optDouble("long", Double.NaN);
                if (!(Math.abs(lat) <= 90 && Math.abs(lng) <= 180)) throw new ApiError(400, "Lokasi tidak valid");
                JSONObject location = new JSONObject().put("lat", lat).put("long", lng).put("accuracy", in.optInt("accuracy"))
                        .put("permission", in.optBoolean("permission")).put("gps_enabled", in.optBoolean("gps_enabled"))
                        .put("notification_enabled", in.optBoolean("notification_enabled")).put("os_version", in.optString("os_version"))
                        .put("time", now());
                record.append("location_updates", location);
                record.put("last_location", location);
                return new JSONObject();
            }
            case "POST /api/bookings/partner-approaching": {
                JSONObject record = session(in), booking = booking(record, in.getInt("booking"));
                if (booking.getInt("int_status") != 2) throw new ApiError(400, "Booking tidak dalam perjalanan");
                if (booking.has("partner_approaching")) throw new ApiError(400, "Kedatangan sudah dilaporkan");
                JSONObject last = record.optJSONObject("last_location");
                JSONObject approaching = new JSONObject().put("time", now());
                if (last != null) approaching.put("lat", last.getDouble("lat")).put("long", last.getDouble("long"));
                booking.put("partner_approaching", approaching);
                return new JSONObject().put("booking", booking);
            }
            case "POST /api/partners/logs/booking-notification-received": {
                JSONObject record = session(in);
                int id = in.getInt("booking");
                if (find(record.optJSONArray("bookings"), id) == null && find(record.optJSONArray("booking_requests"), id) == null)
                    throw new ApiError(400, "Booking tidak ditemukan");
                record.append("booking_notifications_received", id);
                return new JSONObject();
            }
            default:
                return null;
        }
    }

    /**
     * The finance screens: saving logs and withdrawals, the financial-data log, balance updates
     * (by date) and the balance withdrawal, loan requests. Null when the route is none of these.
     */
    private JSONObject financeRoute(String route, JSONObject in) throws JSONException, ApiError {
        String invoice = "GET /api/invoices/";
        if (route.startsWith(invoice) && route.substring(invoice.length()).matches("\\d+")) {
            JSONObject record = session(in);
            int id = Integer.parseInt(route.substring(invoice.length()));
            JSONArray updates = list(record, "balance_updates"), out = new JSONArray();
            for (int i = 0; i < updates.length(); i++) {
                if (updates.getJSONObject(i).optInt("invoice_id") == id) out.put(updates.getJSONObject(i));
            }
            return new JSONObject().put("invoice", invoice(record, id)).put("balance_updates", out);
        }
        switch (route) {
            case "GET /api/partners/get-periodic-kpis":
                return new JSONObject().put("periodic_kpi", list(session(in), "periodic_kpis"));
            case "GET /api/partners/violations":
                return new JSONObject().put("violations", list(session(in), "violations"));
            case "GET /api/partners/bonuses": {
                JSONObject record = session(in);
                JSONArray schemes = record.has("bonus_schemes") || record.isNull("bonus_scheme")
                        ? list(record, "bonus_schemes") : new JSONArray().put(record.getJSONObject("bonus_scheme"));
                return new JSONObject().put("bonus_schemes", schemes).put("bonuses", list(record, "bonuses"));
            }
            case "GET /api/invoices/invoices":
                return new JSONObject().put("invoices", list(session(in), "invoices"));
            case "POST /api/partners/payments/pay-with-gopay": {
                JSONObject record = session(in), bill = invoice(record, in.optInt("invoice"));
                if (bill.optInt("status") != 0) throw new ApiError(400, "Tagihan ini sudah lunas");
                double amount = bill.optDouble("gopay_value", 0) > 0 ? bill.getDouble("gopay_value") : bill.getDouble("value") - bill.optDouble("amount_paid", 0);
                JSONObject payment = new JSONObject().put("invoice", bill.getInt("id")).put("amount", amount)
                        .put("url", "https://gopay.example/checkout/" + bill.getInt("id") + "-" + (list(record, "gopay_payments").length() + 1));
                list(record, "gopay_payments").put(payment);
                return new JSONObject().put("url", payment.getString("url"));
            }
            case "GET /api/savings":
                return new JSONObject().put("saving_logs", list(session(in), "saving_logs"));
            case "POST /api/partners/finance/request-saving-withdrawal": {
                JSONObject record = session(in), finance = record.getJSONObject("finance");
                double value = amount(in, "value"), saving = finance.getDouble("saving");
                bankAccount(record);
                if (value > saving) throw new ApiError(400, "Saldo tabungan tidak mencukupi");
                finance.put("saving", saving - value);
                list(record, "saving_logs").put(new JSONObject().put("id", list(record, "saving_logs").length() + 1)
                        .put("booking_number", JSONObject.NULL).put("created", now()).put("value", value)
                        .put("initial_balance", saving).put("final_balance", saving - value).put("type", 2));
                return new JSONObject();
            }
            case "GET /api/partners/logs/financial-data":
                return new JSONObject().put("financial_data_logs", list(session(in), "financial_data_logs"));
            case "GET /api/partners/get-balance-updates": {
                JSONArray updates = list(session(in), "balance_updates"), out = new JSONArray();
                Date start = day(in, "start"), end = new Date(day(in, "end").getTime() + 86_400_000L);
                if (!start.before(end)) throw new ApiError(400, "Tanggal awal harus sebelum tanggal akhir");
                for (int i = 0; i < updates.length(); i++) {
                    Date date = time(updates.getJSONObject(i).getString("date"));
                    if (!date.before(start) && date.before(end)) out.put(updates.getJSONObject(i));
                }
                return new JSONObject().put("balance_updates", out);
            }
            case "POST /api/partners/finance/withdraw-balance": {
                JSONObject record = session(in), finance = record.getJSONObject("finance");
                double available = finance.getDouble("balance_available_for_withdrawal");
                bankAccount(record);
                if (available <= 0) throw new ApiError(400, "Tidak ada saldo yang dapat dicairkan");
                finance.put("balance_available_for_withdrawal", 0)
                        .put("requested_balance_for_withdrawal", finance.getDouble("requested_balance_for_withdrawal") + available);
                list(record, "balance_updates").put(new JSONObject().put("booking_id", 0).put("booking_number", "")
                        .put("date", now()).put("type", 1).put("gross_amount", -available));
                return new JSONObject().put("requested_balance_for_withdrawal", finance.getDouble("requested_balance_for_withdrawal"));
            }
            case "POST /api/partners/loans/request": {
                JSONObject record = session(in);
                double amount = amount(in, "amount");
                int type = in.optInt("type");
                if (type != 1 && type != 2) throw new ApiError(400, "Jenis pinjaman tidak dikenal");
                if (in.optString("notes").isBlank()) throw new ApiError(400, "Tujuan pinjaman harus diisi");
                if (amount > record.getJSONObject("finance").getDouble("loan_ceiling")) throw new ApiError(400, "Jumlah pinjaman melebihi batas pinjaman");
                JSONObject loan = new JSONObject().put("id", list(record, "loan_requests").length() + 1).put("amount", amount)
                        .put("notes", in.getString("notes")).put("type", type).put("created", now());
                list(record, "loan_requests").put(loan);
                return loan;
            }
            default:
                return null;
        }
    }

    /** The partner's invoice with this id; 404 when the partner has none. */
    private static JSONObject invoice(JSONObject record, int id) throws JSONException, ApiError {
        JSONObject invoice = find(list(record, "invoices"), id);
        if (invoice == null) throw new ApiError(404, "Tagihan tidak ditemukan");
        return invoice;
    }

    /** The record's array under [key], made empty when it has none. */
    private static JSONArray list(JSONObject record, String key) throws JSONException {
        if (!record.has(key)) record.put(key, new JSONArray());
        return record.getJSONArray(key);
    }

    /** A positive amount from [key]; 400 otherwise. */
    private static double amount(JSONObject in, String key) throws ApiError {
        double value;
        try {
            value = Double.parseDouble(in.optString(key, ""));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Jumlah tidak valid");
        }
        if (!(value > 0)) throw new ApiError(400, "Jumlah tidak valid");
        return value;
    }

    /** 400 when the partner has no bank account to pay into. */
    private static void bankAccount(JSONObject record) throws JSONException, ApiError {
        if (record.getJSONObject("partner").optString("bank_account_number").isBlank()) {
            throw new ApiError(400, "Nomor rekening belum terdaftar");
        }
    }

    /** The day in [key] (yyyy/MM/dd); 400 when absent or malformed. */
    private static Date day(JSONObject in, String key) throws ApiError {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            format.setLenient(false);
            return format.parse(in.optString(key, ""));
        } catch (java.text.ParseException e) {
            throw new ApiError(400, "Tanggal tidak valid: " + in.optString(key, ""));
        }
    }

    private static String now() {
        return TIME.format(new Date());
    }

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
                        .put("created", now()));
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
                        .put("created", now()));
                return new JSONObject();
            }
            case "POST /api/locations/request-increase-standby-hours": {
                JSONObject record = session(in);
                int day = in.optInt("day", -1);
                String start = in.optString("start_time"), end = in.optString("end_time");
                if (day < 1 || day > 7) throw new ApiError(400, "Hari tidak valid");
                if (!start.matches("\\d{2}:\\d{2}") || !end.matches("\\d{2}:\\d{2}") || end.compareTo(start) <= 0)
                    throw new ApiError(400, "Jam berakhir harus setelah jam awal");
                record.append("standby_hour_requests", new JSONObject().put("day", day).put("start_time", start).put("end_time", end)
                        .put("created", now()));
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

    /** A "yyyy/MM/dd" date as "yyyy-MM-dd"; 400 for anything else. */
    private static String day(String date) throws ApiError {
        if (!date.matches("\\d{4}/\\d{2}/\\d{2}")) throw new ApiError(400, "Tanggal tidak valid: " + date);
        return date.replace('/', '-');
    }

    /** Hours between two of the app's ISO times; the same time twice is a whole day of leave. */
    private static double leaveHours(String start, String end) throws ApiError {
        long millis = time(end).getTime() - time(start).getTime();
        return millis == 0 ? LEAVE_DAY_HOURS : millis / 3600000.0;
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
                .put("created_by", record.getJSONObject("partner").getString("name")).put("created", now())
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
