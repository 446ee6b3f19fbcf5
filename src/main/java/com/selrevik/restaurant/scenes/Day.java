/*
 * Holds one business day's statistics and customer plan, reading and writing the shared
 * DiningAreaScreen.user. openDay clears the per-day counters and snapshots the player's level and
 * experience. getTotalCustomers sizes the day and splits the customers across floors, and closeDay
 * advances RestaurantHistory. The per-floor arrays have seven slots, and each getTotal method sums
 * all seven.
 */
package com.selrevik.restaurant.scenes;

import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.LogUtils;

public class Day {
	public int Level;
	public int Exp;
	public int MiddleXPScaleX;
	
	public int    Income;
	public int    Max_XP;
	
	public int    totalCustomers;
	
	public int    lostCustomers;

	public int []  totalCustomers_AtEveryFloor;
	public int []  comeInCustomers;
	public int []  doneCustomers;
	public int []  orderedCustomers;
	
	public int    PerfectCount;
	public int 	  GreatCount;
	public int 	  OkCount;
	public int 	  PoorCount;
	
	public boolean isFirstCustomer;
	public boolean isFirstTouchSuperMan;
	
	public int state;
	
	/**
	 * Values for state; a new Day starts in Start.
	 */
	public static final int Start  = 1;
	public static final int Middle = 2;
	public static final int End    = 3;
	public Day(){
		totalCustomers=3;
		totalCustomers_AtEveryFloor = new int[7];
		
		comeInCustomers = new int[7];
		doneCustomers = new int[7];
		orderedCustomers = new int[7];
		
		state = Start;
	}
	
	public void openDay(){
		for(int i=0; i<7; i++){
			totalCustomers_AtEveryFloor[i]=0;
			comeInCustomers[i]=0;
			doneCustomers[i]=0;
			orderedCustomers[i]=0;
		}
		
		lostCustomers=0;
		
		PerfectCount=0;
		GreatCount  =0;
		OkCount     =0;
		PoorCount   =0;
		
		Income=0;
		Max_XP=0;
		Exp=0;
		
		Level = DiningAreaScreen.user.Level;
		// Experience progress scaled to 0..50 with integer division; for example, Exp 30 of
		// expForUpgrade 120 gives 50*30/120 = 12.
		MiddleXPScaleX=50*DiningAreaScreen.user.Exp/DiningAreaScreen.user.expForUpgrade;
		
		isFirstCustomer=true;
		isFirstTouchSuperMan=true;
		
		LogUtils.log(this, "open day");
	}
	
	public int getTotalDoneCustomersCount(){
		return doneCustomers[0] + doneCustomers[1] + doneCustomers[2] + doneCustomers[3] + doneCustomers[4] + doneCustomers[5] + doneCustomers[6] ;
	}

	public int getTotalComeInCustomersCount(){
		return comeInCustomers[0] + comeInCustomers[1] + comeInCustomers[2] + comeInCustomers[3] + comeInCustomers[4] + comeInCustomers[5] + comeInCustomers[6] ;
	}
	
	public int getTotalOrderedCustomersCount(){
		return orderedCustomers[0] + orderedCustomers[1] + orderedCustomers[2] + orderedCustomers[3] + orderedCustomers[4] + orderedCustomers[5] + orderedCustomers[6] ;
	}
	
	public int getTotalAtFloorCustomersCount(){
		return totalCustomers_AtEveryFloor[0] + totalCustomers_AtEveryFloor[1] + totalCustomers_AtEveryFloor[2] + 
			   totalCustomers_AtEveryFloor[3] + totalCustomers_AtEveryFloor[4] + totalCustomers_AtEveryFloor[5] + 
			   totalCustomers_AtEveryFloor[6] ;
	}
	
	/**
	 * Copies each floor's done count into orderedCustomers, so the ordered tally restarts from the
	 * customers already served.
	 */
	public void init(){
		for(int i=0; i<7; i++){
			orderedCustomers[i] = doneCustomers[i];
		}
	}
	
	
	
