/*
 * Shows a tutorial overlay: a dimming mask with a highlighted target rectangle, a framed text box,
 * an animated character, a pointing hand and a blinking "touch to continue" prompt. Callers attach
 * it to a scene group through getHint, getBuyFoodSuccessHint or getHandAction. getHint runs
 * getMask, then getRectBG, which writes DiningAreaScreen.user.CurrentHint, then getGender, which
 * reads that index for the text's Y offset and advances it, so that order matters. A touch on the
 * dialog runs the listener, which starts the close animation and opens the next tutorial step by
 * testing pairs of flags in user.Hint and setting the next flag. draw fades the prompt and
 * detaches the dialog once the close started by removeHint has finished.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.Font;

/**
 * Children are laid out in an 800x480 coordinate space, as the mask pieces in getMask assume. The
 * same instance can be attached again for later steps, so each entry method re-adds the children
 * it needs and removes the ones it should not show.
 */
public class HintDialog extends Group
{
	/**
	 * Holds the character image and its eyes so both scale and move together; the show animation
	 * grows it from 0.54 to 0.9, and draw compares its X scale against 0.81 to tell when hiding
	 * has finished.
	 */
	public Group GenderGroup; 
	private SimpleImage GenderImage; // gender
	/**
	 * Eye layer over GenderImage; its offset differs between the two region sets, so it is
	 * repositioned whenever the regions change.
	 */
	private SimpleImage GenderEyes;
	
	/**
	 * Framed text box; its X and Y are subtracted from screen positions when placing strInRect,
	 * because strInRect is its child and uses its local coordinates.
	 */
	public Rect rectBG;
	/**
	 * Child of rectBG; an offset such as 150 - 93 = 57 places the text at screen X 150 while the
	 * box sits at X 93.
	 */
	private Font strInRect;
	private SimpleImage Hand;
	/**
	 * Light patch laid exactly over the target rectangle by getMask; removeMask only zeroes its
	 * alpha and leaves it attached.
	 */
	public SimpleImage hintLight;	
	
	/**
	 * Eight pieces that tile the screen around the target; the array length comes from MAX_STR,
	 * which getMask relies on being 8.
	 */
	private SimpleImage[] hintMask;
	/**
	 * When true, draw renders the blinking prompt after the children.
	 */
	public boolean isAddTouchToContinue;
	/**
	 * Prompt alpha, swept between roughly 0.2 and 1 by draw.
	 */
	private float fontAlpha;
	private boolean isDcrease;
	/**
	 * Set by removeHint and cleared by draw once the dialog is detached; the listener also clears
	 * it when it reuses the dialog right away.
	 */
	private boolean isWillRemove;
	/**
	 * True while only the hand is shown; draw never auto-removes the dialog in that state.
	 */
	private boolean isOnlyHand;	
	
	/**
	 * Field initializers such as listener and hintStrings run before this body, so listener is
	 * already non-null when it is added here and hintStrings can be read at index i below.
	 */
	public HintDialog()
	{	
		addListener(listener);
	
		// 550x220 frame with a corner size of 27, placed at (93, 93); these are the same size and
		// position that setText(1) sets again.
		rectBG = new Rect(Assets.constant().findRegion("dc"),
				     Assets.constant().findRegion("de"),
				     Assets.constant().findRegion("dm"),550, 220, 27);
		rectBG.setPosition(93, 93);
		GenderGroup = new Group();
		GenderImage = new SimpleImage(Assets.constant(), "bo");
		GenderEyes = new SimpleImage(Assets.constant(), "be");
		GenderEyes.setPosition(100, 285);
		// Fades the eyes out over 0.05 s, holds 1.8 s, fades them back over 0.05 s and repeats
		// with no pause, so the layer is transparent for most of each cycle.
		GenderEyes.addAction(Actions.forever(Actions.sequence(Actions.alpha(0, 0.05f), Actions.delay(1.8f), Actions.alpha(1, 0.05f))));
		GenderGroup.addActor(GenderImage);
		GenderGroup.addActor(GenderEyes);
		// Starts as a single space; setText and getRectBG replace it before the box is shown.
		strInRect = new Font(" ");
		strInRect.setScale(0.8f);
		rectBG.addActor(strInRect);
		
		// tips
		HintStrings = new Font[MAX_STR];
		// Builds one Font for each of the first MAX_STR entries of hintStrings, in the dark text
		// colour used by getRectBG.
		for (int i = 0; i < MAX_STR; i++)
		{
			HintStrings[i] = new Font(hintStrings[i]);
			HintStrings[i].setColor(53, 27, 15);
			HintStrings[i].setScale(0.8f);
		}
		hintMask = new SimpleImage[MAX_STR];
		for (int i = 0; i < MAX_STR; i++)
		{
			// Each mask piece gets alpha 0.6, the same dim level that getMask restores.
			hintMask[i] = new SimpleImage(Assets.constant(), "m");
			hintMask[i].setColor(hintMask[i].getColor().r, hintMask[i].getColor().g, hintMask[i].getColor().b, 0.6f);
		}			
		hintLight = new SimpleImage(Assets.constant(), "hl");
		hintLight.setTouchable(null);
		
		Hand = new SimpleImage(Assets.constant(), "h1");
		Hand.setTouchable(null);
		           
		isAddTouchToContinue = false;
		isWillRemove = false;
		isOnlyHand = false;
	}
	
	/**
	 * Adds the shared listener again so a tap on the dialog advances the tutorial;
	 * removeTouchToContinueLister undoes it.
	 */
	public void addTouchToContinueListener()
	{		
		addListener(listener);
	}
	
	public void removeTouchToContinueLister()
	{		
		removeListener(listener);
	}


	/**
	 * Shows the "new recipe" message with the full-screen dim and no hand, then waits for a tap.
	 * gender selects the character regions directly instead of reading user.Gender.
	 */
	public void getBuyFoodSuccessHint(Group g, int gender)
	{
		addActor(rectBG);
		addActor(GenderGroup);	
		// With x, y, width and height all 0, pieces 0–3 and 5–7 have zero size and piece 4 becomes
		// (0, 0, 800, 480), so the whole screen is dimmed with no highlighted area.
		getMask(0,0,0,0);
		Hand.remove();
		// Lays out the box and text before the dialog is attached, so its first drawn frame
		// already has the final layout.
		setText(1);
		g.addActor(this);			
				
		// A gender value of 1 selects one set of regions and eye offset; any other value selects
		// the second set.
		if(gender==1)
		{
			GenderImage.setRegion(Assets.constant().findRegion("bo"));
			GenderEyes.setRegion(Assets.constant().findRegion("be"));
			GenderEyes.setPosition(100, 285);
		}
		else
		{
			GenderImage.setRegion(Assets.constant().findRegion("gi"));
			GenderEyes.setRegion(Assets.constant().findRegion("ge"));
			GenderEyes.setPosition(70, 258);		
		}		
		// Resets to 0.54 before the elastic grow to 0.9 over 0.8 s; without this reset, a dialog
		// hidden earlier would start from whatever scale it was left at. (550, 0) puts the
		// character at the right side.
		GenderGroup.setScale(0.54f);
		GenderGroup.setPosition(550, 0);
		GenderGroup.addAction(Actions.scaleTo(0.9f, 0.9f, 0.8f, Interpolation.elasticOut));
		Doodle.activity.playSound(Audios.getSound(32));
		rectBG.open();		
		
		// Lets a tap anywhere on the dialog close it through the listener.
		addListener(listener);
		// Restarts the prompt fade from full opacity, first going down.
		fontAlpha = 1;
		isDcrease = true;	
		isAddTouchToContinue = true;
		// Clears a leftover only-hand state; draw will not auto-remove the dialog while it is set.
		isOnlyHand = false;
	}
	
