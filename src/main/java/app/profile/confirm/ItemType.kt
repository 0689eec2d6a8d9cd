/*
 * There are only two kinds, so a when over them needs just HEADER and ITEM.
 */
package app.profile.confirm

/** Row kind of the product selection list: a category header or a product. */
enum class ItemType {
    HEADER, ITEM
}
