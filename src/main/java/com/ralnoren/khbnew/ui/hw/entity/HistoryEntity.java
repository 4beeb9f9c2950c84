package com.ralnoren.khbnew.ui.hw.entity;

/**
 * Entity held in the hw lists; nothing reads its fields.
 */
public class HistoryEntity {
}