	/**
	 * Style 1 is the 550x220 orange recipe message and style 2 is the 550x150 black menu-board
	 * notice; any other value leaves the box and text unchanged.
	 */
	public void setText(int stringStyle)
	{
		if(stringStyle==1)
		{
			rectBG.setWidth(550);
			rectBG.setHeight(220);
			rectBG.setPosition(93, 93);
			strInRect.setString("Congratulations! You have got a new recipe. " +
					"Let's try it and make your customers more happier!");
			// Text X of 150 and Y of 250 in screen space become local offsets (57, 157) inside a
			// box at (93, 93).
			strInRect.setFontPosition(150 - rectBG.getX(), 250 - rectBG.getY());
			strInRect.setFontWidth(400);
			strInRect.setColor(240, 155, 14);
			// For the free-unlock case the message is replaced and moved 20 pixels lower in the
			// box; the orange colour set above stays.
			if(DiningAreaScreen.user.firstUnLockFood==true)
			{
				strInRect.setString("As today's Newbie Reward, you have unlocked this dish for free!");
				strInRect.setFontPosition(150 - rectBG.getX(), 230 - rectBG.getY());
				strInRect.setFontWidth(400);
			}
		}else if(stringStyle==2)
		{
			rectBG.setWidth(550);
			rectBG.setHeight(150);
			// The box is 70 shorter than in style 1, so it moves up by 70 (from 93 to 163) to keep
			// its top edge at 313.
			rectBG.setPosition(93, 163);
			strInRect.setString("Notice: tap the MENU BOARD to prepare the food before openning the door!");
			strInRect.setFontPosition(150 - rectBG.getX(), 275 - rectBG.getY());
			strInRect.setFontWidth(400);
			strInRect.setColor(0,0,0);
		}
	}
	
	@Override
	public void draw(SpriteBatch batch, float delta)
	{
		// Children are drawn first, so the prompt appears on top of the box and the character.
		super.draw(batch, delta);
		if(isAddTouchToContinue)
		{
			// Changes the shared Assets font, so its scale and colour stay set after this frame.
			Assets.font().setScale(0.8f);
			
			// While the confirm-customer step is done and the cold-sandwich step is not, the
			// prompt is drawn in orange inside the box, at rectBG + (200, 45). Otherwise it is
			// drawn in white at the fixed screen point (260, 80).
			if((DiningAreaScreen.user.Hint[showConfirmCustomerCount]==true)&&(DiningAreaScreen.user.Hint[showColdSandwichh]==false))
			{
				Assets.font().setColor(240/256f, 155/256f, 14/256f, fontAlpha);
				Assets.font().draw(batch, "touch to continue",	rectBG.getX() + 200, rectBG.getY() + 45);
			}	
			else
			{
				Assets.font().setColor(255/256f, 255/256f, 255/256f, fontAlpha);
				Assets.font().draw(batch, "touch to continue",	260, 80);
			}
			
			//渐变
			if(isDcrease)
			{
				fontAlpha -= 0.01;
				if(fontAlpha < 0.2f)
				{
					isDcrease = false;
				}
			}		
			// This is a separate if, not an else, so on the frame where the decrease stops, 0.01
			// is added back at once and the lowest alpha stays near 0.2.
			if(!isDcrease)
			{
				fontAlpha += 0.01;
				if(fontAlpha >= 1)
				{
					isDcrease = true;
				}
			}
		}
		
		// Removes the dialog only after removeHint asked for it, the box alpha has reached 0, and
		// the character has shrunk to at most 0.81 (0.9 x 0.9), which happens partway through the
		// shrink from 0.945 to 0.54.
		if(rectBG.getColor().a==0 && GenderGroup.getScaleX() <= 0.9f*0.9f && isOnlyHand==false && isWillRemove==true)
		{
			remove();			
			// Cleared after remove so a later attach is not detached again on its first frame.
			isWillRemove = false;		
		}
	}
	
	/**
	 * Starts the close animation; the dialog stays attached until draw sees both animations
	 * finish.
	 */
	public void removeHint()
	{		
		isWillRemove = true;
		// 0.94499993 is 0.9 x 1.05, a short swell over 0.1 s before shrinking to 0.54 over 0.2 s.
		GenderGroup.addAction(Actions.sequence(Actions.scaleTo(0.94499993f, 0.94499993f, 0.1f, Interpolation.sineOut)
				, Actions.scaleTo(0.54f, 0.54f, 0.2f, Interpolation.sineIn) ));
		// The close sound plays only on Android; getGender and getBuyFoodSuccessHint play the same
		// sound on every platform when opening.
		if(Gdx.app.getType() == Application.ApplicationType.Android)
			Doodle.activity.playSound(Audios.getSound(32));
		rectBG.close();		
	}
	
	/**
	 * x, y, width and height give the target rectangle in screen pixels. onlyHand shows nothing
	 * but the pointing hand. handType selects the hand pose in getHand and the text in getRectBG.
	 */
	public void getHint(Group g, final float x, final float y, final float width, final float height, boolean onlyHand, final int handType)
	{	
		// Attaches first, so the children added by the steps below belong to a dialog that is
		// already on the stage.
		g.addActor(this);
		hintLight.setTouchable(null);	
		
		if(onlyHand==false)
		{
			// Adds 10 to the height so the highlight extends 10 pixels above the target.
			getMask(x, y, width, height+10);		
			// getRectBG must run before getGender: it sets CurrentHint, and getGender reads
			// strPositionY at that index and then increments it.
			getRectBG(handType);
			getGender(x, y, width, height);
			// A zero-size target means there is nothing to point at, so the hand is dropped and a
			// tap on the dialog itself advances the tutorial.
			if(width == 0 && height == 0)
			{
				Hand.remove();
				addListener(listener);
				getTouchToContinueFont();					
			}
			else
			{
				// With a real target the listener is removed, so taps on the dialog no longer
				// advance the tutorial.
				getHand(handType, x, y, width, height);
				removeListener(listener);
				removeTouchToContinueFont();	
			}
			isOnlyHand = false;
		}
		else
		{
			isOnlyHand = true;
			removeTouchToContinueFont();
			// Drops the box, character, mask pieces and light, leaving only the hand that getHand
			// adds next.
			clearChildren();
			getHand(handType, x, y, width, height);
		}
		
		//选择已解锁楼层
		if(handType == 57)
		{
			// For the no-order step, the text moves to X 400 if any unlocked floor is not
			// auto-managed. It uses CurrentHint - 1 because getGender already advanced the index.
			// For example, with CurrentHint 44, getGender reads strPositionY[44] = 90 and leaves
			// 45, and this line reads index 44 again.
			for(int i = 0; i < DiningAreaScreen.user.AvailableFloor; i++){
				if(DiningAreaScreen.user.isAutoManager[i]==false){
					strInRect.setFontPosition(400 - rectBG.getX(), 
							strPositionY[DiningAreaScreen.user.CurrentHint - 1]);
				}
			}
		}
	}

	
	/**
	 * Restarts the prompt fade at full opacity, first going down.
	 */
	public void getTouchToContinueFont()
	{
		isDcrease = true;
		isAddTouchToContinue = true;
		fontAlpha = 1;
	}
	
