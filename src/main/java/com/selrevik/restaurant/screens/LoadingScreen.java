/*
 * Shows a loading screen with a background, a segmented progress bar and a rotating tip line, and
 * drives the game's start-up sequence from its render loop. While not paused and in its first two
 * passes, the bar follows Assets.manager progress. Once Assets.update() reports done, and either
 * five seconds have passed or the bar is full, preScreen advances: the first pass opens the main
 * menu, and the second loads floor flashes and opens the dining area. show resets the bar and
 * timer and, on the second pass, calls secondLoading. When isPause is set, or after both passes,
 * the bar instead fills by one percent per frame and then switches to another screen.
 */
package com.selrevik.restaurant.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.RestaurantActivity;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.utils.LogUtils;

/**
 * Acts as its own input processor while shown: show installs it and hide clears it, and the
 * inherited InputAdapter handlers report every event as unhandled.
 */
public class LoadingScreen extends InputAdapter implements Screen {

    private float passTime;

    /**
     * Tips shown one at a time under the bar; render and show pick an index with
     * Foods.random.nextInt(hint.length), so every entry can be chosen.
     */
    private String hint[] = {
            "The waiter is washing cookware now! Please wait patiently!",
            "The waiter is wiping table now!",
            "Excecising your finger and making your knuckle more flexible!",
            "Make everyday a ham-smile day!",
            "Increase customers by upgrading waiter!",
            "Upgrade waiter to the top level, the restaurant will run automatically!",
            "You will loss some XPs when customers order dishes you didn't prepare.",
            "New dishes will increase your income and popularity. Try to unlock them all!",
            "To be a famous cooking tycoon, you need to run more different restaurant.",
            "Customers like French restaurant, Italian restaurant etc...",
            "You need to upgrade the waiter system to avoid losing customers!",
            "Customer will pay you biggest tips, once you cook a \"PERFECT\"! ",
            "Stock up all the dishes unlocked, otherwise you may loss some customers.",
            "Touch the screen and move downwards to check all the 7 floors in this building.",
            "Unlock recipes and cook them perfectly to gain more XPs to acquire the titles.",
            "Training school can help you speed up the XPs.",
            "From small beginnings comes great things.",
            "If a thing is worth doing it is worth worth doing well.",
            "To an optimist every change is a change for the better.",
            "Every profession produces its own best!",
            "Playing Lucky Spin, you will have a chance to get gems.",
    };
    /**
     * Owns the textures behind the regions below; dispose releases it, so the regions must not be
     * drawn after that.
     */
    private TextureAtlas atlas;

    private TextureRegion bg;
    private TextureRegion light;
    private TextureRegion progressCap;
    private TextureRegion progressFill;
    private TextureRegion progressBase;
    /**
     * Percent from 0 to 100. In the asset-driven branch it is Assets.manager progress times 100;
     * otherwise render adds 1 per frame until it reaches 100.
     */
    private float progress;

    /**
     * Seconds since the last show, summed from frame deltas; it gates the five-second minimum and
     * the ten-second hint change.
     */
    public float loadingTime;
    /**
     * Set while the bar is drawn with progress exactly 100; show clears it.
     */
    private boolean isFinishLoading;
    // to keep track which is the previous screen that triggers loading
    private int preScreen;
    /**
     * When true, render skips asset loading, fills the bar by itself and then returns to
     * Restaurant.game.preScreen instead of the dining area, clearing this flag.
     */
    public boolean isPause;
    private BitmapFont loadFont;
    private int hintIndex;

