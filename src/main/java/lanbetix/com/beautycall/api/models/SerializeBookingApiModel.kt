package lanbetix.com.beautycall.api.models

import kd.e_2

/**
 * Booking record with one property per value. Only the properties typed with ? may be null
 * (started, completed, price, lat, long, rating, mood, subDistrict, partner, promotionType,
 * paymentMethodPreference and the two external discount fields), so callers must handle a missing
 * time, price, position or partner. Every other property is non-null. Money values are Double, so
 * sums such as amountToCollect plus tipAmount can pick up binary rounding error. previousFeedbacks
 * holds elements of type Any, so each element has to be type-checked before use. Properties marked
 * with e_2 pair a camelCase name with the snake_case string given in the annotation, such as
 * amountToCollect with "amount_to_collect". As a data class, equals and hashCode cover every
 * property, including the items and previousFeedbacks lists. Two bookings with the same id but any
 * other differing value are therefore not equal.
 */
data class SerializeBookingApiModel(val id: Int,
                                    val code: String,
                                    val user: UserApiModel,
                                    val time: String,
                                    @e_2(name = "end_time") val endTime: String,
                                    val status: String,
                                    @e_2(name = "int_status") val intStatus: Int,
                                    val started: String?,
                                    val completed: String?,
                                    val duration: Int,
                                    val price: Double?,
                                    val items: List<ItemApiModel>,
                                    val address: String,
                                    val lat: Double?,
                                    val long: Double?,
                                    @e_2(name = "amount_to_collect") val amountToCollect: Double,
                                    val discount: Double,
                                    @e_2(name = "promo_code") val promoCode: String,
                                    @e_2(name = "partner_commission") val partnerCommission: Double,
                                    @e_2(name = "partner_penalty") val partnerPenalty: Double,
                                    val rating: Int?,
                                    val review: String,
                                    @e_2(name = "previous_feedbacks") val previousFeedbacks: List<Any>,
                                    @e_2(name = "balance_used") val balanceUsed: Double,
                                    @e_2(name = "original_price") val originalPrice: Double,
                                    @e_2(name = "is_favorite_partner") val isFavoritePartner: Boolean,
                                    @e_2(name = "supports_cashless_payment") val supportsCashlessPayment: Boolean,
                                    @e_2(name = "partner_rating") val partnerRating: Boolean,
                                    @e_2(name = "promotion_type") val promotionType: Int?,
                                    @e_2(name = "cancellation_fee") val cancellationFee: Double,
                                    val mood: String?,
                                    @e_2(name = "payment_method") val paymentMethod: Int,
                                    @e_2(name = "notes_from_client") val notesFromClient: String,
                                    @e_2(name = "sub_district") val subDistrict: String?,
                                    @e_2(name = "external_discount_type") val externalDiscounttype: Int?,
                                    @e_2(name = "external_discount_value") val externalDiscountValue: Double?,
                                    @e_2(name = "qiscus_room_id") val qiscusRoomId: String,
                                    val type: Int,
                                    val area: String,
                                    @e_2(name = "support_in_app_chat") val supportInAppChat: Boolean,
                                    @e_2(name = "lanbetix_revenue") val lanbetixRevenue: Double,
                                    val partner: PartnerApiModel?,
                                    @e_2(name = "installment_payment") val installmentPayment: Double,
                                    @e_2(name = "loan_payment") val loanPayment: Double,
                                    val saving: Double,
                                    @e_2(name = "product_saving") val productSaving: Double,
                                    @e_2(name = "admin_fee") val adminFee: Double,
                                    @e_2(name = "tip_amount") val tipAmount: Double,
                                    @e_2(name = "surcharge_fee") val surchargeFee: Double,
                                    @e_2(name = "payment_method_preference") val paymentMethodPreference: Int?,
                                    @e_2(name = "photos_taken_before_start") val photosTakenBeforeStart: Boolean

)
