/*
 * Builds two scene2d actor groups for the dining area screen. The first is a player badge that
 * shows a stretched background, an XP bar, a gender button and level, name and designation labels.
 * The second is an end-of-day panel that shows a starry night backdrop, star ratings, order,
 * income, lost-customer and XP rows, four result effects and two buttons. Experience.updateEXP
 * reads the static user to refresh the badge. Its handle method turns a click on the gender button
 * into a switch to the user info screen, unless the shared static ButtonState is holding another
 * button id. CloseGroup builds its whole layout in the constructor and ends by calling
 * setAllAlphaToZero.
 */
package com.selrevik.restaurant.screens;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.order.Foods;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.RateGroup;
import com.selrevik.restaurant.scenes.RectBG;
import com.selrevik.restaurant.scenes.ResultEffect;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.stuffs.User;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class DiningAreaScreen extends DragListener implements Screen, EventListener {
    private Group BGGroup;
    /**
     * Shared by every Experience instance. updateEXP and handle dereference it with no null check,
     * so it must be assigned before either runs.
     */
    public static User user;


    /**
     * -1 means no button holds the lock. Any other value is a button id, and Experience.handle
     * declines clicks while it holds an id other than the gender button's.
     */
    public static int ButtonState = -1;

    /**
     * Player badge. The owner calls updateEXP whenever user data changes, and clicks on its child
     * buttons reach handle.
     */
    public class Experience extends Group implements com.badlogic.gdx.scenes.scene2d.EventListener
    {
        private Group BG_Group;
        private SimpleImage BG_left,BG_middle,BG_right;
        private Group XP_Group;
        private SimpleImage XP_bg,XP_left,XP_middle;
        private SimpleImage XP;
        public Buttons gender;
        private Font font_level,font_name,font_rate;
        public boolean isLevelUp;

        public Experience()
        {
            // The group registers itself as its own listener, so clicks on the child Buttons
            // bubble up to handle.
            addListener(this);

            BG_Group=new Group();
            BG_left=new SimpleImage(Assets.floorBG2(),"xb1");
            BG_left.setScaleY(1.2f);
            BG_Group.addActor(BG_left);
            BG_middle=new SimpleImage(Assets.floorBG2(),"xb2");
            BG_Group.addActor(BG_middle);
            // The middle piece starts where the left cap ends and is stretched to 85. The right
            // cap is then placed at the middle's x plus width, so changing 85 moves the right cap
            // with it.
            BG_middle.setPosition(BG_left.getWidth(),0);
            BG_middle.setWidth(85);
            BG_middle.setScaleY(1.2f);
            BG_right=new SimpleImage(Assets.floorBG2(),"xb3");
            BG_right.setScaleY(1.2f);
            BG_right.setPosition(BG_middle.getX()+BG_middle.getWidth(),0);
            BG_Group.addActor(BG_right);

            BG_Group.setPosition(40,20);

            addActor(BG_Group);

            XP_Group=new Group();

            XP_bg=new SimpleImage(Assets.constant(),"xb");
            XP_Group.addActor(XP_bg);

            XP_left=new SimpleImage(Assets.constant(),"xbb1");
            XP_left.setPosition(0,6);
            XP_Group.addActor(XP_left);
            XP_middle=new SimpleImage(Assets.constant(),"xbb2");
            XP_middle.setPosition(XP_left.getX()+XP_left.getWidth(),XP_left.getY());
            // The fill starts at zero width. In updateEXP a scaleX of 50 means a full bar, so the
            // bar stays empty until that first call.
            XP_middle.setScaleX(0);
            XP_Group.addActor(XP_middle);

            XP=new SimpleImage(Assets.constant(),"xp");
            XP.setPosition(20,5);
            XP_Group.addActor(XP);

            XP_Group.setPosition(35,35);

            addActor(XP_Group);

            // 28103 is the id that handle compares against the click target and against
            // ButtonState.
            gender=new Buttons(Assets.constant(),"xbo",28103);
            addActor(gender);


            // These strings are placeholders that updateEXP overwrites.
            font_level=new Font("LEVEL 12");
            font_level.setScale(0.5f);
            font_level.setColor(255,248,78);
            font_level.setFontPosition(0,15);
            addActor(font_level);

            font_name=new Font(" ");
            font_name.setColor(255,255,255);
            font_name.setScale(0.55f);
            font_name.setFontPosition(60,72);
            addActor(font_name);

            font_rate=new Font("NEW HAND");
            font_rate.setScale(0.5f);
            font_rate.setColor(255,248,78);
            font_rate.setFontPosition(60,35);
            addActor(font_rate);

            // Stays true after the first level-up animation, so that animation plays at most once
            // per instance.
            isLevelUp=false;
        }

        public void updateEXP()
        {
            // A Gender of exactly 1 picks the xbo region, and every other value picks xg.
            if(user.Gender==1)
            {
                gender.setReigon(Assets.constant().findRegion("xbo"));
            }
            else
            {
                gender.setReigon(Assets.constant().findRegion("xg"));
            }

            // Levels below 2 always show NEW HAND. Otherwise the loop scans indices 7 down to 0
            // and stops at the first threshold the level meets, so both arrays need at least 8
            // entries. A level below every threshold leaves i at -1, which is clamped to 0.
            if(user.Level>=2)
            {
                // pick the highest designation whose level threshold has been reached
                int i=7;
                for(;i>=0;i--)
                {
                    if(user.Level>= UserInfoScreen.LevelForUpgrade[i])
                        break;
                }

                if(i<0)
                    i=0;

                font_rate.setString(UserInfoScreen.levelForDesignation[i]);
            }
            else
                font_rate.setString("NEW HAND");

            // The scale is reset to 0.5 first so a shorter new string regains full size. It then
            // shrinks in 0.05 steps (0.5, 0.45, 0.4 …) until the rendered width is 80 or less.
            font_rate.setScale(0.5f);
            while(font_rate.getFontWidth()>80f)
                font_rate.setScale(font_rate.getScaleX()-0.05f);

            // This fires only when the level is above user.day.Level, the animation has not run
            // yet, and the level is not 1. The bar fills to 50 in 0.3 s, snaps to 0, then grows to
            // the new fraction in 0.2 s.
            if(user.Level> user.day.Level&&!isLevelUp&&user.Level!=1)
            {
                XP_middle.addAction(sequence(scaleTo(50f,1,0.3f),scaleTo(0f,1f),scaleTo(user.Exp*50/ user.expForUpgrade,1f,.2f)));
                isLevelUp=true;
            }
            else
            {
                // Target scale is Exp*50/expForUpgrade. For example, Exp 30 of 60 gives 25, which
                // is a half-filled bar, reached over 0.5 s.
                XP_middle.addAction(scaleTo(user.Exp*50/user.expForUpgrade,1f,0.5f));
            }

            font_name.setString(user.Name);

            font_level.setString("LEVEL "+StringUtils.toString(user.Level));

            gender.init();
        }

        /**
         * Returns true and stops the event only for a gender-button click. Every other event
         * returns false so other listeners can still act on it.
         */
        @Override
        public boolean handle(Event event) {
            if(event instanceof ClickEvent)
            {
                if(event.getTarget() instanceof Buttons)
                {
                    Buttons target=(Buttons)event.getTarget();

                    // If another button currently holds ButtonState, the click is declined here
                    // before the target id is even checked.
                    if(ButtonState!=-1&&ButtonState!= gender.id)
                        return false;

                    if(target.id== gender.id)
                    {
                        // The screen is switched first, then showUserInfo fills it, and then 2 is
                        // stored in UserInfoScreen.preScreen.
                        Restaurant.game.setScreen(Restaurant.game.getUserInfoScreen());
                        Restaurant.game.getUserInfoScreen().showUserInfo();
                        UserInfoScreen.preScreen=2;

                        // If hint 63 is set and hint 64 is not, ChooseFoods.hint is detached. The
                        // removal only happens when the hint currently has a parent.
                        if(user.Hint[63]&&!user.Hint[64])
                            if(ChooseFoods.hint.getParent()!=null)
                                ChooseFoods.hint.remove();

                        // Reports the profile click through Doodle.activity before the event is
                        // consumed.
                        Doodle.activity.flurryEvent_onClickProfile();

                        // Stopping the event keeps it from propagating to further listeners.
                        event.stop();
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * End-of-day panel. BGGroup holds the night-sky layer, and notBGGroup holds the summary
     * widgets.
     */
    public class CloseGroup extends Group implements com.badlogic.gdx.scenes.scene2d.EventListener
    {

        /**
         * Button ids given to btn_main and btn_next, used to tell the two buttons apart in click
         * events.
         */
        public static final int MAIN=3949,NEXT=3450;

        private float delayTime;
        private int starCount;
        private Group notBGGroup,BGGroup;
        private SimpleImage skyBG;
        private SimpleImage[] starsBG,houseBG;
        private SimpleImage moonBG;

        private RectBG rectBG1;
        private RectBG rectBG3;

        private SimpleImage DayBG,closeImage;
        private Buttons btn_main,btn_next;

        private SimpleImage[] gray_stars,stars;

        private SimpleImage text_D,text_A,text_Y;
        private SimpleImage[] text_DayCount;

        private SimpleImage order;
        private Font font_orders_constant,font_orders;

        private SimpleImage coin;
        private Font font_income_constant,font_income;

        private SimpleImage customer;
        private Font font_customerlost_constant,font_customerlost;

        private SimpleImage xp;
        private Font font_xp;

        private Group XP_Group;
        private SimpleImage XP_bg,XP_left,XP_middle;

        private ResultEffect[] resultEffects;
        private Group BoyGroup;
        private SimpleImage BoyImage,BoyEyes;

        private Group GirlGroup;
        private SimpleImage GirlImage,GirlEyes;

        private Font[] font_result;
        private RateGroup Rate;


        public CloseGroup()
        {
            // With transform off, the group draws children without pushing its own transform. That
            // is cheaper, but any scale or rotation set on this group is ignored.
            setTransform(false);
            addListener(this);

            notBGGroup=new Group();

            BGGroup=new Group();
            skyBG=new SimpleImage(Assets.uncompress(),"clo5");
            skyBG.setBounds(0,0,800,480);
            BGGroup.addActor(skyBG);

            starsBG=new SimpleImage[50];
            for(int i=0;i< starsBG.length;i++)
            {
                starsBG[i]=new SimpleImage(Assets.constant(),"clo1");
                // x falls in [0, 800) and y in [210, 480), so stars fill only the upper part of
                // the 800×480 sky.
                starsBG[i].setPosition(Foods.random.nextInt(800),Foods.random.nextInt(135+135)+210);
                // Each star gets a random 0–4 s delay, then fades in over 0.3 s with sineIn and
                // out over 0.6 s, looping forever. The delay is picked once, so each star keeps
                // its own fixed rhythm.
                starsBG[i].addAction(forever(sequence(delay(Foods.random.nextInt(5)),sequence(alpha(1f,0.3f, Interpolation.sineIn),alpha(0f,0.6f)))));
                BGGroup.addActor(starsBG[i]);
            }

            houseBG=new SimpleImage[2];
            for(int i=0;i<houseBG.length;i++)
            {
                houseBG[i]=new SimpleImage(Assets.constant(),"clo3");
                // The two house images sit side by side at x 0 and 400.
                houseBG[i].setPosition(i*400,0);
                BGGroup.addActor(houseBG[i]);
            }

            moonBG=new SimpleImage(Assets.constant(),"clo4");
            moonBG.setPosition(699,360);
            BGGroup.addActor(moonBG);

            // alpha(0) with no duration sets the backdrop fully transparent on the next act.
            BGGroup.addAction(alpha(0));
            addActor(BGGroup);

            rectBG1=new RectBG(Assets.constant().findRegion("dc"),Assets.constant().findRegion("de"),Assets.constant().findRegion("dm"),603,370,27);
            rectBG1.setPosition(98,58);
            notBGGroup.addActor(rectBG1);

            rectBG3=new RectBG(Assets.constant().findRegion("d10"),Assets.constant().findRegion("d11"),Assets.constant().findRegion("d9"),461,259,12);
            rectBG3.setPosition(173,123);
            // The inner panel is drawn at 60% opacity over rectBG1.
            rectBG3.addAction(alpha(0.6f));
            notBGGroup.addActor(rectBG3);

            DayBG=new SimpleImage(Assets.constant(),"clo2");
            DayBG.setPosition(39,302);
            notBGGroup.addActor(DayBG);

            closeImage=new SimpleImage(Assets.constant(),"clo");
            // Centered on an 800-wide screen (400 minus half the image width), with its top edge
            // 58+15 below the top.
            closeImage.setPosition(400-closeImage.getWidth()/2,480-(58+15));
            notBGGroup.addActor(closeImage);

            btn_main=new Buttons(Assets.constant(),"me",MAIN);
            btn_main.setPosition(221,80);
            notBGGroup.addActor(btn_main);
            btn_next=new Buttons(Assets.constant(),"ne",NEXT);
            btn_next.setPosition(445,80);
            notBGGroup.addActor(btn_next);

            gray_stars=new SimpleImage[5];
            stars=new SimpleImage[5];

            // Each gold star is added after its gray twin at the same spot, so it draws on top.
            // The x positions are 229, 300, 371, 442 and 513, and y is 327. A center origin lets
            // the gold star scale about its middle.
            for(int i=0;i<5;i++)
            {
                stars[i]=new SimpleImage(Assets.constant(),"gs");
                stars[i].setOrigin(stars[i].getWidth()/2,stars[i].getHeight()/2);
                gray_stars[i]=new SimpleImage(Assets.constant(),"bs");

                stars[i].setPosition(i*71+229,480-153);
                gray_stars[i].setPosition(i*71+229,480-153);

                notBGGroup.addActor(gray_stars[i]);
                notBGGroup.addActor(stars[i]);
            }

            text_D=new SimpleImage(Assets.constant(),"o2");
            text_D.setScale(0.9f);
            text_D.setPosition(60,480-104);
            notBGGroup.addActor(text_D);
            text_A=new SimpleImage(Assets.constant(),"o3");
            text_A.setScale(0.9f);
            // Each letter starts at the previous letter's x plus its width minus 10, so D, A and Y
            // overlap slightly.
            text_A.setPosition(text_D.getX()+text_D.getWidth()-10,text_D.getY());
            notBGGroup.addActor(text_A);
            text_Y=new SimpleImage(Assets.constant(),"o4");
            text_Y.setScale(0.9f);
            text_Y.setPosition(text_A.getX()+text_A.getWidth()-10,text_D.getY());
            notBGGroup.addActor(text_Y);

            // Six digit slots share region o5 and scale 0.9. Their positions are not set in this
            // constructor.
            text_DayCount=new SimpleImage[6];
            for(int i=0;i<text_DayCount.length;i++)
            {
                text_DayCount[i]=new SimpleImage(Assets.constant(),"o5");
                text_DayCount[i].setScale(0.9f);
            }

            order=new SimpleImage(Assets.constant(),"c1");
            order.setPosition(207,480-190);
            order.setScale(0.4f);
            notBGGroup.addActor(order);

            font_orders_constant=new Font("ORDERS:");
            font_orders_constant.setScale(0.9f);
            font_orders_constant.setAlpha();
            font_orders_constant.setColor(128,79,49);
            font_orders_constant.setFontPosition(250,315);
            font_orders=new Font(" ");
            font_orders.setScale(0.9f);
            font_orders.setAlpha();
            font_orders.setColor(171,79,22);
            // Each value label starts 20 px after the measured width of its caption, so it follows
            // the caption's text length.
            font_orders.setFontPosition(font_orders_constant.x+font_orders_constant.getFontWidth()+20,315);

            coin=new SimpleImage(Assets.constant(),"c");
            coin.setPosition(207,480-220);
            coin.setScale(0.7f);
            notBGGroup.addActor(coin);

            font_income_constant=new Font("INCOME:");
            font_income_constant.setScale(0.9f);
            font_income_constant.setAlpha();
            font_income_constant.setColor(128,79,49);
            // The stat rows step down 30 px each: orders 315, income 285, customer lost 255, XP
            // 225.
            font_income_constant.setFontPosition(font_orders_constant.x,font_orders_constant.y-30);
            font_income=new Font(" ");
            font_income.setScale(0.9f);
            font_income.setAlpha();
            font_income.setColor(240,155,14);
            font_income.setFontPosition(font_income_constant.x+font_income_constant.getFontWidth()+20,font_income_constant.y);

            customer=new SimpleImage(Assets.constant(),"pl");
            customer.setPosition(195,480-256);
            notBGGroup.addActor(customer);

            font_customerlost_constant=new Font("CUSTOMER LOST:");
            font_customerlost_constant.setScale(0.9f);
            font_customerlost_constant.setAlpha();
            font_customerlost_constant.setColor(128,79,49);
            font_customerlost_constant.setFontPosition(font_income_constant.x,font_income_constant.y-30);
            font_customerlost=new Font(" ");
            font_customerlost.setScale(0.9f);
            font_customerlost.setAlpha();
            font_customerlost.setColor(145,121,86);
            font_customerlost.setFontPosition(font_customerlost_constant.x+font_customerlost_constant.getFontWidth()+20,font_customerlost_constant.y);

            xp=new SimpleImage(Assets.constant(),"xp");
            xp.setPosition(208,480-275);
            notBGGroup.addActor(xp);

            font_xp=new Font(" ");
            font_xp.setScale(0.9f);
            font_xp.setAlpha();
            font_xp.setColor(240,155,14);
            // The XP value aligns with the income value's x rather than with a caption of its own.
            font_xp.setFontPosition(font_income.x,font_customerlost.y-30);

            XP_Group=new Group();

            XP_bg=new SimpleImage(Assets.constant(),"xb");
            // The bar frame sits 15 px right of the XP icon and 2 px lower. Its fill pieces are
            // inset 3 px right and 6 px up inside it.
            XP_bg.setPosition(xp.getX()+xp.getWidth()+15,xp.getY()-2);
            XP_Group.addActor(XP_bg);

            XP_left=new SimpleImage(Assets.constant(),"xbb1");
            XP_left.setPosition(XP_bg.getX()+3,XP_bg.getY()+6);
            XP_Group.addActor(XP_left);
            XP_middle=new SimpleImage(Assets.constant(),"xbb2");
            XP_middle.setPosition(XP_left.getX()+XP_left.getWidth(),XP_left.getY());
            XP_Group.addActor(XP_middle);
            notBGGroup.addActor(XP_Group);

            resultEffects=new ResultEffect[4];
            BoyGroup=new Group();
            BoyImage=new SimpleImage(Assets.constant(),"bo");
            BoyImage.setTouchable(null);
            BoyGroup.addActor(BoyImage);
            BoyEyes=new SimpleImage(Assets.constant(),"be");
            BoyEyes.setTouchable(null);
            BoyEyes.setPosition(100,480-195);
            // Each cycle, the eye overlay fades out, stays hidden 1.8 s, and briefly returns. The
            // girl uses 1.6 s, so the two loops drift out of step.
            BoyEyes.addAction(forever(sequence(alpha(0f,0.05f),delay(1.8f),alpha(1f,0.05f))));
            BoyGroup.addActor(BoyEyes);

            GirlGroup=new Group();
            GirlImage=new SimpleImage(Assets.constant(),"gi");
            GirlImage.setTouchable(null);
            GirlGroup.addActor(GirlImage);
            GirlEyes=new SimpleImage(Assets.constant(),"ge");
            GirlEyes.setTouchable(null);
            GirlEyes.setPosition(70,480-222);
            GirlEyes.addAction(forever(sequence(alpha(0f,0.05f),delay(1.6f),alpha(1f,0.05f))));
            GirlGroup.addActor(GirlEyes);

            font_result=new Font[4];
            // Effects are numbered 1–4 and placed at x 180, 300, 420 and 540, all at y 160. Each
            // label sits 15 px past its effect's right edge and 33 px above its base.
            for(int i=0;i<resultEffects.length;i++)
            {
                resultEffects[i]=new ResultEffect(i+1);
                resultEffects[i].setPosition(i*120+180,160);
                notBGGroup.addActor(resultEffects[i]);

                font_result[i]=new Font(" ");
                font_result[i].setFontPosition(resultEffects[i].getX()+resultEffects[i].getWidth()+15,resultEffects[i].getY()+33);
                font_result[i].setScale(1);
                font_result[i].setAlpha();
                font_result[i].setColor(240,155,14);
                notBGGroup.addActor(font_result[i]);
            }

            // The text actors are added after the icons and effects, so they draw on top of them.
            notBGGroup.addActor(font_orders_constant);
            notBGGroup.addActor(font_orders);
            notBGGroup.addActor(font_income_constant);
            notBGGroup.addActor(font_income);
            notBGGroup.addActor(font_customerlost_constant);
            notBGGroup.addActor(font_customerlost);
            notBGGroup.addActor(font_xp);

            Rate=new RateGroup();

            // Runs last, after every actor referenced by the fields has been created.
            setAllAlphaToZero();
        }
    }
}