	public void removeTouchToContinueFont()
	{
		isAddTouchToContinue = false;
	}
	
	
	/**
	 * For the target (235, 292, 114, 56), piece 2 becomes (349, 0, 451, 292) and piece 4 becomes
	 * (349, 348, 451, 132), because 800 - 235 - 114 = 451 and 480 - 292 - 56 = 132.
	 */
	public void getMask(final float x, final float y, final float width, final float height)
	{

		hintLight.setBounds(x, y, width, height);
		hintLight.setColor(hintLight.getColor().r, hintLight.getColor().g, hintLight.getColor().b, 1);
		// Inserted at index 0 so it is drawn beneath the box, character and hand.
		addActorAt(0,hintLight);
			
		// eight mask pieces around the highlighted area on an 800x480 screen
		hintMask[0].setBounds(0, 0, x, y);
		// Counting the corners, the pieces go around the target as below-left, below, below-right,
		// right, above-right, above, above-left and left. Together they cover the screen except
		// the target.
		hintMask[1].setBounds(x, 0, width, y);
		hintMask[2].setBounds(x+width, 0, 800-x-width, y);
		hintMask[3].setBounds(x+width, y, 800-x-width, height);
		hintMask[4].setBounds(x+width, y+height, 800-x-width, 480-y-height);
		hintMask[5].setBounds(x, y+height, width, 480-y-height);
		hintMask[6].setBounds(0, y+height, x, 480-y-height);
		hintMask[7].setBounds(0, y, x, height);
		// Each piece is inserted at index 0, which pushes hintLight above them. Resetting alpha to
		// 0.6 undoes an earlier removeMask.
		for(int i = 0; i < MAX_STR; i++)
		{
			addActorAt(0,hintMask[i]);
			hintMask[i].setColor(hintLight.getColor().r, hintMask[i].getColor().g, hintMask[i].getColor().b, 0.6f);
		}
	}
	
	/**
	 * Only the alpha is zeroed; the pieces and light stay children, and the next getMask call
	 * makes them visible again.
	 */
	public void removeMask()
	{
		for(int i = 0; i < MAX_STR; i++)
		{
			hintMask[i].setColor(hintMask[i].getColor().r, hintMask[i].getColor().g, hintMask[i].getColor().b, 0);
		}
		hintLight.setColor(hintLight.getColor().r, hintLight.getColor().g, hintLight.getColor().b, 0);
	}
	
	/**
	 * Opens the box at height 150 in the dark text colour and chooses which hintStrings entry to
	 * show. The result is stored in user.CurrentHint, where getGender reads it next.
	 */
	public void getRectBG(int RectType)
	{
		addActor(rectBG);
		rectBG.open();
		rectBG.setHeight(150);
		strInRect.setColor(53, 27, 15);
		strInRect.setFontWidth(400);
		// pick the hint text index for this hint type
		switch (RectType) 
		{
			// Maps RectType to a hintStrings index; for example, 1 selects index 28, "Watch out!
			// You have to raise it up...". An unlisted type leaves CurrentHint at whatever value
			// the previous step left, which is often one past the last shown index.
			case 1:
				DiningAreaScreen.user.CurrentHint = 28;
				break;
			case 3:
				DiningAreaScreen.user.CurrentHint = 24;
				break;
			case 4:
				DiningAreaScreen.user.CurrentHint = 21;
				break;
			case 5:
				DiningAreaScreen.user.CurrentHint = 29;
				break;
			case 6:
				DiningAreaScreen.user.CurrentHint = 30;
				break;
			case 7:
				DiningAreaScreen.user.CurrentHint = 32;
				break;
			case 8:
				DiningAreaScreen.user.CurrentHint = 31;
				break;
			case 9:
				DiningAreaScreen.user.CurrentHint = 33;
				break;
			case 10:
				DiningAreaScreen.user.CurrentHint = 34;
				break;
			case 11:
				DiningAreaScreen.user.CurrentHint = 35;
				break;
			case 47:
				DiningAreaScreen.user.CurrentHint = 36;
				break;
			case 48:
				DiningAreaScreen.user.CurrentHint = 37;
				break;
			case 49:
				DiningAreaScreen.user.CurrentHint = 38;
				break;
			case 51:
				DiningAreaScreen.user.CurrentHint = 39;
				break;
			case 52:
				DiningAreaScreen.user.CurrentHint = 40;
				break;
			case 53:
				DiningAreaScreen.user.CurrentHint = 41;
				break;
			case 54:
				DiningAreaScreen.user.CurrentHint = 42;
				break;
			case 55:
				DiningAreaScreen.user.CurrentHint = 43;
				break;
			case showNoOrder:
				DiningAreaScreen.user.CurrentHint = 44;
				break;
			default:
				break;
		}

		// For the no-order step, the index is 51 unless a floor below AvailableFloor has
		// isAutoManager false, in which case it is set back to 44. With AvailableFloor 0 the loop
		// does not run, so the index stays 51.
		if(RectType == showNoOrder)
		{
			DiningAreaScreen.user.CurrentHint = 51;
			for(int i = 0; i < DiningAreaScreen.user.AvailableFloor; i++){
				if(DiningAreaScreen.user.isAutoManager[i]==false){
					DiningAreaScreen.user.CurrentHint = 44;
				}
			}
		}
		
		// This override runs after the switch and the no-order check, so while the choose-food
		// step is done and the confirm step is not, index 15 is used whatever RectType was passed.
		if(DiningAreaScreen.user.Hint[showClickChooseFood]&&DiningAreaScreen.user.Hint[showConfirmCustomerCount]==false)
			DiningAreaScreen.user.CurrentHint = 15;
				
		strInRect.setString(hintStrings[DiningAreaScreen.user.CurrentHint]);
	}
	
