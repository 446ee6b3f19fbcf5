/*
 * Holds the game's menu as static tables, picks the dish a customer orders, and draws the results,
 * reading player state from DiningAreaScreen.user. Each menu item is a 14-int array. getFood sends
 * a floor's cuisine code and kitchenware count to one of seven per-cuisine pickers, which roll a
 * weighted random slot and check the player's stock before returning that array. Index 11 of each
 * array is the item's position in the 42-entry cost, popularity, unlock, kitchenware and name
 * tables, six per cuisine in the same slot order as indexOfFood. An instance owns reusable actors
 * that getFoodImage puts together into one shared Group on every call; the static getImage builds
 * a new Group each time.
 */
package com.selrevik.restaurant.order;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.ResultEffect;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.StringUtils;

import java.util.Random;

/**
 * The static tables and pickers work without an instance. getFoodImage needs the constructor to
 * have run first, because it reuses the actors the constructor creates.
 */
public class Foods {
	/**
	 * Three stacked light layers built in initLightBG. getFoodImage uses this group's position to
	 * scatter the stars.
	 */
	private Group LightAnimation;
	private SimpleImage[] lightImages;
	/**
	 * Ten twinkling star images; getFoodImage gives them new random positions on each call.
	 */
	private SimpleImage[] stars;

	/**
	 * One generator for the menu rolls and for the star sizes, delays and positions. It is static,
	 * so every instance and caller draws from the same sequence.
	 */
	public static Random random = new Random();

	/**
	 * Number of base items (ids 1 to 29), the length of DoneImage, and the offset for combo ids. A
	 * combo's id is 29 plus its main item's id, so fried chicken with coke is 29 + 13 = 42.
	 */
	public static int TotalFoodCount = 29;

	/**
	 * Item ids. 0 marks an empty entry in the code columns and in indexOfInclude. Id n maps to the
	 * image named "do" + n and to DoneImage[n - 1].
	 */
	public static final int Nothing = 0;
	public static final int HamCheeseOmeletIndex = 1;

	public static final int SteakFriesIndex = 2;
	public static final int SteakEggsIndex = 3;
	public static final int SpaghettiIndex = 4;
	public static final int PizzaIndex = 5;
	public static final int HamburgerFriesIndex = 6;
	public static final int PorkKatsuIndex = 7;
	public static final int ColdSandwichIndex = 8;
	public static final int FishSticksFriesIndex = 9;
	public static final int DumplingsIndex = 10;
	public static final int SalmonSteakIndex = 11;
	public static final int FrenchFryIndex = 12;
	public static final int FriedChickenIndex = 13;
	public static final int FishSticksIndex = 14;
	public static final int OnionRingsIndex = 15;
	public static final int GreenSaladeIndex = 16;
	public static final int BorschtIndex = 17;
	public static final int FrenchOnionSoupIndex = 18;
	public static final int CakeIndex = 19;
	public static final int PancakeIndex = 20;
	public static final int IceIndex = 21;
	public static final int GrapeIndex = 22;
	public static final int LemonIndex = 23;
	public static final int CokeIndex = 24;
	public static final int OrangeIndex = 25;
	public static final int BlueberryIndex = 26;
	public static final int HamAndEggInstantNoodleIndex = 27;
	public static final int BekingSoybeanSauceNoodleIndex = 28;
	public static final int DragonTwisterIndex = 29;

	/**
	 * Category codes stored at index 6 of each table. Every combo table uses Snack, whatever its
	 * main item is.
	 */
	public static final int Snack = 1;
	public static final int Dish = 2;
	public static final int Drink = 3;
	public static final int Dessert = 4;

	/**
	 * Codes stored at index 4 of each table, with Nothing (0) where none applies.
	 */
	public static final int SingleMask = 1;
	public static final int DoubleMask = 2;

	/**
	 * Ratings 1 to 4, copied into indexes 7 to 10 of every table below. Each table also holds:
	 * codes at 0 to 3 (0 = empty), the index-4 code, the item id at 5 (29 + main id for combos),
	 * the category at 6, the table position at 11, a value at 12 that starts at 0 and must be
	 * above 0 for the pickers to pass it, and at 13 an Include code for combos (0 otherwise).
	 */
	public static int poor = 1, ok = 2, great = 3, perfect = 4;

	// 蛋饼
	public static int HamCheeseOmelet[] = { 44, 45, 101, 38, Nothing, HamCheeseOmeletIndex, Dish, poor, ok, great,
			perfect, 4, 0, 0 };
	// 牛扒薯条
	public static int SteakFries[] = { 32, 57, Nothing, Nothing, Nothing, SteakFriesIndex, Dish, poor, ok, great,
			perfect, 7, 0, 0 };
	// 牛扒鸡蛋
	public static int SteakEggs[] = { 32, 34, 35, Nothing, Nothing, SteakEggsIndex, Dish, poor, ok, great, perfect, 10,
			0, 0 };
	// 意大利面
	public static int Spaghetti[] = { 31, 45, 113, Nothing, Nothing, SpaghettiIndex, Dish, poor, ok, great, perfect, 14,
			0, 0 };
	// 比萨
	public static int Pizza[] = { 134, 47, 45, 71, SingleMask, PizzaIndex, Dish, poor, ok, great, perfect, 16, 0, 0 };
	// 汉堡包薯条
	public static int HamburgerFries[] = { 31, 133, 134, 57, Nothing, HamburgerFriesIndex, Dish, poor, ok, great,
			perfect, 2, 0, 0 };
	// 香煎猪排
	public static int PorkKatsu[] = { 136, 91, 56, Nothing, SingleMask, PorkKatsuIndex, Dish, poor, ok, great, perfect,
			32, 0, 0 };
	// 冷吐司
	public static int ColdSandwich[] = { 49, 133, 134, Nothing, Nothing, ColdSandwichIndex, Dish, poor, ok, great,
			perfect, 0, 0, 0 };
	// 鱼排薯条
	public static int FishSticksFries[] = { 57, 95, 58, Nothing, SingleMask, FishSticksFriesIndex, Dish, poor, ok,
			great, perfect, 37, 0, 0 };
	// 饺子
	public static int Dumplings[] = { 48, 139, 114, Nothing, SingleMask, DumplingsIndex, Dish, poor, ok, great, perfect,
			38, 0, 0 };
	// 鲜鱼牛排
	public static int SalmonSteak[] = { 115, 132, 33, Nothing, Nothing, SalmonSteakIndex, Dish, poor, ok, great,
			perfect, 35, 0, 0 };
	// 法式小薯
	public static int FrenchFry[] = { 51, Nothing, Nothing, Nothing, Nothing, FrenchFryIndex, Snack, poor, ok, great,
			perfect, 12, 0, 0 };
	// 炸鸡
	public static int FriedChicken[] = { 93, 52, Nothing, Nothing, SingleMask, FriedChickenIndex, Snack, poor, ok,
			great, perfect, 3, 0, 0 };
	// 洋葱圈
	public static int OnionRings[] = { 43, 94, 55, Nothing, DoubleMask, OnionRingsIndex, Snack, poor, ok, great,
			perfect, 9, 0, 0 };
	// 沙拉
	public static int GreenSalade[] = { 41, 42, 43, Nothing, Nothing, GreenSaladeIndex, Snack, poor, ok, great,
			perfect, 6, 0, 0 };
	// 红汤
	public static int BorScht[] = { 135, 46, 131, 112, SingleMask, BorschtIndex, Drink, poor, ok, great, perfect, 5, 0,
			0 };
	// 焗洋葱
	public static int FrenchOnionSoup[] = { 138, 137, 111, Nothing, SingleMask, FrenchOnionSoupIndex, Drink, poor, ok,
			great, perfect, 11, 0, 0 };
	// 乳酪蛋糕
	public static int Cake[] = { 101, 72, 121, Nothing, DoubleMask, CakeIndex, Dessert, poor, ok, great, perfect, 25, 0,
			0 };
	// 煎饼
	public static int Pancake[] = { 36, 37, Nothing, Nothing, Nothing, PancakeIndex, Dessert, poor, ok, great, perfect,
			24, 0, 0 };
	// 奶昔
	public static int Ice[] = { 81, 122, Nothing, Nothing, SingleMask, IceIndex, Dessert, poor, ok, great, perfect, 28,
			0, 0 };

