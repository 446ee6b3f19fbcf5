/*
 * Runs a two-stage profile screen: first the player picks a boy or girl character and types a name
 * on an on-screen keyboard, then a profile view shows the name, level, title, an XP bar and eight
 * title badges. One Stage holds every actor, and its listener sends clicks and key events through
 * handle to handleClick or handleInput. The field state records whether the character picker
 * (LEFT) or the name keyboard (RIGHT) is open, and handleBack undoes whichever step is current.
 * Confirming a name writes it and the chosen gender into DiningAreaScreen.user and switches to the
 * loading screen, while showUserInfo swaps the creation actors for the profile actors.
 */
package com.selrevik.restaurant.screens;

import static com.badlogic.gdx.math.Interpolation.sineOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.selrevik.restaurant.screens.DiningAreaScreen.user;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.Keyboard;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

/**
 * Acts as its own stage listener, so every event the stage receives reaches handle.
 */
public class UserInfoScreen implements Screen , EventListener{

    /**
     * Button ids for return and next; they lie above the range 1 to 29 that handleClick treats as
     * keyboard keys, so the two kinds of button never collide.
     */
    public static final int RETURE = 101;

    public static final int NEXT = 100;

    /**
     * Ids for the two character-choice buttons, matched in the switch of handleClick.
     */
    public static final int LEFTCHOOSE = 102;

    public static final int RIGHTCHOOSE = 103;

    /**
     * The two values of state: LEFT while the picker is shown, RIGHT while the keyboard is raised.
     */
    public static final int LEFT = 1;

    public static final int RIGHT = 2;

    /**
     * Minimum level for each of the eight titles, kept ascending and aligned with
     * levelForDesignation; for example level 12 first matches index 3 (10) when scanned from the
     * top, giving designation 4.
     */
    public static final int[] LevelForUpgrade = new int[]{2,5,10,20,30,40,50,60};

    /**
     * Read by handleBack: 1 returns to the main menu, any other value returns to the dining area.
     */
    public static int preScreen ; //0--diningarea  :  1--mainmenu

    private int state = LEFT;

    private TextureAtlas UserInfoAtlas;
    private Stage stage;

    private Group creatUserGroup; //创建用户需要的元素

    private Group leftGroup;

    private Group rightGroup;

    private SimpleImage leftBG;

    private Group GirlGroup;

    private SimpleImage GirlImage;

    private SimpleImage GirlEyes;

    private Group BoyGroup;

    private SimpleImage BoyImage;

    private SimpleImage BoyEyes;

    private Buttons leftChoose;

    private Buttons rightChoose;

    private SimpleImage BoyIntroduce;

    private SimpleImage GirlIntroduce;

    private Buttons btn_return;

    private Buttons btn_next;

    private SimpleImage unNext;

    private SimpleImage text;

    private SimpleImage textTitle;

    private Keyboard keyboard;

    private BitmapFont font;

    /**
     * Name being typed, capped at 14 characters by handleClick and cleared after each confirm or
     * back.
     */
    private StringBuilder name;

    private Color fontColor;

    /**
     * about user info
     */
    private Group UserInfoGroup;

    /**
     * One entry per title, indexed 0 to 7; showUserInfo toggles the unearned and earned overlays
     * above each badge.
     */
    private SimpleImage[] Achievement;

    private SimpleImage[] unGetAchievement;

    private SimpleImage[] hasGetAchievement;

    private Particle[] starParticle;

    private SimpleImage Xp;

    private SimpleImage XP_bg;

    private SimpleImage XP_left;

    private SimpleImage XP_middle;

    private SimpleImage Level;

    private SimpleImage Designation;

    private Font font_name;

    private Font font_level;

    private Font font_designation;

