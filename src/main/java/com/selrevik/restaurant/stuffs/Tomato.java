/*
 * Animates chopping one ingredient at a time on a shared scene2d group, swapping in the next
 * pre-cut frame each time the player completes a knife stroke. The constructor loads every frame
 * and calls init, which resets all state. CookTomato must then be called repeatedly with an
 * ingredient code from 10 to 19: it registers a touch listener once per cycle and steps the
 * animation on every call. The listener only raises the isGetNextImage flag and getNextImage
 * consumes it, so input and drawing meet through that flag and drawImageNum. CookDone clears the
 * group's listeners and resets, so the next CookTomato call starts a fresh cycle.
 */
package com.selrevik.restaurant.stuffs;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.Random;

public class Tomato {
	private TextureAtlas ChoppingAtlas;
	
	/**
	 * Group passed in by the caller; frames, the knife and the loose scallion pieces are added to
	 * it directly.
	 */
	private Group ChoppingGroup;
	private Group sausageGroup;	//专给香肠切用的组
	private Random random;
	
	/**
	 * Frame arrays are indexed by drawImageNum, and each holds one more frame than its ingredient
	 * has cuts, since isCookDone stops at the last index.
	 */
	private SimpleImage[] TomatoImage;
	private SimpleImage[] OnionImage;
	private SimpleImage[] SausageImage;
	/**
	 * Sausage cut pieces: slot 0 is the brief mid-cut frame and slots 1 to 6 are the separated
	 * slices, revealed in that order as cuts go on.
	 */
	private SimpleImage[] SausageImage_Done;
	private SimpleImage[] ScallionImage;
	private SimpleImage[] BaconImage;
	private SimpleImage[] CarrotImage;
	private SimpleImage   ScallionImage_Done;
	/**
	 * One upper and one lower loose piece per scallion cut from the second onward, 11 each,
	 * matching cuts 2 to 12.
	 */
	private SimpleImage[] upScallion;
	private SimpleImage[] downScallion;
	private SimpleImage   SausageCutLine;	  //香肠分割线
	private SimpleImage   KnifeImage;
	
	private int drawImageNum;		  //显示的是第几个图
	/**
	 * Ingredient code stored by CookTomato; it picks which frames are used and which final index
	 * ends the cycle.
	 */
	private int choppingState;
	
