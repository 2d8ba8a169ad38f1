package kd.wtc.wtbs.common.model.attfile;

import java.util.Set;

/**
 * Stand-in of the host's attendance-file query parameter.
 */
public class AttFileQueryParam {
    private String properties;
    private Set<Long> setBoIds;
    private Set<String> usableStatus;
    private boolean beCurrent;

    public void setAuthCheck(Boolean authCheck) {
        // the stand-in has no permissions to check
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public Set<Long> getSetBoIds() {
        return setBoIds;
    }

    public void setSetBoIds(Set<Long> setBoIds) {
        this.setBoIds = setBoIds;
    }

    public void setAttStatus(Set<String> attStatus) {
        // the stand-in's files carry no attendance status: every file is asked for
    }

    public Set<String> getUsableStatus() {
        return usableStatus;
    }

    public void setUsableStatus(Set<String> usableStatus) {
        this.usableStatus = usableStatus;
    }

    public boolean isBeCurrent() {
        return beCurrent;
    }

    public void setBeCurrent(boolean beCurrent) {
        this.beCurrent = beCurrent;
    }
}
