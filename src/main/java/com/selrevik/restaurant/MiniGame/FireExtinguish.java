/*
 * A fire-putting-out minigame built as a scene2d Group whose per-frame logic runs inside draw.
 * startGame scatters five flickering fires and shows the Begin dialog. It also starts one black
 * smoke puff; draw then adds more on a timer and respawns any that have faded. While the static
 * isTouchDown flag is set, getWhiteSmoke animates the foam and about once per 0.1 s launches a
 * white puff, calling checkFire to count hits on each fire. Once all five fires are removed, the
 * Success dialog appears, and its button leads to endGame, which clears isOnFire and detaches the
 * group.
 */
package com.selrevik.restaurant.MiniGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.GreenDialogBG;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.Random;

public class FireExtinguish extends Group {
	/**
	 * Static, so it is shared across instances; startGame sets it true and endGame sets it false.
	 */
	public static boolean isOnFire;
	public static final int Max_Fire_Num=5;
	
	/**
	 * SmokeCount climbs from 0 to 10, so with this value a fire disappears on its eleventh puff
	 * hit.
	 */
	public static final int fireInSmokeCount=10;
	
	private SimpleImage mask;
	private Fire[] fires;
	private SimpleImage[] BlackSmoke;
	private boolean[] isInitedBlackSmoke;
	private float BlackSmokeTime;
	/**
	 * Only read in this class; while it is true, each draw frame calls getWhiteSmoke.
	 */
	public static boolean isTouchDown;
	private TextureAtlas fireAtlas;
	public Extinguisher extinguisher;
	
	private SimpleImage whiteSmokeImage;
	private Group WhiteSmokeGroup;
	private TextureRegion whiteSmokeRegion;
	private boolean isInitWhiteSmoke;
	private float whiteSmokeTime;
	public static final float getWhiteSmokeTime=0.1f;
	
	private Random random;
	/**
	 * Counts removed fires; reaching Max_Fire_Num stops black smoke spawning and triggers the
	 * Success dialog.
	 */
	private int currentDoneFireCount;
	/**
	 * Keeps the Success dialog from being re-added on later checkFire calls after every fire is
	 * out.
	 */
	private boolean isAddDialog;
	
	private Dialog dialog;
	public static final int Max_BlackSmoke=5;

	public static final float WhiteSmokeToNormalScaleTime=2;
	public static final float WhiteSmokeGetDownDistance=200;
	public static final float WhiteSmokeGetDownTime=10;
	
	public FireExtinguish()
	{
		fireAtlas=Assets.cooking();
		random=new Random();
		
		// Covers the 800x480 area but starts fully transparent; startGame puts it at the bottom of
		// the child order.
		mask=new SimpleImage(Assets.constant(),"m");
		mask.setBounds(0, 0,800,480);
		mask.setColor(mask.getColor().r,mask.getColor().g,mask.getColor().b,0);
		
		// Fires are built once and reused; startGame reattaches the ones checkFire removed.
		fires=new Fire[Max_Fire_Num];
		for(int i=0;i<Max_Fire_Num;i++)
		{
			fires[i]=new Fire();
		}
		
		extinguisher=new Extinguisher();
		
		whiteSmokeRegion=fireAtlas.findRegion("fsw");
		
		BlackSmoke=new SimpleImage[Max_BlackSmoke];
		for(int i=0;i<Max_BlackSmoke;i++)
		{
			
			BlackSmoke[i]=new SimpleImage(fireAtlas, "fsb");
			// Scaling pivots on this point, so each puff grows from near its centre.
			BlackSmoke[i].setOrigin(30,32);
			addActor(BlackSmoke[i]);
		}
		
		WhiteSmokeGroup=new Group();
		addActor(WhiteSmokeGroup);
		BlackSmokeTime=0;
		isInitedBlackSmoke=new boolean[Max_BlackSmoke];
		
		dialog=new Dialog();
		// The dialog listens on the whole group as well as on itself, but handle only acts when
		// the click targets a Buttons.
		addListener(dialog);
		
		
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		
		
		
		if(isTouchDown)
		{
			getWhiteSmoke();
		}
		
		
		if(currentDoneFireCount<Max_Fire_Num)
		{
			// The timer runs only until slot 1 starts, which ends the staggered spawns. Slots 2,
			// 3, 4 and 1 start once the truncated time reads 2, 4, 6 and 8 s; slot 0 is started by
			// startGame. Each whole second gives a one-second window, and the else-if chain starts
			// at most one slot per frame.
			if(!isInitedBlackSmoke[1])
			{
				BlackSmokeTime+=Gdx.graphics.getDeltaTime();
				
				if((int)BlackSmokeTime==2&&!isInitedBlackSmoke[2])
				{
					initBlackSmoke(2);
					isInitedBlackSmoke[2]=true;
				}
				else if((int)BlackSmokeTime==4&&!isInitedBlackSmoke[3])
				{
					initBlackSmoke(3);
					isInitedBlackSmoke[3]=true;
				}
				else if((int)BlackSmokeTime==6&&!isInitedBlackSmoke[4])
				{
					initBlackSmoke(4);
					isInitedBlackSmoke[4]=true;
				}
				else if((int)BlackSmokeTime==8&&!isInitedBlackSmoke[1])
				{
					initBlackSmoke(1);
					isInitedBlackSmoke[1]=true;
				}
			}
			
			// A puff reaches alpha 0 about 10.2 s after it starts, and is then restarted at a new
			// random spot. Hidden puffs whose alpha is still above 0 stay hidden until their timed
			// slot starts them.
			for(int i=0;i<Max_BlackSmoke;i++)
			{
				if(BlackSmoke[i].getColor().a==0)
				{
					initBlackSmoke(i);
				}
			}
		}
		
	
		
		super.draw(batch, parentAlpha);
	}
	
