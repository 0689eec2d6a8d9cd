/*
 * compress decodes the file, scales it down and re-encodes it as JPEG at quality 80 into the cache
 * directory of the application QiscusCore holds. needsCompression only compares the lowercased
 * extension with a fixed list.
 */
package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.qiscus.sdk.chat.core.QiscusCore
import java.io.File

/** Images sent in a chat: anything larger than [MAX_SIDE] pixels is scaled down and saved as JPEG. */
object FileCompressor {
    private const val MAX_SIDE = 1440

    fun needsCompression(file: File): Boolean = file.extension.lowercase() in setOf("jpg", "jpeg", "png", "gif", "webp", "bmp")

    /** A compressed copy in the app's cache; an unreadable image throws NullPointerException. */
    fun compress(file: File?): File? {
        val bitmap = BitmapFactory.decodeFile(file!!.path)!!
        // Keeps the aspect ratio and never enlarges: 2880 x 1620 gives scale 0.5 and becomes 1440
        // x 810, while 1000 x 800 keeps scale 1.
        val scale = minOf(1f, MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height))
        val scaled = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
        val out = File(QiscusCore.getApps().cacheDir, file.nameWithoutExtension + ".jpg")
        out.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return out
    }
}
