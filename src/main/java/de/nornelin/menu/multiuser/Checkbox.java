/*
 * A labelled checkbox that swaps an "on" and an "off" image by alpha. A transparent overlay above
 * the images and label takes touches and toggles the selection. Each change of the selection calls
 * the receiver with the stored action id, unless it is made in fast mode.
 */
package de.nornelin.menu.multiuser;

import de.nornelin.gen.ActionReceiver;
import de.nornelin.gen.GeneralMotionEvent;
import de.nornelin.gen.ImageView;
import de.nornelin.gen.JavaView;
import de.nornelin.gen.JvPoint;
import de.nornelin.gen.Rectangle;
import de.nornelin.gen.TextView;
import de.nornelin.menu.Factory;
import de.nornelin.menu.MenuMaster;
import de.nornelin.nativ.Nativ;

public class Checkbox extends JavaView {
	TextView text;
	boolean selected=false;
	boolean white;
	ImageView on;
	ImageView off;
	JavaView touchReceiver;
	ActionReceiver receiver;
	int action;
	public Checkbox(String text,int action, ActionReceiver rec) {
		this(text,action,rec,false);
	}
	public Checkbox(String text,int action, ActionReceiver rec,boolean white) {
		super(new Rectangle(10, 10));
		this.white=white;
		// The "on" image starts hidden to match selected=false.
		on=new ImageView(MenuMaster.getImageLocal("menu/multiuser/check_on"+(white?"_white":"")+".png"));
		on.setAlpha(0);
		addView(on);
		off=new ImageView(MenuMaster.getImageLocal("menu/multiuser/check_off"+(white?"_white":"")+".png"));
		addView(off);
		// The overlay is raised to z 10 and sized in layout() to the whole box, so touches on the
		// label also toggle.
		touchReceiver=new JavaView(){
			@Override
			public void motionEvent(GeneralMotionEvent mot){
				// Only events with lastAction 0 toggle the box.
				if(mot.lastAction==0)
					Checkbox.this.setSelected(!Checkbox.this.selected);
			}
		};
		touchReceiver.setZ(10);
		addView(touchReceiver);
		setText(text);
		receiver=rec;
		this.action=action;
	}

	public void setText(String str){
		if(text==null){
			text=new TextView(str,"LithosPro-Black",(int) (80*Factory.getResizeScale()),Nativ.getScreenWidth());
			addView(text);
		}
		else
			text.setText(str);
		text.setColor(white?0xffffff:0);
		layout();
	}
	@Override
	public void layout() {
		super.layout();
		int w=on.getWidth()+text.getWidth();
		int h=Math.max(on.getHeight(), text.getHeight());
		// The center is saved before the frame changes and restored afterwards, so a label change
		// resizes the box in place.
		JvPoint c=getCenter();
		setFrame(0, 0, w, h);
		setCenter(c);
		on.setCenter(on.getWidth()/2,h/2);
		off.setCenter(off.getWidth()/2,h/2);
		// The label's center sits at 60% of the height with integer steps, so h=45 gives 4*6=24.
		text.setCenter(on.getWidth()+text.getWidth()/2,h/10*6);
		touchReceiver.setFrame(0, 0, w, h);
	}
	public boolean isSelected(){return selected;}
	public void setSelected(boolean sel){setSelected(sel,false);}
	/**
	 * Setting the current value does nothing and sends no notification. fastMode changes the
	 * images without calling the receiver.
	 */
	public void setSelected(boolean sel,boolean fastMode){
		if(selected!=sel){
			selected=sel;
			if(selected){
				on.setAlpha(1);
				off.setAlpha(0);
			}else{
				on.setAlpha(0);
				off.setAlpha(1);
			}
			if(receiver!=null && !fastMode)
				receiver.action(action);
		}
	}
}
