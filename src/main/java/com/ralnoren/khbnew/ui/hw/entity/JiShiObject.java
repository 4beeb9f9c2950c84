/*
 * Wraps one JiShiListEntity in the public field data, which is null until assigned.
 */
package com.ralnoren.khbnew.ui.hw.entity;

public class JiShiObject {

    public JiShiListEntity data;
}
