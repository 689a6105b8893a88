/*
 * Names the value types a variable can hold, from boolean to Vector2.
 */
package com.zenrora.obsidian.engine.Enums;

public enum VariableType {
    BOOL,
    BYTE,
    INT,
    FLOAT,
    STRING,
    VECTOR2
}
