/*
 * Labels the kinds of asset the engine distinguishes, with an Unknown member.
 */
package com.zenrora.obsidian.engine.Enums;

public enum AssetType
{
    Image,
    Label,
    Button,
    Slider,
    CheckBox,
    Animation,
    Sound,
    ParalaxLayers,
    ScrollLayer,
    Timer,
    Unknown
}