	// 葡萄汁
	public static int Grape[] = { 61, Nothing, Nothing, Nothing, Nothing, GrapeIndex, Drink, poor, ok, great, perfect,
			18, 0, 0 };
	// 柠檬汁
	public static int Lemon[] = { 62, Nothing, Nothing, Nothing, Nothing, LemonIndex, Drink, poor, ok, great, perfect,
			8, 0, 0 };
	// 可乐
	public static int Coke[] = { 63, Nothing, Nothing, Nothing, Nothing, CokeIndex, Drink, poor, ok, great, perfect, 1,
			0, 0 };
	// 橙汁
	public static int Orange[] = { 64, Nothing, Nothing, Nothing, Nothing, OrangeIndex, Drink, poor, ok, great, perfect,
			19, 0, 0 };
	// 蓝莓奶昔
	public static int BlueberryMilk[] = { 82, Nothing, Nothing, Nothing, Nothing, BlueberryIndex, Drink, poor, ok,
			great, perfect, 21, 0, 0 };

	// 洋葱圈加柠檬果汁
	public static int OnionAndLemon[] = { 62, 43, 94, 55, DoubleMask, TotalFoodCount + OnionRingsIndex, Snack, poor, ok,
			great, perfect, 15, 0, 22 };
	// 炸鸡配可乐
	public static int FryCheickenAndCoke[] = { 63, 93, 52, Nothing, SingleMask, TotalFoodCount + FriedChickenIndex,
			Snack, poor, ok, great, perfect, 17, 0, 23 };
	// 洋葱圈配可乐
	public static int OnionAndCoke[] = { 63, 43, 94, 55, DoubleMask, TotalFoodCount + OnionRingsIndex, Snack, poor, ok,
			great, perfect, 13, 0, 23 };
	// 薯条配可乐
	public static int FryAndCoke[] = { 63, 51, Nothing, Nothing, Nothing, TotalFoodCount + FrenchFryIndex, Snack, poor,
			ok, great, perfect, 20, 0, 23 };
	// 炸鸡配柠檬汁
	public static int FryCheickenAndLemon[] = { 62, 93, 52, Nothing, SingleMask, TotalFoodCount + FriedChickenIndex,
			Snack, poor, ok, great, perfect, 22, 0, 22 };
	// 洋葱圈配葡萄汁
	public static int OnionAndGrape[] = { 61, 43, 94, 55, DoubleMask, TotalFoodCount + OnionRingsIndex, Snack, poor, ok,
			great, perfect, 23, 0, 21 };
	// 乳酪蛋糕配蓝莓奶昔
	public static int CakeAndBlueberry[] = { 82, 101, 72, 121, DoubleMask, TotalFoodCount + CakeIndex, Snack, poor, ok,
			great, perfect, 27, 0, 25 };
	// 煎饼配橙汁
	public static int PancakeAndOrange[] = { 64, 36, 37, Nothing, Nothing, TotalFoodCount + PancakeIndex, Snack, poor,
			ok, great, perfect, 26, 0, 24 };
	// 奶昔配可乐
	public static int IceAndCoke[] = { 63, 81, 122, Nothing, SingleMask, TotalFoodCount + IceIndex, Snack, poor, ok,
			great, perfect, 29, 0, 23 };
	// 炸鸡配葡萄汁
	public static int FryCheickenAndGrape[] = { 61, 93, 52, Nothing, SingleMask, TotalFoodCount + FriedChickenIndex,
			Snack, poor, ok, great, perfect, 30, 0, 21 };
	// 鱼排配可乐
	public static int FishStickAndCoke[] = { 63, 92, 54, Nothing, SingleMask, TotalFoodCount + FishSticksIndex, Snack,
			poor, ok, great, perfect, 34, 0, 23 };
	// 蔬菜沙拉配柠檬汁
	public static int SaladAndLemon[] = { 62, 41, 42, 43, Nothing, TotalFoodCount + GreenSaladeIndex, Snack, poor, ok,
			great, perfect, 31, 0, 22 };
	// 蔬菜沙拉配葡萄汁
	public static int SaladAndGrape[] = { 61, 41, 42, 43, Nothing, TotalFoodCount + GreenSaladeIndex, Snack, poor, ok,
			great, perfect, 36, 0, 21 };

	/**
	 * Chinese-menu items at table positions 39, 40 and 41 (index 11), which getChineseFood returns
	 * for slots 3, 4 and 5.
	 */
	public static int HamAndEggInstantNoodle[] = { 44, 134, 34, 113, Nothing, HamAndEggInstantNoodleIndex, Dish, poor,
			ok, great, perfect, 39, 0, 0 };
	public static int BekingSoybeanSauceNoodle[] = { 139, 40, 130, 113, Nothing, BekingSoybeanSauceNoodleIndex, Dish,
			poor, ok, great, perfect, 40, 0, 0 };
	public static int DragonTwister[] = { 133, 40, 49, 38, Nothing, DragonTwisterIndex, Dish, poor, ok, great, perfect,
			41, 0, 0 };

	// 洋葱圈配橙汁
	public static int OnionAndOrange[] = { 64, 43, 94, 55, DoubleMask, TotalFoodCount + OnionRingsIndex, Snack, poor,
			ok, great, perfect, 33, 0, 24 };

	/**
	 * Values of index 13 on combo tables, each equal to the drink's id minus 1 (IncludeCoke 23 =
	 * CokeIndex 24 - 1). This is the zero-based side-item number that getImage and getFoodImage
	 * take as foodNum2. Combo rows also put the drink's code first, followed by the main item's
	 * codes: OnionAndLemon starts {62, 43, 94, 55}, taken from Lemon {62} and OnionRings {43, 94,
	 * 55}.
	 */
	public static final int IncludeJuicing = 25;
	public static final int IncludeOrangeIndex = 24;
	public static final int IncludeCoke = 23;
	public static final int IncludeLemon = 22;
	public static final int IncludeGrape = 21;

