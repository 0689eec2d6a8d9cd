/*
 * value() returns the same text as label, and SendChannel is another name for this enum.
 */
package app.profile.confirm

/** How a verification code reaches the partner; the server gets value() in lower case. */
enum class LoginMethod(val label: String) {
    SMS("SMS"),
    WHATSAPP("WhatsApp");

    fun value(): String = label
}

typealias SendChannel = LoginMethod
