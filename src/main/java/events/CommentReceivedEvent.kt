package events

/** The chat core's event for a comment that arrived (posted on the default EventBus). */
typealias CommentReceivedEvent = chat.realtime.CommentReceived
