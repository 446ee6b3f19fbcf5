/*
 * Runs the libGDX main menu: a fixed 800x480 Stage holds the background, menu buttons, blinking
 * eye overlays and a spinning turntable button, and three inner groups supply the lucky-spin
 * turntable, the exit prompt and the limited-time offer dialog. The screen listens on its own
 * stage, so button clicks are routed by their Buttons id and a back or escape key-up closes the
 * top-most open overlay. render draws either the main stage or the food stage, chosen by the
 * static isShowFoodStage flag, and drops the offer button once 48 hours have passed since the
 * first game or the offer is bought. Player state is read and changed through the static
 * DiningAreaScreen.user.
 */
package com.selrevik.restaurant.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.fullscreen.Resources;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.DailyBonus;
import com.selrevik.restaurant.scenes.DialogGroup;
import com.selrevik.restaurant.scenes.FoodsStage;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.SettingGroup;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.LogUtils;
import com.selrevik.restaurant.utils.StringUtils;

/**
 * 主菜单界面
 *
 */
public class MainMenuScreen implements Screen, EventListener {
	/**
	 * Uses an 800x480 virtual size; the constructor registers this screen as the stage's listener,
	 * so handle sees every event that reaches the stage root.
	 */
	public Stage stage;// 场景

	private TextureAtlas MainAtlas;


	public SimpleImage BG;

	public Buttons Play;
	public Buttons Setting;
	public Buttons Rate;
	public Buttons MoreGame;
	public Buttons btn_Limit;
	public Buttons Cup;

	/**
	 * Button ids that handleClick switches on; it also handles TURNTABLE and the literal ids 934
	 * and 901, while TurntableGroup handles its own ticket and back ids.
	 */
	public static final int PLAY 		= 1;
	public static final int SETTING 	= 2;
	public static final int RATE 		= 3;
	public static final int MOREGAME 	= 4;
	public static final int CUP 		= 5;
	public static final int LIMITED 	= 7;

	/**
	 * Ids for the exit prompt's buttons; the prompt also reuses MOREGAME for its middle button.
	 */
	public static final int EXIT_YES 	= 8;
	public static final int EXIT_NO 	= 9;

	/**
	 * Ids for the limited-offer dialog's close and buy buttons.
	 */
	public static final int LIMIT_BACK 	= 10;
	public static final int LIMIT_BUY 	= 11;

	private SimpleImage star;

	/**
	 * Static, so it keeps its value across screen instances; when true, render draws foodstage and
	 * show hands input to foodstage instead of stage.
	 */
	public static boolean isShowFoodStage;

	/**
	 * One-shot request read by show(), which clears it before opening the daily bonus so the bonus
	 * opens once per request.
	 */
	public static boolean isGetDailyBonus = false;
	public DailyBonus dailyBonus;

	public static final long SECOND = 1000;

	/**
	 * Cumulative thresholds out of 100 for the eight wheel slots; startTurn takes the first index
	 * whose threshold is above a roll of 0 to 99. A roll of 40 fails 38 and passes 48, giving
	 * index 1. The slot odds are therefore 38, 10, 9, 5, 23, 10, 4 and 1 percent.
	 */
	public static final int[] percentOfTurntable = { 38, 48, 57, 62, 85, 95, 99, 100 };
	/**
	 * Reward per slot, matched by index to percentOfTurntable: 100 means one ticket, other values
	 * of 50 or more are coins, and values below 50 are diamonds.
	 */
	public static final int[] rewardsFormTurntable = { 50, 100, 200, 300, 1, 2, 5, 10 };

	/**
	 * Id of the round button that opens the turntable; handleClick calls getTurntable(0) for it.
	 */
	public static final int TURNTABLE = 810;

	// 转盘
	private TurntableGroup Turntable;
	private Buttons btn_Turntable;

	// 刷新的眼睛
	private SimpleImage GirlEyes;
	private SimpleImage BoyEyes;

	// 食物界面
	private FoodsStage foodstage;

	private SettingGroup SettingGroup;

	/**
	 * Both groups are built once in the constructor and then added to or removed from the stage as
	 * they open and close.
	 */
	private ExitGroup Exit;
	private LimitGroup Limit;

	/**
	 * 构造函数
	 */
	public MainMenuScreen() {
		// 1.初始化场景
		stage = new Stage(800.0f, 480.0f, false,
				Restaurant.game.spriteBatch);
		// Registered before any actor is added, so every event that reaches the stage root goes
		// through handle.
		stage.addListener(this);

		// 2.初始化UI、精灵等
		MainAtlas = Assets.main();

		BG = new SimpleImage(MainAtlas, "Ma");
		BG.setSize(800.0f, 480.0f);

		Play = new Buttons(MainAtlas, "P", PLAY, 1);
		Setting = new Buttons(MainAtlas, "Se", SETTING);
		Rate = new Buttons(MainAtlas, "R", RATE);
		MoreGame = new Buttons(MainAtlas, "MG", MOREGAME, 1);
		btn_Limit = new Buttons(MainAtlas, "lt", LIMITED);
		Cup = new Buttons(MainAtlas, "cup", CUP);

		star = new SimpleImage(Assets.main(), "cups");
		// A centred origin makes the rotation and scale pivot on the middle of the star image.
		star.setOrigin(star.getWidth() / 2, star.getHeight() / 2);
		// Each cycle runs 1.5 s: the star turns to -180 degrees over 1 s while it appears at full
		// alpha, grows to 1.3 over 0.5 s and fades out over 0.5 s; it then snaps back to rotation
		// 0 and scale 0 and waits 0.5 s.
		star.addAction(forever(sequence(
				parallel(rotateTo(-180, 1, Interpolation.sineOut),
						sequence(parallel(alpha(1, 0, Interpolation.sineOut),
										  scaleTo(1.3f, 1.3f, 0.5f, Interpolation.sineOut)), 
								 alpha(0, 0.5f, Interpolation.sineOut),
								 rotateTo(0), 
								 scaleTo(0, 0))),
				delay(0.5f))));

		dailyBonus = new DailyBonus();

		// Called only after every button and the star exist, because initStage adds them and
		// initPosition lays them out relative to one another.
		init();

		// 转盘
		Turntable = new TurntableGroup();
		btn_Turntable = new Buttons(Assets.main(),
				"t", TURNTABLE);
		btn_Turntable.setPosition(10f, 10f);
		btn_Turntable.addAction(forever(sequence(
				sequence((rotateTo(-360.0f, 8.0f)), rotateTo(0.0f)))));
		
		// Added after init, so it is drawn above the background and menu buttons; one full -360
		// degree turn takes 8 s and then it snaps back to 0.
		stage.addActor(btn_Turntable);

		// 刷新的眼睛
		GirlEyes = new SimpleImage(Assets.constant(), "ge");
		GirlEyes.setPosition(315, 182);
		// The overlay fades out, stays hidden for 1.6 s, then fades in and at once starts fading
		// out again, so it is visible for only about 0.1 s per cycle.
		GirlEyes.addAction(forever(sequence(alpha(0.0f, 0.05f), delay(1.6f),
				alpha(1.0f, 0.05f))));
		stage.addActor(GirlEyes);

		BoyEyes = new SimpleImage(Assets.constant(), "be");
		BoyEyes.setPosition(148, 245);
		// Uses a 1.8 s pause instead of 1.6 s, so the two blinks drift apart rather than running
		// in step.
		BoyEyes.addAction(forever(sequence(alpha(0.0f, 0.05f), delay(1.8f),
				alpha(1.0f, 0.05f))));
		stage.addActor(BoyEyes);

		// 食物界面
		foodstage = new FoodsStage();
		// Each new menu screen starts on the main stage; the flag only turns true when the cup
		// button is clicked.
		isShowFoodStage = false;

		// 进入界面直接初始化
		SettingGroup = new SettingGroup();
		// Default turntable origin: with 0, the turntable's back() resumes menu music instead of
		// opening the loading screen.
		preState = 0;
		Exit = new ExitGroup();
		Limit = new LimitGroup();

		// 设置关闭广告的回调
		if (Restaurant.showAD) {
			// Only when ads are on: closing the full-screen ad also takes the exit prompt off the
			// stage if it is showing.
			Platform.setFullScreenCloseListener(new Resources.FullScreenCloseListener() {
				@Override
				public void onFullSCreenClosed() {
					if (Exit.getParent() != null) {
						Exit.remove();
					}
				}
			});
		}
	}

