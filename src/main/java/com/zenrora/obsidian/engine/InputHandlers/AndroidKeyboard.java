/*
 * Collects text typed on the on-screen keyboard into a fixed-size character buffer. inputString or
 * inputNumbers must be called first: it allocates the buffer, resets the index, selects text or
 * digit-only mode and shows the keyboard. keyTyped, fed each character, appends or erases in the
 * active mode. The preview methods read the filled part without stopping, while readString and
 * readNumbers end the mode and hide the keyboard.
 */
package com.zenrora.obsidian.engine.InputHandlers;

import com.badlogic.gdx.Gdx;

public class AndroidKeyboard
{
    /**
     * The start methods leave at most one of these flags set, and keyTyped ignores characters
     * while both are false.
     */
    private boolean INPUT_STR_READING;
    private boolean INPUT_NUM_READING;
    private char[] inputString;
    private int inputStringMaxSize;
    /**
     * Holds the count of filled slots and the next write position; only that many characters are
     * ever read back.
     */
    private int inputStringIndex;

    public void inputString(int inputStrLength)
    {
        this.inputString = new char[inputStrLength];
        this.inputStringMaxSize = inputStrLength;
        this.inputStringIndex = 0;
        this.INPUT_STR_READING = true;
        this.INPUT_NUM_READING = false;
        Gdx.input.setOnscreenKeyboardVisible(true);
    }

    public void inputNumbers(int inputStrLength)
    {
        this.inputString = new char[inputStrLength];
        this.inputStringMaxSize = inputStrLength;
        this.inputStringIndex = 0;
        this.INPUT_STR_READING = false;
        this.INPUT_NUM_READING = true;
        Gdx.input.setOnscreenKeyboardVisible(true);
    }

    /**
     * Returns a placeholder prompt while nothing has been typed, otherwise the filled characters,
     * and leaves reading mode on.
     */
    public String readPreview()
    {
        String value = "Type something..";
        char[] previewStr = new char[inputStringIndex];
        if (this.inputStringIndex > 0)
        {
            for (int i = 0; i < this.inputStringIndex; i++)
            {
                previewStr[i] = this.inputString[i];
            }
            value = new String(previewStr);
        }
        return value;
    }

    /**
     * Parses the typed characters as an int and returns 0 for an empty buffer; Integer.valueOf
     * throws NumberFormatException on non-digit text or on a value past int range, such as eleven
     * nines.
     */
    public int readNumPreview()
    {
        int value = 0;
        char[] previewStr = new char[inputStringIndex];
        if (this.inputStringIndex > 0)
        {
            for (int i = 0; i < this.inputStringIndex; i++)
            {
                previewStr[i] = this.inputString[i];
            }
            value = Integer.valueOf(new String(previewStr));
        }
        return (value);
    }

    /**
     * Returns what was typed, without the unfilled slots or those cleared by backspace.
     */
    public String readString()
    {
        this.INPUT_STR_READING = false;
        Gdx.input.setOnscreenKeyboardVisible(false);
        return new String(this.inputString, 0, this.inputStringIndex);
    }

    public String readNumbers()
    {
        this.INPUT_NUM_READING = false;
        Gdx.input.setOnscreenKeyboardVisible(false);
        return new String(this.inputString, 0, this.inputStringIndex);
    }

    public void keyTyped(char c)
    {
        if (this.INPUT_STR_READING == true)
        {
            if(c == 0)
                return;
            // When the buffer is full, only backspace is honoured and any other character is
            // dropped.
            if(inputStringIndex == inputStringMaxSize)
            {
                if(c == '\b' && inputStringIndex > 0)
                {
                    inputStringIndex--;
                    // The erased slot is blanked, though reads stop at the index anyway.
                    inputString[inputStringIndex] = ' ';
                } return;
            } else {
                if(c == '\b' && inputStringIndex > 0)
                {
                    inputStringIndex--;
                    inputString[inputStringIndex] = ' ';
                } else if(c == '\n' && inputStringIndex > 0)
                {
                    Gdx.input.setOnscreenKeyboardVisible(false);
                } else {
                    inputString[inputStringIndex] = c;
                    inputStringIndex++;
                }
            }
        }
        if (this.INPUT_NUM_READING == true)
        {
            if(inputStringIndex == inputStringMaxSize)
            {
                if(c == '\b' && inputStringIndex > 0)
                {
                    inputStringIndex--;
                    inputString[inputStringIndex] = ' ';
                } return;
            } else {
                if(c == '\b' && inputStringIndex > 0)
                {
                    inputStringIndex--;
                    inputString[inputStringIndex] = ' ';
                } else if(c == '\n' && inputStringIndex > 0)
                {
                    Gdx.input.setOnscreenKeyboardVisible(false);
                } else {
                    // In digit mode, non-digits, including a zero char, are dropped.
                    if (c == '0' || c == '1' || c == '2' || c == '3' || c == '4' || c == '5' || c == '6' || c == '7' || c == '8' || c == '9')
                    {
                        inputString[inputStringIndex] = c;
                        inputStringIndex++;
                    }
                }
            }
        }
    }

}
