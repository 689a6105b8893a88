package com.zenrora.obsidian.engine.Utils.FileHandling;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Rectangle;
import com.zenrora.obsidian.engine.InputHandlers.InputHandler;
import com.zenrora.obsidian.engine.Screen.StageAssets;

import java.util.ArrayList;
import java.util.List;

/*
 * Logical String Reader it will read in specially formatted logic.
 * 
 * Write out:
 * triggername,trigconditions:action,value;
 * MainMenuButton,clicked:enable,interactables;
 */

public class StageLogicReader
{
	//init status
	private boolean
	init,
	
	NOFILE;
	
	/**
	 * Entry i of actions, reactions and reactionsAssets comes from the same @-separated block and
	 * must stay aligned.
	 */
	private List<String>
	
	/*
	 * What is START. The Trigger(Event) that triggers a given change and is active if true.
	 */
	actions;
	
	private List<List<String>>
	
	/*
	 * What END is acted. what effects actions
	 */
	reactions;
	
	private List<List<List<String>>>
	
	reactionsAssets;
	
	/**
	 * Expects blocks like "Btn,clicked:enable,Play,Quit;disable,Title@". That block gives action
	 * "Btn,clicked", reactions [enable, disable] and assets [[Play,Quit],[Title]]. When the file
	 * is missing, the lists stay null and NOFILE keeps act from touching them.
	 */
	public StageLogicReader(String filename)
	{
		//read in file
		//reading bit of the file.
		FileHandle file = Gdx.files.internal(filename);
		
		//does the file exist?
		if(file.exists())
		{
			//extract actions. 
			String 
			//temp storage
			tmp[] = file.readString().trim().split("@");
			
			//actions to be executed/read out
			actions = new ArrayList<String>();
			
			//reactions
			reactions = new ArrayList<List<String>>();
			
			//assets to perform the action on
			reactionsAssets = new ArrayList<List<List<String>>>();	
					
			for(int i = 0; i < tmp.length; i++)
			{				
				String sp[] = tmp[i].split(":");
				
				actions.add(sp[0].replaceAll("\\P{Print}", ""));
				
				// A block without ':' throws ArrayIndexOutOfBoundsException here. Whitespace after
				// the last '@' is trimmed away first, so it forms no such block.
				String 
				storage[] = sp[1].split(";");
				
				List<String> temp = new ArrayList<String>();
				List<List<String>> temp2 = new ArrayList<List<String>>();
				
				for(int ii = 0; ii < storage.length; ii++)
				{
					String sp2[] = storage[ii].split(",");
					
					temp.add(sp2[0].replaceAll("\\P{Print}", ""));
					
					List<String> assets = new ArrayList<String>();
					
					// The first field is the reaction name; every later field names an asset it
					// applies to.
					for(int iii = 1; iii < sp2.length; iii++)
					{
						assets.add(sp2[iii].replaceAll("\\P{Print}", ""));
					}
					
					temp2.add(assets);
				}
				reactions.add(temp);
				reactionsAssets.add(temp2);
				
				Gdx.app.log("StageLogicReader", String.format(" Action/Reactions for %s have been loaded\n"
						+ "__________________________________________________________________________________________________\n", actions.get(i)));
			}
		}
		else // set NOFILE to true to show NO ACTIONS.
			NOFILE = true;
	}
	
	/**
	 * Re-splits each trigger on every call. A trigger without a comma throws at tagsTrig[1].
	 */
	public void act(StageAssets assets, InputHandler in)
	{
		if(!NOFILE)
		{
			for(int i = 0; i < actions.size(); i++)
			{
				//read trigger and its tags
				String tagsTrig[] = actions.get(i).split(",");
				
				if(tagsTrig[1].equals("touched"))
				{
					touched(assets, tagsTrig[0].replaceAll("\\P{Print}", ""), in.getTouchRect(), i);
				}
				if(tagsTrig[1].equals("clicked"))
				{
					clicked(assets, tagsTrig[0].replaceAll("\\P{Print}", ""), i);
				}
				if(tagsTrig[1].equals("triggered"))
				{
					triggered(assets, tagsTrig[0].replaceAll("\\P{Print}", ""), i);
				}
				if(tagsTrig.length == 3)
				{
					if(tagsTrig[0].equals("var<"))
					{
						
					}
					if(tagsTrig[0].equals("var>"))
					{
						
					}
					if(tagsTrig[0].equals("var="))
					{
						
					}
				}
				// Position form "name,axis,op,value", for example "Player,x,>,100" fires while
				// Player's x exceeds 100. A bad value makes readFloat throw NumberFormatException.
				if(tagsTrig.length == 4)
				{
					if(tagsTrig[2].equals("<"))
					{
						posSmaller(assets, tagsTrig[0].replaceAll("\\P{Print}", ""), tagsTrig[1], readFloat(tagsTrig[3]), i);
					}
					if(tagsTrig[2].equals(">"))
					{
						posBigger(assets, tagsTrig[0].replaceAll("\\P{Print}", ""), tagsTrig[1], readFloat(tagsTrig[3]), i);
					}
					if(tagsTrig[2].equals("="))
					{
						posEquals(assets, tagsTrig[0].replaceAll("\\P{Print}", ""), tagsTrig[1], readFloat(tagsTrig[3]), i);
					}
				}
			}
			init = true;
		}
	}
	
