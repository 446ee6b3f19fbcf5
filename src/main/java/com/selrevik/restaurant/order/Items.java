/*
 * Assigns integer codes to ingredients and dishes, and maps each code to a pre-built Buttons
 * object and to the state number a cooking station uses. The station busy flags and the pan and
 * fryer arrays are public static, so every Items instance and every caller reads and writes the
 * same values. getItem resolves a code to one of this instance's Buttons fields. Each get…State
 * method turns a code into that station's own numbering and returns 0 for any code the station
 * does not handle.
 */
package com.selrevik.restaurant.order;

import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.cook.Mixer;
import com.selrevik.restaurant.cook.Oven;
import com.selrevik.restaurant.scenes.Buttons;

public class Items {
    /**
     * All seven flags start false, and nothing in this class sets them, so callers must set and
     * clear them. Because they are static, creating a second Items instance does not reset them.
     */
    public static boolean isOvenUsed,isStockpotUsed,isMixerUsed,isDredgeUsed,isJuicingUsed,isOrnamentUsed,isChoppingUsed;//记录哪个设备正在使用
    /**
     * isPanUsed and MeatID both have four entries (indexes 0–3), and isFryUsed and FryID both have
     * two (indexes 0–1). Any other index throws ArrayIndexOutOfBoundsException.
     */
    public static boolean[] isPanUsed=new boolean[4];
    public static boolean[] isFryUsed=new boolean[2];
    /**
     * Int arrays start filled with 0, and no case in getItem or in any station getter matches 0.
     */
    public static int[] MeatID=new int[4];
    public static int[] FryID=new int[2];

    /**
     * Every code must be distinct, because getItem and the station getters use these constants as
     * switch case labels, and a repeated value would not compile. The same ingredient can have
     * several codes that differ only by use, e.g. TOMATO_SNACK 42, TOMATO_DISH 134 and
     * TOMATO_DRINK 135.
     */
    public static final int BATTER_DESSERT = 36 ;
    public static final int BATTER2_DESSERT = 37;
    public static final int BATTER_DISH = 38;

    public static final int MEAT = 31;

    public static final int LETTUCE_SNACK = 41;
    public static final int LETTUCE_DISH = 133;
    public static final int CUCUMBER=40;
    public static final int TOMATO_SNACK = 42;
    public static final int TOMATO_DISH = 134;
    public static final int TOMATO_DRINK=135;
    public static final int ONION_SLICE_SNACK = 43;
    public static final int ONION_SLICE_DISH = 136;
    public static final int ONION_SLICE_DRINK=137;
    public static final int FRENCHFRY_SNACK = 51;
    public static final int FRENCHFRY_DISH = 57;
    public static final int GRAPE = 61;
    public static final int LEMON=62;
    public static final int COKE=63;
    public static final int ORANGE=64;
    public static final int CHICKENLEG = 52;
    public static final int FISH_SNACK = 54;
    public static final int FISH_DISH = 58;
    public static final int ONION_FRY = 55;
    public static final int MEAT_FRY = 56;
    public static final int BEEFSTEAK = 32;
    public static final int FISHSTEAK = 33;
    public static final int PIZZA = 71;//进入烤箱
    public static final int CAKE = 72;//进入烤箱
    public static final int DREDGEFISH_SNACK = 92;
    public static final int DREDGEFISH_DISH = 95;
    public static final int DREDGEMEAT = 91;
    public static final int DREDGECHICKENLEG = 93;
    public static final int DREDGEONION = 94;
    public static final int HAM = 44;
    public static final int CHEESE_DISH = 45;
    public static final int CHEESE_DRINK=138;
    /**
     * Codes are not grouped strictly by station. MINCED (139) sits next to the 130-range carrot
     * and variant codes, yet it is handled by getChoppingState like the 40-range items.
     */
    public static final int MINCED =139;
    public static final int ONION_DICE = 46;
    public static final int BLUEBERRIES = 82;
    public static final int ICE = 81;
    public static final int MILK = 101;//进入搅拌机
    public static final int SAUSAGE = 47;
    public static final int SCALLION = 48;
    public static final int CAKE_ORN = 121;//进入装饰台
    public static final int ICE_ORN = 122;//进入装饰台
    public static final int BACON = 49;
    public static final int EGG=34;
    public static final int EGG2=35;
    public static final int FRENCHONIONSOUP=111;//进入汤锅
    public static final int BORSCHT=112;//进入汤锅
    public static final int SPAGHETTI=113;//进入汤锅
    public static final int DUMPING=114;//进入汤锅
    public static final int BROCCOLI=115;//进入汤锅
    public static final int CARROT_GRATE=130;
    public static final int CARROT_SLICE=131;
    public static final int CARROT_DICE=132;

