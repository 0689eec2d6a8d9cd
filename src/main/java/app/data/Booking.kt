/*
 * Models one booking and builds it from server data, either a typed API model or raw JSON, also
 * wrapping it into a BookingData bundle with its customer, order lines and products. The integer
 * fields statusInt, typeInt and paymentMethodPrefInt become enums by ordinal, so the stored
 * numbers must follow the enum declaration order. The plain builders fill the fields the payload
 * carries flat and put defaults in the rest. The WithDetails builders then patch the mutable
 * fields inside apply. The companion also selects bookings from DAOs for notifications and the
 * ongoing screen, and sends network calls that report events or fetch and save details.
 */
package app.data

import android.content.Context
import app.profile.confirm.AppUtils
import app.profile.confirm.BookingStatus
import app.profile.confirm.BookingType
import app.profile.confirm.DateUtils
import app.profile.confirm.PaymentMethod
import app.profile.confirm.PreferenceStore
import app.profile.confirm.SkillCatalog
import app.profile.confirm.SkillType
import app.network.ApiClient
import app.network.ApiRequests
import lanbetix.com.beautycall.api.models.SerializeBookingApiModel
import lanbetix.com.beautycall.database.AppRoomDatabase
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds every booking field as sent by the server. The var fields userId, district, latitude,
 * longitude, completed, started, externalDiscountValue, externalDiscountTypeInt and qiscusRoomID
 * are set after construction by the detail builders. As a data class, equals and copy cover all
 * constructor fields, the mutable ones included.
 */
