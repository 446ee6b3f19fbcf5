/*
 * Keeps the restaurant's pending orders and shows them four at a time as buttons in a paged strip,
 * with previous and next arrows and a sliding order form (carteGroup). addOrder puts each order
 * either in orderList, which the strip pages through by indexFourOrderOfrList, or in
 * autoOrderList. setButtonsPosition rebuilds the visible page and is rerun after list or page
 * changes. The lists, the selected index and the showing flags are static, so all instances share
 * them, and the constructor replaces both lists with empty ones.
 */
package com.selrevik.restaurant.order;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.ClickEvent;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderList implements EventListener {
	public static final int PREVIOUSORDER = 10;
	public static final int NEXTORDER = 11;
	private TextureAtlas CookingAtlas;
	public static List<Order> orderList;//正在等待被处理的订单
	private Order[] CurrentOrders;// 当前餐厅的订单

	private Group orderListGroup;

	private Group directionGroup;

	public static int index;
	public static boolean isShowingFoodDoneImage;

	public static List<Order> autoOrderList;//预定下一天的订单
	private SimpleImage orderBG;
	private Buttons toPreFourOrder, toNextFourOrder;
	public int indexFourOrderOfrList;

	public CarteGroup carteGroup;	// 表单
	public static boolean isCarteGroupShowing;// 表单显示状态
	
	public Foods foods;

	public OrderList(Group group) {
		CookingAtlas = Assets.cooking();
		orderListGroup = new Group();
		directionGroup = new Group();
		carteGroup = new CarteGroup();
		carteGroup.show();
		group.addActor(carteGroup);
		// x -201 (-400/2 - 1) is the form's hidden spot, and x 0 is its shown spot.
		carteGroup.setPosition(-400 / 2 - 1, 186 / 2);
		orderListGroup.addListener(this);
		directionGroup.addListener(this);

		orderBG = new SimpleImage(CookingAtlas, "cr5");
		orderBG.setPosition(800 / 2 - orderBG.getWidth() / 2,
				960 / 2 - orderBG.getHeight());
		directionGroup.addActor(orderBG);

		group.addActor(directionGroup);
		group.addActor(orderListGroup);

		toPreFourOrder = new Buttons(CookingAtlas, "left", PREVIOUSORDER);
		directionGroup.addActor(toPreFourOrder);
		toPreFourOrder.setPosition(396 / 2, 834 / 2);

		toNextFourOrder = new Buttons(CookingAtlas, "r", NEXTORDER);
		directionGroup.addActor(toNextFourOrder);
		toNextFourOrder.setPosition(1118 / 2, 834 / 2);
		foods = new Foods();
		// init runs before the lists exist because it touches only groups, buttons and
		// CurrentOrders.
		init();
		
		orderList = new ArrayList<Order>();
		autoOrderList = new ArrayList<Order>();
	}

	/**
	 * Returns to the first page and hides the arrows and the form, but keeps orderList.
	 * clearChildren runs first because the new CurrentOrders array no longer tracks the old slot
	 * actors.
	 */
	public void init() {
		orderListGroup.clearChildren();
		CurrentOrders = new Order[4];
		indexFourOrderOfrList = 0;
		toNextFourOrder.setVisible(false);
		toPreFourOrder.setVisible(false);
		isCarteGroupShowing = false;
		carteGroup.setPosition(-400 / 2 - 1, 186 / 2);
	}

	public static int ID = 21;

	/**
	 * Only non-automatic orders refresh the strip and raise the dining area's exclamation mark.
	 */
	public void addOrder(int floor_num, int position, boolean isAutoOrder) {
		Order order = new Order(floor_num, position);
		LogUtils.log(this, "floor_num, position" + floor_num + position
				+ isAutoOrder);
		
		if(isAutoOrder==false){
			orderList.add(order);
			setButtonsPosition();
			Restaurant.game.getDiningAreaScreen().ExclamationMark.setVisible(true);
		}
		else{
			autoOrderList.add(order);
		}
	}

	/**
	 * Detaches the last page's actors, clamps a negative page to 0, then fills slot i from
	 * orderList[page*4+i] at x 250+80*i. For example, page 1 with 6 orders fills slots 0 and 1
	 * from orders 4 and 5. Slots 2 and 3 keep stale references but are not re-added. The next
	 * arrow appears only when more than (page+1)*4 orders exist, as with 9 orders on page 1.
	 */
	public void setButtonsPosition() {
		for (int i = 0; i < 4; i++) {
			if (CurrentOrders[i] != null && CurrentOrders[i].buttonGroup != null) {
				CurrentOrders[i].buttonGroup.remove();
				CurrentOrders[i].doneImageGroup.remove();
			}
		}
		if (indexFourOrderOfrList < 0) {
			indexFourOrderOfrList = 0;
		}
		for (int i = 0; i < 4; i++) {
			if ((indexFourOrderOfrList * 4 + i) < orderList.size()) {
				CurrentOrders[i] = orderList.get(indexFourOrderOfrList * 4 + i);
				CurrentOrders[i].buttonGroup.setPosition(500 / 2 + 160 / 2
						* (i % 4), 814 / 2);
				CurrentOrders[i].doneImageGroup.setPosition(500 / 2 + 160 / 2
						* (i % 4), 814 / 2);
				orderListGroup.addActor(CurrentOrders[i].buttonGroup);
				orderListGroup.addActor(CurrentOrders[i].doneImageGroup);
			}
		}
		if (orderList.size() > ((indexFourOrderOfrList + 1) * 4)) {
			toNextFourOrder.setVisible(true);
		} else {
			toNextFourOrder.setVisible(false);
		}
		if (indexFourOrderOfrList > 0) {
			toPreFourOrder.setVisible(true);
		} else {
			toPreFourOrder.setVisible(false);
		}

	}
	/**
	 * isInitButton makes this run once per order: the new button shrinks to 0.9, any attached
	 * ChooseFoods hint is removed and the form pointer hint is requested.
	 */
	public void initOrderButtons(){
		for(int i=0;i<orderList.size();i++){
			if(!orderList.get(i).isInitButton){
				orderList.get(i).buttonGroup.addAction(Actions.scaleTo(0.9f, 0.9f, 0.5f, Interpolation.sineOut));
				orderList.get(i).isInitButton = true;
				if(ChooseFoods.hint.getParent()!=null){
					ChooseFoods.hint.remove();
				}
				Restaurant.game.getCookingAreaScreen().getOrderPointerHint();//显示引导点击表单
			}
		}
	}
	public void toSmall(int id){
		for(int i=0;i<orderList.size();i++){
			if(orderList.get(i).id!=id){
				orderList.get(i).toSmall();
			}
		}
	}

	/**
	 * Acts on the first order with this id and stores the id in the shared index that
	 * getCurrentOrder reads. The tutorial step fires only while hint 7 is set and hint 8 is not,
	 * and then it sets hint 8.
	 */
	public void showCarteGroup(int id) {
		for(int i=0;i<orderList.size();i++){
			if(orderList.get(i).id==id){
				
				if(DiningAreaScreen.user.Hint[7]==true&&DiningAreaScreen.user.Hint[8]==false){
					ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 8, 289, 174, 54, false, 24);
					DiningAreaScreen.user.Hint[8] = true;
					CookingAreaScreen.ButtonState = 49;
				}
				OrderList.index = id;
				changeCarteGroupState();
				carteGroup.getStuffs(orderList.get(i));
				carteGroup.showItems(orderList.get(i));
				carteGroup.showScoreImage(orderList.get(i));
				break;
			}
		}
		
	}

	@Override
	public boolean handle(Event event) {
		if (event instanceof ClickEvent) {
			return handleClick((ClickEvent) event);
		}
		return false;
	}

	/**
	 * Any Buttons target stops the event and returns true. An arrow animates the strip, moves one
	 * page, rebuilds it and slides an open form back to x -201.
	 */
	public boolean handleClick(ClickEvent event) {
		if (event.getTarget() instanceof Buttons) {
			Buttons target = (Buttons) event.getTarget();

			// 点击按钮切换订单
			if (target.id == PREVIOUSORDER) {
				vanishOrderAtRight();
				indexFourOrderOfrList = indexFourOrderOfrList - 1;
				setButtonsPosition();
				if (isCarteGroupShowing == true) {
					carteGroup.addAction(Actions.moveTo(-400 / 2 - 1, 186 / 2,
							0.2f, Interpolation.sineOut));
					isCarteGroupShowing = false;
				}
			}
			if (target.id == NEXTORDER) {
				vanishOrderAtLeft();
				indexFourOrderOfrList = indexFourOrderOfrList + 1;
				setButtonsPosition();
				if (isCarteGroupShowing == true) {
					carteGroup.addAction(Actions.moveTo(-400 / 2 - 1, 186 / 2,
							0.2f, Interpolation.sineOut));
					isCarteGroupShowing = false;
				}
			}
			event.stop();
			return true;
		}

		return false;
	}

	/**
	 * The 0.1 s slide to x 10 runs while the strip fades out, then it snaps back to x 0 and fades
	 * in.
	 */
	public void vanishOrderAtRight() {
		orderListGroup.addAction(Actions.moveTo(10, 0, 0.1f));
		orderListGroup.addAction(Actions.sequence(Actions.fadeOut(0.1f),
				Actions.moveTo(0, 0), Actions.fadeIn(0.1f)));
	}

	public void vanishOrderAtLeft() {
		orderListGroup.addAction(Actions.moveTo(-10, 0, 0.1f));
		orderListGroup.addAction(Actions.sequence(Actions.fadeOut(0.1f),
				Actions.moveTo(0, 0), Actions.fadeIn(0.1f)));
	}

	/**
	 * Slides the form in from hidden. If it is already shown or already at x 0, it slides the form
	 * out and back so the switch is visible. Either way the form ends up flagged as showing.
	 */
	public void changeCarteGroupState() {
		carteGroup.clearActions();
		if (isCarteGroupShowing == false && carteGroup.getX() != 0) {
			carteGroup.addAction(Actions.moveTo(0, 186 / 2, 0.2f,
					Interpolation.sineOut));
		} else {
			carteGroup.addAction(Actions.sequence(Actions.moveTo(-400 / 2 - 1, 186 / 2,
					0.1f, Interpolation.sineOut),
					Actions.moveTo(0, 186 / 2, 0.15f, Interpolation.sineOut)));
		}
		isCarteGroupShowing = true;
	}

	/**
	 * Picks at most one order per call, the first that is done but has not shown its image.
	 * isShowedDoneImage is not set here.
	 */
	public void checkOrder() {
		for (int i = 0; i < orderList.size(); i++) {
			if (orderList.get(i).isOrderDone == true && orderList.get(i).isShowedDoneImage == false) {
				showFoodImage(orderList.get(i));
				break;
			}
		}
	}

	/**
	 * The image is chosen from food slots 5 and 13 and the result. Results 1 to 4 raise the day's
	 * Perfect, Great, Ok and Poor counts, and other values raise no count.
	 */
	public void showFoodImage(Order order) {
		orderListGroup.addActor(foods.getFoodImage(order.food[5],order.result,order.food[13]));
		isShowingFoodDoneImage = true;
		Restaurant.game.getCookingAreaScreen().constantGroup.addListener(Restaurant.game.getCookingAreaScreen().constantGroupTouchToContinueListenr);

		switch (order.result) {
		case 1:
			DiningAreaScreen.user.day.PerfectCount ++;
			break;
		case 2:
			DiningAreaScreen.user.day.GreatCount ++;
			break;
		case 3:
			DiningAreaScreen.user.day.OkCount ++;
			break;
		case 4:
			DiningAreaScreen.user.day.PoorCount ++;
			break;
		}
	}
	public void showDoneImage(){
		//显示完成图片
		for(int i=0;i<orderList.size();i++){
			// Only the first done order with a hidden overlay is revealed on each call.
			if(orderList.get(i).isOrderDone&&orderList.get(i).doneImageGroup.isVisible()==false){
				orderList.get(i).doneImageGroup.setVisible(true);
				orderList.get(i).stateImage.setVisible(false);
				break;
			}
		}
	}
	//判断是否全部出餐
	public boolean isAllOrderDone(){
		for(int i=0;i<orderList.size();i++){
			if(!orderList.get(i).isOrderDone){
				return false;
			}
		}
		return true;
	}
	/**
	 * On a miss, logs an error and returns null.
	 */
	public Order getOrder(int id){
		for(int i=0;i<orderList.size();i++){
			if(orderList.get(i).id==id){
				return orderList.get(i);	
			}
		}
		LogUtils.error(this, "id: "+id);
		return null;
	}
	public Order getCurrentOrder(){
		for(int i=0;i<orderList.size();i++){
			if(orderList.get(i).id==OrderList.index){
				return orderList.get(i);	
			}
		}
		return null;
	}
	/**
	 * i is a list position, not an order id. The page steps back when it empties: removing one of
	 * 5 orders on page 1 leaves 4, and 4 <= 1*4 returns to page 0. An empty list also counts as
	 * all done.
	 */
	public void removeOrder(int i){
		orderList.get(i).recycle();
		orderList.remove(i);
		
		if(orderList.size()<=indexFourOrderOfrList*4&&indexFourOrderOfrList>0){
			indexFourOrderOfrList--;
		}
		 setButtonsPosition();
		if(orderList.size()==0||isAllOrderDone()){
			Restaurant.game.getDiningAreaScreen().ExclamationMark.setVisible(false);
			if (isCarteGroupShowing == true) {
				Restaurant.game.cookingAreaScreen.orderList.carteGroup.addAction(Actions.delay(1, Actions.moveTo(-400 / 2 - 1, 186 / 2,
					0.2f, Interpolation.sineOut)));
				isCarteGroupShowing = false;
			}
		}
	}
	/**
	 * Removes the image that getFoodImage returns for the same slots and result that showFoodImage
	 * used.
	 */
	public void orderUp(Order order){
		foods.clearGroup();
		foods.getFoodImage(order.food[5],order.result,order.food[13]).remove();
	}
}
