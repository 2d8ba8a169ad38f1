package kd.bos.form;

import kd.bos.entity.datamodel.AbstractFormDataModel;

/**
 * Stand-in of the host's form view interface: the members that the plug-ins call.
 */
public interface IFormView {
    IFormView getParentView();

    FormShowParameter getFormShowParameter();

    AbstractFormDataModel getModel();

    IPageCache getPageCache();

    Object getControl(String key);

    void returnDataToParent(Object returnData);

    void sendFormAction(IFormView view);

    void showForm(FormShowParameter parameter);

    void showErrorNotification(String message);

    void showSuccessNotification(String message);

    void invokeOperation(String operationKey);
}
