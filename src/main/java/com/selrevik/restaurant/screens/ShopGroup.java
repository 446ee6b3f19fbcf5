/*
 * Builds and runs an in-game shop overlay with three tabs: kitchenware pages, coin packs and gem
 * packs, all held inside one scaled dialog. Construction creates every page once; resetShop and
 * the PRE/NEXT arrows then swap which page group is attached, fading the newly shown one in.
 * Clicks arrive through handleClick, which routes on the id of the clicked button. Billing buttons
 * either send a message to the Android activity or, on other platforms, credit the user at once.
 * Kitchenware purchases are handled by each KitchenwareItem against the shared
 * DiningAreaScreen.user. When the dialog's alpha reaches zero, draw detaches the shop, refreshes
 * dining-screen state and saves.
 */
package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.RestaurantState;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.DialogGroup;
import com.selrevik.restaurant.scenes.LabelButton;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

public class ShopGroup extends Group implements EventListener {

	/**
	 * Price table read at item index plus one, so kitchenware item 0 costs 300 and item 6 costs
	 * 1000.
	 */
	public static final int[] costOfKitchenware = { 200, 300, 300, 400, 500, 600, 800, 1000 };
	/**
	 * Read only off Android, at billing button id minus 3; for example, button 5 credits 6000
	 * coins.
	 */
	public static final int[] obtainCoinFromBilling = { 1000, 2600, 6000, 13000, 34000, 70000 };
	/**
	 * Read only off Android, at billing button id minus 9; for example, button 11 credits 60 gems.
	 */
	public static final int[] obtainGemFromBilling = { 10, 26, 60, 130, 340, 700 };
	/**
	 * Two-line labels in pairs: item i uses entries (i+1)*2 and (i+1)*2+1, so item 0 shows CHEESE
	 * over SHREDDER.
	 */
	public static final String[] nameOfKitchenware = { "BEVERAGE", " MACHINE", "CHEESE", "SHREDDER", "BLENDER", " ", "ROLLING", " FLOUR BOX", "POT", " ", "ELECTRIC", "OVEN", "CUPCAKE", "MACHINE", "ICE", "CRUSHER" };
	
	public static final int[][] costOfWaiter = {{100,200,300},{100,200,300},{100,200,300},{100,200,300},{100,200,300},{100,200,300},{100,200,300}};
	/**
	 * Index of the visible kitchenware page, 0 to 2. It stays in range because setPreAndNext hides
	 * the arrow that would step past either end.
	 */
	public int KitchenwareState = 0;
	
	/**
	 * Counter handing out billing button ids. init resets it to 3, so coin buttons get 3 to 8 and
	 * gem buttons get 9 to 14, the ranges handleClick and BillingItem test for.
	 */
	public static int plusCoinID = 3;
	
	public Group[] KitchenwareGroup;
	public KitchenwareItem[] kitchenwareItems;
	
	private Buttons[] CoinButtons;
	private Buttons[] GemsButtons;
	private TextureAtlas ShopAtlas;
	private SimpleImage[] CoinImages;
	private SimpleImage[] CoinNumImage;
	private SimpleImage[] GemsImages;
	private SimpleImage[] GemsNumImage;
	private BillingItem[] CoinItems;
	private BillingItem[] GemsItems;
	private Group CoinsGroup;
	private Group GemsGroup;
	
	private Buttons next;
	private Buttons pre;
	
	private SimpleImage BG;
	private SimpleImage ShopBG;
	private LabelButton btn_Kitchenware;
	private LabelButton btn_Coins;
	private LabelButton btn_Gems;
	private SimpleImage Kitchenware;
	private SimpleImage Coins;
	private SimpleImage Gems;
	private SimpleImage KitchenwareMask;
	private SimpleImage Mask;
	/**
	 * Static, so it is shared by every instance. It starts at 0, which matches no tab, so the
	 * first resetShop always attaches a page.
	 */
	public static int shopState = 0;

	/**
	 * Used both as the ids of the tab LabelButtons and as values of shopState.
	 */
	public static final int KITCHENWARE = 211;
	public static final int COINS = 212;
	public static final int GEMS = 213;

