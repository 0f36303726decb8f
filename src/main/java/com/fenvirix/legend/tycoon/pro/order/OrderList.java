/*
 * Keeps the player's open orders and shows them four at a time as buttons in a strip, with left
 * and right arrows paging through them. It also slides a carte panel in for the selected order and
 * shows food result images for finished orders. addOrder puts player orders in orderList and
 * auto-managed ones in autoOrderList; only orderList is laid out, by setButtonsPosition refilling
 * the four-slot CurrentOrders window from indexFourOrderOfList. The lists, selected index and
 * panel flags are static, so they are shared across instances and replaced with empty lists
 * whenever a new OrderList is built.
 */
package com.fenvirix.legend.tycoon.pro.order;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvirix.legend.tycoon.pro.Restaurant;
import com.fenvirix.legend.tycoon.pro.assets.Assets;
import com.fenvirix.legend.tycoon.pro.scenes.Buttons;
import com.fenvirix.legend.tycoon.pro.scenes.ChooseFoods;
import com.fenvirix.legend.tycoon.pro.scenes.ClickEvent;
import com.fenvirix.legend.tycoon.pro.scenes.SimpleImage;
import com.fenvirix.legend.tycoon.pro.scenes.TextureAtlas;
import com.fenvirix.legend.tycoon.pro.screens.CookingAreaScreen;
import com.fenvirix.legend.tycoon.pro.screens.DiningAreaScreen;
import com.fenvirix.legend.tycoon.pro.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderList implements EventListener{
	public static List<Order> orderList;
	public static List<Order> autoOrderList;
	private TextureAtlas CookingAtlas = Assets.cooking();
	private Group orderListGroup = new Group();
	private Group directionGroup = new Group();
	public CarteGroup carteGroup = new CarteGroup();
	public static int ID = 21;
	/**
	 * Id of the order whose carte panel is open; set by showCarteGroup and read by
	 * getCurrentOrder.
	 */
	public static int index;
	private SimpleImage orderBG;
	private Buttons toPreFourOrder ,toNextFourOrder;
	/**
	 * Page number of the strip: page p shows orderList entries 4p to 4p+3, so page 1 shows indices
	 * 4 to 7.
	 */
	public int indexFourOrderOfList;
	/**
	 * Orders placed in the four strip slots; when a page has fewer than four orders, the unused
	 * slots keep their old entries, whose actors have already been detached.
	 */
	private Order [] CurrentOrders;
	
	public static final int PREVIOUSORDER = 10;
	public static final int NEXTORDER = 11;
	public static boolean isCarteGroupShowing = false;
	public static boolean isShowingFoodDoneImage = false;
	
	public Foods foods;
	
	public OrderList(Group group){
		carteGroup.show();
		group.addActor(carteGroup);
		// (-201, 93) is the panel's hidden position and x 0 its shown position, as
		// changeCarteGroupState and the click handler use.
		carteGroup.setPosition(-201, 93);
		orderListGroup.addListener(this);
		directionGroup.addListener(this);
		orderBG = new SimpleImage(CookingAtlas, "cr5");
		orderBG.setPosition(400-orderBG.getWidth()/2, 480-orderBG.getHeight());
		directionGroup.addActor(orderBG);
		group.addActor(directionGroup);
		group.addActor(orderListGroup);
		toPreFourOrder = new Buttons(CookingAtlas, "left", PREVIOUSORDER);
		directionGroup.addActor(toPreFourOrder);
		toPreFourOrder.setPosition(198, 417);
		toNextFourOrder = new Buttons(CookingAtlas, "r", NEXTORDER);
		directionGroup.addActor(toNextFourOrder);
		toNextFourOrder.setPosition(559, 417);
		foods = new Foods();
		// init runs before the lists exist; it only resets the strip, page and panel, never the
		// lists.
		init();
		orderList = new ArrayList<Order>();
		autoOrderList = new ArrayList<Order>();
	}
	
	public void init(){
		orderListGroup.clearChildren();
		CurrentOrders = new Order [4];
		indexFourOrderOfList = 0;
		toNextFourOrder.setVisible(false);
		toPreFourOrder.setVisible(false);
		isCarteGroupShowing = false;
		carteGroup.setPosition( -201, 93);
	}
	
	/**
	 * Player orders are laid out at once and raise the dining screen's exclamation mark;
	 * auto-managed orders are only stored.
	 */
	public void addOrder(int floor_num,int position,boolean isAutoManage) {
		Order order = new Order(floor_num,position);
		LogUtils.log(this, "floor_num, position"+ floor_num+position+isAutoManage);
		if(!isAutoManage){
			orderList.add(order);
			setButtonsPosition();
			Restaurant.game.getDiningAreaScreen().ExclamationMark.setVisible(true);
		}else
			autoOrderList.add(order);
	}
	
	/**
	 * Detaches the actors of the previous slots first, then fills the slots from the current page.
	 * Slot i sits at x = i*80+250, giving 250, 330, 410 and 490 at y 407. With 9 orders on page 1,
	 * 9 > 8, so the next arrow shows; the previous arrow shows whenever the page is above 0.
	 */
	public void setButtonsPosition(){
		for(int i = 0; i < 4; i++ ){
			if(CurrentOrders[i] != null){
				if(CurrentOrders[i].buttonGroup != null){
					CurrentOrders[i].buttonGroup.remove();
					CurrentOrders[i].doneImageGroup.remove();
				}
			}
		}
		if(indexFourOrderOfList < 0) indexFourOrderOfList = 0;
		for(int i = 0; i < 4; i++ ){
			if(indexFourOrderOfList*4+i < orderList.size()){
				CurrentOrders[i] = orderList.get(indexFourOrderOfList*4+i);
				CurrentOrders[i].buttonGroup.setPosition((i%4)*80 + 250, 407);
				CurrentOrders[i].doneImageGroup.setPosition((i%4)*80 + 250, 407);
				orderListGroup.addActor(CurrentOrders[i].buttonGroup);
				orderListGroup.addActor(CurrentOrders[i].doneImageGroup);
			}
		}
		if(orderList.size() > (indexFourOrderOfList+1)*4)
			toNextFourOrder.setVisible(true);
		else 
			toNextFourOrder.setVisible(false);
		if(indexFourOrderOfList >0)
			toPreFourOrder.setVisible(true);
		else
			toPreFourOrder.setVisible(false);
	}
	
	/**
	 * The isInitButton flag makes the 0.9 scale-down run once per order; each newly set-up order
	 * also drops the choose-foods hint if it is attached and asks the cooking screen for the order
	 * pointer hint.
	 */
	public void initOrderButtons(){
		for(int i = 0; i < orderList.size(); i++){
			if(!orderList.get(i).isInitButton){
				orderList.get(i).buttonGroup.addAction(Actions.scaleTo(0.9f, 0.9f, 0.5f,Interpolation.sineOut));
				orderList.get(i).isInitButton = true;
				if(ChooseFoods.hint.getParent() != null)
					ChooseFoods.hint.remove();
				Restaurant.game.getCookingAreaScreen().getOrderPointerHint();
			}
		}
		
	}
	
	/**
	 * Shrinks every order except the one with the given id.
	 */
	public void toSmall(int id){
		for(int i = 0; i < orderList.size();  i++){
			if(orderList.get(i).id == id) continue;
			orderList.get(i).toSmall();
		}
	}
	
	/**
	 * Does nothing if no order has this id. The hint-8 branch runs only while hint 7 is marked
	 * shown and hint 8 is not, and it marks hint 8, so that hint appears once. The id is then
	 * stored as index, the panel slides in and is filled with the order's stuff, items and score
	 * image.
	 */
	public void showCarteGroup(int id) {
		for(int i = 0; i < orderList.size();  i++){
			if(orderList.get(i).id == id){
				if(DiningAreaScreen.user.Hint[7] == true && DiningAreaScreen.user.Hint[8] == false){
					ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 8 , 289, 174, 54, false,24);
					DiningAreaScreen.user.Hint[8] = true;
					CookingAreaScreen.ButtonState = CarteGroup.FIRST_ITEM;
				}
					index = id;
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
		if(event instanceof ClickEvent){
			return handleClick((ClickEvent)event);
		}
		return false;
	}
	/**
	 * Only clicks on Buttons are consumed and stopped. Paging animates the strip, changes the
	 * page, lays it out again and slides an open panel back to its hidden position.
	 */
	public boolean handleClick(ClickEvent event){
		if(event.getTarget() instanceof Buttons){
			Buttons button = (Buttons)event.getTarget();
			if(button.id == PREVIOUSORDER){
				vanishOrderAtRight();
				indexFourOrderOfList--;
				setButtonsPosition();
				if(isCarteGroupShowing){
					carteGroup.addAction(Actions.moveTo(-201, 93, 0.2f, Interpolation.sineOut));
					isCarteGroupShowing = false;
				}
			}
			if(button.id == NEXTORDER){
				vanishOrderAtLeft();
				indexFourOrderOfList++;
				setButtonsPosition();
				if(isCarteGroupShowing){
					carteGroup.addAction(Actions.moveTo(-201, 93, 0.2f, Interpolation.sineOut));
					isCarteGroupShowing = false;
				}
			}
			event.stop();
			return true;
		}
		return false;
	}
	
	/**
	 * Nudges the strip 10 px right over 0.1 s while, in parallel, it fades out, snaps back to the
	 * origin and fades in, so the new page appears while the strip is faded.
	 */
	public void vanishOrderAtRight(){
		
		orderListGroup.addAction(Actions.moveTo(10,0,0.1f));
		orderListGroup.addAction(Actions.sequence(Actions.fadeOut(0.1f),Actions.moveTo(0,0),Actions.fadeIn(0.1f)));
	}
	
	public void vanishOrderAtLeft(){
		
		orderListGroup.addAction(Actions.moveTo(-10,0,0.1f));
		orderListGroup.addAction(Actions.sequence(Actions.fadeOut(0.1f),Actions.moveTo(0,0),Actions.fadeIn(0.1f)));
	}
	
	/**
	 * clearActions drops any running slide first. A panel that is already open, or already at x 0,
	 * slides out and back in (0.1 s then 0.15 s) to mark the change of order; otherwise it slides
	 * in over 0.2 s.
	 */
	public void changeCarteGroupState(){
		carteGroup.clearActions();
		if(isCarteGroupShowing || carteGroup.getX() == 0)
			carteGroup.addAction(Actions.sequence(Actions.moveTo(-201,93,0.1f,Interpolation.sineOut),
					Actions.moveTo(0,93,0.15f,Interpolation.sineOut)));
		else
			carteGroup.addAction(Actions.moveTo(0, 93, 0.2f, Interpolation.sineOut));
		isCarteGroupShowing = true;
	}
	
	/**
	 * Handles only the first finished order whose image has not been shown, so one image appears
	 * per call.
	 */
	public void checkOrder(){
		for(int i = 0; i < orderList.size(); i++){
			if(orderList.get(i).isOrderDone && !orderList.get(i).isShowedDoneImage){
				showFoodImage(orderList.get(i));
				break;
			}
		}
	}
	
	/**
	 * The image is built from food[5], the result and food[13]. Results 1 to 4 add to the day's
	 * perfect, great, ok and poor counts; any other value counts nothing.
	 */
	public void showFoodImage(Order order){
		orderListGroup.addActor(foods.getFoodImage(order.food[5],order.result,order.food[13]));
		isShowingFoodDoneImage = true;
		Restaurant.game.getCookingAreaScreen().constantGroup.addListener(Restaurant.game.getCookingAreaScreen().constantGroupTouchToContinueListener);
		switch(order.result){
		case 1: DiningAreaScreen.user.day.PerfectCount ++; break;
		case 2: DiningAreaScreen.user.day.GreatCount ++; break;
		case 3: DiningAreaScreen.user.day.OkCount ++; break;
		case 4: DiningAreaScreen.user.day.PoorCount ++; break;
		}
	}
	
	/**
	 * Only the first finished order whose done image is hidden is updated; its state image is
	 * swapped for the done image.
	 */
	public void showDoneImage(){
		for(int i = 0; i < orderList.size(); i++){
			if(orderList.get(i).isOrderDone && !orderList.get(i).doneImageGroup.isVisible()){
				orderList.get(i).doneImageGroup.setVisible(true);
				orderList.get(i).stateImage.setVisible(false);
				break;
			}
		}
	}
	
	/**
	 * Also returns true for an empty list.
	 */
	public boolean isAllOrderDone(){
		for(int i = 0; i < orderList.size(); i++){
			if(!orderList.get(i).isOrderDone) return false;
		}
		return true;
	}
	
	/**
	 * Linear search by id; logs an error and returns null when nothing matches.
	 */
	public Order getOrder(int id){
		for(int i = 0; i < orderList.size(); i++){
			if(orderList.get(i).id == id) return orderList.get(i);
		}
		LogUtils.error(this, "id: "+ id);
		return null;
	}
	/**
	 * Same search keyed on the static index, returning null without logging.
	 */
	public Order getCurrentOrder(){
		for(int i = 0; i < orderList.size(); i++){
			if(orderList.get(i).id == index) return orderList.get(i);
		}
		return null;
	}
	/**
	 * The argument is a list position, not an order id. If removal empties the current page, the
	 * strip steps back a page: with 5 orders on page 1, one removal leaves 4 <= 4. While
	 * unfinished orders remain it stops after the relayout; otherwise it hides the exclamation
	 * mark and slides an open panel out after a 1 s delay.
	 */
	public void removeOrder(int index){
		orderList.get(index).recycle();
		orderList.remove(index);
		if(orderList.size() <= indexFourOrderOfList*4&&indexFourOrderOfList>0)
			indexFourOrderOfList--;
		setButtonsPosition();
		if(orderList.size() != 0 && !isAllOrderDone()) return;
		Restaurant.game.getDiningAreaScreen().ExclamationMark.setVisible(false);
		if(isCarteGroupShowing){
			Restaurant.game.cookingAreaScreen.orderList.carteGroup.addAction(Actions.delay(1f,Actions.moveTo(-201, 93, 0.2f, Interpolation.sineOut)));
			isCarteGroupShowing = false;
		}
	}
	
	/**
	 * Clears the foods group and removes the image getFoodImage returns for this order's food and
	 * result.
	 */
	public void orderUp(Order order) {
		foods.clearGroup();
		foods.getFoodImage(order.food[5],order.result,order.food[13]).remove();
	}
	
}