    /**
     * These buttons are built eagerly when an Items is constructed, each from Assets.cooking(), a
     * region name and its code. Several share a region name and differ only in code, e.g. "is" for
     * all three tomato variants and "is1" for all five stockpot dishes.
     */
    public Buttons Meat=new Buttons(Assets.cooking(),"ic",MEAT) ;
    public Buttons Lettuc_Snack =new Buttons(Assets.cooking(),"il",LETTUCE_SNACK) ;
    public Buttons Lettuc_Dish =new Buttons(Assets.cooking(),"il",LETTUCE_DISH) ;
    public Buttons Tomato_Snack =new Buttons(Assets.cooking(),"is",TOMATO_SNACK) ;
    public Buttons Tomato_Dish =new Buttons(Assets.cooking(),"is",TOMATO_DISH) ;
    public Buttons Tomato_Drink =new Buttons(Assets.cooking(),"is",TOMATO_DRINK) ;
    public Buttons Onion_Slice_Snack =new Buttons(Assets.cooking(),"is2",ONION_SLICE_SNACK) ;
    public Buttons Onion_Slice_Dish =new Buttons(Assets.cooking(),"is2",ONION_SLICE_DISH) ;
    public Buttons Onion_Slice_Drink =new Buttons(Assets.cooking(),"is2",ONION_SLICE_DRINK) ;
    public Buttons Fry_Snack =new Buttons(Assets.cooking(),"if",FRENCHFRY_SNACK);
    public Buttons Fry_Dish =new Buttons(Assets.cooking(),"if",FRENCHFRY_DISH);
    public Buttons Grape=new Buttons(Assets.cooking(),"id1",GRAPE) ;
    public Buttons Lemon=new Buttons(Assets.cooking(),"id2",LEMON) ;
    public Buttons Coke=new Buttons(Assets.cooking(),"id3",COKE) ;
    public Buttons Orange=new Buttons(Assets.cooking(),"id4",ORANGE) ;
    public Buttons ChickenLeg =new Buttons(Assets.cooking(),"if2",CHICKENLEG) ;
    public Buttons Fish_Snack =new Buttons(Assets.cooking(),"if4",FISH_SNACK);
    public Buttons Fish_Dish =new Buttons(Assets.cooking(),"if4",FISH_DISH);
    public Buttons Onion_Fry=new Buttons(Assets.cooking(),"if3",ONION_FRY);
    public Buttons Meat_Fry=new Buttons(Assets.cooking(),"if6",MEAT_FRY);
    public Buttons BeefSteak =new Buttons(Assets.cooking(),"ic2",BEEFSTEAK);
    public Buttons FishSteak =new Buttons(Assets.cooking(),"ic3",FISHSTEAK);
    public Buttons Pizza=new Buttons(Assets.cooking(),"ib1",PIZZA);
    public Buttons Cake=new Buttons(Assets.cooking(),"ib2",CAKE) ;
    public Buttons DredgeMeat =new Buttons(Assets.cooking(),"idg1",DREDGEMEAT) ;
    public Buttons Ham =new Buttons(Assets.cooking(),"idi1",HAM) ;
    public Buttons Cheese_Dish =new Buttons(Assets.cooking(),"ig1",CHEESE_DISH) ;
    public Buttons Cheese_Drink =new Buttons(Assets.cooking(),"ig1",CHEESE_DRINK) ;
    public Buttons Minced =new Buttons(Assets.cooking(),"idi5",MINCED) ;
    public Buttons Onion_Dice=new Buttons(Assets.cooking(),"idi2",ONION_DICE) ;
    public Buttons Egg=new Buttons(Assets.cooking(),"ic4",EGG) ;
    public Buttons Egg2=new Buttons(Assets.cooking(),"ic4",EGG2) ;
    public Buttons Batter_Dessert =new Buttons(Assets.cooking(),"ic5",BATTER_DESSERT) ;
    public Buttons Batter2_Dessert =new Buttons(Assets.cooking(),"ic5",BATTER2_DESSERT) ;
    public Buttons Batter_Dish =new Buttons(Assets.cooking(),"ic5",BATTER_DISH) ;
    public Buttons Milk =new Buttons(Assets.cooking(),"iw1",MILK) ;
    public Buttons Blueberries=new Buttons(Assets.cooking(),"iw2",BLUEBERRIES) ;
    public Buttons Sausage=new Buttons(Assets.cooking(),"it1",SAUSAGE) ;
    public Buttons Ice =new Buttons(Assets.cooking(),"iw3",ICE) ;
    public Buttons Scallion=new Buttons(Assets.cooking(),"idi3",SCALLION) ;
    public Buttons Cake_orn=new Buttons(Assets.cooking(),"ior1",CAKE_ORN) ;
    public Buttons Ice_orn=new Buttons(Assets.cooking(),"ior1",ICE_ORN) ;
    public Buttons Bacon=new Buttons(Assets.cooking(),"icr1",BACON) ;
    public Buttons DredgeFish_Snack =new Buttons(Assets.cooking(),"idg2",DREDGEFISH_SNACK) ;
    public Buttons DredgeFish_Dish=new Buttons(Assets.cooking(),"idg2",DREDGEFISH_DISH);
    public Buttons DredgeChickenleg =new Buttons(Assets.cooking(),"idg3",DREDGECHICKENLEG) ;
    public Buttons DredgeOnion=new Buttons(Assets.cooking(),"idg4",DREDGEONION) ;
    public Buttons FrechOnionSoup=new Buttons(Assets.cooking(),"is1",FRENCHONIONSOUP) ;
    public Buttons Borscht=new Buttons(Assets.cooking(),"is1",BORSCHT) ;
    public Buttons Spaghetti=new Buttons(Assets.cooking(),"is1",SPAGHETTI) ;
    public Buttons Dumpling=new Buttons(Assets.cooking(),"is1",DUMPING) ;
    public Buttons Broccoli=new Buttons(Assets.cooking(),"is1",BROCCOLI) ;
    public Buttons Carrot_Dice=new Buttons(Assets.cooking(),"idi4",CARROT_DICE) ;
    public Buttons Carrot_Slice=new Buttons(Assets.cooking(),"is3",CARROT_SLICE) ;
    public Buttons Carrot_Grate=new Buttons(Assets.cooking(),"ig2",CARROT_GRATE) ;
    public Buttons Cucumber=new Buttons(Assets.cooking(),"ig3",CUCUMBER) ;
    /**
     * Butter is never assigned and has no code, so it stays null and getItem never returns it.
     */
    public Buttons Butter;

