/*
 * Copies an existing file to chat/<name> under filesDir, creating the folder and replacing any
 * same-named copy. A missing file gives null.
 */
package util

import com.qiscus.sdk.chat.core.QiscusCore
import java.io.File

/** Files sent in a chat as they are: a copy in the app's files, so the original may go away. */
object FileConverter {
    fun convert(file: File): File? = if (!file.exists()) null else
        file.copyTo(File(QiscusCore.getApps().filesDir, "chat/" + file.name), overwrite = true)
}
