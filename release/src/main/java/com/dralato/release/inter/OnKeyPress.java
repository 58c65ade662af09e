/*
 * The example game passes its own finish here, so a confirmed back key closes the activity.
 */
package com.dralato.release.inter;

/**
 * Handed to Iplatform.onBackKey: the platform calls it when the player confirms leaving.
 */
public interface OnKeyPress {
    void exitGame();
}