	/**
	 * x and y only position the dialog. Fires go to child index 0 so they draw under the smoke,
	 * and the mask is inserted at index 0 last so it sits beneath the fires. Fire corners are
	 * random within 0..299 by 0..249. The loop indexes BlackSmoke with Max_Fire_Num, which works
	 * because both constants are 5.
	 */
	public void startGame(float x,float y)
	{
		for(int i=0;i<Max_Fire_Num;i++)
		{
			addActorAt(0, fires[i]);
			fires[i].setPosition(random.nextInt(300),random.nextInt(250));
			fires[i].init();
			BlackSmoke[i].setVisible(false);
		}
		BlackSmokeTime=0;
		initBlackSmoke(0);
		addActor(extinguisher);
		addActor(dialog);
		dialog.open();
		dialog.setPosition(x,y);
		isAddDialog=false;
		dialog.setDialogState(Dialog.Begin);
		
		extinguisher.init();
		isOnFire=true;
		currentDoneFireCount=0;
		isInitedBlackSmoke=new boolean[Max_BlackSmoke];
		
		addActorAt(0, mask);
		
	}
	
	/**
	 * The moveTo targets are fixed from the spawn position. A puff spawned at y=50 therefore rises
	 * to 70 over 0.2 s while scaling from 0 to 1, then drifts to 150 over 10 s. It starts fading
	 * after 6 s of that drift and reaches alpha 0 at its end.
	 */
	public void initBlackSmoke(int index)
	{
		
		
		BlackSmoke[index].clearActions();
		BlackSmoke[index].setVisible(true);
		BlackSmoke[index].setPosition(random.nextInt(300),random.nextInt(250));
		BlackSmoke[index].setScale(0);
		
		BlackSmoke[index].setColor(BlackSmoke[index].getColor().r, BlackSmoke[index].getColor().g, BlackSmoke[index].getColor().b, 1);
		
		ParallelAction a=Actions.parallel(Actions.scaleTo(1,1,0.2f,Interpolation.sineIn),Actions.moveTo(BlackSmoke[index].getX(), BlackSmoke[index].getY()+20,0.2f,Interpolation.sineIn));
		ParallelAction b=Actions.parallel(Actions.moveTo(BlackSmoke[index].getX(), BlackSmoke[index].getY()+100,10),Actions.delay(6, Actions.alpha(0,4)));
		BlackSmoke[index].addAction(Actions.sequence(a,b));
	}

