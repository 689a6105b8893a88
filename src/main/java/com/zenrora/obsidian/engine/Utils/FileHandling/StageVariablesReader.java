package com.zenrora.obsidian.engine.Utils.FileHandling;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.List;

public class StageVariablesReader
{
	/*
	 * read in variable list
	 */
	public static List<List<String>> readFile(String filepath)
	{
		//reading bit of the file.
		FileHandle file = Gdx.files.internal(filepath);

		//temp storage, one variable per line
		String tmp[] = file.readString().split("\n");
		
		//read variables declared in raw format, attributes separated by ,
		List<List<String>> result = new ArrayList<List<String>>();
		
		// One inner list per line. A blank line in the middle yields a list holding one empty
		// string. Trailing newlines add nothing.
		for(int i = 0; i < tmp.length; i++)
		{
			
			result.add(new ArrayList<String>());
			String storage[];
			storage = tmp[i].split(",");
			
			for(int ii = 0; ii < storage.length; ii++)
			{
				// This also removes the '\r' left by CRLF line endings.
				result.get(i).add(storage[ii].replaceAll("\\P{Print}", ""));
			}
			
		}
		
		return result;
	}
}