	/**
	 * Set by the touch listener and cleared by getNextImage after one advance; being a boolean,
	 * several triggers between two calls still give a single cut.
	 */
	private boolean isGetNextImage;
	private float touchDownY;
	private float touchUpY;
	/**
	 * Seconds since the last sausage cut, summed from frame deltas; past 0.1 the mid-cut frame
	 * gives way to the slice.
	 */
	public float time = 0;
	/**
	 * Cleared by init, so the next CookTomato call re-adds the first frame and registers a new
	 * listener.
	 */
	private boolean IsGroupHaveAddActors;	//把图片addActor进去了没有
	
	
	public Tomato(Group chopping) {
		ChoppingGroup   = chopping;
		ChoppingAtlas   = Assets.cooking();
		random          = new Random();
		sausageGroup	= new Group();
		
		TomatoImage     = new SimpleImage[7];
		OnionImage      = new SimpleImage[7];
		SausageImage    = new SimpleImage[7];
		SausageImage_Done = new SimpleImage[7];
		SausageImage_Done[0] = new SimpleImage(ChoppingAtlas,"hs9");	//切的过程中显示的动画图
		ScallionImage   = new SimpleImage[13];
		BaconImage      = new SimpleImage[9];
		CarrotImage     = new SimpleImage[14];
		ScallionImage_Done = new SimpleImage(ChoppingAtlas,"sd");
		chopping.addActor(ScallionImage_Done);
		
		upScallion		= new SimpleImage[11];
		downScallion	= new SimpleImage[11];
		// One loop of 14 fills every array; each branch is bounded by its array's length, and
		// carrot is the longest, so it needs no guard.
		for(int i=0;i<14;i++){	
			if(i<7){
				TomatoImage[i] = new SimpleImage(Assets.uncompress(),"tom"+StringUtils.toString(i+1));
				TomatoImage[i].setSize(TomatoImage[i].getWidth()*1.5f, TomatoImage[i].getHeight()*1.5f);
	
				OnionImage[i] = new SimpleImage(ChoppingAtlas.findRegion("os"+StringUtils.toString(i+1)));
				OnionImage[i].setSize(OnionImage[i].getWidth()*1.5f,OnionImage[i].getHeight()*1.5f);
				
				SausageImage[i] = new SimpleImage(ChoppingAtlas.findRegion("hs"+StringUtils.toString(i+1)));
				if(i!=0){
				// Every finished slice uses the same region; only the positions set in init tell
				// them apart.
				SausageImage_Done[i] = new SimpleImage(ChoppingAtlas.findRegion("hs"+StringUtils.toString(10)));	
				}
			}
			if(i<9){
				BaconImage[i] = new SimpleImage(ChoppingAtlas,"bac"+StringUtils.toString(i+1));
				BaconImage[i].setSize(BaconImage[i].getWidth()*1.5f, BaconImage[i].getHeight()*1.5f);
			}		
			if(i<11){
				upScallion[i] = new SimpleImage(ChoppingAtlas,"sd1");
				downScallion[i] = new SimpleImage(ChoppingAtlas,"sd2");
				// Scallion pieces stay in the chopping group for this object's lifetime and are
				// only shown or hidden.
				chopping.addActor(upScallion[i]);
				chopping.addActor(downScallion[i]);
			}
			if(i<13){					
				ScallionImage[i] = new SimpleImage(ChoppingAtlas,"s"+StringUtils.toString(i+1));
			}
			CarrotImage[i] = new SimpleImage(ChoppingAtlas,"cs"+StringUtils.toString(i+1));
			CarrotImage[i].setSize(CarrotImage[i].getWidth()*1.5f, CarrotImage[i].getHeight()*1.5f);
		}	
		SausageCutLine = new SimpleImage(ChoppingAtlas,"c");
		SausageCutLine.setSize(3,147);
		sausageGroup.addActor(SausageCutLine);
		// Slot 0 is added last so the mid-cut frame draws above the slices.
		for(int i=1;i<7;i++)
			sausageGroup.addActor(SausageImage_Done[i]);
		sausageGroup.addActor(SausageImage_Done[0]);
		KnifeImage = new SimpleImage(ChoppingAtlas.findRegion("k"));
		init();
	}	
	
	/**
	 * Returns to the uncut state: takes the shown frame off the group, rebuilds the whole sausage
	 * and hides every cut piece.
	 */
	public void init(){
		// Only the frame at the current drawImageNum is on the group, because each advance removes
		// the previous one; the guards keep the index inside the shorter arrays, and carrot's 14
		// frames cover any value isCookDone allows.
		if(drawImageNum<=8){//培根一共9张图
			ChoppingGroup.removeActor(BaconImage[drawImageNum]);
			//洋葱、番茄、香肠是同一操作
			if(drawImageNum<=6){
				ChoppingGroup.removeActor(TomatoImage[drawImageNum]);
				ChoppingGroup.removeActor(OnionImage[drawImageNum]);
				ChoppingGroup.removeActor(sausageGroup);
			}
		}
		if(drawImageNum<=12)
			ChoppingGroup.removeActor(ScallionImage[drawImageNum]);
		ChoppingGroup.removeActor(CarrotImage[drawImageNum]);		
		//重新初始化
		IsGroupHaveAddActors = false;
		isGetNextImage = false;
		drawImageNum = 0;
		// Whole-sausage segments run left to right as indices rise from 1 to 6, about 19 units
		// apart; cuts remove them from index 6 downward.
		SausageImage[1].setPosition(70, 0);
		SausageImage[2].setPosition(90, 0);
		SausageImage[3].setPosition(108, 0);
		SausageImage[4].setPosition(127, 0);
		SausageImage[5].setPosition(146, 0);
		SausageImage[6].setPosition(165, 0);
		sausageGroup.setPosition(50, 100);
		// Slices mirror that order shifted 5 right, so slice 1 sits at 170, where the rightmost
		// segment was, down to slice 6 at 75.
		SausageImage_Done[6].setPosition(75, 0);
		SausageImage_Done[5].setPosition(95, 0);
		SausageImage_Done[4].setPosition(113, 0);
		SausageImage_Done[3].setPosition(132, 0);
		SausageImage_Done[2].setPosition(151, 0);
		SausageImage_Done[1].setPosition(170, 0);
		for(int i=0;i<7;i++){
			// Re-adding brings back segments removed by earlier cuts.
			sausageGroup.addActor(SausageImage[i]);
			SausageImage_Done[i].setVisible(false);
		}
		// The cut line starts at the right edge of the rightmost segment.
		SausageCutLine.setPosition(SausageImage[6].getX()+SausageImage[6].getWidth(),SausageImage[6].getY());
		ScallionImage_Done.setVisible(false);
		for(int i=0;i<11;i++){
			upScallion[i].setVisible(false);
			downScallion[i].setVisible(false);
		}
	}
	
