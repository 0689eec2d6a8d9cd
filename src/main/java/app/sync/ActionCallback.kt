package app.sync

/** A TaskSyncViewModel callback: the response JSONObject on success, the message String on error. */
typealias ActionCallback = (Any) -> Unit
