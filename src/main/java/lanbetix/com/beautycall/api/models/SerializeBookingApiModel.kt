package lanbetix.com.beautycall.api.models

import com.squareup.moshi.Json

/**
 * Booking record with one property per value. Only the properties typed with ? may be null
 * (started, completed, price, lat, long, rating, mood, subDistrict, partner, promotionType,
 * paymentMethodPreference and the two external discount fields), so callers must handle a missing
 * time, price, position or partner. Every other property is non-null. Money values are Double, so
 * sums such as amountToCollect plus tipAmount can pick up binary rounding error. previousFeedbacks
 * holds elements of type Any, so each element has to be type-checked before use. Properties marked
 * with @Json pair a camelCase name with the snake_case string given in the annotation, such as
 * amountToCollect with "amount_to_collect". As a data class, equals and hashCode cover every
 * property, including the items and previousFeedbacks lists. Two bookings with the same id but any
 * other differing value are therefore not equal.
 */
data class SerializeBookingApiModel(val id: Int,
                                    val code: String,
                                    val user: UserApiModel,
                                    val time: String,
                                    @Json(name = "end_time") val endTime: String,
                                    val status: String,
                                    @Json(name = "int_status") val intStatus: Int,
                                    val started: String?,
                                    val completed: String?,
                                    val duration: Int,
                                    val price: Double?,
                                    val items: List<ItemApiModel>,
                                    val address: String,
                                    val lat: Double?,
                                    val long: Double?,
                                    @Json(name = "amount_to_collect") val amountToCollect: Double,
                                    val discount: Double,
                                    @Json(name = "promo_code") val promoCode: String,
                                    @Json(name = "partner_commission") val partnerCommission: Double,
                                    @Json(name = "partner_penalty") val partnerPenalty: Double,
                                    val rating: Int?,
                                    val review: String,
                                    @Json(name = "previous_feedbacks") val previousFeedbacks: List<Any>,
                                    @Json(name = "balance_used") val balanceUsed: Double,
                                    @Json(name = "original_price") val originalPrice: Double,
                                    @Json(name = "is_favorite_partner") val isFavoritePartner: Boolean,
                                    @Json(name = "supports_cashless_payment") val supportsCashlessPayment: Boolean,
                                    @Json(name = "partner_rating") val partnerRating: Boolean,
                                    @Json(name = "promotion_type") val promotionType: Int?,
                                    @Json(name = "cancellation_fee") val cancellationFee: Double,
                                    val mood: String?,
                                    @Json(name = "payment_method") val paymentMethod: Int,
                                    @Json(name = "notes_from_client") val notesFromClient: String,
                                    @Json(name = "sub_district") val subDistrict: String?,
                                    @Json(name = "external_discount_type") val externalDiscounttype: Int?,
                                    @Json(name = "external_discount_value") val externalDiscountValue: Double?,
                                    @Json(name = "qiscus_room_id") val qiscusRoomId: String,
                                    val type: Int,
                                    val area: String,
                                    @Json(name = "support_in_app_chat") val supportInAppChat: Boolean,
                                    @Json(name = "lanbetix_revenue") val lanbetixRevenue: Double,
                                    val partner: PartnerApiModel?,
                                    @Json(name = "installment_payment") val installmentPayment: Double,
                                    @Json(name = "loan_payment") val loanPayment: Double,
                                    val saving: Double,
                                    @Json(name = "product_saving") val productSaving: Double,
                                    @Json(name = "admin_fee") val adminFee: Double,
                                    @Json(name = "tip_amount") val tipAmount: Double,
                                    @Json(name = "surcharge_fee") val surchargeFee: Double,
                                    @Json(name = "payment_method_preference") val paymentMethodPreference: Int?,
                                    @Json(name = "photos_taken_before_start") val photosTakenBeforeStart: Boolean

)
