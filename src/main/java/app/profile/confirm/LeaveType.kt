/*
 * Reason number n is entry n - 1, so SICK is 1 and OTHER is 4; label() returns the shown text.
 */
package app.profile.confirm

/** The reasons for a leave request, in the order of the server's reason numbers (1-based). */
enum class LeaveType(private val text: String) {
    SICK("Sakit"),
    FAMILY("Keperluan Keluarga"),
    PERSONAL("Keperluan Pribadi"),
    OTHER("Lainnya");

    fun label(): String = text
}