	/**
	 * Ids of plain Buttons. They sit outside 3 to 14, so handleClick never treats them as billing
	 * buttons.
	 */
	public static final int PRE = 1;
	public static final int NEXT = 2;
	public static final int  BACK = -1;
	private Buttons back;
	private DialogGroup ShopGroupDialog;
	
	
	/**
	 * Creates the visuals, lays them out through init, then scales the dialog to 0.6 about
	 * (363,183). The close button is added last, so it is drawn above everything else in the
	 * dialog.
	 */
	public ShopGroup() {
		addListener(this);
		ShopAtlas = Assets.shopchoosewaiter();
		BG = new SimpleImage(Assets.constant(), "m");
		ShopBG = new SimpleImage(ShopAtlas, "sb");
		// Enlarges the panel background by half in both directions before init positions it.
		ShopBG.setSize(ShopBG.getWidth()*1.5f, ShopBG.getHeight()*1.5f);
		
		ShopGroupDialog = new DialogGroup();
		
		btn_Kitchenware = new LabelButton(ShopAtlas, "sn3", KITCHENWARE);
		btn_Coins = new LabelButton(ShopAtlas, "sn4", COINS);
		btn_Gems = new LabelButton(ShopAtlas, "sn4", GEMS);
		Kitchenware = new SimpleImage(ShopAtlas, "sk");
		Coins = new SimpleImage(ShopAtlas, "sc");
		Gems = new SimpleImage(ShopAtlas, "sg");
		KitchenwareMask = new SimpleImage(Assets.uncompress(), "sn1");
		Mask = new SimpleImage(Assets.uncompress(), "sn2");
		init();
		
		ShopGroupDialog.setScale(0.6f);
		ShopGroupDialog.setOrigin(363,183);
		back = new Buttons(Assets.constant(), "sx", BACK);
		back.setPosition(670, 314);
		ShopGroupDialog.addActor(back);
	}

	/**
	 * Child order sets the drawing order. The tab buttons go in first, the panel over them, and
	 * the title images on top with touch disabled, so clicks reach the tab buttons beneath them.
	 */
	public void init() {
		addActor(BG);
		BG.setBounds(0, 0, 800, 480);
		
		btn_Kitchenware.setPosition(40, 347);	ShopGroupDialog.addActor(btn_Kitchenware);
		btn_Coins.setPosition(204, 350);		ShopGroupDialog.addActor(btn_Coins);
		btn_Gems.setPosition(311, 350);		ShopGroupDialog.addActor(btn_Gems);
		
		ShopGroupDialog.addActor(ShopBG);
		ShopBG.setPosition(0, 0);
		
		Kitchenware.setPosition(55, 362);
		Kitchenware.setTouchable(null);
		ShopGroupDialog.addActor(Kitchenware);
		Coins.setPosition(235, 362);
		Coins.setTouchable(null);
		ShopGroupDialog.addActor(Coins);
		Gems.setPosition(345.5f, 362);
		Gems.setTouchable(null);
		ShopGroupDialog.addActor(Gems);
		
		Mask.setPosition(204, 350);
		// addActorAfter places each mask directly above the panel and below the titles.
		// KitchenwareMask is inserted second, so it ends up just before Mask.
		ShopGroupDialog.addActorAfter(ShopBG, Mask);
		Mask.setVisible(false);
		Mask.setTouchable(null);
		KitchenwareMask.setPosition(52,347);
		ShopGroupDialog.addActorAfter(ShopBG, KitchenwareMask);
		KitchenwareMask.setTouchable(null);
		addActor(ShopGroupDialog);
		ShopGroupDialog.setPosition(34,23);
		// Resets the counter before the two billing groups are built so their ids always start at
		// 3.
		plusCoinID = 3;
		initCoinGroup();
		initGemGroup();
		initKitchenwareGroup();
		// The kitchenware tab is the one shown first after construction.
		resetShop(KITCHENWARE);
	}
	
	/**
	 * Marks all seven items as not bought, then scans the user's kitchenware list from slot 3 to
	 * the count. For each entry, it flags the item whose state (index plus 5) matches. Entries
	 * below slot 3 are not checked.
	 */
	public void initData() {//see Kitchen ware items which had bought or not
		for(int i=0;i<7;i++){ kitchenwareItems[i].notBuy(); }
		for(int i=3;i<DiningAreaScreen.user.AvailableKitchenwareCount;i++){
			for(int j=0;j<7;j++){
				if (DiningAreaScreen.user.AvailableKitchenware[i] == kitchenwareItems[j].kitchenwareState) {
					kitchenwareItems[j].hasBuy();break;
				}
			}
		}
	}