    public UserInfoScreen (){
        UserInfoAtlas = Assets.user();
        // Uses a fixed 800 by 480 virtual stage sharing the game's sprite batch, which render
        // reuses to draw the typed name.
        stage = new Stage(800, 480 , false , Restaurant.game.spriteBatch);

        stage.addListener(this);

        creatUserGroup = new Group();

        leftGroup = new Group();

        rightGroup = new Group();

        // Added first so it draws beneath every other actor.
        leftBG = new SimpleImage(UserInfoAtlas , "BG");
        leftBG.setSize(800, 480);
        stage.addActor(leftBG);


        GirlGroup = new Group();

        GirlImage = new SimpleImage(Assets.constant() , "gi");
        GirlImage.setTouchable(null);
        GirlGroup.addActor(GirlImage);

        GirlEyes = new SimpleImage(Assets.constant(),"ge");
        GirlEyes.setTouchable(null);
        GirlEyes.setPosition(70, 258);
        // The eye overlay stays transparent for 1.6 s, fades in and straight back out over about
        // 0.1 s, and repeats; the boy's uses 1.8 s, so the two blinks drift apart.
        GirlEyes.addAction(forever(sequence(alpha(0f, 0.05f),delay(1.6f),alpha(1f, 0.05f))));
        GirlGroup.addActor(GirlEyes);

        leftGroup.addActor(GirlGroup);


        BoyGroup = new Group();

        BoyImage = new SimpleImage(Assets.constant() , "bo");
        BoyImage.setTouchable(null);

        BoyGroup.addActor(BoyImage);


        BoyEyes = new SimpleImage(Assets.constant(),"be");
        BoyEyes.setTouchable(null);
        BoyEyes.setPosition(100, 285);
        BoyEyes.addAction(forever(sequence(alpha(0f, 0.05f),delay(1.8f), alpha(1f, 0.05f))));
        BoyGroup.addActor(BoyEyes);

        leftGroup.addActor(BoyGroup);

        leftChoose = new Buttons(UserInfoAtlas , "Ch2" , LEFTCHOOSE);
        leftGroup.addActor(leftChoose);

        rightChoose = new Buttons(UserInfoAtlas , "Ch" , RIGHTCHOOSE);
        leftGroup.addActor(rightChoose);

        BoyIntroduce = new SimpleImage(UserInfoAtlas , "bi");
        BoyIntroduce.setPosition(8, 212);
        leftGroup.addActor(BoyIntroduce);

        GirlIntroduce = new SimpleImage(UserInfoAtlas , "gin");
        GirlIntroduce.setPosition(621, 216);
        leftGroup.addActor(GirlIntroduce);

        btn_return = new Buttons(UserInfoAtlas , "Re" , RETURE);

        btn_next = new Buttons(UserInfoAtlas , "Ne" , NEXT);

        unNext = new SimpleImage(UserInfoAtlas , "NG");

        text = new SimpleImage(UserInfoAtlas , "text");

        textTitle = new SimpleImage(UserInfoAtlas , "textt");

        leftGroup.addActor(text);
        // Both prompt images start transparent and only fade in once a character is chosen.
        text.addAction(alpha(0));

        leftGroup.addActor(textTitle);
        textTitle.addAction(alpha(0));

        keyboard = new Keyboard();
        // The keyboard lives in rightGroup, which sits 400 units below the screen until a
        // character is picked.
        rightGroup.addActor(keyboard);

        creatUserGroup.addActor(leftGroup);
        creatUserGroup.addActor(rightGroup);

        // unNext is added after btn_next and placed at the same spot, so it draws over the next
        // button while the name is empty.
        creatUserGroup.addActor(btn_next);
        creatUserGroup.addActor(unNext);

        stage.addActor(creatUserGroup);
        // Added straight to the stage rather than to creatUserGroup, so it stays when showUserInfo
        // removes that group.
        stage.addActor(btn_return);

        leftGroup.setPosition(0, 0);
        rightGroup.setPosition(0, -400);

        initPosition();

        font = Assets.font();

        name = new StringBuilder();

        fontColor = new Color(0,145/256f,193/256f,1);

        initAchievementInfo();
    }

