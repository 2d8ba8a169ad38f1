/*
 * Sign-card batch import that adds radiofield1 and radiofield2 to the controls locked during
 * import, and saves the imported records through the operation numbered "save".
 */
package kd.wtc.wtpd.formplugin.sign;

import java.util.List;

import kd.bos.form.operate.webapi.AbstractOperateWebApi;
import kd.bos.form.plugin.impt.BatchImportPlugin;

public class SignCardImportPlugin extends BatchImportPlugin {
    @Override
    public List<String> getDefaultLockUIs() {
        List<String> lockUis = super.getDefaultLockUIs();
        lockUis.add("radiofield1");
        lockUis.add("radiofield2");
        return lockUis;
    }

    //导入保存时使用save操作
    @Override
    public AbstractOperateWebApi getSaveWebApi() {
        AbstractOperateWebApi abstractOperateWebApi = super.getSaveWebApi();
        abstractOperateWebApi.setOperationNumber("save");
        return abstractOperateWebApi;
    }


}