	/**
	 * When true, the pickers return their first roll without checking index 12 or stockedFood, so
	 * any item in range can be ordered.
	 */
	public static boolean isGetAllFood = false;

	/**
	 * Returns the table of the item ordered on the given floor, or null when the floor's cuisine
	 * code is not 11 to 17. The kitNum switch turns a kitchenware count into the picker's
	 * exclusive roll bound, so each extra piece opens one more menu slot.
	 */
	public static int[] getFood(int floorIndex, int kitNum) {
		// 根据厨具数量换算可选菜品范围
		switch (kitNum) {
		// The bound mapping is 3 → 4, 4 → 7, 5 → 11 and 6 → 16, and any other count passes through
		// unchanged: 1 allows only slot 0, and 2 allows slots 0 and 1. Slot k covers k roll values
		// for k ≥ 2, so a bound of 16 gives slots 0 to 5 chances of 1, 1, 2, 3, 4 and 5 in 16.
		case 3:
			kitNum = 4;
			break;
		case 4:
			kitNum = 7;
			break;
		case 5:
			kitNum = 11;
			break;
		case 6:
			kitNum = 16;
			break;
		}

		// Codes 11 to 17 select the fast-food, French, Italian, drink-bar, dessert, Japanese and
		// Chinese pickers. Each picker uses Max_Food slots 0 to 6 in the same order, matching the
		// rows of indexOfFood.
		switch (DiningAreaScreen.user.AvailableFLoorName[floorIndex]) {
		case 11:
			return getFastFood(kitNum);
		case 12:
			return getFrenchFood(kitNum);
		case 13:
			return getItalianFood(kitNum);
		case 14:
			return getDrinkBarFood(kitNum);
		case 15:
			return getDessertFood(kitNum);
		case 16:
			return getJapaneseFood(kitNum);
		case 17:
			return getChineseFood(kitNum);
		}
		return null;
	}

	/**
	 * Maps a roll in [0, count) to a fast-food item: roll 0 ColdSandwich, 1 Coke, 2-3
	 * HamburgerFries, 4-6 FriedChicken, 7-10 HamCheeseOmelet, 11-15 BorScht. count must be at
	 * least 1 for nextInt, and rolls of 16 or more match no slot.
	 */
	public static int[] getFastFood(int count) {
		// This first roll is only used when isGetAllFood is true; the stock-checking loop draws
		// its own rolls.
		int random2 = random.nextInt(count);

		if (!isGetAllFood) {
			// Redraws until the rolled item is available, meaning its index 12 is above 0 or
			// stockedFood at its table position (index 11) is positive. The method returns only
			// from inside this loop, so at least one item within the bound must be available.
			while (true) {
				random2 = random.nextInt(count);

				// Max_Food[0] holds the bound from the last fast-food pick. When the bound
				// changes, the roll is forced to count - 1, the highest slot, so a newly opened
				// item comes first: a bound going from 4 to 7 forces roll 6, which is
				// FriedChicken. Because the stored value is updated here, this happens once per
				// change; if that item is out of stock, the loop simply rolls again.
				if (DiningAreaScreen.user.Max_Food[0] != count) {
					DiningAreaScreen.user.Max_Food[0] = count;
					random2 = count - 1;
				}
				if (random2 == 0) {
					// ColdSandwich[11] is 0, so this checks stockedFood[0]. Each branch below
					// indexes stockedFood the same way, by the item's table position.
					if (ColdSandwich[12] > 0 || DiningAreaScreen.user.stockedFood[ColdSandwich[11]] > 0) {
						return ColdSandwich;
					}
				} else if (random2 == 1) {
					if (Coke[12] > 0 || DiningAreaScreen.user.stockedFood[Coke[11]] > 0) {
						return Coke;
					}
				} else if (random2 == 2 || random2 == 3) {
					if (HamburgerFries[12] > 0 || DiningAreaScreen.user.stockedFood[HamburgerFries[11]] > 0) {
						return HamburgerFries;
					}
				} else if (random2 >= 4 && random2 <= 6) {
					if (FriedChicken[12] > 0 || DiningAreaScreen.user.stockedFood[FriedChicken[11]] > 0) {
						return FriedChicken;
					}
				} else if (random2 >= 7 && random2 <= 10) {
					if (HamCheeseOmelet[12] > 0 || DiningAreaScreen.user.stockedFood[HamCheeseOmelet[11]] > 0) {
						return HamCheeseOmelet;
					}
				} else if (random2 >= 11 && random2 <= 15) {
					if (BorScht[12] > 0 || DiningAreaScreen.user.stockedFood[BorScht[11]] > 0) {
						return BorScht;
					}
				}
			}
		}

		// Path used when isGetAllFood is true. The same forced-highest rule applies, then the
		// single roll maps straight to an item, and a roll outside 0 to 15 returns null.
		if (DiningAreaScreen.user.Max_Food[0] != count) {
			DiningAreaScreen.user.Max_Food[0] = count;
			random2 = count - 1;
		}
		if (random2 == 0) {
			return ColdSandwich;
		} else if (random2 == 1) {
			return Coke;
		} else if (random2 == 2 || random2 == 3) {
			return HamburgerFries;
		} else if (random2 >= 4 && random2 <= 6) {
			return FriedChicken;
		} else if (random2 >= 7 && random2 <= 10) {
			return HamCheeseOmelet;
		} else if (random2 >= 11 && random2 <= 15) {
			return BorScht;
		}
		return null;
	}

	/**
	 * French picker with the same rules as getFastFood, using Max_Food[1]: GreenSalade,
	 * SteakFries, Lemon, OnionRings, SteakEggs and FrenchOnionSoup for slots 0 to 5.
	 */
	public static int[] getFrenchFood(int count) {
		int random2 = random.nextInt(count);

		if (!isGetAllFood) {
			while (true) {
				random2 = random.nextInt(count);

				if (DiningAreaScreen.user.Max_Food[1] != count) {
					DiningAreaScreen.user.Max_Food[1] = count;
					random2 = count - 1;
				}
				if (random2 == 0) {
					if (GreenSalade[12] > 0 || DiningAreaScreen.user.stockedFood[GreenSalade[11]] > 0) {
						return GreenSalade;
					}
				} else if (random2 == 1) {
					if (SteakFries[12] > 0 || DiningAreaScreen.user.stockedFood[SteakFries[11]] > 0) {
						return SteakFries;
					}
				} else if (random2 == 2 || random2 == 3) {
					if (Lemon[12] > 0 || DiningAreaScreen.user.stockedFood[Lemon[11]] > 0) {
						return Lemon;
					}
				} else if (random2 >= 4 && random2 <= 6) {
					if (OnionRings[12] > 0 || DiningAreaScreen.user.stockedFood[OnionRings[11]] > 0) {
						return OnionRings;
					}
				} else if (random2 >= 7 && random2 <= 10) {
					if (SteakEggs[12] > 0 || DiningAreaScreen.user.stockedFood[SteakEggs[11]] > 0) {
						return SteakEggs;
					}
				} else if (random2 >= 11 && random2 <= 15) {
					if (FrenchOnionSoup[12] > 0 || DiningAreaScreen.user.stockedFood[FrenchOnionSoup[11]] > 0) {
						return FrenchOnionSoup;
					}
				}
			}
		}

		if (DiningAreaScreen.user.Max_Food[1] != count) {
			DiningAreaScreen.user.Max_Food[1] = count;
			random2 = count - 1;
		}
		if (random2 == 0) {
			return GreenSalade;
		} else if (random2 == 1) {
			return SteakFries;
		} else if (random2 == 2 || random2 == 3) {
			return Lemon;
		} else if (random2 >= 4 && random2 <= 6) {
			return OnionRings;
		} else if (random2 >= 7 && random2 <= 10) {
			return SteakEggs;
		} else if (random2 >= 11 && random2 <= 15) {
			return FrenchOnionSoup;
		}
		return null;
	}