    /**
     * Builds the profile actors once; badges form a 4 by 2 grid, with i % 4 as the column and i /
     * 4 as the row, so i = 5 sits in column 1 of the lower row at y = 147 - (height + 10).
     */
    public void initAchievementInfo () {

        UserInfoGroup = new Group();

        Achievement = new SimpleImage[8];

        unGetAchievement = new SimpleImage[8];

        hasGetAchievement = new SimpleImage[8];

        starParticle = new Particle[8];

        for (int i = 0 ; i < 8 ; i ++){
            Achievement[i] = new SimpleImage(Assets.floor() , "u" + StringUtils.toString(i + 1));
            Achievement[i].setPosition(307 + (Achievement[i].getWidth() + 5) * (i % 4) ,
                    147 - (Achievement[i].getHeight() * (i / 4) + 10));
            UserInfoGroup.addActor(Achievement[i]);

            unGetAchievement[i] = new SimpleImage(UserInfoAtlas , "ug");
            // The unearned overlay uses the same column but sits 27 units higher than its badge.
            unGetAchievement[i].setPosition(307 + (Achievement[i].getWidth() + 5) * (i % 4) ,
                    174 - (Achievement[i].getHeight() * (i / 4) + 10));
            UserInfoGroup.addActor(unGetAchievement[i]);

            hasGetAchievement[i] = new SimpleImage(Assets.uncompress(), "d3");
            hasGetAchievement[i].setScale(0.5f);
            hasGetAchievement[i].setPosition(307 + (Achievement[i].getWidth() + 5) * (i % 4) + 68
                    ,147 - (Achievement[i].getHeight() * (i / 4) + 10) + 30 );
            UserInfoGroup.addActor(hasGetAchievement[i]);

            // Must come after unGetAchievement[i] is positioned, because the Particle constructor
            // reads that overlay's coordinates.
            starParticle[i] = new Particle(i);
            UserInfoGroup.addActor(starParticle[i]);
        }

        Xp = new SimpleImage(UserInfoAtlas , "t3");
        Xp.setPosition(326, 305);
        UserInfoGroup.addActor(Xp);

        XP_bg = new SimpleImage(Assets.constant() , "xb");
        // The XP bar is chained: background just right of the XP label, left cap inset by 3 and 6,
        // middle piece starting at the cap's right edge.
        XP_bg.setPosition(Xp.getWidth() + Xp.getX() + 5, Xp.getY());
        UserInfoGroup.addActor(XP_bg);

        XP_left = new SimpleImage(Assets.constant(), "xbb1");
        XP_left.setPosition(XP_bg.getX() + 3, XP_bg.getY() + 6);
        UserInfoGroup.addActor(XP_left);

        XP_middle = new SimpleImage(Assets.constant() , "xbb2");
        // showUserInfo stretches this piece horizontally to show progress.
        XP_middle.setPosition(XP_left.getX() + XP_left.getWidth() , XP_left.getY());
        UserInfoGroup.addActor(XP_middle);

        Level = new SimpleImage(UserInfoAtlas , "t2");
        Level.setPosition(510 , 305);
        UserInfoGroup.addActor(Level);

        Designation = new SimpleImage(UserInfoAtlas , "t1");
        Designation.setPosition(326, 274);
        UserInfoGroup.addActor(Designation);

        // A single space is a placeholder; showUserInfo fills in the real name and level.
        font_name = new Font(" ");
        font_name.setScale(1f);
        font_name.setColor(0 , 145 , 193);
        font_name.setFontPosition(333 , 390);
        UserInfoGroup.addActor(font_name);

        font_level = new Font(" ");
        font_level.setScale(0.8f);
        font_level.setColor(115 , 64 , 33);
        font_level.setFontPosition(515 + Level.getWidth() , 325);
        UserInfoGroup.addActor(font_level);

        // This default text stays whenever the level is below 2, because showUserInfo then leaves
        // it unchanged.
        font_designation = new Font("NEW HAND");
        font_designation.setScale(0.8f);
        font_designation.setColor(115 , 64 , 33);
        font_designation.setFontPosition(331 + Designation.getWidth() , 294);
        UserInfoGroup.addActor(font_designation);

    }

    /**
     * Shows both next images; unNext draws on top until a name is typed.
     */
    public void initUserInfo () {
        unNext.setVisible(true);
        btn_next.setVisible(true);
    }

