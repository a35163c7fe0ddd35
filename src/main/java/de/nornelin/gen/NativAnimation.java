/*
 * Moves a view's alpha, centre, and scale with rotation toward targets set beforehand, one frame
 * per step() call. step() first counts down the delay, then on its first real frame records the
 * view's current values and plays an optional start sound. Later frames interpolate linearly or
 * with ease-out. At the duration step() returns true and JavaView.stepAnimations calls finish(),
 * which sets the exact targets, removes the animation from the view, and may destroy the view.
 */
package de.nornelin.gen;

import de.nornelin.nativ.Nativ;

import java.util.HashMap;
import java.util.Map;

/**
 * Moves a view from its values at the start to the targets set here, over some frames.
 */
public class NativAnimation {
	final JavaView target;
	int duration = 10, delay, type, t;
	boolean destroyAfter;
	final Map<String, Object> props = new HashMap<>();
	Float alpha;
	JvPoint center;
	double sx, sy;
	int rot;
	boolean rotScale;
	// the values at the start
	float a0;
	double cx0, cy0, sx0, sy0;
	int rot0;

	public NativAnimation(JavaView target) {
		this.target = target;
	}

	public void setDuration(int frames) {
		duration = frames;
	}

	public void setDelay(int frames) {
		delay = frames;
	}

	public void setDestroyAfterAnim(boolean b) {
		destroyAfter = b;
	}

	public void setProperty(String key, Object value) {
		props.put(key, value);
	}

	public Object getProperty(String key) {
		return props.get(key);
	}

	public void setAlpha(float a) {
		alpha = a;
	}

	public void setRotateScale(double sx, double sy, int rot) {
		this.sx = sx;
		this.sy = sy;
		this.rot = rot;
		rotScale = true;
	}

	public void setCenter(JvPoint p) {
		center = new JvPoint(p.x, p.y);
	}

	public void setCenter(int x, int y) {
		center = new JvPoint(x, y);
	}

	/** 0 linear, 1 ease-out. */
	public void setType(int type) {
		this.type = type;
	}

	void start() {
		a0 = target.alpha;
		cx0 = target.cx;
		cy0 = target.cy;
		sx0 = target.sx;
		sy0 = target.sy;
		rot0 = target.rot;
		Object snd = props.get("startSoundFx");
		if (snd != null)
			Nativ.playSound((String) snd);
	}

	/** One frame; true when the animation has ended. */
	boolean step() {
		if (delay > 0) {
			delay--;
			return false;
		}
		// Start values are taken after the delay, so they are the view's values then, not when the
		// animation was set up.
		if (t++ == 0)
			start();
		if (t >= duration)
			return true;
		double f = (double) t / duration;
		// Ease-out example: duration 10 and t 5 give f 0.5 and a factor of 1 - 0.25 = 0.75.
		apply(type == 1 ? 1 - (1 - f) * (1 - f) : f);
		return false;
	}

	void apply(double f) {
		if (alpha != null)
			target.setAlpha((float) (a0 + (alpha - a0) * f));
		if (center != null)
			target.setCenter((int) Math.round(cx0 + (center.x - cx0) * f), (int) Math.round(cy0 + (center.y - cy0) * f));
		if (rotScale)
			target.setRotateScale(sx0 + (sx - sx0) * f, sy0 + (sy - sy0) * f, (int) Math.round(rot0 + (rot - rot0) * f));
	}

	/** Applies the targets exactly and ends the animation. */
	void finish() {
		apply(1);
		target.anims.remove(this);
		if (destroyAfter)
			target.destroy();
		target.animationFinished(this);
	}
}
