/*
 * Drives a timed progress meter from cooking-atlas images: a frame, a white line that slides down
 * over TotalTime, and four coloured pointers, only one of which is in the group at a time.
 * addActorsToGroup positions everything and builds the five moves once, then starts them when
 * asked. ChangeColor, polled while the meter runs, swaps in the next pointer whenever the current
 * one finishes its move, and stops the red one when the line ends. pointerPosition remembers the
 * visible pointer so removeCurrentPointer and reset can take it out.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.selrevik.restaurant.assets.Assets;

public class ReProgress
{
	private TextureAtlas	CookingAtlas	= Assets.cooking();
	
	private SimpleImage		progress		= new SimpleImage(	CookingAtlas, "pro");						// 进度框
	private SimpleImage		whiteline		= new SimpleImage(	CookingAtlas, "w2");						// 白条
	private SimpleImage		redPointer		= new SimpleImage(	CookingAtlas, "pr2");						// 红盘
	private SimpleImage		bluePointer		= new SimpleImage(	CookingAtlas, "pb2");						// 蓝盘
	private SimpleImage		greenPointer	= new SimpleImage(	CookingAtlas, "pg2");						// 绿盘
	private SimpleImage		yellowPointer	= new SimpleImage(	CookingAtlas, "py2");						// 黄盘
	/**
	 * Index 0 moves the white line over the whole TotalTime; indexes 1 to 4 move the green,
	 * yellow, blue and red pointers, each down to the next pointer's start y, over a share of
	 * TotalTime.
	 */
	private MoveToAction[]	actions			= new MoveToAction[5];
	
	/**
	 * Static, so shared by every instance; it is read only when the actions are built, so changing
	 * it later leaves an already set-up meter unchanged.
	 */
	public static float		TotalTime		= 10;														// 总时间
	public int				pointerPosition;															// 调用针的次序  4红盘  3蓝盘  2黄盘 1绿盘
	public boolean			isGroupHaveAddActors;														// 是否已加入group
	public boolean			isGroupHaveAddAction;														// 进度条动作是否在执行
																										
	/**
	 * Any value outside 1 to 4, including the initial 0, removes nothing.
	 */
	public void removeCurrentPointer( Group group )
	{
		switch (pointerPosition)
		{
			case 4:
				group.removeActor( redPointer );
				break;
			case 3:
				group.removeActor( bluePointer );
				break;
			case 2:
				group.removeActor( yellowPointer );
				break;
			case 1:
				group.removeActor( greenPointer );
				break;
			default:
				break;
		}
	}
	
	public void clearAllActions()
	{
		whiteline.clearActions();
		greenPointer.clearActions();
		yellowPointer.clearActions();
		bluePointer.clearActions();
		redPointer.clearActions();
	}
	
	public void addActorsToGroup( Group group, boolean isSet )
	{
		// Layout and actions are built only on the first call, so repeated calls neither re-add
		// actors nor replace the actions.
		if ( !isGroupHaveAddActors )
		{
			progress.setPosition( 10, 145 );
			whiteline.setPosition( 10, 252 );
			greenPointer.setPosition( -2, 247 );
			yellowPointer.setPosition( -2, 204 );
			bluePointer.setPosition( -2, 184 );
			redPointer.setPosition( -2, 160 );
			
			// Example with TotalTime 10: the line takes the full 10 s to go from y 252 to 150, and
			// the green pointer takes 10*43/105, about 4.1 s, to go from y 247 to 204.
			actions[0] = Actions.moveTo( 10, 150, TotalTime );
			actions[1] = Actions.moveTo( -2, 204, ( TotalTime * 43 / 105F ) );
			actions[2] = Actions.moveTo( -2, 184, ( TotalTime * 20 / 105F ) );
			actions[3] = Actions.moveTo( -2, 160, ( TotalTime * 24 / 105F ) );
			actions[4] = Actions.moveTo( -2, 140, ( TotalTime * 20 / 105F ) );
			
			group.addActor( progress );
			group.addActor( whiteline );
			// Only green is added here; the other pointers get their actions below but do not act
			// until ChangeColor makes them children, so their moves start one after another.
			group.addActor( greenPointer );
			isGroupHaveAddActors = true;
		}
		
		// isSet lets the meter be shown before timing starts; the flag keeps the actions from
		// being attached twice.
		if ( isSet && !isGroupHaveAddAction )
		{
			whiteline.addAction( actions[0] );
			greenPointer.addAction( actions[1] );
			yellowPointer.addAction( actions[2] );
			bluePointer.addAction( actions[3] );
			redPointer.addAction( actions[4] );
			isGroupHaveAddAction = true;
		}
	}
	
	public void ChangeColor( Group group )
	{
		// A MoveToAction ends exactly on its target, so these exact comparisons fire when a
		// pointer's move finishes; that pointer is removed and put back at its start y, and the
		// next colour is added.
		if ( greenPointer.getY() == 204 )
		{
			group.removeActor( greenPointer );
			greenPointer.setPosition( -2, 247 );
			group.addActor( yellowPointer );
			pointerPosition = 2;
		}
		if ( yellowPointer.getY() == 184 )
		{
			group.removeActor( yellowPointer );
			yellowPointer.setPosition( -2, 204 );
			group.addActor( bluePointer );
			pointerPosition = 3;
		}
		if ( bluePointer.getY() == 160 )
		{
			group.removeActor( bluePointer );
			bluePointer.setPosition( -2, 184 );
			group.addActor( redPointer );
			pointerPosition = 4;
		}
		
		// When the line finishes at y 150, the red pointer is stopped wherever it is.
		if ( whiteline.getY() == 150 )
		{
			redPointer.clearActions();
		}
	}
	
	/**
	 * Removes the frame, the line and whichever pointer pointerPosition names; the two flags keep
	 * their values.
	 */
	public void reset( Group group )
	{
		group.removeActor( progress );
		group.removeActor( whiteline );
		if ( pointerPosition == 1 )
		{
			group.removeActor( greenPointer );
		}
		if ( pointerPosition == 2 )
		{
			group.removeActor( yellowPointer );
		}
		if ( pointerPosition == 3 )
		{
			group.removeActor( bluePointer );
		}
		if ( pointerPosition == 4 )
		{
			group.removeActor( redPointer );
		}
	}
	
}
