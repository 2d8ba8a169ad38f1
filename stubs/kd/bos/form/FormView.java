/*
 * In this stub everything runs synchronously within the call: opening a form fires its events at
 * once, and a child is usable as soon as showForm returns. The platform opens forms on the client
 * and runs their events in later requests.
 */
package kd.bos.form;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.AbstractFormDataModel;
import kd.bos.entity.datamodel.ListSelectedRow;
import kd.bos.filter.FilterColumn;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeClosedEvent;
import kd.bos.form.events.BeforeCreateListDataProviderArgs;
import kd.bos.form.events.BillListHyperLinkClickEvent;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.bos.form.events.FilterContainerInitArgs;
import kd.bos.form.events.HyperLinkClickArgs;
import kd.bos.form.events.SetFilterEvent;
import kd.bos.form.operate.webapi.AbstractOperateWebApi;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.form.plugin.impt.BatchImportPlugin;
import kd.bos.list.BillList;
import kd.bos.list.ListShowParameter;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.mvc.list.ListDataProvider;
import kd.bos.orm.query.QFilter;

/**
 * Stand-in of the host's form view: opens a form, or the list of a bill form, with the plug-in
 * that the forms metadata (forms.properties) names, fires its events, and keeps what it shows.
 */
public class FormView implements IFormView {
    private static final Properties FORMS = new Properties();