	/**
	 * 初始化
	 */
	public void init() {
		// Adds the actors first and positions them second; positions are chained, so some
		// setPosition calls read sizes and positions set just before them.
		initStage();
		initPosition();
	}

	/**
	 * 初始化舞台中的演员
	 */
	public void initStage() {
		stage.addActor(BG);
		stage.addActor(Play);
		stage.addActor(Setting);
		stage.addActor(Rate);
		stage.addActor(MoreGame);
		stage.addActor(Cup);
		
		// Added after Cup so the star is drawn over the cup; btn_Limit is added last and sits on
		// top of the other menu actors.
		stage.addActor(star);

		stage.addActor(btn_Limit);
	}

	/**
	 * 留存奖励，并打开
	 */
	public void getDailyBonus() {
		// The dialog is added to the stage before open and init, which places it above every actor
		// already on the stage.
		LogUtils.log(this, "get dialy bonus");

		// 2.打开奖励界面
		stage.addActor(dailyBonus);
		dailyBonus.open();
		dailyBonus.init();
	}

	/**
	 * 初始化位置
	 */
	public void initPosition() {
		BG.setPosition(0, 0);
		Play.setPosition(537, 224);
		MoreGame.setPosition(537, 100);
		Setting.setPosition(551, 10);
		// Rate sits 20 px right of Setting and Cup sits 20 px right of Rate, so moving Setting
		// shifts both.
		Rate.setPosition(Setting.getX() + Setting.getWidth() + 20, 10);
		// Centres btn_Limit horizontally over Play and puts it 5 px above Play's top edge; show
		// and LIMIT_BACK repeat this exact formula.
		btn_Limit.setPosition(Play.getX() + (Play.getWidth() - btn_Limit.getWidth()) / 2,
				Play.getY() + Play.getHeight() + 5);
		Cup.setPosition(Rate.getX() + Rate.getWidth() + 20, 10);
		// Puts the star on Cup's top-right corner, moved 22 px left and 28 px down from that
		// corner.
		star.setPosition(Cup.getX() + Cup.getWidth() - 22, Cup.getY() + Cup.getHeight() - 28);
	}

	/**
	 * 清理资源
	 */
	public void dispose() {
		if (stage != null) {
			stage.dispose();
		}
	}

	/**
	 * 暂停
	 */
	public void pause() {
		LogUtils.log(this, "pause");
	}

	/**
	 * 渲染
	 */
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Only one stage acts and draws each frame, so the menu's animations halt while the food
		// stage is shown.
		if(!isShowFoodStage) {
			stage.act();
			stage.draw();
		} else {
			foodstage.act();
			foodstage.draw();
		}

