package kd.bos.list;

import kd.bos.form.FormShowParameter;

/**
 * Stand-in of the host's parameter for opening a list: the bill form whose list it shows.
 */
public class ListShowParameter extends FormShowParameter {
    private String billFormId;

    public String getBillFormId() {
        return billFormId;
    }

    public void setBillFormId(String billFormId) {
        this.billFormId = billFormId;
    }
}
