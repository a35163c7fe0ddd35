/*
 * Lays out four avatar slots, a hidden row of computer-level buttons, four settings checkboxes and
 * a start button, and receives every child's code in action(). offen ties an opened slot to the
 * level pressed next; START passes the chosen users to MenuMaster.startGame.
 */
package de.nornelin.menu.multiuser;

import de.nornelin.gen.ActionReceiver;
import de.nornelin.gen.ImageButton;
import de.nornelin.gen.JavaView;
import de.nornelin.gen.Rectangle;
import de.nornelin.menu.AXIOMConfig;
import de.nornelin.menu.AXIOMUser;
import de.nornelin.menu.MUser;
import de.nornelin.menu.MenuMaster;
import de.nornelin.nativ.Nativ;

import java.util.ArrayList;
import java.util.List;

/**
 * The local setup menu: four player slots, the computer levels of the slot being opened, the
 * settings and the start button.
 */
public class LocalA extends JavaView implements ActionReceiver {
	static final int START=20;
	static final int CHECK=11;
	/** The local user at seat 0. */
	AXIOMUser user=new AXIOMUser("Spieler","game/u0.png",-1);
	AvatarSelecter[] slots=new AvatarSelecter[4];
	JavaView subSelecter;
	Checkbox[] boxes;
	ImageButton start;
	/** The slot whose computer level is chosen, -1 none. */
	int offen=-1;

	public LocalA() {
		super(new Rectangle(0,0,Nativ.getScreenWidth(),Nativ.getScreenHeight()));
		for(int i=0;i<4;i++){
			slots[i]=new AvatarSelecter(i,i==0?AvatarSelecter.STATE_ACTIVE:AvatarSelecter.STATE_DEACTIVATED,i==0?user:null,true,false);
			slots[i].setActionReceiver(this,0);
			slots[i].setCenter(240+480*i,320);
			addView(slots[i]);
		}
		// the levels 1..4, each reporting its level
		subSelecter=new JavaView(new Rectangle(10,10));
		int w=0,h=0;
		for(int l=1;l<=OnlineWrapper.KI_TYP.length;l++){
			ImageButton b=new ImageButton("menu/multiuser/KI_power_"+l+".png",l,this);
			b.setCenter(w+b.getWidth()/2,b.getHeight()/2);
			// w ends each pass 30 past the last button, hence the trailing gap dropped below.
			w+=b.getWidth()+30;
			h=Math.max(h,b.getHeight());
			subSelecter.addView(b);
		}
		// Example: four 100-wide buttons give w 520, so the row is 490 wide.
		subSelecter.setFrame(0,0,w-30,h);
		subSelecter.setCenter(Nativ.getScreenWidth()/2,640);
		subSelecter.setZ(5);
		subSelecter.setVisibleState(false);
		addView(subSelecter);
		AXIOMConfig c=AXIOMConfig.get();
		boxes=new Checkbox[]{new Checkbox("Ton",CHECK,this),new Checkbox("Animation",CHECK,this),new Checkbox("Linkshänder",CHECK,this),new Checkbox("Teamspiel",CHECK,this)};
		boolean[] an={c.isSound(),c.isAnimation(),c.isLeft(),c.isTeam()};
		for(int i=0;i<boxes.length;i++){
			boxes[i].setSelected(an[i],true);
			// i/2 picks the column (0 or 640 to the right) and i%2 the row (820 or 950 down), so
			// Ton and Animation stand in the left column.
			boxes[i].setCenter(120+boxes[i].getWidth()/2+(i/2)*640,820+(i%2)*130);
			addView(boxes[i]);
		}
		start=new ImageButton("menu/multiuser/btn_start.png",START,this);
		start.setCenter(Nativ.getScreenWidth()-120-start.getWidth()/2,880);
		addView(start);
	}

	@Override
	public void draw(Object g) {
		// the page background, light for the dark label text
		Nativ.setColor(g,0xe8e4d8);
		Nativ.fillRect(g,0,0,getWidth(),getHeight());
	}

	public void showSubSelecter(boolean show) {
		subSelecter.setVisibleState(show);
	}

	@Override
	public void action(int action) {
		// Codes are split by range, in this order: from 1024 an opened slot, with its index in the
		// bits above the low ten (2048 is slot 2); above 100 a state change of slot code minus
		// 100; then CHECK, START, and any other code as a level.
		if(action>=1<<10){
			// a slot was opened: choose its computer
			offen=action>>10;
			showSubSelecter(true);
		}else if(action>100){
			// a slot changed its state
			if(action-100==offen && slots[offen].state!=AvatarSelecter.STATE_OPEN)
				showSubSelecter(false);
		}else if(action==CHECK){
			// Every box is read on each CHECK, so one code serves all four.
			AXIOMConfig c=AXIOMConfig.get();
			c.setSound(boxes[0].isSelected());
			c.setAnimation(boxes[1].isSelected());
			c.setLeft(boxes[2].isSelected());
			c.setTeam(boxes[3].isSelected());
		}else if(action==START){
			List<MUser> users=new ArrayList<>();
			users.add(user);
			// Seat 0 is the local user; active slots holding a user follow in slot order, leaving
			// no gaps.
			for(int i=1;i<slots.length;i++)
				if(slots[i].state==AvatarSelecter.STATE_ACTIVE && slots[i].user!=null)
					users.add(slots[i].user);
			showSubSelecter(false);
			MenuMaster.startGame(users.toArray(new MUser[0]));
		}else if(offen>0){
			// a computer level
			slots[offen].setUser(new AXIOMUser("Computer "+offen,"game/u"+offen+".png",OnlineWrapper.KI_TYP[action-1]));
			// A level code l gave the open slot KI_TYP[l - 1]; slot 0 never gets one, because
			// offen must exceed 0.
			showSubSelecter(false);
		}
	}
}