		// 2*24*60*60 = 172800 s, which is 48 hours. The getParent check makes this run only while
		// the button is still attached, and an open offer dialog is closed as well.
		if((getPastSeconds() >= 2*24*60*60 || DiningAreaScreen.user.isBuyLimit) && btn_Limit.getParent() != null) {
			btn_Limit.remove();
			if(Limit.getParent() != null) {
				Limit.close();
			}
		}
	}

	/**
	 * 恢复
	 */
	public void resume() {
		LogUtils.log(this, "resume");
	}

	/**
	 * 大小改变
	 */
	public void resize(int width, int height) {
	}

	/**
	 * 重置每日奖励
	 */
	public static void resetDialyBouns() {
		// Starts the seven-day cycle over at day 1 and clears all seven collected flags.
		DiningAreaScreen.user.currentDay = 1;
		for (int i = 0; i < 7; i++) {
			DiningAreaScreen.user.isGetDayMoney[i] = false;
		}
	}

	/**
	 * 初始化，显示
	 */
	public void show() {
		// 告诉我们的输入处理器，要用舞台来处理事件
		Gdx.input.setInputProcessor(stage);

		// Resets each menu button through its init each time the screen is shown.
		Play.init();
		Setting.init();
		Rate.init();
		MoreGame.init();
		Cup.init();
		
		btn_Limit.init();
		// clearActions comes before addAction so repeated show calls do not stack extra pulse
		// actions; each pulse squashes twice in 1.0 s and then waits 2 s.
		btn_Limit.setPosition(Play.getX() + (Play.getWidth() - btn_Limit.getWidth()) / 2,
				Play.getY() + Play.getHeight() + 5);
		btn_Limit.clearActions();
		btn_Limit.addAction(forever(sequence(
				sequence(scaleTo(0.9f, 1.1f, 0.3f, Interpolation.sineOut), 
						 scaleTo(1f, 1f, 0.3f, Interpolation.sineOut),
						 scaleTo(0.9f, 1.1f, 0.2f, Interpolation.sineOut), 
						 scaleTo(1f, 1f, 0.2f, Interpolation.sineOut)),
				delay(2.0f))));
		
		Audios.playMusic(0); // 播放音乐

		// 显示每日奖励
		if (DiningAreaScreen.user.CreatGameCount != 1) {
			// When CreatGameCount is not 1, a pending request opens the bonus; failing that, with
			// a count of exactly 2, it opens only if the first day's reward has not been
			// collected.
			if (isGetDailyBonus) {
				isGetDailyBonus = false;
				getDailyBonus();
			} else {
				if (DiningAreaScreen.user.CreatGameCount == 2
						&& !DiningAreaScreen.user.isGetDayMoney[0])
					getDailyBonus();
			}
		} else {
			// When CreatGameCount is 1, the bonus needs both a pending request and a
			// RestaurantHistory of at least 2.
			if (DiningAreaScreen.user.RestaurantHistory >= 2
					&& isGetDailyBonus) {
				isGetDailyBonus = false;
				getDailyBonus();
			}
		}

		// 第一次游戏时间
		if(DiningAreaScreen.user.firstGameTime == 0) DiningAreaScreen.user.firstGameTime = System.currentTimeMillis();

		// Overrides the input processor set at the start of show, so a visible food stage keeps
		// receiving input after the screen returns.
		if(isShowFoodStage) {
			Gdx.input.setInputProcessor(foodstage);
		}

	}

	/**
	 * UI交互
	 */
	public boolean handle(Event event) {
		// ClickEvent is tested before InputEvent; any other event returns false so it keeps
		// propagating.
		if (event instanceof ClickEvent) {
			return handleClick((ClickEvent) event);
		} else if (event instanceof InputEvent) {
			return handleInput((InputEvent) event);
		}
		return false;
	}

	private boolean handleInput(InputEvent event) {
		// Key codes 4 and 131 are libGDX's BACK and ESCAPE; one key-up closes only the first open
		// overlay in this order: daily bonus, offer, turntable, settings, then the exit prompt.
		if (event.getType() == InputEvent.Type.keyUp
				&& (event.getKeyCode() == 4 || event.getKeyCode() == 131)) {
			// 点击返回键
			if (dailyBonus.getParent() != null) {
				// 关闭每日奖励或者获取额外奖励
				if (Restaurant.showAD) {
					// While the small full-screen ad is showing, the back key closes the ad, and a
					// second press then closes the bonus.
					if (Platform.isFullScreenSmallShowing()) {
						Doodle.closeFullScreen_Small();
					} else {
						dailyBack();
					}
				} else {
					dailyBack();
				}
			} else if (Limit.getParent() != null) {
				//商店打开后，返回键先关闭商店
				if(Restaurant.game.getDiningAreaScreen().Shop.getParent() != null) {
					// The shop is shared with the dining area screen; when it is open over the
					// offer dialog, back closes the shop and leaves the offer open.
					Restaurant.game.getDiningAreaScreen().Shop.back();
				} else{
					Limit.close();
				}
			} else if (Turntable.getParent() != null) {
				//商店打开后，返回键先关闭商店
				if(Turntable.getChildren().contains(Restaurant.game.getDiningAreaScreen().Shop, false)) {
					// Inside the turntable the shop is added as a child of Turntable rather than
					// the stage, so its presence is checked in the turntable's children.
					Restaurant.game.getDiningAreaScreen().Shop.back();
				} else{
					Turntable.back();
				}
			} else if (SettingGroup.getParent() != null) {
				// The credits panel is closed before the settings panel itself.
				if(SettingGroup.Credits.getParent() != null) {
					SettingGroup.Credits.close();
				} else {
					SettingGroup.close();
				}
			} else if (Exit.getParent() == null) {
				// 查看否有完全退出广告
				if (Restaurant.showAD) {
					// With ads on, the first back press shows the small full-screen ad together
					// with the exit prompt; a press while that ad is already showing only closes
					// the ad.
					if (!Platform.isFullScreenSmallShowing()) {
						Doodle.showFullScreen_Small(true);
						stage.addActor(Exit);
						Exit.init();
					} else {
						Doodle.closeFullScreen_Small();
					}
				} else {
					stage.addActor(Exit);
					Exit.init();
				}
			} else {
				// A back press while the exit prompt is open dismisses it, and with ads on it
				// closes the small full-screen ad as well.
				if (Restaurant.showAD) {
					Doodle.closeFullScreen_Small();
				}
				Exit.remove();
			}
			// Any back or escape key-up is consumed here, even when its only effect was closing an
			// ad.
			return true;
		}

		return false;
	}

	public boolean handleClick(ClickEvent event) {
		// Only clicks whose target is a Buttons are handled; every such click is stopped and
		// returns true, including ids that reach the default branch.
		if (event.getTarget() instanceof Buttons) {
			int id = ((Buttons) event.getTarget()).id;
			switch (id) {

			case PLAY:
				// Without a user or a non-empty name, the player is sent to the user-info screen,
				// and PLAY is recorded there as its preScreen.
				if (DiningAreaScreen.user == null
						|| DiningAreaScreen.user.Name == null
						|| DiningAreaScreen.user.Name.length() == 0) {
					Restaurant.game
							.setScreen(Restaurant.game.getUserInfoScreen());
					UserInfoScreen.preScreen = PLAY;
				} else {
					Restaurant.game.setScreen(Restaurant.game.getLoadingScreen());
				}
				break;
			case SETTING:
				stage.addActor(SettingGroup);
				SettingGroup.open();
				break;
			case RATE:
				if (Restaurant.showAD) {
					Doodle.Rate();
				}
				break;
			case MOREGAME:
				if (Gdx.app.getType() == Application.ApplicationType.Android) {
					// more game
					Doodle.MoreGame();
				}
				break;
			case CUP:
				// The input processor and the flag change together, so render and input switch to
				// the food stage on the same frame; update refreshes its contents before it is
				// drawn.
				Gdx.input.setInputProcessor(foodstage);
				isShowFoodStage = true;
				foodstage.update();
				
				Doodle.activity.flurryEvent_onClickCup();
				
				break;
			case EXIT_YES:
				if (Restaurant.showAD) {
					Doodle.closeFullScreen_Small();
				}
				Gdx.app.exit();
				break;
			case EXIT_NO:
				if (Restaurant.showAD) {
					Doodle.closeFullScreen_Small();
				}
				Exit.remove();
				break;
			case LIMITED:
				stage.addActor(Limit);
				Limit.open();
				// Clears any rotation left on the button while the dialog is open.
				btn_Limit.setRotation(0);
				
				//flurry统计买限时促销商品按钮点击事件
				Doodle.activity.flurryEvent_onClickLimitTimeOffer();
				break;
			case LIMIT_BACK:
				// Restores the offer button's position, scale and pulse exactly as show() does, so
				// it looks the same after the dialog closes.
				Limit.close();
				btn_Limit.setPosition(Play.getX() + (Play.getWidth() - btn_Limit.getWidth()) / 2,
						Play.getY() + Play.getHeight() + 5);
				btn_Limit.setScale(1f);
				btn_Limit.clearActions();
				btn_Limit.addAction(forever(sequence(
						sequence(scaleTo(0.9f, 1.1f, 0.3f, Interpolation.sineOut), 
								 scaleTo(1f, 1f, 0.3f, Interpolation.sineOut),
								 scaleTo(0.9f, 1.1f, 0.2f, Interpolation.sineOut), 
								 scaleTo(1f, 1f, 0.2f, Interpolation.sineOut)),
						delay(2.0f))));
				break;
			case LIMIT_BUY:
				// The offer costs 20 diamonds; with fewer, the shared shop opens on the stage with
				// resetShop(213) instead.
				if(DiningAreaScreen.user.Diamonds < 20) {//钻石不足商店
					stage.addActor(Restaurant.game.getDiningAreaScreen().Shop);
					Restaurant.game.getDiningAreaScreen().Shop.show();
					Restaurant.game.getDiningAreaScreen().Shop.resetShop(213);
				} else {
					// Diamonds are deducted before getLimited runs, and the dialog closes right
					// after the purchase.
					DiningAreaScreen.user.Diamonds -= 20;
					getLimited();
					Limit.close();
					
					//flurry统计买限时促销商品 
					Doodle.activity.flurryEvent_onBuyLimitTimeOffer();
				}
				break;
			case TURNTABLE:
				// Passing 0 makes the turntable's back() return to menu music instead of opening
				// the loading screen.
				getTurntable(0);
				
				Doodle.activity.flurryEvent_onClickTurntable();
				
				break;
			// Opens the shared shop as a child of Turntable, so the back-key handler finds it
			// there; 934 and 901 differ only in the resetShop argument.
			case 934:
				Turntable.addActor(Restaurant.game.getDiningAreaScreen().Shop);
				Restaurant.game.getDiningAreaScreen().Shop.show();
				Restaurant.game.getDiningAreaScreen().Shop.resetShop(213);
				break;
				
			case 901:
				Turntable.addActor(Restaurant.game.getDiningAreaScreen().Shop);
				Restaurant.game.getDiningAreaScreen().Shop.show();
				Restaurant.game.getDiningAreaScreen().Shop.resetShop(212);
				break;

			default:
				break;
			}
			// Stops the click after any Buttons target is handled, so it does not reach other
			// listeners.
			event.stop();
			return true;
		}
		return false;
	}

	/**
	 * 买限时促销
	 */
	public void getLimited() {
		// Setting isBuyLimit also makes render drop the offer button on later frames; it is
		// removed here at once as well.
		DiningAreaScreen.user.isGetSnowWaiter[0] = true;
		DiningAreaScreen.user.isBuyLimit = true;
		btn_Limit.remove();
	}

	/**
	 * 关闭每日奖励
	 */
	public void dailyBack() {
		// Ignores the press unless the dialog's X scale is exactly 1.
		if(dailyBonus.getScaleX() != 1.0f) return;

		// currentDay is 1-based, so currentDay - 1 indexes both isGetDayMoney and
		// DailyBonus.Money; currentDay must stay between 1 and 7.
		DiningAreaScreen.user.isGetDayMoney[DiningAreaScreen.user.currentDay - 1] = true;
		DailyBonus.dailyBonus = DailyBonus.Money[DiningAreaScreen.user.currentDay - 1];

		if (DiningAreaScreen.user.isGetDayMoney[DiningAreaScreen.user.currentDay - 1]) {
			dailyBonus.close();
			// Amounts of 100 or more go to Coins and smaller ones to Diamonds; for example, a
			// Money entry of 5 would add 5 diamonds.
			if (DailyBonus.dailyBonus >= 100)
				DiningAreaScreen.user.Coins += DailyBonus.dailyBonus;
			else
				DiningAreaScreen.user.Diamonds += DailyBonus.dailyBonus;
			DailyBonus.dailyBonus = 0;
			// Moves to the next day; the analytics call then reports the day just collected.
			DiningAreaScreen.user.currentDay += 1;

			//flurry统计连续登录的天数
			Doodle.activity.flurryEvent_onDailyBonus_Continuous(DiningAreaScreen.user.currentDay - 1);

		}
		// Collecting day 7 pushes currentDay to 8, which resets the cycle to day 1 with every flag
		// cleared.
		if (DiningAreaScreen.user.currentDay == 8)
			resetDialyBouns();
	}

	/**
	 * Set by getTurntable; back() reads it: 0 resumes menu music and 1 opens the loading screen.
	 */
	private int preState;

	/**
	 * 显示转盘
	 */
	public void getTurntable(int preState) {
		// Stores the caller's state first, because back() reads preState later to decide where to
		// go.
		this.preState = preState;
		stage.addActor(Turntable);
		Turntable.init();

		// The coin and diamond bars belong to the dining area screen; libGDX addActor takes them
		// off their old parent, and back() puts them back into constantGroup.
		stage.addActor(Restaurant.game.getDiningAreaScreen().coinGroup);
		Restaurant.game.getDiningAreaScreen().coinGroup.setPosition(350, 430);
		stage.addActor(Restaurant.game.getDiningAreaScreen().diamondGroup);
		Restaurant.game.getDiningAreaScreen().diamondGroup.setPosition(580, 430);

		if (Restaurant.showAD) {
			// The feature view opens only when ads are enabled, and back() closes it under the
			// same condition.
			Doodle.showFeatureView();
		}
	}

	public void hide() {

	}

	/**
	 * Whole seconds since firstGameTime, truncated by integer division; show sets firstGameTime
	 * when it is still 0.
	 */
	public long getPastSeconds() {
		return (System.currentTimeMillis() - DiningAreaScreen.user.firstGameTime)/1000;
	}

	// 转盘
	public class TurntableGroup extends Group implements EventListener {
		/**
		 * TurntableGroup is a full-screen lucky-spin overlay: a horizontal swipe on the pizza
		 * costs one ticket and spins it, draw times the spin, and when the spin ends the reward is
		 * paid and a fly-in animation plays.
		 */
		private SimpleImage BG;
		private SimpleImage Mask;
		private SimpleImage Pizza;
		private SimpleImage LuckySpin;
		private SimpleImage SlideToSpin;
		private SimpleImage Pointer;
		private SimpleImage Money;
		private SimpleImage ticket1;
		private SimpleImage ticketCountBG;
		private SimpleImage ticket2;

		private Buttons BuyTicket;
		private Buttons Back;

		private Font ticketCount_Font;

		// 转盘结果
		private int TurntableResult;

		// 是否正在计时
		private boolean isStarCountTime;
		/**
		 * Seconds since the spin started, accumulated in draw and compared against totalTime.
		 */
		private float turningTime;
		/** 转动的总时长（>=转盘动画的总时长） **/
		private float totalTime;

		/**
		 * True from startTurn until draw pays out the reward; while it is set, swipes are ignored
		 * and startTurn returns at once.
		 */
		private boolean isTurning;

		// 是否上一次是奖券，下一次强制不是奖券
		private boolean isPreTicket;
		
		/**
		 * A fixed pool of images, hidden at alpha 0 and reused by every payout animation: 15 coins
		 * and 10 gems.
		 */
		private SimpleImage animation_ticket;
		private SimpleImage[] animation_coin;
		private SimpleImage[] animation_gem;
		
		/**
		 * Seconds since the last tick sound; draw resets it after each tick.
		 */
		private float soundTime;
		
		public TurntableGroup() {
			// Handles its own BuyTicket and Back clicks and stops them in handle.
			addListener(this);

			BG = new SimpleImage(Assets.main(), "gb");
			BG.setSize(800.0f, 480.0f);
			addActor(BG);

			Mask = new SimpleImage(Assets.constant(), "m");
			Mask.setBounds(0, 0, 800.0f, 480.0f);
			// Keeps the mask's colour and sets alpha to 0.3, the dimmed level that
			// checkIsToGrayAnimaiton uses while tickets remain.
			Mask.setColor(Mask.getColor().r, Mask.getColor().g, Mask.getColor().b, 0.3f);
			addActor(Mask);

			Pizza = new SimpleImage(Assets.floorBG2(), "t6");
			Pizza.setPosition(322, 48);
			// A centred origin makes the wheel turn about its middle.
			Pizza.setOrigin(Pizza.getWidth() / 2, Pizza.getHeight() / 2);

			addActor(Pizza);

			// 滑动转盘时，匹萨自动旋转
			Pizza.addListener(new InputListener(){
				// Stage X at touch-down, kept so touchUp can measure the horizontal drag.
				float temX =0; //记录touchDown时的x坐标
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {

					temX = event.getStageX();

					return true;
				}

				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {

					// A swipe counts only with at least one ticket and no spin already running.
					if(DiningAreaScreen.user.TicketCount > 0 && !isTurning) {
						// The drag must move more than 30 px in stage coordinates: down at 500 and
						// up at 460 gives 40, a left spin; drags of 30 px or less do nothing.
						if(temX - event.getStageX() > 30) {
							startTurn(true);
						} else if(event.getStageX() - temX > 30) {
							startTurn(false);
						}
					}
				}
			});
			
			LuckySpin = new SimpleImage(Assets.main(),
					"t7");
			LuckySpin.setPosition(0, 220);
			addActor(LuckySpin);

			SlideToSpin = new SimpleImage(Assets.main(), "t3");
			SlideToSpin.setPosition(158, 410);
			// Waits 0.3 s, fades out over 1 s, then fades back in over 1 s, and repeats.
			SlideToSpin.addAction(forever(sequence(delay(0.3f, alpha(0.0f, 1.0f)),	alpha(1.0f, 1.0f))));
			addActor(SlideToSpin);

			Pointer = new SimpleImage(Assets.main(),
					"t1");
			// Aligns the pointer's right edge with the 800 px screen edge.
			Pointer.setPosition(800 - Pointer.getWidth(), 200);
			addActor(Pointer);

			Money = new SimpleImage(Assets.main(), "t4");
			Money.setPosition(45, 170);
			addActor(Money);

			ticket1 = new SimpleImage(Assets.main(), "t5");
			ticket1.setPosition(177, 157);
			addActor(ticket1);

			ticketCountBG = new SimpleImage(Assets.main(),
					"t8");
			ticketCountBG.setPosition(684, 378);
			addActor(ticketCountBG);

			ticket2 = new SimpleImage(Assets.main(), "t5");
			ticket2.setPosition(657, 370);
			addActor(ticket2);

			BuyTicket = new Buttons(Assets.main(),
					"t2", 54643);
			BuyTicket.setPosition(44, 90);
			addActor(BuyTicket);

			Back = new Buttons(Assets.user(),
					"Re", 54644);
			Back.setPosition(5, 386);
			addActor(Back);

			// Initial position only; updateTicketCount moves the text according to the number of
			// digits.
			ticketCount_Font = new Font(710, ticketCountBG.getY() + 33);
			ticketCount_Font.setColor(0.0f, 0.0f, 0.0f);
			ticketCount_Font.setScale(1.0f);
			addActor(ticketCount_Font);

			TurntableResult = 0;
			// 初始化计时状态
			isStarCountTime = false;
			isTurning = false;
			
			animation_ticket = new SimpleImage(Assets.main(),
					"t5");
			// Starts at alpha 0, so the image stays invisible until getTicketAnimation fades it
			// in.
			animation_ticket.setTouchable(null);
			addActor(animation_ticket);
			animation_ticket.setColor(
					animation_ticket.getColor().r,
					animation_ticket.getColor().g,
					animation_ticket.getColor().b,
					0);
			
			animation_coin = new SimpleImage[15];
			animation_gem = new SimpleImage[10];
			
			// Builds 15 coins; the first 10 passes also build one gem each, filling the 10-slot
			// gem array.
			for(int i = 0; i < 15; i++) {
				animation_coin[i] = new SimpleImage(
						Assets.constant(), "c");
				animation_coin[i].setTouchable(null);
				addActor(animation_coin[i]);
				animation_coin[i].setColor(
						animation_coin[i].getColor().r, 
						animation_coin[i].getColor().g, 
						animation_coin[i].getColor().b, 
						0);
				
				if(i < 10) {
					animation_gem[i] = new SimpleImage(
							Assets.uncompress(), "d");
					animation_gem[i].setTouchable(null);
					addActor(animation_gem[i]);
					animation_gem[i].setColor(
							animation_gem[i].getColor().r, 
							animation_gem[i].getColor().g, 
							animation_gem[i].getColor().b, 
							0);
				}
			}
		}

		/**
		 * Clears isPreTicket on every visit, so the no-repeat ticket rule never carries over from
		 * an earlier visit.
		 */
		public void init() {
			Audios.playMusic(1);
			updateTicketCount();
			checkIsToGrayAnimaiton();
			isPreTicket = false;
			
			soundTime = 0;
		}

		public boolean handle(Event event) {
			if (event instanceof ClickEvent
					&& event.getTarget() instanceof Buttons) {
				Buttons target = (Buttons) event.getTarget();
				if (target.id == BuyTicket.id) {
					// A ticket costs 200 coins; with fewer, the shop opens inside the turntable
					// with resetShop(212).
					if (DiningAreaScreen.user.Coins < 200) {
						MainMenuScreen.this.Turntable.addActor(Restaurant.game.getDiningAreaScreen().Shop);
						Restaurant.game.getDiningAreaScreen().Shop.show();
						Restaurant.game.getDiningAreaScreen().Shop.resetShop(212);
					} else {
						DiningAreaScreen.user.Coins -= 200;
						DiningAreaScreen.user.TicketCount += 1;

						updateTicketCount();
						checkIsToGrayAnimaiton();
						
						//flurry统计玩家购买券的次数
						Doodle.activity.flurryEvent_onBuyTurntable();
						
					}
				} else if (target.id == Back.id) {
					back();
				}
				// Only Buttons clicks are consumed; any other event returns false.
				event.stop();
				return true;
			}
			return false;
		}

		/**
		 * 转盘返回来时，重置按钮
		 */
		public void back() {
			// 金币、钻石栏放回原处
			Restaurant.game.getDiningAreaScreen().constantGroup.addActor(Restaurant.game.getDiningAreaScreen().coinGroup);
			// Moves the coin and diamond bars back into constantGroup at their home positions,
			// (10, 435) and (220, 435).
			Restaurant.game.getDiningAreaScreen().coinGroup.setPosition(10, 435);
			Restaurant.game.getDiningAreaScreen().constantGroup.addActor(Restaurant.game.getDiningAreaScreen().diamondGroup);
			Restaurant.game.getDiningAreaScreen().diamondGroup.setPosition(220, 435);

			// Clears rotation and actions before restarting the 8 s spin, so repeated visits do
			// not stack rotation actions.
			btn_Turntable.setRotation(0);
			btn_Turntable.clearActions();
			btn_Turntable.addAction(forever(sequence(
					sequence((rotateTo(-360.0f, 8.0f)), rotateTo(0.0f)))));
			
			Back.init();
			remove();
			// Menu music resumes only for preState 0; preState 1 goes to the loading screen
			// instead.
			if(preState == 0) {
				Audios.playMusic(0);
			} else if(preState == 1) {
				Restaurant.game.setScreen(Restaurant.game.getLoadingScreen());
			}

			if (Restaurant.showAD) {
				Doodle.closeFeatureView();
			}
		}

		/**
		 * 更新券
		 */
		public void updateTicketCount() {
			// Counts below 10 are right-aligned to x 740 using the text width; 10 to 99 start at x
			// 710 and 100 or more at x 705.
			ticketCount_Font.setString(StringUtils.toString(DiningAreaScreen.user.TicketCount));
			if (DiningAreaScreen.user.TicketCount < 10) {
				ticketCount_Font.setFontPosition(740
						- ticketCount_Font.getFontWidth(), 
						ticketCountBG.getY() + 33);
			} else if (DiningAreaScreen.user.TicketCount >= 100) {
				ticketCount_Font.setFontPosition(705, ticketCountBG.getY() + 33);
			} else {
				ticketCount_Font.setFontPosition(710, ticketCountBG.getY() + 33);
			}

		}

		/**
		 * 检查是否需要置灰/执行动画
		 */
		public void checkIsToGrayAnimaiton() {
			// With no tickets, the mask moves above Pointer and fades to opaque over the wheel,
			// while the actors added after Pointer, such as BuyTicket and Back, stay drawn above
			// it.
			if (DiningAreaScreen.user.TicketCount == 0) {
				Mask.remove();
				// The mask is removed first, so this call re-inserts it at a new draw position
				// rather than adding a second copy.
				addActorAfter(Pointer, Mask);
				Mask.addAction(alpha(1.0f, 0.6f, Interpolation.sineOut));
			} else {
				Mask.remove();
				// With tickets left, the mask sits just beneath the pizza and fades back to 0.3.
				addActorBefore(Pizza, Mask);
				Mask.addAction(alpha(0.3f, 0.6f, Interpolation.sineOut));
			}
		}

		/**
		 * 开始转动
		 * @param isLeft
		 */
		public void startTurn(boolean isLeft) {
			// Guards against a second spin while a spin is running.
			if(isTurning) return;

			// Because the last threshold is 100, any roll from 0 to 99 picks an index; a roll of
			// 97 fails 95 and passes 99, giving index 6, which pays 5 diamonds.
			int turning = Foods.random.nextInt(100);
			for (int i = 0; i < 8; i++) {
				if (turning < percentOfTurntable[i]) {
					TurntableResult = i;
					break;
				}
			}
			// 如果上一次是券，随机过后又是券，强制为下一个值(200金币)
			if (isPreTicket && rewardsFormTurntable[TurntableResult] == 100) {
				TurntableResult++;
			}

			// 如果这一次转出了券，则为true，下一次不会再中券
			if (rewardsFormTurntable[TurntableResult] == 100) {
				isPreTicket = true;
			} else {
				isPreTicket = false;
			}

			// Final resting angle per slot, 45 degrees apart. A left spin uses each right spin's
			// angle minus 360 (slot 1: -270 against 90), so both directions stop at the same
			// orientation.
			float angle = 0;
			Pizza.clearActions();
			if (isLeft) {
				switch (TurntableResult) {
				case 0:
					angle = -360;
					break;
				case 1:
					angle = -270;
					break;
				case 2:
					angle = -180;
					break;
				case 3:
					angle = -90;
					break;
				case 4:
					angle = -315;
					break;
				case 5:
					angle = -225;
					break;
				case 6:
					angle = -135;
					break;
				case 7:
					angle = -45;
					break;
				}
				// The last segment takes 0.4 s per full turn; for slot 4, -315 gives 0.35 s. The
				// instant rotateTo(0) steps between full turns snap from -360 back to 0, which
				// looks the same.
				float senconds = 0.4f * angle / -360;
				Pizza.addAction(sequence(
						rotateTo(Pizza.getRotation() - 360, 0.4f), rotateTo(0), 
						rotateTo(-360, 0.4f), rotateTo(0), 
						rotateTo(-360, 0.4f), 
						rotateTo(angle, senconds,Interpolation.circleOut)));
				// Three 0.4 s full turns plus the last segment: 0.35 + 1.2 = 1.55 s for slot 4.
				totalTime = senconds + 1.2f;
			} else {
				switch (TurntableResult) {
				case 0:
					angle = 360;
					break;
				case 1:
					angle = 90;
					break;
				case 2:
					angle = 180;
					break;
				case 3:
					angle = 270;
					break;
				case 4:
					angle = 45;
					break;
				case 5:
					angle = 135;
					break;
				case 6:
					angle = 225;
					break;
				case 7:
					angle = 315;
					break;
				}
				// Slot 1 turns right to 90 degrees: 0.4 * 90 / 360 = 0.1 s, so totalTime is 1.3 s.
				float senconds = 0.4f * angle / 360;
				Pizza.addAction(sequence(
						rotateTo(Pizza.getRotation() + 360, 0.4f), rotateTo(0), 
						rotateTo(360, 0.4f), rotateTo(0), 
						rotateTo(360, 0.4f), 
						rotateTo(angle, senconds, Interpolation.circleOut)));
				totalTime = senconds + 1.2f;
			}

			// 扣除一张券
			DiningAreaScreen.user.TicketCount--;
			
			updateTicketCount();
			
			// These four resets start the timer that draw advances every frame.
			turningTime = 0;
			isStarCountTime = true;
			isTurning = true;
			soundTime = 0;
			
			// The first tick is played here only on Android; draw plays the rest.
			if(Gdx.app.getType() == Application.ApplicationType.Android) {
				Doodle.activity.playSound(Audios.getSound(42));
			}
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			// The spin is timed from draw using the frame delta, so it only advances while this
			// group is drawn.
			super.draw(batch, parentAlpha);
			if (isStarCountTime) {
				turningTime += Gdx.graphics.getDeltaTime();
				
				// 每间隔0.1f播放一次转盘音效
				soundTime += Gdx.graphics.getDeltaTime();
				// Ticks after each 0.1 s gap until 0.5 s before the end, so the slowdown stays
				// silent; with totalTime 1.55, ticks stop at 1.05 s.
				if (soundTime > 0.1f && turningTime < totalTime-0.5f) {
					Doodle.activity.playSound(Audios.getSound(42));
					soundTime = 0;
				}
				
				// Once the time runs out, the flags clear first, which lets the next swipe
				// through, and then the reward is paid.
				if (turningTime >= totalTime) {
					isStarCountTime = false;
					isTurning = false;
					
					// 根据奖励添加
					if (rewardsFormTurntable[TurntableResult] >= 50) {
						// A ticket reward adds one ticket and flies the ticket image to ticket2's
						// position.
						if (rewardsFormTurntable[TurntableResult] == 100) {
							DiningAreaScreen.user.TicketCount++;
							updateTicketCount();
							getTicketAnimation(ticket2.getX(), 
									ticket2.getY());
						} else {
							DiningAreaScreen.user.Coins += rewardsFormTurntable[TurntableResult];
							// The coin image count follows the reward: 50 / 10 = 5, 200 / 20 = 10
							// and 300 / 20 = 15, which uses the whole pool.
							if(rewardsFormTurntable[TurntableResult] == 50) {
								getCoinAnimation(350, 
										430, 
										rewardsFormTurntable[TurntableResult] / 10);
							} else {
								getCoinAnimation(350, 
										430, 
										rewardsFormTurntable[TurntableResult] / 20);
							}
						
						}
					} else {
						// The gem image count equals the diamond reward, at most 10, which matches
						// the pool size.
						DiningAreaScreen.user.Diamonds += rewardsFormTurntable[TurntableResult];
						getGemAnimation(575, 
								425, 
								rewardsFormTurntable[TurntableResult]);
					}
					
					// Refreshes the mask, since the spin may have used up the last ticket or won a
					// new one.
					checkIsToGrayAnimaiton();
				}
			}
		}
		
		/**
		 * 转盘中出现券动画
		 */
		public void getTicketAnimation(float x, float y) {
			// The ticket starts near the pointer at (595, 205), appears within 0.02 s, flies to
			// the target in 0.3 s and then vanishes.
			animation_ticket.setPosition(595, 205);
			
			animation_ticket.addAction(sequence(
					alpha(1, 0.02f, Interpolation.sineOut),
					moveTo(x, y, 0.3f, Interpolation.sineIn),
					alpha(0)
					));
		}
		
		/**
		 * 转盘中出现金币动画
		 */
		public void getCoinAnimation(float x, float y, int number) {
			// Each coin starts at a random point with x 594 to 613 and y 206 to 215, fades in
			// after 0.04 * i s so the coins follow one another, flies to the target and then
			// vanishes.
			for(int i = 0; i < number; i++) {
				animation_coin[i].setPosition(613 - Foods.random.nextInt(20),
						215 - Foods.random.nextInt(10));
				animation_coin[i].addAction(sequence(
						parallel(scaleTo(1, 1, 0.04f*i), alpha(1, 0.04f*i)), 
						moveTo(x, y, 0.3f, Interpolation.sineIn),
						alpha(0)));
			}
		}
		
		/**
		 * 转盘中出现钻石动画
		 */
		public void getGemAnimation(float x, float y, int number) {
			// Works like getCoinAnimation, with the start x shifted to 580 to 599.
			for(int i = 0; i < number; i++) {
				animation_gem[i].setPosition(599 - Foods.random.nextInt(20),
						215 - Foods.random.nextInt(10));
				animation_gem[i].addAction(sequence(
						alpha(1, 0.04f*i, Interpolation.sineOut),
						moveTo(x, y, 0.3f, Interpolation.sineIn),
						alpha(0)));
			}
		}
	}

	// 退出界面
	public class ExitGroup extends Group {
		/**
		 * The exit prompt is a full-screen mask with a title and yes, no and more-game buttons,
		 * and its layout depends on whether a full-screen ad is ready.
		 */
		private SimpleImage Mask;
		private SimpleImage Title;

		private Buttons btn_Yes;
		private Buttons btn_No;
		private Buttons btn_MoreGame;

		public ExitGroup() {
			// Children are drawn without the group's own transform, so this group is not meant to
			// be rotated or scaled.
			setTransform(false);
			Mask = new SimpleImage(Assets.constant(), "m");
			Mask.setBounds(0, 0, 800.0f, 480.0f);
			addActor(Mask);

			Title = new SimpleImage(Assets.main(),
					"exit1");
			Title.setPosition(400 - Title.getWidth() / 2, 396);
			addActor(Title);

			btn_Yes = new Buttons(Assets.main(),
					"exit4", EXIT_YES);
			btn_Yes.setPosition(147, 10);
			addActor(btn_Yes);
			btn_No = new Buttons(Assets.main(),
					"exit3", EXIT_NO);
			btn_No.setPosition(523, 10);
			addActor(btn_No);
			btn_MoreGame = new Buttons(Assets.main(),
					"exit2", MOREGAME);
			btn_MoreGame.setPosition(335, 10);
			addActor(btn_MoreGame);
		}

		/**
		 * Run each time the prompt is added to the stage, so the layout follows whether an ad is
		 * ready at that moment.
		 */
		public void init() {
			// 查看否有完全退出广告
			if (Restaurant.showAD) {
				// With an ad ready, the title moves to y 396 and the buttons to the bottom at y
				// 10; otherwise the title sits at y 276 and the buttons at y 150.
				if (Platform.isFullScreenSmallIsReady()) {
					Title.setPosition(400 - Title.getWidth() / 2, 396);
					btn_Yes.setPosition(147, 10);
					btn_No.setPosition(523, 10);
					btn_MoreGame.setPosition(335, 10);
				} else {
					Title.setPosition(400 - Title.getWidth() / 2, 276);
					btn_Yes.setPosition(147, 150);
					btn_No.setPosition(523, 150);
					btn_MoreGame.setPosition(335, 150);
				}
			} else {
				Title.setPosition(400 - Title.getWidth() / 2, 276);
				btn_Yes.setPosition(147, 150);
				btn_No.setPosition(523, 150);
				btn_MoreGame.setPosition(335, 150);
				
			}
			btn_Yes.init();
			btn_No.init();
			btn_MoreGame.init();
		}
	}

	/**
	 * 限时促销界面
	 *
	 */
	public class LimitGroup extends DialogGroup {
		/**
		 * LimitGroup is the limited-offer dialog: it shows the offer, a buy button and a countdown
		 * to 48 hours after the first game, redrawn every frame from getPastSeconds.
		 */
		private SimpleImage mask;
		private RectBG rectBG;
		private Buttons back;
		private SimpleImage light;
		private SimpleImage title;
		private SimpleImage discountImage;
		private SimpleImage waiter;
		private SimpleImage increaseXP;
		private RectBG textBG;
		private SimpleImage timeleftImage;
		private Buttons btn_buy;
		private SimpleImage oldPiceImage;
		private SimpleImage Eyes;
		
		private Font[] font_text;

		private SimpleImage[] Time;
		private SimpleImage[] colon;
		
		private long pastSeconds;
		private long pastMinutes;
		private long pastHours;
		
		public LimitGroup() {
			// Puts the group's origin at the centre of the 800x480 screen.
			setOrigin(400, 240);
			
			back = new Buttons(Assets.constant(), "sx", LIMIT_BACK);
			back.setPosition(646, 333);
			addActor(back);
			
			light = new SimpleImage(Assets.uncompress(), 
					"dl1");
			light.setPosition(80, 60);
			light.setOrigin(light.getWidth()/2, light.getHeight()/2);
			// The light makes a full turn every 10 s and snaps back in 0.01 s.
			light.addAction(forever(sequence(rotateTo(-360, 10), rotateTo(0, 0.01f))));
			addActor(light);
			
			title = new SimpleImage(Assets.main(), 
					"limit2");
			title.setPosition(400 - title.getWidth()/2, 390);
			addActor(title);
			
			discountImage = new SimpleImage(Assets.main(), 
					"limit6");
			discountImage.setPosition(321, 200);
			addActor(discountImage);
			
			waiter = new SimpleImage(Assets.shopchoosewaiter(), "limit1");
			waiter.setPosition(176, 92);
			addActor(waiter);
			
			increaseXP = new SimpleImage(Assets.shopchoosewaiter(), 
					"limit5");
			increaseXP.setPosition(126, 314);
			addActor(increaseXP);
			
			textBG = new RectBG(
					Assets.constant().findRegion("d10"),
					Assets.constant().findRegion("d11"),
					Assets.constant().findRegion("d9"),
					290,
					128,
					12);
			textBG.setPosition(362, 224);
			addActor(textBG);
			
			timeleftImage = new SimpleImage(Assets.main(), 
					"limit3");
			timeleftImage.setPosition(431, 141);
			addActor(timeleftImage);
			
			btn_buy = new Buttons(Assets.main(), "limit8", LIMIT_BUY);
			btn_buy.setPosition(498, 172);
			addActor(btn_buy);
			
			oldPiceImage = new SimpleImage(Assets.main(), 
					"limit7");
			oldPiceImage.setPosition(397, 173);
			addActor(oldPiceImage);
			

			Eyes = new SimpleImage(Assets.shopchoosewaiter(), "limit9");
			Eyes.setPosition(232, 242);
			// The random pause is chosen once, at construction: 1.0 to 1.8 s in steps of 0.2.
			Eyes.addAction(forever(sequence(alpha(0.0f, 0.05f), 
					delay(1.0f + Foods.random.nextInt(5)*0.2f), alpha(1.0f, 0.05f))));
			addActor(Eyes);

			//标题以及说明
			font_text = new Font[4];
			font_text[0] = new Font("A wonderful gift has arrived!", 378, 337);
			font_text[0].setScale(0.6f);
			font_text[0].setColor(103, 102, 139);
			addActor(font_text[0]);
			font_text[1] = new Font("Snow Queen waiter!", 394, 313);
			font_text[1].setScale(0.8f);
			font_text[1].setColor(0, 164, 205);
			addActor(font_text[1]);
			font_text[2] = new Font("Level up faster", 428, 285);
			font_text[2].setScale(0.7f);
			font_text[2].setColor(116, 113, 247);
			addActor(font_text[2]);
			font_text[3] = new Font("Earn 30% bonus XP!", 410, 258);
			font_text[3].setScale(0.7f);
			font_text[3].setColor(116, 113, 247);
			addActor(font_text[3]);

			// Six digit images in pairs for hours, minutes and seconds; even indexes sit at x 391,
			// 481 and 571, and each odd one sits 32 px to the right of its partner.
			Time = new SimpleImage[6];
			for (int i = 0; i < 6; i++) {
				Time[i] = new SimpleImage(Assets.constant(), "o9");
				Time[i].setScale(0.8f);
				if (i % 2 == 0) {
					Time[i].setPosition(391 + 90 * (i / 2), 88);
				} else {
					Time[i].setPosition(Time[i - 1].getX() + 32, 88);
				}
				addActor(Time[i]);
			}
			
			// Two colons at x 467 and 552, in the gaps between the digit pairs.
			colon = new SimpleImage[2];
			for (int i = 0; i < 2; i++) {
				colon[i] = new SimpleImage(Assets.floor(),
							   			   "limit4");
				colon[i].setPosition(467 + i * 85, 101);
				addActor(colon[i]);
			}
		}
		
		@Override
		public void open() {
			// The mask and rectangle come from the dining area screen on every open and are
			// inserted at indexes 0 and 1, so they draw behind the dialog's own content.
			addActorAt(0, mask = Restaurant.game.getDiningAreaScreen().getMask(0.6f));
			rectBG = Restaurant.game.getDiningAreaScreen().getRect(565, 320);
			rectBG.setPosition(118, 60);
			addActorAt(1, rectBG);
			
			// The backdrop must be inserted before the parent's open runs.
			super.open();
		}
		
		@Override
		public void act(float delta) {
			super.act(delta);
			// Once the group's alpha reaches 0, it takes itself, its mask and its rectangle off
			// the stage; mask and rectBG are set only in open.
			if(this.getColor().a == 0) {
				mask.remove();
				rectBG.remove();
				this.remove();
			}
			// Runs every frame, so the countdown and the expiry check stay current while the
			// dialog is open.
			updateTime();
		}
		
		public void updateTime() {
			this.pastSeconds = MainMenuScreen.this.getPastSeconds();
			// At 172800 s (48 hours) the offer expires: the menu button is removed, the dialog
			// closes, and the digits are not updated.
			if(this.pastSeconds >= 172800) {
				btn_Limit.remove();
				close();
				return;
			}
			// The digits show time remaining: seconds as 59 - s%60, minutes as 59 - m%60, hours as
			// 47 - h. For 3725 s elapsed, m = 62 and h = 1, which gives 46:57:54.
			this.pastMinutes = pastSeconds/60;
			this.pastHours = pastMinutes/60;
			// Each digit image is named "o" followed by the digit plus 5, so digit 4 uses region
			// "o9"; for each pair, %10 gives the ones digit and /10 the tens digit.
			Time[5].setRegion(Assets.constant().findRegion("o" + 
					StringUtils.toString(5 + (59 - (int)(this.pastSeconds%60))%10)));
			Time[4].setRegion(Assets.constant().findRegion("o" + 
					StringUtils.toString(5 + (59 - (int)(this.pastSeconds%60))/10)));
			Time[3].setRegion(Assets.constant().findRegion("o" + 
					StringUtils.toString(5 + (59 - (int)(this.pastMinutes%60))%10)));
			Time[2].setRegion(Assets.constant().findRegion("o" + 
					StringUtils.toString(5 + (59 - (int)(this.pastMinutes%60))/10)));
			Time[1].setRegion(Assets.constant().findRegion("o" + 
					StringUtils.toString(5 + (47 - (int)this.pastHours)%10)));
			Time[0].setRegion(Assets.constant().findRegion("o" + 
					StringUtils.toString(5 + (47 - (int)this.pastHours)/10)));
		}
	}
}