	/**
	 * The first call of a cycle stores the code, shows its first frame and hooks input; every call
	 * then steps the animation through getNextImage, and the code passed on later calls is ignored
	 * until init runs.
	 */
	public void CookTomato(final int choppingState){
		if(!IsGroupHaveAddActors){
			this.choppingState = choppingState;
			TomatoImage[0].setPosition(50,75);
			OnionImage[0].setPosition(50,75);
			ScallionImage[0].setPosition(50,100);
			BaconImage[0].setPosition(50,76);
			CarrotImage[0].setPosition(30,120);	
			// Codes 10, 12 and 19 use the onion frames, 11, 17 and 18 the tomato, 13 the sausage
			// group, 14 scallion, 15 bacon and 16 carrot; any other code adds nothing.
			switch(choppingState){
				case 10:
					ChoppingGroup.addActor(OnionImage[0]);
					break;
				case 11:
					ChoppingGroup.addActor(TomatoImage[0]);
					break;
				case 12:
					ChoppingGroup.addActor(OnionImage[0]);
					break;
				case 13:
					ChoppingGroup.addActor(sausageGroup);
					break;
				case 14:
					ChoppingGroup.addActor(ScallionImage[0]);
					break;
				case 15:
					ChoppingGroup.addActor(BaconImage[0]);
					break;
				case 16:
					ChoppingGroup.addActor(CarrotImage[0]);
					break;
				case 17:
					ChoppingGroup.addActor(TomatoImage[0]);
					break;
				case 18:
					ChoppingGroup.addActor(TomatoImage[0]);
					break;
				case 19:
					ChoppingGroup.addActor(OnionImage[0]);
					break;
				default:
					break;
			}
			ChoppingGroup.addListener(new InputListener(){
				float offest ;	//累计的拖动距离
				float temY ;	//上一次的Y坐标
					@Override	
					public boolean touchDown(InputEvent e,float x,float y,int pointerId,int button){
						touchDownY = y;
						temY = y;
						offest = 0;
						KnifeImage.setPosition(x-11,y-137);
						ChoppingGroup.addActor(KnifeImage);
						return true;
					}
					@Override
					public void touchDragged(InputEvent e,float x,float y,int pointerId){
						KnifeImage.setPosition(x-11, y-137);	
						
							// Vertical movement in either direction adds up, so sawing counts:
							// four 80-unit strokes make 320, past 300, which gives one cut and
							// resets the sum.
							offest += Math.abs(temY - y);	
							temY = y;
						
						// isCookDone stops the flag at the last frame, which keeps drawImageNum
						// inside every array.
						if(offest>300 && !isCookDone()){
							isGetNextImage = true;
							offest = 0;
							
							if(Gdx.app.getType()==Application.ApplicationType.Android){ 
								Doodle.activity.playSound(Audios.getSound(15));
							}
						}

					}
					@Override
					public void touchUp(InputEvent e,float x,float y,int pointerId,int button){
						touchUpY = y;
						// A release more than 30 units below the press also cuts, as scene2d y
						// grows upward: pressing at 200 and releasing at 160 gives 40.
						if(touchDownY-touchUpY>30&&!isCookDone()){
							isGetNextImage = true;
							
							if(Gdx.app.getType()==Application.ApplicationType.Android){ 
								Doodle.activity.playSound(Audios.getSound(15));
							}
						}
						ChoppingGroup.removeActor(KnifeImage);
					}
			});
			IsGroupHaveAddActors = true;
			// The guiding hand shows only until hint 14 is marked seen in the user data.
			if(!DiningAreaScreen.user.Hint[14])
				ChooseFoods.hint.getHandAction(ChoppingGroup, 280, 150, 4);
		}
		getNextImage();		
	}
	
