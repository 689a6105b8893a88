/*
 * Single-method contract that other code calls to have an ad shown.
 */
package com.zenrora.obsidian.engine.Utils;

public interface AdHandler {

    public void showAd();
}
