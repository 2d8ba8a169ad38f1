package kd.hr.hbp.formplugin.web;

import kd.bos.list.plugin.AbstractListPlugin;

/**
 * Stand-in of the host's HR list plug-in base.
 */
public class HRDataBaseList extends AbstractListPlugin {
}
