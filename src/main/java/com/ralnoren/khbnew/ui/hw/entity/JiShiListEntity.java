/*
 * Holds the JiShiEntity rows in the public field matchs, which stays null until assigned.
 */
package com.ralnoren.khbnew.ui.hw.entity;

import java.util.List;

public class JiShiListEntity {
    public List<JiShiEntity> matchs;
}
