/*
 * Contract for saving a Data object and reading one back.
 */
package com.zenrora.obsidian.engine.Utils;

import com.zenrora.UpDown.Firebase.Data;

public interface DatabaseHandler {

    void updateData(Data data);

    Data getData();
}