	/**
	 * Lays out six coin packs in two rows of three. For example, i=4 gives x=188 and y=0, the
	 * middle of the lower row. Each icon is centred on x=91, and the first one is raised to y=40.
	 */
	public void initCoinGroup() {
		CoinsGroup = new Group();
		CoinItems = new BillingItem[6];
		CoinImages = new SimpleImage[6];
		CoinNumImage = new SimpleImage[6];
		CoinButtons = new Buttons[6];
		for (int i = 0; i < 6; i++) {
			CoinImages[i] = new SimpleImage(ShopAtlas, "mo" + StringUtils.toString(i + 1));
			CoinNumImage[i] = new SimpleImage(ShopAtlas, "co" + StringUtils.toString(i + 1));
			CoinButtons[i] = new Buttons(ShopAtlas, "mb" + StringUtils.toString(i + 1), plusCoinID++);
			if (i == 0) {
				CoinItems[i] = new BillingItem(CoinImages[i], 91 - CoinImages[i].getWidth() / 2, 40, CoinButtons[i], CoinNumImage[i]);
			} else {
				CoinItems[i] = new BillingItem(CoinImages[i], 91 - CoinImages[i].getWidth() / 2, 32, CoinButtons[i], CoinNumImage[i]);
			}
			CoinsGroup.addActor(CoinItems[i]);
			CoinItems[i].setPosition(i % 3 * 188, 146 - i / 3 * 146);
		}
		ShopGroupDialog.addActor(CoinsGroup);
		CoinsGroup.setPosition(84,  39);
	}

	/**
	 * Same grid as the coin group, but the icons sit higher: 70 for the first, 62 for the second
	 * and 52 for the rest. Button ids continue the counter from 9.
	 */
	public void initGemGroup() {
		GemsGroup = new Group();
		GemsItems = new BillingItem[6];
		GemsImages = new SimpleImage[6];
		GemsNumImage = new SimpleImage[6];
		GemsButtons = new Buttons[6];
		for (int i = 0; i < 6; i++) {
			GemsImages[i] = new SimpleImage(ShopAtlas, "gm" + StringUtils.toString(i + 1));
			GemsNumImage[i] = new SimpleImage(ShopAtlas, "g" + StringUtils.toString(i + 1));
			GemsButtons[i] = new Buttons(ShopAtlas, "mb" + StringUtils.toString(i + 1), plusCoinID++);
			if (i == 0) {
				GemsItems[i] = new BillingItem(GemsImages[i], 91 - GemsImages[i].getWidth() / 2, 70, GemsButtons[i], GemsNumImage[i]);
			} else if (i == 1) {
				GemsItems[i] = new BillingItem(GemsImages[i], 91 - GemsImages[i].getWidth() / 2, 62, GemsButtons[i], GemsNumImage[i]);
			} else {
				GemsItems[i] = new BillingItem(GemsImages[i], 91 - GemsImages[i].getWidth() / 2, 52, GemsButtons[i], GemsNumImage[i]);
			}
			GemsGroup.addActor(GemsItems[i]);
			GemsItems[i].setPosition(i % 3 * 188, 146 - i / 3 * 146);
		}
		ShopGroupDialog.addActor(GemsGroup);
		GemsGroup.setPosition(84, 39);
	}

	/**
	 * Splits seven items across three page groups: items 0 to 2, items 3 to 5, and item 6 alone.
	 * Each is placed at x = index % 3 * 188, so item 6 sits at x=0 on the last page.
	 */
	public void initKitchenwareGroup() {
		KitchenwareGroup = new Group[3];
		for (int i = 0; i < 3; i++) {
			KitchenwareGroup[i] = new Group();
			KitchenwareGroup[i].setPosition(84, 39);
		}
		kitchenwareItems = new KitchenwareItem[7];//have seven kitchen items
		for(int i=0;i<7;i++){
			kitchenwareItems[i] = new KitchenwareItem(i);
			kitchenwareItems[i].setPosition(i%3*188, 0);
		}
		
		for(int i=0;i<3;i++){
			KitchenwareGroup[0].addActor(kitchenwareItems[i]);
			KitchenwareGroup[1].addActor(kitchenwareItems[i+3]);
			if(i<1){
				KitchenwareGroup[2].addActor(kitchenwareItems[i+6]);
			}
		}
		pre = new Buttons(ShopAtlas,"bl",PRE); pre.setPosition(15,122); ShopGroupDialog.addActor(pre);
		next = new Buttons(ShopAtlas,"br",NEXT); next.setPosition(666,122); ShopGroupDialog.addActor(next);
	}
	
