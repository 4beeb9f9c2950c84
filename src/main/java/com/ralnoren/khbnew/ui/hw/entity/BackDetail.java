/*
 * Wraps one DetailEntity in the public field data, which stays null until assigned.
 */
package com.ralnoren.khbnew.ui.hw.entity;

public class BackDetail {

    public DetailEntity data;
}
