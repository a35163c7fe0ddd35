package de.nornelin.gen;

/**
 * An image that tells its receiver of a press.
 */
public class ImageButton extends ImageView {
	int actionId;
	ActionReceiver rec;

	public ImageButton(String path, int actionId, ActionReceiver rec) {
		super(path);
		this.actionId = actionId;
		this.rec = rec;
	}

	@Override
	public void motionEvent(GeneralMotionEvent e) {
		if (e.lastAction == 0)
			rec.action(actionId);
	}
}
