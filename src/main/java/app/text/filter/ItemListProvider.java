/*
 * Supplies the list of items that match a filter query.
 */
package app.text.filter;

import query.FilterQuery;

import java.util.List;

public interface ItemListProvider {
    List getItems(FilterQuery filterString);
}
