/*
 * Eagerly created singleton that shares one list of items between callers by reference.
 */
package app.callback;

import com.cymeno.fitway.customer.model.ListItem;

import java.util.List;

public class ItemListHolder {

    private static final ItemListHolder INSTANCE = new ItemListHolder();
    private List<ListItem> items;

    private ItemListHolder() {
    }

    public static ItemListHolder getInstance() {
        return INSTANCE;
    }

    public List<ListItem> getItems() {
        return items;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are seen through getItems.
     */
    public void setItems(List<ListItem> items) {
        this.items = items;
    }

}