	/**
	 * Italian picker using Max_Food[2]. Slots 1, 3 and 5 are combos whose id column is 29 plus the
	 * main id. Slots 0 to 5 are FrenchFry, OnionAndCoke, Spaghetti, OnionAndLemon, Pizza and
	 * FryCheickenAndCoke.
	 */
	public static int[] getItalianFood(int count) {
		int random2 = random.nextInt(count);

		if (!isGetAllFood) {
			while (true) {
				random2 = random.nextInt(count);

				if (DiningAreaScreen.user.Max_Food[2] != count) {
					DiningAreaScreen.user.Max_Food[2] = count;
					random2 = count - 1;
				}
				if (random2 == 0) {
					if (FrenchFry[12] > 0 || DiningAreaScreen.user.stockedFood[FrenchFry[11]] > 0) {
						return FrenchFry;
					}
				} else if (random2 == 1) {
					if (OnionAndCoke[12] > 0 || DiningAreaScreen.user.stockedFood[OnionAndCoke[11]] > 0) {
						return OnionAndCoke;
					}
				} else if (random2 == 2 || random2 == 3) {
					if (Spaghetti[12] > 0 || DiningAreaScreen.user.stockedFood[Spaghetti[11]] > 0) {
						return Spaghetti;
					}
				} else if (random2 >= 4 && random2 <= 6) {
					if (OnionAndLemon[12] > 0 || DiningAreaScreen.user.stockedFood[OnionAndLemon[11]] > 0) {
						return OnionAndLemon;
					}
				} else if (random2 >= 7 && random2 <= 10) {
					if (Pizza[12] > 0 || DiningAreaScreen.user.stockedFood[Pizza[11]] > 0) {
						return Pizza;
					}
				} else if (random2 >= 11 && random2 <= 15) {
					if (FryCheickenAndCoke[12] > 0 || DiningAreaScreen.user.stockedFood[FryCheickenAndCoke[11]] > 0) {
						return FryCheickenAndCoke;
					}
				}
			}
		}

		if (DiningAreaScreen.user.Max_Food[2] != count) {
			DiningAreaScreen.user.Max_Food[2] = count;
			random2 = count - 1;
		}
		if (random2 == 0) {
			return FrenchFry;
		} else if (random2 == 1) {
			return OnionAndCoke;
		} else if (random2 == 2 || random2 == 3) {
			return Spaghetti;
		} else if (random2 >= 4 && random2 <= 6) {
			return OnionAndLemon;
		} else if (random2 >= 7 && random2 <= 10) {
			return Pizza;
		} else if (random2 >= 11 && random2 <= 15) {
			return FryCheickenAndCoke;
		}
		return null;
	}

	/**
	 * Drink-bar picker using Max_Food[3]: Grape, Orange, FryAndCoke, BlueberryMilk,
	 * FryCheickenAndLemon and OnionAndGrape for slots 0 to 5.
	 */
	public static int[] getDrinkBarFood(int count) {
		int random2 = random.nextInt(count);

		if (!isGetAllFood) {
			while (true) {
				random2 = random.nextInt(count);

				if (DiningAreaScreen.user.Max_Food[3] != count) {
					DiningAreaScreen.user.Max_Food[3] = count;
					random2 = count - 1;
				}
				if (random2 == 0) {
					if (Grape[12] > 0 || DiningAreaScreen.user.stockedFood[Grape[11]] > 0) {
						return Grape;
					}
				} else if (random2 == 1) {
					if (Orange[12] > 0 || DiningAreaScreen.user.stockedFood[Orange[11]] > 0) {
						return Orange;
					}
				} else if (random2 == 2 || random2 == 3) {
					if (FryAndCoke[12] > 0 || DiningAreaScreen.user.stockedFood[FryAndCoke[11]] > 0) {
						return FryAndCoke;
					}
				} else if (random2 >= 4 && random2 <= 6) {
					if (BlueberryMilk[12] > 0 || DiningAreaScreen.user.stockedFood[BlueberryMilk[11]] > 0) {
						return BlueberryMilk;
					}
				} else if (random2 >= 7 && random2 <= 10) {
					if (FryCheickenAndLemon[12] > 0 || DiningAreaScreen.user.stockedFood[FryCheickenAndLemon[11]] > 0) {
						return FryCheickenAndLemon;
					}
				} else if (random2 >= 11 && random2 <= 15) {
					if (OnionAndGrape[12] > 0 || DiningAreaScreen.user.stockedFood[OnionAndGrape[11]] > 0) {
						return OnionAndGrape;
					}
				}
			}
		}

		if (DiningAreaScreen.user.Max_Food[3] != count) {
			DiningAreaScreen.user.Max_Food[3] = count;
			random2 = count - 1;
		}
		if (random2 == 0) {
			return Grape;
		} else if (random2 == 1) {
			return Orange;
		} else if (random2 == 2 || random2 == 3) {
			return FryAndCoke;
		} else if (random2 >= 4 && random2 <= 6) {
			return BlueberryMilk;
		} else if (random2 >= 7 && random2 <= 10) {
			return FryCheickenAndLemon;
		} else if (random2 >= 11 && random2 <= 15) {
			return OnionAndGrape;
		}
		return null;
	}

