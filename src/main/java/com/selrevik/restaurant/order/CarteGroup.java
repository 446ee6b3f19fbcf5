/*
 * Shows one order card as a scene2d group: a background, up to four item buttons in rows 57 px
 * apart, done marks, per-row grade images, a food picture and a name panel. getStuffs copies an
 * Order's scores, items, sequence and item count into fields, and showItems and showScoreImage
 * then lay the card out from those copies, so getStuffs must run first. Actors are drawn from a
 * private draw list, which show() and showScoreImage fill, rather than from Group's own list. When
 * a new score appears, its row arms a grade particle and a sound, which drawChildren plays after a
 * delay and which end by triggering tutorial hints.
 */
package com.selrevik.restaurant.order;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrevik.restaurant.Doodle;
import com.selrevik.restaurant.Restaurant;
import com.selrevik.restaurant.assets.Assets;
import com.selrevik.restaurant.assets.Audios;
import com.selrevik.restaurant.scenes.Buttons;
import com.selrevik.restaurant.scenes.ChooseFoods;
import com.selrevik.restaurant.scenes.SimpleImage;
import com.selrevik.restaurant.scenes.TextureAtlas;
import com.selrevik.restaurant.screens.CookingAreaScreen;
import com.selrevik.restaurant.screens.DiningAreaScreen;
import com.selrevik.restaurant.utils.Font;
import com.selrevik.restaurant.utils.StringUtils;

public class CarteGroup extends Group {
	private Group nameGroup;
	private SimpleImage nameGroup_BG;
	private Font[] nameGroup_Font;
	private Group nameGroup_Image;
	private SimpleImage FoodImage;

	/**
	 * This is the only list the drawChildren override iterates, so an actor added with addActor
	 * but not added here is not drawn by this group.
	 */
	private final SnapshotArray<Actor> children = new SnapshotArray<Actor>(
			true, 4, Actor.class);

	private TextureAtlas CookingAtlas;
	private Group ScoreAndItemGroup;
	private SimpleImage cartemenuBG;
	public int[] items = new int[4];
	private SimpleImage[][] scoreImage;
	private SimpleImage[] ItemDone;
	private int[] score;
	public static final int PERFECT = 20;
	public static final int GREAT = 21;
	public static final int OK = 22;
	public static final int POOL = 23;
	
	private int orderSequence;
	private int itemsCount;
	public float[] time;
	private boolean isRemoveDone;
	private boolean[] isPalyParticle;
	private boolean[] isPlaySound;
	private int[] particleIndex;
	private ParticleEffect peParticle;
	private ParticleEffect gParticle;
	private ParticleEffect oParticle;
	private ParticleEffect poParticle;
	private ParticleEffect[] perfectParticle;
	private ParticleEffect[] greatParticle;
	private ParticleEffect[] okParticle;
	private ParticleEffect[] poorParticle;
	private Items ButtonItems;

	public CarteGroup() {
		CookingAtlas = Assets.cooking();	
		ScoreAndItemGroup = new Group();
		cartemenuBG = new SimpleImage(CookingAtlas, "c2");
		scoreImage = new SimpleImage[4][4];
		score = new int[4];
		init();

		peParticle = new ParticleEffect();
		peParticle.load(Gdx.files.internal("particle/1.p"),
				Gdx.files.internal("particle/"));
		gParticle = new ParticleEffect();
		gParticle.load(Gdx.files.internal("particle/2.p"),
				Gdx.files.internal("particle/"));
		oParticle = new ParticleEffect();
		oParticle.load(Gdx.files.internal("particle/3.p"),
				Gdx.files.internal("particle/"));
		poParticle = new ParticleEffect();
		poParticle.load(Gdx.files.internal("particle/4.p"),
				Gdx.files.internal("particle/"));

		perfectParticle = new ParticleEffect[4];
		greatParticle = new ParticleEffect[4];
		okParticle = new ParticleEffect[4];
		poorParticle = new ParticleEffect[4];
		for (int i = 0; i < 4; i++) {
			perfectParticle[i] = new ParticleEffect(peParticle);
			// Each grade effect is placed 30 px above its row's y of 196 - 57*i, so row 0 sits at
			// y 226 and row 3 at y 55.
			perfectParticle[i].setPosition(162, 196 - 57*i + 30);
			greatParticle[i] = new ParticleEffect(gParticle);
			greatParticle[i].setPosition(162, 196 - 57*i + 30);
			okParticle[i] = new ParticleEffect(oParticle);
			okParticle[i].setPosition(162, 196 - 57*i + 30);
			poorParticle[i] = new ParticleEffect(poParticle);
			poorParticle[i].setPosition(162, 196 - 57*i + 30);
		}

		ButtonItems = new Items();

		FoodImage = new SimpleImage(CookingAtlas, "cr1");
		FoodImage.setPosition(8, 255);
		
		nameGroup = new Group();
		nameGroup_BG = new SimpleImage(CookingAtlas, "cr9");
		nameGroup.addActor(nameGroup_BG);
		nameGroup_Font = new Font[2];
		for (int i = 0; i < 2; i++) {
			nameGroup_Font[i] = new Font(" ");
			nameGroup_Font[i].setScale(0.5F);
			nameGroup_Font[i].setColor(128.0F, 79.0F, 49.0F);
		}
		nameGroup.setPosition(15, 300);
	}

