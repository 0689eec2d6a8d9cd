/*
 * Customer writes only: one row, or many in one call.
 */
package app.data

interface CustomerDao {
    suspend fun insert(customer: Customer)

    suspend fun insertAll(vararg customers: Customer)
}