	/**
	 * Dessert picker using Max_Food[4]: Pancake, Cake, PancakeAndOrange, CakeAndBlueberry, Ice and
	 * IceAndCoke for slots 0 to 5.
	 */
	public static int[] getDessertFood(int count) {
		int random2 = random.nextInt(count);

		if (!isGetAllFood) {
			while (true) {
				random2 = random.nextInt(count);

				if (DiningAreaScreen.user.Max_Food[4] != count) {
					DiningAreaScreen.user.Max_Food[4] = count;
					random2 = count - 1;
				}
				if (random2 == 0) {
					if (Pancake[12] > 0 || DiningAreaScreen.user.stockedFood[Pancake[11]] > 0) {
						return Pancake;
					}
				} else if (random2 == 1) {
					if (Cake[12] > 0 || DiningAreaScreen.user.stockedFood[Cake[11]] > 0) {
						return Cake;
					}
				} else if (random2 == 2 || random2 == 3) {
					if (PancakeAndOrange[12] > 0 || DiningAreaScreen.user.stockedFood[PancakeAndOrange[11]] > 0) {
						return PancakeAndOrange;
					}
				} else if (random2 >= 4 && random2 <= 6) {
					if (CakeAndBlueberry[12] > 0 || DiningAreaScreen.user.stockedFood[CakeAndBlueberry[11]] > 0) {
						return CakeAndBlueberry;
					}
				} else if (random2 >= 7 && random2 <= 10) {
					if (Ice[12] > 0 || DiningAreaScreen.user.stockedFood[Ice[11]] > 0) {
						return Ice;
					}
				} else if (random2 >= 11 && random2 <= 15) {
					if (IceAndCoke[12] > 0 || DiningAreaScreen.user.stockedFood[IceAndCoke[11]] > 0) {
						return IceAndCoke;
					}
				}
			}
		}

		if (DiningAreaScreen.user.Max_Food[4] != count) {
			DiningAreaScreen.user.Max_Food[4] = count;
			random2 = count - 1;
		}
		if (random2 == 0) {
			return Pancake;
		} else if (random2 == 1) {
			return Cake;
		} else if (random2 == 2 || random2 == 3) {
			return PancakeAndOrange;
		} else if (random2 >= 4 && random2 <= 6) {
			return CakeAndBlueberry;
		} else if (random2 >= 7 && random2 <= 10) {
			return Ice;
		} else if (random2 >= 11 && random2 <= 15) {
			return IceAndCoke;
		}
		return null;
	}

	/**
	 * Japanese picker using Max_Food[5]: FryCheickenAndGrape, SaladAndLemon, PorkKatsu,
	 * OnionAndOrange, FishStickAndCoke and SalmonSteak for slots 0 to 5.
	 */
	public static int[] getJapaneseFood(int count) {
		int random2 = random.nextInt(count);

		if (!isGetAllFood) {
			while (true) {
				random2 = random.nextInt(count);

				if (DiningAreaScreen.user.Max_Food[5] != count) {
					DiningAreaScreen.user.Max_Food[5] = count;
					random2 = count - 1;
				}
				if (random2 == 0) {
					if (FryCheickenAndGrape[12] > 0 || DiningAreaScreen.user.stockedFood[FryCheickenAndGrape[11]] > 0) {
						return FryCheickenAndGrape;
					}
				} else if (random2 == 1) {
					if (SaladAndLemon[12] > 0 || DiningAreaScreen.user.stockedFood[SaladAndLemon[11]] > 0) {
						return SaladAndLemon;
					}
				} else if (random2 == 2 || random2 == 3) {
					if (PorkKatsu[12] > 0 || DiningAreaScreen.user.stockedFood[PorkKatsu[11]] > 0) {
						return PorkKatsu;
					}
				} else if (random2 >= 4 && random2 <= 6) {
					if (OnionAndOrange[12] > 0 || DiningAreaScreen.user.stockedFood[OnionAndOrange[11]] > 0) {
						return OnionAndOrange;
					}
				} else if (random2 >= 7 && random2 <= 10) {
					if (FishStickAndCoke[12] > 0 || DiningAreaScreen.user.stockedFood[FishStickAndCoke[11]] > 0) {
						return FishStickAndCoke;
					}
				} else if (random2 >= 11 && random2 <= 15) {
					if (SalmonSteak[12] > 0 || DiningAreaScreen.user.stockedFood[SalmonSteak[11]] > 0) {
						return SalmonSteak;
					}
				}
			}
		}

		if (DiningAreaScreen.user.Max_Food[5] != count) {
			DiningAreaScreen.user.Max_Food[5] = count;
			random2 = count - 1;
		}
		if (random2 == 0) {
			return FryCheickenAndGrape;
		} else if (random2 == 1) {
			return SaladAndLemon;
		} else if (random2 == 2 || random2 == 3) {
			return PorkKatsu;
		} else if (random2 >= 4 && random2 <= 6) {
			return OnionAndOrange;
		} else if (random2 >= 7 && random2 <= 10) {
			return FishStickAndCoke;
		} else if (random2 >= 11 && random2 <= 15) {
			return SalmonSteak;
		}
		return null;
	}

	/**
	 * Chinese picker using Max_Food[6]: SaladAndGrape, FishSticksFries, Dumplings,
	 * HamAndEggInstantNoodle, BekingSoybeanSauceNoodle and DragonTwister for slots 0 to 5.
	 */
	public static int[] getChineseFood(int count) {
		int random2 = random.nextInt(count);

		if (!isGetAllFood) {
			while (true) {
				random2 = random.nextInt(count);

				if (DiningAreaScreen.user.Max_Food[6] != count) {
					DiningAreaScreen.user.Max_Food[6] = count;
					random2 = count - 1;
				}
				if (random2 == 0) {
					if (SaladAndGrape[12] > 0 || DiningAreaScreen.user.stockedFood[SaladAndGrape[11]] > 0) {
						return SaladAndGrape;
					}
				} else if (random2 == 1) {
					if (FishSticksFries[12] > 0 || DiningAreaScreen.user.stockedFood[FishSticksFries[11]] > 0) {
						return FishSticksFries;
					}
				} else if (random2 == 2 || random2 == 3) {
					if (Dumplings[12] > 0 || DiningAreaScreen.user.stockedFood[Dumplings[11]] > 0) {
						return Dumplings;
					}
				} else if (random2 >= 4 && random2 <= 6) {
					if (HamAndEggInstantNoodle[12] > 0 || DiningAreaScreen.user.stockedFood[HamAndEggInstantNoodle[11]] > 0) {
						return HamAndEggInstantNoodle;
					}
				} else if (random2 >= 7 && random2 <= 10) {
					if (BekingSoybeanSauceNoodle[12] > 0 || DiningAreaScreen.user.stockedFood[BekingSoybeanSauceNoodle[11]] > 0) {
						return BekingSoybeanSauceNoodle;
					}
				} else if (random2 >= 11 && random2 <= 15) {
					if (DragonTwister[12] > 0 || DiningAreaScreen.user.stockedFood[DragonTwister[11]] > 0) {
						return DragonTwister;
					}
				}
			}
		}

		if (DiningAreaScreen.user.Max_Food[6] != count) {
			DiningAreaScreen.user.Max_Food[6] = count;
			random2 = count - 1;
		}
		if (random2 == 0) {
			return SaladAndGrape;
		} else if (random2 == 1) {
			return FishSticksFries;
		} else if (random2 == 2 || random2 == 3) {
			return Dumplings;
		} else if (random2 >= 4 && random2 <= 6) {
			return HamAndEggInstantNoodle;
		} else if (random2 >= 7 && random2 <= 10) {
			return BekingSoybeanSauceNoodle;
		} else if (random2 >= 11 && random2 <= 15) {
			return DragonTwister;
		}
		return null;
	}

