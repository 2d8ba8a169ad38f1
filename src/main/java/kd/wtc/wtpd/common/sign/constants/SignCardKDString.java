/*
 * Loads the localized message refusing to restore a card whose attendance file was discarded.
 */
package kd.wtc.wtpd.common.sign.constants;

import kd.bos.dataentity.resource.ResManager;

/**
 * 签卡多语言文本
 */
public class SignCardKDString {
    public static String attFileHasInvalid() {
        return ResManager.loadKDString("所选卡片的考勤档案已废弃，不能恢复。", "SignCardKDString_0", "wtc-wtpd-common", new Object[0]);
    }
}
