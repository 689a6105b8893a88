/*
 * Names Box2D's static, kinematic and dynamic body kinds, plus None.
 */
package com.zenrora.obsidian.engine.Enums;

public enum Box2dBodyType
{
    StaticBody,
    KinematicBody,
    DynamicBody,
    None
}
