/*
 * A pooled scene2d action that counts a Label's number from its current value to a target over the
 * action's duration, optionally keeping a text prefix. The intChange factories obtain it from
 * Actions and set the target, duration, interpolation and prefix.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrevik.restaurant.utils.LogUtils;

public class IntChnageAcion extends TemporalAction{
	private String preFix=null;
	private int start;
	private int end;
	@Override
	protected void begin() {
		
		try {
			// With a prefix, the text after the prefix is parsed. If the text is no longer than
			// the prefix, "0" is used. Any parse failure, or an actor that is not a Label, is
			// logged and counting starts from 0.
			CharSequence str= preFix==null?((Label)actor).getText():(preFix.length()<((Label)actor).getText().length()?((Label)actor).getText().subSequence(preFix.length(), ((Label)actor).getText().length()):"0");
			start=Integer.parseInt(str.toString());
		} catch (Exception e) {
			LogUtils.error("change int", e.toString());
			start=0;
		}
	}

	@Override
	protected void update(float percent) {
		// Linear in the interpolated percent, truncated to int. Going from 100 to 300 at percent
		// 0.5 shows 200.
		int str=(int) (start+(end-start)*percent);
		((Label) actor).setText(str+"");
		if (preFix!=null) {
			((Label) actor).setText(preFix+((Label) actor).getText());
		}
		
	}
	
	public void setPreFix(String preFix){
		this.preFix=preFix;
	}
	public String getPreFix(){
		return this.preFix;
	}
	public void setValue(int end) {
		this.end = end;
	}

	public int getValue() {
		return this.end;
	}

	public static IntChnageAcion intChange(int value, float duration) {
		return intChange(value, duration, null);
	}

	public static IntChnageAcion intChange(int value, float duration, Interpolation interpolation) {
		return intChange(null,value, duration, interpolation);
	}

	public static IntChnageAcion intChange(String preFix,int value, float duration, Interpolation interpolation) {
		IntChnageAcion action = Actions.action(IntChnageAcion.class);
		action.setValue(value);
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		action.setPreFix(preFix);
		return action;
	}

}
