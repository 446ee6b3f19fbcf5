/*
 * Holds one player's saved progress, from coins and level to per-floor staff, food locks and
 * tutorial flags, along with the ID constants stored in it. The constructor fills in new-game
 * defaults through init, with most per-floor arrays sized for 7 floors, and addKitchenware appends
 * to the kitchenware list.
 */
package com.selrevik.restaurant.stuffs;

import com.selrevik.restaurant.scenes.Day;

public class User {
	/* ID常量  */
	public static final int FRY = 1;
	/**
	 * Values repeat across groups: GIRL and CHOPPING are both 2, and JUICING and FASTFOOD are both
	 * 11, so a value alone cannot tell them apart.
	 */
	public static final int GIRL = 2;
	public static final int CHOPPING = 2;
	public static final int PAN = 3;
	public static final int BOY = 1;
	public static final int DRINKS = 4;
	public static final int CHEESE = 5;
	public static final int MIXER = 6;
	public static final int DREDGE = 7;
	public static final int STOCKPOT = 8;
	public static final int OVEN = 9;
	public static final int ORNAMENT = 10;
	public static final int JUICING = 11;
	public static final int FASTFOOD = 11;
	public static final int FRENCH = 12;
	public static final int ITALIAN = 13;
	public static final int DRINKBAR = 14;
	public static final int DESSERT = 15;
	public static final int JAPANESE = 16;
	public static final int CHINESE = 17;
	
	public static final int init_Coins = 200;	//初始金币200
	public static final int init_Diamonds = 5;  	//初始钻石5
	public static final int init_AvailableFloor = 1;	//初始只有一层
	
	public int RestaurantHistory;  		//从零开始爆到现在的历史记录
	public int Coins;				//当前的金币
	public int Diamonds;				//当前钻石
	public String Name;
	public int Gender; 	// 1 :boy  2:girl
	public int AvailableFloor; 			//现在餐厅有几层
	public int[] AvailableFLoorName;	//楼层当前名称
	/**
	 * Number of filled slots in AvailableKitchenware, which is also the index of the next free
	 * one; the array has 11 slots.
	 */
	public int AvailableKitchenwareCount;	//现在有多少个厨房用具 其实是AvailableKitchenware数组计下长度
	public int[] AvailableKitchenware;	//现在都有哪些厨房用具
	public int[] Max_Food;			//每楼层的最大菜品
	/**
	 * Indexed [floor][food], 7 floors by 6 foods.
	 */
	public boolean[][] isLockFood;  //是否解除了锁定的食物,楼层和菜品数量相同
	
	public int[] waiter_num;
	public int[] WaiterLevel;		//存员工等级， 
	public int[] trainState;
	
	public boolean[] Hint;			//已经看过的引导
	public int CurrentHint;			//当前的引导
	
	public long firstGameTime;
	public long firstTrainTime;
	public boolean firstUnLockFood;	//是否为第一次解锁菜品菜品
	
	public int exp_distance;		//存储进度条长度
	public int totalTrainTime; 		//总时长
	public int TrainFloor;			//记录是第几层
	public int pre_pastTrainTime;	//上一次推出训练所训练的时间。
	public boolean isTraining; 		//在训练中吗？
	public float WashDishesGetAScoreTime;
	public int CleanerEvent;
	
	public int Level;				//玩家等级
	public int Exp;					//经验值
	public int expForUpgrade;		//升级所需要的经验
	public boolean showLevelUp;		//是否显示升级画面
	public int TicketCount; 		//取票机的人气数
	
	public Day day;					//天数
	public boolean isRate;			//今天商店是否已打折
	public long preTime;			//上一次取票离开游戏的时间
	public int currentDay;
	public boolean[] isGetSnowWaiter;
	public boolean[] isFloorStockFood;//本层是否开启自动备货
	public int[]  stockedFood;		//当天备货过的菜
	public boolean[] isAutoManager;	//自动经理的使用情况
	public boolean isGetDayMoney[];
	
