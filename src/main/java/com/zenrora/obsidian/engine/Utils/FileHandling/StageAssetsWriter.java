package com.zenrora.obsidian.engine.Utils.FileHandling;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.List;

/*
 * ATTENTION This is the asset list writer for an asset file.
 */

public class StageAssetsWriter
{	
	private FileHandle 
	file;
	
	private List<List<String>> 
	stageAssets;
	
	public StageAssetsWriter(String filename)
	{
		//file in external storage
		file = Gdx.files.external(filename);
		stageAssets = new ArrayList<List<String>>();
	}
	
	/*
	 * Adds one asset. Seperate assets by ; and attributes by ,
	 */
	public void addAsset(List<String> asset)
	{
		stageAssets.add(new ArrayList<String>());
		for(int i = 0; i < asset.size(); i++)
		{
			// Attributes are appended in order and are not checked for , or ;.
			stageAssets.get(stageAssets.size() - 1).add(asset.get(i));
		}
	}
	
	/*
	 * Writes all assets into a file.
	 */
	public void writeFile()
	{
		file.writeString("", false);
		for(int i = 0; i < stageAssets.size(); i++)
		{
			for(int ii = 0; ii < stageAssets.get(i).size(); ii++)
			{
				// The file was emptied above, so it holds only these assets. ["a","b"] becomes
				// "a,b,;". The trailing comma is harmless because split drops trailing empty fields.
				file.writeString(String.format("%s,", stageAssets.get(i).get(ii)), true);
			}
			file.writeString(";", true);
		}
	}
}
