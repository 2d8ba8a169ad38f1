package kd.bos.form.plugin;

import java.util.EventObject;

import kd.bos.entity.datamodel.AbstractFormDataModel;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.events.AfterDoOperationEventArgs;
import kd.bos.form.events.BeforeClosedEvent;
import kd.bos.form.events.ClosedCallBackEvent;

/**
 * Stand-in of the host's form plug-in base: the form's view and the events the host fires.
 */
public abstract class AbstractFormPlugin {
    private IFormView view;

    public void setView(IFormView view) {
        this.view = view;
    }

    public IFormView getView() {
        return view;
    }

    public AbstractFormDataModel getModel() {
        return view.getModel();
    }

    public IPageCache getPageCache() {
        return view.getPageCache();
    }

    /**
     * Gives a plain Object here, so callers must cast, while the host's method returns the control
     * typed.
     */
    public Object getControl(String key) {
        return view.getControl(key);
    }

    public void afterCreateNewData(EventObject event) {
    }

    public void beforeBindData(EventObject event) {
    }

    public void afterBindData(EventObject event) {
    }

    public void afterDoOperation(AfterDoOperationEventArgs args) {
    }

    public void beforeClosed(BeforeClosedEvent event) {
    }

    public void closedCallBack(ClosedCallBackEvent event) {
    }
}