	public int CreatGameCount;
	public boolean isCreat;
	public boolean[] remainFloor;
	
	public boolean isBuyLimit;
	
	public User()
	{
		init();
	}
	
	/**
	 * Overwrites the fields with new-game values, replacing the arrays rather than clearing them;
	 * Name is not set here and keeps its value.
	 */
	public void init()
	{
		Gender = 0;
		isCreat = false;
		Coins = init_Coins;
		Diamonds = init_Diamonds;
		RestaurantHistory = 1;
		AvailableFloor = init_AvailableFloor;
		AvailableFLoorName = new int[7];
		// Only floor 0 gets a type; the other six entries start at 0.
		AvailableFLoorName[0] = FASTFOOD;
		// Starts with four tools in slots 0 to 3, leaving 7 slots free for addKitchenware.
		AvailableKitchenware = new int[11];
		AvailableKitchenware[0] = FRY;
		AvailableKitchenware[1] = CHOPPING;
		AvailableKitchenware[2] = PAN;
		AvailableKitchenware[3] = DRINKS;
		AvailableKitchenwareCount = 4;
		isLockFood = new boolean[7][6];
		waiter_num = new int[7]; 	// 最多7层，所以初始化大小值为7，值为每层服务人数
		WaiterLevel = new int [7];
		trainState = new int[7];
		Max_Food = new int[7];		// 最大菜品
		isTraining = false;
		
		//初始化个楼层的最大菜品，避免空指针	
		for(int i=0;i<7;i++){
			Max_Food[i] = 0;
			waiter_num[i] = 1;
			WaiterLevel[i] = 1;
			trainState[i] = 1;
			
			for(int j=0;j<6;j++)	//6是一共有6个食物,为True的表示是还没解锁，可以去结锁
			{
				// This first assignment is always overwritten below: floor 0 unlocks foods 0 and
				// 1, and every other floor only food 0.
				isLockFood[i][j] = true;
				if(i==0)
				{	
					if(j>=2)
						isLockFood[i][j] = true;
					else
						isLockFood[i][j] = false;
				}
				else
				{	
					if(j>=1)
						isLockFood[i][j] = true;	
					else
						isLockFood[i][j] = false;
				}
			}
		}
		
		// All 80 hints start unseen, which keeps the chopping hand guide on for hint 14.
		Hint = new boolean[80];		//已看的引导
		isFloorStockFood = new boolean[7];
		isGetSnowWaiter = new boolean[7];
		// One entry per floor and food, 7 × 6 = 42.
		stockedFood = new int[7*6];
		isAutoManager = new boolean[7];
		showLevelUp = false;
		CurrentHint = 0;
		firstGameTime = 0;
		firstTrainTime = 0;
		totalTrainTime = 0;
		TrainFloor = 1;
		exp_distance = 0;
		pre_pastTrainTime = 0;
		
		Level = 1;  	//初始为第一级
		Exp = 0;
		TicketCount = 0;	
		expForUpgrade = 50;	//初始为50
		day = new Day();
		firstUnLockFood = true;
		CleanerEvent = 3;	//初始默认为3
		WashDishesGetAScoreTime = 22;
		isRate = false;		//默认一开始真没有打折
		preTime = -1;			//一开始是默认的
		currentDay = 1;			// default start = 1;
		isGetDayMoney = new boolean[7];
		
		CreatGameCount = 0;		//初始化，新建时会用
		remainFloor = new boolean[6];
		isBuyLimit = false;
	}
	
	//加一个厨房器材
	public void addKitchenware(int newKitchenwareId)
	{
		// There is no bounds or duplicate check: with 11 slots and 4 filled, the eighth call
		// writes index 11 and throws ArrayIndexOutOfBoundsException before the count changes, and
		// an ID already present is stored again.
		AvailableKitchenware[AvailableKitchenwareCount] = newKitchenwareId;
		AvailableKitchenwareCount++;
	}
	
	
	
}
