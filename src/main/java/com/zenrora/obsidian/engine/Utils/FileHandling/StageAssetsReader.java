package com.zenrora.obsidian.engine.Utils.FileHandling;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses one asset per ;-separated segment, then one attribute per ,-separated field; the first
 * field is logged as the asset's name.
 */
public class StageAssetsReader
{
	//additional assets for lvl
	public static List<List<String>> readFile(String filepath)
	{
		//reading bit of the file.
		FileHandle file = Gdx.files.internal(filepath);

		//temp storage, assets are separated by ;
		String tmp[] = file.readString().split(";");
		
		//read assets declared in raw format, attributes separated by , with the name first
		List<List<String>> result = new ArrayList<List<String>>();
		
		// Exactly one list is added per segment, so result.get(i) always refers to segment i.
		for(int i = 0; i < tmp.length; i++)
		{
			
			result.add(new ArrayList<String>());
			String storage[];
			storage = tmp[i].split(",");
			
			for(int ii = 0; ii < storage.length; ii++)
			{
				// Drops newlines, tabs and any non-ASCII character, so line breaks between assets
				// do not stick to a name. A space is kept.
				result.get(i).add(storage[ii].replaceAll("\\P{Print}", ""));
			}
			
			Gdx.app.log("StageAssetReader", String.format("Asset %s is added to return list.\n"
					+ "___________________________________________________________________________________________________________________________________________________\n"
					, result.get(i).get(0)));
		}
		

		
		return result;
	}
}
