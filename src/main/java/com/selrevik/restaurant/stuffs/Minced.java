/*
 * Runs a mincing step: ten meat pieces are scattered in a shared group. Each tap advances every
 * piece whose horizontal span contains the tap x, replacing it with a smaller piece from the next
 * of four stages. The touch listener only marks pieces; the next CookMeat call does the
 * replacement through getNextImage. index tracks each piece's stage from 0 to 3, and the step is
 * done when all ten reach 3; CookDone clears the group and resets for the next round.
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
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Minced{
    /**
     * The number of pieces; index, isGetNextImage and CurrentImage all share these positions.
     */
    public static final int Max_Meat_Count  = 10;
    private Random random;
    private Group ChoppingGroup;
    private TextureAtlas ChoppingAtlas;
    private SimpleImage[] Mince;
    private List<SimpleImage> CurrentImage;
    private SimpleImage KnifeImage;
    private int[] index;//索引数组
    private boolean[] isGetNextImage;
    private boolean isImageNeedChange;
    private boolean IsGroupHaveAddActors;
    private SimpleImage temImage;
    private int temNum;

    public Minced(Group ChoppingGroup){
        random = new Random();
        this.ChoppingGroup=ChoppingGroup;
        ChoppingAtlas= Assets.cooking();
        CurrentImage=new ArrayList<SimpleImage>();
        KnifeImage=new SimpleImage(ChoppingAtlas,"k");
        // Twenty frames, m1 to m20, in four stages of five variants; stage s uses Mince[5s] to
        // Mince[5s+4].
        Mince=new SimpleImage[20];
        for (int i = 0; i < 20; i++) {
            Mince[i]=new SimpleImage(ChoppingAtlas,"m"+StringUtils.toString(i+1));
            Mince[i].setTouchable(null);
        }
        init();
    }

    public void init (){
        IsGroupHaveAddActors=false;
        isImageNeedChange=false;
        isGetNextImage=new boolean[Max_Meat_Count];
        index = new int[Max_Meat_Count];
        temNum=0;
    }

    /**
     * Sets up the pieces and the listener once after init, then applies any pending cuts on each
     * call.
     */
    public void CookMeat(){
        if(!IsGroupHaveAddActors){
            getRandomMeat();
            ChoppingGroup.addListener(new InputListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    isImageNeedChange=false;
                    for (int i = 0; i < Max_Meat_Count; i++) {
                        // only the horizontal position decides which pieces are hit
                        if(x>CurrentImage.get(i).getX()&&x<CurrentImage.get(i).getX()+CurrentImage.get(i).getWidth()){
                            isImageNeedChange = true;
                            isGetNextImage[i] = true;
                        }
                    }
                    // The knife is drawn offset from the touch point and added while touching,
                    // then removed on touch up.
                    KnifeImage.setPosition(x-11,y-137);
                    ChoppingGroup.addActor(KnifeImage);
                    if(Gdx.app.getType() == Application.ApplicationType.Android)
                        Doodle.activity.playSound(Audios.getSound(15));
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    ChoppingGroup.removeActor(KnifeImage);
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    KnifeImage.setPosition(x-11,y-137);
                }
            });
            IsGroupHaveAddActors=true;
        }
        getNextImage();
    }

    public void getNextImage(){
        if(isImageNeedChange){
            for (int i = 0; i < CurrentImage.size(); i++) {
                if (isGetNextImage[i]){
                        // A piece stops changing after its third cut, but its flag is still
                        // cleared below.
                        if (index[i] < 3) {
                            index[i]++;
                            temNum=random.nextInt(5);
                            // Picks a random variant of the next stage: with index 2 and temNum 4
                            // it uses Mince[14].
                            temImage=new SimpleImage(Mince[temNum + index[i] * 5].getRegion());
                            // Centres the new piece on the old one so cuts keep it in place.
                            temImage.setPosition(CurrentImage.get(i).getX() + CurrentImage.get(i).getWidth() / 2 - temImage.getWidth() / 2,
                                                 CurrentImage.get(i).getY() + CurrentImage.get(i).getHeight() / 2 - temImage.getHeight() / 2);
                            ChoppingGroup.removeActor(CurrentImage.get(i));
                            // Replacing at the same position keeps the piece aligned with index
                            // and isGetNextImage.
                            CurrentImage.remove(i);
                            CurrentImage.add(i, temImage);
                            if (KnifeImage.getParent() != null) {
                                // Inserts the piece below the knife in drawing order so the knife
                                // stays on top.
                                ChoppingGroup.addActorBefore(KnifeImage, temImage);
                            } else {
                                ChoppingGroup.addActor(temImage);
                            }
                        }
                    isGetNextImage[i]=false;
                }
            }
            isImageNeedChange=false;
        }
    }

    public void getRandomMeat(){
        for (int i = 0; i < Max_Meat_Count; i++) {
            temNum=random.nextInt(5);
            temImage=new SimpleImage(Mince[temNum].getRegion());
            CurrentImage.add(temImage);
            // Random x is 101 to 280 and y is 106 to 185.
            temImage.setPosition(random.nextInt(180)+101,random.nextInt(80)+106);
        }
        // The last piece is then moved to the lowest x and y of that range, (101, 106).
        temImage.setPosition(101,106);
        getImage();
    }

    public void getImage(){
        for (int i = 0; i < CurrentImage.size(); i++) {
            ChoppingGroup.addActor(CurrentImage.get(i));
        }
    }

    /**
     * Done only when all ten pieces have been cut three times.
     */
    public boolean isCookDone() {
        for (int i = 0; i < Max_Meat_Count; i++) {
            if (index[i] != 3)
                return false;
        }
        return true;
    }

    public void CookDone(){
        for (int i = 0; i < Max_Meat_Count; i++) {
            ChoppingGroup.removeActor(CurrentImage.get(i));
        }
        // Removes every listener on the group, not only the mincing one.
        ChoppingGroup.clearListeners();
        CurrentImage.clear();
        init();
    }

    /**
     * Reports true in every state.
     */
    public boolean isCooking(){
        return true;
    }
}
