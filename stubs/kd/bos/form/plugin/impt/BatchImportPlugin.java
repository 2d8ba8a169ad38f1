package kd.bos.form.plugin.impt;

import java.util.ArrayList;
import java.util.List;

import kd.bos.form.operate.webapi.AbstractOperateWebApi;

/**
 * Stand-in of the host's batch import plug-in: the fields an import locks by default, and the web
 * api that saves the imported rows, by default through operation "submit".
 */
public class BatchImportPlugin {
    public List<String> getDefaultLockUIs() {
        List<String> lockUis = new ArrayList<>();
        lockUis.add("number");
        lockUis.add("name");
        return lockUis;
    }

    public AbstractOperateWebApi getSaveWebApi() {
        return new AbstractOperateWebApi("submit") {
        };
    }
}