    /**
     * getItem returns the field stored for the code, so repeated calls give the same object. A
     * code with no case returns null, e.g. 39 (no constant uses it) or the BUTTER-less 0, so
     * callers must check for null before using the result.
     */
    public Buttons getItem(int upperid)
    {
        switch(upperid)
        {
            case MEAT :return Meat;
            case LETTUCE_SNACK: return Lettuc_Snack;
            case LETTUCE_DISH: return Lettuc_Dish;
            case TOMATO_SNACK: return Tomato_Snack;
            case TOMATO_DISH:return Tomato_Dish;
            case TOMATO_DRINK:return Tomato_Drink;
            case ONION_SLICE_SNACK: return Onion_Slice_Snack;
            case ONION_SLICE_DISH: return Onion_Slice_Dish;
            case ONION_SLICE_DRINK:return Onion_Slice_Drink;
            case FRENCHFRY_SNACK: return Fry_Snack;
            case FRENCHFRY_DISH: return Fry_Dish;
            case GRAPE: return Grape;
            case LEMON: return Lemon;
            case COKE: return Coke;
            case ORANGE: return Orange;
            case CHICKENLEG: return ChickenLeg;
            case FISH_SNACK: return Fish_Snack;
            case FISH_DISH:return Fish_Dish;
            case ONION_FRY: return Onion_Fry;
            case MEAT_FRY: return Meat_Fry;
            case BEEFSTEAK: return BeefSteak;
            case FISHSTEAK: return FishSteak;
            case PIZZA: return Pizza;
            case CAKE: return Cake;
            case DREDGEFISH_SNACK: return DredgeFish_Snack;
            case DREDGEFISH_DISH:return DredgeFish_Dish;
            case DREDGEMEAT: return DredgeMeat;
            case DREDGEONION: return DredgeOnion;
            case DREDGECHICKENLEG: return DredgeChickenleg;
            case HAM: return Ham;
            case CHEESE_DISH: return Cheese_Dish;
            case CHEESE_DRINK:return Cheese_Drink;
            case MINCED:return Minced;
            case ONION_DICE: return Onion_Dice;
            case EGG: return Egg;
            case EGG2: return Egg2;
            case BATTER_DESSERT: return Batter_Dessert;
            case BATTER2_DESSERT: return Batter2_Dessert;
            case BATTER_DISH: return Batter_Dish;
            case MILK: return Milk;
            case BLUEBERRIES: return Blueberries;
            case SAUSAGE: return Sausage;
            case ICE: return Ice;
            case SCALLION: return Scallion;
            case CAKE_ORN: return Cake_orn;
            case ICE_ORN: return Ice_orn;
            case BACON: return Bacon;
            case CUCUMBER: return Cucumber;
            case FRENCHONIONSOUP: return FrechOnionSoup;
            case BORSCHT: return Borscht;
            case SPAGHETTI: return Spaghetti;
            case DUMPING: return Dumpling;
            case BROCCOLI: return Broccoli;
            case CARROT_SLICE: return Carrot_Slice;
            case CARROT_DICE: return Carrot_Dice;
            case CARROT_GRATE: return Carrot_Grate;

        }
        // This fallback is reached for any unmatched code, including the default 0 held in MeatID
        // and FryID entries that were never set.
        return null;
    }