	/**
	 * Resets the per-row state; it reads CookingAtlas and writes into scoreImage, so those must
	 * already exist when it is called.
	 */
	public void init() {
		time = new float[4];
		for (int j = 0; j < 4; j++) {
			for (int i = 0; i < 4; i++) {
				// Each row gets four images, "r1" to "r4", so a score s selects index s - 1 in
				// showScoreImage.
				scoreImage[j][i] = new SimpleImage(Assets.uncompress(), "r"
						+ StringUtils.toString(i + 1));
			}
			time[j] = 0.0F;
		}

		ItemDone = new SimpleImage[4];
		for (int i = 0; i < 4; i++) {
			ItemDone[i] = new SimpleImage(CookingAtlas, "id");
		}

		isPalyParticle = new boolean[4];
		isPlaySound = new boolean[4];
		particleIndex = new int[4];

		orderSequence = 0;
		itemsCount = 0;
		isRemoveDone = true;
	}

	public void show() {
		cartemenuBG.setPosition(-1F, 0F);
		addActor(cartemenuBG);
		addActor(ScoreAndItemGroup);
		
		addActor(FoodImage);
		
		addActor(nameGroup);
		
		children.add(cartemenuBG);
		children.add(ScoreAndItemGroup);
		children.add(FoodImage);
		children.add(nameGroup);
	}

	/**
	 * Holds food[5] of the order whose name image was last built; -1 forces a build on the first
	 * call.
	 */
	private int temOrderIndex = -1;
	public void getStuffs(Order carte) {
		if(carte == null) {
			return;
		}
		
		for (int i = 0; i < scoreImage.length; i++) {
			score[i] = carte.ItemScore[i];
			items[i] = carte.food[i];
		}
		
		FoodImage.setRegion(CookingAtlas.findRegion("cr"+ StringUtils.toString(carte.food[6])));
		
		orderSequence = carte.Sequence;
		itemsCount = carte.getItemCount();
		
		// The name image is rebuilt only when none exists or food[5] differs from the cached
		// value, which avoids recreating it every time the card refreshes.
		if(nameGroup_Image == null || temOrderIndex != carte.food[5]) {
			if(nameGroup_Image != null) {
				nameGroup_Image.remove();
			}
			
			nameGroup_Image = carte.getImage(54, 54);
			// Centres the scaled image on x 42; a width of 54 at scale 1 gives x 15.
			nameGroup_Image.setPosition(42 - nameGroup_Image.getWidth() * nameGroup_Image.getScaleX() / 2, 35);
			nameGroup.addActor(nameGroup_Image);
			temOrderIndex = carte.food[5];
		}
		
		for (int i = 0; i < 2; i++) {
			nameGroup_Font[i].remove();
			
			nameGroup_Font[i].setString(Foods.foodsName[carte.food[11]][i]);
			nameGroup_Font[i].setFontPosition(153 - nameGroup_Font[i].getFontWidth(), 70 - i * 20);
			nameGroup.addActor(nameGroup_Font[i]);
		}
	}