	public void getNextImage(){
		if(isGetNextImage){
			switch(choppingState){
				case 10:
					getOnionImage();
					break;
				case 11:
					getTomatoImage();
					break;
				case 12:
					getOnionImage();
					break;
				case 13: 
					// Before the next cut, the previous slice is shown at once in case its
					// 0.1-second delay has not yet passed.
					if(drawImageNum!=0)
						SausageImage_Done[drawImageNum].setVisible(true);
					// Six cuts remove segments 6 down to 1; segment 0 is never removed.
					if(drawImageNum!=6){
						sausageGroup.removeActor(SausageImage[6-drawImageNum]);
					}
					drawImageNum+=1;				
					// The mid-cut frame moves 19 left per cut: after the first cut it sits at
					// 165-19=146, over the segment now at the right end.
					SausageImage_Done[0].setPosition(165-drawImageNum*19, 0);
					SausageImage_Done[0].setVisible(true);
					time = 0;
					break;
				case 14:
					ChoppingGroup.removeActor(ScallionImage[drawImageNum]);
					drawImageNum ++;
					getScallionImage();
					break;
				case 15:
					ChoppingGroup.removeActor(BaconImage[drawImageNum]);
					drawImageNum++;
					BaconImage[drawImageNum].setPosition(50,75);
					// While the knife is on the group, the new frame goes just below it so the
					// knife stays on top.
					if(KnifeImage.getParent()!=null)
						ChoppingGroup.addActorBefore(KnifeImage, BaconImage[drawImageNum]);
					else
						ChoppingGroup.addActor(BaconImage[drawImageNum]);
					break;
				case 16:
					ChoppingGroup.removeActor(CarrotImage[drawImageNum]);
					drawImageNum++;
					CarrotImage[drawImageNum].setPosition(30,120);
					if(KnifeImage.getParent()!=null)
						ChoppingGroup.addActorBefore(KnifeImage, CarrotImage[drawImageNum]);
					else
						ChoppingGroup.addActor(CarrotImage[drawImageNum]);
					break;
				case 17:
					getTomatoImage();			
					break;
				case 18:
					getTomatoImage();
					break;
				case 19:
					getOnionImage();
					break;
				default: break;
			}
			if(!DiningAreaScreen.user.Hint[14])
				ChooseFoods.hint.getHandAction(ChoppingGroup, 280-drawImageNum*20, 150, 4);
			isGetNextImage = false;
		}
		// This runs on every call, so the timer only advances while CookTomato keeps being called;
		// the cut line tracks the right edge of the rightmost remaining segment.
		if(choppingState == 13 && SausageImage_Done[0].isVisible()){
			time+=Gdx.graphics.getDeltaTime();
			SausageCutLine.setPosition(SausageImage[6-drawImageNum].getX()+SausageImage[6-drawImageNum].getWidth(),SausageImage[6-drawImageNum].getY());
			if(time>0.1f){
				SausageImage_Done[drawImageNum].setVisible(true);
				SausageImage_Done[0].setVisible(false);
			}
		}
	}
	