	// 各餐厅菜单的菜品编号,组合菜为 TotalFoodCount + 主菜编号
	public final static int indexOfFood[][] = {
			{ ColdSandwichIndex, CokeIndex, HamburgerFriesIndex, FriedChickenIndex, HamCheeseOmeletIndex, BorschtIndex },
			{ GreenSaladeIndex, SteakFriesIndex, LemonIndex, OnionRingsIndex, SteakEggsIndex, FrenchOnionSoupIndex },
			{ FrenchFryIndex, TotalFoodCount + OnionRingsIndex, SpaghettiIndex, TotalFoodCount + OnionRingsIndex,
					PizzaIndex, TotalFoodCount + FriedChickenIndex },
			{ GrapeIndex, OrangeIndex, TotalFoodCount + FrenchFryIndex, BlueberryIndex,
					TotalFoodCount + FriedChickenIndex, TotalFoodCount + OnionRingsIndex },
			{ PancakeIndex, CakeIndex, TotalFoodCount + PancakeIndex, TotalFoodCount + CakeIndex, IceIndex,
					TotalFoodCount + IceIndex },
			{ TotalFoodCount + FriedChickenIndex, TotalFoodCount + GreenSaladeIndex, PorkKatsuIndex,
					TotalFoodCount + OnionRingsIndex, TotalFoodCount + FishSticksIndex, SalmonSteakIndex },
			{ TotalFoodCount + GreenSaladeIndex, FishSticksFriesIndex, DumplingsIndex, HamAndEggInstantNoodleIndex,
					BekingSoybeanSauceNoodleIndex, DragonTwisterIndex }, };

	/**
	 * For each cuisine row and menu slot, the id of the drink served with a combo, or Nothing for
	 * single items. Rows and slots line up with indexOfFood, so row 2, slot 1 is CokeIndex for
	 * OnionAndCoke. These are one-based ids, unlike index 13.
	 */
	public final static int indexOfInclude[][] = {
			{ Nothing, Nothing, Nothing, Nothing, Nothing, Nothing },
			{ Nothing, Nothing, Nothing, Nothing, Nothing, Nothing },
			{ Nothing, CokeIndex, Nothing, LemonIndex, Nothing, CokeIndex },
			{ Nothing, Nothing, CokeIndex, Nothing, LemonIndex, GrapeIndex },
			{ Nothing, Nothing, OrangeIndex, BlueberryIndex, Nothing, CokeIndex },
			{ GrapeIndex, LemonIndex, Nothing, OrangeIndex, CokeIndex, Nothing },
			{ GrapeIndex, Nothing, Nothing, Nothing, Nothing, Nothing } };

	/**
	 * Per-item values in the 42-position order set by index 11: six per cuisine, running fast
	 * food, French, Italian, drink bar, dessert, Japanese, Chinese. For example, operationCost[2]
	 * = 5 belongs to HamburgerFries.
	 */
	public final static int operationCost[] = { 5, 2, 5, 6, 6, 4, 6, 6, 3, 5, 7, 7, 7, 3, 8, 7, 8, 6, 4, 3, 5, 5, 7, 9,
			4, 5, 6, 9, 8, 8, 8, 9, 9, 8, 8, 9, 9, 9, 10, 10, 10, 8 };

	/**
	 * Same 42-position order, with values from 3.0 to 5.0 in half steps. SalmonSteak at position
	 * 35 has 5.0.
	 */
	public final static float Popularity[] = { 3.0f, 3.0f, 3.5f, 4.0f, 4.5f, 4.5f, 3.0f, 3.5f, 3.5f, 3.5f, 4.0f, 5.0f,
			3.5f, 3.0f, 4.0f, 4.0f, 4.5f, 5.0f, 3.5f, 3.5f, 4.0f, 4.0f, 4.5f, 5.0f, 3.5f, 3.5f, 4.0f, 4.5f, 4.5f, 5.0f,
			3.5f, 3.5f, 4.0f, 4.5f, 5.0f, 5.0f, 3.5f, 4.0f, 4.0f, 4.5f, 5.0f, 5.0f };

	/**
	 * Same 42-position order. Positions 0, 6, 12, 18, 24, 30 and 36 (each cuisine's first slot)
	 * cost 0; French slots 7 to 10 cost 500, 1000, 1500 and 2000.
	 */
	public final static int unLockCost[] = { 0, 0, 100, 300, 500, 5, 0, 500, 1000, 1500, 2000, 10, 0, 1000, 1500, 2000,
			2500, 20, 0, 2000, 2500, 3000, 3500, 30, 0, 3000, 3500, 4000, 4500, 40, 0, 4000, 4500, 5000, 5500, 50, 0,
			5000, 5500, 6000, 6500, 60 };

	/**
	 * Same 42-position order. Each row lists up to four nonzero codes padded with 0;
	 * HamburgerFries at position 2 has {2, 3, 1}.
	 */
	public static int[][] needKitchenwareOfFood = { { 2, 0, 0, 0 }, { 4, 0, 0, 0 }, { 2, 3, 1, 0 }, { 7, 1, 0, 0 },
			{ 2, 6, 3, 5 }, { 2, 8, 0, 0 }, { 2, 0, 0, 0 }, { 3, 1, 0, 0 }, { 4, 0, 0, 0 }, { 2, 7, 1, 0 }, { 3, 0, 0, 0 },
			{ 2, 8, 5, 0 }, { 1, 0, 0, 0 }, { 2, 7, 1, 4 }, { 8, 3, 2, 5 }, { 2, 7, 1, 4 }, { 2, 9, 5, 0 }, { 7, 1, 4, 0 },
			{ 4, 0, 0, 0 }, { 4, 0, 0, 0 }, { 4, 1, 0, 0 }, { 11, 0, 0, 0 }, { 7, 1, 4, 0 }, { 2, 7, 1, 4 }, { 3, 0, 0, 0 },
			{ 6, 9, 10, 0 }, { 3, 4, 0, 0 }, { 6, 9, 10, 11 }, { 11, 10, 0, 0 }, { 11, 10, 4, 0 }, { 7, 1, 4, 0 },
			{ 2, 4, 0, 0 }, { 7, 1, 2, 0 }, { 7, 1, 4, 0 }, { 7, 1, 4, 0 }, { 8, 2, 3, 0 }, { 2, 4, 0, 0 }, { 7, 1, 0, 0 },
			{ 8, 2, 0, 0 }, { 8, 2, 3, 0 }, { 2, 5, 8, 0 }, { 2, 5, 3, 0 } };