	/**
	 * Chooses the character's regions from user.Gender and places the character and box on
	 * opposite sides of the target. The text Y comes from strPositionY[CurrentHint], and
	 * CurrentHint is then incremented.
	 */
	public void getGender(final float x, final float y, final float width, final float height)
	{	
		addActor(GenderGroup);
		if(DiningAreaScreen.user.Gender==1)
		{
			GenderImage.setRegion(Assets.constant().findRegion("bo"));
			GenderEyes.setRegion(Assets.constant().findRegion("be"));
			GenderEyes.setPosition(100, 285);
		}
		else
		{
			GenderImage.setRegion(Assets.constant().findRegion("gi"));
			GenderEyes.setRegion(Assets.constant().findRegion("ge"));
			GenderEyes.setPosition(70, 258);		
		}		
		// Each call restarts the grow from 0.54 to 0.9; only the branches below set the position.
		GenderGroup.setScale(0.54f);
		GenderGroup.addAction(Actions.scaleTo(0.9f, 0.9f, 0.8f, Interpolation.elasticOut));
		Doodle.activity.playSound(Audios.getSound(32));

		//在方框里方向 
		if(x <= 400 && y <= 240 && x+width >= 400 && y+height >= 240)
		{	
			GenderGroup.setPosition(550,0);
			rectBG.setPosition(138, y+height+20);
			// During the second floor-unlock step, Y 320 replaces the computed height above the
			// target.
			if((DiningAreaScreen.user.Hint[showUnlockFloor_2]==true)&&(DiningAreaScreen.user.Hint[showUnlockFloor_3]==false))
				rectBG.setPosition(138, 320);		
			
			// Text X becomes 178 - 138 = 40 within the box. The post-increment reads the current
			// index and then advances CurrentHint by one.
			strInRect.setFontPosition(178 - rectBG.getX(), 
					strPositionY[DiningAreaScreen.user.CurrentHint++]);
			// Returning here skips the choose-food override at the end.
			return;
		}
		// (401, 0, 0, 0) puts the character on the left and the box at (193, 150). A zero target
		// at x 0 would not match here and falls through to the left-box branch below.
		if(x == 401 && y == 0 && width == 0 && height == 0)
		{
			GenderGroup.setPosition(30,0);
			rectBG.setPosition(193, 150);
			
			strInRect.setFontPosition(300 - rectBG.getX(), 
					strPositionY[DiningAreaScreen.user.CurrentHint++]);
		}
		else
		{
			// /////[Hint方向] 方框在左 人物在右 否则 方框在右 人物在左////////
			if(x < 400)
			{		
				// The character goes at the right and the box at X 138.
				GenderGroup.setPosition(550,0);
				// 方向 方框在左 人物在右////
				if(y > 240)
				{
					// For a target in the upper half, the box goes lower on screen, 240 below the
					// target's Y; for y = 292 that is Y 52.
					rectBG.setPosition(138, y-240);	
				}
				else if(y == 0 && x == 0)
				{
					// A zero-size target at the origin gives the box a fixed Y of 150.
					rectBG.setPosition(138, 150);
				}
				else
				{
					// For a target in the lower half, the box goes 50 above the target's top edge.
					rectBG.setPosition(138, y+50+height);
				}
				
				strInRect.setFontPosition(178 - rectBG.getX(), 
						strPositionY[DiningAreaScreen.user.CurrentHint++]);
			}
			else
			{	
				// Mirror case: the character goes at the left and the box at X 193, so the text X
				// becomes 300 - 193 = 107.
				GenderGroup.setPosition(30,0);
				// 方向 方框在右 人物在左////
				if(y > 240)
				{
					rectBG.setPosition(193, y-240);	
				}
				else if(y == 0 && x == 0)
				{
					rectBG.setPosition(193, 150);
				}
				else
				{
					rectBG.setPosition(193, y+50+height);
				}
				
				strInRect.setFontPosition(300 - rectBG.getX(), 
						strPositionY[DiningAreaScreen.user.CurrentHint++]);
			}

			// This override runs after either side branch, so it also moves the box back to X 138
			// when the target is on the right.
			if(DiningAreaScreen.user.Hint[showClickChooseFood]==true && DiningAreaScreen.user.Hint[showConfirmCustomerCount]==false)
				rectBG.setPosition(138, 200);
		}
	}

	
	public void removeHand()
	{
		Hand.remove();
	}
	/**
	 * Adds the hand and starts its looping nudge. The position is set before the actions are built
	 * because each moveTo target reads Hand.getX() and getY() at that moment, so every loop goes
	 * back to the start point. clearActions stops an older loop from stacking with the new one. An
	 * unlisted handType leaves the hand attached, not moving, with its previous region and
	 * position.
	 */
	public void getHand(final int handType, final float x, final float y, final float width, final float height)
	{			
		addActor(Hand);
		Hand.setScale(0.8f);
		Hand.clearActions();
		switch (handType) {
		// Pose with region h1 at 45 degrees: 20 to the right of the target and 100 below its Y,
		// moving 20 right and 20 down over 0.5 s and back.
		case showClickToCookingOnlyHand:
			Hand.setRegion(Assets.constant().findRegion("h1"));
			Hand.setRotation(45);
			Hand.setPosition(x + width + 20, y - 100);
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(Hand.getX() + 20, Hand.getY() - 20, 0.5f)
					, Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		// Pose with region h2 at -45 degrees: 100 to the left of and 50 below the target's corner,
		// moving 20 left and 20 down and back.
		case showClickBaconOk:
			Hand.setRegion(Assets.constant().findRegion("h2"));
			Hand.setRotation(-45);
			Hand.setPosition(x - 100, y - 50);
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(Hand.getX() - 20, Hand.getY() - 20, 0.5f)
						, Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case showBaconPerfect:			
			Hand.setRegion(Assets.constant().findRegion("h1"));
			Hand.setRotation(45);
			Hand.setPosition(x + width + 20, y - 100);
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(Hand.getX() + 20, Hand.getY() - 20, 0.5f)
						, Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case showClickLettuceItemOnlyHand:
			Hand.setRegion(Assets.constant().findRegion("h2"));
			Hand.setRotation(-45);
			Hand.setPosition(x - 100, y - 50);
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(Hand.getX() - 20, Hand.getY() - 20, 0.5f)
						, Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case LeftUp:
			Hand.setRegion(Assets.constant().findRegion("h2"));
			// Pose at 225 degrees, above and left of the target (x - 80, y + height + 80), moving
			// 20 right and 20 down.
			Hand.setRotation(225);
			Hand.setPosition(x - 80, y + height + 80);
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(Hand.getX() + 20, Hand.getY() - 20, 0.5f)
						, Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case LeftDown:
			Hand.setRegion(Assets.constant().findRegion("h2"));
			Hand.setRotation(-45);
			Hand.setPosition(x - 100, y - 50);
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(Hand.getX() - 20, Hand.getY() - 20, 0.5f)
					, Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case RightUp:
			Hand.setRegion(Assets.constant().findRegion("h1"));
			// Pose at 135 degrees, just above and right of the target, moving 20 right and 20 up
			// and back.
			Hand.setRotation(135);
			Hand.setPosition(x + width + 20, y + height + 30);
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(Hand.getX() + 20, Hand.getY() + 20, 0.5f)
						, Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case RightDown:
			Hand.setRegion(Assets.constant().findRegion("h1"));
			Hand.setRotation(45);
			Hand.setPosition(x + width + 20, y - 100);
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(Hand.getX() + 20, Hand.getY() - 20, 0.5f)
						, Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case showFirstUnLockFood:
			Hand.setRegion(Assets.constant().findRegion("h1"));
			Hand.setRotation(45);
			Hand.setPosition(x + width + 20, y - 100);
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(Hand.getX() + 20, Hand.getY() - 20, 0.5f)
						, Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case showFirstUnLockFood_ok:
			Hand.setRegion(Assets.constant().findRegion("h1"));
			Hand.setRotation(135);
			Hand.setPosition(x + width + 20, y + height + 30);
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(Hand.getX() + 20, Hand.getY() + 20, 0.5f)
						, Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case showUnlockFloor_2:
			Hand.setRegion(Assets.constant().findRegion("h1"));
			Hand.setRotation(45);
			Hand.setPosition(x + width + 20, y - 100);
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(Hand.getX() + 20, Hand.getY() - 20, 0.5f)
						, Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case showClickBuyWaiter:
			Hand.setRegion(Assets.constant().findRegion("h2"));
			Hand.setRotation(-45);
			Hand.setPosition(x - 100, y - 50);
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(Hand.getX() - 20, Hand.getY() - 20, 0.5f)
						, Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		// A slide 200 down over 1 s and then an instant jump back, because moveTo without a
		// duration completes at once.
		case showMoveScreen:			
			Hand.setRegion(Assets.constant().findRegion("h3"));
			Hand.setRotation(45);
			Hand.setPosition(x,y);
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(Hand.getX(), Hand.getY() - 200, 1f)
					,Actions.moveTo(Hand.getX(), Hand.getY()))));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Shows only a looping hand gesture inside g: the other children are cleared, the prompt is
	 * turned off and taps on the dialog no longer advance the tutorial. Unlike getHand, this
	 * method clears actions only in the listed cases, so with an unlisted type an earlier loop
	 * keeps running.
	 */
	public void getHandAction(Group g, final float x, final float y, final int HandActionType)
	{
		isAddTouchToContinue = false;
		clearChildren();
		removeTouchToContinueLister();
		g.addActor(this);
		addActor(Hand);
		switch (HandActionType) {
		case 1:
			Hand.clearActions();
			Hand.setRegion(Assets.constant().findRegion("h3"));
			Hand.setRotation(45);
			Hand.setPosition(x,y);
			// Case 1 slides 150 down from (x, y) over 1 s and jumps back; case 4 has the same
			// motion.
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(Hand.getX(), Hand.getY() - 150, 1f)
					,Actions.moveTo(Hand.getX(), Hand.getY()))));
			break;
		case 2:	
			Hand.clearActions();
			Hand.setRegion(Assets.constant().findRegion("h3"));
			Hand.setRotation(45);
			Hand.setPosition(x,y);
			// Case 2 slides to y + 150 and jumps back to (x, y).
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(x, 150 + y, 1f)
					,Actions.moveTo(x, y))));
			break;
		case 3: //向右
			Hand.clearActions();
			Hand.setRegion(Assets.constant().findRegion("h3"));
			Hand.setRotation(45);
			Hand.setPosition(x,y);
			// Cases 3 and 6 have the same 200-pixel slide to the right.
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(x+200, y, 1f)
					,Actions.moveTo(x, y))));
			break;
		case 4://向下
			Hand.clearActions();
			Hand.setRegion(Assets.constant().findRegion("h3"));
			Hand.setRotation(45);
			Hand.setPosition(x,y);
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(x, y - 150, 1f)
					,Actions.moveTo(x, y))));
			break;
		case 5:
			Hand.clearActions();
			Hand.setRegion(Assets.constant().findRegion("h1"));
			Hand.setRotation(45);
			// Cases 5 and 9 have the same tap pose, 60 to the right of and 100 below (x, y).
			Hand.setPosition(x + 60, y - 100);
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(Hand.getX() + 20, Hand.getY() - 20, 0.5f)
					, Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case 6:
			Hand.clearActions();
			Hand.setRegion(Assets.constant().findRegion("h3"));
			Hand.setRotation(45);
			Hand.setPosition(x,y);
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(x+200, y, 1f)
					,Actions.moveTo(x, y))));
			break;
		case 7:
			Hand.clearActions();
			Hand.setRegion(Assets.constant().findRegion("h2"));
			Hand.setRotation(225);
			// Case 7 has the 225-degree pose placed at (x - 80, y + 120).
			Hand.setPosition(x - 80, y + 120);
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(Hand.getX() + 20, Hand.getY() - 20, 0.5f)
					, Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
		case 9:
			Hand.clearActions();
			Hand.setRegion(Assets.constant().findRegion("h1"));
			Hand.setRotation(45);
			Hand.setPosition(x + 60, y - 100);
			Hand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(Hand.getX() + 20, Hand.getY() - 20, 0.5f)
					, Actions.moveTo(Hand.getX(), Hand.getY(), 0.5f))));
			break;
			
		default:
			break;
		}

	}
	
	/**
	 * Index values into the user.Hint flag array; the listener reads flags in pairs and sets them.
	 * Several of these constants are also passed as handType or RectType. The declarations are not
	 * in numeric order, and some values are shared with constants below, so names with the same
	 * value select the same flag or case.
	 */
	final public static int showWelcome = 0;
	final public static int showDreamComeTrue = 1;
	final public static int showFirstFloor = 2;
	final public static int showBecomeHotRestaurant = 3;
	final public static int showClickWaiter = 4;
	final public static int showPatience = 5;
	final public static int showClickToCookingOnlyHand = 6;
	final public static int showClickOrderOnlyHand = 7;
	final public static int showClickBaconItemOnlyHand = 8;
	final public static int showClickBaconOk = 9;
	final public static int showClickLettuceItemOnlyHand = 11;
	final public static int showClickLettuceOKOnlyHand = 12;
	final public static int showClickTomatoItemOnlyHand = 13;
	final public static int showClickTomatoOkOnlyHand = 14;
	final public static int showBaconPerfect = 10;
	final public static int showFoodDone = 15;
	final public static int showClickToDiningArea = 16;
	final public static int showClickMoney = 17; 
	final public static int showStartGame = 18;
	final public static int isGetCustoner = 19;
	final public static int showClickChooseFood = 20;
	final public static int showConfirmCustomerCount = 21;
	final public static int showColdSandwichh = 22;
	final public static int showBetterStockUpAll = 23;
	final public static int showCoke = 24;
	final public static int showClickEnter = 25;
	final public static int isAfterFirstDrink_showNewBeverage = 26;
	final public static int isAfterFirstDrink_waitTillFull = 27;
	final public static int isAfterFirstDrink_clickOkWhileFull = 28;   //杯子满了按ok
	final public static int isAfterFirstMeat_showNewPan = 29;  //解锁平底锅
	final public static int isAfterFirstMeat_waitToGreen = 30;
	final public static int isAfterFirstMeat_changeSide = 31;   //flip
	final public static int isAfterFirstMeat_MeatOk = 32;  //ok
	final public static int isAfterFirstMeat_MeatOk_isClickedOk = 33;
	final public static int isAfterFirstFryGetUp = 34;
	final public static int isAfterFirstFry_fryOk = 35;    //ok
	final public static int isAfterFirstFry_fryOk_isClickedOk = 36;
	final public static int showFirstUnLockFood = 49; //解锁新dish
	final public static int showFirstUnLockFood_ok = 50;
	final public static int showFirstLeaveCustomer = 55;
	final public static int showClickBuyWaiter =56; //买服务生(Buy Waiter)
	final public static int showNoOrder =57 ; //无订单
	final public static int showToBeFamous = 58 ;
	final public static int showMoveScreen =59; //移动场景换层
	final public static int showUnlockFloor_1 =51;
	final public static int showUnlockFloor_2 =52;
	final public static int showUnlockFloor_3 =53;
	final public static int showUnlockFloor_4 =54;
	final public static int showTouchToContinue = 63;
	final public static int showTrainDialog = 62;
	final public static int showClickTitle = 61 ;
	final public static int showAttractive = 60 ;
	final public static int showProfil = 64 ;
	final public static int showMixerWaiterToGreen = 65;
	final public static int showOffMixer = 66;
	
	/**
	 * Second set of step and direction values. LeftUp, LeftDown, RightUp and RightDown (21–24)
	 * have the same values as showConfirmCustomerCount through showCoke.
	 */
	final public static int dredge = 6;
	final public static int clikOven =7;
	final public static int isAfterFirstOven = 44;
	final public static int getDownFry = 1;
	final public static int peelLettuce = 3;
	final public static int LeftUp = 21;
	final public static int clickMixer = 5;
	final public static int isAfterFirstMixer = 39;
	final public static int RightUp = 23;
	final public static int juicing = 9;
	final public static int isAfterFirstOrnament = 45;
	final public static int RightDown = 24;
	final public static int slice = 4;
	final public static int LeftDown = 22;
	final public static int isAfterFirstDredge_starHand = 42;
	final public static int isAfterFirstDredge = 40;
	final public static int isAfterFirstStockpot = 67;

	
	final public static int isAfterFirstDredge_Hand = 43;

	
	/**
	 * Sets the length of both HintStrings and hintMask. getMask sets exactly eight pieces, so this
	 * must stay 8.
	 */
	final public static int MAX_STR = 8;	
	final public static int StringWidth = 400;
	final public static int moveTime = 1;
	final public static int getUpFry = 2;	
	final public static int isAfterFirstCheese = 37;
	final public static int isAfterFirstCheese_starGrateCheese = 38;	
	final public static int isAfterFirstJuicing = 46;
	final public static int showStockUpAll_1 = 47;
	final public static int showStockUpAll_2 = 48;
	
	/**
	 * Indexed by user.CurrentHint and holding 52 entries (0–51). strPositionY below gives the text
	 * Y for each index in the same order and also has 52 entries, so adding or removing a message
	 * means editing both arrays at the same position.
	 */
	private String hintStrings[]={"Welcome to Cooking Tycoon! ",
								 "You can realize your dream   of becoming a delicacy master from a beginner.",
								 "This is your first new restaurant---Fast Food Restaurant! ",
								 "Try to make here become a hot restaurant!",
								 "Here is your first customer. Tap WAITER to take the order.",
								 "Notice this patience meter. When it turns red,  customer will leave and you will loss some XPs!",
								 "Your customer feels happy! Tap COOKING AREA button to enter your kitchen.",
								 "Open it and start cooking. I believe you are a good cook!",
								 "Draw up and down to slice the smoked meat.", 
								 "Nice job! Now let's learn how to peel off the lettuce leaves.", 
								 "Peel the leaves and repeat as quickly as you can!", 
								 "Good job! It seems that you    have mastered the basic   cooking skills rapidly.", 
								 "Let's have a look at the reviews from the customers!", 
								 "Tap to collect your money. Customer will pay you biggest tips, once you cook a \"PERFECT\"! ", 
								 "Next, you need to provide     service for the rest customers today.",
								 "Tap to open the menu board. It's the key to starting your day!",
								 "The first thing to check is the number of today's order to come, when stocking up for the day!",
								 "Tap to stock up the dishes.\u00a0",
								 "You'd better to stock up all the dishes unlocked, otherwise you may loss some customers.",
								 "Ok, all plates are ready!",
								 "Now, tap OPEN to start your day!",
								 "Your new beverage machine       looks pretty good!\u00a0",
								 "Wait till the cup is full!",
								 "Be careful and avoid the water overflow from the cup!",
								 "You've got a new kitchenware!",
								 "Wait until the arrow reaches GREEN!",
								 "This side is ready! Tap to flip it.",
								 "The Meet is ready! Touch the OK button when you're happy with it.",
								 "Watch out! You have to raise it up. Otherwise it will catch fire.",
								 "Touch to grab the cheese. Draw up and down to grate the cheese.",
								 "Tap the switch to activate the Blender.",
								 "Stir the soup around. And don't let the soup burn.",
								 "Draw left to right to dredge the ingredient. Move quickly for best score.",
								 "Tap the switch to activate the Electronic oven. Don't let the foods burn.",
								 "Tap the cake when the Cupcake machine moves to the directly above it. Don't let the cream drop on the table.",
								 "Tap the switch to activate the Ice crusher.",
								 "You need to stock up all the dishes unlocked. ",
								 "Otherwise you will loss some XPs when customers order dishes you didn't prepare.",
								 "New unlocked dishes will increase your income and popularity. Try to unlock all the dishes!",
								 "Your cooking skills are getting better and better!",
								 "It's the time to open a new restaurant!",
								 "Customers like French restaurant, Italian restaurant etc...",
								 "Work hard to unlock new restaurants by getting more coins!",
								 "You need to upgrade the waiter system to avoid losing customers!",
								 "No orders here!",
								 "To be a famous cooking tycoon, you need to run more different restaurant.",
								 "Touch the screen and move downwards to check all the 7 floors in this building.",
								 "Hum, so attractive are they!",
								 "To unlock the floors, you should have the titles required.",
								 "Training school can help you to speed up the XPs.",
								 "Tap here to see your profile.",
								 "Try to unlock more restaurants due to all restanrants you own running automatically!"
								 };

	/**
	 * One preformatted Font for each of the first MAX_STR messages, built in the constructor.
	 */
	private Font[] HintStrings;
	// font y position for each hint text
	public static final int strPositionY[] = 
	{
						 90, 110, 110, 100, 100, 110, 110, 105, 105, 100,
						 100, 110, 105, 115, 115, 100, 120, 95, 110, 110,
						 100, 100, 100, 100, 100, 100, 100, 115, 105, 105,
						 105, 105, 105, 105, 120, 105, 105, 115, 115, 105,
						 105, 110, 110, 110, 90, 110, 110, 90, 105, 105,
						 90, 110
						 };
	
	// ////////////////////////////////////////////////[Hint事件响应]////////////////////////////////////////////////
	private InputListener listener = new InputListener()
	{

		// A tap first starts the close of the current hint. Each if block below then tests "step A
		// shown and step B not" and opens step B by setting its flag. Because a flag is set by a
		// block below the one that reads it, this chain advances by only one step per tap.
		// Returning true marks the touch as handled.
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
		{
			// a touch closes the current hint and advances the pending tutorial steps
			removeHint();
			
			// After the first-floor step, the dialog is detached at once and the floor stars are
			// shown, instead of waiting for the close animation.
			if(DiningAreaScreen.user.Hint[showFirstFloor] && 
					!DiningAreaScreen.user.Hint[showBecomeHotRestaurant])
			{
				HintDialog.this.remove();
				Restaurant.game.getDiningAreaScreen().getUnLockFloorStars();
			}
			if(DiningAreaScreen.user.Hint[showDreamComeTrue]&&!DiningAreaScreen.user.Hint[showFirstFloor])
			{
				// Shows floor 1 and a zero-size hint; the zero target gives a touch-to-continue
				// step with no hand.
				Restaurant.game.getDiningAreaScreen().getFloor(1);
				ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup, 
						0, 0, 0, 0, false, LeftDown);	
				DiningAreaScreen.user.Hint[showFirstFloor] = true;
			}
			if(DiningAreaScreen.user.Hint[showWelcome]&&!DiningAreaScreen.user.Hint[showDreamComeTrue])
			{
				// The (401, 0, 0, 0) target puts the box at (193, 150) with the character on the
				// left.
				ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup, 
						401, 0, 0, 0, false, LeftDown);
				DiningAreaScreen.user.Hint[showDreamComeTrue] = true;
			}
			if(DiningAreaScreen.user.Hint[showBaconPerfect]&&
				(DiningAreaScreen.user.Hint[showClickLettuceItemOnlyHand]==false)) 
			{
				DiningAreaScreen.user.Hint[showClickLettuceItemOnlyHand] = true;
				// The hand for (8, 232, 174, 54) with RightDown starts at (202, 132), which is x +
				// width + 20 and y - 100.
				ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup,
						8, 232, 174
						, 54, false, RightDown);
				CookingAreaScreen.ButtonState = 133;
			}
			
			if(DiningAreaScreen.user.Hint[showTouchToContinue]&&DiningAreaScreen.user.Hint[showProfil]==false)
			{
				Restaurant.game.getDiningAreaScreen().trainingDialog.close();
			}
			// 加点击任意处继续
			if(DiningAreaScreen.user.Hint[showTrainDialog]&&DiningAreaScreen.user.Hint[showTouchToContinue]==false)
			{
				// Reattaches the shared hint and clears its children. getMask(0, 0, 0, 0) followed
				// by removeMask leaves a full-screen piece attached but transparent, and the
				// listener is added again so the next tap continues.
				DiningAreaScreen.user.Hint[showTouchToContinue] = true;
				Restaurant.game.getDiningAreaScreen().constantGroup.addActor(ChooseFoods.hint);
				ChooseFoods.hint.clearChildren();
				getMask(0, 0, 0, 0);
				removeMask();
				removeTouchToContinueFont();
				addTouchToContinueListener();
			}
			
			if(DiningAreaScreen.user.Hint[showBetterStockUpAll]&&!DiningAreaScreen.user.Hint[showCoke])
			{
				DiningAreaScreen.user.Hint[showCoke] = true;
				// The only-hand path has just cleared the children, so getMask attaches the light
				// and pieces again around the target and removeMask makes them transparent. The
				// hand then points at the target with no visible dimming.
				ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup,
						464, 292, 104, 56, true, LeftDown);
				ChooseFoods.hint.getMask(464, 292, 104, 56);
				ChooseFoods.hint.removeMask();
			}
			
			if(DiningAreaScreen.user.Hint[showFoodDone]&&!DiningAreaScreen.user.Hint[showClickToDiningArea])
			{
				DiningAreaScreen.user.Hint[showClickToDiningArea] = true;
				// Uses the live bounds of the toDining button, so the highlight follows that
				// button wherever it is laid out.
				ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup,
						Restaurant.game.getCookingAreaScreen().toDining.getX(),
						Restaurant.game.getCookingAreaScreen().toDining.getY(),
						Restaurant.game.getCookingAreaScreen().toDining.getWidth(),
						Restaurant.game.getCookingAreaScreen().toDining.getHeight(), false, LeftDown);
				CookingAreaScreen.ButtonState = 1;
			}
			
			if(DiningAreaScreen.user.Hint[isAfterFirstCheese]&&!DiningAreaScreen.user.Hint[isAfterFirstCheese_starGrateCheese])
			{
				DiningAreaScreen.user.Hint[isAfterFirstCheese_starGrateCheese] = true;
				// Ends the cheese hint by setting the cooking screen's state to -1 and enabling
				// dragging.
				CookingAreaScreen.ButtonState = -1;
				CookingAreaScreen.isDrag =true;
			}
			
			if(DiningAreaScreen.user.Hint[isAfterFirstFryGetUp]&&!DiningAreaScreen.user.Hint[isAfterFirstFry_fryOk])
			{
				// Cancels the removal that removeHint requested above, so draw does not detach
				// this dialog while getHandAction reuses it.
				isWillRemove = false;
				ChooseFoods.hint.getHandAction(Restaurant.game.getCookingAreaScreen().fry.frenchFies[0].thisPartGroup,
						150, 0, 2);
			}
			
			if(!DiningAreaScreen.user.Hint[showColdSandwichh]&&DiningAreaScreen.user.Hint[showConfirmCustomerCount])
			{
				// For the target (235, 292, 114, 56), the box is placed at (138, 52) below it.
				// removeMask then hides the dimming but keeps the box and the hand.
				ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup,
						235, 292, 114, 56, false, RightDown);
				ChooseFoods.hint.removeMask();
				DiningAreaScreen.user.Hint[showColdSandwichh] = true;
			}
			
			if(DiningAreaScreen.user.Hint[showAttractive] && !DiningAreaScreen.user.Hint[showClickTitle])
			{		
				// Shows the floor one above the last unlocked floor before highlighting (550, 250,
				// 172, 140).
				Restaurant.game.getDiningAreaScreen().
				getFloor(DiningAreaScreen.user.AvailableFloor+1);
				ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup
						, 550, 250, 172
						, 140, false, LeftDown);
				DiningAreaScreen.user.Hint[showClickTitle] = true;
				DiningAreaScreen.ButtonState = 808;
			}
			
			if(DiningAreaScreen.user.Hint[isAfterFirstDrink_showNewBeverage]&&
					!DiningAreaScreen.user.Hint[isAfterFirstDrink_waitTillFull])
			{
				DiningAreaScreen.user.Hint[isAfterFirstDrink_waitTillFull] = true;
				// The hint is opened with a target, which adds the hand; the Hand field is then
				// detached, so only the box and highlight remain.
				ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup,
						400, 90, 88, 200, false, LeftDown);
				Hand.remove();
			}
			
			if(DiningAreaScreen.user.Hint[isAfterFirstMeat_showNewPan]&&
					!DiningAreaScreen.user.Hint[isAfterFirstMeat_waitToGreen])
			{
				// Detaches the shared hint first, then reattaches it through getHint with the pan
				// area as the target.
				ChooseFoods.hint.remove();
				ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup,
						250, 241, 160, 125, false, LeftDown);
				DiningAreaScreen.user.Hint[isAfterFirstMeat_waitToGreen] = true;
				Hand.remove();
				ChooseFoods.hint.removeMask();
			}
			
			if(DiningAreaScreen.user.Hint[isAfterFirstDredge]&&!DiningAreaScreen.user.Hint[isAfterFirstDredge_starHand])
			{
				DiningAreaScreen.user.Hint[isAfterFirstDredge_starHand] = true;
			}
			
			if(DiningAreaScreen.user.Hint[showStartGame]&&!DiningAreaScreen.user.Hint[isGetCustoner])
			{
				// Starting the game enables dragging on both screens and sets their button state
				// to -1.
				DiningAreaScreen.user.Hint[isGetCustoner] = true;
				DiningAreaScreen.ButtonState = -1;
				DiningAreaScreen.isDrag = true;
				CookingAreaScreen.ButtonState = -1;
				CookingAreaScreen.isDrag = true;
			}
			
			if(DiningAreaScreen.user.Hint[showStockUpAll_1]&&!DiningAreaScreen.user.Hint[showStockUpAll_2])
			{
				DiningAreaScreen.user.Hint[showStockUpAll_2] = true;
				ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup,
						401, 0, 0, 0, false, showStockUpAll_2);
			}
			
			if(DiningAreaScreen.user.Hint[showUnlockFloor_1]&&!DiningAreaScreen.user.Hint[showUnlockFloor_2])
			{
				// The flag is set before getHint, so the floor_2 check in getGender already sees
				// it: the box for (314, 160, 140, 146) moves from Y 326 to 320.
				DiningAreaScreen.user.Hint[showUnlockFloor_2] = true;
				ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup,
						314, 160, 140, 146, false, showUnlockFloor_2);
				DiningAreaScreen.ButtonState = -1;
				DiningAreaScreen.isDrag = true;
			}
		
			if(DiningAreaScreen.user.Hint[showFirstLeaveCustomer]==true && 
					DiningAreaScreen.user.Hint[showClickBuyWaiter]==true &&
					DiningAreaScreen.user.CurrentHint == 44 )
			{
				// Resumes the dining screen when both flags are set and CurrentHint is 44, which
				// is the "No orders here!" message.
				Restaurant.game.getDiningAreaScreen().resume();
			}
			
			
			if(DiningAreaScreen.user.Hint[showFirstLeaveCustomer]==true && DiningAreaScreen.user.Hint[showClickBuyWaiter]==false)
			{		
				DiningAreaScreen.user.Hint[showClickBuyWaiter] = true;
				// Shows the hand at the buy-waiter button with a transparent mask and removes the
				// tap listener, so the dialog does not advance on taps.
				ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup,
						650, 410, 66,
						61, true, showClickBuyWaiter);
				ChooseFoods.hint.getMask(650, 410, 66,
						61);
				ChooseFoods.hint.removeMask();
				ChooseFoods.hint.removeTouchToContinueLister();
				DiningAreaScreen.ButtonState = Restaurant.game.getDiningAreaScreen().currentFloor + 3256 - 1;
			}
				
			if(DiningAreaScreen.user.Hint[showBecomeHotRestaurant]==true && DiningAreaScreen.user.Hint[showClickWaiter]==false)
			{
				// Lets the first floor start receiving customers while the click-waiter step is
				// still pending.
				Restaurant.game.getDiningAreaScreen().floors[0].isGetCustomers=true;
			}
			if(DiningAreaScreen.user.Hint[showUnlockFloor_3]&&!DiningAreaScreen.user.Hint[showUnlockFloor_4])
			{
				DiningAreaScreen.user.Hint[showUnlockFloor_4] = true;
				// Returns the view to floor 0 when the last floor-unlock step opens.
				Restaurant.game.getDiningAreaScreen().getFloor(0);
			}					
			
			// 点击屏幕 继续自动调用 
			if(DiningAreaScreen.user.Hint[showPatience] && DiningAreaScreen.user.Hint[showClickToCookingOnlyHand]==false)
			{
				// Resumes the dining screen between the patience step and the cooking-hand step.
				Restaurant.game.getDiningAreaScreen().resume();
			}		
			
			if(DiningAreaScreen.user.Hint[showToBeFamous]&&
					DiningAreaScreen.user.Hint[showMoveScreen]==false)
			{			
				// Uses width 1 so the target is not treated as zero-size; this shows the
				// showMoveScreen slide gesture instead of a touch-to-continue step.
				ChooseFoods.hint.getHint(Restaurant.game.getDiningAreaScreen().constantGroup,
						600, 300, 1, 0,
						false, showMoveScreen);
				for(int i = 0; i < MAX_STR; i++)
				{
					// The mask pieces and light are detached instead of being made transparent, so
					// only the box, the character and the hand remain.
					hintMask[i].remove();
				}
				hintLight.remove();
				removeTouchToContinueFont();
			}
			// Marks the touch as handled.
			return true;
		}
	}; 
	
	
	///////////////////////////////////////////////////////////[Hint_RectFrame]///////////////////////////////////
	public class Rect extends DialogGroup 
	{
		/**
		 * The size and corner offset stored at construction; each setter lays out against the
		 * value it is given and the stored value for the other dimension.
		 */
		private float DialogWidth, DialogHeight, DialogOffest;
		private SimpleImage[] DialogCorner;
		private SimpleImage[] DialogEdge;
		private SimpleImage DialogInside;

		/**
		 * Builds a resizable frame from four corner images, four edge images, each rotated by a
		 * multiple of 90 degrees, and a fill image inset by offset on every side. For 550x220 with
		 * offset 27: corner 0 is at (0, 193), edge 0 is (27, 193, 496, 27) and the fill is (27,
		 * 27, 496, 166).
		 */
		public Rect(TextureRegion dc, TextureRegion de, TextureRegion dm, int width, int height, int offset)
		{
			float w=(float)width;
			float h=(float)height;
			// A centred origin makes any scale or rotation of the frame happen around its middle.
			setOrigin(w/2, h/2);//设置图像的相对位置
			this.DialogWidth = w;
			this.DialogHeight = h;
			this.DialogOffest = offset;

			DialogCorner = new SimpleImage[4];
			DialogEdge = new SimpleImage[4];
			for (int i = 0; i < 4; i++)
			{
				DialogCorner[i] = new SimpleImage(dc);
				DialogEdge[i] = new SimpleImage(de);
			}
			DialogInside = new SimpleImage(dm);

			for (int i = 0; i < 4; i++)
			{
				// Rotation i*90 turns one corner image and one edge image to face each side, so
				// one texture per part is enough.
				DialogCorner[i].setRotation(i*90);
				addActor(DialogCorner[i]);
				DialogEdge[i].setRotation(i*90);
				addActor(DialogEdge[i]);
			}
			DialogCorner[0].setPosition(0, height-offset);
			DialogEdge[0].setBounds(DialogOffest, height-offset, width-2*offset, DialogOffest);

			DialogCorner[1].setPosition(DialogOffest, 0);
			// Edges 1 and 3 are rotated 90 or 270 degrees, so their length before rotation is
			// height - 2*offset, which is 166 for a height of 220.
			DialogEdge[1].setBounds(DialogOffest, DialogOffest, height-2*offset, DialogOffest);

			DialogCorner[2].setPosition(DialogWidth, DialogOffest);
			DialogEdge[2].setBounds(width-offset, DialogOffest, width-2*offset, DialogOffest);	

			DialogCorner[3].setPosition(width-offset, DialogHeight);
			DialogEdge[3].setBounds(width-offset, height-offset, height-2*offset, DialogOffest);

			DialogInside.setBounds(DialogOffest, DialogOffest, width-2*offset, height-2*offset);
			addActor(DialogInside);
		}

		/**
		 * Recomputes every part for the new width using the height from construction; the fill
		 * becomes width - 54 wide for offset 27.
		 */
		@Override
		public void setWidth(float width)
		{
			DialogCorner[0].setPosition(0, DialogHeight-DialogOffest);
			DialogEdge[0].setBounds(DialogOffest, DialogHeight-DialogOffest, width-2*DialogOffest, DialogOffest);

			DialogCorner[1].setPosition(DialogOffest, 0);
			DialogEdge[1].setBounds(DialogOffest, DialogOffest, DialogHeight-2*DialogOffest, DialogOffest);

			DialogCorner[2].setPosition(width, DialogOffest);
			DialogEdge[2].setBounds(width-DialogOffest, DialogOffest, width-2*DialogOffest, DialogOffest);	

			DialogCorner[3].setPosition(width-DialogOffest, DialogHeight);
			DialogEdge[3].setBounds(width-DialogOffest, DialogHeight-DialogOffest, DialogHeight-2*DialogOffest, DialogOffest);

			DialogInside.setBounds(DialogOffest, DialogOffest, width-2*DialogOffest, DialogHeight-2*DialogOffest);

		}

		/**
		 * Recomputes every part for the new height using the width from construction;
		 * setHeight(150) with offset 27 gives a fill 96 high and puts corner 3 at Y 150.
		 */
		@Override
		public void setHeight(float height)
		{
			DialogCorner[0].setPosition(0, height-DialogOffest);
			DialogEdge[0].setBounds(DialogOffest, height-DialogOffest, DialogWidth-2*DialogOffest, DialogOffest);

			DialogCorner[1].setPosition(DialogOffest, 0);
			DialogEdge[1].setBounds(DialogOffest, DialogOffest, height-2*DialogOffest, DialogOffest);

			DialogCorner[2].setPosition(DialogWidth, DialogOffest);
			DialogEdge[2].setBounds(DialogWidth-DialogOffest, DialogOffest, DialogWidth-2*DialogOffest, DialogOffest);	

			DialogCorner[3].setPosition(DialogWidth-DialogOffest, height);
			DialogEdge[3].setBounds(DialogWidth-DialogOffest, height-DialogOffest, height-2*DialogOffest, DialogOffest);

			DialogInside.setBounds(DialogOffest, DialogOffest, DialogWidth-2*DialogOffest, height-2*DialogOffest);
		}
	}// class Rect end	
}
