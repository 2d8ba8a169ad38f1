package kd.bos.form.events;

import kd.bos.mvc.list.ListDataProvider;

/**
 * Stand-in of the host's event before a list creates its data provider.
 */
public class BeforeCreateListDataProviderArgs {
    private ListDataProvider listDataProvider = new ListDataProvider();

    public ListDataProvider getListDataProvider() {
        return listDataProvider;
    }

    public void setListDataProvider(ListDataProvider listDataProvider) {
        this.listDataProvider = listDataProvider;
    }
}