	/**
	 * Two display lines per item in the same 42-position order, with " " when one line is enough.
	 * Coke[11] is 1, giving {"COKE", " "}, and Ice[11] is 28, giving {"MANGO", "SMOOTHIES"}.
	 */
	public static String[][] foodsName = { { "COLD", "SANDWICH" }, { "COKE", " " },
			{ "HAMBURGER", "AND FRIES" }, { "FRIED", "CHICKEN" },
			{ "HAM CHEESE", "OMELET" }, { "BORSCHT", " " },
			{ "VEGETABLE", "SALADE" }, { "STEAK", "AND FRIES" },
			{ "LEMONADE", " " }, { "ONION RINGS", " " },
			{ "STEAK", "AND EGGS" }, { "FRENCH", "ONION SOUP" },
			{ "FRIES", " " }, { "ONION RINGS", "AND COKE" },
			{ "SPAGHETTI", " " }, { "ONION RINGS", "AND LEMONADE" },
			{ "PIZZA", " " }, { "FRIED CHICKEN", "AND COKE" },
			{ "GRAPE JUICE", " " }, { "ORANGE SODA", " " },
			{ "FRIES", "AND COKE" }, { "BLUEBERRY", "MILK" },
			{ "FRIED CHICKEN", "AND LEMONADE" }, { "ONION RINGS", "GRAPE JUICE" },
			{ "PANCAKE", " " }, { "CAKE", " " },
			{ "PANCAKE", "ORANGE SODA" }, { "CAKE AND", "BLUEBERRY MILK" },
			{ "MANGO", "SMOOTHIES" }, { "MANGO SMOOTHIES", "AND COKE" },
			{ "FRIED CHICKEN", "GRAPE JUICE" }, { "VEGETABLE SALADE", "AND LEMONADE" },
			{ "PORK", "KATSU" }, { "ONION RINGS", "ORANGE SODA" },
			{ "FISH STICKS", "AND COKE" }, { "SALMON", "STEAK" },
			{ "VEGETABLE SALADE", "GRAPE JUICE" }, { "FISH STICKS", "AND FRIES" },
			{ "DUMPLINGS", " " }, { "HAM AND EGG", "INSTANT NOODLE" },
			{ "BEKIGN SOYBEAN", "-SAUCE NOODLE" }, { "DRAGON", "TWISTER" }

	};

	/**
	 * Shared result group, rebuilt by getFoodImage and emptied by clearGroup. Every call returns
	 * this same instance, so a new result replaces the earlier one.
	 */
	private Group ImageGroup;
	/**
	 * 800x480 backdrop, added first so it draws beneath everything else.
	 */
	private SimpleImage BG;

	/**
	 * One result image per base item: DoneImage[n - 1] shows "do" + n. Combos reuse the entries of
	 * their main and side items.
	 */
	private SimpleImage[] DoneImage = new SimpleImage[TotalFoodCount];

	/**
	 * Creates every actor that getFoodImage reuses, including the four rating effects.
	 */
	public Foods() {

		/** 做出产品飘字 */
		for (int i = 0; i < TotalFoodCount; i++) {
			// Ids 6, 8 and 24 load from Assets.uncompress and all others from Assets.floor;
			// getImage uses the same split for single items.
			if (i + 1 == 6 || i + 1 == 8 || i + 1 == 24)
				DoneImage[i] = new SimpleImage(Assets.uncompress(), "do" + StringUtils.toString(i + 1));
			else
				DoneImage[i] = new SimpleImage(Assets.floor(), "do" + StringUtils.toString(i + 1));
			// Enlarges each image to 1.5 times its natural size. getFoodImage centres the images
			// using these enlarged sizes.
			DoneImage[i].setSize(DoneImage[i].getWidth() * 1.5f, DoneImage[i].getHeight() * 1.5f);
		}
		initLightBG();
		BG = new SimpleImage(Assets.constant(), "m");
		BG.setBounds(0, 0, 800, 480);

		ImageGroup = new Group();

		// One effect per rating 1 to 4, stored at index rating - 1 and placed at (380, 80).
		resultEffect = new ResultEffect[4];
		for (int i = 0; i < 4; i++) {
			resultEffect[i] = new ResultEffect(i + 1);
			resultEffect[i].setPosition(380, 80);
		}
	}

