package com.bytedance.tools.ui.ui.dialog;

/**
 * The receiver that the volume observer b hands each changed music volume ratio to.
 */
public interface a_2 {
}