	private void executeReactions(String tagT, int index, StageAssets assets)
	{
		Gdx.app.log("\n========================================\nActionTrigger: -->", tagT);

		//execute reactions tied to a trigger
		for(int ii = 0; ii < reactions.get(index).size(); ii++)
		{
			// Only "enable" and "disable" do anything; other reaction names are skipped silently.
			if(reactions.get(index).get(ii).equals("enable"))
			{
				for(String name : reactionsAssets.get(index).get(ii))
				{
					Gdx.app.log("enabling:", name);
					assets.enable(name, true);
				}
			}
			if(reactions.get(index).get(ii).equals("disable"))
			{
				for(String name : reactionsAssets.get(index).get(ii))
				{
					Gdx.app.log("disabling:", name);
					assets.enable(name, false);
				}
			}
		}
		Gdx.app.log("========================================", "");
	}
	
	private void touched(StageAssets assets, String tag, Rectangle r, int index)
	{
		if(assets.containsRect(tag, r))
		{
			executeReactions(tag, index, assets);
		}
	}
	
	private void clicked(StageAssets assets, String tag, int index)
	{
		// Every "init,clicked" trigger runs its reactions on the first act call only. It is not
		// tied to any click.
		if(tag.equals("init"))
		{
			if(!init)
			{
				//init reactions run only once and without logging
				for(int ii = 0; ii < reactions.get(index).size(); ii++)
				{
					if(reactions.get(index).get(ii).equals("enable"))
					{
						for(String name : reactionsAssets.get(index).get(ii))
						{
							assets.enable(name, true);
						}
					}
					if(reactions.get(index).get(ii).equals("disable"))
					{
						for(String name : reactionsAssets.get(index).get(ii))
						{
							assets.enable(name, false);
						}
					}
				}
			}
		}
		else
		{
			if(assets.clicked(tag))
			{
				executeReactions(tag, index, assets);
			}
		}
	}
	
	private void triggered(StageAssets assets, String tag, int index)
	{
		if(assets.isTimerDone(tag))
		{
			executeReactions(tag, index, assets);
		}
	}
	
	private void posSmaller(StageAssets assets, String tag,String ax, float g, int index)
	{
		if(ax.equals("x"))
		{
			if(assets.getPosition(tag).x < g)
			{
				executeReactions(tag, index, assets);
			}
		}
		if(ax.equals("y"))
		{	
			if(assets.getPosition(tag).y < g)
			{
				executeReactions(tag, index, assets);
			}
		}
	}
	
	private void posBigger(StageAssets assets, String tag,String ax, float g, int index)
	{
		if(ax.equals("x"))
		{
			if(assets.getPosition(tag).x > g)
			{
				executeReactions(tag, index, assets);
			}
		}
		if(ax.equals("y"))
		{
			if(assets.getPosition(tag).y > g)
			{
				executeReactions(tag, index, assets);
			}
		}
	}
	
	private void posEquals(StageAssets assets, String tag,String ax, float g, int index)
	{
		if(ax.equals("x"))
		{
			// This is an exact float comparison, so it fires only if the position hits the value
			// precisely.
			if(assets.getPosition(tag).x == g)
			{
				executeReactions(tag, index, assets);
			}
		}
		if(ax.equals("y"))
		{
			if(assets.getPosition(tag).y == g)
			{
				executeReactions(tag, index, assets);
			}
		}
	}
	
	private static int readInt(String f)
	{
		return Integer.valueOf(f);
	}
	
	private static float readFloat(String f)
	{
		return Float.valueOf(f);
	}
}