	public void showItems(Order carte) {
		if(carte == null) {
			return;
		}
		
		ScoreAndItemGroup.clear();

		// Takes every grade image off both this group and the draw list, so showScoreImage can
		// re-add only the current ones without duplicates.
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				this.removeActor(scoreImage[i][j]);
				children.removeValue(scoreImage[i][j], false);
			}
		}

		// Items are read as packed from slot 0, and the first zero ends the list.
		for (int i = 0; i < 4; i++) {
			if (items[i] == 0) {
				break;
			}
			Buttons temItem = ButtonItems.getItem(items[i]);
			temItem.setPosition(8, 196 - 57 * i);
			ScoreAndItemGroup.addActor(temItem);
		}



		// Scans back to the last non-zero item; sequence 1 puts a done mark on that row and
		// sequence 2 on it and the row before, e.g. items {a,b,c,0} with sequence 2 mark rows 2
		// and 1.
		for (int i = 3; i >= 0; i--) {
			if (items[i] != 0) {
				if (orderSequence == 1) {
					addImageDone(i);
					break;
				} else if (orderSequence == 2) {
					addImageDone(i);
					addImageDone(i - 1);
					break;
				}
			}

		}

		// This compares array references, so the branch is taken only when the order holds that
		// exact array object; it then clears the last row's mark once the second item has a score
		// and skips the general check below.
		if (carte.food == Foods.FishSticksFries) {
			if (score[1] > 0)
				removeImageDone(itemsCount - 1);
			return;
		}

		isRemoveDone = true;
		// The marks are cleared only if every item before the trailing orderSequence ones has a
		// positive score; with 3 items and sequence 2, only score[0] is checked, then mark 1 is
		// removed and the order's Sequence drops to 1.
		for (int i = 0; i < itemsCount - orderSequence; i++) {
			if (score[i] <= 0) {
				isRemoveDone = false;
				break;
			}
		}
		if (isRemoveDone) {
			if (orderSequence == 1) {
				removeImageDone(itemsCount - 1);
			} else if (orderSequence == 2) {
				removeImageDone(itemsCount - 2);
				carte.Sequence --;
			}
		}

	}

	/**
	 * Walks the orders in list order and returns the first one with a positive but unclaimed item
	 * score, making it the current index, enlarging it and calling toSmall with that index;
	 * changeCarteGroupState runs only when the current index changes; returns null if no order
	 * qualifies.
	 */
	public Order checkCarteGroupState() {
		for (int m = 0; m < OrderList.orderList.size(); m++) {
			for (int i = 0; i < 4; i++) {
				int itemsScore = OrderList.orderList.get(m).ItemScore[i];
				if (itemsScore > 0 && !OrderList.orderList.get(m).isGetScore[i]) {
					if(OrderList.index != OrderList.orderList.get(m).id) {
						Restaurant.game.getCookingAreaScreen().orderList.changeCarteGroupState();
					}
					OrderList.index = OrderList.orderList.get(m).id;
					
					OrderList.orderList.get(m).toLarge();
					Restaurant.game.getCookingAreaScreen().orderList.toSmall(OrderList.index);

					return OrderList.orderList.get(m);
				}
			}
		}
		return null;
	}

	public void showScoreImage(Order carte) {
		if(carte == null) {
			return;
		}
		
		for (int i = 0; i < 4; i++) {
			if (score[i] > 0) {

				// An unclaimed score is animated: it starts 20 px high at scale 1.3, then after
				// 0.2 s moves and shrinks into place over 0.3 s, and is flagged as claimed so
				// later calls take the static branch.
				if (!carte.isGetScore[i]) {
					scoreImage[i][score[i] - 1]
							.setPosition(137, 196 + 20 - i * 57);
					scoreImage[i][score[i] - 1].setScale(1.3F);
					scoreImage[i][score[i] - 1].addAction(Actions.delay(0.2F,
							Actions.moveTo(137, 196 - i * 57, 0.3F)));

					scoreImage[i][score[i] - 1].addAction(Actions.delay(0.2F,
							Actions.scaleTo(1, 1, 0.3F)));

					addImageDone(i);
					addActor(scoreImage[i][score[i] - 1]);
					children.add(scoreImage[i][score[i] - 1]);
					carte.isGetScore[i] = true;
					// Arming these and zeroing time[i] starts this row's particle and sound timer,
					// which drawChildren advances.
					isPalyParticle[i] = true;
					isPlaySound[i] = true;
					time[i] = 0.0F;
					// A score of 1..4 selects the perfect, great, ok or poor burst. Each row
					// keeps its own value.
					particleIndex[i] = score[i];
					switch (particleIndex[i]) {
					case 1:
						perfectParticle[i].reset();
						break;
					case 2:
						greatParticle[i].reset();
						break;
					case 3:
						okParticle[i].reset();
						break;
					case 4:
						poorParticle[i].reset();
						break;
					}

				} else {
					// An already claimed score is placed at rest inside the item group together
					// with its done mark.
					scoreImage[i][score[i] - 1].setPosition(137, 196 - i * 57);
					ScoreAndItemGroup.addActor(ItemDone[i]);
					ScoreAndItemGroup.addActor(scoreImage[i][score[i] - 1]);
					ItemDone[i].setPosition(8, 196 - i * 57);
				}
			}
		}
	}

	public void addImageDone(int index) {
		ItemDone[index].setPosition(8, 196 - index * 57);
		ScoreAndItemGroup.addActor(ItemDone[index]);
	}

	public void removeImageDone(int index) {
		ScoreAndItemGroup.removeActor(ItemDone[index]);
	}

	@Override
	protected void drawChildren(SpriteBatch batch, float delta) {
		// The particle loop runs only on the last index, so effects render after every earlier
		// child and beneath the last one.
		Actor[] actors = children.begin();
		for (int i = 0; i < children.size; i++) {
			Actor child = actors[i];
			if (child.isVisible()) {

				// score particles are drawn just before the last child, after a short delay
				for (int j = 0; j < 4; j++) {
					if (isPalyParticle[j] && i == children.size - 1) {
						// The timer advances by the frame delta; after 0.6 s the sound plays once
						// and the effect is drawn each frame until it completes, which disarms the
						// row, zeroes its timer and calls getHint.
						time[j] += Gdx.graphics.getDeltaTime();
						if (time[j] >= 0.6) {
							if (isPlaySound[j]) {
								Doodle.activity.playSound(Audios.getSound(6));
								isPlaySound[j] = false;
							}
							switch (particleIndex[j]) {
							case 1:
								perfectParticle[j].draw(batch,
										Gdx.graphics.getDeltaTime());
								if (perfectParticle[j].isComplete()) {
									this.isPalyParticle[j] = false;
									time[j] = 0.0F;
									getHint();
								}
								break;
							case 2:
								greatParticle[j].draw(batch,
										Gdx.graphics.getDeltaTime());
								if (greatParticle[j].isComplete()) {
									this.isPalyParticle[j] = false;
									time[j] = 0.0F;
									getHint();
								}
								break;
							case 3:
								okParticle[j].draw(batch,
										Gdx.graphics.getDeltaTime());
								if (okParticle[j].isComplete()) {
									this.isPalyParticle[j] = false;
									time[j] = 0.0F;
									getHint();
								}
								break;
							case 4:
								poorParticle[j].draw(batch,
										Gdx.graphics.getDeltaTime());
								if (poorParticle[j].isComplete()) {
									this.isPalyParticle[j] = false;
									time[j] = 0.0F;
									getHint();
								}
								break;
							}
						}
					}
				}

				child.draw(batch, delta);
			}
		}
	}
	
	/**
	 * Each block fires only once: it needs its first flag set and its second clear, and it sets
	 * the second before showing the hint.
	 */
	public void getHint() {
		if(DiningAreaScreen.user.Hint[9] && !DiningAreaScreen.user.Hint[10]) {
			DiningAreaScreen.user.Hint[10] = true;
			ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 401,0.0F,0,0, false, 24);
		}
		if(DiningAreaScreen.user.Hint[12] && !DiningAreaScreen.user.Hint[13]) {
			DiningAreaScreen.user.Hint[13] = true;
			ChooseFoods.hint.getHint(Restaurant.game.getCookingAreaScreen().constantGroup, 8,175,174, 54, true, 24);
			CookingAreaScreen.ButtonState = 134;
		}
	}
}