    public LoadingScreen() {

        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            // On Android at low quality the atlas uses RGBA4444, 16 bits per pixel, trading colour
            // depth for texture memory.
            if (Doodle.activity.getQuality() == RestaurantActivity.Quality.LOW_QUALITY)
                atlas = new TextureAtlas(Gdx.files.internal("atlas/Loading.atlas"), Pixmap.Format.RGBA4444);
            else
                atlas = new TextureAtlas(Gdx.files.internal("atlas/Loading.atlas"));
        } else {
            atlas = new TextureAtlas(Gdx.files.internal("atlas/Loading.atlas"));
        }
        loadFont = new BitmapFont(Gdx.files.internal("font/load.fnt"));
		// Colour components are divided by 256, so 255 gives about 0.996 rather than 1.
		loadFont.setColor(255f / 256f, 248f / 256f, 198f / 256f, 1f);
        bg = atlas.findRegion("bg");
        light = atlas.findRegion("l");
        progressCap = atlas.findRegion("c");
        progressFill = atlas.findRegion("b");
        progressBase = atlas.findRegion("a");

        progress = 0;
        loadingTime = 0;
        isFinishLoading = false;
        preScreen = 0;
        isPause = false;
        hintIndex = 0;

    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void render(float delta) {
        passTime += delta;
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        loadingTime += Gdx.graphics.getDeltaTime();
        Restaurant.game.spriteBatch.setProjectionMatrix(Restaurant.game.camera.combined);
        Restaurant.game.spriteBatch.begin();
        {
            Restaurant.game.spriteBatch.draw(bg, 0, 0, 800, 480);
            Restaurant.game.spriteBatch.draw(progressBase, 232, 63.5f);
            Restaurant.game.spriteBatch.draw(progressCap, 232 + 13, 63.5f);
            // Segments are 27 px wide, starting at x 245, and the loop runs while i <
            // progress*12/100, drawing a cap at each segment's right end. Example: progress 50
            // gives 6, so i runs from 1 to 5 and five fills are drawn. At progress 100 the limit
            // is 12, and each pass also draws one segment further, so the bar reaches its end and
            // isFinishLoading is set.
            for (int i = 1; i < progress * 12 / 100f; i++) {
                Restaurant.game.spriteBatch.draw(progressFill, 232 + 13 + 27 * (i - 1), 63.5f);
                Restaurant.game.spriteBatch.draw(progressCap, 232 + 13 + 27 * i, 63.5f);
                if (progress == 100) {
                    Restaurant.game.spriteBatch.draw(progressFill, 232 + 13 + 27 * i, 63.5f);
                    Restaurant.game.spriteBatch.draw(progressCap, 232 + 13 + 27 * (i + 1), 63.5f);
                    isFinishLoading = true;
                }
            }
            Restaurant.game.spriteBatch.draw(light, 238, 77);
            // pick a new hint every 10 seconds
            if (loadingTime < ((int) loadingTime / 10 + 1) * 10 && loadingTime + delta >= ((int) loadingTime / 10 + 1) * 10) {
                hintIndex = Foods.random.nextInt(hint.length);
            }
            // Hints wider than 340 px wrap inside a 340 px box starting at x 250; shorter ones are
            // centred on x 400, the middle of the 800-wide background.
            if(loadFont.getBounds(hint[hintIndex]).width>340){
                loadFont.drawWrapped(Restaurant.game.spriteBatch, hint[hintIndex], 250, 60, 340);
            }else{
                loadFont.draw(Restaurant.game.spriteBatch, hint[hintIndex], 400 - loadFont.getBounds(hint[hintIndex]).width / 2, 50);
            }
        }
        Restaurant.game.spriteBatch.end();

        // Asset-driven branch, taken only in the first two passes and only when not paused.
        if (!isPause && (preScreen == 0 || preScreen == 1)) {
            // progress is raised here only while it is below 100, so once the bar is full it stays
            // full for drawing and for isFinishLoading.
            if (progress < 100) {
                progress = Assets.manager.getProgress() * 100;
            }
            // Assets.update() runs every frame and drives the loading. The step needs it to report
            // done plus either five seconds on screen or a full bar.
            if (Assets.update() && (loadingTime >= 5 || isFinishLoading)) {
                preScreen++;
                switch (preScreen) {
                    case 1: {
                        // first loading completed, load second part.
                        Restaurant.game.setScreen(Restaurant.game.getMainMenuScreen());
                        LogUtils.log(this,"loadingTime: "+loadingTime);
                        if(Restaurant.showAD) {
                            int remindGCount = DiningAreaScreen.user.CreatGameCount;
                        }
                    }
                    break;
                    // Second pass, reached after show has called secondLoading. Flashes load for
                    // floors 0 to AvailableFloor-1, and the cooking screen is fetched before
                    // initKitchenware is called on it.
                    case 2: {
                        // load flashes for each available floor
                        for (int i = 0; i < DiningAreaScreen.user.AvailableFloor; i++) {
                            Restaurant.game.getDiningAreaScreen().loadFlashes(i);
                        }
                        Restaurant.game.getCookingAreaScreen();
                        // set screen to dining area
                        Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());
                        LogUtils.log(this,"loadingTime: "+loadingTime);
                        Restaurant.game.getCookingAreaScreen().initKitchenware();
                        DiningAreaScreen.user.day.getTotalCustomers();
                        // Day state 1 or 3 reopens the day; any other state reinitialises it.
                        if (DiningAreaScreen.user.day.state == 1 || DiningAreaScreen.user.day.state == 3) {
                            DiningAreaScreen.user.day.openDay();
                        } else {
                            DiningAreaScreen.user.day.init();
                        }
                        Restaurant.game.getDiningAreaScreen().getOpenDay();
                        Restaurant.game.getDiningAreaScreen().exp.updateEXP();

                        DiningAreaScreen.isShowClickMoneyHint=false;
                        LogUtils.log(this,"second loading end");
                    }
                    break;

                }

            }
        } else {


            if (preScreen > 2) {
                return;
            }
            // With no assets to follow, the bar fills by one percent per frame, so about 100
            // frames pass before the drawing code can set isFinishLoading.
            if (progress < 100) {
                progress++;
            }

            if (isFinishLoading) {
                if (!isPause) {
                    Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());
                    DiningAreaScreen.user.day.getTotalCustomers();

                    // If the day's served customers have reached its total, the day is opened and
                    // its state set to 1; otherwise it is reinitialised.
                    if (DiningAreaScreen.user.day.getTotalDoneCustomersCount() >= DiningAreaScreen.user.day.totalCustomers) {
                        DiningAreaScreen.user.day.openDay();
                        DiningAreaScreen.user.day.state = 1;
                    } else {
                        DiningAreaScreen.user.day.init();
                    }
                    Restaurant.game.getDiningAreaScreen().getOpenDay();
                    Restaurant.game.getDiningAreaScreen().loadFlashes(DiningAreaScreen.user.AvailableFloor);

                } else {

                    // Paused case: returns to the screen held in Restaurant.game.preScreen. If
                    // that is the dining area and it has a pause stage, DiningAreaScreen.isPaused
                    // is set so the game comes back still paused.
                    Restaurant.game.setScreen(Restaurant.game.preScreen);
                    if(Restaurant.game.preScreen.equals(Restaurant.game.getDiningAreaScreen())
                            && Restaurant.game.getDiningAreaScreen().isContainPauseStage()){
                        DiningAreaScreen.isPaused = true;
                    }
                    isPause = false;
                }


            }
        }

    }

    /**
     * Called by show on the second pass, so that Assets.loadFlash() runs before render's second
     * asset pass waits on Assets.update().
     */
    public void secondLoading() {
        Assets.loadFlash();
    }


    /** Called when this screen becomes the current screen. */
    @Override
    public void show() {
        // Each show restarts the bar, the timer and the finish flag, so every pass draws the bar
        // from empty and waits its own five seconds.
        progress = 0;
        loadingTime = 0;
        isFinishLoading = false;
        hintIndex = Foods.random.nextInt(hint.length);
        if(Restaurant.showAD){
            Doodle.closeFeatureView();
        }

        // preScreen is 1 only after the first pass has opened the main menu, so this starts the
        // second load.
        if (preScreen == 1 && !isPause) {
            secondLoading();
        }
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void dispose() {
        // Releases the atlas and font; the regions taken from the atlas are unusable afterwards.
        atlas.dispose();
        loadFont.dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

}