data class Booking(
    val id: Int,
    var userId: Int,
    val time: Date,
    val code: String,
    val status: String,
    val address: String,
    val area: String,
    var district: String,
    val typeInt: Int,
    val promoCode: String,
    val notesFromClient: String,
    var latitude: Double,
    var longitude: Double,
    val price: Double,
    val duration: Int,
    var statusInt: Int,
    val promotionType: Int,
    val paymentMethod: Int,
    val paymentMethodPrefInt: Int,
    val saving: Double,
    val discount: Double,
    val loanPayment: Double,
    val balanceUsed: Double,
    val productSaving: Double,
    val adminFee: Double,
    val originalPrice: Double,
    val partnerPenalty: Double,
    val amountToCollect: Double,
    val partnerCommission: Double,
    val installmentPayment: Double,
    val tipAmount: Double,
    val cancellationFee: Double,
    val surchargeFee: Double,
    val endTime: Date,
    val created: Date?,
    var started: Date?,
    var completed: Date?,
    val isReviewed: Boolean,
    var timerAcknowledged: Boolean,
    val supportsCashlessPayment: Boolean,
    var externalDiscountValue: Double,
    var externalDiscountTypeInt: Int,
    var passedHealthCheck: Boolean?,
    var qiscusRoomID: Long,
    var qiscusRoomUnreadCount: Int,
    val supportInAppChat: Boolean,
    var lanbetixRevenue: Double,
    var isPhotoSubmitted: Boolean
) {
    /**
     * Looks up the enum constant at index paymentMethodPrefInt on each read. A default of 0 yields
     * the first constant. An index outside the enum throws ArrayIndexOutOfBoundsException.
     */
    val paymentMethodPref: PaymentMethod
        get() = PaymentMethod.values()[this.paymentMethodPrefInt]

    /**
     * Maps statusInt by ordinal, so reassigning statusInt changes the result at once. The same
     * index rule applies: a value past the last constant throws.
     */
    val bookingStatus: BookingStatus
        get() = BookingStatus.values()[this.statusInt]

    /**
     * Maps typeInt by ordinal, with the same bounds rule as the other enum getters.
     */
    val bookingType: BookingType
        get() = BookingType.values()[this.typeInt]

    /**
     * Checks the preferred method from paymentMethodPrefInt, not the paymentMethod field. It is
     * true only for the eight listed constants, so a method added to the enum counts as offline
     * until it is added here.
     */
    fun isOnlinePayment(): Boolean =
        this.paymentMethodPref in listOf(
            PaymentMethod.DANA,
            PaymentMethod.GOPAY,
            PaymentMethod.BCA_VIRTUAL_ACCOUNT,
            PaymentMethod.OVO,
            PaymentMethod.SHOPEE_PAY,
            PaymentMethod.MANDIRI_VIRTUAL_ACCOUNT,
            PaymentMethod.BNI_VA,
            PaymentMethod.QRIS
        )

    val remainingTime: String
        get() {
            // Milliseconds until the booking time; the value is negative once that time has
            // passed.
            val difference = this.time.time - System.currentTimeMillis()
            // toMinutes truncates toward zero, so 150.9 minutes becomes 150 and −0.5 minutes
            // becomes 0.
            val totalMinutes = TimeUnit.MILLISECONDS.toMinutes(difference)
            val hours = totalMinutes / 60
            val minutes = totalMinutes % 60

            // Beyond three whole hours nothing is shown. At 240 minutes hours is 4 and the result
            // is empty, while at 239 minutes hours is 3 and the text is still built.
            if (hours > 3) return ""

            // Each part appears only when positive. At 150 minutes this gives "2 Jam 30 Menit",
            // and at 60 minutes it gives "1 Jam " with the trailing space. For a past time both
            // parts are zero or negative, so the result is an empty string.
            val hoursText = if (hours > 0) "${hours} Jam " else ""
            val minutesText = if (minutes > 0) "${minutes} Menit" else ""
            return hoursText + minutesText
        }

    fun isHomeVisitEligible(items: List<ItemAndProduct>): Boolean {
        // An empty item list gives false. One item is enough if its skill id is in the catalog set
        // or its skill type is one of the two massage types.
        val hasEligibleSkill = items.any { item: ItemAndProduct ->
            item.product.skillId in SkillCatalog.homeVisitSkills()
                || (item.product.skillType == SkillType.MASSAGE || item.product.skillType == SkillType.PRENATAL_MASSAGE)
        }
        // The status bounds compare ordinals, so this relies on every status from ARRIVED to
        // COMPLETED being declared between them. A booking that is already reviewed is never
        // eligible.
        return hasEligibleSkill &&
               this.bookingStatus.ordinal >= BookingStatus.ARRIVED.ordinal &&
               this.bookingStatus.ordinal <= BookingStatus.COMPLETED.ordinal &&
               !this.isReviewed
    }

    /**
     * Named companion, so BookingFactory.fromJsonWithDetails and Booking.fromJsonWithDetails reach
     * the same functions.
     */
    companion object BookingFactory {
        /**
         * Only fromApiModelWithDetails calls this. Fields the model lacks get fixed defaults:
         * userId 0, empty district, zero coordinates, null dates and chat room 0.
         */
        private fun fromApiModel(model: SerializeBookingApiModel): Booking {
            val id = model.id
            val code = model.code
            val promoCode = model.promoCode
            val time = DateUtils.parseDateTime(model.time)
            val endTime = DateUtils.parseDateTime(model.endTime)
            val status = model.status
            val statusInt = model.intStatus
            val paymentMethod = model.paymentMethod
            val supportsCashless = model.supportsCashlessPayment
            val reviewed = model.partnerRating
            val promotionType = model.promotionType

            // Nullable model values for price, promotion type and payment preference fall back to
            // 0. The preference fallback makes paymentMethodPref the first PaymentMethod constant.
            return Booking(
                id = id,
                userId = 0,
                time = time,
                code = code,
                status = status,
                address = model.address,
                area = model.area,
                district = "",
                typeInt = model.type,
                promoCode = promoCode,
                notesFromClient = model.notesFromClient,
                latitude = 0.0,
                longitude = 0.0,
                price = model.price ?: 0.0,
                duration = model.duration,
                statusInt = statusInt,
                promotionType = promotionType ?: 0,
                paymentMethod = paymentMethod,
                paymentMethodPrefInt = model.paymentMethodPreference ?: 0,
                saving = model.saving,
                discount = model.discount,
                loanPayment = model.loanPayment,
                balanceUsed = model.balanceUsed,
                productSaving = model.productSaving,
                adminFee = model.adminFee,
                originalPrice = model.originalPrice,
                partnerPenalty = model.partnerPenalty,
                amountToCollect = model.amountToCollect,
                partnerCommission = model.partnerCommission,
                installmentPayment = model.installmentPayment,
                tipAmount = model.tipAmount,
                cancellationFee = model.cancellationFee,
                surchargeFee = model.surchargeFee,
                endTime = endTime,
                created = null,
                started = null,
                completed = null,
                isReviewed = reviewed,
                timerAcknowledged = false,
                supportsCashlessPayment = supportsCashless,
                externalDiscountValue = 0.0,
                externalDiscountTypeInt = 0,
                passedHealthCheck = null,
                qiscusRoomID = 0L,
                qiscusRoomUnreadCount = 0,
                supportInAppChat = model.supportInAppChat,
                lanbetixRevenue = model.lanbetixRevenue,
                isPhotoSubmitted = model.photosTakenBeforeStart
            )
        }

        @Throws(JSONException::class)
        fun fromJson(data: JSONObject): Booking {
            // When end_time is absent, endTime is parsed from the same time string, so start and
            // end are equal. The fallback argument is evaluated before optString runs, but "time"
            // is already required above.
            return Booking(
                id = data.getInt("id"),
                userId = 0,
                time = DateUtils.parseDateTime(data.getString("time")),
                code = data.getString("code"),
                status = data.optString("status", ""),
                address = data.getString("address"),
                area = data.optString("area", ""),
                district = "",
                typeInt = data.getInt("type"),
                promoCode = data.optString("promo_code", ""),
                notesFromClient = data.getString("notes_from_client"),
                latitude = 0.0,
                longitude = 0.0,
                price = data.optDouble("price", 0.0),
                duration = data.optInt("duration", 0),
                statusInt = data.optInt("int_status", 0),
                promotionType = data.optInt("promotion_type", 0),
                paymentMethod = data.optInt("payment_method", 0),
                paymentMethodPrefInt = data.optInt("payment_method_preference", 0),
                saving = data.optDouble("saving", 0.0),
                discount = data.optDouble("discount", 0.0),
                loanPayment = data.optDouble("loan_payment", 0.0),
                balanceUsed = data.optDouble("balance_used", 0.0),
                productSaving = data.optDouble("product_saving", 0.0),
                adminFee = data.optDouble("admin_fee", 0.0),
                originalPrice = data.optDouble("original_price", 0.0),
                partnerPenalty = data.optDouble("partner_penalty", 0.0),
                amountToCollect = data.optDouble("amount_to_collect", 0.0),
                partnerCommission = data.optDouble("partner_commission", 0.0),
                installmentPayment = data.optDouble("installment_payment", 0.0),
                tipAmount = data.optDouble("tip_amount", 0.0),
                cancellationFee = data.optDouble("cancellation_fee", 0.0),
                surchargeFee = data.optDouble("surcharge_fee", 0.0),
                endTime = DateUtils.parseDateTime(data.optString("end_time", data.getString("time"))),
                created = null,
                started = null,
                completed = null,
                isReviewed = data.optBoolean("partner_rating"),
                timerAcknowledged = false,
                supportsCashlessPayment = data.optBoolean("supports_cashless_payment"),
                externalDiscountValue = 0.0,
                externalDiscountTypeInt = 0,
                passedHealthCheck = null,
                qiscusRoomID = 0L,
                qiscusRoomUnreadCount = 0,
                supportInAppChat = data.optBoolean("support_in_app_chat", false),
                lanbetixRevenue = data.optDouble("lanbetix_revenue", 0.0),
                isPhotoSubmitted = data.optBoolean("photos_taken_before_start", false)
            )
        }

        /**
         * Builds the booking and its related data from one API model. BookingData gets a null
         * metadata slot because this path has no antigen data.
         */
        fun fromApiModelWithDetails(data: SerializeBookingApiModel): BookingData {
            val bookingId = data.id
            val customer = Customer.fromApiModel(data.user)
            // The triple is ordered products, order lines, then item-product pairs. BookingData
            // takes order lines before products, which is why they are unpacked by position.
            val itemTriple = BookingItem.factory.fromApiModels(data.items, bookingId)
            val products = itemTriple.component1()
            val orderLines = itemTriple.component2()
            val itemAndProducts = itemTriple.component3()

            // Patching inside apply lets the helper getters such as bookingStatus and
            // isHomeVisitEligible read the freshly built values.
            val bookingData = fromApiModel(data).apply {
                userId = customer.id
                if (bookingStatus == BookingStatus.COMPLETED) {
                    // A COMPLETED booking must carry a completed time, because the non-null
                    // assertion throws otherwise. Every other status clears the field.
                    completed = DateUtils.parseDateTime(data.completed!!)
                } else {
                    completed = null
                }
                latitude = data.lat ?: 0.0
                longitude = data.long ?: 0.0
                data.subDistrict?.let { district = it }
                // When an external discount value is present, its type must be present too, or the
                // assertion throws.
                if (data.externalDiscountValue != null) {
                    externalDiscountValue = data.externalDiscountValue!!.toDouble()
                    externalDiscountTypeInt = data.externalDiscounttype!!
                }
                val roomId = data.qiscusRoomId
                // An empty room id keeps the default 0. A non-numeric id makes toLong throw
                // NumberFormatException.
                if (roomId.isNotEmpty()) {
                    qiscusRoomID = roomId.toLong()
                }
                // started is filled only for a STARTED, eligible booking and then requires the
                // started field. In every other case it stays null from fromApiModel.
                if (bookingStatus == BookingStatus.STARTED &&
                    isHomeVisitEligible(itemAndProducts)
                ) {
                    started = DateUtils.parseDateTime(data.started!!)
                }
            }
            return BookingData(customer, orderLines, products, null, bookingData)
        }

        @Throws(JSONException::class)
        fun fromJsonWithDetails(data: JSONObject): BookingData {
            val bookingId = data.getInt("id")
            val customer = Customer.fromJson(data.getJSONObject("user"))
            val itemTriple = BookingItem.factory.fromJsonArray(data.getJSONArray("items"), bookingId)
            val products = itemTriple.component1()
            val orderLines = itemTriple.component2()
            val itemAndProducts = itemTriple.component3()
            val metadata = AntigenMetadata.fromJsonArray(data.getJSONArray("antigen_metadatas"), bookingId)

            val bookingData = fromJson(data).apply {
                userId = customer.id
                if (bookingStatus == BookingStatus.COMPLETED) {
                    completed = DateUtils.parseDateTime(data.getString("completed"))
                } else {
                    completed = null
                }
                // Coordinates are copied only when both are non-null. If either is null, both stay
                // at 0.0.
                if (!data.isNull("lat") && !data.isNull("long")) {
                    latitude = data.getDouble("lat")
                    longitude = data.getDouble("long")
                }
                if (data.has("sub_district")) {
                    district = data.getString("sub_district")
                }
                // The discount key only has to exist. Its value and type still go through opt with
                // 0 defaults, so a malformed value becomes 0.0 rather than throwing.
                if (data.has("external_discount_value")) {
                    externalDiscountValue = data.optDouble("external_discount_value", 0.0)
                    externalDiscountTypeInt = data.optInt("external_discount_type", 0)
                }
                val roomId = data.getString("qiscus_room_id")
                if (roomId.isNotEmpty()) {
                    qiscusRoomID = roomId.toLong()
                }
                if (bookingStatus == BookingStatus.STARTED &&
                    isHomeVisitEligible(itemAndProducts)
                ) {
                    // Mirrors the API path: the started key is read only for STARTED, eligible
                    // bookings, and getString throws if it is missing there.
                    started = DateUtils.parseDateTime(data.getString("started"))
                }
            }
            return BookingData(customer, orderLines, products, metadata, bookingData)
        }

        suspend fun scheduleAssignedNotif(dao: ChatDao): Booking? {
            val calendar = Calendar.getInstance()
            calendar.add(5, 1)  // Add one day
            // Passes the current moment and the advanced calendar moment as the DAO's window
            // bounds, with ASSIGNED as the status.
            return dao.findBookingByStatusBetween(
                statusInt = BookingStatus.ASSIGNED.ordinal,
                startDate = Date(),
                endDate = calendar.time
            )
        }

        /**
         * The cutoff is computed from the clock on each call, so repeated calls move the window
         * forward.
         */
        suspend fun scheduleDepartedNotif(dao: ChatDao): Booking? {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MINUTE, 10)
            // Returns a departed booking whose time falls before ten minutes from now, which
            // includes ones already past.
            return dao.findFirstBookingByStatusBefore(
                statusInt = BookingStatus.DEPARTED.ordinal,
                endDate = calendar.time
            )
        }

        suspend fun findOngoingBooking(db: AppRoomDatabase): Booking? {
            // Queries LABORATORY bookings still in STARTED status, passing the current moment as
            // endDate.
            val results = db.bookingDao().getExpiredBookings(
                typeInt = BookingType.LABORATORY.ordinal,
                statusInt = BookingStatus.STARTED.ordinal,
                endDate = Date()
            )

            if (results.isEmpty()) return null

            // Only the first row is considered, in the order the DAO returns them.
            val firstResult = results.first()
            val isHomeVisit = firstResult.booking.isHomeVisitEligible(
                items = BookingItem.factory.toOrderLines(firstResult.items)
            )

            // A booking that does not qualify for a home visit is returned straight away, without
            // checking timers.
            if (!isHomeVisit) return firstResult.booking

            // An eligible booking that already has timer entries is not returned
            val timerCount = db.serviceTimerDao().findActiveByBookingId(firstResult.booking.id)
            // With a count of 0 the booking is returned; with any positive count, for example 2,
            // the result is null.
            return if (timerCount > 0) null else firstResult.booking
        }

        suspend fun hasStartedBooking(dao: ChatDao): Boolean {
            // True as soon as at least one STARTED booking exists.
            val results = dao.findByStatus(BookingStatus.STARTED.ordinal)
            return results.isNotEmpty()
        }

        @Throws(JSONException::class)
        suspend fun notifyBookingReceived(bookingId: Int) {
            val params = ApiRequests.withBaseParams(JSONObject()).apply {
                put("booking", bookingId)
            }
            ApiRequests.requestSafely(
                { ApiClient.bookingApiService().bookingNotifReceived(ApiRequests.toRequestBody(params)) },
                { },
                { }
            )
        }

        suspend fun reportApproaching(context: Context, bookingId: Int) {
            // The request is sent only when AppUtils allows it; otherwise the call does nothing.
            if (AppUtils.shouldReportApproaching(context)) {
                val preferenceStore = PreferenceStore(context)
                val params = ApiRequests.withBaseParams(JSONObject()).apply {
                    put("token", "YOUR_API_TOKEN")
                    put("session_key", preferenceStore.get("session_key"))
                    put("booking", bookingId)
                }
                ApiRequests.requestSafely(
                    { ApiClient.bookingApiService().reportApproaching(ApiRequests.toRequestBody(params)) },
                    {
                        // The flag is stored under a key per booking id, for example booking 42
                        // uses partnerApproachingReported:42. A failed request leaves the flag
                        // unset.
                        preferenceStore.setBoolean("partnerApproachingReported:$bookingId", true)
                    },
                    { }
                )
            }
        }

        suspend fun sendBookingRequest(
            bookingId: Int,
            database: AppRoomDatabase,
            onSuccess: (suspend (JSONObject, BookingData) -> Unit)? = null,
            onFailure: (suspend (String) -> Unit)? = null
        ) {
            // The token, session key and app version are read back with getString, which throws
            // JSONException if the base parameters lack any of them.
            val params = ApiRequests.withBaseParams(JSONObject())

            ApiRequests.requestSafely(
                {
                    ApiClient.bookingApiService().details(
                        bookingId,
                        params.getString("token"),
                        params.getString("session_key"),
                        params.getString("app_version")
                    )
                },
                {
                    // The response body is parsed and saved to the database before onSuccess runs,
                    // so the callback sees data that is already stored. Both callbacks are
                    // optional, and a null one is skipped.
                    val jsonResponse = JSONObject(it.string())
                    val bookingData = BookingFactory.fromJsonWithDetails(jsonResponse)
                    BookingData.saveBookingData(bookingData, database)
                    onSuccess?.invoke(jsonResponse, bookingData)
                },
                { errorMessage ->
                    onFailure?.invoke(errorMessage)
                }
            )
        }
    }
}
