package app.data

/** The row type SyncRecordDao is declared over; nothing stores or reads it. */
class SyncRecord