	/**
	 * Runs only at the moment a puff is created, so each puff counts at most one hit per fire.
	 * Fires already removed are skipped through their null parent.
	 */
	public  void checkFire()
	{
		for(int i=0;i<Max_Fire_Num;i++)
		{
			if(fires[i].getParent()!=null)
			{
				// Tests one point of the fire, offset (38, 45) from its corner, against the puff's
				// bounds.
				if(fires[i].getX()+38>whiteSmokeImage.getX()&&fires[i].getX()+38<whiteSmokeImage.getX()+whiteSmokeImage.getWidth())
				{
					if(fires[i].getY()+45>whiteSmokeImage.getY()&&fires[i].getY()+45<whiteSmokeImage.getY()+whiteSmokeImage.getHeight())
					{
						if(fires[i].SmokeCount<fireInSmokeCount)
						{
							fires[i].SmokeCount++;
						}
						else
						{
							fires[i].remove();
							currentDoneFireCount++;
						}
					}
				}
			}
		}
		
		
		
		// Removing the extinguisher's listeners and setting ButtonState to -1 happens before the
		// Success dialog opens.
		if(currentDoneFireCount==Max_Fire_Num&&!isAddDialog)
		{
			addActor(dialog);
			extinguisher.clearListeners();
			CookingAreaScreen.ButtonState=-1;
			dialog.open();
			dialog.setDialogState(Dialog.Success);
			isAddDialog=true;
		}
	}
	
	
	/**
	 * Undoes startGame's state: it clears the puffs, detaches the whole group and hands input back
	 * to the cooking screen's listener.
	 */
	public void endGame()
	{
		BlackSmokeTime=0;
		isOnFire=false;
		WhiteSmokeGroup.clear();
		remove();
		Restaurant.game.getCookingAreaScreen().setListener();
	}
	
	/**
	 * whiteSmokeTime builds up from frame deltas. The first frame under 0.1 s creates one puff;
	 * the first frame at or past 0.1 s resets the timer and the flag, so the next frame can create
	 * another.
	 */
	public void getWhiteSmoke()
	{
		
		extinguisher.getFoam();
		
		whiteSmokeTime+=Gdx.graphics.getDeltaTime();
		
		if(whiteSmokeTime<getWhiteSmokeTime)
		{
			if(!isInitWhiteSmoke)
			{
				isInitWhiteSmoke=true;
				whiteSmokeImage=new SimpleImage(whiteSmokeRegion);
				WhiteSmokeGroup.addActor(whiteSmokeImage);
				whiteSmokeImage.setOrigin(whiteSmokeImage.getWidth()/2,whiteSmokeImage.getHeight()/2);
				// The offset matches the foam images' (-60, 141) offset, so the puff appears at
				// the nozzle. It then falls to y=-80 over 10 s while fading out within the first 5
				// s.
				whiteSmokeImage.setPosition(extinguisher.getX()-60,extinguisher.getY()+145);
				whiteSmokeImage.addAction(Actions.parallel(Actions.scaleTo(1, 1,WhiteSmokeToNormalScaleTime),Actions.moveTo(whiteSmokeImage.getX(), -80, WhiteSmokeGetDownTime)));
				whiteSmokeImage.addAction(Actions.delay(0,Actions.alpha(0,WhiteSmokeGetDownTime/2)));
				// Hits are tested only where the puff appears, not along its fall.
				checkFire();
			}
		}
		else
		{
			whiteSmokeTime=0;
			isInitWhiteSmoke=false;
		}
	}
	
	/**
	 * Only hides the foam and resets its timer; puffs already launched keep animating.
	 */
	public void stopWhiteSmoke()
	{
		extinguisher.init();
	}
	
	/**
	 * Flickers between two frames and records how many puff hits it has taken.
	 */
	public class Fire extends Group//Fire 火焰 内部类 继承 Group
	{
		
		
		private SimpleImage[] fire;
		public static final float changeFireImageTime=0.08f;
		public float fireTime;
		public int SmokeCount;
		
		public Fire()
		{
			fire=new SimpleImage[2];
			for(int i=0;i<2;i++)
			{
				fire[i]=new SimpleImage(fireAtlas, "fire"+StringUtils.toString(i+1));
				addActor(fire[i]);
			}
			init();
		}
		
		/**
		 * Also resets the outer class's white-smoke timer and flag, because inner-class code can
		 * reach those fields.
		 */
		public void init()
		{
			fireTime=0;
			fire[0].setVisible(false);
			fire[1].setVisible(true);
			whiteSmokeTime=0;
			isInitWhiteSmoke=false;
			SmokeCount=0;
			
		}
		
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			getFireAnimation();
			
			
			super.draw(batch, parentAlpha);
		}
		
