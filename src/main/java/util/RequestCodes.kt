/*
 * Folds a long id's high 32 bits into its low ones by xor, so 42 stays 42.
 */
package util

/** PendingIntent request codes derived from long ids (chat room ids). */
object RequestCodes {
    fun fromId(id: Long): Int = (id xor (id ushr 32)).toInt()
}
