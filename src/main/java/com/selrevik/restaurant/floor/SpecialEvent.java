/*
 * Runs the dining screen's special-event dialog. It first shows an intro panel for either a
 * food-critic visit or a kitchen event that switches between a rat goal and a dish-washing goal on
 * each call. It then shows a result sheet that grants coins, XP and sometimes a diamond. The
 * static eventState drives it all: showGourmet or showCleaner set an intro state, GourmetBG draws
 * that state's text and sends its OK click to the dining screen, and showResult switches to the
 * matching result state before ResultGroup.show works out the rewards. ResultGroup.draw then steps
 * the reveal frame by frame, and the claim click pays the rewards into DiningAreaScreen.user.
 */
package com.selrevik.restaurant.floor;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.MiniGame.BeatRats;
import com.selrevik.restaurant.MiniGame.WashDishes;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.order.OrderList;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.ResultEffect;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.AlgerFont;
import com.selrevik.restaurant.utils.DirtyDeadlineFont;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class SpecialEvent extends Group {
    /**
     * Values held in the shared eventState: GOURMET, CLEAR and RAT mark an intro panel, and the
     * three *RESULT values mark the result sheet; showResult maps each intro value to its result
     * value.
     */
    public static final int GOURMET = 1;

    public static final int CLEAR = 3;
// 1,2,3,4

    public static final int RAT = 4;
    // 1,2

    public static final int RATRESULT = 5;
    public static final int CLEARRESULT = 6;
    public static final int GOURMETRESULT = 7;

    /**
     * Ids handed to Buttons; OK is the id of the intro panel's button, which GourmetBG creates.
     */
    public static final int OK = 456;
    public static final int BACK = 457;

    /**
     * Assigned by the GourmetBG constructor, which runs inside this class's constructor, so
     * initButton can only be used once construction has finished.
     */
    private Buttons Ok;

    /**
     * Base rewards for the critic event. showGourmet sets them to zero, ResultGroup.show
     * multiplies them by the grade, and ResultGroup.draw raises them step by step toward the
     * multiplied totals while it displays them.
     */
    public static int FoodieXp;
    public static int FoodieMoney;


    /**
     * Chosen with index 0 when result is 1, and index 1 for any other grade.
     */
    public final String[] RatResultString = {
            "All rates have been cleaned by you and your customers didn't see a thing! Get your rewards and remember to keep your Kitchen clean. ",
            "You are Failed! Rat infestation is out of control. Your customers were so scared. Don't forget to keep your kitchen clean!"};


    /**
     * Indexed by result - 1, so result must be 1 to 4; GourmetResultString is indexed the same
     * way.
     */
    public final String[] CleanerResultString = {
            "Perfect Cleaning! The Health Inspector is pleased to see your clean and organized Kitchen. Go get your rewards!",
            "Great Cleaning! The Health Inspector is sure to give you a good report and an attractive rewards.",
            "Not Bad. Clean up your kitchen and the Health Inspector will drop by as often!",
            "Dirty plates! Remember to keep your kitchen clean and the Health Inspector will come back soon!"};


    public final String[] GourmetResultString = {
            "Amazing food! Food Critic was very pleased with your cooking. He will give you an attractive rewards!",
            "Food Critic almost impressed by your food. Pretty good though.",
            "Not bad. Food critics hope you continue to train your own cooking skills.",
            "Too difficult to eat! Food Critic is very angry with your food. You should work harder before his next coming."
    };

    private TextureAtlas gourmetEventAtlas = Assets.mini();
    private SimpleImage BackGround = new SimpleImage(Assets.constant(), "m");


    private BitmapFont font;
    /**
     * Each intro has three lines: a title, a description and a goal heading, which GourmetBG.draw
     * renders at fixed positions.
     */
    private StringBuilder[] GourmetString;
    private StringBuilder[] CleanerString;
    private StringBuilder[] RatString;
    private SimpleImage plateImage;
    private StringBuilder plateCountString;
    private SimpleImage ratImage;
    private StringBuilder ratCountString;
    private GourmetBG GourmetBg;

    /**
     * Shared static dialog state, read by this class and both inner groups; its starting value is
     * RAT.
     */
    public static int eventState = RAT;

    public Group Gourmet;
    private SimpleImage Gourmet_image;
    private SimpleImage Gourmet_eyes;

    public Group Cleaner;
    public SimpleImage Cleaner_Image;
    public SimpleImage Cleaner_Eyes;

    public ResultGroup resultGroup;

    /**
     * Up to three dish previews for the critic intro; each new intro removes these and sets the
     * slots to null before refilling them.
     */
    private Group[] temFoodGroup;

    public SpecialEvent() {
        // Full-screen backdrop of 800 by 480, added first so every later actor draws on top of it.
        BackGround.setBounds(0, 0, 800, 480);
        addActor(BackGround);

        font = Assets.font();
        GourmetString = new StringBuilder[3];
        GourmetString[0] = new StringBuilder("Food Critic");
        GourmetString[1] = new StringBuilder(
                "Hello, I'm Food Critic. I will give your restaurant a fair grade.Now show me your skills.");
        GourmetString[2] = new StringBuilder("Let us see what is on the menu:");


        CleanerString = new StringBuilder[3];

        CleanerString[0] = new StringBuilder("Health Examination");
        CleanerString[1] = new StringBuilder(
                "Hello, I'm Health Inspector. I'm coming to check cleanliness. Show me you run a clean kitchen and I will give you a good report!");
        CleanerString[2] = new StringBuilder("Attain the following goal:");

        // Dish-washing goal icon; only showCleaner makes it visible, and only in the CLEAR state.
        plateImage = new SimpleImage(gourmetEventAtlas, "wp");
        plateImage.setBounds(230, 140, 100, 100);
        plateImage.setVisible(false);
        addActor(plateImage);
        // The goal count is read from WashDishes.TotalCount once, at construction; later changes
        // to that count do not update this text. ratCountString below behaves the same way with
        // BeatRats.TotalCount.
        plateCountString = new StringBuilder("* " + StringUtils.toString(WashDishes.TotalCount));

        RatString = new StringBuilder[3];
        RatString[0] = new StringBuilder("Rat Infestation");
        RatString[1] = new StringBuilder("Your kitchen is suffering severe rat infestation! Get rid of them before they scare your customers away!");
        RatString[2] = new StringBuilder("Attain the following goal:");

        ratImage = new SimpleImage(gourmetEventAtlas, "sm2");
        ratImage.setVisible(false);
        ratImage.setPosition(180, 140);
        addActor(ratImage);
        ratCountString = new StringBuilder("* " + StringUtils.toString(BeatRats.TotalCount));

        // The panel becomes a child later, in showGourmet or showCleaner. It is also registered as
        // a listener on this outer group, so clicks that bubble up through the group reach
        // GourmetBG.handle too.
        GourmetBg = new GourmetBG();
        addListener(GourmetBg);


        Gourmet = new Group();
        Gourmet_image = new SimpleImage(gourmetEventAtlas, "fo");
        Gourmet_eyes = new SimpleImage(gourmetEventAtlas, "foe1");
        Gourmet_eyes.setPosition(30, 260);

        // The eyes overlay fades out in 0.05 s, stays hidden for 1.6 s, fades back in over 0.05 s
        // and then loops at once, so it appears only briefly in each cycle of about 1.7 s.
        Gourmet_eyes.addAction(Actions
                .forever(Actions.sequence(Actions.alpha(0, 0.05f), Actions.delay(1.6f),
                        Actions.alpha(1, 0.05f))));


        Gourmet.setPosition(578, 0);
        Gourmet.setScale(0.8f);
        // With the origin at the bottom centre, the pop-in scaling grows upward from the figure's
        // base instead of from its corner.
        Gourmet.setOrigin(Gourmet_image.getWidth() / 2, 0);
        Gourmet.addActor(Gourmet_image);
        Gourmet.addActor(Gourmet_eyes);


        Cleaner = new Group();
        Cleaner_Image = new SimpleImage(gourmetEventAtlas, "fo2");
        Cleaner_Eyes = new SimpleImage(gourmetEventAtlas, "foe2");
        Cleaner_Eyes.setPosition(105, 198);

        Cleaner_Eyes.addAction(Actions
                .forever(Actions.sequence(Actions.alpha(0, 0.05f), Actions.delay(1.6f),
                        Actions.alpha(1, 0.05f))));


        Cleaner.setPosition(510, 0);
        Cleaner.setScale(0.8f);
        Cleaner.setOrigin(Cleaner_Image.getWidth() / 2, 0);
        Cleaner.addActor(Cleaner_Image);
        Cleaner.addActor(Cleaner_Eyes);

        // Built once and reused: showResult attaches it, and ResultGroup.show resets it each time.
        resultGroup = new ResultGroup();
        resultGroup.setOrigin(220, 145);

        // Default grade is 2. Any later value must stay between 1 and 4, because the result code
        // indexes four-entry arrays with result - 1.
        result = 2;


        temFoodGroup = new Group[3];

    }

    /**
     * Delegates to the OK button that GourmetBG created.
     */
    public void initButton() {
        Ok.init();
    }

    public void showGourmet() {
        ratImage.setVisible(false);
        plateImage.setVisible(false);

        // Clears previews from an earlier intro so that repeated calls do not stack dish images.
        for (int i = 0; i < 3; i++) {
            if (temFoodGroup[i] != null) {
                temFoodGroup[i].remove();
                temFoodGroup[i] = null;
            }

        }

        // Needs at least three entries in OrderList.orderList; each preview is built from elements
        // 5 and 13 of that order's food array.
        for (int i = 0; i < 3; i++) {
            temFoodGroup[i] = Foods.getImage(OrderList.orderList.get(i).food[5],
                    OrderList.orderList.get(i).food[13]);
            temFoodGroup[i].setScale(0.75f);
            // Previews are laid out left to right with a 30 px gap, each centred on y = 210 using
            // its unscaled height. For example, a first preview 100 px wide at x = 150 and scale
            // 0.75 places the next one at 150 + 75 + 30 = 255.
            if (i != 0) {
                temFoodGroup[i].setPosition(
                        temFoodGroup[i - 1].getX() + temFoodGroup[i - 1].getWidth()
                                * temFoodGroup[i - 1].getScaleX() + 30, 210 -
                                temFoodGroup[i].getHeight() / 2);

            } else {
                temFoodGroup[i].setPosition(
                        150,
                        210 - temFoodGroup[i].getHeight() / 2);
            }

            addActor(temFoodGroup[i]);
        }

        // Swaps the cleaner figure for the critic. Re-adding an actor moves it to the end of the
        // child list, so the intro panel added last draws above the previews.
        eventState = GOURMET;
        resultGroup.remove();
        Cleaner.remove();
        addActor(Gourmet);
        addActor(GourmetBg);
        Gourmet.setScale(0.6f);
        // Starts at 0.6 and springs elastically to full size over 0.8 s.
        Gourmet.addAction(Actions.scaleTo(1, 1, 0.8f, Interpolation.elasticOut));

        // The sound plays only on Android, through Doodle.activity.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            Doodle.activity.playSound(Audios.getSound(32));
        }
        // Starts this visit's base rewards at zero.
        FoodieXp = 0;
        FoodieMoney = 0;
    }

    public void showCleaner() {
        for (int i = 0; i < 3; i++) {
            if (temFoodGroup[i] != null) {
                temFoodGroup[i].remove();
                temFoodGroup[i] = null;
            }
        }
        // Switches between the rat goal and the dish goal before the panel appears, so successive
        // calls alternate.
        getCleanerOrRatsEvent();


        resultGroup.remove();
        Gourmet.remove();
        addActor(Cleaner);
        addActor(GourmetBg);
        ratImage.setVisible(false);
        plateImage.setVisible(false);
        Cleaner.setVisible(true);

        Cleaner.setScale(0.6f);
        Cleaner.addAction(Actions.scaleTo(1, 1, 0.8f, Interpolation.elasticOut));

        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            Doodle.activity.playSound(Audios.getSound(32));
        }


        // Shows only the goal icon that matches the state just chosen.
        if (eventState == RAT) {
            ratImage.setVisible(true);
        } else if (eventState == CLEAR) {
            plateImage.setVisible(true);

        }

    }

    /**
     * Alternates user.CleanerEvent: RAT becomes CLEAR and CLEAR becomes RAT, and eventState
     * follows. Any other stored value leaves both fields unchanged, so eventState keeps its
     * previous value.
     */
    public void getCleanerOrRatsEvent() {
        if (DiningAreaScreen.user.CleanerEvent == RAT) {
            eventState = CLEAR;
            DiningAreaScreen.user.CleanerEvent = CLEAR;

        } else if (DiningAreaScreen.user.CleanerEvent == CLEAR) {
            eventState = RAT;
            DiningAreaScreen.user.CleanerEvent = RAT;

        }
    }

    /**
     * Only animates: a quick swell to 1.05 in 0.1 s, then a shrink to 0.6 in 0.2 s. The figure
     * stays attached.
     */
    public void closeGourmet() {
        Gourmet.addAction(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.1f, Interpolation.sineOut),
                Actions.scaleTo(0.6f, 0.6f, 0.2f, Interpolation.sineIn)));
    }

    /**
     * Same close animation as closeGourmet, applied to the cleaner figure.
     */
    public void closeCleaner() {
        Cleaner.addAction(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.1f, Interpolation.sineOut),
                Actions.scaleTo(0.6f, 0.6f, 0.2f, Interpolation.sineIn)));
    }


    /**
     * Grade from 1 to 4 that picks the texts, the stamp image, the multiplier and the reward
     * amounts.
     */
    public static int result;

    public void showResult() {


        // The checks run one after another, but each one turns an intro value into a result value
        // that none of the later checks match, so at most one of them applies.
        if (eventState == RAT) {
            eventState = RATRESULT;
        }

        if (eventState == CLEAR) {
            eventState = CLEARRESULT;
        }

        if (eventState == GOURMET) {
            eventState = GOURMETRESULT;
        }
        ratImage.setVisible(false);
        plateImage.setVisible(false);
        // Previews are detached here but stay in the array; the next showGourmet or showCleaner
        // call removes them and clears the slots.
        for (int i = 0; i < 3; i++) {
            if (temFoodGroup[i] != null) {
                temFoodGroup[i].remove();

            }
        }
        GourmetBg.remove();
        Gourmet.remove();
        addActor(resultGroup);
        // The cleaner is hidden here rather than removed; ResultGroup.show removes it, and
        // ResultGroup.draw adds it back during the reveal.
        Cleaner.setVisible(false);

        resultGroup.show();


    }


    /**
     * Result sheet. show resets it and works out the rewards, draw advances the reveal once per
     * frame, and handle pays out when the claim button is clicked.
     */
    public class ResultGroup extends Group implements EventListener {

        private Group PaperGroup;
        private SimpleImage Paper;
        private AlgerFont Title;
        private DirtyDeadlineFont content;

        private Group RewardGroup;
        private SimpleImage Coin;
        private SimpleImage Xp;
        private SimpleImage Diamond;
        private Font font_Coin;
        private Font font_Xp;
        private Font font_Diamond;

        private Buttons claim;
        private SimpleImage[] ResultImage;

        /**
         * Amounts paid when claim is clicked; show recomputes them for each result.
         */
        private int CoinCount;
        private int XpCount;
        private int DiamondCount;

        /**
         * Two multiplier badges, one over the coin figure and one over the XP figure, used only
         * for critic grades 1 to 3.
         */
        private ResultEffect[] MultipleEffect;

        public ResultGroup() {

            addListener(this);
            PaperGroup = new Group();
            // The origin is the centre of the 588 by 480 paper, so the spin and the grow animation
            // both pivot on its middle.
            PaperGroup.setOrigin(294, 240);
            Paper = new SimpleImage(Assets.mini(), "paper");
            Paper.setSize(588, 480);
            PaperGroup.addActor(Paper);

            Title = new AlgerFont(" ");
            Title.setColor(82, 0, 12);
            Title.setScale(1);
            PaperGroup.addActor(Title);

            content = new DirtyDeadlineFont(" ");
            content.setColor(182, 41, 41);
            content.setScale(0.7f);
            PaperGroup.addActor(content);


            RewardGroup = new Group();
            Coin = new SimpleImage(Assets.constant(), "c");
            Coin.setScale(0.8f);
            Coin.setPosition(70, 0);
            RewardGroup.addActor(Coin);

            Xp = new SimpleImage(Assets.floor(), "xp");
            RewardGroup.addActor(Xp);
            Xp.setPosition(184, 7);

            Diamond = new SimpleImage(Assets.uncompress(), "d");
            Diamond.setPosition(272, -3);
            Diamond.setScale(0.8f);

            font_Coin = new Font(" ");
            font_Coin.setScale(1);
            font_Coin.setColor(255, 218, 15);
            RewardGroup.addActor(font_Coin);

            font_Xp = new Font(" ");
            font_Xp.setScale(1);
            font_Xp.setColor(255, 171, 228);
            RewardGroup.addActor(font_Xp);

            font_Diamond = new Font("+1");
            font_Diamond.setScale(1);
            font_Diamond.setColor(129, 255, 255);
            // Right-aligns the "+1" label 3 px to the left of the diamond icon; show aligns the
            // coin and XP labels the same way once their text is known.
            font_Diamond.setFontPosition(Diamond.getX() - font_Diamond.getFontWidth() - 3, 30);


            claim = new Buttons(Assets.constant(), "cla", 893);
            claim.setPosition(128, 10);
            claim.setOrigin(claim.getWidth() / 2, claim.getHeight() / 2);
            claim.setScale(0.6f);

            // Stamp images res1 to res4, one for each grade, selected with result - 1.
            ResultImage = new SimpleImage[4];
            for (int i = 0; i < ResultImage.length; i++) {
                ResultImage[i] = new SimpleImage(Assets.constant(), "res" + StringUtils.toString(i + 1));
                ResultImage[i].setRotation(30);
            }

            PaperGroup.setPosition(106, 0);
            addActor(PaperGroup);

            RewardGroup.setPosition(130, 209);
            addActor(RewardGroup);


            MultipleEffect = new ResultEffect[2];
            MultipleEffect[0] = new ResultEffect(2);
            MultipleEffect[1] = new ResultEffect(4);


        }


        public void show() {
            PaperGroup.setScale(0);
            // Three full turns of 0.15 s each, snapping back to 0 after each turn, run alongside a
            // 0.45 s grow from 0, so both finish together. draw waits for the scale to reach
            // exactly 1.
            PaperGroup.addAction(Actions.parallel(
                    Actions.sequence(Actions.rotateTo(-360, 0.15f),
                            Actions.rotateTo(0),
                            Actions.rotateTo(-360, 0.15f),
                            Actions.rotateTo(0),
                            Actions.rotateTo(-360, 0.15f),
                            Actions.rotateTo(0)),

                    Actions.scaleTo(1, 1, 0.45f, Interpolation.sineOut)));

            // Detaches everything that draw added during an earlier reveal, so the reused sheet
            // starts empty.
            Cleaner.remove();
            Gourmet.remove();
            RewardGroup.remove();
            claim.remove();
            MultipleEffect[0].remove();
            MultipleEffect[1].remove();

            CoinCount = 0;
            XpCount = 0;
            DiamondCount = 0;
            for (int i = 0; i < ResultImage.length; i++) {
                ResultImage[i].remove();
            }


            if (eventState == CLEARRESULT) {
                Title.setScale(0.9f);
            } else {
                Title.setScale(1);

            }

            // Kitchen events pay fixed amounts by grade, while the critic pays the accumulated
            // base amounts multiplied by 3, 2, 1.5 or 1 for grades 1 to 4. Every branch also
            // raises the day's Max_XP.
            switch (eventState) {
                case RATRESULT:
                    Title.setString("RAT INFESTATION");
                    content.setString(RatResultString[result == 1 ? 0 : 1]);
                    // Rat example: grade 1 pays 15 coins, 20 XP and a diamond; grade 2 pays 0
                    // coins, 15 XP and no diamond.
                    CoinCount = result == 1 ? 15 : 0;
                    XpCount = 25 - result * 5;
                    DiamondCount = result == 1 ? 1 : 0;
                    DiningAreaScreen.user.day.Max_XP += 20;
                    break;
                case CLEARRESULT:
                    Title.setString("HEALTH EXAMINATION");
                    content.setString(CleanerResultString[result - 1]);
                    // Cleaning example: grade 1 pays 15 coins and 20 XP plus a diamond; grade 4
                    // pays 0 coins and 5 XP.
                    CoinCount = 20 - result * 5;
                    XpCount = 25 - result * 5;
                    DiamondCount = result == 1 ? 1 : 0;
                    DiningAreaScreen.user.day.Max_XP += 20;
                    break;
                case GOURMETRESULT:
                    Title.setString("FOOD CRITIC");
                    content.setString(GourmetResultString[result - 1]);
                    // Adds three times the base XP for any grade, which equals what grade 1
                    // awards.
                    DiningAreaScreen.user.day.Max_XP += FoodieXp * 3;
                    switch (result) {
                        case 1:
                            CoinCount = FoodieMoney * 3;
                            XpCount = FoodieXp * 3;
                            DiamondCount = 1;
                            break;
                        case 2:
                            CoinCount = FoodieMoney * 2;
                            XpCount = FoodieXp * 2;
                            break;
                        case 3:
                            // For example, 11 base coins at grade 3 gives (int) 16.5 = 16.
                            CoinCount = (int) (FoodieMoney * 1.5f);
                            XpCount = (int) (FoodieXp * 1.5f);
                            break;
                        case 4:
                            CoinCount = FoodieMoney;
                            XpCount = FoodieXp;
                            break;
                    }
                    break;
            }

            font_Coin.setString("+" + StringUtils.toString(CoinCount));
            font_Coin.setFontPosition(Coin.getX() - font_Coin.getFontWidth() - 3, 30);
            font_Xp.setString("+" + StringUtils.toString(XpCount));
            font_Xp.setFontPosition(Xp.getX() - font_Xp.getFontWidth() - 3, 30);
            // The diamond and its label are shown only when a diamond is awarded, and are detached
            // otherwise.
            if (DiamondCount == 1) {
                RewardGroup.addActor(Diamond);
                RewardGroup.addActor(font_Diamond);
            } else {
                Diamond.remove();
                font_Diamond.remove();
            }
            content.setFontPosition(20, 345);
            content.setFontWidth(380);
            // 294 is half the paper width, so this centres the title on the sheet.
            Title.setFontPosition(294 - Title.getFontWidth() / 2
                    , 442);
        }

        /**
         * Runs the reveal as a series of stages, each detected by checking scales and parents on
         * every frame, so no extra stage field is needed.
         */
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);

            // Stage one: once the paper has finished growing and the grade stamp is not yet
            // attached, bring in the matching figure and drop the stamp from scale 1.3 to 1 while
            // it slides 20 px down over 0.2 s.
            if (PaperGroup.getScaleX() == 1) {

                if (ResultImage[result - 1].getParent() == null) {
                    if (eventState == GOURMETRESULT) {
                        addActor(Gourmet);
                        Gourmet.setVisible(true);

                        Gourmet.setPosition(588, 0);
                        Gourmet.setScale(0.6f);
                        Gourmet.addAction(Actions.scaleTo(1, 1, 0.8f, Interpolation.elasticOut));

                    } else {
                        addActor(Cleaner);
                        Cleaner.setVisible(true);
                        Cleaner.setPosition(520, 0);

                        Cleaner.setScale(0.6f);
                        Cleaner.addAction(Actions.scaleTo(1, 1, 0.8f, Interpolation.elasticOut));
                    }
                    Doodle.activity.playSound(Audios.getSound(32));
                    addActor(ResultImage[result - 1]);
                    ResultImage[result - 1].setScale(1.3f);
                    ResultImage[result - 1].setPosition(510, 136);
                    ResultImage[result - 1]
                            .addAction(
                                    Actions.parallel(
                                            Actions.scaleTo(1, 1, 0.2f),
                                            Actions.moveTo(510, 116, 0.2f)));
                } else if (ResultImage[result - 1].getScaleX() == 1) {
                    if (claim.getParent() == null) {
                        // Critic grades 1 to 3 animate the multiplier; grade 4, whose multiplier
                        // is 1, and the kitchen events skip it.
                        if (eventState == GOURMETRESULT && result != 4) {
                            // Sets up the badges once: each uses the region "x" followed by the
                            // grade and sits 35 px left of and 45 px below its icon in sheet
                            // coordinates, and then the reward row appears.
                            if (MultipleEffect[0].getParent() == null) {
                                for (int i = 0; i < 2; i++) {
                                    addActor(MultipleEffect[i]);
                                    MultipleEffect[i].setRegion(Assets.constant()
                                            .findRegion("x" + StringUtils.toString(result)));
                                }

                                MultipleEffect[0].setPosition(Coin.getX() - 35 + RewardGroup.getX(), Coin.getY() - 45 + RewardGroup.getY());
                                MultipleEffect[1].setPosition(Xp.getX() - 35 + RewardGroup.getX(), Coin.getY() - 45 + RewardGroup.getY());

                                MultipleEffect[0].getAction(0);
                                MultipleEffect[1].getAction(0);
                                addActor(RewardGroup);
                            }
                            // Shows the base amounts, which the steps below raise in place, so the
                            // labels climb to the final totals.
                            font_Coin.setString("+" + StringUtils.toString(FoodieMoney));
                            font_Coin.setFontPosition(Coin.getX() - font_Coin.getFontWidth() - 3, 30);
                            font_Xp.setString("+" + StringUtils.toString(FoodieXp));
                            font_Xp.setFontPosition(Xp.getX() - font_Xp.getFontWidth() - 3, 30);

                            if (MultipleEffect[0].getParent() != null)
                                if (!MultipleEffect[0].isPlayParticle) {
                                    // Counts up by 2 per frame, or by 1 when only one step
                                    // remains. For example, 11 toward 16 runs 11, 13, 15, 16.
                                    if (FoodieMoney < CoinCount) {
                                        if ((CoinCount - FoodieMoney) == 1) {
                                            FoodieMoney++;
                                        } else {
                                            FoodieMoney += 2;
                                        }
                                    } else if (FoodieXp >= XpCount) {
                                        // Claim appears only after both counts have reached their
                                        // totals.
                                        claim.setScale(0);
                                        claim.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.elasticOut));
                                        addActor(claim);
                                    }
                                }

                            if (MultipleEffect[1].getParent() != null)
                                if (!MultipleEffect[1].isPlayParticle) {
                                    if (FoodieXp < XpCount) {
                                        if ((XpCount - FoodieXp) == 1) {
                                            FoodieXp++;
                                        } else {
                                            FoodieXp += 2;
                                        }
                                    } else if (FoodieMoney >= CoinCount) {
                                        claim.setScale(0);
                                        claim.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.elasticOut));
                                        addActor(claim);
                                    }
                                }


                        } else {
                            // No count-up: the claim button and the reward row appear at once.
                            claim.setScale(0);
                            claim.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.elasticOut));
                            addActor(claim);

                            addActor(RewardGroup);

                        }

                    }
                }

            }
        }

        /**
         * A click on a Buttons inside the sheet closes the sheet and pays the rewards.
         */
        public boolean handle(Event event) {
            if (event instanceof ClickEvent) {
                if (event.getTarget() instanceof Buttons) {
                    remove();
                    Restaurant.game.getDiningAreaScreen().closeResultDialog();
                    // Coins go both to the balance and to the day's income; XP goes through the
                    // dining screen's addExp.
                    DiningAreaScreen.user.Coins += CoinCount;
                    DiningAreaScreen.user.Diamonds += DiamondCount;
                    Restaurant.game.getDiningAreaScreen().addExp(XpCount, true);
                    DiningAreaScreen.user.day.Income += CoinCount;
                    // The critic visit ends the day: the dining screen's closing group opens and
                    // the critic flags reset. Kitchen events only reset their own flag.
                    if (eventState == GOURMETRESULT) {
                        Restaurant.game.getDiningAreaScreen().constantGroup
                                .addActor(Restaurant.game.getDiningAreaScreen().closeGroup);
                        Restaurant.game.getDiningAreaScreen().closeGroup.open();
                        DiningAreaScreen.user.day.closeDay();
                        DiningAreaScreen.isStartGourmetEvent = false;
                        DiningAreaScreen.FoodieEventFloor = -1;
                    } else {
                        DiningAreaScreen.isStartClearEvent = false;
                    }

                    // Stops propagation so that listeners further up, such as the GourmetBG
                    // registered on the outer group, do not also act on this click.
                    event.stop();
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Intro panel: holds the OK button, draws the current intro's text with the shared font, and
     * passes the OK click to the dining screen.
     */
    public class GourmetBG extends Group implements EventListener {

        public GourmetBG() {
            addListener(this);

            // Assigns the outer Ok field, which initButton relies on.
            Ok = new Buttons(Assets.constant(), "o", OK, 1);
            addActor(Ok);
            Ok.setPosition(278, 30);
        }

        /**
         * The font is shared, so colour and scale are set before each string; colour channels are
         * fractions from 0 to 1. Result states draw no text here.
         */
        public void draw(SpriteBatch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);

            if (eventState == GOURMET) {
                font.setColor(0.99609375f, 0.609375f, 0.0f, 1);
                font.setScale(1);
                font.draw(batch, GourmetString[0], 287, 420);

                font.setColor(0.99609375f, 0.99609375f, 0.99609375f, 1);
                font.setScale(0.7f);
                font.drawWrapped(batch, GourmetString[1], 144, 370, 380);

                font.setColor(0.99609375f, 0.94140625f, 0.31640625f, 1);
                font.draw(batch, GourmetString[2], 144, 295);

            } else if (eventState == CLEAR) {
                font.setColor(0.99609375f, 0.609375f, 0.0f, 1);
                font.setScale(1);
                font.draw(batch, CleanerString[0], 282, 420);

                font.setColor(0.99609375f, 0.99609375f, 0.99609375f, 1);
                font.setScale(0.7f);
                font.drawWrapped(batch, CleanerString[1], 144, 370, 380);

                font.setColor(0.99609375f, 0.94140625f, 0.31640625f, 1);
                // The kitchen goal heading sits lower than the critic's, at 270 instead of 295,
                // leaving room for the count line at 190 beside the goal icon.
                font.draw(batch, CleanerString[2], 144, 270);


                font.setScale(1);
                font.draw(batch, plateCountString, 370, 190);

            } else if (eventState == RAT) {
                font.setColor(0.99609375f, 0.609375f, 0.0f, 1);
                font.setScale(1);
                font.draw(batch, RatString[0], 282, 420);

                font.setColor(0.99609375f, 0.99609375f, 0.99609375f, 1);
                font.setScale(0.7f);
                // The rat description wraps at 360 px instead of 380.
                font.drawWrapped(batch, RatString[1], 144, 370, 360);

                font.setColor(0.99609375f, 0.94140625f, 0.31640625f, 1);
                font.draw(batch, RatString[2], 144, 270);

                font.setScale(1);
                font.draw(batch, ratCountString, 420, 190);
            }

        }

        /**
         * Sends the OK click to the dining screen's close method for the current intro. In a
         * result state it still consumes the click but calls nothing.
         */
        public boolean handle(Event event) {
            if (event instanceof ClickEvent) {
                if (event.getTarget() instanceof Buttons) {
                    if (eventState == GOURMET) {
                        Restaurant.game.getDiningAreaScreen().closeGourmetEventDialog();
                    } else if (eventState == CLEAR || eventState == RAT) {
                        Restaurant.game.getDiningAreaScreen().closeCleanerEventDialog();
                    }
                    event.stop();
                    return true;
                }
            }
            return false;
        }
    }
}
