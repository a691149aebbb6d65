/*
 * Display states that a filter chip's colours and tap handling are chosen from.
 */
package com.lanraren.apps.ui.activity_jewelry_detail;

public enum ChipState {
    DEFAULT,
    ENABLED,
    DISABLED
}
