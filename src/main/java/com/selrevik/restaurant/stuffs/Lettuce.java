/*
 * Runs a lettuce-peeling step on a shared chopping group. Eight leaf images are stacked in the
 * group, and each rightward swipe removes the top remaining leaf and replays one of seven flash
 * animations. CookVegetable adds the images and a touch listener once per cycle, then draws the
 * latest flash on every call. peelCount links the listener, playFlash and the done checks.
 * CookDone then calls init, which resets the state so the next CookVegetable call builds the stack
 * again.
 */
package com.selrevik.restaurant.stuffs;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.flash.FlashPlayer;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.DiningAreaScreen;

public class Lettuce {

    private Group choppingGroup;
    private TextureAtlas ChoppingAtlas;
    private SpriteBatch batch;
    private float touchDownX;
    private float touchUpX;
    private int peelCount;
    private boolean IsGroupHaveAddActors;
    /**
     * Index 0 is the base that stays after peeling; indices 1 to 7 are the leaves, removed from 7
     * down to 1.
     */
    private SimpleImage[] VegetableImage;
    /**
     * One flag per peel, set when that peel happens so playFlash knows its flash was started.
     */
    private boolean[] getPlayFlash;
    private FlashPlayer[] lettuceFlash;

    public Lettuce(Group choppingGroup, SpriteBatch batch){
        ChoppingAtlas= Assets.cooking();
        this.choppingGroup=choppingGroup;
        VegetableImage=new SimpleImage[8];
        VegetableImage[0]=new SimpleImage(Assets.uncompress(),"l8");
        VegetableImage[1]=new SimpleImage(Assets.uncompress(),"Leaves-(up)04");
        VegetableImage[2]=new SimpleImage(Assets.uncompress(),"Leaves-(down)04");
        VegetableImage[3]=new SimpleImage(Assets.uncompress(),"Leaves-(up)03");
        VegetableImage[4]=new SimpleImage(Assets.uncompress(),"Leaves-(down)03");
        VegetableImage[5]=new SimpleImage(Assets.uncompress(),"Leaves-(up)02");
        VegetableImage[6]=new SimpleImage(Assets.uncompress(),"Leaves-(down)02");
        VegetableImage[7]=new SimpleImage(Assets.uncompress(),"Leaves-(up)01");
        for (int i = 0; i < VegetableImage.length; i++) {
            // Every image is drawn at 1.5 times its region size, so a 40 by 60 region shows as 60
            // by 90.
            VegetableImage[i].setSize(VegetableImage[i].getWidth()*1.5f, VegetableImage[i].getHeight()*1.5f);
        }
        this.batch=batch;
        getPlayFlash=new boolean[7];
        init();
        lettuceFlash = new FlashPlayer[7];
        for (int i = 0; i < lettuceFlash.length; i++) {
            lettuceFlash[i] = new FlashPlayer(Assets.lettuceXml(i), Assets.uncompress(), new Vector2(0, 0), false);
            lettuceFlash[i].play();
        }
        // Fixed screen positions for the seven flashes, one per peel in order.
        lettuceFlash[0].setPosition(310, 173);
        lettuceFlash[1].setPosition(295, 133);
        lettuceFlash[2].setPosition(295, 237);
        lettuceFlash[3].setPosition(310, 133);
        lettuceFlash[4].setPosition(295, 247);
        lettuceFlash[5].setPosition(280, 118);
        lettuceFlash[6].setPosition(280, 218);
    }

    /**
     * Clears the peel count and flags and takes all eight images out of the group; removing an
     * image that is not in the group leaves the group unchanged.
     */
    public void init (){
        getPlayFlash=new boolean[7];
        IsGroupHaveAddActors=false;
        peelCount=0;
        for (int i=0;i<8;i++){
            choppingGroup.removeActor(VegetableImage[i]);
        }
    }

    /**
     * Registers the images and listener only on the first call after init, then draws the current
     * flash on every call, so it is meant to be called each frame.
     */
    public void CookVegetable(){
        if (!IsGroupHaveAddActors){
            addActorsInGroup();
            IsGroupHaveAddActors=true;
            choppingGroup.addListener(new InputListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    touchDownX=x;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    touchUpX=x;
                    // After seven peels only the base image is left, so further swipes are
                    // ignored.
                    if (peelCount==7)
                        return;
                    // a swipe to the right peels off the next leaf
                    if(touchUpX>touchDownX){
                        getPlayFlash[peelCount]=true;
                        lettuceFlash[peelCount].rePlay();
                        // The image removed counts down with peelCount: the first swipe removes
                        // index 7, the seventh removes index 1, and index 0 stays until CookDone.
                        VegetableImage[7-peelCount].remove();
                        peelCount++;
                        if(Gdx.app.getType() == Application.ApplicationType.Android)
                            Doodle.activity.playSound(Audios.getSound(10));
                        if (peelCount==7){
                            // clearListeners drops every listener on the group, this one included,
                            // so no more input reaches the lettuce after the last peel.
                            choppingGroup.clearListeners();
                        }
                    }
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {

                }
            });
            // The hand hint is shown only while the user's hint flag 12 is unset.
            if (!DiningAreaScreen.user.Hint[12])
                ChooseFoods.hint.getHandAction(choppingGroup, 120, 45, 3);
        }
        playFlash();
    }

    public void addActorsInGroup(){
        initPosition();
        for (int i=0;i<8;i++){
            choppingGroup.addActor(VegetableImage[i]);
        }
    }

    public void initPosition(){
        VegetableImage[0].setPosition(50,75);
        VegetableImage[1].setPosition(70,140);
        VegetableImage[2].setPosition(70,40);
        VegetableImage[3].setPosition(100,169);
        VegetableImage[4].setPosition(100,55);
        VegetableImage[5].setPosition(85,159);
        VegetableImage[6].setPosition(85,55);
        VegetableImage[7].setPosition(100,95);
    }

    /**
     * Draws only the flash of the most recent peel; with peelCount 3 it advances and draws
     * lettuceFlash[2]. It calls batch.begin and end itself, so it must not run inside another
     * begin/end pair on the same batch.
     */
    public void playFlash() {
        if (peelCount > 0) {
            if (getPlayFlash[peelCount - 1]) {
                batch.begin();
                // When another screen is showing, the flash time still advances but nothing is
                // drawn.
                if (Restaurant.game.getScreen().equals(Restaurant.game.cookingAreaScreen)) {
                    lettuceFlash[peelCount - 1].updateRunTime(Gdx.graphics.getDeltaTime());
                    lettuceFlash[peelCount - 1].drawFlash(batch);
                } else
                    lettuceFlash[peelCount - 1].updateRunTime(Gdx.graphics.getDeltaTime());
                batch.end();
            }
        }
    }

    public boolean isCooking(){
        return peelCount>0;
    }
    /**
     * Removes the base image left after peeling, then init resets everything for the next round.
     */
    public void  CookDone(){
        choppingGroup.removeActor(VegetableImage[0]);
        init();
    }

    public boolean isCookDone(){
        return peelCount==7;
    }

}