		/**
		 * Shows fire2 for 0.08 s and then fire1 for 0.08 s. The frame that reaches 0.16 s only
		 * resets fireTime, so the visible image holds one extra frame.
		 */
		public void getFireAnimation()
		{
			fireTime+=Gdx.graphics.getDeltaTime();
			if(fireTime<changeFireImageTime)
			{
				fire[0].setVisible(false);
				fire[1].setVisible(true);
			}
			else if(fireTime>=changeFireImageTime&&fireTime<changeFireImageTime*2)
			{
				fire[0].setVisible(true);
				fire[1].setVisible(false);
			}
			else
			{
				fireTime=0;
			}
		}
		
		
		
		
	}
	
	public class Extinguisher extends Group//Extinguisher 灭火器 内部类 继承 Group
	{
		/**
		 * Both foam frames sit at (-60, 141) relative to the extinguisher image and are hidden
		 * until getFoam runs.
		 */
		public SimpleImage[] foam;
		private SimpleImage extinguisher;
		public static final float changeFoamTime=0.1f;
		private float foamTime;
		
		public Extinguisher()
		{
			foam=new SimpleImage[2];
			for(int i=0;i<2;i++)
			{
				foam[i]=new SimpleImage(fireAtlas, "ff"+StringUtils.toString(i+1));
				foam[i].setPosition(-60,141);
				addActor(foam[i]);
			}
			
			extinguisher=new SimpleImage(fireAtlas,"fm");
			addActor(extinguisher);
			
			init();
		}
		
		public void init()
		{
			foam[0].setVisible(false);
			foam[1].setVisible(false);
			foamTime=0;
		}
		
		/**
		 * Uses the same two-frame cycle as the fire flicker, with 0.1 s per frame.
		 */
		public void getFoam()
		{
			
			
			foamTime+=Gdx.graphics.getDeltaTime();
			if(foamTime<changeFoamTime)
			{
				foam[0].setVisible(false);
				foam[1].setVisible(true);
			}
			else if(foamTime>=changeFoamTime&&foamTime<changeFoamTime*2)
			{
				foam[0].setVisible(true);
				foam[1].setVisible(false);
			}
			else
			{
				foamTime=0;
			}
		}
	}
	
	/**
	 * The state constants are 1-based; draw uses state minus 1 as the index into the message
	 * array.
	 */
	public class Dialog extends GreenDialogBG implements EventListener	//Dialog 对话框 内部类 继承 GreenDialogBG   实现  EventListener
	{
		
		public static final int Begin=1;
		public static final int Success=2;
		public static final int Fail=3;
		
		private int DialogState;
		
		private StringBuilder[] string;
		private BitmapFont font;
		private Buttons Ok;
		
		
		public Dialog()
		{
			addListener(this);
			
			setOrigin(400, 240);
			DialogState=Begin;
			
			string=new StringBuilder[3];
			string[0]=new StringBuilder("Your kitchen is on fire! Put it out!");
			string[1]=new StringBuilder("Well done, the fire is out! Be careful not to cause the fire again.");
			string[2]=new StringBuilder("Fail");
			
			
			font=Assets.font();
			
			Ok=new Buttons(Assets.constant(), "o",1,1);
			addActor(Ok);
			Ok.setPosition(311,30);
			
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			
			font.setColor(0.99609375f, 0.99609375f,0.99609375f,getColor().a*1);
			font.setScale(1);
			// The text is wrapped to 360 px starting at (30, 200), and its alpha follows the
			// dialog's so it fades with it.
			font.drawWrapped(batch, string[DialogState-1], 30,200,360);
		}
		
		public void setDialogState(int state)
		{
			DialogState=state;
		}

		@Override
		public boolean handle(Event event) 
		{
			if(event instanceof ClickEvent&&event.getTarget() instanceof Buttons)
			{
				this.remove();
				if(DialogState!=Begin)
				{
					
					FireExtinguish.this.endGame();
				}
				else
				{
					Restaurant.game.getCookingAreaScreen().addMoveGroupListener();
				}
				
				event.stop();
				return true;
			}
			
			
			return false;
		}
	
		
	}
	
	
}
