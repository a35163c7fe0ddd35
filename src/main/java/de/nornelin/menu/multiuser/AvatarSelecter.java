/*
 * One player slot in the multiuser menu that shows one of three states: deactivated, open, or
 * active with a user. The closed and open background images and the border are swapped by alpha.
 * Once a user is set, the slot builds an avatar, a name label and, for bots, a level icon. Touches
 * anywhere on the slot go to the open-background button, which fires action 10. The buttons below
 * the slot fire new state numbers into action(), which reports each change to the registered
 * receiver and runs layout() again.
 */
package de.nornelin.menu.multiuser;

import de.nornelin.gen.ActionReceiver;
import de.nornelin.gen.CircularImageView;
import de.nornelin.gen.GeneralMotionEvent;
import de.nornelin.gen.Image;
import de.nornelin.gen.ImageButton;
import de.nornelin.gen.ImageView;
import de.nornelin.gen.JavaView;
import de.nornelin.gen.NativAnimation;
import de.nornelin.gen.Rectangle;
import de.nornelin.menu.AXIOMUser;
import de.nornelin.menu.Factory;
import de.nornelin.menu.MUser;
import de.nornelin.menu.MenuMaster;
import de.nornelin.nativ.Nativ;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AvatarSelecter extends JavaView implements ActionReceiver {
	static final int STATE_DEACTIVATED=0;
	static final int STATE_OPEN=1;
	static final int STATE_ACTIVE=2;
	int id;
	int state;
	MUser user;
	ImageButton[] btn;
	JavaView avatarBorder;
	ImageView avatarBGopen;
	ImageView avatarBGclosed;
	ImageView avatar;
	NameView nameView;
	ImageView levelView;
	int value;

	ActionReceiver actRec;
	int actId;
	boolean init=true;
	boolean onlinePage;
	boolean mute=false;
	/**
	 * The state index also picks the visible button. For id>0 the buttons are open (action 1),
	 * close (0) and remove (0). A deactivated slot therefore offers open, an open slot offers
	 * close, and an active slot offers remove. Slots with id<=0 get three edit buttons, and each
	 * of them fires 99.
	 */
	public AvatarSelecter(int id,int state,MUser user,boolean showButton,boolean onlinePage) {
		super(new Rectangle(10,10));
		this.id=id;
		this.state=state;
		this.user=user;
		this.onlinePage=onlinePage;
		avatarBGopen=new ImageButton(onlinePage?"menu/multiuser/slot_open.png":"menu/multiuser/slot_open_metro.png",10,this);
		addView(avatarBGopen);
		avatarBGclosed=new ImageView(onlinePage?"menu/multiuser/slot_closed.png":"menu/multiuser/slot_closed_metro.png");
		addView(avatarBGclosed);

		// Both border variants pass their touches on to avatarBGopen, so a tap over the border
		// still reaches the action-10 handler.
		if(onlinePage)
			avatarBorder=new ImageView("menu/multiuser/slot_border.png"){
				@Override
				public void motionEvent(GeneralMotionEvent mot){
					avatarBGopen.motionEvent(mot);
				}
			};
		else
			avatarBorder=new JavaView(){
			@Override
		public void motionEvent(GeneralMotionEvent mot){
				avatarBGopen.motionEvent(mot);
			}
		};
		addView(avatarBorder);
		if(showButton){
			if(id>0)
				btn=new ImageButton[]{new ImageButton("menu/multiuser/btn_slot_open.png",1,this),new ImageButton("menu/multiuser/btn_slot_close.png",0,this),new ImageButton("menu/multiuser/btn_slot_remove.png",0,this)};
			else
				btn=new ImageButton[]{new ImageButton("menu/multiuser/btn_edit.png",99,this),new ImageButton("menu/multiuser/btn_edit.png",99,this),new ImageButton("menu/multiuser/btn_edit.png",99,this)};
			for(int i=0;i<btn.length;i++){
				btn[i].setAlpha(i==state?1:0);
				btn[i].setZ(i==state?2:1);
				addView(btn[i]);
			}
		}
		layout();
	}
	@Override
	public void motionEvent(GeneralMotionEvent mot){
		avatarBGopen.motionEvent(mot);
	}
	@Override
	public void layout() {
		// Outside the online page the slot is 1.4 times the closed background, so a 100px image
		// gives a 140px slot. On the online page it matches the image exactly.
		int width=(int) (1.4*avatarBGclosed.getWidth());
		if(onlinePage)
			width=avatarBGclosed.getWidth();
		int height=(int) (1.4*avatarBGclosed.getHeight());
		if(onlinePage)
			height=avatarBGclosed.getHeight();
		// The avatar is built only once per user. removeUserViews() clears it so that the next
		// layout builds it again.
		if(user!=null && avatar==null){
			Nativ.d("New Avatar...");
			String name=user.getName();
			Image im=null;
			// On the online page, an online name takes priority, and its image comes from the
			// page's player image cache when one is there.
			if(MenuMaster.curPage==OnlineWrapper.getOnlinePageIndex() && user.onlineName!=null && !user.onlineName.isEmpty()){
				name=user.onlineName;
				im=OnlineWrapper.getOnlinePage().playerImages.get(name);
			}
			if(im==null){
				String circ=((AXIOMUser)user).getAvatarImage();
				if(MenuMaster.curPage==OnlineWrapper.getLocalPageIndex()){
					// The digit just before ".png" picks the local image. For example,
					// "x/circ3.png" loads "game/u3.png". Without such a digit the slot id is used
					// instead.
					Matcher m=Pattern.compile(".*?([0-9])\\.png").matcher(circ);
					if(m.matches())
						avatar=new ImageView(MenuMaster.getImageLocal("game/u"+m.group(1)+".png"));
					else
						avatar=new ImageView(MenuMaster.getImageLocal("game/u"+id+".png"));
				}
				else
					avatar=new CircularImageView(circ);
			}else{
				avatar=new CircularImageView(im);
			}
			addView(avatar);
			avatar.setIgnoreEvent(true);
			if(nameView==null){
				nameView=new NameView(avatarBGopen,onlinePage);
				addView(nameView);
			}
			nameView.setName(name);
			if(user.bot>-1&&levelView==null){
				 levelView=new ImageView("menu/multiuser/KI_power_"+OnlineWrapper.getUserKILevel(user)+".png");
				levelView.setZ(5);
				addView(levelView);
				levelView.setCenter(levelView.getWidth()/2, levelView.getHeight()/2);
			}
			int avX=width/2;
			int avY=height/2;
			avatar.setCenter(avX,avY);
			avatar.setScale(1.3);
			avatar.setZ(2);
			nameView.setCenter(avX,height-nameView.getHeight()/(btn==null?2:3));
			nameView.setZ(4);
			if(onlinePage)
				avatar.setScale(avatarBorder.getHeight()*0.73/Math.min(avatar.getWidth(),avatar.getHeight()));

		}
		// The first layout sets the frame and z-order and applies alphas at once. Later layouts
		// fade the alphas through changeAlpha. When there are buttons, the frame is 1.1 button
		// heights taller.
		if(init){
			setFrame(0, 0, width, (int) ((btn==null?0:1.1*btn[0].getHeight())+height));
			if(!onlinePage)
			avatarBorder.setFrame(0,0,width,height);
			int avX=width/2;
			int avY=height/2;
			avatarBGclosed.setCenter(avX, avY);
			avatarBGclosed.setIgnoreEvent(true);
			avatarBGopen.setCenter(avX, avY);
			avatarBorder.setCenter(avX, avY);
			avatarBGclosed.setZ(1);
			avatarBGopen.setZ(1);
			avatarBorder.setZ(3);
			if(btn!=null){
				for(int i=0;i<btn.length;i++){
					btn[i].setCenter(avX, getHeight()-btn[i].getHeight()/2);
					btn[i].setZ(i==state?5:1);
				}
			}
			if(state==STATE_DEACTIVATED||state==STATE_OPEN){
				// state^1 makes the two backgrounds complements: state 0 shows closed (1) and
				// hides open (0), and state 1 does the reverse.
				avatarBGclosed.setAlpha(state^1);
				avatarBGopen.setAlpha(state);				
			}else{
				if(state==STATE_ACTIVE){
					avatarBGclosed.setAlpha(0);
					avatarBGopen.setAlpha(0);				
				}
			}
			float alpha=(state==STATE_ACTIVE)?1:0;
			avatarBorder.setAlpha(alpha);
			if(avatar!=null)
				avatar.setAlpha(alpha);
			if(btn!=null){
				for(int i=0;i<btn.length;i++)
					btn[i].setAlpha(i==state?1:0);
			}
			if(nameView!=null)
				nameView.setAlpha(alpha);
			init=false;
		}else{
			if(state==STATE_DEACTIVATED||state==STATE_OPEN){
				changeAlpha(avatarBGclosed,state^1);
				changeAlpha(avatarBGopen,state);				
			}else{
				if(state==STATE_ACTIVE){
					changeAlpha(avatarBGclosed,0);
					changeAlpha(avatarBGopen, 0);				
				}
			}
			float alpha=(state==STATE_ACTIVE)?1:0;
			changeAlpha(avatarBorder,alpha);
			if(avatar!=null)
				changeAlpha(avatar, alpha);
			if(btn!=null){
				for(int i=0;i<btn.length;i++){
					changeAlpha(btn[i], i==state?1:0);
					btn[i].setZ(i==state?5:1);
				}
			}
			if(nameView!=null)
				changeAlpha(nameView,alpha);
		}
		if(avatar!=null)
			avatar.repaint();
		super.layout();
	}
	public void changeAlpha(JavaView v,float alpha){
		// No animation is added when the alpha already matches, which avoids queueing duplicate
		// fades on repeated layouts.
		if(v.getAlpha()!=alpha){
			NativAnimation a=new NativAnimation(v);
			a.setDuration(6);
			a.setAlpha(alpha);
			v.addAnimation(a);
		}
	}
	public void setActionReceiver(ActionReceiver rec, int action) {
		this.actRec=rec;
		actId=action;
	}
	@Override
	public void action(int action){
		if(action==10){
			if(id>0){
				// opening reports the packed value itself
				if(state==STATE_DEACTIVATED)
					setState(STATE_OPEN);
				// slot id is packed above the receiver's action id
				else if(actRec!=null)
					actRec.action(actId|id<<10);		
			}else{
				((LocalA)OnlineWrapper.getLocalPage().menus[0]).showSubSelecter(false);
				OnlineWrapper.addModalDialog(2);
			}
		}else if(action==99){
			if(!mute){
				((LocalA)OnlineWrapper.getLocalPage().menus[0]).showSubSelecter(false);
				OnlineWrapper.addModalDialog(2);
			}
		}else{
			if(state!=action){
				state=action;
				if(actRec!=null)
					actRec.action(id+100);
				if(state==STATE_OPEN && actRec!=null)
					actRec.action(actId|id<<10);
				if(state!=STATE_ACTIVE){
					user=null;
					removeUserViews();
				}
				layout();
			}
			if(!mute && Factory.getMConfig().isSound())
				MenuMaster.playSoundFX("sound/button.mp3");	
		}
	}

	private void removeUserViews() {
		if(avatar!=null){
			avatar.destroy();
			avatar=null;
		}
		if(nameView!=null){
			nameView.destroy();
			nameView=null;
		}
		if(levelView!=null){
			levelView.destroy();
			levelView=null;
		}
	}
	/**
	 * Going through action() means a programmatic state change sends the same notifications and
	 * sound as a button press.
	 */
	public void setState(int i) {
		action(i);
	}
	/**
	 * For a non-null user the state is set to active first, so action() keeps this user. The old
	 * views are then removed so that layout() builds them again for the new user. A null user only
	 * clears the views and leaves the state as it is.
	 */
	public void setUser(MUser user) {
		this.user=user;
		if(user!=null){
			setState(STATE_ACTIVE);
		}
		removeUserViews();
		layout();
	}
	@Override
	public void animationFinished(NativAnimation anim){
		// Only animations carrying a "hideMe" property hide the slot once they finish.
		if(anim.getProperty("hideMe")!=null){
			setVisibleState(false);
		}
		super.animationFinished(anim);
	}
}