	public void setTotalCustomers(){
		// 顾客数随经营天数增加：前三天为天数加2，之后为天数加1
		if(DiningAreaScreen.user.RestaurantHistory <=3){
			totalCustomers = 2 + DiningAreaScreen.user.RestaurantHistory;
		}
		else {
			totalCustomers = 1 + DiningAreaScreen.user.RestaurantHistory;
		}
		// 最多20个顾客
		if(totalCustomers>20){
			totalCustomers=20;
		}
		
		
		// Each floor's waiter adds a bonus fraction: level 2 adds 0.1, level 3 adds 0.2, level 4
		// adds 0.5, and other levels add nothing. Example: history 7 gives 8 customers, and
		// waiters at levels 2 and 4 make ave 0.6, so ceil(8*0.6)=5 and the total is 13. The cap of
		// 20 applies before this bonus, so the result can exceed 20.
		float ave=0;
		for(int i=0; i<DiningAreaScreen.user.AvailableFloor; i++){
			if(DiningAreaScreen.user.WaiterLevel[i]==2){
				ave = ave + 0.1f;
			}
			else if(DiningAreaScreen.user.WaiterLevel[i]==3){
				ave = ave + 0.2f;	
			}
			if(DiningAreaScreen.user.WaiterLevel[i]==4){
				ave = ave + 0.5f;
			}
		}
		
		// 按服务员等级加成，上取整后加到顾客数上
		totalCustomers= (int)(totalCustomers + Math.ceil((double)totalCustomers*ave));
		
		// 经营天数能被五整除时只来一个顾客
		if(DiningAreaScreen.user.RestaurantHistory % 5 ==0){
			totalCustomers = 1;
		}
	}
	
	
	/**
	 * Splits totalCustomers evenly over the floors that stock food, then gives the remainder to
	 * the highest-index stocked floor; for example, 13 over stocked floors 0 to 2 gives 4, 4 and
	 * 5. Floors without stock keep their earlier counts, which openDay zeroes.
	 */
	public void setCustomersAtEveryFloor(){
		int count=0;
		for(int i=0; i<DiningAreaScreen.user.AvailableFloor; i++){
			if(DiningAreaScreen.user.isFloorStockFood[i]){
				count++;
			}
		}
		for(int i=0; i<DiningAreaScreen.user.AvailableFloor; i++){
			if(DiningAreaScreen.user.isFloorStockFood[i]){
				totalCustomers_AtEveryFloor[i] = totalCustomers/count;
			}
		}
		
		
		// On the first day floor 0 is marked stocked before the remainder pass, so that pass finds
		// at least that floor.
		if(DiningAreaScreen.user.RestaurantHistory == 1){
			DiningAreaScreen.user.isFloorStockFood[0]=true;
		}
		
		if(getTotalAtFloorCustomersCount() < totalCustomers){
			for(int i=DiningAreaScreen.user.AvailableFloor-1; i>=0; i--){
				if(DiningAreaScreen.user.isFloorStockFood[i]){
					totalCustomers_AtEveryFloor[i] = totalCustomers_AtEveryFloor[i] + totalCustomers - getTotalAtFloorCustomersCount();
					break;
				}
			}
		}
	}
	
	/**
	 * Order matters: the floor split reads the totalCustomers just computed.
	 */
	public int getTotalCustomers(){
		setTotalCustomers();
		setCustomersAtEveryFloor();
		return totalCustomers;
	}
	
	
	/**
	 * The incremented RestaurantHistory feeds the next setTotalCustomers and is passed to the
	 * activity's day-close event.
	 */
	public void closeDay(){
		DiningAreaScreen.user.RestaurantHistory ++;
		LogUtils.log(this, "close day");
		Doodle.activity.flurryEvent_onDayClose(DiningAreaScreen.user.RestaurantHistory);
	}
}