    /**
     * Only PIZZA (71) and CAKE (72) map to Oven's constants, and every other code gives 0. Whether
     * 0 can be told apart from an oven state depends on the values of Oven.PIZZA and Oven.CAKE.
     */
    public static int getOvenState(int upperid)
    {
        switch (upperid)
        {
            case PIZZA: return Oven.PIZZA;
            case CAKE: return Oven.CAKE;
        }
        return 0;
    }

    /**
     * MILK (101) is the only code the mixer accepts, and any other code, including the oven codes,
     * falls through to 0.
     */
    public static int getMixerState(int upperid)
    {
        switch (upperid)
        {
            case MILK:return Mixer.MILK;
        }
        return 0;
    }

    //返回切菜台对应的状态编号
    public static int getChoppingState(int upperid)
    {
        // Twenty codes map to twenty distinct state numbers, so each chopping item keeps its own
        // state even when it is a variant of the same ingredient: TOMATO_SNACK (42) gives 11,
        // TOMATO_DISH (134) gives 17 and TOMATO_DRINK (135) gives 18. Returned states do not
        // follow the codes; only LETTUCE_SNACK returns its own value 41.
        switch (upperid)
        {
            case CUCUMBER:return 33;
            case LETTUCE_SNACK:return 41;
            case TOMATO_SNACK:return 11;
            case ONION_SLICE_SNACK:return 12;
            case HAM:return 21;
            case CHEESE_DISH:return 31;
            case ONION_DICE:return 22;
            case SAUSAGE:return 13;
            case SCALLION:return 14;
            case BACON:return 15;
            case LETTUCE_DISH:return 42;
            case TOMATO_DISH:return 17;
            case TOMATO_DRINK:return 18;
            case ONION_SLICE_DISH:return 19;
            case ONION_SLICE_DRINK:return 10;
            case CHEESE_DRINK:return 32;
            case CARROT_DICE:return 23;
            case CARROT_SLICE:return 16;
            case CARROT_GRATE:return 34;
            case MINCED:return 51;
        }
        // A code the chopping station does not handle, such as MEAT (31), ends here with 0.
        return 0;
    }

    //返回裹粉台对应的状态编号
    public static int getDredgeState(int upperid)
    {
        // Each result equals the code minus 90 (DREDGEMEAT 91 gives 1, DREDGEFISH_DISH 95 gives
        // 5). The explicit cases keep any code outside 91–95 at 0 instead of producing a negative
        // or oversized state.
        switch (upperid)
        {
            case DREDGEMEAT: return 1;
            case DREDGEFISH_SNACK: return 2;
            case DREDGECHICKENLEG: return 3;
            case DREDGEONION: return 4;
            case DREDGEFISH_DISH: return 5;
        }
        return 0;
    }

    //返回榨汁机对应的状态编号
    public static int getJuicingState(int upperid)
    {
        // Unlike the other stations, the order here is reversed against the codes: ICE (81) gives
        // 2 and BLUEBERRIES (82) gives 1. A subtraction such as code minus 80 would therefore be
        // wrong.
        switch (upperid)
        {
            case ICE: return 2;
            case BLUEBERRIES: return 1;
        }
        return 0;
    }

    //返回装饰台对应的状态编号
    public static int getOrnamentState(int upperid)
    {
        // CAKE_ORN (121) gives 1 and ICE_ORN (122) gives 2. These are separate codes from CAKE
        // (72) and ICE (81), so passing the plain oven or juicing code here gives 0.
        switch (upperid)
        {
            case CAKE_ORN: return 1;
            case ICE_ORN: return 2;
        }
        return 0;
    }

    //返回汤锅对应的状态编号
    public static int getStockpotState(int upperid)
    {
        // The five soup codes 111–115 give states 1–5 in order, i.e. code minus 110. Any new
        // stockpot dish needs its own case, or it will silently return 0.
        switch (upperid)
        {
            case FRENCHONIONSOUP: return 1;
            case BORSCHT: return 2;
            case SPAGHETTI: return 3;
            case DUMPING: return 4;
            case BROCCOLI: return 5;
        }
        // This 0 fallback matches the one in every other station getter, so a caller can send any
        // code to any station method without an exception and only has to test the result against
        // 0.
        return 0;
    }

}