    static {
        try (InputStream in = FormView.class.getResourceAsStream("/forms.properties")) {
            FORMS.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public final List<String> errors = new ArrayList<>();
    public final List<String> successes = new ArrayList<>();
    public final List<String> operations = new ArrayList<>();
    public final List<String> tips = new ArrayList<>();
    public final List<FilterColumn> filterColumns = new ArrayList<>();
    /** The conditions the user set in the filter panel. */
    public final List<QFilter> panelFilters = new ArrayList<>();
    public DynamicObjectCollection rows;
    /** The form this one opened and that is still open. */
    public FormView child;
    public List<String> importLockUIs;

    private final FormView parent;
    private final FormShowParameter parameter;
    private final String formId;
    private final AbstractFormPlugin plugin;
    private final AbstractFormDataModel model;
    private final BillList billList = new BillList();
    private final Map<String, String> cache = new HashMap<>();
    private final IPageCache pageCache = new IPageCache() {
        @Override
        public void put(String key, String value) {
            cache.put(key, value);
        }

        @Override
        public String get(String key) {
            return cache.get(key);
        }

        @Override
        public void remove(String key) {
            cache.remove(key);
        }
    };
    private Object returnData;

    private FormView(FormView parent, FormShowParameter parameter) {
        this.parent = parent;
        this.parameter = parameter;
        formId = parameter instanceof ListShowParameter ? ((ListShowParameter) parameter).getBillFormId() : parameter.getFormId();
        // Each form gets exactly one plug-in here, the class named in forms.properties, whereas
        // the platform runs every plug-in registered on a form.
        plugin = (AbstractFormPlugin) create(formId);
        model = new AbstractFormDataModel(formId) {
        };
    }

    /**
     * Opens a form as the host does, from the form that opens it (null for none).
     */
    public static FormView open(FormView parent, FormShowParameter parameter) {
        FormView view = new FormView(parent, parameter);
        view.plugin.setView(view);
        EventObject event = new EventObject(view);
        boolean list = parameter instanceof ListShowParameter;
        if (!list) {
            view.plugin.afterCreateNewData(event);
        }
        view.plugin.beforeBindData(event);
        if (list) {
            Arrays.stream(FORMS.getProperty(view.formId + ".filters", "").split(",")).filter(field -> !field.isEmpty())
                    .forEach(field -> view.filterColumns.add(new FilterColumn(field)));
            ((AbstractListPlugin) view.plugin).filterContainerInit(new FilterContainerInitArgs(view.filterColumns));
            view.load();
        }
        view.plugin.afterBindData(event);
        return view;
    }

    private static Object create(String key) {
        try {
            return Class.forName(FORMS.getProperty(key)).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("forms.properties has no plug-in for " + key, e);
        }
    }

    /**
     * Reads the list's rows: the plug-in's filters and data provider over the list's entity.
     */
    private void load() {
        AbstractListPlugin listPlugin = (AbstractListPlugin) plugin;
        SetFilterEvent filterEvent = new SetFilterEvent(new ArrayList<>(panelFilters));
        listPlugin.setFilter(filterEvent);
        BeforeCreateListDataProviderArgs providerArgs = new BeforeCreateListDataProviderArgs();
        listPlugin.beforeCreateListDataProvider(providerArgs);
        List<QFilter> filters = new ArrayList<>(filterEvent.getQFilters());
        filters.addAll(filterEvent.getCustomQFilters());
        ListDataProvider provider = providerArgs.getListDataProvider();
        provider.setQuery(FORMS.getProperty(formId + ".entity"), filters, filterEvent.getOrderBy());
        // All rows are read as one page, whereas the platform's list pages them.
        rows = provider.getData(0, Integer.MAX_VALUE);
    }

    /**
     * The user selects list rows by their primary keys.
     */
    public void select(Object... primaryKeys) {
        for (Object primaryKey : primaryKeys) {
            billList.getSelectedRows().add(new ListSelectedRow(primaryKey));
        }
    }

    /**
     * The user clicks the link of a field in a row of the list.
     */
    public void clickLink(int rowIndex, String fieldName) {
        ListSelectedRow row = new ListSelectedRow(rows.get(rowIndex).get("id"));
        ((AbstractListPlugin) plugin).billListHyperLinkClick(new HyperLinkClickArgs(new BillListHyperLinkClickEvent(row), fieldName));
    }

    /**
     * The user closes this form: its beforeClosed, then the opener's close callback with what it
     * returned.
     */
    public void close() {
        // The close goes ahead whatever the plug-in does with the event, whereas the platform lets
        // beforeClosed cancel it.
        plugin.beforeClosed(new BeforeClosedEvent());
        parent.child = null;
        CloseCallBack callBack = parameter.getCloseCallBack();
        if (callBack != null) {
            callBack.getPlugin().closedCallBack(new ClosedCallBackEvent(callBack.getActionId(), returnData));
        }
    }

    /**
     * Imports rows into this list's entity through the import plug-in that the forms metadata
     * names, and gives the web api that saved them.
     */
    public AbstractOperateWebApi importRows(DynamicObject... importRows) {
        BatchImportPlugin importPlugin = (BatchImportPlugin) create(formId + ".import");
        importLockUIs = importPlugin.getDefaultLockUIs();
        AbstractOperateWebApi saveWebApi = importPlugin.getSaveWebApi();
        saveWebApi.invoke(FORMS.getProperty(formId + ".entity"), importRows);
        return saveWebApi;
    }

    @Override
    public IFormView getParentView() {
        return parent;
    }

    @Override
    public FormShowParameter getFormShowParameter() {
        return parameter;
    }

    @Override
    public AbstractFormDataModel getModel() {
        return model;
    }

    @Override
    public IPageCache getPageCache() {
        return pageCache;
    }

    @Override
    public Object getControl(String key) {
        // Only billlistap gives a control and any other key gives null, whereas the platform
        // returns the form's control of that key.
        return "billlistap".equals(key) ? billList : null;
    }

    @Override
    public void returnDataToParent(Object returnData) {
        this.returnData = returnData;
    }

    @Override
    public void sendFormAction(IFormView view) {
        // the stand-in host has no client to send the actions to
    }

    @Override
    public void showForm(FormShowParameter parameter) {
        child = open(this, parameter);
    }

    @Override
    public void showErrorNotification(String message) {
        // Notifications are only recorded in errors and successes, not shown to anyone.
        errors.add(message);
    }

    @Override
    public void showSuccessNotification(String message) {
        successes.add(message);
    }

    @Override
    public void invokeOperation(String operationKey) {
        // Only the key is recorded, refresh reloads the rows and afterDoOperation fires; the
        // platform also fires beforeDoOperation and runs the operation's configured services, such
        // as saving.
        operations.add(operationKey);
        if ("refresh".equals(operationKey)) {
            load();
        }
        plugin.afterDoOperation(new AfterDoOperationEventArgs(operationKey));
    }
}