	/**
	 * Swaps pages only when the tab changes. Reclicking the current tab just refreshes the arrows
	 * and masks. Entering the kitchenware tab also re-initialises every buy button.
	 */
	public void resetShop(int id) {
		if (id != ShopGroup.shopState) {
			switch (id) {
			case COINS:
				showGroup(CoinsGroup);
				// Only the current kitchenware page can be attached, so removing that one page is
				// enough.
				KitchenwareGroup[KitchenwareState].remove();
				GemsGroup.remove();
				break;
			case GEMS:
				showGroup(GemsGroup);
				KitchenwareGroup[KitchenwareState].remove();
				CoinsGroup.remove();
				break;
			case KITCHENWARE:
				showGroup(KitchenwareGroup[KitchenwareState]);
				CoinsGroup.remove();
				GemsGroup.remove();
				for(int i=0;i<7;i++){
					kitchenwareItems[i].buy.init();
				}
				break;
			}
		}
		shopState = id;
		setPreAndNext();
		getShopState();
	}

	/**
	 * Page 0 shows only next, page 2 shows only pre, and page 1 shows both. Outside the
	 * kitchenware tab both arrows are hidden.
	 */
	public void setPreAndNext() {
		if(shopState == KITCHENWARE){
			switch (KitchenwareState) {
			case 0:
				pre.setVisible(false);
				next.setVisible(true);
				break;
			case 1:
				pre.setVisible(true);
				next.setVisible(true);
				break;
			case 2:		
				pre.setVisible(true);
				next.setVisible(false);
				break;
			}
		}else{
			pre.setVisible(false);
			next.setVisible(false);
		}
	}
	
	/**
	 * Adding the group again moves it to the top of the dialog. Its alpha then starts at 0.4, and
	 * any fade already running is cleared before a 0.3 second fade to full opacity begins.
	 */
	public void showGroup(Group g) {
		ShopGroupDialog.addActor(g);
		g.setColor(g.getColor().r, g.getColor().g, g.getColor().b, 0.4f);
		g.clearActions();
		g.addAction(Actions.alpha(1, 0.3f, Interpolation.sineIn));
	}

