package kd.hr.hbp.formplugin.web;

import kd.bos.form.plugin.AbstractFormPlugin;

/**
 * Stand-in of the host's HR edit form plug-in base.
 */
public class HRDataBaseEdit extends AbstractFormPlugin {
}