	/**
	 * Builds the light layers and the stars; the constructor calls it once.
	 */
	public void initLightBG() {
		LightAnimation = new Group();
		lightImages = new SimpleImage[3];
		// Each layer is centred on (180, 183) inside the group, with its origin at its own centre,
		// so scaling and rotation happen around that point.
		for (int i = 0; i < 3; i++) {
			lightImages[i] = new SimpleImage(Assets.uncompress(), "dl" + StringUtils.toString(i + 1));
			lightImages[i].setPosition(180 - lightImages[i].getWidth() / 2, 183
					- lightImages[i].getHeight() / 2);
			lightImages[i].setOrigin(lightImages[i].getWidth() / 2, lightImages[i].getHeight() / 2);
		}
		// Layers are added in the order dl3, dl2, dl1, so dl1 draws on top. dl3 grows to 1.4x over
		// 2 s and shrinks back; dl2 does the same over 3 s, so the two pulses drift in and out of
		// step.
		lightImages[2].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.4f, 1.4f, 2),
				Actions.scaleTo(1f, 1f, 2))));
		LightAnimation.addActor(lightImages[2]);
		lightImages[1].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.4f, 1.4f, 3),
				Actions.scaleTo(1f, 1f, 3))));
		LightAnimation.addActor(lightImages[1]);
		// Turns to -360 degrees over 6 s, then returns to 0 in 0.01 s, which looks the same, so
		// the forever loop restarts with no visible jump.
		lightImages[0].addAction(Actions.forever(Actions.sequence(Actions.rotateTo(-360, 6), Actions.rotateTo(0, 0.01f))));
		LightAnimation.addActor(lightImages[0]);
		// Moves the group by (160, 10) and enlarges it 1.3x. getFoodImage scatters the stars
		// starting from this position.
		LightAnimation.setPosition(160, 10);
		LightAnimation.setScale(1.3f);

		this.stars = new SimpleImage[10];
		for (int i = 0; i < 10; i++) {
			// num from 0 to 8 sets this star's peak scale to 0.6 + 0.1 × num, which is 0.6 to 1.4.
			int num = random.nextInt(9);
			stars[i] = new SimpleImage(Assets.uncompress(), "dl4");
			stars[i].setOrigin(28.5f, 37.5f);
			// Stars start fully transparent and become visible only during their fade-in.
			stars[i].setColor(stars[i].getColor().r, stars[i].getColor().g, stars[i].getColor().b, 0);
			// A delay of 0.0 to 0.9 s in 0.1 s steps. The delay sits inside forever, so it repeats
			// every cycle; each cycle lasts delay + 1 s, which staggers the stars.
			float delay = random.nextInt(10) * 0.1f;
			AlphaAction fadeIn = Actions.alpha(1, 0.5f, Interpolation.sineIn);
			// Each cycle fades in while growing to peak scale over 0.5 s, then fades out while
			// shrinking to 0 over 0.5 s.
			stars[i].addAction(Actions.forever(Actions.delay(
					delay,
					Actions.sequence(
							Actions.parallel(fadeIn,
									Actions.scaleTo(0.6f + 0.1f * num, 0.6f + 0.1f * num, 0.5f,
											Interpolation.sineIn)),
							Actions.parallel(Actions.alpha(0, 0.5f, Interpolation.sineIn),
									Actions.scaleTo(0f, 0f, 0.5f, Interpolation.sineIn))))));
		}
	}

	/**
	 * 获得菜品图片或菜品组图image,用scale自行调节大小
	 * 
	 * @param foodNum1
	 *            菜品编号,组合菜为主菜
	 * @param foodNum2
	 *            组合菜的副菜
	 * @return 融合图片,用scale自行调节大小
	 */
	public static Group getImage(int foodNum1, int foodNum2) {
		// Ids up to 29 produce one image. Larger ids are combos, drawn as the main item (id - 29)
		// with the side item laid over its left part. The group is sized to its content so the
		// caller can scale it.
		Group imageGroup = new Group();
		if (foodNum1 <= TotalFoodCount) {
			SimpleImage image;
			if (foodNum1 == 6 || foodNum1 == 8 || foodNum1 == 24)
				image = new SimpleImage(Assets.uncompress(), "do" + StringUtils.toString(foodNum1));
			else
				image = new SimpleImage(Assets.floor(), "do" + StringUtils.toString(foodNum1));
			imageGroup.addActor(image);
			image.setScale(1);
			
			
			// The group takes the image's natural size, since scale 1 does not change it.
			imageGroup.setSize(image.getWidth(), image.getHeight());
		} else {
			// Combo branch. The main image is shifted right by 26.4 for ids 42, 46 and 47, and by
			// 39.6 for other ids, leaving room for the side image.
			SimpleImage image;
			if (foodNum1 == 6 || foodNum1 == 8 || foodNum1 == 24)
				image = new SimpleImage(Assets.uncompress(), "do" + StringUtils.toString(foodNum1 - TotalFoodCount));
			else
				image = new SimpleImage(Assets.floor(), "do" + StringUtils.toString(foodNum1 - TotalFoodCount));
			imageGroup.addActor(image);
			image.setScale(1);
			if(foodNum1 == 42 || foodNum1 ==46 || foodNum1 ==47)
				image.setPosition(66f-39.6f, 0f);
			else
				image.setPosition(66f-26.4f, 0f);

			SimpleImage image2;
			// foodNum2 is zero-based: Coke (id 24) arrives as 23, the IncludeCoke value, so this
			// loads "do24".
			if (foodNum2 + 1 == 6 || foodNum2 + 1 == 8 || foodNum2 + 1 == 24)
				image2 = new SimpleImage(Assets.uncompress(), "do" + StringUtils.toString(foodNum2 + 1));
			else
				image2 = new SimpleImage(Assets.floor(), "do" + StringUtils.toString(foodNum2 + 1));
			imageGroup.addActor(image2);
			image2.setScale(1);
			image2.setPosition(-7.92f, 44f-30.8f);
			
			// Width is the sum of both widths and height is the taller of the two; the offsets are
			// not included.
			imageGroup.setSize(image.getWidth() + image2.getWidth(), image.getHeight() > image2.getHeight() ? image.getHeight() : image2.getHeight());
			
			// Adjusts the side image's x for some combos. 48 keeps -7.92, 45 and 49 move to 21.78,
			// and 50 moves to 15.18; for example, 49 = 29 + 20 is PancakeAndOrange. All other
			// combos keep -7.92.
			if(foodNum1 == 48);
			else
			{
				if(foodNum1 == 45 || foodNum1 == 49){
					image2.setPosition(21.78f, 44f-30.8f);
				}
				if(foodNum1 == 50){
					image2.setPosition(15.18f, 44f-30.8f);
				}
			}
		}
		return imageGroup;
	}

	/**
	 * 获得做出菜品的展示图片
	 * 
	 * @param num
	 *            菜品编号,组合菜为 TotalFoodCount + 主菜编号
	 * @param complete
	 *            评级,1 2 3 4
	 * @param foodNum2
	 *            组合菜的副菜
	 * @return
	 */
	public Group getFoodImage(int num, int complete, int foodNum2) {
		// Rebuilds the shared ImageGroup from back to front: backdrop, light, rating effect, item
		// images, stars. num follows the index-5 scheme (29 + main id for combos), complete must
		// be 1 to 4, and foodNum2 is zero-based as in getImage.
		ImageGroup.clear();
		ImageGroup.addActor(BG);
		ImageGroup.addActor(LightAnimation);
		// Detaches all four effects, so only the effect for this rating ends up attached.
		for (int i = 0; i < 4; i++)
			resultEffect[i].remove();
		ImageGroup.addActor(resultEffect[complete - 1]);
		resultEffect[complete - 1].getAction(0.2f);
		
		// Single item: DoneImage[num - 1] is centred on (395, 240) using its unscaled size, then
		// drawn at 1.1x.
		if(num <= TotalFoodCount)
		{
			ImageGroup.addActor(DoneImage[num - 1]);		
			DoneImage[num - 1].setScale(1.1f);
			DoneImage[num - 1].setPosition(
					395f - DoneImage[num - 1].getWidth() / 2,
					240f - DoneImage[num - 1].getHeight() / 2);
		}
		else 
		{
			// Combo: the main image is DoneImage[num - 30], centred 40 to the right. num 42 uses
			// DoneImage[12], which is FriedChicken.
			ImageGroup.addActor(DoneImage[num - 1-TotalFoodCount]);	
			DoneImage[num - 1-TotalFoodCount].setScale(1.1f);
			DoneImage[num - 1-TotalFoodCount].setPosition(
					395f - DoneImage[num - 1-TotalFoodCount].getWidth() / 2 +40,
					240f - DoneImage[num - 1-TotalFoodCount].getHeight() / 2);
			
			// The side image DoneImage[foodNum2] is placed using the main image's width, 42 left
			// of the main image's centred x and 20 higher.
			ImageGroup.addActor(DoneImage[foodNum2]);	
			DoneImage[foodNum2].setScale(1.1f);
			DoneImage[foodNum2].setPosition(
					395f - DoneImage[num - 1-TotalFoodCount].getWidth() / 2-42,
					240f - DoneImage[num - 1-TotalFoodCount].getHeight() / 2 +20);
		}
		// Stars are scattered over a 360-by-360 square starting at the light group's position, and
		// are added last so they draw above the food.
		for (int i = 0; i < 10; i++) {
			stars[i].setPosition(LightAnimation.getX() + random.nextInt(360),
					LightAnimation.getY() + random.nextInt(360));
			ImageGroup.addActor(stars[i]);
		}

		return ImageGroup;
	}

	/**
	 * Removes all children from the shared group; the next getFoodImage call rebuilds it.
	 */
	public void clearGroup() {
		ImageGroup.clear();
	}

	/**
	 * Rating effects indexed by rating - 1, created in the constructor and reused by getFoodImage.
	 */
	private ResultEffect[] resultEffect;
}