	/**
	 * Opens the dialog, then rebuilds the bought or not bought state from the user data. It also
	 * stops any running focus pulse on the item images.
	 */
	public void show() {
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			Doodle.activity.playSound(Audios.getSound(19));
		}
		ShopGroupDialog.open();
		initData();
		for(int i=0;i<7;i++){
			kitchenwareItems[i].removeFocus();
		}
		Restaurant.game.getDiningAreaScreen().checkIsNeedPause();
	}

	@Override
	public boolean handle(Event event) {
		if (event instanceof ClickEvent)
			return handleClick((ClickEvent) event);
		return false;
	}

	/**
	 * Button ids 3 to 8 buy coins and 9 to 14 buy gems. On Android both ranges send id minus 3 to
	 * the bill handler, so gem button 11 sends message 8. Other platforms credit the table amount
	 * directly.
	 */
	public boolean handleClick(ClickEvent event) {
		if (event.getTarget() instanceof Buttons) {
			Buttons tb = ((Buttons) event.getTarget());
			if (tb.id >= 3 && tb.id < 9) {//PaySys
				if (Gdx.app.getType() == Application.ApplicationType.Android) {
					Doodle.activity.billHandler.sendEmptyMessage(tb.id - 3);
				} else {
					DiningAreaScreen.user.Coins += obtainCoinFromBilling[tb.id - 3];
				}
			} else if (tb.id >= 9 && tb.id < 15) {
				if (Gdx.app.getType() == Application.ApplicationType.Android) {
					Doodle.activity.billHandler.sendEmptyMessage(tb.id - 3);
				} else {
					DiningAreaScreen.user.Diamonds += obtainGemFromBilling[tb.id - 9];
				}
			}else{
				switch (tb.id) {
				case BACK:
					back();
					break;
				case PRE:
					// Detaches the current page before the index changes, then shows the
					// neighbouring page.
					KitchenwareGroup[KitchenwareState].remove();
					showGroup(KitchenwareGroup[--KitchenwareState]);
					setPreAndNext();
					break;
				case NEXT:
					KitchenwareGroup[KitchenwareState].remove();
					showGroup(KitchenwareGroup[++KitchenwareState]);
					setPreAndNext();
					break;
				}
			}
			event.stop();
			return true;
		} else if (event.getTarget() instanceof LabelButton) {
			resetShop(((LabelButton) event.getTarget()).id);
			event.stop();
			return true;
		}
		return false;
	}

	public void back() {
		ShopGroupDialog.close();
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		BG.setColor(BG.getColor().r, BG.getColor().g, BG.getColor().b, ShopGroupDialog.getColor().a);
		CoinsGroup.setColor(CoinsGroup.getColor().r, CoinsGroup.getColor().g, CoinsGroup.getColor().b, ShopGroupDialog.getColor().a);
		super.draw(batch, parentAlpha);
		if(ShopGroupDialog.getColor().a == 0){ 
			remove();
			Restaurant.game.getDiningAreaScreen().checkIsNeedPause();
			Restaurant.game.getDiningAreaScreen().chooseFoodsGroup.checkMark();
			Restaurant.game.getDiningAreaScreen().buyWaiterDialog.checkIsCanLevelUp();
			RestaurantState.save();
		}
	}

	/**
	 * One purchasable kitchenware card. kitchenwareState is the item index plus 5, so items 0 to 6
	 * map to states 5 to 11, the values stored in the user's kitchenware list.
	 */
	public class KitchenwareItem extends Group implements EventListener{
		public int kitchenwareState;
		private SimpleImage BG;
		private SimpleImage kitchenwareImage;
		private SimpleImage middle;
		private SimpleImage coin;
		private Font nameFont1;
		private Font nameFont2;
		private Font moneyFont;
		private SimpleImage hasBuy;
		public final int BUY = 212;
		public Buttons buy;
		
		public KitchenwareItem(int Kitchenware){
			addListener(this);
			kitchenwareState = Kitchenware+5;
			BG = new SimpleImage(Assets.shopchoosewaiter(),"sbgk");
			addActor(BG);
			
			// Item 2 takes its picture from the cooking atlas and is forced to 137 by 107. The
			// others use the shop atlas frame numbered index plus 2.
			if(Kitchenware==2){
				kitchenwareImage =new SimpleImage(Assets.cooking(),"b");
				kitchenwareImage.setSize(137, 107);
			}else{
				kitchenwareImage = new SimpleImage(Assets.shopchoosewaiter(), "sk"+StringUtils.toString(Kitchenware+2));
			}
			// Centres the picture across the 183-wide card and aligns its top edge at y=279. The
			// origin is set to the image centre so the focus pulse scales it in place.
			kitchenwareImage.setPosition((183-kitchenwareImage.getWidth())/2, 279-kitchenwareImage.getHeight());
			kitchenwareImage.setOrigin(kitchenwareImage.getWidth()/2,kitchenwareImage.getHeight()/2);
			addActor(kitchenwareImage);
			
			middle = new SimpleImage(Assets.shopchoosewaiter(),"smi");
			middle.setPosition(0, 120);
			addActor(middle);
			coin = new SimpleImage(Assets.constant(),"c");
			coin.setPosition(112,133);
			coin.setScale(0.7f);
			addActor(coin);
			buy = new Buttons(Assets.shopchoosewaiter(),"sbk",BUY);
			buy.setPosition(20.5f,15);
			addActor(buy);
			
			moneyFont = new Font(StringUtils.toString(costOfKitchenware[Kitchenware+1]));
			moneyFont.setColor(255,250,108);
			moneyFont.setScale(1);
			moneyFont.setFontPosition(50,163);
			// Item 6 costs 1000, a four-digit price, so its text starts further left, at x=30.
			if(Kitchenware==6){
				moneyFont.setFontPosition(30,163);
			}
			addActor(moneyFont);

			// Items 1 and 3 have a blank second label entry, so they show a single line lower down
			// at y=95. The other items show two lines, at y=110 and y=85.
			if(Kitchenware==1||Kitchenware==3){
				nameFont1 = new Font(nameOfKitchenware[(Kitchenware+1)*2]);
				nameFont1.setScale(0.8f);
				nameFont1.setFontPosition((183-nameFont1.getFontWidth())/2,95);
				nameFont1.setColor(128,79,49);
				addActor(nameFont1);
			}else{
				nameFont1 = new Font(nameOfKitchenware[(Kitchenware+1)*2]);
				nameFont1.setScale(0.8f);
				nameFont1.setFontPosition((183-nameFont1.getFontWidth())/2,110);
				nameFont1.setColor(128,79,49);
				addActor(nameFont1);

				nameFont2 = new Font(nameOfKitchenware[(Kitchenware+1)*2+1]);
				nameFont2.setScale(0.8f);
				nameFont2.setFontPosition((183-nameFont2.getFontWidth())/2,85);
				nameFont2.setColor(128,79,49);
				addActor(nameFont2);
			}
			hasBuy = new SimpleImage(Assets.uncompress(),"d3");
			hasBuy.setPosition(50f, 110f);
			addActor(hasBuy);
		}
		
		@Override
		public boolean handle(Event event) {
			if (event instanceof ClickEvent&&((((ClickEvent)event)).getTarget() instanceof Buttons)) {
				if(((Buttons)((((ClickEvent)event)).getTarget())).id ==BUY){//Buy Kitchen
					if (DiningAreaScreen.user.Coins >= costOfKitchenware[kitchenwareState - 4]) {// if have
						DiningAreaScreen.user.Coins -= costOfKitchenware[kitchenwareState - 4];
						if(DiningAreaScreen.user.AvailableKitchenwareCount >= 11){
							DiningAreaScreen.user.AvailableKitchenwareCount = 11;
						}
						DiningAreaScreen.user.AvailableKitchenware[DiningAreaScreen.user.AvailableKitchenwareCount++] = kitchenwareState;
						LogUtils.log(this, "kitchenwareState: "+ kitchenwareState);
				
						// State 5 (item 0) is recorded for the user but not added to the cooking
						// area.
						if (kitchenwareState != 5) {
							Restaurant.game.getCookingAreaScreen().addKitchenware(DiningAreaScreen.user.AvailableKitchenwareCount - 1);
						}
						hasBuy();
						removeFocus();
						// Reports item index plus 2 to the activity's analytics event.
						Doodle.activity.flurryEvent_onBuyKitchen(kitchenwareState - 5 + 2);
					} else {
						resetShop(ShopGroup.COINS);
					}
				}
				event.stop();
				return true;
			}
			event.stop();
			return false;
		}
		
		/**
		 * Undoes addFocus by clearing its endless pulse and restoring normal scale.
		 */
		public void removeFocus() {
			kitchenwareImage.setScale(1);
			kitchenwareImage.clearActions();
		}

		/**
		 * Pulses the image between scale 1.0 and 1.2, each half taking 0.3 seconds, until
		 * removeFocus clears it.
		 */
		public void addFocus() {
			kitchenwareImage.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, .3f, Interpolation.sineOut),
					Actions.scaleTo(1f, 1f, .3f, Interpolation.sineIn))));
		}
		public void hasBuy(){
			coin.setVisible(false);
			moneyFont.setVisible(false);
			hasBuy.setVisible(true);
			buy.setVisible(false);
		}
		
		public void notBuy(){
			hasBuy.setVisible(false);
			buy.setVisible(true);
			coin.setVisible(true);
			moneyFont.setVisible(true);
		}
		
		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			// Alpha is copied from the dialog after drawing, so the change takes effect on the
			// next frame.
			setColor(getColor().r, getColor().g, getColor().b, ShopGroupDialog.getColor().a);
		}
	}
	
	/**
	 * One billing card. The background sits behind, the icon is at the given spot, the buy button
	 * is at x=39, and the amount image is centred on top of the button.
	 */
	public class BillingItem extends Group {
		private SimpleImage AD;
		private SimpleImage BG = new SimpleImage(ShopAtlas, "sbg");

		public BillingItem(SimpleImage icon, float x, float y, Buttons button, SimpleImage word) {
			addActor(BG);
			// Every pack except the first coin pack (id 3) and the first gem pack (id 9) gets the
			// extra "ad" badge.
			if (button.id != 3 && button.id != 9) {
				AD = new SimpleImage(ShopAtlas, "ad");
				AD.setPosition(0, 103);
				addActor(AD);
			}
			icon.setPosition(x, y);
			addActor(icon);
			button.setPosition(39, 0);
			addActor(button);
			// Centres the word over the button. For example, a 100-wide button and a 60-wide word
			// give x = 39 + 20 = 59.
			word.setPosition(39 + (button.getWidth() - word.getWidth()) / 2, button.getHeight());
			addActor(word);
		}
	}

	/**
	 * Shows the kitchenware tab mask on that tab. Otherwise it shows the shared mask at x=204 for
	 * coins or x=311 for gems, the same positions as the tab buttons.
	 */
	public void getShopState(){
		if(shopState == KITCHENWARE){
			KitchenwareMask.setVisible(true);
			Mask.setVisible(false);
		}else{
			Mask.setVisible(true);
			KitchenwareMask.setVisible(false);
			if(shopState ==COINS){
				Mask.setPosition(204,350);
			}else{
				Mask.setPosition(311,350);
			}
		}
	}
}