	/**
	 * Swaps the shown tomato frame for the next; isCookDone holds drawImageNum below 6 before the
	 * call, so index 6 is the last reached.
	 */
	public void getTomatoImage(){
		ChoppingGroup.removeActor(TomatoImage[drawImageNum]);
		drawImageNum++;
		TomatoImage[drawImageNum].setPosition(50,75);
		if(KnifeImage.getParent()!=null)
			ChoppingGroup.addActorBefore(KnifeImage, TomatoImage[drawImageNum]);
		else
			ChoppingGroup.addActor(TomatoImage[drawImageNum]);
	}
	public void getOnionImage(){
		ChoppingGroup.removeActor(OnionImage[drawImageNum]);
		drawImageNum++;	
		// Frames from index 5 on sit one unit higher.
		if(drawImageNum<5){
			OnionImage[drawImageNum].setPosition(50,75);
		}else{
			OnionImage[drawImageNum].setPosition(50,76);
		}
		if(KnifeImage.getParent()!=null)
			ChoppingGroup.addActorBefore(KnifeImage, OnionImage[drawImageNum]);
		else
			ChoppingGroup.addActor(OnionImage[drawImageNum]);
	}
	
	/**
	 * Shows the scallion frame already advanced to and places the loose pieces left beside the
	 * previous frame.
	 */
	public void getScallionImage(){
		ScallionImage[drawImageNum].setPosition(50,100);
		if(KnifeImage.getParent()!=null)
			ChoppingGroup.addActorBefore(KnifeImage, ScallionImage[drawImageNum]);
		else
			ChoppingGroup.addActor(ScallionImage[drawImageNum]);
		// The first cut shows the single finished piece 12 units right of frame 1; a later cut n
		// uses piece pair n-2, so cut 12 uses the 11th pair.
		if(drawImageNum ==1){
			ScallionImage_Done.setVisible(true);
			ScallionImage_Done.setPosition(ScallionImage[1].getX()+ScallionImage[1].getWidth()+12, ScallionImage[1].getY());
		}else{
			upScallion[drawImageNum-2].setVisible(true);
			downScallion[drawImageNum-2].setVisible(true);
			// With n as drawImageNum, pieces land 1 to 5 units left of the previous frame's right
			// edge, the upper one 15 to 29 plus 2n above it and the lower one 0 to 14 below it
			// plus 2n.
			upScallion[drawImageNum-2].setPosition(ScallionImage[drawImageNum-1].getX()+ScallionImage[drawImageNum-1].getWidth()+random.nextInt(5)-5,
									ScallionImage[drawImageNum-1].getY()+15+drawImageNum*2+random.nextInt(15));
			downScallion[drawImageNum-2].setPosition(ScallionImage[drawImageNum-1].getX()+ScallionImage[drawImageNum-1].getWidth()+random.nextInt(5)-5,
					ScallionImage[drawImageNum-1].getY()-random.nextInt(15)+drawImageNum*2);
		}
	}
	
	/**
	 * True once at least one cut has been made in this cycle.
	 */
	public boolean isCooking(){
		if(drawImageNum==0)
			return false;
		else
			return true;
	}
	
	/**
	 * Removes every listener on the chopping group, not only the one CookTomato added, then
	 * resets.
	 */
	public void CookDone(){
		ChoppingGroup.clearListeners();
		init();
	}
	
	/**
	 * Cuts end at each ingredient's last frame index: 6 for the 7-frame items, 12 for scallion, 8
	 * for bacon and 13 for carrot; unknown codes never finish.
	 */
	public boolean isCookDone(){
		switch(choppingState){
			case 10:
				if(drawImageNum!=6)
					return false;
				break;
			case 11:
				if(drawImageNum!=6)
					return false;
				break;
			case 12:
				if(drawImageNum!=6)
					return false;
				break;
			case 13:
				if(drawImageNum!=6)
					return false;		
				break;
			case 14:
				if(drawImageNum!=12)
					return false;	
				break;
			case 15:
				if(drawImageNum!=8)
					return false;	
				break;
			case 16:
				if(drawImageNum!=13)
					return false;	
				break;
			case 17:
				if(drawImageNum!=6)
					return false;
				break;
			case 18:
				if(drawImageNum!=6)
					return false;	
				break;
			case 19:
				if(drawImageNum!=6)
					return false;	
				break;
			default:
				return false;
		}
		return true;
	}
}