    /**
     * Puts every picker actor back in its starting place, with the prompts transparent and the
     * keyboard lowered out of view.
     */
    public void initPosition (){
        leftBG.setPosition(0, 0);
        BoyGroup.setPosition(150 , 0);
        GirlGroup.setPosition(400 , 0);
        leftChoose.setPosition(12 , 52);
        rightChoose.setPosition(645 , 62);
        btn_return.setPosition(5 , 386);
        btn_next.setPosition(719 , 386);
        unNext.setPosition(719 , 386);
        text.setPosition(373, 274);
        textTitle.setPosition(403, 274+text.getHeight()+20);
        leftGroup.setPosition(0, 0);
        text.addAction(alpha(0));
        textTitle.addAction(alpha(0));
        BoyGroup.addAction(alpha(1));
        BoyGroup.setY(0);
        GirlGroup.setY(0);
        GirlGroup.addAction(alpha(1));
        rightGroup.setPosition(0, -400);
    }


    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();
        stage.getSpriteBatch().begin();
        font.setColor(fontColor);
        font.setScale(1);
        // text.x doubles as a record of the chosen character: 373 after a boy pick or a reset, 90
        // after a girl pick, so the name is drawn to the right of the boy at x 395 or at x 112
        // otherwise.
        if(text.getX() == 373) {
            font.draw(stage.getSpriteBatch() , name ,  395 , 325);
        }else {
            font.draw(stage.getSpriteBatch() , name ,  112 , 325);
        }
        stage.getSpriteBatch().end();
    }

    @Override
    public void show() {
        // Routes input to this stage and resets the buttons and keyboard each time the screen is
        // shown.
        Gdx.input.setInputProcessor(stage);
        btn_next.init();
        btn_return.init();
        keyboard.initDone();
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // The particle effects are not stage actors' resources, so each one is disposed here
        // separately.
        if (stage != null) stage.dispose();
        for (Particle p : starParticle) {
            p.starParticle.dispose();
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public boolean handle (Event event){
        if (event instanceof ClickEvent){
            return handleClick((ClickEvent) event);
        }
        if (event instanceof InputEvent){
            return handleInput((InputEvent)event);
        }
        return false;
    }

    private boolean handleInput (InputEvent event) {
        // Only the release of the Android back key or Escape counts, so a single press triggers
        // one back step.
        if ((event.getType() == InputEvent.Type.keyUp && (event.getKeyCode() == Input.Keys.BACK || event.getKeyCode() == Input.Keys.ESCAPE))){
            handleBack();
            return true;
        }
        return false;
    }

    public boolean handleClick ( ClickEvent event){
        if (event.getTarget() instanceof Buttons) {
            Buttons back = (Buttons) event.getTarget();
            // Letter keys 1 to 26 append the single character at index id - 1 of Assets.str; for
            // example id 3 takes index 2.
            if (back.id  >= 1 && back.id <= 26 ){
                if (name.length() < 14)name.append(Assets.str.substring(back.id - 1 , back.id));
            }
            // Key 27 deletes the last character and does nothing on an empty name.
            if (back.id == 27 ){
                if (name.length() - 1 >= 0)name.deleteCharAt(name.length() - 1);
            }
            // Key 28 adds a space only after at least one character, so the name cannot start with
            // a space; a trailing one is trimmed in toDiningArea.
            if (back.id == 28 ){
                if (name.length() < 14 && name.length() != 0)name.append(' ');
            }
            // Key 29 confirms directly without resetting state.
            if (back.id == 29 ){
                toDiningArea();
            }

            // Runs after every button click, so the keyboard's undone image and unNext always
            // match whether the name is empty.
            if (name.length() > 0) {
                keyboard.undone.setVisible(false);
                unNext.setVisible(false);
            }else {
                keyboard.undone.setVisible(true);
                unNext.setVisible(true);
            }

            // Keyboard ids never equal these constants, so key presses fall through without a
            // case.
            switch ((back.id))
            {
                case RETURE:
                    handleBack();
                    break;
                case NEXT:
                    state = LEFT;
                    toDiningArea();
                    break;
                case LEFTCHOOSE:
                    getBoyName();
                    break;
                case RIGHTCHOOSE:
                    getGirlName();
                    break;
            }
            // Stopping the event keeps it from propagating further once a button has handled it.
            event.stop();
            return true;
        }
        return false;
    }

    public void handleBack(){
        // Undoes the current step: from LEFT it leaves the screen, from RIGHT it lowers the
        // keyboard and returns to the picker.
        switch (state){
            case LEFT:
                if (preScreen == 1 ){
                    Restaurant.game.setScreen(Restaurant.game.getMainMenuScreen());
                }else {
                    Restaurant.game.setScreen(Restaurant.game.getDiningAreaScreen());
                    // Only the first time hint 63 is set without hint 64 does this mark 64, call
                    // getFloor(0) on the dining area screen and make chooseFoodButton pulse
                    // between scale 1 and 1.1 every 0.6 s.
                    if (user.Hint[63] && !user.Hint[64]){
                        user.Hint[64] = true;
                        Restaurant.game.getDiningAreaScreen().getFloor(0);
                        Restaurant.game.getDiningAreaScreen().chooseFoodButton.addAction(forever(sequence(scaleTo(1.1f,1.1f,0.3f, sineOut),scaleTo(1,1,0.3f,sineOut))));
                    }
                }
                state = LEFT;
                break;
            case RIGHT:
                // Clears the name, fades the prompts out and slides the keyboard back down.
                name.delete(0,name.length());
                text.addAction(alpha(0,0.3f));
                textTitle.addAction(alpha(0,0.3f));
                rightGroup.addAction(moveTo(0, -400,0.4f, Interpolation.sine));
                // text.x shows which character was picked, so only that one slides back while the
                // other fades in.
                if(text.getX() == 373) {
                    BoyGroup.addAction(moveTo(150, 0,0.2f, Interpolation.sine));
                    GirlGroup.addAction(alpha(1,0.3f));
                    GirlIntroduce.addAction(alpha(1 ,0.3f));
                    BoyIntroduce.addAction(alpha(1 ,0.3f));
                }else {
                    GirlGroup.addAction(moveTo(400, 0,0.2f, Interpolation.sine));
                    BoyGroup.addAction(alpha(1,0.3f));
                    GirlIntroduce.addAction(alpha(1 ,0.3f));
                    BoyIntroduce.addAction(alpha(1 ,0.3f));
                }
                state = LEFT;
                // The name is now empty, so next is covered again.
                unNext.setVisible(true);
        }
    }

    public void toDiningArea (){
        // trim removes a trailing space added by key 28 before the name is stored.
        DiningAreaScreen.user.Name = name.toString().trim();
        name.delete(0, name.length());
        Restaurant.game.setScreen(Restaurant.game.getLoadingScreen());
    }

    /**
     * Stores gender 1, slides the boy to (80, 10) over 0.4 s while the keyboard rises in 0.2 s,
     * and fades out the girl and both introductions.
     */
    public void getBoyName () {
        DiningAreaScreen.user.Gender = 1;
        text.addAction(alpha(1, 0.3f));
        textTitle.addAction(alpha(1,0.3f));
        state = RIGHT;
        GirlGroup.addAction(alpha(0,0.3f));
        GirlIntroduce.addAction(alpha(0,0.3f));
        BoyIntroduce.addAction(alpha(0,0.3f));
        text.setPosition(373,274);
        textTitle.setPosition(403, 274+text.getHeight()+20);
        BoyGroup.addAction(moveTo(80, 10,0.4f, Interpolation.sine));
        rightGroup.addAction(moveTo(0, 0,0.2f, Interpolation.sine));
    }

    /**
     * Stores gender 2; moving text to x 90 makes render draw the typed name on the left beside the
     * girl.
     */
    public void getGirlName () {
        DiningAreaScreen.user.Gender = 2;
        text.addAction(alpha(1, 0.3f));
        textTitle.addAction(alpha(1,0.3f));
        state = RIGHT;
        BoyGroup.addAction(alpha(0 ,0.3f));
        BoyIntroduce.addAction(alpha(0,0.3f));
        GirlIntroduce.addAction(alpha(0,0.3f));
        text.setPosition(90,274);
        textTitle.setPosition(110, 274+text.getHeight()+20);
        GirlGroup.addAction(moveTo(470, 50,0.4f, Interpolation.sine));
        rightGroup.addAction(moveTo(0, 0,0.2f, Interpolation.sine));
    }

    /**
     * Switches to the profile view: removes the creation group, adds the profile group and moves
     * the chosen character into it; any gender other than 2 shows the boy.
     */
    public void showUserInfo () {

        state = LEFT;

        creatUserGroup.remove();

        stage.addActor(UserInfoGroup);

        BoyGroup.remove();

        GirlGroup.remove();

        if(DiningAreaScreen.user.Gender == 2){
            UserInfoGroup.addActor(GirlGroup);

            GirlGroup.setScale(0.6f);
            GirlGroup.setPosition(25, 0);
            // Clearing leftover move and alpha actions from the picker stops them from overriding
            // the new position before the scale pop from 0.6 to 1.
            GirlGroup.clearActions();
            GirlGroup.addAction(scaleTo(1, 1, 0.8f, Interpolation.elasticOut));

            if(Gdx.app.getType() == Application.ApplicationType.Android) {
                Doodle.activity.playSound(Audios.getSound(32));
            }
        }else {
            UserInfoGroup.addActor(BoyGroup);

            BoyGroup.setScale(0.6f);
            BoyGroup.setPosition(15,0);
            BoyGroup.clearActions();
            BoyGroup.addAction(scaleTo(1, 1, 0.8f, Interpolation.elasticOut));

            if(Gdx.app.getType() == Application.ApplicationType.Android) {
                Doodle.activity.playSound(Audios.getSound(32));
            }
        }

        // Adding text to UserInfoGroup takes it out of leftGroup and places it just before
        // font_name, so it draws behind the name.
        UserInfoGroup.addActorBefore(font_name, text);
        text.setPosition(313,340);
        text.addAction(alpha(1));

        int designation = 0;

        // designation becomes the number of thresholds reached: level 1 gives 0, level 60 or more
        // gives 8.
        for (int i = 7 ; i >= 0 ; i--){
            if (user.Level >= LevelForUpgrade[i]){designation = i +1;break;}
        }

        // The first designation badges show the earned overlay, which also lets their Particle
        // effects draw.
        for (int i = 0 ; i < 8 ; i ++){
            if (i < designation) {
                unGetAchievement[i].setVisible(false);
                hasGetAchievement[i].setVisible(true);
            }else {
                unGetAchievement[i].setVisible(true);
                hasGetAchievement[i].setVisible(false);
            }
        }

        font_name.setString(user.Name);
        font_level.setString(StringUtils.toString(user.Level));
        // The level check guarantees designation is at least 1, so index designation - 1 is valid;
        // for example level 5 gives designation 2, which selects COMMIS CHEF.
        if (user.Level >= 2)font_designation.setString(levelForDesignation[designation - 1]);

        // Exp is multiplied by 50 before dividing, so half of expForUpgrade gives scale 25 and
        // full progress gives 50.
        XP_middle.setScaleX(user.Exp * 50 / user.expForUpgrade);

    }

    /**
     * Title names aligned index for index with LevelForUpgrade.
     */
    public static final String[] levelForDesignation = new String[]{"KITCHEN HAND" ,"COMMIS CHEF" ,"CHEF" ,"SENIOR CHEF" ,
            "CHEF DE PARTIE","SOUS CHEF" ,"SENIOR SOUS CHEF", "HEAD CHEF"};

    /**
     * Draws a looping star effect over one badge while that badge counts as earned.
     */
    public class Particle extends Group {

        private int index;

        private ParticleEffect starParticle;

        public Particle (int index ){
            this.index = index;
            starParticle = new ParticleEffect();
            starParticle.load(Gdx.files.internal("particle/designation.p"), Gdx.files.internal("particle/"));
            // Anchored 15 units left of the unearned overlay's centre at its bottom edge; the
            // position is fixed at construction, so moving the overlay later does not move the
            // effect.
            starParticle.setPosition(unGetAchievement[index].getX() + unGetAchievement[index].getWidth()/2 - 15
                    ,unGetAchievement[index].getY());
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            // Draws and advances the effect only while the unearned overlay is hidden and restarts
            // it on completion; otherwise it keeps it reset so it begins fresh when revealed.
            if (!unGetAchievement[index].isVisible()) {
               starParticle.draw(batch,Gdx.graphics.getDeltaTime());
                if (starParticle.isComplete()){
                    starParticle.reset();
                }
            }else {
                starParticle.reset();
            }
        }
    }
}
